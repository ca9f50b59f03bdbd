/*
 * Shows one loyalty movement. The campaign name comes from the card summary passed in, and the
 * rest from a detail request sent for the movement's id on start. Status, causality and unit codes
 * are turned into labels through the card defaults, falling back to the raw codes when the
 * defaults do not know them. The correction menu item appears once the detail has loaded and the
 * server offers the correction function. The user then confirms or picks a correction causality,
 * the delete request is sent, and a success closes the screen with RESULT_OK.
 */
package it.isplus.isplus.fidygest.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.fidygest.FidygestConversionUtils;
import it.isplus.isplus.fidygest.FidygestRequestManager;
import it.isplus.isplus.fidygest.models.CardDefault;
import it.isplus.isplus.fidygest.models.CardDetail;
import it.isplus.isplus.fidygest.models.Movement;
import it.isplus.isplus.fidygest.models.MovementDetail;
import it.isplus.isplus.utility.ImageToast;

import java.util.Calendar;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail of one campaign movement; when the server allows it the movement can be corrected
 * (reversed), after which the caller reloads its list.
 */
public class MovementsDetailActivity extends IsplusDrawerLayoutAppCompatActivity {
    private static final String EXTRA_CARD_DEFAULT = "it.isplus.fidygest.CARD_DEFAULT";
    private static final String EXTRA_CARD_SUMMARY = "it.isplus.fidygest.CARD_SUMMARY";
    private static final String EXTRA_MOVEMENT = "it.isplus.fidygest.MOVEMENT";

    private CardDefault cardDefault;
    private CardDetail.CardSummary cardSummary;
    private Movement movement;
    /**
     * Null until loadDetail succeeds; both the menu and the correction request read it.
     */
    private MovementDetail movementDetail;

    private TextView campaignName;
    private TextView date;
    private TextView type;
    private TextView status;
    private TextView causality;
    private TextView cost;
    private TextView value;
    private TextView note;

