package it.isplus.isplus.view.news_hashtag;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.InfoWindowMapNewsAdapter;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.maps.MyClusterItem;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MapWrapperLayout;
import it.isplus.isplus.utility.MapsUtil;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Classe che gestisce il caricamento corretto della mappa Google Maps per la visualizzazione delle notizie geolocalizzate
 * Implementa la GoogleAPIConnection che permette di richiedere la localizzazione tramite il GPS del dispositivo o altre app
 * che al momento sono in uso (App combinate)
 */

public class MapsNewsFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener{

    private static final String TAG = MapsNewsFragment.class.getName();

    // Istanza dela classe
    private static MapsNewsFragment instance;
    // Oggetto GoogleMaps che gestisce il caricamento e tutte le funzionalità della mappa visualizzata
    private GoogleMap mMap;
    // Layout contenente i widgets e la mappa
    private MapWrapperLayout mapWrapperLayout;
    // Liscener GeoLocalizzazione
    private LocationRequest mLocationRequest;
    private Location mLastLocation;
    // Google API Client utilizzato per la GeoLocalizzazio e le altre connections con le API Google
    private GoogleApiClient mGoogleApiClient;
    // Activity collegata a questo fragment
    private Activity myActivity;
    // Hashtag chiamante
    private String mNameHashtagCalling;
    // Id News da Escludere
    private String mIdNewsToRemove;
    // Raggio massimo della parte visibile su mappa al variare del livello dello zoom (in KM)
    private static float max_radius_checked = 25f;
    // Classe utilizzata per il 'clustering' dei markers su mappa
    private ClusterManager<MyClusterItem> mClusterManager;
    // Lista che contiene i dati geolocalizzati per la visualizzazione sulla mappa
    private static HashMap<LatLng, MyClusterItem> hmLatLngMarker;
    // Dati (CXRDataBlock) ognuno corrispondente alla Notizia geolocalizzata sulla mappa
    private static HashMap<MyClusterItem,CXRDataBlock> mHashMapMarkerData = new HashMap<MyClusterItem, CXRDataBlock>();
    // Istanza classe IsApplication
    private IsApplication is;
    // Istanza classe ClacXmlRpcAndroid
    private ClacXmlRpcAndroid cxr;
    // Task che chiama il metodo della lista notizie geolocalizzate dal server cxr
    private CallListaNewsFromGeolocTask mCallListaNewsFromGeolocTask;
    // Boolean che indica se il Client IS è abilitato a mostrare la lista delle notizie
    private boolean canShowListNews;

    /**
     * A new instance on every call (each list screen keeps its own). The static marker maps and
     * the radius are reset, so a new call starts with no markers and the default radius.
     * Arguments are set only when an hashtag is given.
     */
    public static synchronized MapsNewsFragment getInstance(String name_hashtag,String mIdNewsToRemove){
        instance = new MapsNewsFragment();
        resetDatiIniziali();
        if(!SM.isEmpty(name_hashtag)){
            Bundle args = new Bundle();
            args.putString("name_hashtag", name_hashtag);
            // The news to exclude is passed only together with a hashtag.
            if(!SM.isEmpty(mIdNewsToRemove))
                args.putString("id_news_to_remove",mIdNewsToRemove);
            instance.setArguments(args);
        }
        return  instance;
    }

    public static synchronized MapsNewsFragment getInstance(){
        return  getInstance(null,null);
    }

    /**
     * Static state is shared by every instance, and it survives the view being recreated.
     */
    private static void resetDatiIniziali() {
        hmLatLngMarker = new HashMap<LatLng, MyClusterItem>();
        mHashMapMarkerData = new HashMap<MyClusterItem, CXRDataBlock>();
        TypedValue tv = new TypedValue();
        // The default radius comes from a dimen resource read as a raw float, in km.
        MyApplication.getContext().getResources().getValue(R.dimen.initial_radius_map_news,tv,true);
        max_radius_checked = tv.getFloat();
    }

