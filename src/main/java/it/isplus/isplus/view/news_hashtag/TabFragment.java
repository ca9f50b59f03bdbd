/*
 * Shows one of four lists: home news, the hashtag list, all news, or the news of one hashtag. The
 * "tab_num" argument picks which one, and each list is fetched a page at a time by calling a named
 * remote function on cxr from an AsyncTask. onCreateView reads the arguments, wires a RecyclerView
 * with an endless-scroll listener and a swipe refresh, then asks callMethodFromTabNum for page 0.
 * Scrolling asks for later pages, and a swipe runs CallRefreshTask, which resets paging and
 * reloads page 0. Each list task builds a CGFiltro filter and a paging window (offset = page ×
 * size) in the background. Its onPostExecute then either replaces the adapter (page 0 or no
 * adapter yet) or appends rows to the current one.
 */
package it.isplus.isplus.view.news_hashtag;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.HashtagListAdapter;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.follownews.FollownewsManager;
import it.isplus.isplus.follownews.NewsListAdapter;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.ProgressBarManager;
import it.isplus.isplus.utility.Util;

/**
 * Takes all of its configuration from the arguments Bundle, because the constructor takes no
 * parameters. TAB_NUM, read from "tab_num", decides which list is loaded for the life of the view.
 */
public class TabFragment extends Fragment {

    private static final String TAG = "TabFragment";

    /**
     * Remote client taken from IsApplication in onCreateView; every background task fetches it
     * again if it is still null before using it.
     */
    private ClacXmlRpcAndroid cxr;
    private IsApplication is;
    private Activity myActivity;
    private ImageView image_empty_layout;
    private TextView text_empty_layout;
    /**
     * News id that CallListaNewsFromHashtagTask excludes through a not_equal condition on
     * field_id; it is set only from the "id_news_to_remove" argument.
     */
    private String mIdNewsToRemove;

    /**
     * Each field holds the running task of one kind so onDestroyView can cancel it; the list tasks
     * set their own field back to null in onPostExecute and onCancelled.
     */
    private CallListaNewsHomeTask mCallListaNewsHomeTask;
    private CallListaHashtagTask mCallListaHashtagTask;
    private CallListaAllNewsTask mCallListaAllNewsTask;
    private CallRefreshTask mCallRefreshTask;
    private CallListaNewsFromHashtagTask mCallListaNewsFromHashtagTask;

    private ProgressBar mListProgress;
    private IsplusRecyclerView recyclerView;
    /**
     * Both adapters are rebuilt when page 0 arrives and are appended to for later pages; which one
     * the RecyclerView holds depends on TAB_NUM.
     */
    private HashtagListAdapter mHashtagListAdapter;
    private NewsListAdapter mNewsListAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Turns scrolling near the end of the list into onLoadMore calls with an increasing page
     * number; CallRefreshTask resets its page count before reloading page 0.
     */
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;

    /**
     * Sent as text through ""+RADIUS_LIST, so the gps_range condition receives the string
     * "100000.0".
     */
    private static final float RADIUS_LIST = 100000.0f; // raggio per il filtro gps_range
    /**
     * Page sizes turn a page index into a row window: home news page 2 asks for offset 20 and 10
     * rows, and hashtag page 2 asks for offset 100 and 50 rows.
     */
    private static final int PAGE_LISTA_NEWS_HOME_SIZE = 10;
    private static final int PAGE_LISTA_HASHTAG_SIZE = 50;
    private static final int PAGE_LISTA_ALL_NEWS_SIZE = 10;
    private static final int PAGE_LISTA_NEWS_FROM_HASHTAG_SIZE = 10;

    /**
     * Read once in onCreateView from cxr.isFunctionAvailable; when a flag is false,
     * callMethodFromTabNum sets the empty-view texts but starts no task.
     */
    private boolean canShowListNews;
    private boolean canShowListAllNews;
    private boolean canShowListHashtag;

    /**
     * Both are filled from FollownewsManager every time CallListaAllNewsTask runs in the
     * background; they are read nowhere else in this class.
     */
    private CXRDataBlock blockFilterPublic;
    private CXRDataBlock respDefault;

    /**
     * Comes from the "block_initial_params" argument. It is passed to every NewsListAdapter, and
     * the hashtag and all-news tasks read their "search_hashtag" and "filtri_all_news" keys from
     * it.
     */
    private CXRDataBlock blockInitialParams;