    public static Intent getStartIntent(@NonNull Context from, CardDefault cardDefault, CardDetail.CardSummary cardSummary, Movement movement) {
        Intent intent = new Intent(from, MovementsDetailActivity.class);
        intent.putExtra(EXTRA_CARD_DEFAULT, cardDefault);
        intent.putExtra(EXTRA_CARD_SUMMARY, cardSummary);
        intent.putExtra(EXTRA_MOVEMENT, movement);
        return intent;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_fidygest_movement_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_fidygest_movement_detail_title);
        }

        cardDefault = getIntent().getParcelableExtra(EXTRA_CARD_DEFAULT);
        cardSummary = getIntent().getParcelableExtra(EXTRA_CARD_SUMMARY);
        movement = getIntent().getParcelableExtra(EXTRA_MOVEMENT);

        campaignName = (TextView) findViewById(R.id.campaignName);
        date = (TextView) findViewById(R.id.date);
        type = (TextView) findViewById(R.id.type);
        status = (TextView) findViewById(R.id.status);
        causality = (TextView) findViewById(R.id.causality);
        cost = (TextView) findViewById(R.id.cost);
        value = (TextView) findViewById(R.id.value);
        note = (TextView) findViewById(R.id.note);

        // The campaign name is set before the request, so it shows while the rest loads; without a
        // summary it stays blank.
        campaignName.setText(cardSummary != null ? cardSummary.getCampaignName() : "");

        loadDetail();
    }

    private void loadDetail() {
        final MovementsDetailActivity that = this;
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that).getMovementDetail(that.movement.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((detail) -> {
                    // A missing detail closes the screen without a message.
                    if (detail == null) {
                        finish();
                        return;
                    }
                    that.movementDetail = detail;
                    updateView();
                    // The menu is rebuilt now that movementDetail is set, so the correction item
                    // can appear.
                    invalidateOptionsMenu();
                });
    }

    private void updateView() {
        // When the conversion gives null, the date field is left empty.
        Calendar ts = FidygestConversionUtils.fromMovementsTimestamp(movementDetail.getTs());
        date.setText(ts != null ? FidygestConversionUtils.toShortDateTime(this, ts) : "");
        type.setText(movementDetail.getType());

        CardDefault.MovementsStatus movementsStatus = cardDefault.getMovementsStatus(movementDetail.getStatus());
        // Example: a status code listed in the defaults shows its label, while an unknown code is
        // shown as the raw code.
        status.setText(movementsStatus != null ? movementsStatus.getLabel() : movementDetail.getStatus());

        CardDefault.Causality causalityItem = cardDefault.getCausality(movementDetail.getCausalityCode());
        causality.setText(causalityItem != null ? causalityItem.getLabel() : movementDetail.getCausalityCode());

        // Cost uses the main unit and main value, and value uses the movement's own unit; both go
        // through the same formatter.
        cost.setText(getValueString(movementDetail.getMainUnitCode(), movementDetail.getMainValue()));
        value.setText(getValueString(movementDetail.getUnitCode(), movementDetail.getValue()));
        note.setText(movementDetail.getNote());
    }

    /**
     * Label, prefix, value at the unit's decimals and suffix, as the movement rows show them.
     */
    private String getValueString(String unitCode, Double amount) {
        CardDefault.UnitCode unit = cardDefault.getUnitCode(unitCode);
        if (unit != null && amount != null) {
            return unit.getFormattedLabel() +
                    unit.getFormattedPreValue() +
                    FidygestConversionUtils.getValueString(amount, unit.getDecimals_out()) +
                    unit.getFormattedPostValue();
        }
        // This fallback runs when the unit is unknown or the amount is missing. Code "PT" with
        // 12.5 gives "PT: 12.5", code "PT" with no amount gives "PT: ", and no code gives just the
        // number or an empty string.
        String valueString = TextUtils.isEmpty(unitCode) ? "" : unitCode + ": ";
        valueString += (amount == null) ? "" : String.valueOf(amount);
        return valueString;
    }

    /**
     * With correction causalities the user picks one; without, he just confirms.
     */
    private void askCorrection() {
        final List<CardDefault.Causality> causalities = cardDefault.getCausalityListCorrection();
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.label_fidygest_movement_correction_title)
                .setNegativeButton(R.string.cancel, null);
        // With no causalities the dialog is a message with OK, and the correction is sent with a
        // null code. Otherwise each list row sends the code of its causality.
        if (causalities.isEmpty()) {
            builder.setMessage(R.string.label_fidygest_movement_correction_message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> correctMovement(null));
        } else {
            // Labels keep the list order, so the tapped index picks the matching causality. For
            // example, tapping the second row sends causalities.get(1).getCode().
            String[] labels = new String[causalities.size()];
            for (int i = 0; i < labels.length; i++)
                labels[i] = causalities.get(i).getLabel();
            builder.setItems(labels, (dialog, which) -> correctMovement(causalities.get(which).getCode()));
        }
        builder.show();
    }

    private void correctMovement(String code) {
        // The dialog cannot be cancelled, so the user waits for the delete request to finish.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(R.string.waiting_title);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.show();

        final MovementsDetailActivity that = this;
        // Sends the loaded detail's id rather than the passed movement's, with the chosen
        // causality code or null.
        Observable.fromCallable(() -> FidygestRequestManager.newInstance(that).deleteMovement(that.movementDetail.getId(), code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((corrected) -> {
                    dismissProgressDialog(progressDialog);
                    // On false the dialog closes and the screen stays, with no message, so the
                    // user can try again.
                    if (corrected) {
                        ImageToast.makeSuccessText(that, R.string.alert_fidygest_movement_corrected, Toast.LENGTH_LONG).show();
                        // RESULT_OK is what the caller checks for; a cancelled correction or a
                        // back press leaves the default result.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_movement_detail, menu);
        // Checked on each menu build; before the detail arrives the item stays hidden even when
        // the function exists.
        menu.findItem(R.id.btn_correct_movement).setVisible(movementDetail != null && cxr.isFunctionAvailable("cxr.fg.movs.correction"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.btn_correct_movement:
                askCorrection();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