    public MapsNewsFragment(){ }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_maps_news, container, false);
        mapWrapperLayout = (MapWrapperLayout) view.findViewById(R.id.map_relative_layout);
        myActivity = getActivity();

        // Gestione Dati Chiamante
        Bundle bundle = getArguments();
        if(bundle != null) {
            // Hashtag Chiamante
            if(bundle.get("name_hashtag")!=null){
                mNameHashtagCalling = bundle.getString("name_hashtag");
            }
            // Id Notizia da Escludere
            if(bundle.get("id_news_to_remove")!=null){
                mIdNewsToRemove = bundle.getString("id_news_to_remove");
            }
        }
        // Recupero mappa in modo asincrono
        SupportMapFragment mapFragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Istanzio l'oggetto di connessione con  le API Google (se necessario)
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }

        // Lettura Dati Client IS
        is = IsApplication.getInstance();
        cxr = is.getCXR();
        // Whether the list method is available is read once here; callListaNewsFromGeoloc sends
        // nothing when it is false.
        canShowListNews = cxr.isFunctionAvailable("cxr.follownews.lista");

        // Leggo il raggio di Default
        TypedValue tv = new TypedValue();
        getResources().getValue(R.dimen.initial_radius_map_news,tv,true);
        max_radius_checked = tv.getFloat();

        FabSpeedDial fabSpeedDial = (FabSpeedDial) view.findViewById(R.id.fab_speed_dial);
        fabSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                switch(menuItem.getItemId()) {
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
                // Returning false leaves the event to the speed dial menu for its default
                // handling.
                return false;
            }
        });
        return view;
    }


    /**
     * When the map is ready to be used.
     * Questo metodo di classe viene chiamato quando la mappa è pronta all'utilizzo.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Tilt is turned off so that the four corners of the visible area, used to work out the
        // radius, stay close to a rectangle around the centre.
        mMap.getUiSettings().setTiltGesturesEnabled(false);

        mMap.setMapType(getResources().getInteger(R.integer.default_type_map_news));

        mClusterManager = new ClusterManager<MyClusterItem>(getContext(), mMap){
            // The fetch radius only grows. Every time the camera stops, the largest distance from
            // the last known position to the four corners of the visible area is taken, in km. A
            // new request is sent only when it exceeds max_radius_checked. For example, with a
            // corner 40000 m away and max_radius_checked at 25, the radius becomes 40 and news
            // within 40 km is asked for; zooming back in later sends nothing.
            @Override public void onCameraIdle() {
                super.onCameraIdle();
                VisibleRegion visibleRegion = mMap.getProjection().getVisibleRegion();
                LatLng farLeft = visibleRegion.farLeft;
                LatLng farRight = visibleRegion.farRight;
                LatLng nearLeft = visibleRegion.nearLeft;
                LatLng nearRight = visibleRegion.nearRight;
                // With no known position, moving the camera never triggers a request.
                if(mLastLocation != null) {
                    LatLng myPos = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                    float distanceLeft = distanceBetween(myPos,farLeft);
                    float distanceRight = distanceBetween(myPos,farRight);
                    float distanceToLeft = distanceBetween(myPos,nearLeft);
                    float distanceToRight = distanceBetween(myPos,nearRight);
                    float distance = distanceLeft;
                    if(distanceRight > distance)  distance = distanceRight;
                    if(distanceToLeft > distance) distance = distanceToLeft;
                    if(distanceToRight > distance)distance = distanceToRight;
                    // Location.distanceTo returns metres, while the radius sent to the server and
                    // max_radius_checked are in km.
                    float finalRadius = distance/1000f;
                    if(finalRadius > max_radius_checked){
                        max_radius_checked = finalRadius;
                        // moveCamera is false here: this runs because the user moved the camera,
                        // and recentring it would undo that move.
                        callListaNewsFromMyGeoloc(max_radius_checked, false);
                    }
                }
            }
        };
        mMap.setOnCameraIdleListener(mClusterManager);

        mMap.setOnInfoWindowClickListener(mClusterManager);
        mMap.setInfoWindowAdapter(mClusterManager.getMarkerManager());

        mClusterManager
                .getMarkerCollection()
                .setOnInfoWindowAdapter(new InfoWindowMapNewsAdapter(getContext(), mapWrapperLayout, null, mClusterManager.getRenderer()));
        mClusterManager
                .setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyClusterItem>() {
                    @Override
                    public boolean onClusterClick(Cluster<MyClusterItem> cluster) {
                        LatLng focus = cluster.getPosition();
                        // Clicking a cluster moves to the next whole zoom level: 12.4 becomes 13,
                        // while 13.0 becomes 14.
                        float currentLevel = mMap.getCameraPosition().zoom;
                        float nextLevel = (float) Math.floor(currentLevel + 1);
                        CameraUpdate updateCameraCenterPos = CameraUpdateFactory.newLatLngZoom(focus, nextLevel);
                        mMap.animateCamera(updateCameraCenterPos,300,null);
                        // Returning true stops the default behaviour of the marker click.
                        return true;
                    }
                });

        mMap.setOnMarkerClickListener(mClusterManager);

        // Setto il Wrapper per le InfoWindow
        mapWrapperLayout.init(mMap, getPixelsFromDp(myActivity, 59));
        // Adatto il layout dell'activity alla visualizzazione su mappa
        if(myActivity != null && myActivity instanceof ListNewsActivity) {
            ListNewsActivity listNewsActivity = (ListNewsActivity) myActivity;
            listNewsActivity.setLayoutButtonsAfterMap();
            listNewsActivity.setListStyle("map");
        }
        // Gestisco le localizzazioni e le chiamate
        finalizeLocationSettings();
    }

    /**
     * Returns the distance in metres, or 0 when either point is null. A 0 never raises the radius
     * in onCameraIdle.
     */
    private float distanceBetween(LatLng myPos, LatLng obj) {
        if(myPos != null && obj != null){
            Location myLocation = new Location("gps");
            Location objLocation = new Location("gps");
            myLocation.setLatitude(myPos.latitude);
            myLocation.setLongitude(myPos.longitude);
            objLocation.setLatitude(obj.latitude);
            objLocation.setLongitude(obj.longitude);
            return myLocation.distanceTo(objLocation);
        }
        else return 0f;
    }


    /**
     * Get the size in pixels of a 'Dp' based value
     */
    public static int getPixelsFromDp(Context context, float dp)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 59 dp at density 2.75 gives 162.25 + 0.5, so 162.
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Finalizza le impostazioni dei Markers e delle Posizioni prelevate relative alla mappa
     * Una volta ottenue le coordinate della nostra localizzazione attuale,
     * faccio una chiamata per ricavare tutte le georeferenze vicine e le visualizzo sulla mappa
     * (Solo dopo l'inizializzazione di googleMap)
     */
    private void finalizeLocationSettings(){
        // Markers are restored and the list is loaded only when at least one of the two location
        // permissions is granted; with neither, the map stays empty and nothing is requested from
        // the server.
        if (ContextCompat.checkSelfPermission(myActivity,Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(myActivity,Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            // setMyLocationEnabled requires one of the location permissions, which is why it sits
            // inside this check.
            mMap.setMyLocationEnabled(true);
            // Ricreo sul cluster manager i markers già caricati in precedenza
            if(mMap != null && hmLatLngMarker != null && hmLatLngMarker.size() > 0){
                // Rebuilding the markers after the view is recreated needs new MyClusterItem
                // objects, because the cluster manager of the new map does not know the old ones.
                // Each old item is swapped for the new one in both maps, so that hmLatLngMarker
                // and mHashMapMarkerData keep pointing to the same item and its data block. Only
                // the value of an existing key is replaced, so the entry set is not changed
                // structurally while iterating.
                for(Map.Entry<LatLng,MyClusterItem> entry : hmLatLngMarker.entrySet()){
                    double lat = entry.getKey().latitude;
                    double lng = entry.getKey().longitude;
                    MyClusterItem offsetItem = new MyClusterItem(lat,lng);
                    if(hmLatLngMarker!=null && mHashMapMarkerData != null){
                        MyClusterItem tempItem = hmLatLngMarker.get(entry.getKey());
                        CXRDataBlock blockData = mHashMapMarkerData.get(tempItem);
                        // The old item has to be removed before the new one is put, otherwise
                        // mHashMapMarkerData would keep an entry whose item is no longer on the
                        // map.
                        mHashMapMarkerData.remove(tempItem);
                        mHashMapMarkerData.put(offsetItem,blockData);
                        hmLatLngMarker.put(entry.getKey(), offsetItem);
                        offsetItem.setBlockData(blockData);
                    }
                    mClusterManager.addItem(offsetItem);
                }
            }
            Log.d(TAG,"mLastLocation ="+mLastLocation);
            if(mLastLocation != null){
                callListaNewsFromMyGeoloc(max_radius_checked,true);
            }
        }
    }

    /**
     * mLastLocation must not be null; both callers check it first.
     */
    private void callListaNewsFromMyGeoloc(float radius_checked,boolean moveCamera){
        double lat = mLastLocation.getLatitude();
        double lon = mLastLocation.getLongitude();
        if(mMap != null){
            callListaNewsFromGeoloc(lat,lon,radius_checked);
            LatLng myPos = new LatLng(lat,lon);
            if(moveCamera){
                // The zoom is worked out from max_radius_checked in metres, so that the fetched
                // circle roughly fills the screen.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myPos,MapsUtil.getZoomLevel(max_radius_checked*1000f)));
            }
        }
    }

    /**
     * Forzo il caricamento della mappa con ricerca di notizie in tutta Italia
     * se le coordinate GPS non sono disponibili
     */
    private void callListaNewsFromItaly(){
        Geocoder coder = new Geocoder(myActivity);
        List<Address> address = null;
        LatLng coord = null;
        try{
            // Falls back to a whole-country search. When the lookup throws, it centres on 0,0
            // instead. A result list that is not null but empty throws at get(0) and also ends up
            // at 0,0.
            address = coder.getFromLocationName("Italy",5);
            if(address!=null){
                Address location = address.get(0);
                location.getLatitude();
                location.getLongitude();
                coord = new LatLng(location.getLatitude(),location.getLongitude());
            }
        }
        catch(Exception e){
            e.printStackTrace();
            coord = new LatLng(0,0);
        }
        if(coord != null) {
            mLastLocation = new Location("gps");
            mLastLocation.setLatitude(coord.latitude);
            mLastLocation.setLongitude(coord.longitude);
            if(mMap!= null) {
                // Zoom 5 and a 100 km radius are fixed here and do not change max_radius_checked.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(coord, 5f));
                callListaNewsFromGeoloc(coord.latitude,coord.longitude,100f);
            }
        }
    }
    public void callListaNewsFromGeoloc(double latitude,double longtitude,float radius) {
        if(canShowListNews) {
            Log.d("HERE","callListaNewsFromGeoloc");
            mCallListaNewsFromGeolocTask = new CallListaNewsFromGeolocTask(myActivity, "cxr.follownews.lista", latitude, longtitude, radius);
            mCallListaNewsFromGeolocTask.execute();
        }
    }

    /**
     * Invoked by Google Play services if the connection attempt fails.
     */
    @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Refer to the reference doc for ConnectionResult to see what error codes might
        // be returned in onConnectionFailed.
        Toast.makeText(myActivity,R.string.connection_failed,Toast.LENGTH_SHORT).show();
        // Without Google Play services, the map falls back to the country-wide view.
        callListaNewsFromItaly();
    }

    /**
     * Invoked by Google Play services if the connection attempt established
     * Devo prelevare la localizzazione attuale dell'utente e poi inizializzare
     * tutti i Markers relativi alla propria geolocalizzaqzione
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // Configuro la richiesta di localizzazione.
        mLocationRequest = new LocationRequest();
        // The 10 ms intervals and the 0.1 m displacement ask for updates as often as possible;
        // onLocationChanged only logs them and does not change mLastLocation.
        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(10);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setSmallestDisplacement(0.1F);
        if (ContextCompat.checkSelfPermission(myActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ||
                ContextCompat.checkSelfPermission(myActivity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            // Richiedo la localizzazione
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            // Prelevo la localizzazione attuale
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // getLastLocation may return null when no fix has been cached; in that case the
            // country-wide search is used instead.
            if(mLastLocation != null)
                callListaNewsFromMyGeoloc(max_radius_checked,true);
            else
                callListaNewsFromItaly();
        }

    }



    /**
     * After a suspension the user is only told; no new request is made here.
     */
    @Override public void onConnectionSuspended(int cause) {
        Toast.makeText(myActivity,R.string.connection_suspended,Toast.LENGTH_SHORT).show();
    }


    /**
     * Costruttore GoogleApiClient (Classe addizionale per permettere la connessione con il tracker GPS del device)
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(myActivity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override public void onLocationChanged(Location location) {
        Log.d(TAG, "LOCATION CHANGED - NEW LOC: " + "lat: " + location.getLatitude() + " lon: " + location.getLongitude());
    }

    @Override public void onDestroyView() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
        super.onDestroyView();
    }

    public class CallListaNewsFromGeolocTask extends AsyncTask<Void, Void, Boolean> {

        private String method_name;
        private String result_message="";
        private CXRDataTable tableData;
        private Context mContext;
        private double lat;
        private double lng;
        private float radius;

        public CallListaNewsFromGeolocTask(Context context, String method_name,double latitude,double longtitude,float radius) {
            this.mContext = context;
            this.method_name = method_name;
            this.lat = latitude;
            this.lng = longtitude;
            this.radius = radius;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                boolean result=false;
                //------------- definisco variabili comuni a più chiamate
                if(cxr == null){
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }
                //------------- controllo che il metodo chiamato sia nella lista dei metodi utilizzabili dall'utente
                Log.d("",method_name);
                Log.d("",cxr.isFunctionAvailable(method_name)+"");
                if(cxr.isFunctionAvailable(method_name)){
                    //------------- eseguo vere e proprie operazioni
                    CXRDataTable filter_table = new CXRDataTable();

                    CGFiltro filtro = new CGFiltro();

                    // Hashtag Chiamante
                    if(!SM.isEmpty(mNameHashtagCalling)){
                        CXRDataBlock filter_block = new CXRDataBlock();
                        filter_block.set("type","field_hashtag_name");
                        filter_block.set("operator","equal");
                        filter_block.set("field",mNameHashtagCalling);
                        filter_table.addRow(filter_block);
                    }
                    // Id Notizia da Escludere
                    if(!SM.isEmpty(mIdNewsToRemove)){
                        CXRDataBlock filter_block = new CXRDataBlock();
                        filter_block.set("type","field_id");
                        filter_block.set("operator","not_equal");
                        filter_block.set("field",mIdNewsToRemove);
                        filter_table.addRow(filter_block);
                    }

                    // Condizioni su Geo Localizzazioni
                    CXRDataBlock geo_filter_block = new CXRDataBlock();
                    geo_filter_block.set( "type", "field_indirizzo");
                    geo_filter_block.set( "operator", "gps_range");
                    geo_filter_block.set( "field", lat);
                    geo_filter_block.set( "field2", lng);
                    // The radius is sent as text in km, while latitude and longitude are sent as
                    // numbers.
                    geo_filter_block.set( "field3", ""+radius);
                    filter_table.addRow(geo_filter_block);

                    // Settaggio Testa Liste delle Condizioni dei Filtri
                    filtro.setTableConditions(filter_table);

                    CXRRequest request = new CXRRequest();//Request
                    request.set("code_language", Util.getDeviceLanguage());
                    request.set("filter", filtro);

                    //----chiamo il metodo
                    CXRResponse response = cxr.execute(method_name, request);
                    //----controllo la risposta

                    if(response.isSessionNotFoundOrExpired()){
                        //la gestione è già stata fatta dal metodo execute
                        result_message=response.getResultMessage();
                    }else if(response.isError()){
                        //la response contiene un errore
                        result_message=response.getResultMessage();
                    }else{
                        if(response.isWarning()){
                            //la response contiene un warning, ma si può proseguire
                        }
                        // A warning still counts as success.
                        result=true;
                        //estraggo i dati
                        CXRDataTable data_table = response.getCXRDataTable("news_list");
                        Log.d("Table Data",""+data_table);
                        if(data_table!=null){
                            tableData = data_table;
                        }
                    }
                }else{
                    //il metodo può non essere abilitato
                    Log.e("METHOD_NOT_ALLOWED","Metodo "+method_name+" non disponibile");
                    // getString needs the fragment to be attached; if it is not, this throws and
                    // the task returns false with an empty message.
                    result_message=getString(R.string.method_not_allowed);
                }
                return result;
            }catch (Exception e){
                e.printStackTrace();
                // Any exception ends as a failure, showing result_message as it was at that
                // moment, often empty.
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            // The field is cleared so that no finished task is kept.
            mCallListaNewsFromGeolocTask = null;
            if (success) {
                if(tableData != null){
                    for(int i = 0 ; i < tableData.getNumRows();i++){
                        CXRDataBlock block = tableData.getRow(i);
                        // Rows with no obj_indirizzo block are skipped, because they cannot be
                        // placed on the map.
                        if(block.get("obj_indirizzo") != null) {
                            CXRDataBlock addressBlock = block.getCXRDataBlock("obj_indirizzo");
                            LatLng location = new LatLng(addressBlock.getDouble("gps_latitude"), addressBlock.getDouble("gps_longitude"));
                            // Markers are deduplicated by their exact coordinates. Larger radii
                            // return the news already shown again, and two news at the same point
                            // keep only the first one received.
                            if(hmLatLngMarker.get(location) == null){
                                MyClusterItem offsetItem = new MyClusterItem(addressBlock.getDouble("gps_latitude"), addressBlock.getDouble("gps_longitude"));
                                offsetItem.setBlockData(block);
                                mClusterManager.addItem(offsetItem);
                                hmLatLngMarker.put(location, offsetItem);
                                mHashMapMarkerData.put(offsetItem,block);
                            }
                        }
                    }
                }

                // cluster() is called even when no new item was added, so the display is redrawn
                // after every successful response.
                mClusterManager.cluster();
            } else {
                Log.e(method_name,result_message);
                ImageToast.makeErrorText(this.mContext,result_message,Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected void onCancelled() {
            mCallListaNewsFromGeolocTask = null;
            tableData = null;
        }
    }
}
