/*
 * Activity that shows a paged, pull-to-refresh list of rows fetched through the remote client cxr.
 * Three AsyncTasks run the remote calls off the main thread and update the views in onPostExecute.
 * On creation, if the getdefault function is available and no default response is held yet,
 * CallMovmagDefaultTask fetches it, stores it in blockInitialParams and then requests page 0 of
 * the list. CallListaMovmagTask loads one page of 30 rows: page 0 replaces the adapter, while
 * later pages requested by the endless scroll listener are appended. Swiping down runs
 * CallRefreshTask, which calls the deletecache function and then always resets paging and reloads
 * page 0.
 */
package it.isplus.isplus.view.magazzino;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.MovmagListAdapter;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;

public class ListMovmagActivity extends IsplusDrawerLayoutAppCompatActivity {

    private static final String TAG = "ListMovmagActivity";
    /**
     * Rows per page. A page index p is sent as offset p * 30 with limit 30, so page 2 asks for the
     * rows starting at offset 60.
     */
    private final int PAGE_LISTA_MOVMAG_HOME_SIZE = 30;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private IsplusRecyclerView recyclerView;
    private MovmagListAdapter mMovmagListAdapter;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private ProgressBar mListProgress;

    /**
     * Each of these holds the running task of its kind and is set back to null in that task's
     * onPostExecute or onCancelled.
     */
    private CallListaMovmagTask mCallListaMovmagTask;
    private CallMovmagDefaultTask mCallMovmagDefaultTask;
    private CallRefreshTask mCallRefreshTask;

    /**
     * Holds the default response under key resp_movmag_default once it has been fetched.
     * onSaveInstanceState saves this block, and every newly built list adapter receives it.
     */
    private CXRDataBlock blockInitialParams;
    /**
     * Written by CallMovmagDefaultTask on its background thread. It is copied into
     * blockInitialParams later, on the main thread, in onPostExecute.
     */
    private CXRDataBlock respDefault;

    /**
     * Both flags are set once in onCreate from the client's list of available functions.
     * canShowListMovmag gates only the list load that follows a successful default fetch.
     */
    private boolean canCallMovmagDefault;
    private boolean canShowListMovmag;

    private TextView text_empty_layout;
    private ImageView image_empty_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Connects the drawer to the toolbar's navigation button. syncState makes the indicator
        // match the drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(ListMovmagActivity.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // These two availability checks decide whether the default fetch, and the list load that
        // follows it, happen at all.
        canCallMovmagDefault = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault");
        canShowListMovmag = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.lista");

        recyclerView = (IsplusRecyclerView) findViewById(R.id.rv_product_list_mov_mag);
        mListProgress = (ProgressBar) findViewById(R.id.list_progress);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // A pull-down gesture goes through CallRefreshTask, which reloads page 0 and then stops
        // this spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                refresh();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimaryDark);

