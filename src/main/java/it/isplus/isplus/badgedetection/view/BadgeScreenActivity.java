/*
 * Shows one badge's card and its movement history, given a badge code and a BadgeDefault passed as
 * intent extras. onCreate checks the extras and wires the swipe refresh and the endless scroll.
 * loadData then fetches the badge detail off the main thread, draws it with updateBadgeView and
 * chains loadMovements for page 0. Later pages come from loadMoreMovements as the list scrolls and
 * are appended to the same adapter. The spinner turned on in loadData stays on until the first
 * page arrives or the badge turns out unknown.
 */
package it.isplus.isplus.badgedetection.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import it.isplus.isplus.R;
import it.isplus.isplus.badgedetection.BadgeDetectionConversionUtils;
import it.isplus.isplus.badgedetection.BadgeDetectionRequestManager;
import it.isplus.isplus.badgedetection.adapters.BadgeMovementsAdapter;
import it.isplus.isplus.badgedetection.models.Badge;
import it.isplus.isplus.badgedetection.models.BadgeDefault;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.taskmanager.views.TMStartRequestHumanResourceActivity;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyApplication;

import java.util.Calendar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shows one owned badge (card, barcode, last movement) and its movements, page by page. From here
 * the user can also start a request tied to his badge.
 */
public class BadgeScreenActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * Extra keys read back in onCreate; both must be set, through getStartIntent, or the screen
     * closes at once.
     */
    private static final String EXTRA_BADGE_CODE = "it.isplus.badgedetection.BADGE_CODE";
    private static final String EXTRA_BADGE_DEFAULT = "it.isplus.badgedetection.BADGE_DEFAULT";

    /**
     * Function key checked in onCreateOptionsMenu to decide whether the request menu item is
     * shown.
     */
    private static final String FN_BADGE_REQUEST = "cxr.req.dynamic.detail.mybadge";

    /**
     * Set once from the extras and reused by every detail and movement request.
     */
    private String code;
    private BadgeDefault badgeDefault;
    /**
     * Filled by loadData; updateBadgeView and the movements adapter read it, so neither may run
     * before the first detail arrives.
     */
    private Badge badge;

    private MyApplication app;

    private View badgeColor;
    private ImageView badgeBackground;
    private ImageView logo;
    private TextView badgeName;
    private TextView badgeHolder;
    private TextView badgeCode;
    private ImageView badgeBarcode;
    private TextView lastMovementType;
    private TextView lastMovementDate;
    private View lastMovementAnomaly;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IsplusRecyclerView movementRecycler;
    /**
     * Tracks the page reached while scrolling; it is reset on each full reload so paging restarts
     * with the new list.
     */
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    /**
     * Builds the intent this screen expects; a null or empty code or a null badgeDefault makes
     * onCreate show an error and finish.
     */
    public static Intent getStartIntent(@NonNull Context context, String code, BadgeDefault badgeDefault) {
        Intent intent = new Intent(context, BadgeScreenActivity.class);
        intent.putExtra(EXTRA_BADGE_CODE, code);
        intent.putExtra(EXTRA_BADGE_DEFAULT, badgeDefault);
        return intent;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_badgedetection_badge_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_badgedetection_badge_screen_title);
        }

        app = (MyApplication) getApplication();
        // Both extras are required: the code drives every request, and movement types are looked
        // up in badgeDefault.
        code = getIntent().getStringExtra(EXTRA_BADGE_CODE);
        badgeDefault = getIntent().getParcelableExtra(EXTRA_BADGE_DEFAULT);
        if (TextUtils.isEmpty(code) || badgeDefault == null) {
            ImageToast.makeAllertText(this, R.string.errore, Toast.LENGTH_LONG).show();
            // The return is needed because finish() does not stop this method; without it the
            // views would be looked up and data loaded for a closing screen.
            finish();
            return;
        }

        badgeColor = findViewById(R.id.badge_color);
        badgeBackground = (ImageView) findViewById(R.id.badge_background);
        logo = (ImageView) findViewById(R.id.logo);
        badgeName = (TextView) findViewById(R.id.badge_name);
        badgeHolder = (TextView) findViewById(R.id.badge_holder);
        badgeCode = (TextView) findViewById(R.id.badge_code);
        badgeBarcode = (ImageView) findViewById(R.id.badge_barcode);
        lastMovementType = (TextView) findViewById(R.id.last_movement_type);
        lastMovementDate = (TextView) findViewById(R.id.last_movement_date);
        lastMovementAnomaly = findViewById(R.id.last_movement_anomaly);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.movementRefreshLayout);
        movementRecycler = (IsplusRecyclerView) findViewById(R.id.movementRecycler);

        final LinearLayoutManager llm = new LinearLayoutManager(this);
        // A pull reloads with forceUpdate true only once the app-wide refresh wait has expired;
        // pulls within the wait just stop the spinner and send no request.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (app.isWaiterRefreshWaitingExpired()) {
                loadData(true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        movementRecycler.setLayoutManager(llm);
        // Called with a page number as the list nears its end; each such page is fetched by
        // loadMoreMovements and appended.
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreMovements(currentPage);
            }
        };
        movementRecycler.addOnScrollListener(endlessRecyclerOnScrollListener);
        movementRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The first load does not force an update; only a swipe refresh does.
        loadData(false);
    }

    /**
     * Loads the badge detail; an unknown or failed badge closes the screen, otherwise its
     * movements are loaded.
     */
    private void loadData(boolean forceUpdate) {
        // The spinner stays on through the chained movement load; loadMovements or the not-found
        // branch turns it off.
        swipeRefreshLayout.setRefreshing(true);

        final BadgeScreenActivity that = this;
        // The detail call runs on the io scheduler and its result is handled on the main thread,
        // since the handler touches views.
        Observable.fromCallable(() -> BadgeDetectionRequestManager.newInstance(that).getBadgeDetail(that.code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((b) -> {
                    // A null detail means the badge is unknown: the spinner stops, an error is
                    // shown and the screen closes without loading movements.
                    if (b == null) {
                        swipeRefreshLayout.setRefreshing(false);
                        ImageToast.makeErrorText(that, R.string.alert_badgedetection_badge_not_found, Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    // The badge is stored before updateBadgeView and loadMovements, which both
                    // read it; forceUpdate is passed on, so a pull refresh also forces the
                    // movement reload.
                    that.badge = b;
                    updateBadgeView();
                    loadMovements(forceUpdate);
                });
    }

    /**
     * Copies the stored badge onto the card; the color stripe, logo and barcode are hidden when
     * their data is missing.
     */
    private void updateBadgeView() {
        if (TextUtils.isEmpty(badge.getBackgroundColor())) {
            badgeColor.setVisibility(View.GONE);
        } else {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on text it cannot parse.
            badgeColor.setBackgroundColor(Color.parseColor(badge.getBackgroundColor()));
            badgeColor.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(badge.getLogoUrl())) {
            logo.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.VISIBLE);
            Picasso.get().load(badge.getLogoUrl()).into(logo);
        }

        // With no background URL nothing is loaded and the image view keeps whatever the layout
        // gave it.
        if (!TextUtils.isEmpty(badge.getBackgroundImageUrl()))
            Picasso.get().load(badge.getBackgroundImageUrl()).into(badgeBackground);

        badgeName.setText(badge.getName());
        badgeHolder.setText(badge.getHolderName());
        badgeCode.setText(badge.getCode());

        Bitmap barcode = badge.getBarcode();
        if (barcode != null) badgeBarcode.setImageBitmap(barcode);
        // setImageBitmap runs only for a non-null bitmap, and visibility follows the same test, so
        // a badge without a barcode hides the view.
        badgeBarcode.setVisibility(barcode != null ? View.VISIBLE : View.GONE);

        // last movement: its label (or the raw code) and when it happened
        BadgeDefault.MovementType movsType = badgeDefault.getMovementsType(badge.getLastTypeMovs());
        lastMovementType.setText(movsType != null ? movsType.getLabel() : badge.getLastTypeMovs());
        Calendar lastTs = BadgeDetectionConversionUtils.fromMovementTimestamp(badge.getLastDateTimeMov());
        // When the timestamp cannot be read the date is blanked; otherwise it shows the short
        // date-time followed by the since-text in parentheses.
        lastMovementDate.setText(lastTs != null
                ? BadgeDetectionConversionUtils.toShortDateTime(this, lastTs) + " (" + BadgeDetectionConversionUtils.toSinceString(this, lastTs) + ")"
                : "");
        lastMovementAnomaly.setVisibility(badge.isLastAnomaly() ? View.VISIBLE : View.GONE);
    }

    /**
     * Always reloads page 0 and replaces the adapter, starting the list over; the scroll listener
     * is reset at the same moment so its page count matches the new list.
     */
    private void loadMovements(boolean forceUpdate) {
        final BadgeScreenActivity that = this;
        Observable.fromCallable(() -> BadgeDetectionRequestManager.newInstance(that)
                .getMovementList(that.app, forceUpdate, that.code, 0)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((movements) -> {
                    swipeRefreshLayout.setRefreshing(false);
                    endlessRecyclerOnScrollListener.resetPageAndTotal();
                    movementRecycler.setAdapter(new BadgeMovementsAdapter(that, that.badgeDefault, that.badge, movements));
                });
    }

    /**
     * Fetches a later page without forcing an update and appends it to the current adapter; it
     * relies on loadMovements having already set a BadgeMovementsAdapter.
     */
    private void loadMoreMovements(int currentPage) {
        final BadgeScreenActivity that = this;
        Observable.fromCallable(() -> BadgeDetectionRequestManager.newInstance(that)
                .getMovementList(that.app, false, that.code, currentPage)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((movements) -> ((BadgeMovementsAdapter) movementRecycler.getAdapter()).addItems(movements));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_badgedetection_badge_screen, menu);
        // the request on one's own badge is offered only when the server enables it
        menu.findItem(R.id.btn_badge_request).setVisible(cxr.isFunctionAvailable(FN_BADGE_REQUEST));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.btn_badge_request:
                // Opens the request form with no extras, so it carries nothing about this badge.
                startActivity(new Intent(getApplicationContext(), TMStartRequestHumanResourceActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
