/*
 * Shows one warehouse movement trace and the movement rows it holds, and lets the user act on it.
 * onCreate takes the trace id from the "params" block, which comes from the intent extra or the
 * saved state. If the server function is available, CallSchedaMovmagTraceTask fetches the trace
 * into the static mMovmagTraceData, fills the list and decides which menu actions appear. Menu
 * actions build a prefilled movement from that block and start another activity, open a dialog of
 * document movements, or send the trace back with fl_chiuso flipped and finish. Delete,
 * pull-to-refresh and returning to the screen all clear the adapter before reloading, because a
 * reload onto an existing adapter appends rows instead of replacing them.
 */
package it.isplus.isplus.view.magazzino;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.MovmagListAdapter;
import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.ProgressBarManager;

import java.util.Date;

/**
 * The cxr and is fields used throughout are not declared here; they are inherited from
 * MyAppCompatActivity. The background tasks assign them when cxr is still null.
 */
public class MovmagTraceViewActivity extends MyAppCompatActivity {

    /**
     * Same object as this, kept so the inner tasks and the swipe callback can pass the activity to
     * ProgressBarManager and AppCompatResources.
     */
    private Activity myActivity;
    /**
     * Set when a load starts and reset to null when that load finishes or is cancelled; the other
     * task fields follow the same pattern.
     */
    private CallSchedaMovmagTraceTask mCallSchedaMovmagTraceTask = null;
    private ProgressBar mListProgress;
    private IsplusRecyclerView recyclerView;
    /**
     * Comes from the intent extra "params" or from the saved state. It carries
     * resp_movmag_trace_default and id_movmag_trace, and it is handed on to each new list adapter.
     */
    private CXRDataBlock blockInitialParams;
    private MenuItem mBtnLock;
    private MenuItem mBtnAddNew;
    private MenuItem mBtnScanBarcode;
    private Menu menu = null;
    private MovmagListAdapter mMovmagListAdapter;
    /**
     * Static so that the static DocMovDialogFragment, which has no outer instance, can read it. A
     * successful load replaces it, a cancelled load sets it to null, and the update task changes
     * its fl_chiuso entry in place.
     */
    private static CXRDataBlock mMovmagTraceData;
    /**
     * Server id of the trace, sent as "id" to the getscheda call. If it is null or empty, onCreate
     * starts no load.
     */
    private String id_movmag_trace;
    private CallUpdateMovmagTraceTask mCallUpdateMovmagTraceTask = null;

    /**
     * Both permission flags are read once in onCreate and gate updateTrace and cancellaMovmag.
     * When a flag is false, those methods do nothing and show no message.
     */
    private boolean canUpdateMovmagTrace;
    private boolean canDeleteMovmag;
    private CallRefreshTask mCallRefreshTask = null;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Static so that DocMovDialogFragment can size its frame from the screen; it is set in each
     * onCreate.
     */
    private static Display display;

