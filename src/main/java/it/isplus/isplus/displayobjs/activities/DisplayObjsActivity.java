/*
 * Base screen that loads a display object from a backend method, draws its sections as recycler
 * lists, and turns row taps into backend actions or navigation. onCreate reads the launch extras
 * or the saved bundle. doInitialSetup then calls actionCallback(null), which builds a request from
 * idObj, the filters and the param tables and sends it on the io scheduler. The reply's
 * main-object block must pass setMainObj's class-type check before loadLayout draws one view per
 * section. A tapped row goes through actionCallback to pick an action code, checkFieldForAction to
 * validate the form, doAction to call the backend, and goToDestination to refresh, open another
 * screen or return a value. mainObj, responseAction, the filters and the param tables are shared
 * by these steps and are only touched on the main thread.
 */
package it.isplus.isplus.displayobjs.activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import it.isplus.isplus.R;
import it.isplus.isplus.articles.views.ArticleDsoActivity;
import it.isplus.isplus.contacts.ContactDsoActivity;
import it.isplus.isplus.data.CGAzienda;
import it.isplus.isplus.data.CGDisplayObj;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.data.CGIndirizzo;
import it.isplus.isplus.data.CGRecapito;
import it.isplus.isplus.data.CGSection;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.data.CGSectionData.SectionDataType;
import it.isplus.isplus.data.CGSectionDataAction;
import it.isplus.isplus.data.CGSectionDataAction.SectionDataActionCode;
import it.isplus.isplus.data.CGSectionDataAction.SectionDataDestinationCode;
import it.isplus.isplus.data.CGSectionDataActionDestination;
import it.isplus.isplus.data.CGSectionDataFieldBeMethodParam;
import it.isplus.isplus.data.CGSectionDataOnSuccess;
import it.isplus.isplus.data.CGSectionDataOnSuccess.SectionDataOnSuccessBehavior;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.displayobjs.adapters.SectionDataAdapter;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.ecommerce.ecommerce_global_models.ArticoloGetDefault;
import it.isplus.isplus.follownews.views.FNWCommentDsoActivity;
import it.isplus.isplus.follownews.views.FNWHashtagDsoActivity;
import it.isplus.isplus.follownews.views.FNWNewsDsoActivity;
import it.isplus.isplus.purchaseorder.views.PurchaseOrderCartActivity;
import it.isplus.isplus.purchaseorder.views.PurchaseOrderProductsActivity;
import it.isplus.isplus.taskmanager.views.TMTaskHomeActivity;
import it.isplus.isplus.utility.ApplicationHomeRouter;
import it.isplus.isplus.utility.CallableRequestManager;
import it.isplus.isplus.utility.EndlessParentScrollListener;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class DisplayObjsActivity extends IsplusDrawerLayoutAppCompatActivity implements DisplayObjsVMCallback {
	static String TAG = "DSO";

	/**
	 * Keys shared by the launch extras, the saved bundle and the intents built by the launch
	 * helpers below. retrieveInitialData reads each key from whichever source applies, so a screen
	 * opened by another of these screens receives exactly what setExtraDataFromSectionData wrote.
	 */
	public static final String ID_OBJ = "idObj";
	public static final String DESTINATIONS = "destinations";
	public static final String BE_METHOD = "beMethod";
	public static final String STATIC_PARAMS = "staticParams";
	public static final String ONE_TIME_PARAMS = "oneTimeParams";
	public static final String SELECTOR_MODE = "selectorMode";

	/**
	 * doInitialSetup shows this on the action bar before any load, so a subclass must assign it
	 * before onCreate runs setup. A loaded object's own title then replaces it.
	 */
	protected String defaultTitle;
	
	/**
	 * setMainObj keeps a loaded object only when its class-type string is in this list. By default
	 * only "CXRDBObject" passes, and a subclass can replace the list through the setter.
	 */
	private List<String> acceptedCXRClassType = new ArrayList<>(Arrays.asList("CXRDBObject"));
	/**
	 * The object on screen. It is null before the first successful load and whenever the loaded
	 * class type is rejected. Actions send it as "mainobj", and editable fields write their values
	 * into it.
	 */
	private CGDisplayObj mainObj;

	/**
	 * Backend method used for every load and paged load of this screen. It comes from the
	 * BE_METHOD extra or from a subclass setter. Each load first asks cxr whether the method is
	 * available and otherwise shows a method_not_allowed toast.
	 */
	private String beMethodDefault = "";
	/**
	 * Block name read from each load reply and key under which loadData(sendOb) sends an object.
	 * It is read only through the getter, which fills in "mainobj" when nothing was set.
	 */
	private String beMethodObjNameDefault;

	/**
	 * Rows of {key, val or defined_obj_code} added to every request of this screen.
	 * setParamsFromDestination merges static destination params in by key and passes the whole
	 * table to the next screen, so these parameters accumulate down a chain of screens.
	 */
	private CXRDataTable beStaticParams = new CXRDataTable();
	/**
	 * Like the static table, but setParamsFromDestination resets it before each launch and fills
	 * it only with non-static params. getReqGeneral applies it after the static table, so a
	 * one-time key overrides a static key of the same name.
	 */
	private CXRDataTable beOneTimeParams = new CXRDataTable();

	/**
	 * Fixed filter that a subclass may set through setFilterBase. It is combined with the search
	 * filter in getReqGeneral.
	 */
	private CGFiltro filterBase;
	/**
	 * Filter built from the current search text by setMainContainsFilter. An empty search still
	 * leaves a filter here, but with an empty condition table.
	 */
	private CGFiltro filter;

	/**
	 * Section and adapter that searching and endless paging act on. loadLayout sets them for a
	 * section with a page size or a section whose key contains "sons". When several sections
	 * qualify, the last one drawn wins.
	 */
	private CGSection mSectionPaging;
	private SectionDataAdapter mAdapterPaging;

	/**
	 * Id of the object to show. When set, getReqGeneral sends it as "id" in every request. It
	 * stays null when no id was passed.
	 */
	private Integer idObj;
	/**
	 * Reply of the action being routed. doAction sets it just before goToDestination and clears it
	 * right after, so retrieveParamsFromActionResponse only finds an id during that call.
	 */
	private CXRResponse responseAction;

	/**
	 * Destination table received from the previous screen. It is restored and saved with the other
	 * state, but only a subclass override of manageInitialDestinations reads it.
	 */
	protected CXRDataTable initialDestinations;

	/**
	 * Debounce for search. The Handler is created with the activity, so its runnables run on the
	 * main thread. queryRunnable holds the one pending search so that it can be cancelled.
	 */
	Handler queryHandler = new Handler();
	Runnable queryRunnable = null;

	/**
	 * When true, goToDestination ignores each row's own destination and returns the row value to
	 * the caller with a result code.
	 */
	protected boolean dsoActivitySelectorMode = false;

	@Override
	protected int getLayoutToInclude() {
		// Layout handed to the drawer base class. It must provide the ids this class looks up,
		// such as main_nsv_dso, main_progress_dso and main_view_dso.
		return R.layout.activity_dso;
	}

	@Override
	protected int getIdToolbar() {
		return R.id.toolbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The state must be read before setup, because setup's first load reads idObj,
		// beMethodDefault and both param tables.
		retrieveInitialData(savedInstanceState);
		initialSetup();
	}

	/**
	 * Keeps what retrieveInitialData reads back after a recreation: the same values the launch
	 * extras carried.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(ID_OBJ, idObj);
		outState.putSerializable(DESTINATIONS, initialDestinations);
		outState.putSerializable(BE_METHOD, beMethodDefault);
		outState.putSerializable(STATIC_PARAMS, beStaticParams);
		outState.putSerializable(ONE_TIME_PARAMS, beOneTimeParams);
		outState.putSerializable(SELECTOR_MODE, dsoActivitySelectorMode);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		getMenuInflater().inflate(R.menu.menu_dso_search, menu);

		MenuItem searchItem = menu.findItem(R.id.menu_search_item);

		// Both callbacks return true, so the search item always expands and collapses without
		// extra handling.
		searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				return true;
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				return true;
			}
		});

		final SearchView actionView = (SearchView) MenuItemCompat.getActionView(searchItem);
		actionView.setQueryHint(getString(R.string.cerca));

		// Links the SearchView to this activity's searchable configuration from the system search
		// service.
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		actionView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

		actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				Log.d("onQueryTextSubmit", "query = " + query);
				// Cancelling any pending search before posting a new one means that, of two
				// submits within 300 ms, only the second reaches searchData. The runnable also
				// clears focus so the keyboard closes after the search runs.
				if (queryRunnable != null) {
					queryHandler.removeCallbacks(queryRunnable);
					queryRunnable = null;
				}
				queryRunnable = () -> {
					searchData(query, false);
					actionView.clearFocus();
				};
				queryHandler.postDelayed(queryRunnable, 300);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				Log.d("onQueryTextChange", "query = " + newText);
				// Typing alone never searches. Returning false lets the SearchView apply its
				// default handling of text changes.
				return false;
			}
		});

		actionView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				System.out.println("Testing. 1, 2, 3...");
				// Closing the search reloads with an empty query through the same 300 ms debounce.
				// That drops the contains condition while filterBase stays.
				if (queryRunnable != null) {
					queryHandler.removeCallbacks(queryRunnable);
					queryRunnable = null;
				}
				queryRunnable = () -> {
					searchData("", false);
					actionView.clearFocus();
				};
				queryHandler.postDelayed(queryRunnable, 300);
				// Returning false lets the SearchView collapse normally after the reload is
				// scheduled.
				return false;	// Return false to allow normal view closing behavior
			}
		});

		MenuItem item_camera = menu.findItem(R.id.menu_camera_item);

		// Before the first load both the search and camera items are hidden. After a load,
		// loadActionBar invalidates the menu, so this runs again and the items follow the object's
		// flags.
		if (getMainObject() == null) {
			searchItem.setVisible(false);
			item_camera.setVisible(false);
		}
		else {
			searchItem.setVisible(getMainObject().getDsoShowSearch());
			item_camera.setVisible(getMainObject().getDsoShowSearchCamera());
		}

		return true;
	}

	protected void searchData(String query, boolean isScan) {
		// Queries of one or two characters do nothing: "ab" is ignored and "abc" searches. An
		// empty query also runs and clears the search condition. Either way the paged section is
		// fetched again from page 0, and its adapter's rows are replaced.
		int len = 0;
		if (! SM.isEmpty(query)) len = query.length();

		if (SM.isEmpty(query) || query.length() > 2) {
			setMainContainsFilter(query);
			loadDataInSearching(mSectionPaging, 0, mAdapterPaging);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_camera_item) {

			// Starts the barcode scanner with request code 1001. onActivityResult passes the
			// scanned text to searchData, which uses it as the query.
			IntentIntegrator integrator = new IntentIntegrator(this);
			integrator.setPrompt("");
			integrator.setOrientationLocked(true);
			integrator.setRequestCode(1001);	// scan for search
			integrator.initiateScan();

			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each request code picks a branch: 2200 reloads, 10000 handles a child screen's result,
		// 1002 fills a field from a scan, 1003, 300 and 350 attach a blob, and 1001 runs a scanned
		// search.
		if(requestCode == 2200) {
			ProgressBar progress_bar = (ProgressBar) findViewById(R.id.main_progress_dso);
			LinearLayout progress_view = (LinearLayout) findViewById(R.id.main_view_dso);

			// Shows the spinner and hides the content until loadLayout swaps them back when the
			// reload finishes.
			if (progress_bar != null) progress_bar.setVisibility(View.VISIBLE);
			if (progress_view != null) progress_view.setVisibility(View.GONE);

			loadRefresh();
		}
		else 	if(requestCode == 10000) {
			if(data != null) {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// A selector child returns its pick as "dso_value_to_return". The field key
					// saved by the launch helper says which row receives it. The key is removed at
					// once so that a later result cannot reuse it.
					Object value = extras.get("dso_value_to_return");
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
					String key = prefs.getString("dso_key_to_return", "");
					prefs.edit().remove("dso_key_to_return").apply();

					CGSectionData sectionData = getMainObject().getSectionDataFromFieldKey(key);
					if (sectionData != null) {
						// A null returned value leaves the row's current value untouched.
						if (value != null) {
							sectionData.setValueObject(value);
						}
					}
					// A row whose action asks to send and reload posts the edited mainObj and
					// returns, so the result-code branch below does not also run.
					if (sectionData != null && sectionData.getFieldAction() != null && sectionData.getFieldAction().getSendAndReload()) {
						loadSendAndRefresh(mainObj);
						return;
					}
				}
			}

			// These codes come from a child in selector mode (see goToDestination): 2100 only
			// redraws, 2000 reloads from the backend, and 2300 sends mainObj and reloads. Any
			// other code, such as a cancel, does nothing here.
			if (resultCode == 2100) {
				loadLayout();
			}
			else if (resultCode == 2000) {
				loadRefresh();
			}
			else if (resultCode == 2300) {
				loadSendAndRefresh(mainObj);
			}

		}
		else if(requestCode == 1002) {
			// Scanned text goes into the field whose key was saved under camera_reader_key. The
			// row is then processed as if tapped. setResult(2000) makes the caller of this screen
			// reload when this screen finishes.
			IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
			if (!TextUtils.isEmpty(result.getContents())) {
				String cont = result.getContents();

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				String key = prefs.getString("camera_reader_key", "");
				prefs.edit().remove("camera_reader_key").apply();

				CGSectionData sectionData = getMainObject().getSectionDataFromFieldKey(key);
				if (sectionData != null) {
					setResult(2000);
					sectionData.setValueObject(cont);
					actionCallback(sectionData);
				}
			}
		}
		else if (requestCode == 1003
			|| requestCode == 300
			|| requestCode == 350
		) {
			// Only a blob with content is stored, in the field saved under
			// image_picker_camera_key. The layout is then redrawn from mainObj to show it. The key
			// is removed only when such a blob exists.
			if (attachBlob != null && attachBlob.getContent() != null) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				String key = prefs.getString("image_picker_camera_key", "");
				prefs.edit().remove("image_picker_camera_key").apply();

				CGSectionData sectionData = getMainObject().getSectionDataFromFieldKey(key);
				if (sectionData != null) {
					sectionData.setValueObject(attachBlob);

					loadLayout();
					Toast.makeText(this, R.string.label_allegato_ok, Toast.LENGTH_SHORT).show();
				}
			}
		}
		else if(requestCode == 1001) {
			IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
			if (!TextUtils.isEmpty(result.getContents())) {
				String cont = result.getContents();
				searchData(cont, true);
			}
		}
	}

	private void retrieveInitialData(Bundle icicle) {
		// Any cast or parse failure is printed and ends reading, leaving the field defaults.
		// Example: an idObj extra "abc" throws in parseInt before any other field is assigned, so
		// nothing from the extras is applied.
		try {
			Object obj_idObj = null;
			Object obj_dests = null;
			Object obj_beMethod = null;
			Object obj_staticParams = null;
			Object obj_oneTimeParams = null;
			Object obj_dsoActivitySelectorMode = null;

			if(icicle == null) {
				Bundle extras = getIntent().getExtras();
				if (extras != null) {
					obj_idObj = extras.get(ID_OBJ);
					obj_dests = extras.get(DESTINATIONS);
					obj_beMethod = extras.get(BE_METHOD);
					obj_staticParams = extras.get(STATIC_PARAMS);
					obj_oneTimeParams = extras.get(ONE_TIME_PARAMS);
					obj_dsoActivitySelectorMode = extras.get(SELECTOR_MODE);

					if (obj_idObj != null) {
						// The id may arrive as a String or an Integer: "42" and 42 both give 42.
						if (obj_idObj instanceof String) {
							idObj = Integer.parseInt(obj_idObj.toString());
						}
						else {
							idObj = (Integer) obj_idObj;
						}
					}
					if (obj_dests != null) initialDestinations = (CXRDataTable) obj_dests;
					if (obj_beMethod != null) beMethodDefault = (String) obj_beMethod;
					if (obj_staticParams != null) beStaticParams = (CXRDataTable) obj_staticParams;
					if (obj_oneTimeParams != null) beOneTimeParams = (CXRDataTable) obj_oneTimeParams;
					if (obj_dsoActivitySelectorMode != null) dsoActivitySelectorMode = (Boolean) obj_dsoActivitySelectorMode;
				}
			}
			else {
				obj_idObj = icicle.getSerializable(ID_OBJ);
				obj_dests = icicle.getSerializable(DESTINATIONS);
				obj_beMethod = icicle.getSerializable(BE_METHOD);
				obj_staticParams = icicle.getSerializable(STATIC_PARAMS);
				obj_oneTimeParams = icicle.getSerializable(ONE_TIME_PARAMS);
				obj_dsoActivitySelectorMode = icicle.getSerializable(SELECTOR_MODE);

				// The bundle holds an Integer, because onSaveInstanceState stores idObj as it is.
				if (obj_idObj != null) idObj = (Integer) obj_idObj;
				if (obj_dests != null) initialDestinations = (CXRDataTable) obj_dests;
				if (obj_beMethod != null) beMethodDefault = (String) obj_beMethod;
				if (obj_staticParams != null) beStaticParams = (CXRDataTable) obj_staticParams;
				if (obj_oneTimeParams != null) beOneTimeParams = (CXRDataTable) obj_oneTimeParams;
				if (obj_dsoActivitySelectorMode != null) dsoActivitySelectorMode = (Boolean) obj_dsoActivitySelectorMode;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void doInitialSetup() {
		// Order matters: title, drawer toggle, the subclass destinations hook, then the first load
		// through actionCallback(null).
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle(defaultTitle);
		}
		// toggle, drawer and toolbar are inherited from the drawer base class. The toggle is
		// registered as a listener and synced so the icon matches the drawer state.
		toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		manageInitialDestinations();

		actionCallback(null);
	}

	protected void initialSetup () {
		// Hook that a subclass can override to run its own steps before or after the shared setup.
		doInitialSetup();
	}

	protected String getBeMethodDefault() {
		return beMethodDefault;
	}
	protected void setBeMethodDefault(String beMethodDefault) {
		this.beMethodDefault = beMethodDefault;
	}

	protected List getAcceptedCXRClassType() {
		return acceptedCXRClassType;
	}
	protected void setAcceptedCXRClassType(List<String> acceptedCXRClassType) {
		this.acceptedCXRClassType = acceptedCXRClassType;
	}

	protected CGFiltro getFilter() {
		return filter;
	}
	protected void setFilter(CGFiltro filtro) {
		this.filter = filtro;
	}

	protected CGFiltro getFilterBase() {
		return filterBase;
	}
	protected void setFilterBase(CGFiltro filtro) {
		this.filterBase = filtro;
	}

	public boolean isDsoActivitySelectorMode() {
		return dsoActivitySelectorMode;
	}

	protected String getBeMethodObjNameDefault() {
		// Fills in "mainobj" on first read, so a subclass that set nothing reads and sends under
		// that name.
		if (beMethodObjNameDefault == null) {
			beMethodObjNameDefault = "mainobj";
		}
		return beMethodObjNameDefault;
	}
	protected void setBeMethodObjNameDefault(String beMethodObjNameDefault) {
		this.beMethodObjNameDefault = beMethodObjNameDefault;
	}

	protected CXRDataTable getBeStaticParams() {
		return beStaticParams;
	}

	@Override
	public CGDisplayObj getMainObject( ) {
		return mainObj;
	}
	protected void setMainObj (CGDisplayObj mainObj) {
		// Clearing first means a null, typeless or rejected object leaves no main object, and
		// loadLayout then draws nothing. An accepted object that names a dso_defined_obj code also
		// becomes that defined object's data block, so later params using that code read this
		// object.
		this.mainObj = null;
		if (mainObj == null) return;

		String aklass = mainObj.getCXRClassType();
		if (SM.isEmpty(aklass)) return;

		if (acceptedCXRClassType != null
				&& acceptedCXRClassType.contains(aklass)) {
			this.mainObj = mainObj;
		}

		if (this.mainObj != null && ! SM.isEmpty(this.mainObj.getString("dso_defined_obj"))) {
			CGSectionDataFieldBeMethodParam.getDefinedObjFromCode(this.mainObj.getString("dso_defined_obj")).setDataBlock(this.mainObj);
		}
	}

	protected void setMainContainsFilter (String value) {
		// Builds a fresh filter rather than editing the old one. Example: "abc" gives one
		// condition {type: main, operator: contains, field: "abc"}. An empty value leaves the
		// condition table empty.
		CGFiltro filtro = new CGFiltro();
		CXRDataTable mainConditions = new CXRDataTable();
		CXRDataBlock conditionBlockMain = new CXRDataBlock();
		if (! SM.isEmpty(value)) {
			conditionBlockMain.set("type", "main");
			conditionBlockMain.set("operator", "contains");
			conditionBlockMain.set("field", value);
			mainConditions.addRow(conditionBlockMain);
		}

		filtro.setTableConditions(mainConditions);

		filter = filtro;
	}

	protected void loadData(CGDisplayObj sendOb) {
		// Sends the given object under the main-object name so the backend receives edited values.
		// A null object makes this an ordinary reload.
		Log.d(TAG, "EXECUTE loadData with sendOb");
		CXRRequest req = getReqGeneral();
		if (sendOb != null) req.set(getBeMethodObjNameDefault(), sendOb);
		launchBeMethodDefault(req);
	}

	protected void loadData() {
		Log.d(TAG, "EXECUTE loadData");
		CXRRequest req = getReqGeneral();
		launchBeMethodDefault(req);
	}

	private void launchBeMethodDefault(CXRRequest req) {
		// The call runs on the io scheduler and the reply is handled on the main thread. A warning
		// is shown but the reply is still applied. The reply's main-object block replaces mainObj,
		// updates the title and redraws. A null reply changes nothing, and an error hides the
		// spinner and shows its message.
		if (cxr.isFunctionAvailable(getBeMethodDefault())) {
			final DisplayObjsActivity self = this;
			Observable.fromCallable(() -> CallableRequestManager.newInstance().launchMethod(getBeMethodDefault(), req))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					if (response == null) return;
					if (response.isWarning()) {
						ImageToast.makeAllertText(self, response.getResultMessage(), Toast.LENGTH_LONG).show();
					}

					String name_for_mainobj = getBeMethodObjNameDefault();
					CGDisplayObj dso = new CGDisplayObj();
					dso.setDataBlock(response.getCXRDataBlock(name_for_mainobj));
					self.setMainObj(dso);

					// The title changes only when the new object passed setMainObj and carries a
					// non-empty title.
					if (self.getSupportActionBar() != null && mainObj != null && ! SM.isEmpty(mainObj.getDsoTitle())) {
						self.getSupportActionBar().setTitle(mainObj.getDsoTitle());
					}

					self.loadLayout();
				}, throwable -> {
				ProgressBar progress_bar = (ProgressBar) self.findViewById(R.id.main_progress_dso);
				if (progress_bar != null) progress_bar.setVisibility(View.GONE);

				ImageToast.makeErrorText(self, throwable.getMessage(), Toast.LENGTH_LONG).show();
			});
		}
		else {
			ImageToast.makeErrorText(this, getString(R.string.method_not_allowed) + " : " + getBeMethodDefault(), Toast.LENGTH_LONG).show();
			Log.d(TAG, "Metodo non disponibile: " + getBeMethodDefault());
		}
	}

	private void loadDataWithPagination(CGSection section, int pageNumber, SectionDataAdapter sectionDataAdapter) {
		// Fetches one page of a single section and appends its rows. The start row is pageNumber
		// times the section's page size: page 2 with 20 rows per page passes start 40 and count
		// 20.
		CXRRequest req = getReqGeneral();

		int pagingNumRow = 0;
		String sectionKey = "";

		if (section != null) {
			// A section without a page size pages with size 0. Without a section no paging is set
			// and the key stays empty, so no reply section matches.
			pagingNumRow = (section.getPagingNumrows() != null) ? section.getPagingNumrows() : 0;
			req.setTablePaging(section.getKeyForPagination(), pageNumber * pagingNumRow, pagingNumRow);
			sectionKey = section.getKey() ;
		}

		if (cxr.isFunctionAvailable(getBeMethodDefault())) {
			final DisplayObjsActivity self = this;
			final String sectionKeyFinal = sectionKey;
			Observable.fromCallable(() -> CallableRequestManager.newInstance().launchMethod(getBeMethodDefault(), req))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					if (response == null) return;
					if (response.isWarning()) {
						ImageToast.makeAllertText(self, response.getResultMessage(), Toast.LENGTH_LONG).show();
					}

					String name_for_mainobj = getBeMethodObjNameDefault();
					CGDisplayObj dso = new CGDisplayObj();
					dso.setDataBlock(response.getCXRDataBlock(name_for_mainobj));

					// Only the reply section whose key equals the requested one is used. Other
					// sections in the same reply are ignored.
					CXRDataTable rows = dso.getDsoDisplayobjs();
					if (rows != null && sectionDataAdapter != null) {
						for (int i = 0 ; i < rows.getNumRows() ; i ++) {
							CGSection section1 = new CGSection();
							section1.setDataBlock(rows.getRow(i));

							if (sectionKeyFinal.equals(section1.getKey()) ) {
								CXRDataTable tabella = section1.getData();
								if (tabella != null) {
									// The count passed is what will be shown after appending, so a
									// progress row is added only while more remain. Example: 40
									// shown, 20 arriving and 100 in total gives 60 < 100, so the
									// progress row is added.
									sectionDataAdapter.addItemsToSectionDataList(
											getSectionDataListFromDataTable(
													tabella, (sectionDataAdapter.getRealItemCount() + tabella.getNumRows())));
								}
							}
						}
					}
				}, throwable -> {
				ImageToast.makeErrorText(self, throwable.getMessage(), Toast.LENGTH_LONG).show();
			});
		}
		else {
			ImageToast.makeErrorText(this, getString(R.string.method_not_allowed) + " : " + getBeMethodDefault(), Toast.LENGTH_LONG).show();
		}
	}

	private void loadDataInSearching(CGSection section, int pageNumber, SectionDataAdapter sectionDataAdapter) {
		// Same request as the paged load, but the matching section's rows replace the adapter's
		// list instead of being appended. searchData calls it with page 0, so the first page of
		// results is shown.
		CXRRequest req = getReqGeneral();

		int pagingNumRow = 0;
		String sectionKey = "";

		if (section != null) {
			pagingNumRow = (section.getPagingNumrows() != null) ? section.getPagingNumrows() : 0;
			req.setTablePaging(section.getKeyForPagination(), pageNumber * pagingNumRow, pagingNumRow);
			sectionKey = section.getKey() ;
		}

		if (cxr.isFunctionAvailable(getBeMethodDefault())) {
			final DisplayObjsActivity self = this;
			final String sectionKeyFinal = sectionKey;
			Observable.fromCallable(() -> CallableRequestManager.newInstance().launchMethod(getBeMethodDefault(), req))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(response -> {
					if (response == null) return;
					if (response.isWarning()) {
						ImageToast.makeAllertText(self, response.getResultMessage(), Toast.LENGTH_LONG).show();
					}

					String name_for_mainobj = getBeMethodObjNameDefault();
					CGDisplayObj dso = new CGDisplayObj();
					dso.setDataBlock(response.getCXRDataBlock(name_for_mainobj));

					CXRDataTable rows = dso.getDsoDisplayobjs();
					// A reply whose main object has no sections empties the list and shows a
					// no-items toast. A reply that has sections but no matching key leaves the
					// list unchanged.
					if (rows != null && sectionDataAdapter != null) {
						for (int i = 0 ; i < rows.getNumRows() ; i ++) {
							CGSection section1 = new CGSection();
							section1.setDataBlock(rows.getRow(i));

							if (sectionKeyFinal.equals(section1.getKey()) ) {
								Log.d(TAG, "ARRIVATO 5");
								CXRDataTable tabella = section1.getData();
								if (tabella != null) {
									// The progress count adds the new rows to the adapter's count
									// from before the replacement.
									sectionDataAdapter.replaceItemsToSectionDataList(
											getSectionDataListFromDataTable(
													tabella, (sectionDataAdapter.getRealItemCount() + tabella.getNumRows())));
									Log.d(TAG, "DEVO AGGIUNGERE QUELLO TROVATO!!!!");
								}
							}
						}
					} else if (sectionDataAdapter != null ) {

						sectionDataAdapter.removeItems();
						ImageToast.makeAllertText(self, self.getString(R.string.no_items), Toast.LENGTH_SHORT).show();
					}
				}, throwable -> {
				ImageToast.makeErrorText(self, throwable.getMessage(), Toast.LENGTH_LONG).show();
			});
		}
		else {
			ImageToast.makeErrorText(this, getString(R.string.method_not_allowed) + " : " + getBeMethodDefault(), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Order matters: filters come first, then static params, then one-time params, and each later
	 * set overwrites matching keys. When both filters exist, the search filter is merged into a
	 * copy of filterBase, so each request carries the base filter plus the current search only.
	 */
	private CXRRequest getReqGeneral() {
		CXRRequest req = new CXRRequest();
		// The shown object's id is sent as "id" only when one was passed in. Otherwise the backend
		// receives no id.
		if (idObj != null) req.set("id", idObj);

		CGFiltro filtro = null;

		if (filterBase != null) filtro = filterBase;
		if (filter != null) {
			if (filtro == null) {
				filtro = filter;
			}
			else {
				filtro = new CGFiltro(filterBase.clone()).merge(filter);
			}
		}
		if (filtro != null) req.set("filter", filtro);

		req = getReqParamsFromTable(beStaticParams, req);
		req = getReqParamsFromTable(beOneTimeParams, req);
		return req;
	}

	private CXRRequest getReqParamsFromTable(CXRDataTable tableParams, CXRRequest req) {
		// Each row has a "key" plus either a literal "val" or a "defined_obj_code". A non-empty
		// val wins, a code resolves to its defined object, and a row with neither is skipped. A
		// later row overwrites an earlier one with the same key.
		if (tableParams != null && req != null) {
			for (int i=0;i<tableParams.getNumRows();i++) {
				CXRDataBlock rowParam = tableParams.getRow(i);

				if (! SM.isEmpty(rowParam.getString("val"))) {
					req.set(rowParam.getString("key"), rowParam.get("val"));
				}
				else if (! SM.isEmpty(rowParam.getString("defined_obj_code"))) {
					req.set(rowParam.getString("key"), CGSectionDataFieldBeMethodParam.getDefinedObjFromCode(rowParam.getString("defined_obj_code")));
				}
			}
		}
		return req;
	}

	///////////////////////////////
	// ACTIONS
	///////////////////////////////

	@Override
	public void actionCallback(CGSectionData sectionData) {
		// Entry point for both the first load and row taps. Before anything else, the keyboard is
		// hidden and focus is dropped so that a pending edit does not stay open over a reload or
		// navigation.
		Log.d(TAG, "EXECUTE ActionCallback");
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (null != imm && null != this.getCurrentFocus()) {
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
			this.getCurrentFocus().clearFocus();
		}

		// A null row means load the screen's data. doInitialSetup relies on this for the first
		// load.
		if (sectionData == null) {
			loadData();
			return;
		}

		SectionDataActionCode actionCode = SectionDataActionCode.UNKNOWN;

		try {
			// The field type's map gives the default action code. An unknown type name throws
			// IllegalArgumentException and ends the tap. Any other failure is printed and leaves
			// UNKNOWN. A type without a map entry gives null.
			actionCode = CGSectionDataAction.sectionActionCodeFromDataType.get(SectionDataType.valueOf(sectionData.getFieldType()));
			Log.d(TAG, "actionCode from type = " + actionCode);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Log.e(TAG, "Action/Type non censito, impossibile proseguire");
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

		CGSectionDataAction sectionDataAction = sectionData.getFieldAction();
		// A row action code that names a known code replaces the type's code. An unknown name is
		// logged, and the type's code is kept.
		if (sectionDataAction != null && ! SM.isEmpty(sectionDataAction.getActionCode())) {
			try {
				actionCode = SectionDataActionCode.valueOf(sectionDataAction.getActionCode());
				Log.d(TAG, "actionCode from action = " + actionCode);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "Action non censito, non sovrascrivo niente");
			}
		}

		// A null code, which comes from a type with no mapped action, skips validation and routes
		// straight to the destination.
		if (actionCode != null) {
			// Controllo se sono tutti popolati i campi obbligatori e se il regex è soddisfatto (campi obbligatori SOLO SE !getNoPreCheckRequiredFields())
			if (! checkFieldForAction(actionCode, ! sectionData.getFieldAction().getNoPreCheckRequiredFields(), true)) {
				return;
			}

			// A request block means a backend call runs first and routing follows its reply.
			// Without one, the tap routes at once.
			CXRDataBlock requestActionCallback = getRequestActionCallback(actionCode, sectionData);
			if (requestActionCallback != null) {
				doAction(sectionData, requestActionCallback, actionCode);
			} else {
				goToDestination(sectionData);
			}
		} else goToDestination(sectionData);
	}

	private CXRDataBlock getRequestActionCallback(SectionDataActionCode actionCode, CGSectionData sectionData) {
		// Builds a block {method, req} for the action. Most built-in codes fix the method and send
		// mainObj as "mainobj". A row action can then replace the method and, when it lists
		// params, the whole req. The result stays null only when no built-in case matched and the
		// row has no action.
		CXRDataBlock result = null;
		CXRDataBlock infoBlock = new CXRDataBlock();

		if (actionCode != null) {
			switch (actionCode) {
				case sendRequest:
					infoBlock.set("method", "cxr.req.action.sendrequest");

					CXRRequest reqSendrequest = new CXRRequest();
					reqSendrequest.set("mainobj", mainObj);
					infoBlock.set("req", reqSendrequest);
					result = infoBlock;
					break;
				case completeSubTask:
					infoBlock.set("method", "cxr.tsm.complete");

					CXRRequest reqComplete = new CXRRequest();
					reqComplete.set("mainobj", mainObj);
					infoBlock.set("req", reqComplete);
					result = infoBlock;
					break;
				case uncompleteSubTask:
					infoBlock.set("method", "cxr.tsm.uncomplete");

					CXRRequest reqUncomplete = new CXRRequest();
					reqUncomplete.set("mainobj", mainObj);
					infoBlock.set("req", reqUncomplete);
					result = infoBlock;
					break;
				case completeTask:
					infoBlock.set("method", "cxr.tsm.complete");

					CXRRequest reqTask = new CXRRequest();
					reqTask.set("mainobj", mainObj);
					infoBlock.set("req", reqTask);
					result = infoBlock;
					break;
				case simpleUpdateContact:
					// The result is set before the call, so the caller reloads when this screen
					// later finishes, even if the call fails.
					setResult(2000);
					infoBlock.set("method", "cg.contact.simpleupdate.update");

					CXRRequest reqSimpleUpdateContact = new CXRRequest();
					reqSimpleUpdateContact.set("mainobj", mainObj);
					infoBlock.set("req", reqSimpleUpdateContact);
					result = infoBlock;
					break;
				case simpleInsertContact:
					setResult(2000);
					infoBlock.set("method", "cg.contact.simpleinsert.insert");

					CXRRequest reqSimpleInsertContact = new CXRRequest();
					reqSimpleInsertContact.set("mainobj", mainObj);
					infoBlock.set("req", reqSimpleInsertContact);
					result = infoBlock;
					break;
				case executeTrigger:
					infoBlock.set("method", "cxr.trg.execute.trigger");

					// The trigger request tells the backend which field fired it, by storing the
					// field key on mainObj itself before it is sent.
					mainObj.setDSOPropFromClient("action_field_key", sectionData.getFieldKey());
					CXRRequest reqTrigger = new CXRRequest();
					reqTrigger.set("mainobj", mainObj);
					infoBlock.set("req", reqTrigger);
					result = infoBlock;
					break;
				case executeAccountRegister:
					infoBlock.set("method", "com.britevo.xmlrpc.account.create.public");

					CXRRequest reqRegister = new CXRRequest();
					reqRegister.set("mainobj", mainObj);
					infoBlock.set("req", reqRegister);
					result = infoBlock;
					break;
				case insertPurchaseOrder:
					infoBlock.set("method", "com.britevo.clacgest.purchaseorder.ordine.insert");

					CXRRequest request = new CXRRequest();
					// Sends the object from MyApplication.getCGFatturaAcq instead of mainObj.
					request.set("mainobj", MyApplication.getCGFatturaAcq());
					infoBlock.set("req", request);
					result = infoBlock;
					break;
				case setAzienda:
					infoBlock.set("method", "cxr.azienda.setcurrent");

					CXRRequest req = new CXRRequest();
					// The tapped row's value must be a HashMap. Only the id read from it by
					// CGAzienda is sent, as "id_azie".
					CGAzienda azienda = new CGAzienda(new CXRDataBlock((HashMap) sectionData.getValueObject()));
					req.set("id_azie", azienda.getIdAzienda());
					infoBlock.set("req", req);
					result = infoBlock;
					break;
				default:
			}

			CGSectionDataAction sectionDataAction = sectionData.getFieldAction();
			if (sectionDataAction != null) {

				// A row action can turn an unmatched code into a call, because the block is
				// created here when needed.
				if (result == null) result = new CXRDataBlock();

				// A non-empty beMethod on the row action replaces the built-in method name.
				if (! SM.isEmpty(sectionDataAction.getBeMethod())) result.set("method", sectionDataAction.getBeMethod());
				CXRDataTable params = sectionDataAction.getBeMethodParams();
				if (params != null) {
					// A params table builds a new req that replaces any built-in one. For each
					// param, a defined object comes first, then the whole main object or row
					// value, then one named key from either. A param with none of these is
					// skipped.
					CXRRequest req = new CXRRequest();
					for (int i = 0; i < params.getNumRows(); i++) {
						CXRDataBlock infoRow = params.getRow(i);
						CGSectionDataFieldBeMethodParam parameter = new CGSectionDataFieldBeMethodParam();
						parameter.setDataBlock(infoRow);

						if (! SM.isEmpty(parameter.getUseDefinedObj())) req.set(parameter.getName(), CGSectionDataFieldBeMethodParam.getDefinedObjFromCode(parameter.getUseDefinedObj()));
						else {
							if (parameter.isValueObj()) {
								if (parameter.isValueUseMainObj()) req.set(parameter.getName(), mainObj);
								else req.set(parameter.getName(), sectionData.getValueObject());
							}
							else if (! SM.isEmpty(parameter.getValueName())) {
								if (parameter.isValueUseMainObj()) req.set(parameter.getName(), getValFromMainObject(parameter.getValueName()));
								else req.set(parameter.getName(), getValFromValueObject(parameter.getValueName(), sectionData));
							}
						}
					}
					result.set("req", req);
				}
			}
		}
		return result;
	}

	private CGSectionData doAction(CGSectionData sectionData, CXRDataBlock requestDataInfo, SectionDataActionCode currentAction) {
		// Sends the request and returns the row at once. Routing happens later, when the reply
		// arrives on the main thread. A missing block or row returns without doing anything.
		if (requestDataInfo == null || sectionData == null) return sectionData;

		String method = requestDataInfo.getString("method");
		CXRDataBlock req_dati = requestDataInfo.getCXRDataBlock("req");
		CXRRequest req = new CXRRequest();
		req.setDataBlock(req_dati);

		// Adds the device language unless the request already carries one.
		if (SM.isEmpty(req.getString("code_language"))) {
			req.set("code_language", Util.getDeviceLanguage());
		}

		// An empty or unavailable method skips the call silently, so no dialog appears and no
		// destination is followed.
		if (! SM.isEmpty(method) && cxr.isFunctionAvailable(method)) {
			ProgressDialog pDialog = new ProgressDialog(this);
			pDialog.setTitle(R.string.waiting_title);
			pDialog.setMessage(getString(R.string.loading));
			pDialog.setCancelable(false);
			pDialog.setIndeterminate(true);
			pDialog.show();

			final DisplayObjsActivity self = this;
			Observable.fromCallable(() -> CallableRequestManager.newInstance().launchMethod(method, req))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnTerminate(pDialog::dismiss)
				.subscribe(responseAction -> {
					if (responseAction == null) return;
					if (responseAction.isWarning()) {
						ImageToast.makeAllertText(self, responseAction.getResultMessage(), Toast.LENGTH_LONG).show();
					}

					self.responseAction = responseAction;

					String destinationCode = responseAction.getString("destination_code");

					CGSectionDataAction sectionDataAction = sectionData.getFieldAction();
					CGSectionDataOnSuccess sectionDataOnSuccess = sectionData.getFieldOnSuccess();

					// The message is shown before routing, so it still appears when the
					// destination finishes this screen.
					self.showMessageOnSuccessAction(responseAction.getResultMessage(), sectionDataOnSuccess);

					if (sectionDataAction != null) {
						// Side effects of the reply, such as switching the current azienda, are
						// applied before routing, so the destination sees the new state.
						self.checkActionResponse(currentAction, self.responseAction);

						if (sectionDataOnSuccess != null) {
							// Destination code chosen in this order: on-success REFRESH, then an
							// on-success follow code, then an on-success behavior mapped to a code
							// (falling back to the reply's code), then the reply's
							// destination_code. Example: behavior follow without a code and a
							// reply code of "BACK" uses BACK.
							if (sectionDataOnSuccess.isBehaviorRefresh()) sectionDataAction.setDestinationCode("REFRESH");
							else if (sectionDataOnSuccess.isBehaviorFollow() && ! SM.isEmpty(sectionDataOnSuccess.getDestinationCode())) sectionDataAction.setDestinationCode(sectionDataOnSuccess.getDestinationCode());
							else if (!SM.isEmpty(sectionDataOnSuccess.getBehavior())) {
								try {
									SectionDataOnSuccessBehavior behaviorCode = SectionDataOnSuccessBehavior.valueOf(sectionDataOnSuccess.getBehavior());
									sectionDataAction.setDestinationCode(CGSectionDataAction.sectionDestinationCodeFromOnSuccessBehavior.get(behaviorCode));
								} catch (IllegalArgumentException e) {
									e.printStackTrace();
									Log.w(TAG, "OnSuccess Behavior/Destination non censito");
								}

								if (SM.isEmpty(sectionDataAction.getDestinationCode())) sectionDataAction.setDestinationCode(destinationCode);
							}
							else if (!SM.isEmpty(destinationCode)) sectionDataAction.setDestinationCode(destinationCode);
						} else {
							if (!SM.isEmpty(destinationCode)) sectionDataAction.setDestinationCode(destinationCode);
						}
					}
					// Stores the chosen code on the row's action, which goToDestination reads
					// next.
					sectionData.setFieldAction(sectionDataAction);
					self.goToDestination(sectionData);
					// The response's id served this routing only; rows opened later use their own.
					self.responseAction = null;
				}, throwable -> {
				ImageToast.makeErrorText(this, throwable.getMessage(), Toast.LENGTH_LONG).show();
			});
		}
		return sectionData;
	}

	protected void checkActionResponse(SectionDataActionCode actionCode, CXRResponse response) {
		// Only setAzienda has side effects. It calls cambiaAzienda with the returned id and
		// azienda_list, and sets the user's contact id when the reply has a numeric one; a
		// non-numeric id is printed and skipped. It then clears both MyApplication fattura objects
		// and marks ArticoloGetDefault not ready.
		if (actionCode == null || response == null) return;

		switch (actionCode) {
			case setAzienda:
				String idAzienda = response.getString("id_azie");
				CXRDataTable aziendaList = response.getCXRDataTable("azienda_list");
				IsApplication isapp = IsApplication.getInstance();
				isapp.cambiaAzienda(idAzienda, aziendaList);

				try {
					String idContatto = response.getString("id_contatto");
					if (SM.isEmpty(idContatto) == false && isapp.getCXR() != null && isapp.getCXR().getUserInfo() != null) {
						isapp.getCXR().getUserInfo().setIdContattoIstanza(Integer.parseInt(idContatto));
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}

				try {
					MyApplication.clearCGFattura();
					MyApplication.clearCGFatturaAcq();
					ArticoloGetDefault.setIsReady(false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
		}
	}

	protected void goToDestination(CGSectionData sectionData) {
		// A code on the row action wins over the type's mapped code. An unknown name from either
		// ends routing with a log line.
		if (sectionData == null) return;

		SectionDataDestinationCode destinationCode = SectionDataDestinationCode.UNKNOWN;
		CGSectionDataAction sectionDataAction = sectionData.getFieldAction();
		if (sectionDataAction != null && ! SM.isEmpty(sectionDataAction.getDestinationCode())) {
			try {
				Log.d(TAG, "FIND destinationCode from action = " + sectionDataAction.getDestinationCode());
				destinationCode = SectionDataDestinationCode.valueOf(sectionDataAction.getDestinationCode());
				Log.d(TAG, "SET destinationCode from action = " + destinationCode);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Log.e(TAG, "Destination/Type non censito, impossibile proseguire");
				return;
			}
		}
		else {
			try {
				destinationCode = CGSectionDataAction.sectionDestinationCodeFromDataType.get(SectionDataType.valueOf(sectionData.getFieldType()));
				Log.d(TAG, "destinationCode from type (" + sectionData.getFieldType() + ")= " + destinationCode);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				Log.e(TAG, "Destination/Type non censito, impossibile proseguire");
				return;
			}
		}

		// Selector mode overrides every other code, so any tap on a picker screen returns a value.
		if (dsoActivitySelectorMode) destinationCode = SectionDataDestinationCode.SELECTOR_MODE;

		if (destinationCode == null) {
			// This branch runs only when the type has no mapped destination. getFieldAction() gives
			// an empty action when the row has none.
			if (sectionDataAction.getSendAndReload()) {
				destinationCode = SectionDataDestinationCode.SEND_AND_REFRESH;
			}
			else {
				Log.d(TAG, "Destination code NULL");
				return;
			}
		}

		switch (destinationCode) {
			case SELF: loadMyself(sectionData); break;
			case REFRESH: loadRefresh(); break;
			case SEND_AND_REFRESH: loadSendAndRefresh(mainObj); break;
			case REFRESH_ONLY_LAYOUT: loadLayout(); break;
			case SELECTOR_MODE:
				// The row value must be a HashMap. It is returned as "dso_value_to_return" with a
				// code that the caller's onActivityResult maps: 2300 send and reload, 2000 reload,
				// 2100 redraw only.
				CXRDataBlock data = new CXRDataBlock((HashMap)sectionData.getValueObject()) ;
				Intent returnIntent = new Intent();
				returnIntent.putExtra("dso_value_to_return", data);
				if (sectionDataAction.getSendAndReload()) setResult(2300, returnIntent);
				else if (sectionDataAction.getReload()) setResult(2000, returnIntent);
				else setResult(2100, returnIntent);
				finish();
				break;
			case MAIN: launchMainDestination(); onBackPressed(); break;
			case BACK: onBackPressed(); break;
			case CXRTask: launchTaskActivity(sectionData); break;
			case CXRContatto: launchContattoActivity(sectionData, false); break;
			case PORSupplier: launchContattoActivity(sectionData, false); break;
			case ARTArticolo: launchArticoloActivity(sectionData, false); break;
			case PORProduct: launchArticoloActivity(sectionData, false); break;
			case FNWNews: launchNewsActivity(sectionData, false); break;
			case FNWComment: launchFnwCommentoActivity(sectionData, false); break;
			case FNWHashtag: launchFnwHashtagActivity(sectionData, false); break;
			case PORTabBar: launchPORTabBarActivity(sectionData); break;
			case home: launchHomeActivity(sectionData); break;
			case CXRContatto_SELECT: launchContattoActivity(sectionData, true); break;
			case PORSupplier_SELECT: launchContattoActivity(sectionData, true); break;
			case ARTArticolo_SELECT: launchArticoloActivity(sectionData, true); break;
			case PORProduct_SELECT: launchArticoloActivity(sectionData, true); break;
			case FNWNews_SELECT: launchNewsActivity(sectionData, true); break;
			case FNWComment_SELECT: launchFnwCommentoActivity(sectionData, true); break;
			case FNWHashtag_SELECT: launchFnwHashtagActivity(sectionData, true); break;
			case Cart: launchCartActivity(sectionData); break;
			default: Log.d(TAG, "Destination code " + destinationCode + " non censito"); return;
		}
	}

	private void showMessageOnSuccessAction(String message, CGSectionDataOnSuccess sectionDataOnSuccess) {
		// A message set in on-success replaces the reply's text. Its not-display flag hides both.
		// Without an on-success block, the reply's message is shown when it is non-empty.
		boolean isVisibleMessage = true;
		if (sectionDataOnSuccess != null) {
			isVisibleMessage = ! sectionDataOnSuccess.getNotDisplayMessage();
			String successMessage = sectionDataOnSuccess.getMessage();
			if (! SM.isEmpty(successMessage)) message = successMessage;
		}
		if (isVisibleMessage && !SM.isEmpty(message)) ImageToast.makeSuccessText(this, message, Toast.LENGTH_LONG).show();
	}


	// ///////////////////////
	// ROUTE: UNIFORMATE DEI METODI
	// ///////////////////////
	protected Integer retrieveIdFromDataValueObject(CGSectionData sectionData) {
		// Reads "id" from the row value map through toString, so 7 and "7" both give 7. A value
		// that is not a map, a missing id or an id that does not parse all give null.
		Integer result = null;
		if (sectionData != null) {
			try {
				Object id = getValFromValueObject("id", sectionData);
				Log.d(TAG, "id obj = " + id);
				if (id != null) result = Integer.valueOf(id.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Reads the object id from the action response being routed. The field named by on-success is
	 * used when set, otherwise "object_id". Returns null outside the routing of an action.
	 */
	protected Integer retrieveParamsFromActionResponse(CGSectionData sectionData) {
		Integer result = null;

		if (responseAction != null) {
			if (sectionData.getFieldOnSuccess() != null && ! SM.isEmpty(sectionData.getFieldOnSuccess().getObjectIdField())) {
				result = responseAction.getInteger(sectionData.getFieldOnSuccess().getObjectIdField());
			}
			else result = responseAction.getInteger("object_id");
		}
		return result;
	}

	/**
	 * Concrete screen class that SELF destinations reopen for another row.
	 */
	protected abstract Class<?> getMyselfClass() ;

	protected void loadMyself(CGSectionData sectionData) {
		// Opens a new instance of this screen with the row's id and request code 10000, so the
		// child's reload and selector results come back to onActivityResult here.
		if (sectionData == null) return;

		Intent intent = new Intent(this, getMyselfClass());
		intent.putExtra(ID_OBJ,  retrieveIdFromDataValueObject(sectionData));
		setExtraDataFromSectionData(intent, sectionData);

		startActivityForResult(intent, 10000);
	}

	public void loadRefresh() {
		// Reloads, then scrolls the content back to the top so the refreshed data starts in view.
		loadData();
		NestedScrollView nsv = (NestedScrollView) findViewById(R.id.main_nsv_dso);
		if (nsv != null)  nsv.fullScroll(View.FOCUS_UP);
	}

	public void loadSendAndRefresh(CGDisplayObj sendOb) {
		// Posts the current object and reloads from the reply.
		loadData(sendOb);
	}

	protected void launchMainDestination() {
		// Default main destination just goes back. A subclass can override it to open something
		// else.
		onBackPressed();
	}

	// ///////////////////////
	// MAIN LAYOUT
	// ///////////////////////

	protected void loadActionBar() {
		// Expects mainObj to be set, since loadLayout returns before calling this when it is null.
		// invalidateOptionsMenu reruns onCreateOptionsMenu so the search and camera items follow
		// the new object.
		if (getSupportActionBar() != null && !SM.isEmpty(mainObj.getDsoTitle())) {
			getSupportActionBar().setTitle(mainObj.getDsoTitle());
		}

		invalidateOptionsMenu();
	}

	public void setValueEditableField (CGSectionData sectionData ) {
		// Writes an edited value back. Rows that are not editable, or that have no action, are
		// ignored.
		if (! sectionData.isFieldStyleEditable()) return;
		if (sectionData.getFieldAction() == null) return ;

		String fieldFromMainObjToUpdate = sectionData.getFieldAction().getUpdateObjField();

		// With no update field, the value is stored on the first row whose key matches
		// case-insensitively, searching every section in order, and the search stops there.
		if (SM.isEmpty(fieldFromMainObjToUpdate)) {
			CXRDataTable rows = getMainObject().getDsoDisplayobjs();

			if (rows != null) {
				for (int i = 0; i < rows.getNumRows(); i++) {
					CGSection section = new CGSection();
					section.setDataBlock(rows.getRow(i));

					CXRDataTable tabella = section.getData();

					if (tabella != null && tabella.getNumRows() > 0) {
						for (int k = 0; k < tabella.getNumRows(); k++) {
							CGSectionData sectionData_ = new CGSectionData();
							sectionData_.setDataBlock(tabella.getRow(k));
							if (sectionData_.getFieldKey() != null && sectionData_.getFieldKey().equalsIgnoreCase(sectionData.getFieldKey())) {
								sectionData_.setValueObject(sectionData.getValueObject());
								return;
							}
						}
					}
				}
			}
		}
		else {
			// With an update field, the value goes into that field of the ACQ_CART object when
			// named, or of mainObj when no defined object is named. Any other defined-object code
			// writes nothing.
			String fromDefinedObj = sectionData.getFieldAction().getActionUseDefinedObject();
			if (! SM.isEmpty(fromDefinedObj)) {
				if ("ACQ_CART".equals(fromDefinedObj)) {
					MyApplication.getCGFatturaAcq().set(fieldFromMainObjToUpdate, sectionData.getValueObject());
				}
			}
			else getMainObject().set(fieldFromMainObjToUpdate, sectionData.getValueObject());
		}
	}

	protected void loadLayout() {
		// Rebuilds the content from scratch: hide the spinner, clear old views, then for each
		// section add an optional title and a recycler list. A null mainObj leaves the screen as
		// it is.
		if (mainObj == null) return;

		loadActionBar();
		CXRDataTable rows = mainObj.getDsoDisplayobjs();

		NestedScrollView nsv = (NestedScrollView) findViewById(R.id.main_nsv_dso);
		ProgressBar progress_bar = (ProgressBar) findViewById(R.id.main_progress_dso);
		LinearLayout progress_view = (LinearLayout) findViewById(R.id.main_view_dso);

		progress_bar.setVisibility(View.GONE);
		progress_view.setVisibility(View.VISIBLE);
		// Old views are removed so that a redraw does not stack duplicate sections.
		progress_view.removeAllViews();

		if (rows != null) {
			View sectionView = null;

			LayoutInflater inflater = LayoutInflater.from(this);
			for (int i = 0; i < rows.getNumRows(); i++) {
				final CGSection section = new CGSection();
				section.setDataBlock(rows.getRow(i));

				CXRDataTable tabella = section.getData();

				if (inflater != null) {
					if (! SM.isEmpty(section.getName())) {
						sectionView = inflater.inflate(R.layout.dso_layout_section_title, null);
						progress_view.addView(sectionView);

						TextView sectionTitle = ((TextView) sectionView.findViewById(R.id.section_title));
						sectionTitle.setText(section.getName());
					}

					if (tabella != null) {
						LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
						IsplusRecyclerView recyclerView;

						// The first draw shows every returned row. A progress row is added when
						// the table's total is larger than the rows returned.
						final SectionDataAdapter adapter = getAdapter(getSectionDataListFromDataTable(tabella, tabella.getNumRows()));

						// A section with a page size gets the paginated layout and drives endless
						// loading through the outer scroll view.
						if (section.getPagingNumrows() != null) {		// Paginated section
							mSectionPaging = section;
							mAdapterPaging = adapter;
							adapter.setSectionDataTotalRows(tabella.getTotalRows());

							sectionView = inflater.inflate(R.layout.dso_layout_paginated_section, null);
							progress_view.addView(sectionView);

							recyclerView = ((IsplusRecyclerView) sectionView.findViewById(R.id.dso_paginated_section_recycler));
							// Nested scrolling is off, so the outer NestedScrollView does the
							// scrolling and its listener sees when the end is reached.
							recyclerView.setNestedScrollingEnabled(false);
							// The listener is set on the one shared NestedScrollView, so a later
							// paginated section replaces an earlier section's listener.
							nsv.setOnScrollChangeListener(new EndlessParentScrollListener(linearLayoutManager1) {
								@Override
								public void onLoadMore(int page, int totalItemsCount) {
									// Further pages load only while fewer rows are shown than the
									// section total. Example: at 100 of 100 nothing more is
									// requested.
									if (adapter.getRealItemCount() < adapter.getSectionDataTotalRows()) {
										loadDataWithPagination(section, page, adapter);
									}
								}
							});
						}
						else {		// Normal section
							// Work around filtro for paging child data. Supports only one paginated section per DSO
							if (! SM.isEmpty(section.getKey()) && section.getKey().contains("sons")) {
								mSectionPaging = section;
								mAdapterPaging = adapter;
							}

							sectionView = inflater.inflate(R.layout.dso_layout_normal_section, null);
							progress_view.addView(sectionView);

							recyclerView = ((IsplusRecyclerView) sectionView.findViewById(R.id.dso_normal_section_recycler));
						}
						if (recyclerView != null) {
							// Adapter and layout manager are set together, so each section's list
							// has its own manager. The paging listener of that section was built
							// with this same manager.
							recyclerView.setAdapter(adapter);
							recyclerView.setLayoutManager(linearLayoutManager1);
						}
					}
				}
			}

		}
	}

	protected SectionDataAdapter getAdapter(ArrayList<CGSectionData> list) {
		// A subclass can override this to supply a different adapter for every section.
		return new SectionDataAdapter(this, list);
	}

	private ArrayList<CGSectionData> getSectionDataListFromDataTable(CXRDataTable rows, int totalShowRows) {
		// Wraps each table row in a CGSectionData. totalShowRows is how many rows will be shown
		// after this batch.
		ArrayList<CGSectionData> sectionDataList = new ArrayList<>();

		if (rows != null) {
			for (CXRDataBlock item : rows.getRows()) {
				CGSectionData sectionData = new CGSectionData();
				sectionData.setDataBlock(item);
				sectionDataList.add(sectionData);
			}

			// Placeholder row shown while more rows can be loaded
			if (totalShowRows < rows.getTotalRows()) {
				CGSectionData sectionData = new CGSectionData();
				sectionData.setFieldType(CGSectionData.SectionDataType.Progress.toString());
				sectionDataList.add(sectionData);
			}
		}
		return sectionDataList;
	}

	private void launchPORTabBarActivity(CGSectionData sectionData) {
		if (sectionData == null) return;

		// The shared CGFatturaAcq is cleared before the product screen opens. This screen stays on
		// the stack.
		MyApplication.clearCGFatturaAcq();
		Intent intent = new Intent(DisplayObjsActivity.this, PurchaseOrderProductsActivity.class);
		setExtraDataFromSectionData(intent, sectionData);
		startActivity(intent);
	}

	private void launchCartActivity(CGSectionData sectionData) {
		if (sectionData == null) return;

		// Opens the cart and keeps this screen on the stack, so going back returns here.
		Intent intent = new Intent(DisplayObjsActivity.this, PurchaseOrderCartActivity.class);
		setExtraDataFromSectionData(intent, sectionData);
		startActivity(intent);
	}

	private void launchTaskActivity(CGSectionData sectionData) {
		if (sectionData == null) return;

		// Opens the task screen and finishes this one, so going back skips it.
		Intent intent = new Intent(DisplayObjsActivity.this, TMTaskHomeActivity.class);
		setExtraDataFromSectionData(intent, sectionData);
		startActivity(intent);
		finish();
	}

	private void launchHomeActivity(CGSectionData sectionData) {
		if (sectionData == null) return;

		// The flags clear the whole task, so home becomes the only screen. When the router returns
		// no intent, nothing happens.
		Intent intent = ApplicationHomeRouter.getHomeIntent(this, 1);
		if(intent != null){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}

	private void launchContattoActivity(CGSectionData sectionData, Boolean isSelectorMode) {
		if (sectionData == null) return;
		// Selector mode opens a picker with request 10000. It first saves the row's field key
		// under dso_key_to_return, which onActivityResult reads to place the picked value.
		// Otherwise the contact screen replaces this one.
		if (isSelectorMode) {
			Intent connectIntent = new Intent(this, ContactDsoActivity.class);
			connectIntent.putExtra(SELECTOR_MODE,  true);
			setExtraDataFromSectionData(connectIntent, sectionData);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs != null) prefs.edit().putString("dso_key_to_return", sectionData.getFieldKey()).apply();
			startActivityForResult(connectIntent, 10000);
		}
		else {
			Intent intent = new Intent(this, ContactDsoActivity.class);
			setExtraDataFromSectionData(intent, sectionData);
			startActivity(intent);
			finish();
		}
	}

	private void launchArticoloActivity(CGSectionData sectionData, Boolean isSelectorMode) {
		if (sectionData == null) return;
		// Same pattern as the contact launcher, for ArticleDsoActivity: pick with request 10000
		// and a saved field key, or replace this screen.
		if (isSelectorMode) {
			Intent connectIntent = new Intent(this, ArticleDsoActivity.class);
			connectIntent.putExtra(SELECTOR_MODE,  true);
			setExtraDataFromSectionData(connectIntent, sectionData);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs != null) prefs.edit().putString("dso_key_to_return", sectionData.getFieldKey()).apply();
			startActivityForResult(connectIntent, 10000);
		}
		else {
			Intent intent = new Intent(this, ArticleDsoActivity.class);
			setExtraDataFromSectionData(intent, sectionData);
			startActivity(intent);
			finish();
		}
	}

	private void launchFnwHashtagActivity(CGSectionData sectionData, Boolean isSelectorMode) {
		if (sectionData == null) return;
		// Same pattern for FNWHashtagDsoActivity: in selector mode the picked value comes back
		// through request 10000 to the saved field key.
		if (isSelectorMode) {
			Intent connectIntent = new Intent(this, FNWHashtagDsoActivity.class);
			connectIntent.putExtra(SELECTOR_MODE,  true);
			setExtraDataFromSectionData(connectIntent, sectionData);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs != null) prefs.edit().putString("dso_key_to_return", sectionData.getFieldKey()).apply();
			startActivityForResult(connectIntent, 10000);
		}
		else {
			Intent intent = new Intent(this, FNWHashtagDsoActivity.class);
			setExtraDataFromSectionData(intent, sectionData);
			startActivity(intent);
			finish();
		}
	}

	private void launchNewsActivity(CGSectionData sectionData, Boolean isSelectorMode) {
		if (sectionData == null) return;
		// Same pattern for FNWNewsDsoActivity: selector mode waits for a result, the plain case
		// finishes this screen.
		if (isSelectorMode) {
			Intent connectIntent = new Intent(this, FNWNewsDsoActivity.class);
			connectIntent.putExtra(SELECTOR_MODE,  true);
			setExtraDataFromSectionData(connectIntent, sectionData);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs != null) prefs.edit().putString("dso_key_to_return", sectionData.getFieldKey()).apply();
			startActivityForResult(connectIntent, 10000);
		}
		else {
			Intent intent = new Intent(this, FNWNewsDsoActivity.class);
			setExtraDataFromSectionData(intent, sectionData);
			startActivity(intent);
			finish();
		}
	}

	private void launchFnwCommentoActivity(CGSectionData sectionData, Boolean isSelectorMode) {
		if (sectionData == null) return;
		// Same pattern for FNWCommentDsoActivity: selector mode waits for a result, the plain case
		// finishes this screen.
		if (isSelectorMode) {
			Intent connectIntent = new Intent(this, FNWCommentDsoActivity.class);
			connectIntent.putExtra(SELECTOR_MODE,  true);
			setExtraDataFromSectionData(connectIntent, sectionData);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			if (prefs != null) prefs.edit().putString("dso_key_to_return", sectionData.getFieldKey()).apply();
			startActivityForResult(connectIntent, 10000);
		}
		else {
			Intent intent = new Intent(this, FNWCommentDsoActivity.class);
			setExtraDataFromSectionData(intent, sectionData);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * While an action's response is routed, its id is used, not the row value. loadMyself puts the
	 * row-value id first, so a response id written here replaces it.
	 */
	private void setExtraDataFromSectionData(Intent intent, CGSectionData sectionData) {
		Integer objectID = retrieveParamsFromActionResponse(sectionData);
		if (objectID != null) intent.putExtra(ID_OBJ,  objectID);
		setDestinationsFromData(intent, sectionData);
		setParamsFromDestination(intent, sectionData);
	}

	/**
	 * When both the action and on-success destinations exist, the on-success table is written
	 * second and overwrites the first under the same extra key. A row without an action or an
	 * on-success block gets an empty one from the getters.
	 */
	private void setDestinationsFromData(Intent intent, CGSectionData sectionData) {
		Log.d(TAG, "setDestinationsFromData START");
		if (intent == null || sectionData == null) return;

		CXRDataTable destinations = sectionData.getFieldAction().getDestinations();
		if (destinations != null) {
			Log.d(TAG, "setDestinationsFromData FOUND DEST" + destinations);
			intent.putExtra(DESTINATIONS, destinations);
		}
		CXRDataTable destinationsOnSuccess = sectionData.getFieldOnSuccess().getDestinations();
		if (destinationsOnSuccess != null) {
			Log.d(TAG, "setDestinationsFromData destinationsOnSuccess FOUND DEST" + destinationsOnSuccess);
			intent.putExtra(DESTINATIONS, destinationsOnSuccess);
		}

	}

	private void setParamsFromDestination(Intent intent, CGSectionData sectionData) {
		// Only the first action destination is read. Its params become rows of {key, val or
		// defined_obj_code}. Static params replace same-key rows in beStaticParams, and the others
		// go into a fresh one-time table.
		String beMethod = null;

		// Reset on each launch, so one-time params from one destination never reach the next.
		this.beOneTimeParams = new CXRDataTable();
		CXRDataTable destinations = sectionData.getFieldAction().getDestinations();
		if (destinations != null) {
			if (destinations.getNumRows() > 0) {
				CXRDataBlock destInfo = destinations.getRow(0);
				CGSectionDataActionDestination destination = new CGSectionDataActionDestination();
				if (destInfo != null) destination.setDataBlock(destInfo);

				// The destination's beMethod becomes the next screen's load method. Without one,
				// the next screen keeps its own default.
				if (!SM.isEmpty(destination.getBeMethod())) beMethod = destination.getBeMethod();
				CXRDataTable params = destination.getBeMethodParams();
				if (params != null) {
					for (int i = 0; i < params.getNumRows(); i++) {
						CXRDataBlock infoRow = params.getRow(i);
						CGSectionDataFieldBeMethodParam parameter = new CGSectionDataFieldBeMethodParam();
						parameter.setDataBlock(infoRow);

						CXRDataBlock row = new CXRDataBlock();
						row.set("key", parameter.getName());
						if (!SM.isEmpty(parameter.getUseDefinedObj())) {
							row.set("defined_obj_code", parameter.getUseDefinedObj());
						} else {
							if (parameter.isValueObj()) {
								if (parameter.isValueUseMainObj()) row.set("val", mainObj);
								else row.set("val", sectionData.getValueObject());
							} else if (!SM.isEmpty(parameter.getValueName())) {
								if (parameter.isValueUseMainObj()) {
									row.set("val", getValFromMainObject(parameter.getValueName()));
								} else {
									row.set("val", getValFromValueObject(parameter.getValueName(), sectionData));
								}
							}
						}

						// Static rows are merged by key, so tapping the same destination twice
						// does not duplicate a parameter.
						if (parameter.isStatic()) beStaticParams = addOrReplaceRow(row, beStaticParams);
						else beOneTimeParams.addRow(row);
					}
				}
			}
		}
		if (intent != null) {
			if (! SM.isEmpty(beMethod)) intent.putExtra(BE_METHOD, beMethod);
			// The static table is always passed on. One-time params and the method are passed only
			// when present.
			intent.putExtra(STATIC_PARAMS, beStaticParams);
			if (beOneTimeParams.getNumRows() > 0) intent.putExtra(ONE_TIME_PARAMS, beOneTimeParams);
		}
	}

	private CXRDataTable addOrReplaceRow(CXRDataBlock row, CXRDataTable tableStatic) {
		// Returns a new table in which the row replaces every same-key entry in place, or is
		// appended when none matches. Example: [a, b] with b′ gives [a, b′]; with c it gives [a,
		// b, c]. An empty key never matches and is appended. A null table or row gives an empty
		// table.
		CXRDataTable table = new CXRDataTable();
		if (tableStatic == null || row == null) return table;

		String rowKey = row.getString("key");
		int rowNum = tableStatic.getNumRows();
		boolean replaced = false;
		for (int i=0;i<rowNum;i++) {
			CXRDataBlock rowTemp = tableStatic.getRow(i);
			String rowTempKey = rowTemp.getString("key");

			if (! SM.isEmpty(rowKey) && rowKey.equals(rowTempKey)) {
				table.addRow(row);
				replaced = true;
			}
			else {
				table.addRow(rowTemp);
			}
		}
		if (!replaced) table.addRow(row);

		return table;
	}

	private Object getValFromValueObject(String keyName, CGSectionData sectionData) {
		// The row value must be a HashMap. Any other value throws inside the try and gives null,
		// and so does a missing key.
		Object result = null;

		if (sectionData != null) {
			try {
				CXRDataBlock data = new CXRDataBlock((HashMap)sectionData.getValueObject()) ;
				result = data.get(keyName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	private Object getValFromMainObject(String keyName) {
		// Null when no main object is loaded.
		Object result = null;
		if (mainObj != null) result = mainObj.get(keyName);
		return result;
	}

	protected boolean checkFieldForAction(SectionDataActionCode actionCode, Boolean checkRequired, Boolean checkRegex) {
		// With both checks off, the action always passes.
		if (!checkRequired && !checkRegex) {
			return true;
		}

		// Walks every row of every section and stops at the first failure. It shows a toast and
		// returns false, so the action is not sent.
		CXRDataTable rows = getMainObject().getDsoDisplayobjs();

		if (rows != null) {
			for (int i = 0; i < rows.getNumRows(); i++) {
				CGSection section = new CGSection();
				section.setDataBlock(rows.getRow(i));

				CXRDataTable tabella = section.getData();

				if (tabella != null && tabella.getNumRows() > 0) {
					for (int k = 0; k < tabella.getNumRows(); k++) {
						CGSectionData sectionData = new CGSectionData();
						sectionData.setDataBlock(tabella.getRow(k));

						if (checkRequired && sectionData.isFieldRequired()) {
							// A required row with no field action gets an empty one here.
							String fieldFromMainObjToUpdate = sectionData.getFieldAction().getUpdateObjField();
							boolean fieldValueOk = false;
							// Without an update field the row's own value is tested: CCFRecapito
							// and CCFIndirizzo by their isValid, a boolean must be true, and any
							// other type must be non-null.
							if (SM.isEmpty(fieldFromMainObjToUpdate)) {		// Check valore campo in mainobject
								if ("CCFRecapito".equalsIgnoreCase(sectionData.getFieldType())) {
									CGRecapito recapito = new CGRecapito(new CXRDataBlock((HashMap) sectionData.getValueObject()));
									fieldValueOk = recapito.isValid();
								}
								else if ("CCFIndirizzo".equalsIgnoreCase(sectionData.getFieldType())) {
									CGIndirizzo indirizzo = new CGIndirizzo(new CXRDataBlock((HashMap) sectionData.getValueObject()));
									fieldValueOk = indirizzo.isValid();
								}
								else if ("boolean".equalsIgnoreCase(sectionData.getFieldType())) {
									// A required boolean passes only when checked: false fails
									// just like a missing value.
									fieldValueOk = sectionData.getValueObject() != null && (Boolean) sectionData.getValueObject();
								}
								else {
									fieldValueOk = sectionData.getValueObject() != null;
								}
							} else {		// Check valore campo in memoria con i dati temporanei del FieldAction
								// With an update field, the value already stored under that field
								// is tested, in the ACQ_CART object when named, otherwise in
								// mainObj.
								String fromDefinedObj = sectionData.getFieldAction().getActionUseDefinedObject();
								if (!SM.isEmpty(fromDefinedObj)) {
									if ("ACQ_CART".equals(fromDefinedObj)) {
										fieldValueOk = MyApplication.getCGFatturaAcq().get(fieldFromMainObjToUpdate) != null;
									}
									else {
										fieldValueOk = getMainObject().get(fieldFromMainObjToUpdate) != null;
									}
								}
								else {
									fieldValueOk = getMainObject().get(fieldFromMainObjToUpdate) != null;
								}
							}

							if (!fieldValueOk) {
								ImageToast.makeErrorText(this, getString(R.string.error_field_required) + ": " + sectionData.getFieldTitleForMessage(), Toast.LENGTH_LONG).show();
								return false;
							}
						}

						// The regex check applies only to rows whose props mark their regex as
						// blocking. The value is cast to String for the match.
						if (checkRegex && sectionData.getFieldProps().hasTextPropsRegexBlocking()) {
							boolean regexOk = Util.checkRegex((String)sectionData.getValueObject(), sectionData.getFieldProps().getTextPropsRegexToUse());
							if (! regexOk) {
								// The row's own regex message wins over the generic not-correct
								// message with the field title.
								String errMsg = ! SM.isEmpty(sectionData.getFieldProps().getTextPropsRegexErrMsg()) ? sectionData.getFieldProps().getTextPropsRegexErrMsg() : getString(R.string.error_field_not_correct) + ": " + sectionData.getFieldTitleForMessage();
								ImageToast.makeErrorText(this, errMsg, Toast.LENGTH_SHORT).show();
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	public void refresh() {
		loadRefresh();
	}

	/**
	 * Empty hook called during setup before the first load. A subclass can read
	 * initialDestinations here.
	 */
	protected void manageInitialDestinations() {}
}
