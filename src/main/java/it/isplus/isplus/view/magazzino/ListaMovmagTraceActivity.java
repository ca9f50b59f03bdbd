/*
 * Shows a paged list of warehouse movement traces for one tracing mode, loading it from a remote
 * function service through background tasks. Start parameters arrive in the launching intent or in
 * saved state under "params", and they set the mode, the title and context_fe. onCreate then
 * either fetches defaults with the getdefault task, which in turn loads page 0, or loads page 0 at
 * once when the defaults were passed in. Scrolling loads further pages, and swipe-to-refresh or an
 * OK result from a child screen runs a cache-delete task that resets paging and reloads page 0.
 * The tasks share the mode, the params block, the defaults and the list views through the
 * activity's fields.
 */
package it.isplus.isplus.view.magazzino;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import it.isplus.isplus.adapters.MovmagTraceListAdapter;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.ProgressBarManager;

/**
 * Builds on the drawer activity base; cxr, drawer, toolbar, toggle and TAG are used here but
 * declared outside this class.
 */
public class ListaMovmagTraceActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * Kept so the inner tasks can pass the activity to ProgressBarManager.
     */
    private Activity myActivity;
    /**
     * Request codes for child screens; onActivityResult treats both alike and reloads on
     * RESULT_OK.
     */
    public static final int MOVMAG_TRACE_VIEW_REQUEST = 1;
    public static final int MOVMAG_TRACE_MOD_REQUEST = 2;
    private IsplusRecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ProgressBar mListProgress;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    private CallRefreshTask mCallRefreshTask;
    private CallListaMovmagTraceTask mCallListaMovmagTraceTask;
    private CallMovmagTraceDefaultTask mCallMovmagTraceDefaultTask;
    /**
     * The tracing mode is ENTRATA unless the params carry mod_tracciamento; it decides the title,
     * context_fe and the type sent with each list request.
     */
    private ModTracciamento mod = ModTracciamento.ENTRATA;
    /**
     * Sent as context_fe by the default-values request; it stays empty when the params carry no
     * mode.
     */
    private String context_fe = "";
    /**
     * The getdefault response, either taken from the params under resp_movmag_trace_default or set
     * by CallMovmagTraceDefaultTask; in onCreate, whether it is null decides if that request runs.
     */
    private CXRDataBlock respDefault;

    //Views empty
    private ImageView image_empty_layout;
    private TextView text_empty_layout;

    /**
     * Whether the service offers the list function; read once in onCreate and checked again before
     * the list load that follows the defaults.
     */
    private boolean canShowListMovmagTrace;

    /**
     * The parameters the screen was started with; saved and restored under "params", given to the
     * list adapter and forwarded to the edit screen. A new block is created here when the defaults
     * arrive and no params exist.
     */
    private CXRDataBlock blockInitialParams;

    /**
     * Tracing modes; each one maps to its own title, context_fe value and list request type.
     */
    public enum ModTracciamento {
        ENTRATA,
        VERSAMENTO,
        PRELIEVO,
        USCITA,
        INTERNA
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_lista_movmag_trace;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // Both checks ask the service which functions it offers; without getdefault, onCreate
        // starts no load at all.
        boolean canShowDefaultMovmagTrace = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.getdefault");
        canShowListMovmagTrace = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.trace.lista");

        recyclerView = (IsplusRecyclerView) findViewById(R.id.rv_product_list_mov_mag);
        mListProgress = (ProgressBar) findViewById(R.id.list_progress);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);

        // current_page comes from the listener, and each call starts a list task for that page;
        // the listener's counters are reset before page 0 is reloaded on refresh.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                Log.d(TAG, "onLoadMore CURRENT PAGE = " + current_page);
                callListaMovmagTrace(current_page);
            }
        };
        recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        //view empty trovate
        LinearLayout ll_empty_layout = (LinearLayout) findViewById(R.id.ll_empty_image);
        image_empty_layout = (ImageView) findViewById(R.id.img_empty_image);
        text_empty_layout = (TextView) findViewById(R.id.txt_empty_image);

        // The recycler view uses this layout as its empty view; its image and text are filled in
        // once the defaults load.
        recyclerView.setEmptyView(ll_empty_layout);

        // On a fresh start the params come from the intent extras, and on recreation from the
        // saved bundle under the key written in onSaveInstanceState; a failed lookup or cast only
        // prints the stack trace and leaves them null.
        if (blockInitialParams == null) {
            if (savedInstanceState == null) {
                try {
                    Bundle extras = getIntent().getExtras();
                    Log.d("1 - bundle", "" + extras);
                    if (extras != null) {
                        blockInitialParams = (CXRDataBlock) extras.get("params");
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                }
            } else {
                try {
                    blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        } else {
            Log.d("blockInitialParams", "" + blockInitialParams);
        }

        if (blockInitialParams != null) {
            // Because onSaveInstanceState stores this block, carrying the defaults inside the
            // params lets a recreated screen skip the getdefault request.
            if (blockInitialParams.get("resp_movmag_trace_default") != null) {
                respDefault = blockInitialParams.getCXRDataBlock("resp_movmag_trace_default");
            }
            if (blockInitialParams.get("mod_tracciamento") != null) {
                // The stored value is cast straight to the enum, so it must have been put in as a
                // ModTracciamento; each case sets the bar title only when an action bar exists.
                mod = (ModTracciamento) blockInitialParams.get("mod_tracciamento");
                switch (mod) {
                    case ENTRATA:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle("Tracciamento entrata");
                        }
                        context_fe = "movmag_trace_entrata";
                        break;
                    case VERSAMENTO:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle("Tracciamento versamento");
                        }
                        context_fe = "movmag_trace_versamento";
                        break;
                    case PRELIEVO:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle("Tracciamento prelievo");
                        }
                        context_fe = "movmag_trace_prelievo";
                        break;
                    case USCITA:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle("Tracciamento uscita");
                        }
                        context_fe = "movmag_trace_uscita";
                        break;
                    case INTERNA:
                        if (getSupportActionBar() != null) {
                            getSupportActionBar().setTitle("Tracciamento interna");
                        }
                        context_fe = "movmag_trace_entrata";
                        break;
                }
            }
        }

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When params exist, the same block is reused and not copied, so activity_from is
                // also written into blockInitialParams; otherwise a new block carries only that
                // key.
                CXRDataBlock blockParams = new CXRDataBlock();
                if (blockInitialParams != null) {
                    blockParams = blockInitialParams;
                }
                blockParams.set("activity_from", "lista_movmag_trace");
                Intent i = new Intent(getApplicationContext(), MovmagTraceModActivity.class);
                i.putExtra("params", blockParams);
                // The result comes back with MOVMAG_TRACE_MOD_REQUEST, and a new trace reloads
                // the list.
                startActivityForResult(i, ListaMovmagTraceActivity.MOVMAG_TRACE_MOD_REQUEST);
            }
        });

        // When the defaults were already carried in the params, no request is made here and the
        // list is loaded at once.
        if (canShowDefaultMovmagTrace) {
            Log.d("respDefault", "" + respDefault);
            if (respDefault == null) {
                // On success the defaults task loads page 0 itself, so no list call is made here.
                callMovmagTraceGetDefault();
            } else if (canShowListMovmagTrace) {
                callListaMovmagTrace(0);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ListaMovmagTraceActivity.MOVMAG_TRACE_VIEW_REQUEST:
            case ListaMovmagTraceActivity.MOVMAG_TRACE_MOD_REQUEST:
                if (resultCode == Activity.RESULT_OK) {

                    boolean refresh = data.getBooleanExtra("refresh", true);
                    Log.d("refresh", "" + refresh);
                    if (refresh) {
                        refresh();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only the params block is kept; the list is fetched again after recreation.
        savedInstanceState.putSerializable("params", blockInitialParams);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("savedInstanceState", "" + savedInstanceState);
    }

    /**
     * Runs the defaults request on a background thread; its result feeds both the empty view and
     * the first list load.
     */
    public void callMovmagTraceGetDefault() {
        mCallMovmagTraceDefaultTask = new CallMovmagTraceDefaultTask(this, "com.britevo.clacgest.movmag.trace.getdefault");
        mCallMovmagTraceDefaultTask.execute((Void) null);
    }

    private void callListaMovmagTrace(int current_page) {
        // Only the first page shows the full progress view; later pages load behind the list while
        // the user scrolls.
        if (current_page == 0) {
            ProgressBarManager.showProgress(true, myActivity, recyclerView, mListProgress);
        }
        mCallListaMovmagTraceTask = new CallListaMovmagTraceTask(this, "com.britevo.clacgest.movmag.trace.lista", current_page);
        mCallListaMovmagTraceTask.execute((Void) null);
    }

    /**
     * Starts the cache-delete task; whatever that task returns, its completion resets paging and
     * reloads page 0.
     */
    public void refresh() {
        mCallRefreshTask = new CallRefreshTask(this, "cxr.device.deletecache.list");
        mCallRefreshTask.execute((Void) null);
    }

    /**
     * Asks the service to drop its cached list data, throttled by the application's refresh
     * waiter.
     */
    private class CallRefreshTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext = null;
        private String method_name = null;
        private MyApplication myApp;

        CallRefreshTask(Context mContext, String method_name) {
            this.mContext = mContext;
            this.method_name = method_name;
            try {
                // If the context is not an activity with a MyApplication, the cast fails, myApp
                // stays null and the throttle check is skipped.
                myApp = (MyApplication) ((Activity) this.mContext).getApplication();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean success = false;
            try {
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                // While the waiter has not expired, no request is sent and false is returned; the
                // list still reloads in onPostExecute.
                if (myApp != null && !myApp.isWaiterRefreshWaitingExpired()) {
                    Log.w("Wait", "Tempo di refresh non ancora passato");
                    return false;
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (cxr.isFunctionAvailable(method_name)) {
                    CXRRequest req = new CXRRequest();
                    CXRResponse res = cxr.execute(method_name, req);
                    // A missing or expired session counts as a failure, the same as any error
                    // response.
                    if (res.isSessionNotFoundOrExpired() || res.isError()) {
                        success = false;
                    } else {
                        success = true;
                    }
                } else {
                    success = false;
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                }
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mCallRefreshTask = null;
            // The waiter restarts only after a successful delete, so a skipped or failed call does
            // not push back the next one.
            if (success && myApp != null) {
                myApp.restartWaiterRefresh();
            }
            //refresh list
            mEndlessRecyclerOnScrollListener.resetPageAndTotal();
            callListaMovmagTrace(0);
            // Clears the swipe spinner whether or not the delete succeeded.
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        protected void onCancelled() {
            mCallRefreshTask = null;
        }
    }

    /**
     * Fetches one page of traces for the current mode, then either replaces the adapter for page 0
     * or appends rows for later pages.
     */
    private class CallListaMovmagTraceTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext = null;
        private String method_name = null;
        private int currentPage;
        private String result_message = "";
        private CXRDataTable tableData;

        CallListaMovmagTraceTask(Context mContext, String method_name, int currentPage) {
            this.mContext = mContext;
            this.method_name = method_name;
            this.currentPage = currentPage;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean success = false;
            try {
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (cxr.isFunctionAvailable(method_name)) {
                    CXRRequest req = new CXRRequest();
                    // The paging arguments are currentPage * 30 and 30: page 0 passes 0 and 30,
                    // and page 2 passes 60 and 30.
                    req.setTablePaging("lista_movmag_trace", currentPage * 30, 30);
                    // The type sent is the name of the current enum constant, one value per case.
                    switch (mod) {
                        case ENTRATA:
                            req.set("type", "ENTRATA");
                            break;
                        case VERSAMENTO:
                            req.set("type", "VERSAMENTO");
                            break;
                        case PRELIEVO:
                            req.set("type", "PRELIEVO");
                            break;
                        case USCITA:
                            req.set("type", "USCITA");
                            break;
                        case INTERNA:
                            req.set("type", "INTERNA");
                            break;
                    }

                    CXRResponse res = cxr.execute(method_name, req);
                    if (res.isSessionNotFoundOrExpired() || res.isError()) {
                        // The service's message is kept for the error toast; after an exception
                        // result_message stays empty and the toast shows no text.
                        result_message = res.getResultMessage();
                        success = false;
                    } else {
                        success = true;
                        CXRDataTable tableResult = res.getCXRDataTable("lista_movmag_trace");
                        // With no table in the response, tableData stays null; page 0 still hands
                        // it to the adapter, later pages append nothing.
                        if (tableResult != null) {
                            tableData = tableResult;
                        }
                    }
                } else {
                    success = false;
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getString(R.string.method_not_allowed);
                }
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mCallListaMovmagTraceTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
            if (success) {
                // Rows are appended only when an adapter exists and this is not page 0; page 0, or
                // any page that arrives before an adapter exists, builds a new adapter from this
                // result.
                if ((recyclerView.getAdapter() != null) && (currentPage != 0)) {
                    MovmagTraceListAdapter adapter = (MovmagTraceListAdapter) recyclerView.getAdapter();
                    // The count before appending is where the inserted range starts: with 30 rows
                    // shown and 30 new ones, items 30 to 59 are announced.
                    int old_size = adapter.getItemCount();
                    if (tableData != null) {
                        adapter.addRowsFromTableData(tableData);
                        adapter.notifyItemRangeInserted(old_size, tableData.getNumRows());
                    }
                } else {
                    // The params go into the constructor and, when non-null, are set again through
                    // the setter.
                    MovmagTraceListAdapter mAdapter = new MovmagTraceListAdapter(mContext, tableData, blockInitialParams);
                    if (blockInitialParams != null) {
                        mAdapter.setBlockInitialParams(blockInitialParams);
                    }
                    recyclerView.setAdapter(mAdapter);
                }
            } else {
                Log.e(method_name, result_message);
                ImageToast toast = ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG);
                toast.show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallListaMovmagTraceTask = null;
            // Clearing tableData and hiding the progress view keeps a cancelled first page from
            // leaving the spinner on screen.
            tableData = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
        }
    }

    /**
     * Fetches default values for the current context_fe behind a modal progress dialog, then
     * stores them and loads page 0.
     */
    private class CallMovmagTraceDefaultTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext = null;
        private String method_name = null;
        private String result_message = "";
        private ProgressDialog pd;

        CallMovmagTraceDefaultTask(Context mContext, String method_name) {
            this.mContext = mContext;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled by the user, so the screen waits until onPostExecute
            // dismisses it.
            pd = new ProgressDialog(mContext);
            pd.setTitle(R.string.waiting_title);
            pd.setMessage(getString(R.string.loading));
            pd.setCancelable(false);//non deve essere annullato
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean success = false;
            try {
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (cxr.isFunctionAvailable(method_name)) {
                    CXRRequest req = new CXRRequest();
                    // context_fe comes from the field that onCreate set from the mode; it is empty
                    // when no mode was given.
                    req.set("context_fe", context_fe);
                    CXRResponse res = cxr.execute(method_name, req);
                    if (res.isSessionNotFoundOrExpired() || res.isError()) {
                        result_message = res.getResultMessage();
                        success = false;
                    } else {
                        success = true;
                        // The response object itself is kept as the defaults block.
                        respDefault = res;
                    }
                } else {
                    Log.e("METHOD_NOT_ALLOWED", method_name);
                    result_message = getString(R.string.method_not_allowed);
                    success = false;
                }
            } catch (Exception e) {
                success = false;
                e.printStackTrace();
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            mCallMovmagTraceDefaultTask = null;
            MyAppCompatActivity.dismissProgressDialog(pd);
            if (success) {
                Log.d("getDefault success", "OK");
                // Storing the defaults in the params lets onSaveInstanceState keep them, and the
                // list adapter gets them too.
                if (blockInitialParams == null) {
                    blockInitialParams = new CXRDataBlock();
                }
                blockInitialParams.set("resp_movmag_trace_default", respDefault);
                // The empty view's image and text are set only after the defaults load; on failure
                // the layout keeps whatever it already shows.
                image_empty_layout.setImageResource(R.drawable.isplus_trace_gray);
                text_empty_layout.setText(R.string.label_empty_trace_list);
                // Without the list function the screen stops at the defaults; on failure, below,
                // only an error toast appears and no list is loaded.
                if (canShowListMovmagTrace){
                    callListaMovmagTrace(0);
                }
            } else {
                Log.e("getDefault success", "KO");
                ImageToast toast = ImageToast.makeErrorText(MyApplication.getContext(), result_message, Toast.LENGTH_LONG);
                toast.show();
            }

        }

        @Override
        protected void onCancelled() {
            mCallMovmagTraceDefaultTask = null;
        }
    }

}
