/*
 * Lets the user pick a warehouse and hands the choice back to the activity that started this one,
 * as a "magazzino" extra with RESULT_OK. onCreate checks whether the remote list method is
 * available and, if so, starts CallListaMagTask, which calls the inherited cxr client off the UI
 * thread. On success, onPostExecute passes the returned tree to loadAlberoMagazzino, which turns
 * it into an AndroidTreeView through the recursive visitaAlbero. A pick finishes the screen either
 * from a node tap or from MagBarcodeScannerActivity, whose result is forwarded unchanged; the
 * tree's expansion state is saved under "tState" and reapplied once the tree is rebuilt.
 */
package it.isplus.isplus.view.magazzino;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTree;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ArrowExpandSelectableHeaderHolder;
import it.isplus.isplus.utility.IconTreeItemHolder;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;

public class ListaMagazziniActivity extends MyAppCompatActivity {

    /**
     * Passed to startActivityForResult for the scanner and checked again in onActivityResult, so
     * only that child's result is forwarded.
     */
    static final int PICK_WAREHOUSE_REQUEST = 1;  // The request code

    private static final String TAG = ListaMagazziniActivity.class.getCanonicalName();
    /**
     * Used both for the availability check in onCreate and as the remote method the task executes.
     */
    private final String METHOD_NAME_LISTA_MAG = "com.britevo.clacgest.magazzino.lista";

    /**
     * Set once in onCreate; when false no request is made and the tree container stays empty.
     */
    private boolean canShowListaMag;