        // The listener passes a page index to onLoadMore as the user scrolls. Each page is fetched
        // by its own CallListaMovmagTask and appended to the current adapter.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                Log.d(TAG, "onLoadMore CURRENT PAGE = " + current_page);
                ListMovmagActivity.this.callListaMovmag(current_page);
            }
        };
        recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        LinearLayout ll_empy_image = (LinearLayout) findViewById(R.id.ll_empty_image);
        image_empty_layout = (ImageView) findViewById(R.id.img_empty_image);
        text_empty_layout = (TextView) findViewById(R.id.txt_empty_image);
        // The recycler view shows this layout when it has no rows. Its image and text are changed
        // only after a successful default fetch.
        recyclerView.setEmptyView(ll_empy_image);

        // If blockInitialParams already carries the default response, that response is reused and
        // the getdefault call below is skipped.
        if (blockInitialParams != null) {
            if (blockInitialParams.get("resp_movmag_default") != null)
                respDefault = blockInitialParams.getCXRDataBlock("resp_movmag_default");
        }

        // The list is first loaded only from the default task's success path. So when getdefault
        // is unavailable or respDefault is already set, no first page is requested here.
        if (canCallMovmagDefault) {
            Log.d("respDefault", "" + respDefault);
            if (respDefault == null)
                callMovmagGetDefault();
        }
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_list_movmag;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the block holding the default response under key params.
        outState.putSerializable("params", blockInitialParams);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        Log.d("savedInstanceState", "" + savedInstanceState);
    }

    /**
     * Starts the default fetch. The task shows a non-cancelable dialog until it finishes.
     */
    public void callMovmagGetDefault() {
        mCallMovmagDefaultTask = new CallMovmagDefaultTask(ListMovmagActivity.this, "com.britevo.clacgest.movmag.getdefault");
        mCallMovmagDefaultTask.execute((Void) null);
    }

    /**
     * Page 0 hides the list behind the progress bar because it rebuilds the adapter. Later pages
     * load without the progress bar, so the rows already shown stay visible while new ones are
     * appended.
     */
    private void callListaMovmag(int current_page) {

        if (current_page == 0) {
            showProgress(true);
        }

        String method_name = "com.britevo.clacgest.movmag.lista";
        mCallListaMovmagTask = new CallListaMovmagTask(ListMovmagActivity.this, method_name, current_page);
        mCallListaMovmagTask.execute((Void) null);
    }

    /**
     * After the deletecache call, whether it succeeded or not, the refresh task resets the scroll
     * listener and loads page 0.
     */
    public void refresh() {
        Log.d("HERE", "refresh");
        String method_name = "cxr.device.deletecache.list";
        mCallRefreshTask = new CallRefreshTask(ListMovmagActivity.this, method_name);
        mCallRefreshTask.execute((Void) null);
    }

    //******************************************** ANIMAZIONE PROGRESS LISTA **************************************************
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    public void showProgress(final boolean show) {
        // From API 13 the list and the progress bar cross-fade over the short animation time.
        // Visibility is set both before the fade and again when it ends, so each view finishes in
        // the state chosen by show. With show true, the list ends GONE at alpha 0 and the progress
        // bar ends VISIBLE at alpha 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
            recyclerView.animate().setDuration(shortAnimTime).alpha(
                    show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            });

            mListProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            mListProgress.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    mListProgress.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // Older platforms just swap visibility, without animation.
            mListProgress.setVisibility(show ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    //******************************** TaskRefresh ********************************************
    public class CallRefreshTask extends AsyncTask<Void, Void, Boolean> {

        private Context mContext;
        private String method_name;
        private String result_message = "";
        private MyApplication myApp;

        /**
         * If the context is not an Activity whose application is a MyApplication, the cast fails
         * and myApp stays null. In that case the wait-window check and the timer restart are both
         * skipped.
         */
        public CallRefreshTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;

            try {
                myApp = (MyApplication) ((Activity) mContext).getApplication();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;

            try {

                // cxr and is are shared with the activity. When cxr is still null, it is taken
                // from the IsApplication singleton before any call is made.
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                // A refresh inside the wait window returns false before any request is sent.
                // onPostExecute still reloads page 0, so the list is read again without the
                // deletecache call.
                if (myApp != null) {
                    if (!myApp.isWaiterRefreshWaitingExpired()) {
                        Log.w("Wait", "Tempo di refresh non ancora passato");
                        return false;
                    }
                }

                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));

                // The checks run in a fixed order: availability, then session, then error. A
                // response with only a warning still counts as success.
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result = false;
                    result_message = getString(R.string.method_not_allowed);
                    return result;
                }

                CXRRequest req = new CXRRequest();
                CXRResponse resp = cxr.execute(method_name, req);

                if (resp.isSessionNotFoundOrExpired()) {
                    result = false;
                    result_message = resp.getResultMessage();
                    return result;
                }

                if (resp.isError()) {
                    result = false;
                    result_message = resp.getResultMessage();
                    return result;
                }
                if (resp.isWarning()) {
                    result = true;
                    return result;
                }

                result = true;

            } catch (Exception e) {
                // Any exception ends as false with result_message left empty, and the failure is
                // only logged.
                e.printStackTrace();
                result = false;
                return result;
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallRefreshTask = null;
            // Only a successful call restarts the wait timer, so failed or skipped refreshes do
            // not push back the next allowed one.
            if (success) {
                if (myApp != null)
                    myApp.restartWaiterRefresh();
            } else {
                Log.e(method_name, result_message);
            }

            // Runs on every outcome. It resets the scroll listener, reloads page 0 (which replaces
            // the adapter) and then stops the pull-down spinner.
            mEndlessRecyclerOnScrollListener.resetPageAndTotal();
            callListaMovmag(0);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        protected void onCancelled() {
            mCallRefreshTask = null;
        }
    }
    //******************************* fine TaskRefresh ****************************************


    //*********************************** TASK LISTA **********************************
    public class CallListaMovmagTask extends AsyncTask<Void, Void, Boolean> {

        private Context mContext;
        private String method_name;
        private String result_message = "";
        private int currentPage;

        /**
         * Stays null when the response has no lista_movmag table.
         */
        private CXRDataTable tableData;

        public CallListaMovmagTask(Context context, String method_name, int currentPage) {
            mContext = context;
            this.method_name = method_name;
            this.currentPage = currentPage;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;

            try {

                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));

                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result = false;
                    result_message = getString(R.string.method_not_allowed);
                    return result;
                }

                CXRRequest req = new CXRRequest();
                // Asks for one page of table lista_movmag, at offset currentPage * 30 with length
                // 30. For example, page 1 gives offset 30.
                req.setTablePaging("lista_movmag", currentPage * PAGE_LISTA_MOVMAG_HOME_SIZE, PAGE_LISTA_MOVMAG_HOME_SIZE);
                CXRResponse resp = cxr.execute(method_name, req);

                if (resp.isSessionNotFoundOrExpired()) {
                    result = false;
                    result_message = resp.getResultMessage();
                    return result;
                }

                if (resp.isError()) {
                    result = false;
                    result_message = resp.getResultMessage();
                    return result;
                }
                resp.isWarning();

                /*********************
                 *  OPERAZIONI POSITIVE QUI
                 *********************/

                CXRDataTable table = resp.getCXRDataTable("lista_movmag");
                if (table != null)
                    tableData = table;

                result = true;

            } catch (Exception e) {
                e.printStackTrace();
                result = false;
                return result;
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallListaMovmagTask = null;
            // The progress bar is hidden first on every outcome, because a page 0 load showed it.
            showProgress(false);

            if (success) {
                // When there is no adapter yet, or the page is 0, the list is rebuilt with a new
                // adapter and earlier pages are dropped. The new adapter also receives
                // blockInitialParams when the default response is held.
                if (recyclerView.getAdapter() == null || currentPage == 0) {
                    mMovmagListAdapter = new MovmagListAdapter(mContext, tableData, null);
                    if (blockInitialParams != null)
                        mMovmagListAdapter.setBlockInitialParams(blockInitialParams);
                    recyclerView.setAdapter(mMovmagListAdapter);
                } else {
                    mMovmagListAdapter = (MovmagListAdapter) recyclerView.getAdapter();
                    // The count is read before appending, so the insert notice starts at the first
                    // new row. With 30 rows shown and 30 new ones, rows 30 to 59 are announced.
                    int currentCount = mMovmagListAdapter.getItemCount();
                    if (tableData != null) {
                        mMovmagListAdapter.addRowsFromTableData(tableData);
                        // tableData stays null when the response had no "lista_movmag" table, and
                        // then no rows are added.
                        mMovmagListAdapter.notifyItemRangeInserted(currentCount, tableData.getNumRows());
                    }
                }
            } else {
                Log.e(method_name, result_message);
                // The failure message is shown in a toast. After an exception, result_message is
                // empty.
                ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            // A cancelled load drops its table and hides the progress bar, so the list becomes
            // visible again.
            mCallListaMovmagTask = null;
            tableData = null;
            showProgress(false);
        }
    }
    //********************************* FINE TASK LISTA *********************************


    //******************************** TASK GETDEFAULT ************************************
    public class CallMovmagDefaultTask extends AsyncTask<Void, Void, Boolean> {

        private Context mContext;
        private String method_name;
        private String result_message = "";

        private ArrayList<CXRDataBlock> arrayBlock;

        private ProgressDialog pd;

        public CallMovmagDefaultTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {

            // The dialog cannot be dismissed by the user, so the screen waits until onPostExecute
            // closes it.
            pd = new ProgressDialog(mContext);
            pd.setTitle(R.string.waiting_title);
            pd.setMessage(getString(R.string.loading));
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;

            try {

                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));

                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", method_name);
                    result = false;
                    result_message = getString(R.string.method_not_allowed);
                    return result;
                }

                CXRRequest req = new CXRRequest();
                // The request sends context_fe = movmag as its only parameter.
                req.set("context_fe", "movmag");
                CXRResponse resp = cxr.execute(method_name, req);

                if (resp.isSessionNotFoundOrExpired()) {
                    result = false;
                    result_message = resp.getResultMessage();
                    return result;
                }

                if (resp.isError()) {
                    result = false;
                    result_message = resp.getResultMessage();
                    return result;
                }
                resp.isWarning();

                /*********************
                 *  OPERAZIONI POSITIVE QUI
                 *********************/

                respDefault = resp;

                if (respDefault.getTable("filters") != null) {
                    arrayBlock = new ArrayList<CXRDataBlock>();
                    for (int i = 0; i < respDefault.getTable("filters").getNumRows(); i++) {
                        CXRDataBlock curBlock = respDefault.getTable("filters").getRow(i);
                        arrayBlock.add(curBlock);
                    }
                }
                result = true;

            } catch (Exception e) {
                e.printStackTrace();
                result = false;
                return result;
            }
            return result;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallMovmagDefaultTask = null;
            // The dialog is dismissed before branching, so it closes on success and failure alike.
            MyAppCompatActivity.dismissProgressDialog(pd);
            if (success) {
                Log.d("getDefault success", "OK");

                // The block is created on first use and then holds the default response. onCreate
                // checks this block for the response, and new list adapters receive it.
                if (blockInitialParams == null)
                    blockInitialParams = new CXRDataBlock();
                blockInitialParams.set("resp_movmag_default", respDefault);

                // The empty view's image and text are set only here. Until a default fetch
                // succeeds, they stay as they were.
                image_empty_layout.setImageResource(R.drawable.isplus_movmag_grey);
                text_empty_layout.setText(R.string.label_empty_movmag_list);

                //richiama lista movmag
                if (canShowListMovmag)
                    callListaMovmag(0);

            } else {
                Log.e("getDefault success", "KO");
                // The toast uses the application context rather than mContext. The message is
                // empty when the failure came from an exception.
                ImageToast.makeErrorText(MyApplication.getContext(), result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            // Only the task reference is cleared here. The dialog is dismissed only in
            // onPostExecute.
            mCallMovmagDefaultTask = null;
        }
    }
    //********************************** TASK GETDEFAULT FINE *****************************************
}
