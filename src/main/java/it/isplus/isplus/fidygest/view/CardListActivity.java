/*
 * Shows the logged user's card list from the loyalty request manager. It needs the card defaults
 * passed in its intent and closes with an error toast without them; the defaults feed each row and
 * decide whether the add-card menu item shows. The first page loads at start and on
 * pull-to-refresh, and each load replaces the adapter. The endless scroll listener asks for
 * further pages, which are appended to the current adapter. A card created in the new-card screen
 * comes back as a result that refreshes the defaults, the menu and the list.
 */
package it.isplus.isplus.fidygest.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.fidygest.FidygestRequestManager;
import it.isplus.isplus.fidygest.adapters.CardsAdapter;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the user's loyalty cards, page by page; a row opens the card screen. When the user may
 * register cards, the menu offers a new one.
 */
public class CardListActivity extends IsplusDrawerLayoutAppCompatActivity {
    private static final String EXTRA_CARD_DEFAULT = "it.isplus.fidygest.CARD_DEFAULT";
    /**
     * This request code lets onActivityResult tell the new-card screen's result apart from other
     * results.
     */
    private static final int REQUEST_NEW_CARD = 5200;

    private CardDefault cardDefault;

    private MyApplication app;

    private SwipeRefreshLayout swipeRefreshLayout;
    private IsplusRecyclerView cardRecycler;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    public static Intent getStartIntent(@NonNull Context from, CardDefault cardDefault) {
        Intent intent = new Intent(from, CardListActivity.class);
        intent.putExtra(EXTRA_CARD_DEFAULT, cardDefault);
        return intent;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_fidygest_card_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_fidygest_card_list_title);
        }

        app = (MyApplication) getApplication();
        cardDefault = getIntent().getParcelableExtra(EXTRA_CARD_DEFAULT);
        if (cardDefault == null) {
            ImageToast.makeAllertText(this, R.string.errore, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.cardRefreshLayout);
        cardRecycler = (IsplusRecyclerView) findViewById(R.id.cardRecycler);
        final LinearLayoutManager llm = new LinearLayoutManager(this);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh is sent only when the application's wait interval has run out. Otherwise
            // the spinner is just stopped and the shown list is kept.
            if (app.isWaiterRefreshWaitingExpired()) {
                loadCards(true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        cardRecycler.setLayoutManager(llm);
        // Page numbers come from the listener and are passed straight to loadMoreCards as the page
        // for the request.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreCards(currentPage);
            }
        };
        cardRecycler.addOnScrollListener(endlessRecyclerOnScrollListener);
        cardRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The first load does not force an update, unlike pull-to-refresh, which passes true.
        loadCards(false);
    }

    /**
     * Always asks for page 0 with no filter. The reply replaces the adapter, and the scroll
     * listener's page and total are reset along with it.
     */
    public void loadCards(boolean forceUpdate) {
        swipeRefreshLayout.setRefreshing(true);

        final CardListActivity that = this;
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that)
                .getMyCardsList(that.app, null, forceUpdate, 0)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cards) -> {
                    swipeRefreshLayout.setRefreshing(false);
                    endlessRecyclerOnScrollListener.resetPageAndTotal();
                    cardRecycler.setAdapter(new CardsAdapter(that, cards, that.cardDefault));
                });
    }

    /**
     * Appends to the adapter that loadCards set, so it expects a first page to have arrived. It
     * never forces an update.
     */
    public void loadMoreCards(int currentPage) {
        final CardListActivity that = this;
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that)
                .getMyCardsList(that.app, null, false, currentPage)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cards) -> ((CardsAdapter) cardRecycler.getAdapter()).addItems(cards));
    }

    /**
     * Same rule as the drawer: the function, the registration flag and at least one card type.
     */
    private boolean isNewCardEnabled() {
        return cxr.isFunctionAvailable("cxr.fg.mycards.create")
                && cardDefault.isCardRegistrationEnabled()
                && cardDefault.getCardRegisteredMap().size() > 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_card_list, menu);
        // The item is inflated and then hidden when isNewCardEnabled fails, so
        // invalidateOptionsMenu reruns this check after the defaults change.
        menu.findItem(R.id.btn_add_card).setVisible(isNewCardEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.btn_add_card:
                // The result comes back to onActivityResult under REQUEST_NEW_CARD; only RESULT_OK
                // triggers a reload.
                startActivityForResult(NewCardActivity.getStartIntent(this, cardDefault, true), REQUEST_NEW_CARD);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_NEW_CARD && resultCode == RESULT_OK) {
            // the registration options may have changed with the new card
            if (data != null && data.getParcelableExtra(NewCardActivity.EXTRA_CARD_DEFAULT) != null)
                cardDefault = data.getParcelableExtra(NewCardActivity.EXTRA_CARD_DEFAULT);
            // The menu is rebuilt so the add item follows the updated defaults, then the first
            // page is reloaded so the list includes the new card.
            invalidateOptionsMenu();
            loadCards(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