    private RelativeLayout mRelativeLayoutContainerTreeMag;
    private AndroidTreeView tView;
    private CXRDataBlock blockInitialParams;
    /**
     * Reference to the running load; both completion paths of the task set it back to null.
     */
    private CallListaMagTask mCallListaMagTask;




    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_lista_magazzini);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        // Must run before loadListaMagazzino, which reads the flag to decide whether to start the
        // task.
        canShowListaMag = cxr.isFunctionAvailable(METHOD_NAME_LISTA_MAG);


        mRelativeLayoutContainerTreeMag = (RelativeLayout) findViewById(R.id.relativeLayoutContainerTreeMag);


        loadListaMagazzino();



    }


    // salvataggio istanza
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putSerializable("params",blockInitialParams);

        super.onSaveInstanceState(savedInstanceState);

        // The tree exists only after a successful load, so a screen saved earlier writes no
        // "tState" and the restore step in loadAlberoMagazzino is skipped.
        if(tView!=null) {
            savedInstanceState.putString("tState", tView.getSaveState());
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("savedInstanceState", "" + savedInstanceState);
    }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {

        Log.d("onKeyDown", "onKeyDown");

        CXRDataBlock params = blockInitialParams;
        Log.d("blockInitialParams", "" + blockInitialParams);

        // The Up button also lands here with a null event; this branch returns before the event is
        // read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            onBackPressed();


            return true;
        }



        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lista_magazzini, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        if(id == android.R.id.home) {
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
            return true;
        }
        if(id == R.id.mBtnScanMag) {

            Intent intent = new Intent(getApplicationContext(), MagBarcodeScannerActivity.class);

            startActivityForResult(intent, PICK_WAREHOUSE_REQUEST);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (resultCode == RESULT_OK && requestCode == PICK_WAREHOUSE_REQUEST) {

            CXRDataTree mRequestWarehouse = (CXRDataTree) data.getSerializableExtra("magazzino");
            Log.d("magazzino", "" + mRequestWarehouse);

            Intent returnIntent = new Intent();
            returnIntent.putExtra("magazzino",mRequestWarehouse);
            setResult(RESULT_OK, returnIntent);
            finish();

        }

    }

    // costruisce l'albero del magazzino
    private void loadAlberoMagazzino(CXRDataTree pTree_magazzino) {

        // Happens when the call succeeded but the response had no "lista_magazzino" entry.
        if (pTree_magazzino == null) {
            Log.w(TAG, "Albero magazzino NULL, non creo albero");
            return;
        }

        // The root itself is not shown; visitaAlbero hangs the top-level warehouses from it.
        TreeNode root = TreeNode.root();
        Log.d(TAG, "tree_magazzino.getSonsCount() = " + pTree_magazzino.getSonsCount());

        Log.d(TAG, "tree_magazzino.existsNode() = " + pTree_magazzino.existsNode());

        visitaAlbero(root, pTree_magazzino);

        tView = new AndroidTreeView(this, root);
        tView.setUse2dScroll(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(ArrowExpandSelectableHeaderHolder.class);
        // Taps do not expand or collapse nodes by themselves; they only run the click listener set
        // in visitaAlbero.
        tView.setUseAutoToggle(false);

        mRelativeLayoutContainerTreeMag.addView(tView.getView());

        // Expansion state is reapplied after the whole tree has been built, since it refers to
        // nodes that must already exist.
        if (mSavedInstanceState != null) {
            String state = mSavedInstanceState.getString("tState");
            if (!TextUtils.isEmpty(state)) {
                tView.restoreState(state);
            }
        }

    }


    //building the tree_mag
    private void visitaAlbero(TreeNode parent, CXRDataTree tree_mag) {

        // Tracks recursion depth: raised on entry and lowered by the caller after each child visit
        // returns.
        livello++;

        if (tree_mag == null) return;

        CXRDataTree tree_mag_son;
        TreeNode node;

        tree_mag_son = null;

        // Only entries with a non-empty "id" become visible nodes; an entry without one, such as a
        // grouping root, is skipped and its sons are attached to the current parent instead.
        if (tree_mag.getString("id") != null && !tree_mag.getString("id").equals("")) {

            node = new TreeNode(new IconTreeItemHolder.IconTreeItem(null, tree_mag.getString("descrizione"), tree_mag)).setViewHolder(new ArrowExpandSelectableHeaderHolder(ListaMagazziniActivity.this));

            // attivo il click
            node.setClickListener(new TreeNode.TreeNodeClickListener() {
                @Override
                public void onClick(TreeNode node, Object value) {

                    // value is the IconTreeItem given to the TreeNode constructor, and getData
                    // returns the CXRDataTree stored as its third argument, which is what the
                    // caller receives.
                    IconTreeItemHolder.IconTreeItem data = (IconTreeItemHolder.IconTreeItem)value;

                    Log.d("value",""+data.getData());

                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("magazzino",data.getData());
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });

            parent.addChild(node);

        } else {
            node = null;
        }

        // Sons are read by index from 0 to getSonsCount() - 1; the first is fetched here and the
        // rest inside the loop.
        if (tree_mag.hasSons())
            tree_mag_son = tree_mag.getSon(0);



        // Index of the next son to fetch. With 3 sons: visit son 0, fetch son 1 (count 2), visit
        // it, fetch son 2 (count 3), visit it, then 3 >= 3 returns.
        int son_count = 1;

        while (tree_mag_son != null) {

            // When this tree has no usable "id" no node is created, and its sons hang from the
            // parent instead.
            if (node != null || parent != null) {

                // costruisco sottoalbero di tree_mag_son
                visitaAlbero(node != null ? node : parent, tree_mag_son);
                livello--;

                if (son_count >= tree_mag.getSonsCount())
                    return;
                // A null son ends the loop as well as the count check above.
                tree_mag_son = tree_mag.getSon(son_count);  // figlio successivo
                son_count++;
                if (tree_mag_son != null)
                    Log.d(TAG, "prossimo fratello  : " + tree_mag_son.getString("nome"));
                else
                    Log.d(TAG, "prossimo fratello  : null");
            }
        }
    }


    private void loadListaMagazzino() {

        if (canShowListaMag) {

            mCallListaMagTask = new CallListaMagTask(this, METHOD_NAME_LISTA_MAG);
            mCallListaMagTask.execute();


        }
    }

    private int livello;


    //esegue la chiamata al c.s. per la lista dei magazzini
    public class CallListaMagTask extends AsyncTask<Void, Void, Boolean> {

        private String method_name;
        private Context mContext;
        private CXRDataTree lista_magazzino_tree;
        private String result_message = "";


        public CallListaMagTask(Context pContext, String pMethod) {

            mContext = pContext;
            method_name = pMethod;



        }

        @Override
        protected Boolean doInBackground(Void... params) {

            CXRResponse response;

            try {

                // Falls back to the client held by the application instance when the inherited
                // field is not yet set.
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d("", method_name);
                Log.d("",""+ cxr.isFunctionAvailable(method_name));
                // Checked again on the background thread; the resource message is later shown by
                // onPostExecute as an error toast.
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }


                CXRRequest request = new CXRRequest();
                request.set("tipo_lista", 1);

                response = cxr.execute(method_name, request);



                // Expired sessions and errors both fail with the server's own message, which
                // onPostExecute logs and shows.
                if (response.isSessionNotFoundOrExpired()) {

                    result_message = response.getResultMessage();
                    return false;


                } else if (response.isError()) {

                    result_message = response.getResultMessage();
                    return false;

                }

                // Warnings fall through and the load counts as successful.
                if (response.isWarning()) {
                    // gli avvisi non bloccano il caricamento della lista
                }

                // If the key is absent the tree stays null, the task still returns true and
                // loadAlberoMagazzino only logs a warning.
                if (response.get("lista_magazzino") != null)
                    lista_magazzino_tree = response.getCXRDataTree("lista_magazzino");




            } catch (Exception e) {

                e.printStackTrace();
                // result_message keeps whatever it held, so an exception thrown before any message
                // was set shows an empty toast.
                return false;
            }


            return true;
        }


        @Override
        protected void onPostExecute(final Boolean success) {

            // Runs on the UI thread, which is why building the tree views happens here rather than
            // in doInBackground.
            mCallListaMagTask = null;

            if (success) {

                loadAlberoMagazzino(lista_magazzino_tree);


            } else {

                Log.e(method_name, result_message);

                ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG).show();

            }
        }

        @Override
        protected void onCancelled() {

            // Called instead of onPostExecute after cancellation, so neither the tree nor the
            // error toast appears.
            mCallListaMagTask = null;

            lista_magazzino_tree = null;
        }
    }

}