    /**
     * Default data passed in by the caller. It supplies the causali_movmag table to
     * MovmagCaricoActivity and mag_trace_default to the barcode scanner.
     */
    private CXRDataBlock respDefault;
    /**
     * Becomes true after the first successful load, so that a menu built later can still be set up
     * from the trace state.
     */
    private boolean traceLoaded;
    /**
     * One Paint reused for every swipe frame, so onChildDraw does not allocate a new one while the
     * user drags.
     */
    private Paint p=new Paint();
    private CallDeleteMovmagTask mCallDeleteMovmagTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movmag_trace_view);
        myActivity = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The three function names are checked against what the server connection exposes. Each
        // background task checks its own function again before calling it.
        boolean canViewMovmagTrace = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.getscheda");
        canUpdateMovmagTrace = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.update");
        canDeleteMovmag = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.delete");

        recyclerView = (IsplusRecyclerView) findViewById(R.id.rv_product_list_mov_mag);

        mListProgress = (ProgressBar) findViewById(R.id.list_progress);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(() -> MovmagTraceViewActivity.this.refresh());
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);

        LinearLayout mEmptyImage = (LinearLayout) findViewById(R.id.ll_empty_image);
        recyclerView.setEmptyView(mEmptyImage);

        display = getWindowManager().getDefaultDisplay();

        // On a first start the block is read from the intent extras; after recreation it is read
        // from the copy onSaveInstanceState stored under the same key. A failed cast is caught and
        // logged, which leaves the params null.
        if (blockInitialParams == null) {
            try {
                if (savedInstanceState == null) {
                    Bundle extras = getIntent().getExtras();
                    Log.d("1 - bundle", "" + extras);
                    if (extras != null) {
                        blockInitialParams = (CXRDataBlock) extras.get("params");
                    }
                } else {
                    blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("blockInitialParams", "" + blockInitialParams);
        }

        // Both keys are optional. A missing id leaves id_movmag_trace null, so no load starts and
        // the list shows its empty view.
        if (blockInitialParams != null) {
            if (blockInitialParams.get("resp_movmag_trace_default") != null)
                respDefault = blockInitialParams.getCXRDataBlock("resp_movmag_trace_default");

            if (blockInitialParams.get("id_movmag_trace") != null)
                id_movmag_trace = blockInitialParams.getString("id_movmag_trace");
        }

        if (canViewMovmagTrace && !SM.isEmpty(id_movmag_trace)) {
            loadMovmagTraceScheda();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the same block under the same key that onCreate reads after recreation, so the id
        // and defaults survive it.
        savedInstanceState.putSerializable("params", blockInitialParams);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("savedInstanceState", "" + savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // This screen is restarted when the user comes back from the add or scan screens. Clearing
        // the adapter makes the next load build a new list; otherwise the load would append the
        // trace rows after the ones already shown.
        recyclerView.setAdapter(null);

        loadMovmagTraceScheda();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_movmag_trace, menu);
        // Kept so that showTraceActions can change item visibility later, from the load task's
        // onPostExecute.
        MovmagTraceViewActivity.this.menu = menu;
        // The action group starts hidden and is shown only by showTraceActions, once the trace
        // says it is not checked.
        menu.setGroupVisible(R.id.mBtnGroup, false);

        mBtnLock = menu.findItem(R.id.mBtnLock);
        mBtnLock.setVisible(true);

        mBtnAddNew = menu.findItem(R.id.mBtnAddNew);
        mBtnAddNew.setVisible(false);

        mBtnScanBarcode = menu.findItem(R.id.mBtnScanBarcode);
        mBtnScanBarcode.setVisible(false);

        // Covers the case where the trace finished loading before the menu existed; the reverse
        // case is handled in onPostExecute.
        if (traceLoaded) {
            showTraceActions();
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown");

        CXRDataBlock paramsBlock = blockInitialParams;
        Log.d("blockInitialParams", "" + blockInitialParams);

        // The back key is routed to onBackPressed. The home button calls this method with a null
        // event, which is harmless because this branch never reads the event.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            MovmagTraceViewActivity.this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        // The toolbar's up arrow behaves like the back key.
        if (id == android.R.id.home) {
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
            return true;
        }

        if (id == R.id.mBtnShowMovs) {
            // The dialog reads the static trace block directly, so it shows whatever the last load
            // stored.
            DocMovDialogFragment.newInstance(getApplicationContext()).show(getFragmentManager(), null);
            return true;
        }

        // The same item both locks and unlocks; showTraceActions sets its title to match the
        // current fl_chiuso.
        if (id == R.id.mBtnLock) {
            updateTrace();
            return true;
        }

        // Builds a new movement prefilled with the current time, causale, warehouse code, trace id
        // and ODL code from the trace. Nothing happens if no trace has loaded yet.
        if (id == R.id.mBtnAddNew) {
            if (mMovmagTraceData != null) {
                CXRDataBlock movmagCaricoDataBlock = new CXRDataBlock();

                CGMovimentoMagazzino mMovimento = new CGMovimentoMagazzino();
                mMovimento.setTimestampMovimento(new Date(), new Date());
                mMovimento.setCausale(mMovmagTraceData.getString("id_causale"));
                mMovimento.setCodeInternalMagazzino(mMovmagTraceData.getString("code_internal_magazzino"));
                mMovimento.setIdMovmagTrace(mMovmagTraceData.getString("id"));
                mMovimento.setCodeODL(mMovmagTraceData.getString("code_odl"));

                Intent function;
                movmagCaricoDataBlock.set("movmag", mMovimento.getDati());
                // An INTERNA trace opens MovmagMuoviActivity with only the movement. Any other
                // type opens MovmagCaricoActivity, with the direction, the causale list and the
                // whole trace also included.
                if (mMovmagTraceData.getString("type").equals("INTERNA")) {
                    function = new Intent(getApplicationContext(), MovmagMuoviActivity.class);
                    function.putExtra("params", movmagCaricoDataBlock);
                    startActivity(function);
                } else {
                    // ENTRATA and VERSAMENTO count as loading ("carico"); every other type counts
                    // as unloading ("scarico"). The same rule appears in onPostExecute and in the
                    // dialog.
                    if (mMovmagTraceData.getString("type").equals("ENTRATA") || mMovmagTraceData.getString("type").equals("VERSAMENTO")) {
                        movmagCaricoDataBlock.set("tipo_movimento", "carico");
                    } else {
                        movmagCaricoDataBlock.set("tipo_movimento", "scarico");
                    }

                    movmagCaricoDataBlock.set("causali_lista", respDefault.getTable("causali_movmag"));
                    movmagCaricoDataBlock.set("movmagTraceData", mMovmagTraceData);

                    function = new Intent(getApplicationContext(), MovmagCaricoActivity.class);
                    function.putExtra("params", movmagCaricoDataBlock);
                    startActivity(function);
                }
            }
            return true;
        }

        // Uses the same prefill as the add action, plus the trace's current rows as
        // ssccScannedTable and fromTrace set to true. If no trace is loaded, the method falls
        // through to super.onOptionsItemSelected instead of returning true.
        if (id == R.id.mBtnScanBarcode) {
            if (mMovmagTraceData != null) {
                CXRDataBlock movmagScannerDataBlock = new CXRDataBlock();

                CGMovimentoMagazzino mMovimento = new CGMovimentoMagazzino();
                mMovimento.setTimestampMovimento(new Date(), new Date());
                mMovimento.setCausale(mMovmagTraceData.getString("id_causale"));
                mMovimento.setCodeInternalMagazzino(mMovmagTraceData.getString("code_internal_magazzino"));
                mMovimento.setIdMovmagTrace(mMovmagTraceData.getString("id"));
                mMovimento.setCodeODL(mMovmagTraceData.getString("code_odl"));

                Intent function;

                movmagScannerDataBlock.set("movmag", mMovimento.getDati());
                // fromMuovi is true only for an INTERNA trace.
                movmagScannerDataBlock.set("fromMuovi", mMovmagTraceData.getString("type").equals("INTERNA"));

                if (mMovmagTraceData.getString("type").equals("ENTRATA") || mMovmagTraceData.getString("type").equals("VERSAMENTO")) {
                    movmagScannerDataBlock.set("tipo_movimento", "carico");
                } else {
                    movmagScannerDataBlock.set("tipo_movimento", "scarico");
                }
                movmagScannerDataBlock.set("mag_trace_default", respDefault.getString("mag_trace_default"));
                movmagScannerDataBlock.set("ssccScannedTable", mMovmagTraceData.getTable("obj_tab_movmag"));
                movmagScannerDataBlock.set("movmagTraceData", mMovmagTraceData);
                movmagScannerDataBlock.set("fromTrace", true);

                function = new Intent(getApplicationContext(), MovmagBarcodeScannerActivity.class);
                function.putExtra("params", movmagScannerDataBlock);
                startActivity(function);
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The actions are shown only when fl_checked is explicitly false; a null or true value hides
     * the whole group. For example, fl_checked=false with fl_chiuso=true shows the group, hides
     * add and scan, and titles the button unlock_trace. This method needs both menu and
     * mMovmagTraceData to be set, which its two callers check.
     */
    private void showTraceActions() {
        if(mMovmagTraceData.getBoolean("fl_checked") != null && !mMovmagTraceData.getBoolean("fl_checked")){
            menu.setGroupVisible(R.id.mBtnGroup, true);
            if(mMovmagTraceData.getBoolean("fl_chiuso") != null && mMovmagTraceData.getBoolean("fl_chiuso")){
                mBtnAddNew.setVisible(false);
                mBtnScanBarcode.setVisible(false);
                mBtnLock.setTitle(R.string.unlock_trace);
            } else {
                mBtnAddNew.setVisible(true);
                mBtnScanBarcode.setVisible(true);
                mBtnLock.setTitle(R.string.lock_trace);
            }
        } else {
            menu.setGroupVisible(R.id.mBtnGroup, false);
        }
    }

    public void loadMovmagTraceScheda() {
        // Hides the list behind the progress bar until onPostExecute or onCancelled hides the bar
        // again.
        ProgressBarManager.showProgress(true, myActivity, recyclerView, mListProgress);

        mCallSchedaMovmagTraceTask = new CallSchedaMovmagTraceTask(MovmagTraceViewActivity.this, "com.britevo.clacgest.movmag.trace.getscheda");
        mCallSchedaMovmagTraceTask.execute((Void) null);
    }

    /**
     * This attaches swipe handling: a right swipe opens the row for editing, a left swipe deletes
     * it, and dragging is disabled.
     */
    private void initSwipe(){
        // The first argument gives the drag directions and the second the swipe directions.
        ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.ACTION_STATE_IDLE,  ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The swipe only passes the adapter position on; modifyItem or removeItem decides
                // what happens to the row.
                int position = viewHolder.getAdapterPosition();
                if (direction == ItemTouchHelper.RIGHT){
                    mMovmagListAdapter.modifyItem(position);
                } else if (direction == ItemTouchHelper.LEFT) {
                    mMovmagListAdapter.removeItem(position);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // Paints only while a swipe is in progress, not while the row settles back into
                // place.
                if(actionState == ItemTouchHelper.ACTION_STATE_SWIPE){
                    View itemView = viewHolder.itemView;
                    // The icon is a square one third of the row height, inset by one third from
                    // the left and from the top and bottom. For a row 90 px tall, the icon spans
                    // left+30 to left+60 across and top+30 to bottom−30 down, which is 30×30.
                    float height = (float) itemView.getBottom() - (float) itemView.getTop();
                    float width = height / 3;

                    // A rightward swipe (dX > 0) paints a green strip from the row's left edge to
                    // dX behind the row, then draws the edit icon over it.
                    if(dX > 0){
                        p.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGreen));
                        RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dX,itemView.getBottom());
                        c.drawRect(background,p);
                        Drawable mIcon = AppCompatResources.getDrawable(myActivity, R.drawable.android_ic_edit_white);
                        // The drawable is drawn into a bitmap at its own intrinsic size.
                        // drawBitmap then scales the whole bitmap, because the source rect is
                        // null, into icon_dest.
                        Bitmap bm = Bitmap.createBitmap(mIcon.getIntrinsicWidth(), mIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas iconCanvas = new Canvas(bm);
                        mIcon.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
                        mIcon.draw(iconCanvas);
                        RectF icon_dest = new RectF( (float) itemView.getLeft() + width ,(float) itemView.getTop() + width, (float) itemView.getLeft() + (2*width),(float)itemView.getBottom() - width);
                        c.drawBitmap(bm, null, icon_dest, p);
                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    }
                }
            }
        };

        // This is called from onPostExecute only when a new adapter is built and the trace allows
        // swiping.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void updateTrace(){
        // Without the update permission, pressing the lock button does nothing and shows no
        // message.
        if (canUpdateMovmagTrace){
            updateMovmagTrace();
        }
    }

    public void updateMovmagTrace(){
        // Hides the list behind the progress bar while the update runs. On a confirmed update the
        // activity finishes instead of reloading.
        ProgressBarManager.showProgress(true, myActivity, recyclerView, mListProgress);

        mCallUpdateMovmagTraceTask = new CallUpdateMovmagTraceTask(MovmagTraceViewActivity.this, "com.britevo.clacgest.movmag.trace.update");
        mCallUpdateMovmagTraceTask.execute((Void) null);
    }

    public void refresh(){
        Log.d("HERE", "refresh");
        // Calls the server's cache-delete function; CallRefreshTask then reloads the trace
        // whatever the outcome.
        mCallRefreshTask = new CallRefreshTask(MovmagTraceViewActivity.this, "cxr.device.deletecache.list");
        mCallRefreshTask.execute((Void) null);
    }

    /**
     * Deletes one movement by its id, then reloads the trace on success. Without the delete
     * permission, nothing happens.
     */
    public void cancellaMovmag(String id){
        if (canDeleteMovmag){
            ProgressBarManager.showProgress(true, myActivity, recyclerView, mListProgress);

            mCallDeleteMovmagTask = new CallDeleteMovmagTask(MovmagTraceViewActivity.this, "com.britevo.clacgest.movmag.delete", id);
            mCallDeleteMovmagTask.execute((Void) null);
        }
    }

    /**
     * Represents an asynchronous call, rappresenta un thread che esegue una chiamata asincrona
     */
    public class CallSchedaMovmagTraceTask extends AsyncTask<Void, Void, Boolean> {

        private Context mContext;
        private String method_name;
        private String result_message = "";
        /**
         * Holds the rows for the list. It stays null if the response has no obj_movmag.
         */
        private CXRDataTable tableData;

        public CallSchedaMovmagTraceTask(Context context, String methodName) {
            mContext = context;
            method_name = methodName;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {
                // Gets the server connection from the application when the inherited field has not
                // been set yet.
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                // A missing function fails with the localized method_not_allowed text, which
                // onPostExecute shows as an error toast.
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getApplicationContext().getString(R.string.method_not_allowed);
                    return false;
                }

                CXRRequest params = new CXRRequest();
                params.set("id", id_movmag_trace);

                CXRResponse resp = cxr.execute(method_name, params);

                // An expired session and a server error both fail with the server's message, and
                // that message is shown to the user.
                if (resp.isSessionNotFoundOrExpired()) {
                    result_message = resp.getResultMessage();
                    return false;
                }

                if (resp.isError()) {
                    result_message = resp.getResultMessage();
                    return false;
                }

                Log.d("", "********************resp" + resp);

                // Without obj_movmag in the response, the task still returns true and the shared
                // block keeps its previous value, which may be null.
                if (resp.get("obj_movmag") != null) {
                    mMovmagTraceData = new CXRDataBlock();
                    mMovmagTraceData.setDataBlock(resp.getCXRDataBlock("obj_movmag"));

                    // tableData can be null when the trace has no obj_tab_movmag. That null then
                    // reaches the adapter; the append path in onPostExecute skips it.
                    tableData = mMovmagTraceData.getTable("obj_tab_movmag");
                }


            } catch (
                    Exception e
                    )

            {
                // Any exception counts as failure with result_message left empty, so the error
                // toast has no text.
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Runs on the UI thread, so views, the menu and the shared block can be touched here.
            mCallSchedaMovmagTraceTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);

            if (success) {
                Log.d("movmag_trace_data", "" + String.valueOf(mMovmagTraceData));

                // When the menu is not made yet, onCreateOptionsMenu applies the trace's state.
                traceLoaded = true;
                if (menu != null) {
                    showTraceActions();
                }

                Log.d("", "**********************table data: " + tableData);

                // The adapter is null on the first load and after every reset (restart, delete or
                // refresh), so a fresh adapter is built. Otherwise the new rows are appended to
                // the existing adapter.
                if (recyclerView.getAdapter() == null) {
                    // Swiping is disabled only for traces that are both checked and closed
                    boolean canDelete = !(mMovmagTraceData.getBoolean("fl_checked") != null && mMovmagTraceData.getBoolean("fl_checked") && mMovmagTraceData.getBoolean("fl_chiuso") != null && mMovmagTraceData.getBoolean("fl_chiuso"));
                    String tipo;
                    // Gives the adapter the same carico/scarico direction that the menu actions
                    // use.
                    if (mMovmagTraceData.getString("type").equals("ENTRATA") || mMovmagTraceData.getString("type").equals("VERSAMENTO")) {
                        tipo = "carico";
                    } else {
                        tipo = "scarico";
                    }
                    mMovmagListAdapter = new MovmagListAdapter(mContext, tableData, tipo);
                    // The adapter also receives the caller's params, including
                    // resp_movmag_trace_default.
                    if (blockInitialParams != null) {
                        mMovmagListAdapter.setBlockInitialParams(blockInitialParams);
                    }
                    recyclerView.setAdapter(mMovmagListAdapter);
                    if (canDelete){
                        initSwipe();
                    }
                } else {
                    mMovmagListAdapter = ((MovmagListAdapter) recyclerView.getAdapter());

                    // The old row count is the start of the inserted range. For example, with 4
                    // rows shown and a table of 3, notifyItemRangeInserted(4, 3) is called.
                    int item = mMovmagListAdapter.getItemCount();

                    Log.d("", "item: " + item);

                    if (tableData != null) {
                        mMovmagListAdapter.addRowsFromTableData(tableData);
                        mMovmagListAdapter.notifyItemRangeInserted(item, tableData.getNumRows());
                    }
                }


            } else {
                // Failure leaves the list and the menu as they were and shows the error message.
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            // After cancellation the shared block is null, so the menu actions and the dialog have
            // no trace to use until the next successful load.
            mCallSchedaMovmagTraceTask = null;
            mMovmagTraceData = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
        }

    }

    public class CallUpdateMovmagTraceTask extends AsyncTask<Void, Void, Boolean> {

        private Context mContext;
        private String method_name;
        private String result_message = "";
        /**
         * Holds the response for onPostExecute. The local resp in doInBackground has the same
         * name, and only a successful call copies it into this field.
         */
        private CXRResponse resp;
        /**
         * Holds the fl_chiuso value from before the toggle, which may be null. chiusoToggled
         * guards the restore, so a failure before the toggle, such as a missing function, writes
         * nothing back.
         */
        private Boolean previousChiuso;
        private boolean chiusoToggled;

        public CallUpdateMovmagTraceTask(Context context, String methodName) {
            mContext = context;
            method_name = methodName;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getApplicationContext().getString(R.string.method_not_allowed);
                    return false;
                }

                CXRRequest params = new CXRRequest();

                // This flips fl_chiuso on the shared trace block before sending: true becomes
                // false, and false or null becomes true. The change is made in place; the previous
                // value is put back if the call fails or the update is not confirmed.
                previousChiuso = mMovmagTraceData.getBoolean("fl_chiuso");
                if (mMovmagTraceData.getBoolean("fl_chiuso") != null && mMovmagTraceData.getBoolean("fl_chiuso")) {
                    mMovmagTraceData.set("fl_chiuso", !mMovmagTraceData.getBoolean("fl_chiuso"));
                } else {
                    mMovmagTraceData.set("fl_chiuso", true);
                }
                chiusoToggled = true;
                // The whole trace block, with fl_chiuso already flipped, is sent as the update
                // payload.
                params.set("obj_movmag_trace", mMovmagTraceData);

                CXRResponse resp = cxr.execute(method_name, params);

                if (resp.isSessionNotFoundOrExpired()) {
                    result_message = resp.getResultMessage();
                    return false;
                }

                if (resp.isError()) {
                    result_message = resp.getResultMessage();
                    return false;
                }

                resp.isWarning();

                this.resp = resp;
                return true;

            } catch (
                    Exception e
                    ) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallUpdateMovmagTraceTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);

            if (success) {
                // The update counts only when the server returns movmag_trace_updated as true. The
                // toast reflects the new value: a trace that was open now has fl_chiuso=true and
                // shows trace_close.
                if (resp.getBoolean("movmag_trace_updated") != null && resp.getBoolean("movmag_trace_updated")) {
                    if (mMovmagTraceData.getBoolean("fl_chiuso") != null && mMovmagTraceData.getBoolean("fl_chiuso")) {
                        Toast.makeText(mContext, R.string.trace_close, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, R.string.trace_open, Toast.LENGTH_LONG).show();
                    }

                    // The screen closes with RESULT_OK and refresh=true, so the screen that opened
                    // it can reload.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("refresh",true);
                    ((Activity) mContext).setResult(Activity.RESULT_OK, returnIntent);
                    ((Activity) mContext).finish();
                } else {
                    // The server accepted the call but did not confirm the update, so the local
                    // flag is reverted and no message is shown.
                    restoreChiuso();
                }
            } else {
                // On failure the flag is reverted so the menu still matches the server, and the
                // error is shown.
                restoreChiuso();
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallUpdateMovmagTraceTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
        }

        /**
         * Writes back the saved value, including null, but only if doInBackground got as far as
         * changing it.
         */
        private void restoreChiuso() {
            if (chiusoToggled) {
                mMovmagTraceData.set("fl_chiuso", previousChiuso);
            }
        }

    }

    /**
     * Static, so it reaches the outer class's static display and mMovmagTraceData rather than any
     * activity instance.
     */
    public static class DocMovDialogFragment extends DialogFragment {

        /**
         * Static and set in newInstance; it is the context that builds the dialog's list adapter.
         */
        private static Context mContext;

        public static DocMovDialogFragment newInstance(Context context) {
            DocMovDialogFragment f = new DocMovDialogFragment();
            mContext = context;

            f.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Dialog);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // The transparent window background lets the inflated layout supply the whole dialog's
            // look.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View v = inflater.inflate(R.layout.fragment_popup_doc_mov, container, false);

            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            Log.d("size.x", "" + size.x);
            Log.d("size.y", "" + size.y);

            FrameLayout frame = (FrameLayout) v.findViewById(R.id.frameContainerDocMov);
            // The frame takes the screen size minus 25 px on each side across and 75 px on each
            // side down, in raw pixels. For example, a 1080×1920 screen gives a frame of
            // 1030×1770.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width - (25 * 2), height - (75 * 2));
            frame.setLayoutParams(params);

            // A tap anywhere on the popup's root view closes the dialog.
            v.findViewById(R.id.popup_root).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss(); // dismiss the dialog !
                }
            });

            IsplusRecyclerView recyclerView = (IsplusRecyclerView) v.findViewById(R.id.reciclerViewDocMov);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(DocMovDialogFragment.this.getActivity());
            recyclerView.setLayoutManager(mLayoutManager);

            String tipo;
            // Uses the same carico/scarico rule as the main list.
            if (mMovmagTraceData.getString("type").equals("ENTRATA") || mMovmagTraceData.getString("type").equals("VERSAMENTO")) {
                tipo = "carico";
            } else {
                tipo = "scarico";
            }
            Log.d("lista_movimenti_doc", "" + mMovmagTraceData.getCXRDataTable("lista_movimenti_doc"));
            // The dialog lists the trace's lista_movimenti_doc table, not the obj_tab_movmag rows
            // shown on the main screen.
            MovmagListAdapter mMovmagListAdapter = new MovmagListAdapter(mContext, mMovmagTraceData.getCXRDataTable("lista_movimenti_doc"), tipo);
            recyclerView.setAdapter(mMovmagListAdapter);

            return v;
        }
    }

    /**
     * Represents an asynchronous call, rappresenta un thread che esegue una chiamata asincrona
     */
    public class CallDeleteMovmagTask extends AsyncTask<Void, Void, Boolean> {

        private Context mContext;
        private String method_name;
        /**
         * Server id of the single movement to delete, sent as "id".
         */
        private String id;
        private String result_message = "";

        public CallDeleteMovmagTask(Context context, String methodName, String id) {
            mContext = context;
            method_name = methodName;
            this.id = id;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                // A missing function fails with the localized method_not_allowed text, which
                // onPostExecute shows as an error toast.
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getApplicationContext().getString(R.string.method_not_allowed);
                    return false;
                }

                CXRRequest params = new CXRRequest();
                params.set("id", id);
                CXRResponse resp = cxr.execute(method_name, params);

                // An expired session and a server error both fail with the server's message, and
                // nothing is reloaded.
                if (resp.isSessionNotFoundOrExpired()) {
                    result_message = resp.getResultMessage();
                    return false;
                }

                if (resp.isError()) {
                    result_message = resp.getResultMessage();
                    return false;
                }

                resp.isWarning();

            } catch (
                    Exception e
                    ) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallDeleteMovmagTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);

            if (success) {
                // The success toast is shown before the reload starts.
                ImageToast.makeSuccessText(mContext, R.string.movmag_deleted_succesfully, Toast.LENGTH_LONG).show();
                // After a deletion the trace is reloaded into a fresh list, so the rows are
                // replaced rather than appended.
                recyclerView.setAdapter(null);
                loadMovmagTraceScheda();
            } else {
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled delete only hides the progress bar and leaves the list as it was.
            mCallDeleteMovmagTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
        }

    }

    /**
     * Represents an asynchronous call, rappresenta un thread che esegue una chiamata asincrona
     */
    public class CallRefreshTask extends AsyncTask<Void, Void, Boolean> {

        private Context mContext;
        private String method_name;
        /**
         * The application object, cast to MyApplication, which holds the timer that limits how
         * often the cache is cleared. The constructor casts the context to Activity, so the
         * context must be one.
         */
        private MyApplication myApp;

        CallRefreshTask(Context context, String method) {
            mContext = context;
            method_name = method;
            myApp = (MyApplication) ((Activity) mContext).getApplication();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {

            try {
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                // Inside the waiting window the server is not called and the task reports failure.
                // onPostExecute still reloads the trace.
                if (myApp != null && !myApp.isWaiterRefreshWaitingExpired()) {
                    Log.w("Wait", "Tempo di refresh non ancora passato");
                    return false;
                }

                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                // In this task a missing function only logs; no message reaches the user.
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    return false;
                }

                CXRRequest params = new CXRRequest();
                CXRResponse resp = cxr.execute(method_name, params);

                // Succeeds only when the session is valid and the server reports no error.
                return !resp.isSessionNotFoundOrExpired() && !resp.isError();

            } catch (
                    Exception e
                    ) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallRefreshTask = null;

            // The waiting window restarts only after a cache clear that actually succeeded, so
            // skipped or failed attempts do not extend it.
            if (success && myApp != null) {
                myApp.restartWaiterRefresh();
            }

            // The trace is reloaded whether or not the cache clear succeeded, into a fresh list.
            // The swipe spinner always stops here.
            recyclerView.setAdapter(null);
            loadMovmagTraceScheda();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        protected void onCancelled() {
            mCallRefreshTask = null;
        }
    }

}
