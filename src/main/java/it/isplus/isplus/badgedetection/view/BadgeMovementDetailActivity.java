/*
 * Shows one badge movement from the intent straight away, then replaces its type, time and note
 * with the detail fetched in the background. When the detail has a GPS position, a map marks that
 * spot. The movement extra is dereferenced directly; the badge and the defaults may be null, in
 * which case the name stays blank and the raw type code is shown. The map view is driven through
 * the activity's lifecycle by hand.
 */
package it.isplus.isplus.badgedetection.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import it.isplus.isplus.R;
import it.isplus.isplus.badgedetection.BadgeDetectionConversionUtils;
import it.isplus.isplus.badgedetection.BadgeDetectionRequestManager;
import it.isplus.isplus.badgedetection.models.Badge;
import it.isplus.isplus.badgedetection.models.BadgeDefault;
import it.isplus.isplus.badgedetection.models.BadgeMovement;
import it.isplus.isplus.badgedetection.models.BadgeMovementDetail;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.CustomMapView;

import java.util.Calendar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail of one badge movement: type, time, note, anomaly and, when known, where it was made.
 */
public class BadgeMovementDetailActivity extends IsplusDrawerLayoutAppCompatActivity {

    private static final String EXTRA_BADGE_DEFAULT = "it.isplus.badgedetection.BADGE_DEFAULT";
    private static final String EXTRA_BADGE = "it.isplus.badgedetection.BADGE";
    private static final String EXTRA_MOVEMENT = "it.isplus.badgedetection.MOVEMENT";

    private BadgeDefault badgeDefault;
    private Badge badge;
    private BadgeMovement movement;

    private TextView badgeName;
    private TextView movementType;
    private TextView movementDate;
    private View movementAnomaly;
    private TextView movementNote;
    private CustomMapView mapView;

    public static Intent getStartIntent(@NonNull Context context, BadgeDefault badgeDefault, Badge badge, BadgeMovement movement) {
        Intent intent = new Intent(context, BadgeMovementDetailActivity.class);
        intent.putExtra(EXTRA_BADGE_DEFAULT, badgeDefault);
        intent.putExtra(EXTRA_BADGE, badge);
        intent.putExtra(EXTRA_MOVEMENT, movement);
        return intent;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_badgedetection_movement_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.label_badgedetection_movement_detail_title);
        }

        badgeDefault = getIntent().getParcelableExtra(EXTRA_BADGE_DEFAULT);
        badge = getIntent().getParcelableExtra(EXTRA_BADGE);
        movement = getIntent().getParcelableExtra(EXTRA_MOVEMENT);

        badgeName = (TextView) findViewById(R.id.badge_name);
        movementType = (TextView) findViewById(R.id.movement_type);
        movementDate = (TextView) findViewById(R.id.movement_date);
        movementAnomaly = findViewById(R.id.movement_anomaly);
        movementNote = (TextView) findViewById(R.id.movement_note);
        mapView = (CustomMapView) findViewById(R.id.movement_map);
        // The map view gets onCreate with the saved state before any other call, and stays hidden
        // until a position is known.
        mapView.onCreate(savedInstanceState);
        mapView.setVisibility(View.GONE);

        badgeName.setText(badge != null ? badge.getName() : "");
        movementAnomaly.setVisibility(movement.isAnomaly() ? View.VISIBLE : View.GONE);
        showTypeAndDate(movement.getType(), movement.getTs());
        movementNote.setText(movement.getNote());

        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets resume after the activity's super call, and pause and destroy before
        // it.
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        if (mapView != null)
            mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null)
            mapView.onDestroy();
        super.onDestroy();
    }

    private void loadDetail() {
        final BadgeMovementDetailActivity that = this;
        // The detail is requested by movement id on an io thread.
        Observable.fromCallable(() -> BadgeDetectionRequestManager.newInstance(that).getMovementDetail(that.movement.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((detail) -> {
                    // the request manager has already told the user why
                    if (detail == null) {
                        finish();
                        return;
                    }
                    updateView(detail);
                });
    }

    private void updateView(BadgeMovementDetail detail) {
        // Values from the server replace those from the intent, and an empty note hides its field.
        showTypeAndDate(detail.getType(), detail.getTs());
        movementNote.setText(detail.getNote());
        movementNote.setVisibility(TextUtils.isEmpty(detail.getNote()) ? View.GONE : View.VISIBLE);

        final LatLng position = detail.getGpsPosition();
        // With no position the map stays hidden.
        if (position == null) {
            mapView.setVisibility(View.GONE);
            return;
        }
        mapView.setVisibility(View.VISIBLE);
        // Clearing first leaves only this marker, titled with the type label already on screen.
        mapView.getMapAsync(googleMap -> {
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(position).title(movementType.getText().toString()));
            // The zoom level comes from the detail.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, detail.getMapZoom()));
        });
    }

    private void showTypeAndDate(String type, String ts) {
        // The label comes from the defaults' movement types; an unknown type, or no defaults,
        // shows the raw code.
        BadgeDefault.MovementType movsType = badgeDefault != null ? badgeDefault.getMovementsType(type) : null;
        movementType.setText(movsType != null ? movsType.getLabel() : type);

        // When the timestamp converts to null, the date is left empty.
        Calendar datetime = BadgeDetectionConversionUtils.fromMovementTimestamp(ts);
        movementDate.setText(datetime != null ? BadgeDetectionConversionUtils.toShortDateTimeWithSeconds(this, datetime) : "");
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
