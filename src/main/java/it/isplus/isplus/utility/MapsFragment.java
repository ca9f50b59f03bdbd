/*
 * Shows a Google map whose markers the host activity loads around a center point and radius,
 * widening that radius as the user zooms or pans out. The host must implement
 * CallListaWhithMarker, and each query writes the center and radius into the parcelable
 * dataForMaps before calling the host. The center is the last known location from a Google Play
 * services location client, or a geocoded point for "Italy" when no location is known or the
 * connection fails. Markers and their data live in two static maps shared by every instance; when
 * a map becomes ready and location permission is held, the stored markers are re-added to it and
 * their data re-keyed to the new marker objects. dataForMaps survives recreation through
 * onSaveInstanceState.
 */
package it.isplus.isplus.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGDataForMaps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapsFragment extends Fragment implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    private static final String TAG = MapsFragment.class.getName();
    private MapWrapperLayout mapWrapperLayout;
    private Activity myActivity;
    private GoogleMap mMap;
    /**
     * Query center; set from the fused provider in onConnected or from the geocoded fallback, and
     * not updated by onLocationChanged.
     */
    private Location mLastLocation;
    private GoogleApiClient mGoogleApiClient;
    private CGDataForMaps dataForMaps;
    private CallListaWhithMarker mCallback;
    /**
     * Static, so shared by every instance; maps each marker position to its current Marker object,
     * which changes whenever markers are re-added to a new map.
     */
    private static HashMap<LatLng, Marker> hmLatLngMarker;
    /**
     * Data attached to each marker, keyed by the Marker object itself, so it must be re-keyed
     * whenever markers are re-created.
     */
    private static HashMap<Marker, CXRDataBlock> mHashMapMarkerData;
    /**
     * Largest query radius asked for so far, in kilometres; it only grows on camera changes and is
     * reset from the initial_radius_map dimension in getInstance and onCreateView.
     */
    private static float max_radius_checked = 25f;

    public MapsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps_news, container, false);
        // A restored fragment takes the copy saved in onSaveInstanceState; a new one relies on the
        // arguments set by getInstance, so creating it with the plain constructor fails here.
        if (savedInstanceState != null) {
            dataForMaps = savedInstanceState.getParcelable("data_for_maps");
        } else {
            dataForMaps = getArguments().getParcelable("data_for_maps");
        }
        mapWrapperLayout = (MapWrapperLayout) view.findViewById(R.id.map_relative_layout);
        myActivity = getActivity();
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called back asynchronously; until it runs, mMap is null and the query
        // calls below only set the center without asking the host.
        mapFragment.getMapAsync(this);
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }
        // Reads the dimension resource as a raw float, overwriting the 25f default; it is treated
        // as kilometres.
        TypedValue outValue = new TypedValue();
        MyApplication.getContext().getResources().getValue(R.dimen.initial_radius_map, outValue, true);
        max_radius_checked = outValue.getFloat();
        // With no location yet, the Italy fallback sets mLastLocation so finalizeLocationSettings
        // has a center to query once the map is ready.
        if (mLastLocation != null) {
            callListaFromMyGeoloc(max_radius_checked, true);
        } else {
            callListaFromItaly();
        }
        // This replaces the static maps with the ones held by dataForMaps; getInstance() gives
        // it empty ones.
        loadMarker();
        return view;
    }

    /**
     * Resets the shared static state, then passes dataForMaps as the "data_for_maps" argument that
     * onCreateView reads.
     */
    public static synchronized MapsFragment getInstance(CGDataForMaps dataForMaps) {
        MapsFragment fragment = new MapsFragment();
        resetDatiIniziali();
        Bundle args = new Bundle();
        args.putParcelable("data_for_maps", dataForMaps);
        fragment.setArguments(args);
        return fragment;
    }

    public static synchronized MapsFragment getInstance() {
        return getInstance(new CGDataForMaps());
    }

    /**
     * Gives the static maps fresh empty instances and reloads the initial radius from the same
     * dimension that onCreateView reads.
     */
    private static void resetDatiIniziali() {
        hmLatLngMarker = new HashMap<LatLng, Marker>();
        mHashMapMarkerData = new HashMap<Marker, CXRDataBlock>();
        TypedValue outValue = new TypedValue();
        MyApplication.getContext().getResources().getValue(R.dimen.initial_radius_map, outValue, true);
        max_radius_checked = outValue.getFloat();
    }

    /**
     * Registers this fragment for connection and failure callbacks; the caller must still call
     * connect(), after which onConnected or onConnectionFailed runs.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(myActivity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public void onMapReady(GoogleMap mMap) {
        this.mMap = mMap;
        this.mMap.getUiSettings().setTiltGesturesEnabled(false);
        // Each camera change measures how far the visible corners are from the center; only when
        // that exceeds the radius already asked for is the host queried again, with the wider
        // radius and without moving the camera.
        this.mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition arg0) {
                VisibleRegion vr = MapsFragment.this.mMap.getProjection().getVisibleRegion();
                LatLng farLeft = vr.farLeft;
                LatLng farRight = vr.farRight;
                LatLng nearLeft = vr.nearLeft;
                LatLng nearRight = vr.nearRight;
                if (mLastLocation != null) {
                    LatLng mP = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    float distFarLeft = distanceBetween(mP, farLeft);
                    float distFarRight = distanceBetween(mP, farRight);
                    float distNearLeft = distanceBetween(mP, nearLeft);
                    float distNearRight = distanceBetween(mP, nearRight);
                    float max = distFarLeft;
                    if (distFarRight > max) {
                        max = distFarRight;
                    }
                    if (distNearLeft > max) {
                        max = distNearLeft;
                    }
                    if (distNearRight > max) {
                        max = distNearRight;
                    }
                    // distanceBetween gives metres while the radius is in kilometres: a farthest
                    // corner at 30,000 m gives 30, which beats a radius of 25 and triggers a new
                    // query with 30.
                    max = max / 1000;
                    if (max > max_radius_checked) {
                        max_radius_checked = max;
                        callListaFromMyGeoloc(max_radius_checked, false);
                    }
                }
            }
        });
        // Pixel offset for 59 dp passed to the wrapper layout; at density 2.0 this is 118.
        mapWrapperLayout.init(this.mMap, getPixelsFromDp(myActivity, 59 + 0));
        // Must run after mMap is set, since it calls into the map.
        finalizeLocationSettings();
    }

    /**
     * Straight-line distance in metres via Location.distanceTo, or 0 when either point is null;
     * the provider name only labels the temporary Location objects.
     */
    private float distanceBetween(LatLng p1, LatLng p2) {
        float distance = 0 ;
        if (p1 != null && p2 != null) {
            Location loc1 = new Location(LocationManager.GPS_PROVIDER);
            Location loc2 = new Location(LocationManager.GPS_PROVIDER);
            loc1.setLatitude(p1.latitude);
            loc1.setLongitude(p1.longitude);
            loc2.setLatitude(p2.latitude);
            loc2.setLongitude(p2.longitude);
            distance = loc1.distanceTo(loc2);
        }
        return distance;
    }

    /**
     * Rounds to the nearest pixel: 59 dp at density 1.5 gives 88.5 + 0.5 = 89.
     */
    public static int getPixelsFromDp(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Does nothing unless fine or coarse location permission is granted; then it shows the
     * my-location layer, re-adds stored markers and queries around the current center.
     */
    private void finalizeLocationSettings() {
        if (ContextCompat.checkSelfPermission(myActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(myActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
            // put the stored markers on the new map and move their data to the new marker objects
            if (mMap != null && hmLatLngMarker != null && hmLatLngMarker.size() > 0) {
                // Only values are replaced during iteration, by put on an existing key, so the
                // entry set is not structurally changed.
                for (Map.Entry pair : hmLatLngMarker.entrySet()) {
                    Marker mTmp_marker = mMap.addMarker(new MarkerOptions()
                            .position((LatLng) pair.getKey()));
                    if (hmLatLngMarker != null && mHashMapMarkerData != null) {
                        Marker mTmpKey = hmLatLngMarker.get(pair.getKey());
                        CXRDataBlock tmpData = mHashMapMarkerData.get(mTmpKey);
                        mHashMapMarkerData.remove(mTmpKey);
                        mHashMapMarkerData.put(mTmp_marker, tmpData);
                        hmLatLngMarker.put((LatLng) pair.getKey(), mTmp_marker);
                    }
                }
            }
            Log.d(TAG, "mLastLocation =" + mLastLocation);
            if (mLastLocation != null) {
                callListaFromMyGeoloc(max_radius_checked, true);
            }
        }
    }

    /**
     * Requires mLastLocation to be set, and does nothing without a map. When mostraMarker is true
     * the camera also moves there at a zoom fitting max_radius_checked rather than the radius
     * argument, e.g. 25 km gives zoom 10.5.
     */
    private void callListaFromMyGeoloc(float radius, boolean mostraMarker) {
        double lon = mLastLocation.getLongitude();
        double lat = mLastLocation.getLatitude();
        if (mMap != null) {
            callMarker(lat, lon, radius);
            if (mostraMarker) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,
                        lon), MapsUtil.getZoomLevel(max_radius_checked * 1000)));
            }
        }
    }

    /**
     * Geocodes "Italy" and uses the first of up to five results as center, at zoom 5 and a fixed
     * 100 km radius. A geocoder error falls back to 0,0, while an empty result leaves
     * mLastLocation and the map unchanged.
     */
    private void callListaFromItaly() {
        Geocoder coder = new Geocoder(myActivity);
        LatLng p1 = null;
        try {
            List<Address> address = coder.getFromLocationName("Italy", 5);
            if (address != null && address.size() > 0) {
                Address location = address.get(0);
                location.getLatitude();
                location.getLongitude();

                p1 = new LatLng(location.getLatitude(), location.getLongitude());
            }
        } catch (Exception e) {
            e.printStackTrace();
            p1 = new LatLng(0, 0);
        }
        if (p1 != null) {
            // Overwrites mLastLocation with a point that is not the device's, so later calls such
            // as finalizeLocationSettings and camera changes measure from it.
            mLastLocation = new Location(LocationManager.GPS_PROVIDER);
            mLastLocation.setLatitude(p1.latitude);
            mLastLocation.setLongitude(p1.longitude);
            if (mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(p1, 5));
                callMarker(p1.latitude, p1.longitude, 100f);
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(myActivity, R.string.connection_failed,
                Toast.LENGTH_SHORT).show();
        callListaFromItaly();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Asks for updates every 10 ms at balanced power for any move over 0.1 m; those updates
        // only reach onLocationChanged.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(10);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setSmallestDisplacement(0.1F);
        // Without either location permission nothing further happens, not even the Italy fallback.
        if ((ContextCompat.checkSelfPermission(myActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(myActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            // getLastLocation can return null; the Italy center is then used instead.
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (mLastLocation != null) {
                callListaFromMyGeoloc(max_radius_checked, true);
            } else {
                callListaFromItaly();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Toast.makeText(myActivity, R.string.connection_suspended,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "LOCATION CHANGED - NEW LOC: lat: " + location.getLatitude()
                + " lon: " + location.getLongitude());
    }

    @Override
    public void onDestroyView() {
        // Updates are removed only while connected; nulling the client makes the next onCreateView
        // build and connect a new one.
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        super.onDestroyView();
    }

    private void loadMarker() {
        hmLatLngMarker = dataForMaps.getLatLngMarker();
        mHashMapMarkerData = dataForMaps.getMarkerData();
    }

    /**
     * Stores the query center and radius on dataForMaps before calling the host, whose callback
     * receives only the map and wrapper layout; mCallback is set in onAttach.
     */
    private void callMarker(double latitudine, double longitudine, float radius) {
        dataForMaps.setCallLatitudine(latitudine);
        dataForMaps.setCallLongitudine(longitudine);
        dataForMaps.setCallRadius(radius);
        mCallback.callMarker(mMap, mapWrapperLayout);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("data_for_maps", dataForMaps);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CallListaWhithMarker) {
            mCallback = (CallListaWhithMarker) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Implemented by the host activity and called on each query with the map to put markers on.
     */
    public interface CallListaWhithMarker {
        void callMarker(GoogleMap map, MapWrapperLayout mapWrapperLayout);
    }
}