    /**
     * Falls back to "home" when the argument is missing; it only reaches NewsListAdapter.
     */
    private String activity_calling = "";
    private String mNameHashtagCalling;
    /**
     * Set only when both "last_latitude" and "last_longitude" are present, otherwise both stay
     * 0.0; they are used only when fl_geolocalizza is true.
     */
    private double mLastLatitude;
    private double mLastLongitude;
    private boolean fl_geolocalizza;

    //0 = PAGE_HOME
    //1 = PAGE_HASHTAG_LIST
    //2 = PAGE_ALL_NEWS_LIST
    //3 = PAGE_LISTA_NEWS_FROM_HASHTAG
    private int TAB_NUM;

    /**
     * Android recreates fragments through this no-argument constructor, which is why every setting
     * travels in the arguments Bundle instead.
     */
    public TabFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tabs_news, container, false);

        recyclerView = (IsplusRecyclerView) view.findViewById(R.id.rv_product_list_mov_mag);

        myActivity = getActivity();

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // A swipe starts refresh(); the spinner is stopped in CallRefreshTask.onPostExecute, not
        // here.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The page number given by the listener is passed straight on, so each tab asks for the
        // next window of its own page size.
        mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                Log.d(TAG, "onLoadMore CURRENT PAGE = " + currentPage);
                callMethodFromTabNum(currentPage);
            }
        };

        recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);

        mListProgress = (ProgressBar) view.findViewById(R.id.list_progress);
        LinearLayout ll_empty_layout = (LinearLayout) view.findViewById(R.id.ll_empty_image);
        image_empty_layout  = (ImageView) view.findViewById(R.id.img_empty_image);
        text_empty_layout   = (TextView)  view.findViewById(R.id.txt_empty_image);
        recyclerView.setEmptyView(ll_empty_layout);  // Set Empty screen

        is = IsApplication.getInstance();
        cxr = is.getCXR();

        // These flags only decide whether loading starts; each task checks availability again in
        // the background before it calls the server.
        canShowListNews = cxr.isFunctionAvailable("cxr.follownews.lista");
        canShowListAllNews = cxr.isFunctionAvailable("cxr.follownews.lista.all");
        canShowListHashtag = cxr.isFunctionAvailable("cxr.follownews.hashtag.lista.all");

        // Reset before the optional argument is read, so a missing "fl_geolocalizza" means no
        // gps_range condition.
        fl_geolocalizza = false;

        Bundle args = getArguments();
        // Without "tab_num" the method logs and returns null, skipping the other arguments and the
        // first load; the listeners set above are still in place.
        if (args != null && args.get("tab_num") != null) {
            TAB_NUM = args.getInt("tab_num");
        } else {
            Log.e(TAG, "Errore nel recupero del numero del fragment del tab selezionato");
            return null;
        }

        if (args.get("block_initial_params") != null){
            blockInitialParams = (CXRDataBlock) args.getSerializable("block_initial_params");
        }

        if (args.get("hashtag_name") != null) {
            mNameHashtagCalling = args.getString("hashtag_name");
        }

        if (args.get("id_news_to_remove") != null) {
            mIdNewsToRemove = args.getString("id_news_to_remove");
        }

        if (args.get("fl_geolocalizza") != null) {
            fl_geolocalizza = args.getBoolean("fl_geolocalizza");
        }

        // Both coordinates are required together; a lone latitude or longitude is ignored.
        if (args.get("last_latitude") != null && args.get("last_longitude") != null) {
            mLastLatitude = args.getDouble("last_latitude");
            mLastLongitude = args.getDouble("last_longitude");
        }

        if (args.get("activity_calling") != null) {
            activity_calling = args.getString("activity_calling");
        } else {
            activity_calling = "home";
        }

        // First load: page index 0 makes the task show the progress bar and replace any adapter
        // rather than append.
        callMethodFromTabNum(0);

        return view;
    }

    @Override
    public void onDestroyView() {
        // cancel(true) makes AsyncTask run onCancelled instead of onPostExecute, so a result that
        // arrives after the view is gone does not rebuild the adapter.
        if (mCallListaNewsHomeTask != null) mCallListaNewsHomeTask.cancel(true);
        if (mCallListaHashtagTask != null) mCallListaHashtagTask.cancel(true);
        if (mCallListaAllNewsTask != null) mCallListaAllNewsTask.cancel(true);
        if (mCallRefreshTask != null) mCallRefreshTask.cancel(true);
        if (mCallListaNewsFromHashtagTask != null) mCallListaNewsFromHashtagTask.cancel(true);
        super.onDestroyView();
    }

    /**
     * Maps TAB_NUM 0 to 3 onto its loader and its empty-view icon and text; tab 1 also raises the
     * scroll threshold to 20 items, and any other value does nothing. The empty-view texts are set
     * again on every page request, not only on the first.
     */
    private void callMethodFromTabNum(int currentPage) {
        if (TAB_NUM == 0){
            // Load news home
            image_empty_layout.setImageResource(R.drawable.isplus_news_grey);
            text_empty_layout.setText(R.string.label_empty_news_list);
            if (canShowListNews) callListaNewsHome(currentPage);
        } else if (TAB_NUM == 1) {
            // Load tags list
            mEndlessRecyclerOnScrollListener.setVisibleThreshold(20);
            image_empty_layout.setImageResource(R.drawable.isplus_hashtag_list_grey);
            text_empty_layout.setText(R.string.label_empty_tag_list);
            if (canShowListHashtag) callListaHashtag(currentPage);
        } else if (TAB_NUM == 2) {
            // load all news
            image_empty_layout.setImageResource(R.drawable.isplus_news_grey);
            text_empty_layout.setText(R.string.label_empty_news_list);
            if (canShowListAllNews) callListaAllNews(currentPage);
        } else if (TAB_NUM == 3) {
            // load news from hashtag
            image_empty_layout.setImageResource(R.drawable.isplus_news_grey);
            text_empty_layout.setText(R.string.label_empty_news_list);
            // Tab 3 is gated on canShowListNews because it calls the same remote function,
            // "cxr.follownews.lista", as the home tab.
            if (canShowListNews) callListaNewsFromHashtag(currentPage);
        }
    }

    /**
     * The progress bar is shown only for page 0, so later pages are appended while the current
     * list stays visible. The task is kept in a field so onDestroyView can cancel it.
     */
    public void callListaNewsHome(int currentPage) {
        Log.d("HERE", "callListaNewsHome");
        if (currentPage == 0) ProgressBarManager.showProgress(true, myActivity, recyclerView, mListProgress);
        mCallListaNewsHomeTask = new CallListaNewsHomeTask(getActivity(), "cxr.follownews.lista", currentPage);
        mCallListaNewsHomeTask.execute();
    }

    /**
     * Same pattern as the other loaders, but it builds CallListaHashtagTask with myActivity and
     * asks for 50 rows per page.
     */
    private void callListaHashtag(int currentPage) {
        if (currentPage == 0) ProgressBarManager.showProgress(true, myActivity, recyclerView, mListProgress);
        mCallListaHashtagTask = new CallListaHashtagTask(myActivity, "cxr.follownews.hashtag.lista.all", currentPage);
        mCallListaHashtagTask.execute();
    }

    /**
     * Starts a task only when canShowListNews is also true; callMethodFromTabNum has already
     * checked canShowListAllNews before calling this.
     */
    public void callListaAllNews(int currentPage) {
        Log.d("HERE", "callListaAllNews");
        Log.d("HERE", "current page = " + currentPage);
        if (canShowListNews) {
            if (currentPage == 0) ProgressBarManager.showProgress(true, myActivity, recyclerView, mListProgress);
            mCallListaAllNewsTask = new CallListaAllNewsTask(getActivity(), "cxr.follownews.lista.all", currentPage);
            mCallListaAllNewsTask.execute();
        }
    }

    /**
     * Asks the server to delete its cache list; CallRefreshTask reloads page 0 in onPostExecute
     * whether the deletion succeeded, failed or was skipped.
     */
    public void refresh() {
        Log.d("HERE", "refresh");
        mCallRefreshTask = new CallRefreshTask(getActivity(), "cxr.device.deletecache.list");
        mCallRefreshTask.execute();
    }

    /**
     * Uses the same remote function as the home loader; only the filter built in the task, by
     * hashtag name, differs.
     */
    public void callListaNewsFromHashtag(int currentPage) {
        Log.d("HERE", "callListaNewsFromHashtag");
        if (currentPage == 0) ProgressBarManager.showProgress(true, myActivity, recyclerView, mListProgress);
        mCallListaNewsFromHashtagTask = new CallListaNewsFromHashtagTask(getActivity(), "cxr.follownews.lista", currentPage);
        mCallListaNewsFromHashtagTask.execute();
    }

    /**
     * Task asincrono che carica le news della home
     */
    private class CallListaNewsHomeTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * method_name and currentPage are fixed when the task is built; tableData stays null when
         * the response has no "news_list" table.
         */
        private String method_name;
        private int currentPage;
        private String result_message = "";
        private CXRDataTable tableData;

        CallListaNewsHomeTask(Context context, String method_name, int currentPage) {
            this.method_name = method_name;
            this.currentPage = currentPage;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Fails, with result_message for the toast, when the function is unavailable, the
            // session is missing or expired, or the response is an error. Any exception also
            // fails, with result_message still empty. Warnings are only logged and the table is
            // still used.
            try {
                if(cxr==null){
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }
		        
                Log.d("", method_name);
                Log.d("", cxr.isFunctionAvailable(method_name)+"");
                if(!cxr.isFunctionAvailable(method_name)){
                    Log.e("METHOD_NOT_ALLOWED", "Metodo "+method_name+" non disponibile");
                    // Kept for onPostExecute, which shows it in an error toast on the main thread.
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }
                
                // The filter holds one condition row (field_hashtag_homedefault, operator "is",
                // field "APP") and the formula string "{{ c_0 }}", both sent as written.
                CGFiltro filtro = new CGFiltro(); //Inizializza un oggetto CGFiltro

		        CXRDataBlock block1 = new CXRDataBlock();
		        block1.set("type", "field_hashtag_homedefault");
		        block1.set("operator", "is");
		        block1.set("field", "APP");
		        
		        CXRDataTable mCXRDataTable = new CXRDataTable();
		        mCXRDataTable.addRow(block1);
		        
		        filtro.setTableConditions(mCXRDataTable);
		        
		        filtro.setFormulaConditions("{{ c_0 }}");
		        
		        // Two static rows ask the server to check the image thumbnail and return the image
		        // URL; the all-news and hashtag-news tasks add the same pair.
		        CXRDataTable table_statics = new CXRDataTable();
		        
		        CXRDataBlock block6 = new CXRDataBlock();
		        block6.set("type", "field_img_thumb_blob");
		        block6.set("operator", "check_image_thumb");
		        table_statics.addRow(block6);
		        
		        CXRDataBlock block9 = new CXRDataBlock();
		        block9.set("type", "field_img_url");
		        block9.set("operator", "get_url");
		        table_statics.addRow(block9);
		        
		        filtro.setTableStatics(table_statics);

		        CXRRequest request = new CXRRequest();

		        // Aggiungere sempre campo code_language
		        request.set("code_language", Util.getDeviceLanguage());
		        
		        request.set("filter", filtro);

		        // The window uses the same "news_list" name that is read back from the response;
		        // page 3, for example, requests offset 30 with 10 rows.
		        request.setTablePaging("news_list", (currentPage * PAGE_LISTA_NEWS_HOME_SIZE), PAGE_LISTA_NEWS_HOME_SIZE);
		
		        CXRResponse response = cxr.execute(method_name, request);
		        
                // An expired session is checked before the generic error, but both end the same
                // way: the server's message and a false result.
                if(response.isSessionNotFoundOrExpired()){
                    result_message = response.getResultMessage();
                    return false;
                }else if(response.isError()){
                    result_message = response.getResultMessage();
                    return false;
                }else{
                    if(response.isWarning()){
                        Log.w(TAG, response.getResultMessage()+"");
                    }
                    
                    CXRDataTable cXRDataTable = response.getCXRDataTable("news_list"); //Legge dalla response corrente una CXRDataTable mediante il suo nome etichetta
                    
                    Log.d("Table Data", cXRDataTable+"");
		                
                    // A missing table does not make the task fail: it returns true with tableData
                    // left null.
                    if (cXRDataTable != null) {
                    	tableData = cXRDataTable;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            // Clearing the field first stops onDestroyView from cancelling a task that has already
            // finished. The progress bar is hidden for every page, though only page 0 showed it.
            mCallListaNewsHomeTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);

            if (success) {
                // Page 0 or a RecyclerView without an adapter gets a new adapter; any other page
                // appends to the current one. With 10 rows shown and 10 new ones, rows 10 to 19
                // are reported inserted.
                if (recyclerView.getAdapter() == null || currentPage == 0) {
                    mNewsListAdapter = new NewsListAdapter(getActivity(), blockInitialParams, tableData, activity_calling);
                    recyclerView.setAdapter(mNewsListAdapter);
                } else {
                    mNewsListAdapter = (NewsListAdapter) recyclerView.getAdapter();
                    int start_pos = mNewsListAdapter.getItemCount();

                    mNewsListAdapter.addRowsFromTableData(tableData);
                    // The inserted count is the growth of the adapter, not the row count of the
                    // table, so it matches however many rows addRowsFromTableData actually added.
                    mNewsListAdapter.notifyItemRangeInserted(start_pos, mNewsListAdapter.getItemCount() - start_pos);
                }

            } else {
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(getActivity(), result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute after cancel(true): it drops the partial result and
            // hides the progress bar without touching the adapter.
            mCallListaNewsHomeTask = null;
            tableData = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
        }
    }

    /**
     * Task asincrono che carica l'elenco degli hashtag
     */
    private class CallListaHashtagTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Same shape as the home task, but it reads the "hashtag_list" table.
         */
        private String method_name;
        private int currentPage;
        private String result_message = "";
        private Context mContext;
        private CXRDataTable tableData;

        CallListaHashtagTask(Context context, String method_name, int currentPage) {
            this.mContext = context;
            this.method_name = method_name;
            this.currentPage = currentPage;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if(cxr==null){
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }
		        
                Log.d("", method_name);
                Log.d("", cxr.isFunctionAvailable(method_name)+"");
                if(!cxr.isFunctionAvailable(method_name)){
                    Log.e("METHOD_NOT_ALLOWED", "Metodo "+method_name+" non disponibile");
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }
                
		        CXRRequest request = new CXRRequest();
		
		        CGFiltro filtro = new CGFiltro();
		        
		        CXRDataTable mCXRDataTable = new CXRDataTable();
                
		        CXRDataBlock block1 = new CXRDataBlock();
		        
                // Always asks for hashtags flagged to show in the main list; a second "contains"
                // condition on MAIN is added only when blockInitialParams carries
                // "search_hashtag".
                block1.set("type", "field_fl_show_in_main_list");
		        block1.set("operator", "show");
		        mCXRDataTable.addRow(block1);

                // blockInitialParams must be set for this tab: a null block throws here, and the
                // catch below turns that into a failed load.
                Log.d("******************", "blockInitialParams: " + blockInitialParams.get("search_hashtag"));
                if(blockInitialParams.get("search_hashtag") != null) {
                    CXRDataBlock block3 = new CXRDataBlock();
                    block3.set("type", "MAIN");
                    block3.set("operator", "contains");
                    block3.set("field", blockInitialParams.get("search_hashtag"));
                    mCXRDataTable.addRow(block3);
                }

		        filtro.setTableConditions(mCXRDataTable);
		        
		        request.set("filter", filtro);

                // 50 hashtags per page, so page 1 requests offset 50.
                request.setTablePaging("hashtag_list", (currentPage * PAGE_LISTA_HASHTAG_SIZE), PAGE_LISTA_HASHTAG_SIZE);
		        
                CXRResponse response = cxr.execute(method_name, request);
                if(response.isSessionNotFoundOrExpired()){
                    result_message = response.getResultMessage();
                    return false;
                }else if(response.isError()){
                    result_message = response.getResultMessage();
                    return false;
                }else{
                    if(response.isWarning()){
                        Log.w(TAG, response.getResultMessage()+"");
                    }
                    
                    CXRDataTable cXRDataTable = response.getCXRDataTable("hashtag_list");
		                
                    if (cXRDataTable != null) {
                    	tableData = cXRDataTable;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            mCallListaHashtagTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);

            if (success) {
                // Unlike the news tasks, a later page appends only when tableData is non-null, and
                // it reports tableData.getNumRows() items inserted starting at the previous item
                // count.
                if (recyclerView.getAdapter() == null || currentPage == 0) {
                    mHashtagListAdapter = new HashtagListAdapter(getActivity(), tableData);
                    recyclerView.setAdapter(mHashtagListAdapter);
                } else if (tableData != null) {
                    mHashtagListAdapter = (HashtagListAdapter) recyclerView.getAdapter();
                    int start_pos = mHashtagListAdapter.getItemCount();

                    mHashtagListAdapter.addRowsFromTableData(tableData);
                    mHashtagListAdapter.notifyItemRangeInserted(start_pos, tableData.getNumRows());
                }

            } else {
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(getActivity(), result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            // Clears the field and the partial table and hides the progress bar, leaving the
            // current adapter as it is.
            mCallListaHashtagTask = null;
            tableData = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
        }
    }

    /**
     * Task asincrono che carica l'elenco di tutte le news
     */
    private class CallListaAllNewsTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Same shape as the other list tasks; the filter is not built here but chosen from blocks
         * held by FollownewsManager or blockInitialParams.
         */
        private String method_name;
        private int currentPage;
        private String result_message = "";
        private Context mContext;
        private CXRDataTable tableData;

        CallListaAllNewsTask(Context context, String method_name, int currentPage) {
            this.mContext = context;
            this.method_name = method_name;
            this.currentPage = currentPage;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if(cxr==null){
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }
		        
                Log.d("", method_name);
                Log.d("", cxr.isFunctionAvailable(method_name)+"");
                if(!cxr.isFunctionAvailable(method_name)){
                    Log.e("METHOD_NOT_ALLOWED", "Metodo "+method_name+" non disponibile");
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }
                
        		CXRRequest request = new CXRRequest();

                // Aggiungere sempre campo code_language
                request.set("code_language", Util.getDeviceLanguage());

        		CGFiltro filtro = new CGFiltro(); //Inizializza un oggetto CGFiltro

                // Both values are read again on every run, so changes in FollownewsManager apply
                // to the next page or refresh.
                respDefault = FollownewsManager.getInstance().getRespDefault();
                blockFilterPublic = FollownewsManager.getInstance().getFilterPublic();

                // Logged in: use "filtri_all_news" from blockInitialParams when respDefault exists
                // and that key is set, otherwise the public filter if there is one. A guest gets
                // the first row of respDefault's "filters" table whose filter_for_public is true.
                // With no match the filter stays as newly built.
                if(cxr.isLoggedIn()) {
                    if(respDefault != null && blockInitialParams.get("filtri_all_news") != null) {
                        filtro.setDataBlock(blockInitialParams.getCXRDataBlock("filtri_all_news"));
                    } else if(blockFilterPublic != null) {
                        filtro.setDataBlock(blockFilterPublic);
                    }
                } else {
                    if(respDefault != null) {
                        // guest
                        for(int i = 0; i < respDefault.getCXRDataTable("filters").getNumRows(); i++) {
                            CXRDataBlock mFilter = respDefault.getCXRDataTable("filters").getRow(i);

                            if (mFilter.getBoolean("filter_for_public") != null && mFilter.getBoolean("filter_for_public")) {
                                filtro.setDataBlock(mFilter);
                                break;
                            }
                        }
                    }
                }

        		// Appends the two static rows to whatever statics the chosen filter already
        		// carries, instead of starting a new table as the other tasks do.
        		CXRDataTable table_statics = filtro.getTableStatics();
		        
        		CXRDataBlock block6 = new CXRDataBlock();
		        block6.set("type", "field_img_thumb_blob");
		        block6.set("operator", "check_image_thumb");
		        table_statics.addRow(block6);
		        
		        CXRDataBlock block9 = new CXRDataBlock();
		        block9.set("type", "field_img_url");
		        block9.set("operator", "get_url");
		        table_statics.addRow(block9);
		        
		        filtro.setTableStatics(table_statics);
		        
        		request.set("filter", filtro);

                // 10 rows per page on the "news_list" table, the same name read back below.
                request.setTablePaging("news_list", (currentPage * PAGE_LISTA_ALL_NEWS_SIZE), PAGE_LISTA_ALL_NEWS_SIZE);
        	    
                CXRResponse response = cxr.execute(method_name, request);
                if(response.isSessionNotFoundOrExpired()){
                    result_message = response.getResultMessage();
                    return false;
                }else if(response.isError()){
                    result_message = response.getResultMessage();
                    return false;
                }else{
                    if(response.isWarning()){
                        Log.w(TAG, response.getResultMessage()+"");
                    }
                    
                    CXRDataTable cXRDataTable = response.getCXRDataTable("news_list");
                    
                    Log.d("Table Data", cXRDataTable+"");
		                
                    if (cXRDataTable != null) {
                    	tableData = cXRDataTable;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            // Clears the field, then either replaces or extends the adapter just as the home task
            // does.
            mCallListaAllNewsTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);

            if (success) {
                if (recyclerView.getAdapter() == null || currentPage == 0) {
                    mNewsListAdapter = new NewsListAdapter(getActivity(), blockInitialParams, tableData, activity_calling);
                    recyclerView.setAdapter(mNewsListAdapter);
                } else {
                    mNewsListAdapter = (NewsListAdapter) recyclerView.getAdapter();
                    int start_pos = mNewsListAdapter.getItemCount();

                    mNewsListAdapter.addRowsFromTableData(tableData);
                    mNewsListAdapter.notifyItemRangeInserted(start_pos, mNewsListAdapter.getItemCount() - start_pos);
                }

            } else {
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(getActivity(), result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            // Drops the partial table and hides the progress bar; the adapter is left unchanged.
            mCallListaAllNewsTask = null;
            tableData = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
        }
    }

    /**
     * Task asincrono che svuota la cache lato server e ricarica la lista del tab
     */
    private class CallRefreshTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Taken from the activity's application in the constructor; if the cast fails, myApp stays
         * null and the wait between refreshes is not enforced.
         */
        private MyApplication myApp;
        private String method_name;
        private String result_message = "";

        CallRefreshTask(Context context, String method_name) {
            this.method_name = method_name;
            try {
                myApp = (MyApplication) getActivity().getApplication();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Calls the cache-deletion function only when myApp is null or its refresh wait has
            // expired. Otherwise it logs and returns false without contacting the server.
            try {
                if(cxr==null){
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                // Controlla che sia passato un certo tempo tra due refresh dell'APPLICAZIONE
                if(myApp == null || myApp.isWaiterRefreshWaitingExpired()) {
                    Log.d("", method_name);
                    Log.d("", cxr.isFunctionAvailable(method_name)+"");
                    if(!cxr.isFunctionAvailable(method_name)){
                        Log.e("METHOD_NOT_ALLOWED", "Metodo "+method_name+" non disponibile");
                        result_message = getString(R.string.method_not_allowed);
                        return false;
                    }

                    // The cache deletion sends an empty request; only the function name tells the
                    // server what to do.
                    CXRRequest request = new CXRRequest();

                    CXRResponse response = cxr.execute(method_name, request);
                    if(response.isSessionNotFoundOrExpired()){
                        result_message = response.getResultMessage();
                        return false;
                    }else if(response.isError()){
                        result_message = response.getResultMessage();
                        return false;
                    }else{
                        if(response.isWarning()){
                            Log.w(TAG, response.getResultMessage()+"");
                        }
                    }
                } else {
                    Log.w("Wait", "Tempo di refresh non ancora passato");
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            mCallListaNewsHomeTask = null;

            // The application refresh timer restarts only after a successful call, so a skipped or
            // failed refresh does not extend the wait.
            if (success) {
                // Se l'azione è andata a buon fine faccio ripartire il timer di refresh dell'APPLICAZIONE
                if(myApp != null) {
                    myApp.restartWaiterRefresh();
                }
            }else{
                Log.e(method_name, result_message);
            }

            // reset the listener of pagination
            mEndlessRecyclerOnScrollListener.resetPageAndTotal();

            // call again the method from current tab
            callMethodFromTabNum(0);

            // Runs after the page 0 reload has been started, not finished, so the swipe spinner
            // stops while the list task shows its own progress bar.
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        protected void onCancelled() {
            // Called only when onDestroyView cancels the task, so no reload is started for a view
            // that is going away.
            mCallRefreshTask = null;
        }
        
    }

    /**
     * Loads the news tagged with mNameHashtagCalling, a page at a time, through the same remote
     * function as the home list. An optional exclusion of one news id and an optional gps range
     * around the last known position narrow the results.
     */
    private class CallListaNewsFromHashtagTask extends AsyncTask<Void, Void, Boolean> {

    	private String method_name;
        private int currentPage;
    	private String result_message = "";
        private CXRDataTable tableData;

        CallListaNewsFromHashtagTask(Context context, String method_name, int currentPage) {
            this.method_name = method_name;
            this.currentPage = currentPage;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if(cxr==null){
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }
		        
                Log.d("", method_name);
                Log.d("", cxr.isFunctionAvailable(method_name)+"");
                if(!cxr.isFunctionAvailable(method_name)){
                    Log.e("METHOD_NOT_ALLOWED", "Metodo "+method_name+" non disponibile");
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }
                
                CGFiltro filtro = new CGFiltro(); //Inizializza un oggetto CGFiltro

                CXRDataTable mCXRDataTable = new CXRDataTable();

                // Always filters by exact hashtag name; when mNameHashtagCalling is null, the
                // condition is sent with a null field.
                CXRDataBlock block1 = new CXRDataBlock();
                block1.set("type", "field_hashtag_name");
                block1.set("operator", "equal");
                block1.set("field", mNameHashtagCalling);
                mCXRDataTable.addRow(block1);

                // un elenco di news in cui non devo mostrare la news con id = ...
                if (!SM.isEmpty(mIdNewsToRemove)) {
                    // Added only when SM.isEmpty(mIdNewsToRemove) is false, so the list can leave
                    // out one given news id.
                    CXRDataBlock block3 = new CXRDataBlock();
                    block3.set("type", "field_id");
                    block3.set("operator", "not_equal");
                    block3.set("field", mIdNewsToRemove);
                    mCXRDataTable.addRow(block3);
                }

                // The coordinates go in as doubles and the radius as the string "100000.0", all on
                // one field_indirizzo row with operator gps_range.
                if (fl_geolocalizza) {
                    CXRDataBlock block5 = new CXRDataBlock();
                    block5.set("type", "field_indirizzo");
                    block5.set("operator", "gps_range");
                    block5.set("field", mLastLatitude);
                    block5.set("field2", mLastLongitude);
                    block5.set("field3", ""+RADIUS_LIST);
                    mCXRDataTable.addRow(block5);
                }

                filtro.setTableConditions(mCXRDataTable);

                CXRDataTable table_statics = new CXRDataTable();

                CXRDataBlock block6 = new CXRDataBlock();
                block6.set("type", "field_img_thumb_blob");
                block6.set("operator", "check_image_thumb");
                table_statics.addRow(block6);

                CXRDataBlock block9 = new CXRDataBlock();
                block9.set("type", "field_img_url");
                block9.set("operator", "get_url");
                table_statics.addRow(block9);

                filtro.setTableStatics(table_statics);

                CXRRequest request = new CXRRequest();

                // Aggiungere sempre campo code_language
                request.set("code_language", Util.getDeviceLanguage());

                request.set("filter", filtro);

                // 10 rows per page, so page 2 requests offset 20 on "news_list".
                request.setTablePaging("news_list", (currentPage * PAGE_LISTA_NEWS_FROM_HASHTAG_SIZE), PAGE_LISTA_NEWS_FROM_HASHTAG_SIZE);
		
                CXRResponse response = cxr.execute(method_name, request);
                
                if(response.isSessionNotFoundOrExpired()){
                    result_message = response.getResultMessage();
                    return false;
                }else if(response.isError()){
                    result_message = response.getResultMessage();
                    return false;
                }else{
                    if(response.isWarning()){
                        Log.w(TAG, response.getResultMessage()+"");
                    }
                    
                    // A missing table leaves tableData null while the task still returns true.
                    CXRDataTable cXRDataTable = response.getCXRDataTable("news_list"); //Legge dalla response corrente una CXRDataTable mediante il suo nome etichetta
                    
                    Log.d("Table Data", cXRDataTable+"");

                    if (cXRDataTable != null) {
                        tableData = cXRDataTable;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            // Clears the field, hides the progress bar, then replaces the adapter on page 0 or
            // appends to it on later pages, as the home task does.
            mCallListaNewsFromHashtagTask = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);

            if (success) {
                if (recyclerView.getAdapter() == null || currentPage == 0) {
                    mNewsListAdapter = new NewsListAdapter(getActivity(), blockInitialParams, tableData, activity_calling);
                    recyclerView.setAdapter(mNewsListAdapter);
                } else {
                    mNewsListAdapter = (NewsListAdapter) recyclerView.getAdapter();
                    int start_pos = mNewsListAdapter.getItemCount();

                    mNewsListAdapter.addRowsFromTableData(tableData);
                    mNewsListAdapter.notifyItemRangeInserted(start_pos, mNewsListAdapter.getItemCount() - start_pos);
                }
            }else{
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(getActivity(), result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            // Drops the partial result and hides the progress bar without touching the adapter.
            mCallListaNewsFromHashtagTask = null;
            tableData = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
        }
        
    }

}
