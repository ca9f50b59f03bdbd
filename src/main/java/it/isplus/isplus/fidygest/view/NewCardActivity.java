/*
 * Lets the user choose a registrable card type from the given CardDefault, accept its conditions,
 * type or scan an invitation code, and request the card's creation. selectedCardRegisteredType is
 * the shared state: updateSelectionSpinner sets it, updateViews renders it and attemptCardCreation
 * sends it. Scanning goes through the ZXing IntentIntegrator, with the result written into the
 * invitation field in onActivityResult. Creation runs on the io scheduler behind a modal progress
 * dialog; on success the updated CardDefault is returned to the caller or CardListActivity is
 * opened, and on failure the type choices are redrawn from the updated data.
 */
package it.isplus.isplus.fidygest.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.fidygest.FidygestRequestManager;
import it.isplus.isplus.fidygest.adapters.SpinnerAdapter;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.utility.ImageToast;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewCardActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * Public so the caller can read the updated CardDefault back from the result intent under the
     * same key.
     */
    public static final String EXTRA_CARD_DEFAULT = "it.isplus.fidygest.CARD_DEFAULT";
    /**
     * Decides on success whether to return a result to the caller or to open CardListActivity.
     */
    public static final String EXTRA_FROM_LIST = "it.isplus.fidygest.FROM_LIST";

    private CardDefault cardDefault;
    private boolean fromList;

    /**
     * Must be set before updateViews runs, since that method dereferences it without a fallback.
     */
    private CardDefault.CardRegisteredType selectedCardRegisteredType;

    private Spinner cardSelectionSpinner;
    private TextView cardType;
    private TextView cardDescription;
    private TextView cardRegulation;
    private RelativeLayout layoutInvitationCode;
    private EditText cardInvitationCode;
    private SwitchCompat acceptConditionSwitch;

    public static Intent getStartIntent(@NonNull Context from, CardDefault cardDefault, boolean fromList) {
        Intent intent = new Intent(from, NewCardActivity.class);
        intent.putExtra(EXTRA_CARD_DEFAULT, cardDefault);
        intent.putExtra(EXTRA_FROM_LIST, fromList);
        return intent;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_fidygest_new_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cardDefault = getIntent().getParcelableExtra(EXTRA_CARD_DEFAULT);
        fromList = getIntent().getBooleanExtra(EXTRA_FROM_LIST, false);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_fidygest_new_card_title);
        }

        cardSelectionSpinner = (Spinner) findViewById(R.id.spinner_card_type_selection);
        cardType = (TextView) findViewById(R.id.card_type);
        cardDescription = (TextView) findViewById(R.id.card_description);
        cardRegulation = (TextView) findViewById(R.id.card_regulation_text);
        layoutInvitationCode = (RelativeLayout) findViewById(R.id.layout_invitation_code);
        cardInvitationCode = (EditText) findViewById(R.id.textview_invitation_code);
        Button cameraBtn = (Button) findViewById(R.id.btn_camera_new_card);
        acceptConditionSwitch = (SwitchCompat) findViewById(R.id.accept_switch);

        final NewCardActivity that = this;
        cameraBtn.setOnClickListener((v) -> that.startCamera());

        // Order matters: updateSelectionSpinner sets selectedCardRegisteredType, which updateViews
        // reads.
        updateSelectionSpinner();
        updateViews();
    }

    /**
     * With exactly one type the spinner is hidden and the static cardType label shown instead;
     * with two or more the spinner is shown and its listener keeps the selection and views in
     * sync. The list must hold at least one entry because the first is always taken as the
     * default. Example: three types gives a visible spinner, a hidden label and the entry at index
     * 0 selected.
     */
    private void updateSelectionSpinner() {
        List<CardDefault.CardRegisteredType> list = cardDefault.getCardRegisteredList();
        cardSelectionSpinner.setVisibility((list.size() == 1) ? View.GONE : View.VISIBLE);
        cardType.setVisibility((list.size() == 1) ? View.VISIBLE : View.GONE);
        if (list.size() > 1) {
            cardSelectionSpinner.setAdapter(new SpinnerAdapter(list));
            cardSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedCardRegisteredType = (CardDefault.CardRegisteredType) cardSelectionSpinner.getSelectedItem();
                    updateViews();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }
        // The first entry is the default selection, which matches the spinner's initial position 0
        // when more than one type exists.
        selectedCardRegisteredType = list.get(0);
    }

    /**
     * The invitation code row is shown only for multi-level types; the cardType text is set even
     * while that label is hidden.
     */
    private void updateViews() {
        cardType.setText(selectedCardRegisteredType.getName());
        cardDescription.setText(selectedCardRegisteredType.getDescr());
        cardRegulation.setText(selectedCardRegisteredType.getRegistrationText());

        if (selectedCardRegisteredType.getFlMultiLevel()) {
            layoutInvitationCode.setVisibility(View.VISIBLE);
        } else {
            layoutInvitationCode.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the scanner with an empty prompt and orientation unlocked; the scanned text comes
     * back through onActivityResult.
     */
    private void startCamera() {
        IntentIntegrator integrator = new IntentIntegrator(NewCardActivity.this);
        integrator.setPrompt("");
        integrator.setOrientationLocked(false);
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that do not belong to the scanner, so
        // other results pass through untouched; only non-empty scanned content overwrites the
        // invitation field.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if ((scanResult != null) && !TextUtils.isEmpty(scanResult.getContents())) {
            cardInvitationCode.setText(scanResult.getContents());
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Checks run in order and each failure shows an error toast and returns before any request:
     * the conditions switch must be on, then an invitation code is required only when the type is
     * both multi-level and requires a presenter.
     */
    private void attemptCardCreation() {
        if (!acceptConditionSwitch.isChecked()) {
            ImageToast.makeErrorText(this, R.string.alert_fidygest_new_card_accept_condition, Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedCardRegisteredType.getFlMultiLevel() && selectedCardRegisteredType.getMlevPresenterRequired() && TextUtils.isEmpty(cardInvitationCode.getText())) {
            ImageToast.makeErrorText(this, R.string.alert_fidygest_empty_presenter_code, Toast.LENGTH_SHORT).show();
            return;
        }

        // Non-cancelable and indeterminate, so the user cannot start a second request while this
        // one is pending.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.waiting_title);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        final NewCardActivity that = this;
        // The code is sent only for multi-level types; for other types an empty string is sent
        // even if the hidden field still holds text, for example from an earlier scan.
        final String invitationCode = (selectedCardRegisteredType.getFlMultiLevel() && cardInvitationCode.getText() != null) ? cardInvitationCode.getText().toString() : "";
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that)
                .createCard(that.selectedCardRegisteredType.getId(), that.acceptConditionSwitch.isChecked(), that.selectedCardRegisteredType.getName(), invitationCode)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((resp) -> {
                    // The dialog is dismissed before the null check so it also closes when no
                    // response arrives.
                    dismissProgressDialog(progressDialog);

                    // A null response leaves the screen as it is, with no message shown.
                    if (resp == null) return;

                    boolean flCardCreated = resp.getBoolean("fl_card_created");
                    // The CardDefault is refreshed from the response on both outcomes, so the
                    // failure branch below redraws from the new values.
                    that.cardDefault.updateCardRegisterValues(resp);
                    if (flCardCreated) {
                        ImageToast.makeSuccessText(that, R.string.alert_fidygest_new_card_created, Toast.LENGTH_SHORT).show();
                        // Started from the card list: hand the updated CardDefault back as the
                        // result. Otherwise open the card list directly. Either way this screen
                        // then finishes.
                        if (that.fromList) {
                            that.setResult(RESULT_OK, new Intent().putExtra(EXTRA_CARD_DEFAULT, that.cardDefault));
                        } else {
                            that.startActivity(CardListActivity.getStartIntent(that, that.cardDefault));
                        }
                        that.finish();
                    } else {
                        ImageToast.makeErrorText(that, R.string.alert_fidygest_new_card_creation_error, Toast.LENGTH_SHORT).show();
                        // Rebuilding the spinner also resets the selection to the first type
                        // before the views are redrawn.
                        updateSelectionSpinner();
                        updateViews();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_card, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The menu's create button is the only path to attemptCardCreation.
            case R.id.btn_new_card:
                attemptCardCreation();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
