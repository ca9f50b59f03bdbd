/*
 * Loads and shows one card's detail, chosen by a code and by whether the viewer is the card holder
 * or an operator. The code must be in the intent, otherwise the screen closes with a not-found
 * toast. Card defaults come from the intent or, when absent as after a push, are fetched on the
 * I/O thread before the detail. The detail's card, its summary rows and the defaults then build
 * the list adapter.
 */
package it.isplus.isplus.fidygest.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.fidygest.FidygestRequestManager;
import it.isplus.isplus.fidygest.adapters.CardSummaryAdapter;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsplusRecyclerView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One card: its header and one balance row per campaign. Type 1 is a card of the logged user
 * (cxr.fg.mycards.detail), type 0 any card seen by an operator (cxr.fg.card.detail).
 */
public class CardScreenActivity extends IsplusDrawerLayoutAppCompatActivity {
    private static final String EXTRA_TYPE = "it.isplus.fidygest.TYPE";
    private static final String EXTRA_CODE = "it.isplus.fidygest.CODE";
    private static final String EXTRA_CARD_DEFAULT = "it.isplus.fidygest.CARD_DEFAULT";

    /**
     * These type values travel in EXTRA_TYPE and choose both the defaults request and the detail
     * request in loadData.
     */
    public static final int TYPE_OPERATOR = 0;
    public static final int TYPE_MY_CARD = 1;

    private int type;
    private String code;
    private CardDefault cardDefault;

    private IsplusRecyclerView cardRecycler;

    public static Intent getStartIntent(@NonNull Context from, int type, String code, CardDefault cardDefault) {
        Intent intent = new Intent(from, CardScreenActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_CARD_DEFAULT, cardDefault);
        return intent;
    }

    /**
     * From a push: no defaults come with it, so the screen loads them itself.
     */
    public static Intent getStartIntentFromNotification(@NonNull Context from, int type, String code) {
        Intent intent = new Intent(from, CardScreenActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_CODE, code);
        return intent;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_fidygest_card_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_fidygest_card_screen_title);
        }

        // A missing type falls back to the holder's view, so an intent without it asks for the
        // user's own card.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_MY_CARD);
        code = getIntent().getStringExtra(EXTRA_CODE);
        cardDefault = getIntent().getParcelableExtra(EXTRA_CARD_DEFAULT);

        cardRecycler = (IsplusRecyclerView) findViewById(R.id.cardRecycler);
        cardRecycler.setLayoutManager(new LinearLayoutManager(this));
        cardRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        if (TextUtils.isEmpty(code)) {
            ImageToast.makeErrorText(this, R.string.alert_fidygest_card_not_found, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        loadData();
    }

    private void loadData() {
        final CardScreenActivity that = this;
        Observable.fromCallable(() -> {
            FidygestRequestManager requestManager = FidygestRequestManager.newInstance(that);
            // Fetching the defaults here keeps both requests in one background call. The value is
            // stored on the activity for the adapter.
            if (that.cardDefault == null)
                that.cardDefault = that.type == TYPE_OPERATOR ? requestManager.getManagementCardDefault() : requestManager.getCardDefault();
            // If the defaults still cannot be loaded the call returns null, which the subscriber
            // treats like a missing card.
            if (that.cardDefault == null)
                return null;
            // Example: an operator push with code "123" fetches the management defaults, then the
            // card detail for "123". A holder intent that carries defaults goes straight to the
            // user's card detail.
            return that.type == TYPE_OPERATOR ? requestManager.getCardDetail(that.code) : requestManager.getMyCardDetail(that.code);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CardDetail detail) -> {
                    // A null result, from missing defaults or an unknown card, shows the not-found
                    // toast and closes the screen.
                    if (detail == null) {
                        ImageToast.makeErrorText(that, R.string.alert_fidygest_card_not_found, Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    // Uses that.cardDefault rather than the intent extra, so defaults fetched in
                    // the background reach the rows.
                    cardRecycler.setAdapter(new CardSummaryAdapter(that, detail.getCard(), detail.getCardSummaryList(), that.cardDefault));
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
