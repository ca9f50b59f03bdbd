/*
 * Shows the movements of one card within one campaign, plus a campaign header with its name,
 * status and optional rules text. getStartIntent packs a CardDefault, Card and CardSummary,
 * onCreate reads them back, and loadData fills the header and starts the first page load. Each
 * request goes through FidygestRequestManager on the io scheduler and returns on the main thread.
 * loadMovements replaces the adapter and resets the endless-scroll paging, while loadMoreMovements
 * appends later pages to the adapter already set. Pull-to-refresh forces an update only once the
 * application's waiting period has expired.
 */
package it.isplus.isplus.fidygest.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.widget.TextView;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.fidygest.FidygestRequestManager;
import it.isplus.isplus.fidygest.adapters.MovementsAdapter;
import it.isplus.isplus.fidygest.models.Card;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MovementsListActivity extends IsplusDrawerLayoutAppCompatActivity {
    /**
     * Extra keys shared by getStartIntent and onCreate; onCreate reads each value back with
     * getParcelableExtra, so the three objects travel as Parcelables.
     */
    private static final String EXTRA_CARD_DEFAULT = "it.isplus.fidygest.CARD_DEFAULT";
    private static final String EXTRA_CARD = "it.isplus.fidygest.CARD";
    private static final String EXTRA_CARD_SUMMARY = "it.isplus.fidygest.CARD_SUMMARY";

    private CardDefault cardDefault;
    private Card card;
    private CardDetail.CardSummary cardSummary;

    private MyApplication app;

    private TextView campaignName;
    private TextView campaignStatus;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IsplusRecyclerView movementRecycler;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    /**
     * All three arguments are dereferenced later (header text, status lookup, request parameters),
     * so callers must pass non-null values.
     */
    public static Intent getStartIntent(@NonNull Context from, CardDefault cardDefault, Card card, CardDetail.CardSummary cardSummary) {
        Intent intent = new Intent(from, MovementsListActivity.class);
        intent.putExtra(EXTRA_CARD_DEFAULT, cardDefault);
        intent.putExtra(EXTRA_CARD, card);
        intent.putExtra(EXTRA_CARD_SUMMARY, cardSummary);
        return intent;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_fidygest_movement_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (MyApplication) getApplication();
        cardDefault = getIntent().getParcelableExtra(EXTRA_CARD_DEFAULT);
        card = getIntent().getParcelableExtra(EXTRA_CARD);
        cardSummary = getIntent().getParcelableExtra(EXTRA_CARD_SUMMARY);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_fidygest_movements_list_title);
        }

        campaignName = (TextView) findViewById(R.id.campaignName);
        campaignStatus = (TextView) findViewById(R.id.campaignStatus);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.movementRefreshLayout);
        movementRecycler = (IsplusRecyclerView) findViewById(R.id.movementRecycler);
        final LinearLayoutManager llm = new LinearLayoutManager(this);

        final MovementsListActivity that = this;
        // When the application says the waiting period has not expired, no request is made, so the
        // spinner started by the swipe gesture is switched off here; otherwise it would keep
        // spinning.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (that.app.isWaiterRefreshWaitingExpired()) {
                loadMovements(true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        movementRecycler.setLayoutManager(llm);
        // The listener turns scrolling near the end into page requests; its page counter is reset
        // by loadMovements whenever the list is rebuilt.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreMovements(currentPage);
            }
        };
        movementRecycler.addOnScrollListener(endlessRecyclerOnScrollListener);
        movementRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Called last because it uses the refresh layout, the header views and the scroll
        // listener, all set up above.
        loadData();
    }

    private void loadData() {
        swipeRefreshLayout.setRefreshing(true);

        campaignName.setText(cardSummary.getCampaignName());
        // The raw status code from the summary is looked up in the CardDefault status table; when
        // no entry matches, the raw code itself is shown instead of a label.
        CardDefault.CampaignStatus status = cardDefault.getCampaignStatus(cardSummary.getCampaignStatus());
        campaignStatus.setText((status != null) ? status.getLabel() : cardSummary.getCampaignStatus());

        // The rules text is fetched only when the server reports this function as available;
        // otherwise the campaign name stays a plain label.
        if (cxr.isFunctionAvailable("cxr.fg.campaign.detail")) {
            loadCampaignDetail();
        }
        loadMovements(false);
    }

    /**
     * Fetches the campaign detail in the background; only a non-null result with non-empty
     * regulation text adds an info icon after the campaign name and makes the name open that text
     * in a dialog.
     */
    public void loadCampaignDetail() {
        final MovementsListActivity that = this;
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that)
                .getCampaignDetail(that.cardSummary.getIdCampaign())
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cd) -> {
                    if (cd != null && !SM.isEmpty(cd.getRegulationText())) {
                        campaignName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.android_ic_info_outline_black, 0);
                        campaignName.setOnClickListener((v) ->
                                new AlertDialog.Builder(that)
                                        .setMessage(cd.getRegulationText())
                                        .setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show()
                        );
                    }
                });
    }

    /**
     * Loads page 0 and rebuilds the list: forceUpdate is passed through to the request manager
     * (true from pull-to-refresh, false from loadData). On arrival the spinner stops, the scroll
     * listener's page and total are reset so endless scrolling starts over, and a new adapter
     * replaces the old rows rather than appending to them.
     */
    public void loadMovements(boolean forceUpdate) {
        swipeRefreshLayout.setRefreshing(true);

        final MovementsListActivity that = this;
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that)
                .getMovementList(that.app, forceUpdate, that.card.getId(), that.card.getCode(), null, that.cardSummary.getUnitCode(), 0)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ml) -> {
                    swipeRefreshLayout.setRefreshing(false);
                    endlessRecyclerOnScrollListener.resetPageAndTotal();
                    movementRecycler.setAdapter(new MovementsAdapter(that, that.cardDefault, cardSummary, ml));
                });
    }

    /**
     * Requests the given page with the same card and unit parameters, never forcing an update, and
     * appends the rows to the current MovementsAdapter; it relies on loadMovements having set that
     * adapter and leaves the refresh spinner alone.
     */
    public void loadMoreMovements(int currentPage) {
        final MovementsListActivity that = this;
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that)
                .getMovementList(that.app, false, that.card.getId(), that.card.getCode(), null, that.cardSummary.getUnitCode(), currentPage)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ml) -> {
                    ((MovementsAdapter) movementRecycler.getAdapter()).addItems(ml);
                });
    }

    /**
     * Only request code 5100 with RESULT_OK triggers a full reload of header and list; every
     * result is still passed on to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5100:
                if (resultCode == RESULT_OK) {
                    loadData();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
