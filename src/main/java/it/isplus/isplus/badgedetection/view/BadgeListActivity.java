/*
 * Shows the logged user's badges in a paged list. The first page loads on start and on
 * pull-to-refresh, and later pages load when the scroll listener asks for them. Each request runs
 * on an io thread, and its result is applied on the main thread. The badge defaults from the
 * intent are needed to draw the rows, so without them the screen shows an error and closes.
 */
package it.isplus.isplus.badgedetection.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.badgedetection.BadgeDetectionRequestManager;
import it.isplus.isplus.badgedetection.adapters.BadgesAdapter;
import it.isplus.isplus.badgedetection.models.BadgeDefault;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the badges of the logged user, page by page; a row opens the badge screen.
 */
public class BadgeListActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * The same key string is used by BadgeMovementDetailActivity.
     */
    private static final String EXTRA_BADGE_DEFAULT = "it.isplus.badgedetection.BADGE_DEFAULT";

    private BadgeDefault badgeDefault;

    private MyApplication app;

    private SwipeRefreshLayout swipeRefreshLayout;
    private IsplusRecyclerView badgeRecycler;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    public static Intent getStartIntent(@NonNull Context context, BadgeDefault badgeDefault) {
        Intent intent = new Intent(context, BadgeListActivity.class);
        intent.putExtra(EXTRA_BADGE_DEFAULT, badgeDefault);
        return intent;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_badgedetection_badge_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_badgedetection_badge_list_title);
        }

        app = (MyApplication) getApplication();
        badgeDefault = getIntent().getParcelableExtra(EXTRA_BADGE_DEFAULT);
        // Without the defaults (the request failed) the rows cannot be drawn
        if (badgeDefault == null) {
            ImageToast.makeAllertText(this, R.string.errore, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.badgeRefreshLayout);
        badgeRecycler = (IsplusRecyclerView) findViewById(R.id.badgeRecycler);
        final LinearLayoutManager llm = new LinearLayoutManager(this);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh is sent only when the application's waiting interval has expired;
            // otherwise the spinner is just stopped.
            if (app.isWaiterRefreshWaitingExpired()) {
                loadBadges(true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        badgeRecycler.setLayoutManager(llm);
        // The listener counts pages and passes the next page number to onLoadMore; loadBadges
        // resets it so paging starts over.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreBadges(currentPage);
            }
        };
        badgeRecycler.addOnScrollListener(endlessRecyclerOnScrollListener);
        badgeRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The first load is not forced; a pull-to-refresh asks for a forced update.
        loadBadges(false);
    }

    /**
     * Reloads the first page and restarts paging.
     */
    public void loadBadges(boolean forceUpdate) {
        swipeRefreshLayout.setRefreshing(true);

        final BadgeListActivity that = this;
        // Page 0 is the first page.
        Observable.fromCallable(() -> BadgeDetectionRequestManager.newInstance(that)
                .getMyBadgesList(that.app, forceUpdate, 0)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((badges) -> {
                    swipeRefreshLayout.setRefreshing(false);
                    // The page counter is reset and a new adapter replaces the old one, discarding
                    // every page loaded so far.
                    endlessRecyclerOnScrollListener.resetPageAndTotal();
                    badgeRecycler.setAdapter(new BadgesAdapter(that, badges, that.badgeDefault));
                });
    }

    /**
     * Later pages are never forced, and they are appended to the adapter that loadBadges set.
     */
    public void loadMoreBadges(int currentPage) {
        final BadgeListActivity that = this;
        Observable.fromCallable(() -> BadgeDetectionRequestManager.newInstance(that)
                .getMyBadgesList(that.app, false, currentPage)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((badges) -> ((BadgesAdapter) badgeRecycler.getAdapter()).addItems(badges));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
