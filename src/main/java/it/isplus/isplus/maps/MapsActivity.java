/*
 * Shows one address on a Google map. The address is a CGIndirizzo taken from the intent extras, or
 * from saved state after recreation. When the map is ready, the code sets the map type and
 * controls, asks for location permission, adds a marker at the address's GPS point, and draws its
 * areas or paths. Every point placed on the map is collected in arrayLatLng. These points are
 * added during the same onMapReady call that registers the camera-idle listener, so on the first
 * idle event the camera fits all of them, and then the listener removes itself.
 */
package it.isplus.isplus.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.gun0912.tedpermission.TedPermissionResult;
import com.tedpark.tedpermission.rx1.TedRxPermission;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGIndirizzo;

import java.util.ArrayList;

import rx.functions.Action1;

public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {
    private static final String TAG = "MapsActivity";
    private GoogleMap mMap;
    /**
     * Stays null when there are no extras or reading fails; each drawing method checks it before
     * use.
     */
    private CGIndirizzo mIndirizzo;
    /**
     * Holds the marker position plus every shape vertex; it is the only input to setInitialZoom.
     */
    private ArrayList<LatLng> arrayLatLng = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A fresh start reads the intent extras; a recreated activity reads the copy stored by
            // onSaveInstanceState under the same "indirizzo" key.
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    mIndirizzo = (CGIndirizzo) extras.get("indirizzo");
                }
            } else {
                mIndirizzo = (CGIndirizzo) savedInstanceState.getSerializable("indirizzo");
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
        setContentView(R.layout.activity_maps);
        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Read back in onCreate whenever savedInstanceState is non-null.
        savedInstanceState.putSerializable("indirizzo", mIndirizzo);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     * This is where we can add markers or lines, add listeners or move the camera.
     * If Google Play services is not installed on the device, the user will be prompted to install
     * it inside the SupportMapFragment. This method will only be triggered once the user has
     * installed Google Play services and returned to the app.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // newLatLngBounds with padding only needs the map view to have a size, and it has one by
        // the first idle event. The listener then removes itself so later user pans never snap the
        // camera back.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                /**
                 * set Bounds della mappa e marker da mostrare
                 */
                setInitialZoom();
                /**
                 * Tolgo listener
                 */
                mMap.setOnCameraIdleListener(null);
            }
        });
        // Marker and shapes fill arrayLatLng here, before the idle callback reads it.
        setUILayout();
        createMarker();
        createShapes();
    }

    private void setUILayout() {
        // Starts from the type in an integer resource; the speed-dial menu can switch it to
        // terrain, normal or satellite.
        mMap.setMapType(getResources().getInteger(R.integer.default_type_map_news_indirizzo));
        mMap.getUiSettings().setCompassEnabled(true);

        FabSpeedDial fabSpeedDial = (FabSpeedDial) findViewById(R.id.fab_speed_dial);
        fabSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.action_terrain_fab_news:
                        mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                        break;
                    case R.id.action_normal_fab_news:
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        break;
                    case R.id.action_satellite_fab_news:
                        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                        break;
                }
                return false;
            }
        });

        final MapsActivity activity = this;
        // The request runs asynchronously. If the user denies it, nothing changes and the map
        // works without the my-location layer. Because setMyLocationEnabled needs fine or coarse
        // location, the grant is checked again with ContextCompat before enabling it.
        TedRxPermission.with(this)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request()
                .subscribe(new Action1<TedPermissionResult>() {
                    @Override
                    public void call(TedPermissionResult tedPermissionResult) {
                        if (tedPermissionResult.isGranted()) {
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                                    == PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                                            == PackageManager.PERMISSION_GRANTED) {
                                activity.mMap.setMyLocationEnabled(true);
                            }
                        }
                    }
                });
    }

    private void createMarker() {
        if (mIndirizzo != null) {
            // A marker is placed only when both coordinates are present, and its point is also
            // added to the camera bounds.
            if (mIndirizzo.getGPSLatitude() != null && mIndirizzo.getGPSLongitude() != null) {
                LatLng latLng = new LatLng(mIndirizzo.getGPSLatitude(), mIndirizzo.getGPSLongitude());
                arrayLatLng.add(latLng);
                MarkerOptions markerOptions = new MarkerOptions().position(latLng);
                // The marker gets a title only when SM.isEmpty reports the text as non-empty.
                if (!SM.isEmpty((mIndirizzo.getTitleToShow()))) {
                    markerOptions.title(mIndirizzo.getTitleToShow());
                }
                mMap.addMarker(markerOptions);
            }
        }
    }

    private void createShapes() {
        // Shapes are drawn only when the address reports at least one shape and has a type.
        if (mIndirizzo != null && mIndirizzo.getNumGPSPolygon() > 0
                && mIndirizzo.getGPSPolygonType() != null) {
            // Any other type, or a null one, draws nothing; a null type never reaches this
            // switch.
            switch (mIndirizzo.getGPSPolygonType()) {
                // "AREA" draws filled polygons and "PATH" draws open polylines, both from the same
                // table of point lists.
                case "AREA":
                    createPolygons();
                    break;

                case "PATH":
                    createPolylines();
                    break;
            }
        }
    }

    private void createPolygons() {
        if (mIndirizzo != null) {
            if (mIndirizzo.getTableGPSPolygon().getNumRows() > 0) {
                // Each index i selects one point list through getSingleGPSPolygon, and a null
                // result skips that shape.
                for (int i = 0; i < mIndirizzo.getTableGPSPolygon().getNumRows(); i++) {
                    CXRDataTable polygon = mIndirizzo.getSingleGPSPolygon(i);
                    if (polygon != null) {
                        // The defaults are a green outline, a semi-transparent blue fill and a
                        // stroke width of 1.0. The address's colour strings and line size override
                        // them. Color.parseColor accepts forms such as #RRGGBB and throws
                        // IllegalArgumentException on text it can't read.
                        int mColorLine = Color.GREEN;
                        int mColorArea = ContextCompat.getColor(this, R.color.blue_semi_transparent);
                        float mRadius = 1.0f;
                        if (!SM.isEmpty(mIndirizzo.getGPSPolygonLineColor())) {
                            mColorLine = Color.parseColor(mIndirizzo.getGPSPolygonLineColor());
                        }
                        if (!SM.isEmpty(mIndirizzo.getGPSPolygonAreaColor())) {
                            mColorArea = Color.parseColor(mIndirizzo.getGPSPolygonAreaColor());
                        }
                        if (mIndirizzo.getGPSPolygonLineSize() != null) {
                            mRadius = mIndirizzo.getGPSPolygonLineSize();
                        }
                        PolygonOptions polygonOptions =
                                new PolygonOptions()
                                        .strokeColor(mColorLine)
                                        .fillColor(mColorArea)
                                        .strokeWidth(mRadius);
                        // Each row is a vertex whose "x" is used as latitude and whose "y" is used
                        // as longitude. For example, x=45.4 and y=9.2 give LatLng(45.4, 9.2).
                        for (int j = 0; j < polygon.getNumRows(); j++) {
                            CXRDataBlock polygonPoint = polygon.getRow(j);
                            Double PointX = polygonPoint.getDouble("x");
                            Double PointY = polygonPoint.getDouble("y");
                            LatLng latLng = new LatLng(PointX, PointY);
                            // Adding each vertex to the bounds list makes the initial zoom cover
                            // the whole shape, not just the marker.
                            arrayLatLng.add(latLng);
                            polygonOptions.add(latLng);
                        }
                        // The map closes the polygon itself, so the first vertex need not be
                        // repeated at the end.
                        mMap.addPolygon(polygonOptions);
                    }
                }
            }
        }
    }

    private void createPolylines() {
        if (mIndirizzo != null) {
            if (mIndirizzo.getTableGPSPolygon().getNumRows() > 0) {
                for (int i = 0; i < mIndirizzo.getTableGPSPolygon().getNumRows(); i++) {
                    CXRDataTable polyline = mIndirizzo.getSingleGPSPolygon(i);
                    if (polyline != null) {
                        // The same steps as for areas, but with a red default line and no fill,
                        // since a polyline stays open.
                        int mColorLine = Color.RED;
                        float mRadius = 1.0f;
                        if (!SM.isEmpty(mIndirizzo.getGPSPolygonLineColor())) {
                            mColorLine = Color.parseColor(mIndirizzo.getGPSPolygonLineColor());
                        }
                        if (mIndirizzo.getGPSPolygonLineSize() != null) {
                            mRadius = mIndirizzo.getGPSPolygonLineSize();
                        }
                        PolylineOptions polylineOptions =
                                new PolylineOptions()
                                        .color(mColorLine)
                                        .width(mRadius);
                        for (int j = 0; j < polyline.getNumRows(); j++) {
                            CXRDataBlock polygonPoint = polyline.getRow(j);
                            Double PointX = polygonPoint.getDouble("x");
                            Double PointY = polygonPoint.getDouble("y");
                            LatLng latLng = new LatLng(PointX, PointY);
                            // Path vertices also widen the initial camera bounds.
                            arrayLatLng.add(latLng);
                            polylineOptions.add(latLng);
                        }
                        mMap.addPolyline(polylineOptions);
                    }
                }
            }
        }
    }

    private void setInitialZoom() {
        /**
         * Setto zoom iniziale in base alla
         * distanza degli angoli della mappa
         */
        if (arrayLatLng != null && arrayLatLng.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng ll : arrayLatLng) {
                builder.include(ll);
            }
            LatLngBounds bounds = builder.build();
            // Frames the smallest box holding every collected point, with 300 pixels of padding
            // from the map edges, and animates to it.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 300);
            mMap.animateCamera(cu);
        }
    }

}
