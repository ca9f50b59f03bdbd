/*
 * Before the display-object setup runs, tries to limit its content to the device's surroundings.
 * Unless the launching intent sets skip_gps_position, it asks for fine and coarse location
 * permission through TedRxPermission. With permission and a last known location, it stores a
 * filter whose single condition asks for a gps_range around that latitude and longitude, using the
 * radius from the initial_radius_dso resource. Each permission result leads to doInitialSetup,
 * with or without that filter, and when a position is found setFilter runs first.
 */
package it.isplus.isplus.displayobjs.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.gun0912.tedpermission.TedPermissionResult;
import com.tedpark.tedpermission.rx1.TedRxPermission;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.utility.Util;

public abstract class DisplayObjsGeoActivity extends DisplayObjsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No extras, or no such key, gives false, so the position lookup runs by default.
        Boolean skipGPSPosition = getIntent().getExtras() != null ? getIntent().getExtras().getBoolean("skip_gps_position") : false;
        if (skipGPSPosition) {
            doInitialSetup();
        } else {
            onGetPosition();
        }
    }

    public void onGetPosition() {

        final DisplayObjsGeoActivity activity = this;
        TedRxPermission
                .with(this)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .request()
                .subscribe((TedPermissionResult tedPermissionResult) -> {
                    if (tedPermissionResult.isGranted()) {
                        // Either permission is enough to try reading the last known location.
                        if ((ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                            try {
                                Location myLocation = Util.getLastKnownLocation(activity);
                                if (myLocation == null) {
                                    // lat long = null
                                    doInitialSetup();
                                    return;
                                }

                                // Reads the radius resource as a float, then sends it as text, so
                                // a radius of 5 becomes "5.0".
                                TypedValue value = new TypedValue();
                                getResources().getValue(R.dimen.initial_radius_dso, value, true);
                                float initial_radius = value.getFloat();

                                CXRDataBlock condition = new CXRDataBlock();
                                condition.set("type", "field_indirizzo");
                                condition.set("operator", "gps_range");
                                condition.set("field", myLocation.getLatitude());
                                condition.set("field2", myLocation.getLongitude());
                                condition.set("field3", initial_radius + "");

                                CXRDataTable tableCondition = new CXRDataTable();
                                tableCondition.addRow(condition);

                                CGFiltro filtro = new CGFiltro();
                                filtro.setTableConditions(tableCondition);

                                setFilter(filtro);

                                // posizione valida
                                doInitialSetup();
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // posizione non valida o permesso non accordato
                    doInitialSetup();
                });
    }

    /**
     * Empty override: this activity adds nothing to initialSetup.
     */
    @Override
    protected void initialSetup() {}
}
