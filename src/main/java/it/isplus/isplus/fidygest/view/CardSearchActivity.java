/*
 * Lets an operator find cards by text, either typed and confirmed with the keyboard's search
 * action or read by a barcode scan, and shows the matches in a paged list. The text in force is
 * copied into searchedText when a search runs. Both the first-page load and later pages read it,
 * so paging follows the search that is shown. Card defaults from the intent are required and are
 * passed to the list adapter. openOperationActivity fetches a card's detail and opens the
 * operations screen for it.
 */
package it.isplus.isplus.fidygest.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.fidygest.FidygestRequestManager;
import it.isplus.isplus.fidygest.adapters.CardSearchAdapter;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Point management: finds a card by a typed or scanned text and opens its operations.
 */
public class CardSearchActivity extends IsplusDrawerLayoutAppCompatActivity {
    private static final String EXTRA_CARD_DEFAULT = "it.isplus.fidygest.CARD_DEFAULT";

    private CardDefault cardDefault;

    private MyApplication app;

    private EditText searchText;
    private SwipeRefreshLayout swipeRefreshLayout;
    private IsplusRecyclerView cardRecycler;
    private EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    /** The text of the list shown, so later pages follow the same search. */
    private String searchedText = "";

    public static Intent getStartIntent(@NonNull Context from, CardDefault cardDefault) {
        Intent intent = new Intent(from, CardSearchActivity.class);
        intent.putExtra(EXTRA_CARD_DEFAULT, cardDefault);
        return intent;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_fidygest_card_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_fidygest_card_search_title);
        }

        app = (MyApplication) getApplication();
        cardDefault = getIntent().getParcelableExtra(EXTRA_CARD_DEFAULT);
        // Without defaults the screen closes with an error toast before any view or listener is
        // set up, and no search is sent.
        if (cardDefault == null) {
            ImageToast.makeAllertText(this, R.string.errore, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        searchText = (EditText) findViewById(R.id.search_text);
        ImageButton scanButton = (ImageButton) findViewById(R.id.btn_scan);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.cardRefreshLayout);
        cardRecycler = (IsplusRecyclerView) findViewById(R.id.cardRecycler);
        final LinearLayoutManager llm = new LinearLayoutManager(this);

        // Only the search action runs a query; any other editor action returns false, so the
        // keyboard handles it as usual.
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        scanButton.setOnClickListener(v -> startCamera());

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads the current search only after the application's wait
            // interval has run out. Before that the spinner just stops.
            if (app.isWaiterRefreshWaitingExpired()) {
                loadCards(true);
            } else {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        cardRecycler.setLayoutManager(llm);
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreCards(currentPage);
            }
        };
        cardRecycler.addOnScrollListener(endlessRecyclerOnScrollListener);
        cardRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // searchedText is still empty here, so the first list is the result of a search with empty
        // text.
        loadCards(false);
    }

    private void search() {
        // The text is trimmed, so "  abc " searches "abc". The keyboard is hidden and the list
        // restarts from page 0.
        searchedText = searchText.getText().toString().trim();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        loadCards(false);
    }

    public void loadCards(boolean forceUpdate) {
        swipeRefreshLayout.setRefreshing(true);

        final CardSearchActivity that = this;
        // The text is copied before the background call, so a search typed while this request runs
        // does not change what it asks for.
        final String text = searchedText;
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that)
                .searchCards(that.app, text, forceUpdate, 0)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cards) -> {
                    swipeRefreshLayout.setRefreshing(false);
                    // Each reply replaces the adapter and resets the scroll listener's page and
                    // total, so a new search starts its paging over.
                    endlessRecyclerOnScrollListener.resetPageAndTotal();
                    cardRecycler.setAdapter(new CardSearchAdapter(that, cards, that.cardDefault));
                });
    }

    public void loadMoreCards(int currentPage) {
        final CardSearchActivity that = this;
        // Later pages reuse searchedText, so they continue the list shown even if the field was
        // edited but not searched.
        final String text = searchedText;
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that)
                .searchCards(that.app, text, false, currentPage)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cards) -> ((CardSearchAdapter) cardRecycler.getAdapter()).addItems(cards));
    }

    /**
     * Loads the card's detail and opens its assign/discharge operations.
     */
    public void openOperationActivity(String code) {
        // The dialog cannot be cancelled and stays until the detail request answers, so the user
        // cannot start a second lookup meanwhile.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.waiting_title);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        final CardSearchActivity that = this;
        // Uses the operator detail request, the same one CardScreenActivity sends for
        // TYPE_OPERATOR.
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that).getCardDetail(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((detail) -> {
                    // The dialog is dismissed before branching, so it closes both when the card
                    // opens and when the card is not found.
                    dismissProgressDialog(progressDialog);
                    if (detail != null)
                        startActivity(OperationsActivity.getStartIntent(that, that.cardDefault, detail));
                    else
                        ImageToast.makeErrorText(that, R.string.alert_fidygest_card_not_found, Toast.LENGTH_LONG).show();
                });
    }

    private void startCamera() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        // An empty prompt leaves the scanner screen without instruction text, and the orientation
        // is left free to rotate.
        integrator.setPrompt("");
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results of other request codes, so only a scan with
        // content fills the field and runs the search.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null && !TextUtils.isEmpty(scanResult.getContents())) {
            searchText.setText(scanResult.getContents());
            search();
        }
        // The superclass still receives every result, whether it came from a scan or not.
        super.onActivityResult(requestCode, resultCode, data);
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
