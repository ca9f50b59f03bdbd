/*
 * Lists contacts fetched page by page from the server, with search, filters, pull-to-refresh and a
 * map view that plots geolocated contacts as markers. onCreate checks which server functions are
 * available, then fetches the default response or reuses the one cached in ContactsManager; its
 * filters table seeds the filter dialog before the first page is requested. Every load goes
 * through callListaContatti, which runs a CallListaContattiTask; the page it returns replaces the
 * one in contactsData, is appended to or rebuilds the list adapter, and in map mode is also turned
 * into markers. The fromEcommerce extra swaps each list and default method name for its ecommerce
 * variant and hides the map. Pull-to-refresh first asks the server to delete a cache, throttled
 * through MyApplication, then reloads the first page.
 */
package it.isplus.isplus.contacts.old_contacts;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tedpark.tedpermission.rx1.TedRxPermission;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.ContattoListaAdapter;
import it.isplus.isplus.adapters.InfoContactMapsAdapter;
import it.isplus.isplus.contacts.ContactSimpleInsertDsoActivity;
import it.isplus.isplus.contacts.ContactsManager;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGDataForFilter;
import it.isplus.isplus.data.CGDataForMaps;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.FilterDialogFragment;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MapWrapperLayout;
import it.isplus.isplus.utility.MapsFragment;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.ProgressBarManager;
import it.isplus.isplus.utility.Util;

/**
 * Implements FilterDialogFragment.FilterResult to hear when the filters change, and
 * MapsFragment.CallListaWhithMarker to receive the map once MapsFragment hands it over.
 */
