/*
 * Loads the followNEWS defaults in a background task, stores them and the public filter in the
 * FollownewsManager singleton, and then builds the three tabs. onCreate restores the params block
 * from saved state or from the intent, so it is never null afterwards. It then wires the drawer
 * toggle and the add button, shows the progress bar and starts CallDefaultTask. When the task
 * ends, onPostExecute hides the progress bar, shows an error toast on failure and builds the view
 * pager unless the activity is finishing. Every tab fragment receives the same params block, its
 * tab number and "home" as the calling activity.
 */
package it.isplus.isplus.view.news_hashtag;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import java.util.HashMap;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.TabsNewsAdapter;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.follownews.FollownewsManager;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.Util;

/**
 * Home di followNEWS: carica i default (cxr.follownews.getdefault) nel FollownewsManager e mostra
 * tre tab: notizie della home, elenco degli hashtag, tutte le notizie.
 * I "params" ricevuti (es. search_hashtag, filtri_all_news) passano ai tab come block_initial_params.
 */
public class FollownewsHomeActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * Log tag used when the defaults reply carries a warning.
     */
    private static final String TAG = "FollownewsHomeActivity";

    private static final String METHOD_DEFAULT = "cxr.follownews.getdefault";
    /**
     * Only passed, with the add button, to the call that sets the button's visibility; nothing is
     * sent with it here.
     */
    private static final String METHOD_INSERT = "cxr.follownews.insert";

    //0 = PAGE_HOME
    //1 = PAGE_HASHTAG_LIST
    //2 = PAGE_ALL_NEWS_LIST
    private static final int[] TABS = {0, 1, 2};
    /**
     * Parallel to TABS: entry i titles tab i, so both arrays must keep the same length.
     */
    private static final int[] TAB_TITLES = {R.string.label_tab_home_news, R.string.label_tab_hashtag_news, R.string.label_tab_all_news};

    /**
     * Saved in onSaveInstanceState, so a recreated activity reuses the block it first received.
     */
    private CXRDataBlock blockInitialParams;

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ProgressBar mProgress;
    private FloatingActionButton mFab;
    private TabsNewsAdapter mTabsNewsAdapter;
    /**
     * Set back to null when the task finishes or is cancelled.
     */
    private CallDefaultTask mCallDefaultTask;

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_follownews_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toggle ties the drawer to the toolbar's home button; syncState sets the indicator to
        // the drawer's current state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // A failed cast or read is only printed; the null check below then falls back to an empty
        // block.
        try {
            // A fresh start reads the intent, while a recreation reads the copy stored by
            // onSaveInstanceState.
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    blockInitialParams = (CXRDataBlock) extras.get("params");
                }
            } else {
                blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (blockInitialParams == null) {
            blockInitialParams = new CXRDataBlock();
        }

        mViewPager = (ViewPager) findViewById(R.id.viewpager_news);
        mTabLayout = (TabLayout) findViewById(R.id.tabs_news);
        mProgress = (ProgressBar) findViewById(R.id.home_news_progress);

        mFab = (FloatingActionButton) findViewById(R.id.fab);
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new map holding the same entries, so adding activity_from does not change the
                // block the tabs share.
                CXRDataBlock block_to_call_activity = new CXRDataBlock(new HashMap<>(blockInitialParams.getHashMap()));
                block_to_call_activity.set("activity_from", "home");

                Intent i = new Intent(FollownewsHomeActivity.this, NewsModActivity.class);
                i.putExtra("params", block_to_call_activity);
                startActivity(i);
            }
        });
        is.setViewVisibilityFromMethod(mFab, METHOD_INSERT);

        // Stays visible until the task finishes or is cancelled.
        mProgress.setVisibility(View.VISIBLE);
        mCallDefaultTask = new CallDefaultTask(METHOD_DEFAULT);
        mCallDefaultTask.execute();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stored before the super call, so a recreated activity finds it under the same "params"
        // key that onCreate reads.
        savedInstanceState.putSerializable("params", blockInitialParams);
        super.onSaveInstanceState(savedInstanceState);
    }

    private void setupViewPager() {
        // Each call makes a new adapter and three new fragments; it runs once, when the defaults
        // task completes.
        mTabsNewsAdapter = new TabsNewsAdapter(getSupportFragmentManager());

        for (int i = 0; i < TABS.length; i++) {
            TabFragment tabFragment = new TabFragment();

            Bundle bundle = new Bundle();
            // Tab numbers 0, 1 and 2 select home news, the hashtag list and all news.
            bundle.putInt("tab_num", TABS[i]);
            // All three tabs receive the same block object, not copies.
            bundle.putSerializable("block_initial_params", blockInitialParams);
            bundle.putString("activity_calling", "home");
            tabFragment.setArguments(bundle);

            mTabsNewsAdapter.addFrag(tabFragment, getString(TAB_TITLES[i]));
        }

        // A limit of 2, one less than the tab count, keeps all three tabs alive when moving
        // between them.
        mViewPager.setOffscreenPageLimit(TABS.length - 1);
        mViewPager.setAdapter(mTabsNewsAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Task asincrono che carica i default di followNEWS (layout delle card, hashtag, filtri)
     */
    private class CallDefaultTask extends AsyncTask<Void, Void, Boolean> {

        private String method_name;
        private String result_message = "";

        CallDefaultTask(String method_name) {
            this.method_name = method_name;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The client field is filled from the application on first use, when it is still
                // unset.
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                // An unavailable method fails the task with a localized message, and no request is
                // sent.
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }

                CXRRequest request = new CXRRequest();
                // Aggiungere sempre campo code_language
                request.set("code_language", Util.getDeviceLanguage());

                CXRResponse response = cxr.execute(method_name, request);
                // An expired session and an error both fail with the server's message; a warning
                // is only logged and the defaults are still stored.
                if (response.isSessionNotFoundOrExpired() || response.isError()) {
                    result_message = response.getResultMessage();
                    return false;
                }
                if (response.isWarning()) {
                    Log.w(TAG, response.getResultMessage() + "");
                }

                // The whole response is stored before the filters are scanned, so it is kept even
                // when no public filter exists.
                FollownewsManager.getInstance().setRespDefault(response);

                // Filtro pubblico: quello marcato filter_for_public tra i filtri dei default
                CXRDataBlock filterPublic = null;
                // The first row whose filter_for_public is true wins; a missing flag counts as
                // false, and with no table or no match null is stored.
                CXRDataTable filters = response.getCXRDataTable("filters");
                if (filters != null) {
                    for (int i = 0; i < filters.getNumRows(); i++) {
                        CXRDataBlock filter = filters.getRow(i);
                        if (filter.getBoolean("filter_for_public") != null && filter.getBoolean("filter_for_public")) {
                            filterPublic = filter;
                            break;
                        }
                    }
                }
                FollownewsManager.getInstance().setFilterPublic(filterPublic);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallDefaultTask = null;
            mProgress.setVisibility(View.GONE);

            // The toast uses result_message, which stays "" when the failure came from an
            // exception.
            if (!success) {
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(FollownewsHomeActivity.this, result_message, Toast.LENGTH_LONG).show();
            }

            // I tab si mostrano comunque: senza default le liste usano i layout di base
            if (!isFinishing()) {
                // Building the pager is skipped when the activity is already closing.
                setupViewPager();
            }
        }

        @Override
        protected void onCancelled() {
            // After a cancel the progress bar is hidden, but no tabs are built and no error is
            // shown.
            mCallDefaultTask = null;
            mProgress.setVisibility(View.GONE);
        }
    }
}
