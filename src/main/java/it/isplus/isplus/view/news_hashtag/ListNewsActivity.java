/*
 * Shows the news for one hashtag inside the container view, either as a tabbed list fragment or as
 * a map fragment. onCreate reads a parameter block from the intent or the saved state, takes the
 * hashtag id, name and label and the geolocation display settings from it, and builds a Google API
 * client whose callbacks trigger the first load. When geolocation is on, the first load waits for
 * the fine-location permission and the last known location; otherwise it starts at once, including
 * after a connection failure. The options menu switches between map, plain list and geolocated
 * list. The FAB opens NewsModActivity for request code 0, and an OK result reloads the current
 * view.
 */
package it.isplus.isplus.view.news_hashtag;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.utility.SM;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.tedpark.tedpermission.rx1.TedRxPermission;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.follownews.FollownewsManager;
import it.isplus.isplus.utility.MyApplication;

public class ListNewsActivity extends IsplusDrawerLayoutAppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "ListNewsActivity";

    /**
     * Method name passed with the FAB to setViewVisibilityFromMethod, both in onCreate and after
     * every switch to the list.
     */
    private final String METHOD_INSERT = "cxr.follownews.insert";

    /**
     * Parameter block from the caller. After onCreate it no longer holds id_news_to_remove or the
     * geolocation keys, and this same instance is forwarded to TabFragment and to NewsModActivity.
     */
    private CXRDataBlock blockInitialParams;
    /**
     * Either "list" or "map". It is set in onPrepareOptionsMenu and changeListStyleForList, and
     * exposed through getListStyle and setListStyle.
     */
    private String list_style;

    /**
     * Rebuilt by createTabFragmentList on every switch to the list.
     */
    private TabFragment tabListNews;

    private String mIdHashtagCalling;
    private String mNameHashtagCalling;
    private String mLabelHashtagCalling;
    /**
     * Passed to both the list fragment and the map fragment.
     */
    private String mIdNewsToRemove;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Filled only in finalizeLoadListaFirstTime after the permission is granted; while null, the
     * list is built without coordinates.
     */
    private Location mLastLocation;

    private FragmentManager fragmentManager;
    private MenuItem mBtnShowNewsAsList;
    private MenuItem mBtnShowNewsAsMap;
    private FloatingActionButton mFab;

    /**
     * Created lazily on the first switch to the map, then reused by later switches.
     */
    private MapsNewsFragment mapsNewsFragment;

    private static int REQUEST_ACCESS_FINE_LOCATION;

    // PARAMETERS FROM RESPONSE WHEN fl_geolocalizza = true
    private boolean fl_only_map;
    /**
     * These three flags are recomputed from scratch in each onPrepareOptionsMenu call and then
     * read by the setLayoutButtonsAfter methods.
     */
    private boolean fl_show_btn_map;
    private boolean fl_show_btn_list;
    private boolean fl_multiple_lists;
    /**
     * Starts true when tipo_geolocalizza is "geolocalizza"; the two geolocation submenu items then
     * set it directly.
     */
    private boolean fl_geolocalizated_list;
    /**
     * Stays false unless the fl_geolocalizza key is present and reads as true; the tipo keys are
     * read only when that key exists.
     */
    private boolean fl_geolocalizza;
    private String tipoVisualizzazione;
    private String tipoGeolocalizza;


    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_list_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On a first start the block comes from the intent extras; on recreation it comes from the
        // saved bundle.
        if(blockInitialParams == null) {
            Log.d("1 - savedInstanceState", "" + savedInstanceState);

            if(savedInstanceState == null) {
                try {
                    Bundle extras = this.getIntent().getExtras();
                    if (extras != null) {
                        // A failed cast or missing extra is caught below and leaves the block
                        // null, so no hashtag data is set.
                        blockInitialParams = (CXRDataBlock) extras.get("params");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // On recreation the block comes from onSaveInstanceState. It already lacks the
                // keys removed below, so mIdNewsToRemove and the geolocation fields are restored
                // from their own saved entries.
                blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
                mIdNewsToRemove = savedInstanceState.getString("saved_id_news_to_remove");
                fl_geolocalizza = savedInstanceState.getBoolean("saved_fl_geolocalizza");
                tipoVisualizzazione = savedInstanceState.getString("saved_tipo_visualizzazione");
                tipoGeolocalizza = savedInstanceState.getString("saved_tipo_geolocalizza");
            }

            if(blockInitialParams != null) {

                Log.d(TAG, "blockInitialParams IN LIST = " + blockInitialParams);

                if(blockInitialParams.get("id_hashtag") != null) {
                    mIdHashtagCalling = blockInitialParams.getString("id_hashtag");
                }

                if(blockInitialParams.get("name_hashtag") != null) {
                    mNameHashtagCalling = blockInitialParams.getString("name_hashtag");
                }

                if(blockInitialParams.get("label_hashtag") != null) {
                    mLabelHashtagCalling = blockInitialParams.getString("label_hashtag");
                }

                // The id is moved out of the block so the block forwarded to the fragments and to
                // NewsModActivity no longer carries it; it is passed on separately instead.
                if(blockInitialParams.get("id_news_to_remove") != null) {
                    mIdNewsToRemove = blockInitialParams.getString("id_news_to_remove");
                    blockInitialParams.remove("id_news_to_remove");
                }

                if(blockInitialParams.get("fl_geolocalizza") != null) {
                    fl_geolocalizza = false;
                    // If getBoolean throws, the flag keeps the false set just above, and the key
                    // is still removed.
                    try {
                        fl_geolocalizza = blockInitialParams.getBoolean("fl_geolocalizza");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    blockInitialParams.remove("fl_geolocalizza");

                    if(blockInitialParams.get("tipo_visualizzazione") != null) {
                        tipoVisualizzazione = blockInitialParams.getString("tipo_visualizzazione");
                        blockInitialParams.remove("tipo_visualizzazione");
                    }

                    if(blockInitialParams.get("tipo_geolocalizza") != null) {
                        tipoGeolocalizza = blockInitialParams.getString("tipo_geolocalizza");
                        blockInitialParams.remove("tipo_geolocalizza");
                    }
                }

                CXRDataBlock blockHttpRequestMethod = FollownewsManager.getInstance().getRespDefault();

                if(blockHttpRequestMethod != null) {
                    blockHttpRequestMethod.getCXRDataTable("notpublishable_hashtag_list");
                }

            }
        } else {
            Log.d("2 - blockInitialParams", "" + blockInitialParams);
        }

        Log.d("id hashtag provenienza", "" + mIdHashtagCalling);
        Log.d("name hashtag prov", "" + mNameHashtagCalling);

        // Connecting here starts the callbacks: onConnected or onConnectionFailed performs the
        // first content load.
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
            mGoogleApiClient.connect();
        }

        // The label takes priority; without one the name is shown with a hash, e.g. name "food"
        // gives the title "#food".
        if( !SM.isEmpty(mLabelHashtagCalling) ) {
            this.setTitle(mLabelHashtagCalling);
        } else if( !SM.isEmpty(mNameHashtagCalling) ) {
            this.setTitle("#" + mNameHashtagCalling);
        }

        mFab = (FloatingActionButton) findViewById(R.id.fab);
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When a block exists, this is the same instance as blockInitialParams, so setting
                // activity_from also writes that key into the activity's own block.
                CXRDataBlock block_to_call_activity = new CXRDataBlock();
                if(blockInitialParams != null) {
                    block_to_call_activity = blockInitialParams;
                }

                block_to_call_activity.set("activity_from", "list_news");

                Intent i = new Intent( MyApplication.getContext(), NewsModActivity.class);
                i.putExtra("params", block_to_call_activity);
                // Request code 0 is the one onActivityResult checks to reload the content.
                startActivityForResult(i, 0);
            }
        });
        is.setViewVisibilityFromMethod(mFab, METHOD_INSERT);

        fl_only_map = false;

        // Example: with geolocation on, tipoVisualizzazione "Lista" and tipoGeolocalizza
        // "geolocalizza", only fl_geolocalizated_list becomes true; with "mappa", fl_only_map
        // becomes true and loads go to the map.
        if(fl_geolocalizza && !SM.isEmpty(tipoVisualizzazione)) {
            if("mappa".equalsIgnoreCase(tipoVisualizzazione)) {
                fl_only_map = true;
            } else if("lista".equalsIgnoreCase(tipoVisualizzazione)) {
                if( !SM.isEmpty(tipoGeolocalizza) && "geolocalizza".equalsIgnoreCase(tipoGeolocalizza)) {
                    fl_geolocalizated_list = true;
                }
            } else if( "lista_mappa".equalsIgnoreCase(tipoVisualizzazione) ) {
                if( !SM.isEmpty(tipoGeolocalizza) && "geolocalizza".equalsIgnoreCase(tipoGeolocalizza)) {
                    fl_geolocalizated_list = true;
                }
            }
        }
        // Must be set before any changeListStyle method runs, since both methods commit
        // transactions through it.
        fragmentManager = getSupportFragmentManager();

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The removed keys are saved separately, because the saved block no longer contains them.
        savedInstanceState.putSerializable("params", blockInitialParams);
        savedInstanceState.putString("saved_id_news_to_remove", mIdNewsToRemove);
        savedInstanceState.putBoolean("saved_fl_geolocalizza", fl_geolocalizza);
        savedInstanceState.putString("saved_tipo_visualizzazione", tipoVisualizzazione);
        savedInstanceState.putString("saved_tipo_geolocalizza", tipoGeolocalizza);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        Log.d("savedInstanceState", "" + savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list_news, menu);

        Log.d(TAG, "onCreateOptionsMenu");
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);

        // Items are looked up on every prepare so the later button updates act on the current
        // menu.
        mBtnShowNewsAsList = menu.findItem(R.id.btnShowNewsAsList);
        mBtnShowNewsAsMap = menu.findItem(R.id.btnShowNewsAsMap);

        // Default
        fl_show_btn_map = true;
        fl_show_btn_list= true;
        fl_multiple_lists = false;

        // Example: tipoVisualizzazione "lista_mappa" with tipoGeolocalizza "entrambi" leaves the
        // map button visible and sets fl_multiple_lists, so the list button appears with its
        // submenu. "lista" with any value other than "entrambi" hides both buttons.
        if(!fl_geolocalizza) {
            fl_show_btn_map = false;
            fl_show_btn_list= false;
        } else {
            if("mappa".equalsIgnoreCase(tipoVisualizzazione)) {
                fl_show_btn_map = false;
                fl_show_btn_list= false;

                list_style = "map";
            } else {
                list_style = "list";
                if("lista".equalsIgnoreCase(tipoVisualizzazione)) {
                    fl_show_btn_map = false;
                    if(!"entrambi".equalsIgnoreCase(tipoGeolocalizza)) {
                        fl_show_btn_list= false;
                    } else {
                        fl_multiple_lists = true;
                    }
                } else if("lista_mappa".equalsIgnoreCase(tipoVisualizzazione)) {
                    if(!"entrambi".equals(tipoGeolocalizza)) {
                        // Without multiple lists the submenu is emptied, so the list button acts
                        // as a plain switch back to the list.
                        if(mBtnShowNewsAsList != null) mBtnShowNewsAsList.getSubMenu().clear();
                    } else {
                        fl_multiple_lists = true;
                    }
                }
            }
        }

        // The list button shows only when fl_show_btn_list and fl_multiple_lists are both true.
        if(mBtnShowNewsAsList != null) mBtnShowNewsAsList.setVisible( !fl_show_btn_list ? false : fl_multiple_lists ? true : false );
        if(mBtnShowNewsAsMap != null) mBtnShowNewsAsMap.setVisible( fl_show_btn_map );

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown");
        CXRDataBlock blockCheckInitialParams = blockInitialParams;

        Log.d("blockInitialParams", "" + blockInitialParams);

        // Back is routed through onBackPressed. The home item and the permission snackbar call
        // this method with a null event, which is harmless because this branch returns before the
        // event is used.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }

        if (id == android.R.id.home) {
            this.onKeyDown(KeyEvent.KEYCODE_BACK,null);
            return true;
        }

        if (id == R.id.btnShowNewsAsList) {
            // With multiple lists, this item only opens its submenu; the choice is handled by the
            // geolocated and non-geolocated items below.
            if(!fl_multiple_lists) {
                changeListStyleForList();
            }
            return true;
        }

        if (id == R.id.btnShowNewsAsMap) {
            changeListStyleForMap();
            return true;
        }

        if (id == R.id.btnShowNewsAsListGeoloc) {
            fl_geolocalizated_list = true;
            changeListStyleForList();
            return true;
        }

        if (id == R.id.btnShowNewsAsListNotGeoloc) {
            fl_geolocalizated_list = false;
            changeListStyleForList();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    // Riceve la risposta dall'activity chiamata dopo il termine (come un onResume)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // An OK result from NewsModActivity reloads the same view type that the first load chose.
        if (requestCode == 0) {
            if(resultCode == RESULT_OK) {
                if(fl_only_map) {
                    changeListStyleForMap();
                } else {
                    changeListStyleForList();
                }
            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Even without a connection the content loads, just without a location.
        Log.e(TAG, getString(R.string.connection_failed));
        loadListaFirstTime();
    }

    @Override
    public void onConnected(Bundle bundle) {

        LocationRequest mLocationRequest = new LocationRequest();

        mLocationRequest.setInterval(10);
        mLocationRequest.setFastestInterval(10);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setSmallestDisplacement(0.1F);

        // With geolocation on, the load goes through the permission request; otherwise it runs at
        // once.
        if(fl_geolocalizza) {
            checkPermission();
        } else {
            loadListaFirstTime();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Toast.makeText(this, R.string.connection_suspended, Toast.LENGTH_SHORT).show();
    }

    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * A fresh TabFragment is built each time, so its arguments reflect the current flags and
     * location. commitAllowingStateLoss lets this run from callbacks such as onActivityResult or
     * the permission result.
     */
    private void changeListStyleForList() {
        createTabFragmentList();
        fragmentManager.beginTransaction().replace(R.id.container, tabListNews).commitAllowingStateLoss();

        setLayoutButtonsAfterList();
        list_style = "list";
    }

    private void changeListStyleForMap() {
        Log.d(TAG, "mapsNewsFragment = " + mapsNewsFragment);
        if(mapsNewsFragment == null) {
            // Created with the hashtag name and the id to remove, which are read only on this
            // first creation.
            mapsNewsFragment = MapsNewsFragment.getInstance(mNameHashtagCalling, mIdNewsToRemove);
            Log.d(TAG, "creo fragment= " + mapsNewsFragment);
        }

        fragmentManager.beginTransaction().replace(R.id.container, mapsNewsFragment).commitAllowingStateLoss();
    }

    private void createTabFragmentList() {
        tabListNews = new TabFragment();

        Bundle bundle = new Bundle();

        bundle.putInt("tab_num", 3);

        // The whole block goes to the list together with a fixed tab_num and the hashtag name.
        bundle.putSerializable("block_initial_params", blockInitialParams);
        bundle.putString("hashtag_name", mNameHashtagCalling);
        if( !SM.isEmpty(mIdNewsToRemove) ) {
            bundle.putString("id_news_to_remove", mIdNewsToRemove);
        }

        // Coordinates are added only when geolocation is enabled, the geolocated list is selected
        // and a location was obtained.
        if(fl_geolocalizza && fl_geolocalizated_list && mLastLocation != null) {
            bundle.putBoolean("fl_geolocalizza", true);
            bundle.putDouble("last_latitude", mLastLocation.getLatitude());
            bundle.putDouble("last_longitude",mLastLocation.getLongitude());
        }

        bundle.putString("activity_calling", "list_news");
        tabListNews.setArguments(bundle);
    }

    /**
     * Hides the map button and the FAB; the list button follows fl_show_btn_list.
     */
    public void setLayoutButtonsAfterMap() {
        if(mBtnShowNewsAsList != null) mBtnShowNewsAsList.setVisible(fl_show_btn_list);
        if(mBtnShowNewsAsMap != null) mBtnShowNewsAsMap.setVisible( false );
        mFab.hide();
    }

    /**
     * Restores the map button and the FAB visibility after a switch back to the list.
     */
    public void setLayoutButtonsAfterList() {
        if(mBtnShowNewsAsMap != null) mBtnShowNewsAsMap.setVisible( fl_show_btn_map );
        if(mBtnShowNewsAsList != null) mBtnShowNewsAsList.setVisible( fl_multiple_lists );
        is.setViewVisibilityFromMethod(mFab, METHOD_INSERT);
    }

    /**
     * Chooses the initial fragment. It runs from the connection callbacks and, with geolocation
     * on, after the permission is granted.
     */
    private void loadListaFirstTime() {
        if(fl_only_map) {
            changeListStyleForMap();
        } else {
            changeListStyleForList();
        }
    }

    public String getListStyle() {
        return list_style;
    }

    public void setListStyle(String fl_list) {
        this.list_style = fl_list;
    }

    private void checkPermission() {
        final ListNewsActivity activity = this;

        // Asks for fine location with a rationale. A grant leads to finalizeLoadListaFirstTime; a
        // denial shows an indefinite snackbar whose OK button leaves the screen through the back
        // handling.
        TedRxPermission
                .with(activity)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .setRationaleMessage(R.string.permission_rationale_geoloc)
                .setRationaleConfirmText(R.string.permission_rationale_confirm_text)
                .setDeniedMessage(R.string.permission_denied_geoloc)
                .request()
                .subscribe(result -> {
                    if(result.isGranted()) {
                        activity.finalizeLoadListaFirstTime();
                    } else {
                        Log.d("ListNewsActivity", "PERMESSO NEGATO" );

                        View viewContainer = activity.findViewById(R.id.container);
                        // The snackbar needs the container as its anchor; without it nothing is
                        // shown and nothing is loaded.
                        if (viewContainer != null) {
                            Snackbar.make(viewContainer, R.string.snackbar_permission_denied_geoloc, Snackbar.LENGTH_INDEFINITE)
                                    .setAction(android.R.string.ok, new View.OnClickListener() {
                                        @Override
                                        @TargetApi(Build.VERSION_CODES.M)
                                        public void onClick(View view) {
                                            activity.onKeyDown(KeyEvent.KEYCODE_BACK,null);
                                        }
                                    }).show();
                        }
                    }
                });

    }

    public void finalizeLoadListaFirstTime() {
        // If neither fine nor coarse location is granted, it returns before loading, so the
        // container stays empty.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // The last location can be null, in which case the list loads without coordinates.
        mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

        Log.d(TAG, "mLastLocation = " + mLastLocation);
        if (mLastLocation != null) {
            Log.d(TAG, "############### mLastLocation ###############");
            Log.d(TAG, "mLastLocation.getLatitude() = " + mLastLocation.getLatitude());
            Log.d(TAG, "mLastLocation.getLongitude() = " + mLastLocation.getLongitude());
        }

        loadListaFirstTime();
    }

}