public class ListaContattiActivity extends IsplusDrawerLayoutAppCompatActivity 
        implements FilterDialogFragment.FilterResult, MapsFragment.CallListaWhithMarker {
    /**
     * Intent extra with a client id, read once in onCreate and passed to every new list adapter.
     */
    public static final String EXTRA_SELECTED_ID_CLI = "intent.extra.SELECTED_ID_CLI";
    /**
     * Boolean intent extra; when true the list and default calls use the ecommerce method names
     * and the map button is hidden.
     */
    public final static String EXTRA_FROM_ECOMMERCE = "intent.extra.FROM_ECOMMERCE";

    private static final String TAG = ListaContattiActivity.class.getName();

    /**
     * Last started task of each kind; each task sets its own field back to null when it finishes
     * or is cancelled.
     */
    private CallContattoDefaultTask mCallContattoDefaultTask = null;
    private CallListaContattiTask mCallListaContattiTask = null;
    private CallRefreshTask mCallRefreshTask = null;


    private TextView mTextBadgeFiltri;
    private ContactsData contactsData;
    private TextView text_empty_layout;
    private ImageView image_empty_layout;
    private CGDataForFilter dataForFilter;
    /**
     * Current search text, reused by scroll paging and by the reload after a contact is inserted.
     */
    private String mSearchContact = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private IsplusRecyclerView recyclerView;
    private ProgressBar mListProgress;
    private Activity myActivity;
    private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
    /**
     * Whether the list method is available; set once in onCreate and checked before the first page
     * is loaded.
     */
    private boolean canShowListContatti;
    private MenuItem searchItem;
    private FragmentManager fragmentManager;
    private MapWrapperLayout mapWrapperLayout;
    private GoogleMap maps;
    private MenuItem mBtnFiltri;
    private MenuItem mBtnGeolocalizza;
    private MenuItem mBtnListaNormale;
    /**
     * Marker bookkeeping plus the map search centre and radius; saved with the instance state so
     * it survives recreation.
     */
    private CGDataForMaps dataForMaps;
    private MapsFragment mapsFragment;
    private boolean fromEcommerce = false;
    private String selectedIdCli = null;
    private static int REQUEST_ACCESS_FINE_LOCATION = 0;


    private FloatingActionButton fabAddContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromEcommerce = getIntent().getBooleanExtra(EXTRA_FROM_ECOMMERCE, false);
        selectedIdCli = getIntent().getStringExtra(EXTRA_SELECTED_ID_CLI);

        // A recreated activity reads its data from the bundle under the keys written by
        // onSaveInstanceState; a fresh start needs a contact_data parcelable in the intent extras
        // and begins with empty filter and map data.
        if (savedInstanceState != null) {
            contactsData = savedInstanceState.getParcelable("contact_data");
            dataForFilter = savedInstanceState.getParcelable("filtri");
            dataForMaps = savedInstanceState.getParcelable("data_for_maps");
        } else {
            contactsData = getIntent().getExtras().getParcelable("contact_data");
            dataForFilter = new CGDataForFilter();
            dataForMaps = new CGDataForMaps();
        }

        if (contactsData != null) {
            // Opened from the drawer, only the drawer toggle is rebuilt on the inherited drawer
            // and toolbar; from anywhere else the activity sets its own layout and a plain toolbar
            // with an up arrow instead of the drawer.
            if ("drawer".equals(contactsData.getActivityCalling())) {
                //aggiorno il toggle
                toggle = new ActionBarDrawerToggle(
                        ListaContattiActivity.this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                drawer.addDrawerListener(toggle);
                toggle.syncState();
            } else {
                setContentView(R.layout.activity_contatti_lista);
                //Imposto la nuova actionBar
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);

                ActionBar actionBar = getSupportActionBar();

                if (actionBar != null)
                    //mostro la freccia "indietro"
                    actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }


        // These availability checks use the same method names that callContattoGetDefault and
        // callListaContatti call later, so the strings must change together.
        String functionConst = "com.britevo.clacgest.contatto.getdefault";
        if (fromEcommerce)
            functionConst = "com.britevo.clacgest.ecommerce.contatto.getdefault";

        boolean isGetDefaultVisible = cxr.isFunctionAvailable(functionConst);

        functionConst = "com.britevo.clacgest.contatto.lista";
        if (fromEcommerce)
            functionConst = "com.britevo.clacgest.ecommerce.contatto.lista";

        canShowListContatti = cxr.isFunctionAvailable(functionConst);


        myActivity = this;
        recyclerView = (IsplusRecyclerView) findViewById(R.id.rv_product_list_mov_mag);
        mListProgress = (ProgressBar) findViewById(R.id.list_progress);


        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(ListaContattiActivity.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setHasFixedSize(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // Pull-to-refresh goes through refresh(); the spinner is stopped by CallRefreshTask when
        // it finishes, not here.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);
        // Listener per lo scroll: a fine lista carica la pagina successiva dei contatti.
        this.mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(recyclerViewLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                Log.d(TAG, "onLoadMore CURRENT PAGE contatti = " + current_page);
                // Later pages keep the current search text and always send the selected filters,
                // since tipo is filtro.
                callListaContatti(current_page, mSearchContact, "filtro");
            }
        };
        recyclerView.addOnScrollListener(this.mEndlessRecyclerOnScrollListener);
        LinearLayout container_empty_layout = (LinearLayout) findViewById(R.id.ll_empty_image);
        image_empty_layout = (ImageView) findViewById(R.id.img_empty_image);
        text_empty_layout = (TextView) findViewById(R.id.txt_empty_image);
        // Registered as the list's empty view; its image and text are filled in by
        // applyContattoDefault.
        recyclerView.setEmptyView(container_empty_layout);

        resetCampiSearchContacts();
        // Without the getdefault method no page is requested here, so the list stays empty until a
        // search, filter or refresh starts a load.
        if (isGetDefaultVisible) {
            Log.d("respDefault", "" + ContactsManager.getInstance().getRespDefault());
            // A cached default response skips the blocking dialog call and is applied at once.
            if (ContactsManager.getInstance().getRespDefault() == null)
                callContattoGetDefault();
            else {
                applyContattoDefault();
            }
        }

        fragmentManager = getSupportFragmentManager();
        fabAddContact = (FloatingActionButton) findViewById(R.id.fab_add_contact);
        // The insert screen is started with request code 0; onActivityResult reloads the list when
        // it comes back with result code 2000.
        fabAddContact.setOnClickListener((v -> startActivityForResult(new Intent(
                this,
                ContactSimpleInsertDsoActivity.class
        ), 0)));

        // The add button is shown only when the dynamic simple-insert function is available.
        if(cxr.isFunctionAvailable("cg.contact.simpleinsert.dynamic.detail")){
            fabAddContact.show();
        }else{
            fabAddContact.hide();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the insert screen started in onCreate uses request code 0; result 2000 reloads the
        // first page with the current search but without the selected filters, since tipo is
        // empty.
        if(requestCode == 0 && resultCode == 2000){
            callListaContatti(0, mSearchContact, "");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keys must match the ones read in onCreate.
        savedInstanceState.putParcelable("contact_data", contactsData);
        savedInstanceState.putParcelable("filtri", dataForFilter);
        savedInstanceState.putParcelable("data_for_maps", dataForMaps);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lista_contatti, menu);
        searchItem = menu.findItem(R.id.menu_search_item);
        // Closing the search clears the stored text and reloads the first page with neither search
        // nor filters.
        MenuItemCompat.setOnActionExpandListener(searchItem,
                new MenuItemCompat.OnActionExpandListener() {
                    @Override
                    public boolean onMenuItemActionCollapse(MenuItem item) {
                        // Ricarica la lista senza ricerca
                        resetCampiSearchContacts();
                        callListaContatti(0, "", "");
                        return true;  // Return true to collapse action view
                    }

                    @Override
                    public boolean onMenuItemActionExpand(MenuItem item) {
                        return true;  // Return true to expand action view
                    }
                });

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Each change of the text, keystroke by keystroke, starts a new first-page load
                // with that text; the filters are not sent because tipo is empty.
                mSearchContact = query;
                callListaContatti(0, query, "");
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d(TAG, "query = " + query);
                mSearchContact = query;
                callListaContatti(0, query, "");
                searchView.clearFocus();
                return true;
            }
        });
        // The filter and map buttons are offered only when the list was opened from the drawer;
        // the map button is also hidden in ecommerce mode.
        mBtnFiltri = menu.findItem(R.id.btn_filtri);
        /** Inizio sezione mostra/nasconde bottoni **/
        mBtnFiltri.setVisible("drawer".equals(contactsData.getActivityCalling()));

        // Inizio codice badge filtri
        View countLayoutFiltri = menu.findItem(R.id.btn_filtri).getActionView();
        // The filter item uses a custom action view holding a badge, so taps on it arrive here
        // rather than in onOptionsItemSelected; both paths open the same dialog over
        // dataForFilter.
        countLayoutFiltri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FilterDialogFragment.newInstance(dataForFilter).show(getFragmentManager(), null);
            }
        });
        mTextBadgeFiltri = (TextView) countLayoutFiltri.findViewById(R.id.txt_badge);
        // The badge shows how many filters are selected; filterSelected updates it after each
        // change.
        Util.updateBadgeValue(dataForFilter.getNumFiltriSelected(), mTextBadgeFiltri, this);
        /* Inizio codice geolocalizzazione */
        mBtnListaNormale = menu.findItem(R.id.btn_lista_normale);
        mBtnGeolocalizza = menu.findItem(R.id.btn_geolocalizza);
        mBtnGeolocalizza.setVisible(!fromEcommerce && "drawer".equals(contactsData.getActivityCalling()));

        /** Fine sezione mostra/nascondi bottoni **/

        return true;
    }

    /**
     * Dispatches menu taps; action_settings is consumed without doing anything, and the up arrow
     * behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.btn_filtri) {
            FilterDialogFragment.newInstance(dataForFilter).show(getFragmentManager(), null);
            return true;
        } else if (id == R.id.btn_geolocalizza) {
            checkPermessiGeolocalizzazione();
            return true;
        } else if (id == R.id.btn_lista_normale) {
            changeViewToList();
            return true;
        } else if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            //toolbar e bottone freccia indietro
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for fine location through TedRxPermission with the rationale and denied messages set
     * here; the map view opens only once the permission is granted, and a denial leaves the list
     * on screen.
     */
    private void checkPermessiGeolocalizzazione() {
        ListaContattiActivity activity = ListaContattiActivity.this;
        TedRxPermission.with(this) //accetta come parametro l'activity corrente
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .setRationaleMessage(R.string.permission_rationale_geoloc)
                .setRationaleConfirmText(R.string.permission_rationale_confirm_text)
                .setDeniedMessage(R.string.permission_denied_geoloc)
                .request()
                .subscribe(
                        (tedPermissionResult) -> {
                            if (tedPermissionResult.isGranted()) {
                                activity.changeViewToMap();
                            }
                        }
                );
    }


    /**
     * Swaps the list for the map frame and leaves only the back-to-list button visible. It starts
     * a geolocated load at once, but markers are drawn from it only if callMarker has already
     * supplied the map; callMarker starts its own geolocated load when it is called.
     */
    private void changeViewToMap() {
        findViewById(R.id.lista_standard).setVisibility(View.GONE);
        findViewById(R.id.frame_mappa).setVisibility(View.VISIBLE);
        /** Inizio sezione mostra/nascondi bottoni **/
        mBtnListaNormale.setVisible(true);
        mBtnGeolocalizza.setVisible(false);
        mBtnFiltri.setVisible(false);
        searchItem.setVisible(false);
        // Set before the fragment is created from this same object.
        dataForMaps.setActivityCalling("contatti");
        /** Fine sezione mostra/nascondi bottoni **/

            /* Questa parte solo per la mappa */
        callListaContatti(0, "", "geolocalizzata");

        // The fragment is created once per activity instance and reused on later switches;
        // commitAllowingStateLoss lets the swap run even after the instance state has been saved.
        if (mapsFragment == null) {
            mapsFragment = MapsFragment.getInstance(dataForMaps);
            Log.d(TAG, "creo fragment= " + mapsFragment);
        }

        fragmentManager.beginTransaction().replace(R.id.frame_mappa, mapsFragment).commitAllowingStateLoss();
    }

    /**
     * Reloads the plain first page without search or filters and restores the list and its
     * buttons; the filter button is made visible here whichever screen opened the list.
     */
    private void changeViewToList() {
        callListaContatti(0, "", "");
        findViewById(R.id.lista_standard).setVisibility(View.VISIBLE);
        findViewById(R.id.frame_mappa).setVisibility(View.GONE);
        /** Inizio sezione mostra/nascondi bottoni **/
        mBtnListaNormale.setVisible(false);
        mBtnGeolocalizza.setVisible(true);
        mBtnFiltri.setVisible(true);
        searchItem.setVisible(true);
        /** Fine sezione mostra/nascondi bottoni **/
    }

    private void resetCampiSearchContacts() {
        this.mSearchContact = "";
    }

    /**
     * Starts the default-data call; its task caches the response in ContactsManager and then calls
     * applyContattoDefault.
     */
    public void callContattoGetDefault() {
        String methodName = "com.britevo.clacgest.contatto.getdefault";
        if (fromEcommerce)
            methodName = "com.britevo.clacgest.ecommerce.contatto.getdefault";
        mCallContattoDefaultTask = new CallContattoDefaultTask(this, methodName);
        mCallContattoDefaultTask.execute((Void) null);
    }

    /**
     * Sets up the empty view and the filters from the cached default response, then loads page 0.
     */
    private void applyContattoDefault() {
        image_empty_layout.setImageResource(R.drawable.isplus_contact_empty_image);
        text_empty_layout.setText(R.string.label_empty_contact_list);
        // The filters table is copied only when the response includes one; otherwise dataForFilter
        // is left unchanged.
        if (ContactsManager.getInstance().getRespDefault().getTable("filters") != null) {
            dataForFilter.setFiltri(ContactsManager.getInstance().getRespDefault().getTable("filters"));
        }
        // The first page is requested only when the list method is available, and with neither
        // search nor filters.
        if (canShowListContatti)
            callListaContatti(0, "", "");
    }

    /**
     * Called back by FilterDialogFragment after the filters change. The reload sends an empty
     * search, but mSearchContact keeps its text, so later scroll pages send that text again.
     */
    @Override
    public void filterSelected() {
        Util.updateBadgeValue(dataForFilter.getNumFiltriSelected(), mTextBadgeFiltri, this);
        callListaContatti(0, "", "filtro");
    }

    /**
     * Called by MapsFragment with the map and the wrapper used for info windows; once stored,
     * loadMarker can draw, and the geolocated load started here supplies the rows.
     */
    @Override
    public void callMarker(GoogleMap maps, MapWrapperLayout mapWrapperLayout) {
        this.maps = maps;
        this.mapWrapperLayout = mapWrapperLayout;
        callListaContatti(0, "", "geolocalizzata");
    }

    /**
     * Single entry for every list load: tipo filtro adds the selected filters, geolocalizzata adds
     * a GPS range around the map centre outside ecommerce mode, and any other value adds neither.
     */
    private void callListaContatti(int currentPage, String search, String tipo) {
        String methodName = "com.britevo.clacgest.contatto.lista";
        if (fromEcommerce)
            methodName = "com.britevo.clacgest.ecommerce.contatto.lista";
        // The full-screen progress is shown only for the first page. Later pages load silently
        // under the list. A first page starts the scroll paging over.
        if (currentPage == 0) {
            ProgressBarManager.showProgress(true, myActivity, recyclerView, mListProgress);
            mEndlessRecyclerOnScrollListener.resetPageAndTotal();
        }

        mCallListaContattiTask = new CallListaContattiTask(this, methodName, currentPage, search, tipo);
        mCallListaContattiTask.execute((Void) null);
    }

    /**
     * Page 0, or no adapter yet, builds a new adapter over contactsData and replaces the whole
     * list; a later page appends only its own rows to the existing adapter. For example, with 40
     * rows shown, page 1 returning 40 rows notifies an insertion starting at position 40 for 40
     * rows, so positions 40 to 79.
     */
    private void loadLista(int current_page) {
        if (recyclerView.getAdapter() != null && current_page != 0) {
            ContattoListaAdapter tmp = (ContattoListaAdapter) recyclerView.getAdapter();
            // Counted before adding, so it is the index where the new rows begin.
            int position_start = tmp.getItemCount();
            tmp.addRowsFromTableData(contactsData.getContactList());
            tmp.notifyItemRangeInserted(position_start, contactsData.getContactList().getNumRows());
        } else {
            ContattoListaAdapter tmp = new ContattoListaAdapter(ListaContattiActivity.this, contactsData, selectedIdCli);
            recyclerView.setAdapter(tmp);
        }
    }

    /**
     * Adds a marker for each row of the latest page that has an obj_indirizzo block, placed at its
     * gps_latitude and gps_longitude. Nothing happens until callMarker has supplied the map.
     */
    private void loadMarker() {

        if (maps != null) {
            for (int i = 0; i < contactsData.getContactList().getNumRows(); i++) {
                CXRDataBlock rowTable = contactsData.getContactList().getRow(i);
                if (rowTable.get("obj_indirizzo") != null) {
                    CXRDataBlock currentIndirizzoLeg = rowTable.getCXRDataBlock("obj_indirizzo");
                    LatLng position = new LatLng(currentIndirizzoLeg.getDouble("gps_latitude"), currentIndirizzoLeg.getDouble("gps_longitude"));
                    // Markers are keyed by position, so if one already stands there, from an
                    // earlier load or another contact with identical coordinates, it is kept and
                    // this row gets no marker or marker-data entry.
                    if (dataForMaps.getLatLngMarker().get(position) == null) {
                        Marker marker;
                        // Custom icons are used only above KITKAT; on KITKAT and below every
                        // marker gets the default icon.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
                            marker = maps.addMarker(new MarkerOptions().position(position).icon(loadIcon(rowTable)));
                        else
                            marker = maps.addMarker(new MarkerOptions().position(position));
                        dataForMaps.getLatLngMarker().put(position, marker);
                        // This marker-to-row map is handed to the info window adapter below.
                        dataForMaps.getMarkerData().put(marker, rowTable);
                    }
                }
            }
            // The info window adapter is recreated on every load with the current marker map and
            // contactsData.
            maps.setInfoWindowAdapter(new InfoContactMapsAdapter(ListaContattiActivity.this, mapWrapperLayout, dataForMaps.getMarkerData(), contactsData));
        }
    }

    /**
     * Picks the marker drawable from isCliente and isFornitore: isplus_marker_verde when only
     * isCliente holds, isplus_marker_blu when only isFornitore holds, isplus_marker_bicolor when
     * both hold and isplus_marker_giallo when neither does.
     */
    private BitmapDescriptor loadIcon(CXRDataBlock dataContatto) {
        CGContatto contatto = new CGContatto(dataContatto);
        BitmapDescriptor result;

        if (contatto.isCliente() && !contatto.isFornitore()) result = Util.getBitmapDescriptorFromVector(R.drawable.isplus_marker_verde);
        else if (contatto.isFornitore() && !contatto.isCliente()) result = Util.getBitmapDescriptorFromVector(R.drawable.isplus_marker_blu);
        else if (contatto.isFornitore() && contatto.isCliente()) result = Util.getBitmapDescriptorFromVector(R.drawable.isplus_marker_bicolor);
        else result = Util.getBitmapDescriptorFromVector(R.drawable.isplus_marker_giallo);

        return result;
    }

    /**
     * Entry for pull-to-refresh and for the step after each geolocated load; it runs
     * CallRefreshTask, which reloads the first page when it finishes.
     */
    public void refresh() {
        Log.d("HERE", "refresh");

        this.mCallRefreshTask = new CallRefreshTask(this, "cxr.device.deletecache.list");
        this.mCallRefreshTask.execute((Void) null);

    }

    /**
     * Fetches one page of contacts off the main thread and hands it to the list and, in map mode,
     * to the markers. Page, search and tipo are fixed at construction, while contactsData,
     * dataForFilter and dataForMaps are read from the activity when the task runs.
     */
    private class CallListaContattiTask extends AsyncTask<Void, Void, Boolean> {

        private String result_message = "";
        private Context mContext;
        private String method_name;
        private int currentPage;
        private String tipo;
        private String search;
        private CXRDataTable tableData;

        CallListaContattiTask(Context context, String method_name, int currentPage, String search, String tipo) {
            this.mContext = context;
            this.method_name = method_name;
            this.currentPage = currentPage;
            this.search = search;
            this.tipo = tipo;
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // The cxr client is taken from IsApplication when not set yet; the other two tasks
                // do the same.
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d(TAG, method_name);
                Log.d(TAG, cxr.isFunctionAvailable(method_name) + "");
                Log.d(TAG, tipo + "");

                if (cxr.isFunctionAvailable(method_name)) {
                    CXRRequest req = contactsData.getRequest();
                    CGFiltro filtro = new CGFiltro();
                    CXRDataTable tableConditions = new CXRDataTable();

                    if ("filtro".equals(tipo) && dataForFilter != null) {
                        req.set("filter", dataForFilter.getFiltriPerRequest());
                    }
                    // Outside ecommerce, map mode sends one gps_range condition on
                    // field_indirizzo, carrying the search centre latitude and longitude and the
                    // radius as text, as the request's filter.
                    if(!fromEcommerce && "geolocalizzata".equals(tipo) ) {
                        CXRDataBlock row1 = new CXRDataBlock();
                        row1.set("type","field_indirizzo");
                        row1.set("operator","gps_range");
                        row1.set("field",dataForMaps.getCallLatitudine());
                        row1.set("field2",dataForMaps.getCallLongitudine());
                        row1.set("field3",""+dataForMaps.getCallRadius());
                        tableConditions.addRow(row1);
                        filtro.setTableConditions(tableConditions);
                        req.set("filter", filtro);
                    }
                    // The search key is always set, to an empty string when there is no search.
                    // Paging asks for pages of 40 rows, so page 2 asks for offset 80 and 40 rows,
                    // while a geolocated request removes the contatti key and sends no paging.
                    req.set("search", search);

                    // la ricerca geolocalizzata non usa la paginazione
                    if( fromEcommerce || !"geolocalizzata".equals(tipo)
                            )
                        req.setTablePaging("contatti", currentPage * 40, 40);
                    else
                        req.remove("contatti");

                    CXRResponse response = cxr.execute(method_name, req);
                    // Only a response without error and with a live session counts as success; the
                    // contatti table is kept for onPostExecute.
                    if (!response.isSessionNotFoundOrExpired() && !response.isError()) {
                        tableData = response.getCXRDataTable("contatti");
                        return true;
                    } else {
                        result_message = response.getResultMessage();
                        return false;
                    }
                } else {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }
            } catch (Exception ex) {
                // An exception returns false with result_message still empty, so onPostExecute
                // reports an empty message.
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallListaContattiTask = null;
            // The progress is hidden on every outcome, also for later pages where it was never
            // shown.
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);

            if (success) {
                // contactsData holds only the page just fetched; loadLista and loadMarker read it
                // from there, while the adapter accumulates rows across pages.
                contactsData.setContactList(tableData);
                loadLista(currentPage);
                if(!fromEcommerce && "geolocalizzata".equals(tipo)) {
                    // After the markers are drawn, refresh runs, and CallRefreshTask then reloads
                    // the first page with tipo filtro.
                    loadMarker();
                    refresh();
                }
            } else {
                Log.e(method_name, result_message);
                ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallListaContattiTask = null;
            tableData = null;
            ProgressBarManager.showProgress(false, myActivity, recyclerView, mListProgress);
        }
    }

    /**
     * Fetches the default data for the contacts screen behind a progress dialog and caches the
     * response in ContactsManager, which onCreate checks so the call can be skipped next time.
     */
    private class CallContattoDefaultTask extends AsyncTask<Void, Void, Boolean> {

        private String result_message = "";
        private Context mContext;
        private String method_name;
        private ProgressDialog pd;

        CallContattoDefaultTask(Context context, String method_name) {
            this.mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled by the user; it is closed in onPostExecute.
            pd = new ProgressDialog(mContext);
            pd.setTitle(R.string.waiting_title);
            pd.setMessage(getString(R.string.loading));
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d(TAG, method_name);
                Log.d(TAG, cxr.isFunctionAvailable(method_name) + "");

                if (cxr.isFunctionAvailable(method_name)) {
                    CXRRequest req = new CXRRequest();
                    req.set("context_fe", "contatti");
                    CXRResponse response = cxr.execute(method_name, req);
                    if (!response.isSessionNotFoundOrExpired() && !response.isError()) {
                        ContactsManager.getInstance().setRespDefault(response);
                        return true;
                    } else {
                        result_message = response.getResultMessage();
                        return false;
                    }
                } else {
                    Log.e("METHOD_NOT_ALLOWED", method_name);
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallContattoDefaultTask = null;
            MyAppCompatActivity.dismissProgressDialog(pd);
            if (success) {
                applyContattoDefault();
            } else {
                Log.e("getDefault success", "KO");
                ImageToast.makeErrorText(MyApplication.getContext(), result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallContattoDefaultTask = null;
        }
    }

    /**
     * Asks the server to delete a device cache, then reloads the first page. The server call is
     * skipped while MyApplication reports the refresh wait as not expired, and a successful call
     * restarts that wait.
     */
    private class CallRefreshTask extends AsyncTask<Void, Void, Boolean> {

        private MyApplication myApp;
        private Context mContext;
        private String method_name;

        CallRefreshTask(Context context, String method_name) {
            this.mContext = context;
            this.method_name = method_name;
            // The context must be an Activity, since its Application is reached through a cast to
            // MyApplication.
            myApp = (MyApplication) ((Activity) mContext).getApplication();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                // Checked before any server call, so while the wait runs a refresh returns false
                // without contacting the server.
                if (myApp != null && !myApp.isWaiterRefreshWaitingExpired()) {
                    Log.w("Wait", "Tempo di refresh non ancora passato");
                    return false;
                }

                Log.d(TAG, method_name);
                Log.d(TAG, cxr.isFunctionAvailable(method_name) + "");

                if (cxr.isFunctionAvailable(method_name)) {
                    CXRRequest req = new CXRRequest();
                    CXRResponse response = cxr.execute(method_name, req);
                    return (!response.isSessionNotFoundOrExpired() && !response.isError());
                } else {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    return false;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallRefreshTask = null;
            // Only a successful cache deletion restarts the wait; a skipped or failed call leaves
            // it as it was.
            if (success && myApp != null)
                myApp.restartWaiterRefresh();

            mEndlessRecyclerOnScrollListener.resetPageAndTotal();

            // The reload and the spinner stop happen whatever the outcome, always with tipo filtro
            // and no search text.
            callListaContatti(0, "", "filtro");
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        protected void onCancelled() {
            mCallRefreshTask = null;
        }
    }

    /**
     * Gives the drawer base class the same layout that onCreate sets directly when the list is not
     * opened from the drawer.
     */
    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_contatti_lista;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }


}
