/*
 * Moves stock from a chosen load into a chosen warehouse, calling the back end through the shared
 * client. On create it checks which of the three back-end functions are available. If they allow
 * it, it fetches the default settings, picks one list filter out of them and then loads the list
 * of loads page by page, either on scroll or on swipe-to-refresh. The user picks the destination
 * warehouse in a separate activity that returns its result here. The load is picked through
 * setIdMovmag, and the Muovi menu button then sends both to the back end. Every call runs in an
 * AsyncTask whose background step writes fields of this activity that the UI-thread callbacks
 * later read.
 */
package it.isplus.isplus.view.magazzino;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRDataTree;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.MovmagListAdapter;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.EndlessRecyclerOnScrollListener;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;

public class MovmagMuoviDaCaricoActivity
		extends IsplusDrawerLayoutAppCompatActivity {

	private CallMovmagDefaultTask mCallMovmagDefaultTask;

	/**
	 * Availability flags, filled once in onCreate; they gate the getdefault call, the first list
	 * load and the move action.
	 */
	private boolean canCallMovmagDefault;
	private boolean canCallMuoviMovmag;
	private boolean canShowListMovmag;

	private SwipeRefreshLayout mSwipeRefreshLayout;
	private CallRefreshTask mCallRefreshTask;
	private EndlessRecyclerOnScrollListener mEndlessRecyclerOnScrollListener;
	private CallListaMovmagTask mCallListaMovmagTask;
	/**
	 * Rows per page; a page number is multiplied by this to get the row offset of the list
	 * request.
	 */
	private final int PAGE_LISTA_MOVMAG_HOME_SIZE = 30;

	private IsplusRecyclerView recyclerView;
	private MovmagListAdapter mMovmagListAdapter;
	private ProgressBar mListProgress;
	private ImageView image_empty_layout;
	private TextView text_empty_layout;
	//
	static final int PICK_WAREHOUSE_REQUEST = 1;
	private EditText textMagazzino;
	/**
	 * Destination warehouse returned by the picker; muovi refuses to run while it is null.
	 */
	private CXRDataTree magazzino;
	private CallMovmagMuoviTask mCallMovmagMuoviTask;
	/**
	 * Id of the load to move, set from outside through setIdMovmag and cleared after a successful
	 * move.
	 */
	private String idMovmag;
	/**
	 * Filter row chosen from the getdefault response; when non-null it is sent with every list
	 * request.
	 */
	private CXRDataBlock blockFilter;
	/**
	 * Holds the getdefault response under "resp_movmag_default" and is passed to each new list
	 * adapter.
	 */
	private CXRDataBlock blockInitialParams;
	/**
	 * Latest getdefault response; when present in onCreate the getdefault call is skipped.
	 */
	private CXRDataBlock respDefault;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		canCallMovmagDefault = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault");
		canShowListMovmag = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.lista");
		canCallMuoviMovmag = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.muovi");

		// ===== Lista movimenti
		recyclerView = (IsplusRecyclerView) findViewById(R.id.rv_product_list_mov_mag);
		mListProgress = (ProgressBar) findViewById(R.id.list_progress);
		// use a linear layout manager
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setHasFixedSize(true);

		// Swipe to refresh
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

		// Pulling down starts a cache-clear call, which reloads page 0 whether or not the clear
		// succeeds.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refresh();
			}
		});
		mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark);

		// EndlessRecycler
		mEndlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(mLayoutManager) {
			@Override
			public void onLoadMore(int current_page) {
				Log.d(TAG, "onLoadMore CURRENT PAGE = " + current_page);
				// The listener passes in the page it wants, and that page is turned into a paged
				// list request.
				callListaMovmag(
						current_page
				);
			}
		};

		recyclerView.addOnScrollListener(mEndlessRecyclerOnScrollListener);
		// --

		// view empty
		LinearLayout ll_empty_view = (LinearLayout) findViewById(R.id.ll_empty_image);
		image_empty_layout = (ImageView) findViewById(R.id.img_empty_image);
		text_empty_layout = (TextView) findViewById(R.id.txt_empty_image);
		// The recycler view switches to this layout when it has no rows; its image and text are
		// set after getdefault succeeds.
		recyclerView.setEmptyView(ll_empty_view);
		// ----------------------

		// ===== ListaMovimentiMagazzino

		textMagazzino = (EditText) findViewById(R.id.textMagazzino);
		// With no input type, tapping does not open a keyboard; the field only shows the
		// description of the picked warehouse.
		textMagazzino.setInputType(InputType.TYPE_NULL);
		textMagazzino.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Start an activity to list the warehouses to select one
				Intent ite = new Intent(getApplicationContext(), ListaMagazziniActivity.class);
				// The result comes back in onActivityResult under request code
				// PICK_WAREHOUSE_REQUEST.
				startActivityForResult(ite, PICK_WAREHOUSE_REQUEST);
			} // onClick
		}); // OnClick Window EditText magazzino

		// Reuses a getdefault response cached in blockInitialParams, if there is one, so it is not
		// fetched again.
		if (blockInitialParams != null &&
				blockInitialParams.get("resp_movmag_default") != null) {
			respDefault = blockInitialParams.getCXRDataBlock("resp_movmag_default");
		}

		// Call getDefault
		if (canCallMovmagDefault) {
			Log.d("respDefault", "" + respDefault);
			// Only when no cached response exists does getdefault run, and its success in turn
			// triggers the first list page.
			if (respDefault == null) {
				callMovmagGetDefault();
			}
		}
	} // onCreate

	// get magazzini from ListaMagazziniActivity
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the OK result and the matching request code are needed; a cancelled picker leaves
		// the previous warehouse in place.
		if (resultCode == RESULT_OK && requestCode == PICK_WAREHOUSE_REQUEST) {
			magazzino = (CXRDataTree) data.getSerializableExtra("magazzino");
			Log.d("magazzino", "" + magazzino);
			textMagazzino.setText(magazzino.getString("descrizione"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Saves the cached defaults under "params" in the bundle.
		savedInstanceState.putSerializable("params", blockInitialParams);
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Log.d("savedInstanceState", "" + savedInstanceState);
	}

	public String getIdMovmag() {
		return idMovmag;
	}

	/**
	 * The argument is stored as the load id that the next move request sends as "id_carico".
	 */
	public void setIdMovmag(String idOrdine) {
		this.idMovmag = idOrdine;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_movmag_muovi, menu);
		return true;
	}

	// chiudo l'activity con il tasto back del device
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("onKeyDown", "onKeyDown");
		// Back sets a cancelled result, finishes, then also runs the default back handling, and
		// reports the key as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED, new Intent());
			finish();
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		if (id == android.R.id.home) {
			// The toolbar home button goes through the same path as the device back key, with a
			// null event.
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			return true;
		}

		if (id == R.id.mBtnMuovi) {
			// When the move function is unavailable the tap is still consumed, but nothing
			// happens.
			if(canCallMuoviMovmag) {
				muovi();
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected int getIdToolbar() {
		return R.id.toolbar;
	}

	@Override
	protected int getLayoutToInclude() {
		return R.layout.activity_movmag_muovi_da_carico;
	}

	public void callMovmagGetDefault() {

		mCallMovmagDefaultTask = new CallMovmagDefaultTask(
				this,
				"com.britevo.clacgest.movmag.getdefault"
		);

		mCallMovmagDefaultTask.execute();
	}

	private void callListaMovmag(
			int current_page) {

		// Only the first page swaps the list for the full-screen spinner; later pages load while
		// the list stays visible.
		if (current_page == 0) {
			showProgress(true);
		}

		mCallListaMovmagTask = new CallListaMovmagTask(
				this,
				"com.britevo.clacgest.movmag.lista",
				current_page
		);

		mCallListaMovmagTask.execute();

	}

	public void refresh() {
		Log.d("HERE", "refresh");
		// The cache-clear call is rate-limited by the application timer; see CallRefreshTask.
		mCallRefreshTask = new CallRefreshTask(
				this,
				"cxr.device.deletecache.list"
		);
		mCallRefreshTask.execute();
	}

	/**
	 * Shows the progress UI and hides the rcv content.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public void showProgress(final boolean show) {
		// On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
		// for very easy animations. If available, use these APIs to fade-in
		// the progress spinner.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

			// Visibility is set at once and again when the fade ends, so the final state holds
			// even if the animation is interrupted.
			recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
			recyclerView.animate().setDuration(shortAnimTime).alpha(
					show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
				}
			});

			mListProgress.setVisibility(show ? View.VISIBLE : View.GONE);
			mListProgress.animate().setDuration(shortAnimTime).alpha(
					show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					mListProgress.setVisibility(show ? View.VISIBLE : View.GONE);
				}
			});
		} else {
			// The ViewPropertyAnimator APIs are not available, so simply show
			// and hide the relevant UI components.
			mListProgress.setVisibility(show ? View.VISIBLE : View.GONE);
			recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}

	private void muovi() {
		Log.d("magazzino", "" + magazzino);
		Log.d("idMovamg", "" + idMovmag);
		// The warehouse is checked before the load, so with neither set only the warehouse error
		// is shown.
		if(magazzino == null){
			ImageToast.makeErrorText(MovmagMuoviDaCaricoActivity.this, R.string.warehouse_not_selected, Toast.LENGTH_LONG).show();
			return;		// exit
		}

		if(idMovmag == null){
			ImageToast.makeErrorText(MovmagMuoviDaCaricoActivity.this, R.string.load_not_selected, Toast.LENGTH_LONG).show();
			return;		// exit
		}

		// The task reads magazzino and idMovmag from this activity when it runs, not when it is
		// created.
		mCallMovmagMuoviTask = new CallMovmagMuoviTask(
				MovmagMuoviDaCaricoActivity.this,
				"com.britevo.clacgest.movmag.muovi"
		);
		mCallMovmagMuoviTask.execute();
	}

	//========================================================================================= Task

	public class CallMovmagDefaultTask extends AsyncTask<Void, Void, Boolean> {

		private Context mContext;
		private ProgressDialog pd;
		private String result_message = "";
		private String method_name;
		private ArrayList<CXRDataBlock> arrayBlock;

		public CallMovmagDefaultTask(
				Context context,
				String method_name) {

			mContext = context;
			this.method_name = method_name;
		}

		@Override
		protected void onPreExecute() {

			// A modal, non-cancelable dialog blocks the screen until the defaults arrive;
			// onPostExecute dismisses it.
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
				// The shared client is fetched from IsApplication when the inherited field is
				// null.
				if (cxr == null) {
					is = IsApplication.getInstance();
					cxr = is.getCXR();
				}
				Log.d("", method_name);
				Log.d("", "" + cxr.isFunctionAvailable(method_name));
				if (!cxr.isFunctionAvailable(method_name)) {
					Log.e("METHOD_NOT_ALLOWED", method_name);
					result_message = getString(R.string.method_not_allowed);
					return false;
				}

				CXRRequest xmlRpcRequest = new CXRRequest();

				// Tells the back end which screen is asking, so it returns the defaults for this
				// screen.
				xmlRpcRequest.set("context_fe", "movmag_muovi_da_carico");

				// Make the request
				CXRResponse xmlRpcresponse = cxr.execute(
						method_name,
						xmlRpcRequest
				);

				// An expired session and an error response both end the task with the server's
				// message, shown later as a toast.
				if (xmlRpcresponse.isSessionNotFoundOrExpired()) {
					result_message = xmlRpcresponse.getResultMessage();
					return false;
				}
				if (xmlRpcresponse.isError()) {
					result_message = xmlRpcresponse.getResultMessage();
					return false;
				}
				if (xmlRpcresponse.isWarning()) {

				}

				// Assigned on the background thread; onPostExecute then caches it in
				// blockInitialParams.
				respDefault = xmlRpcresponse;

				if(respDefault.getTable("filters") != null){

					arrayBlock = new ArrayList<>();

					// Each row of "filters" is checked; a row whose title matches the fixed text
					// becomes blockFilter, and if several match the last one wins.
					for (int i = 0; i < respDefault.getTable("filters").getNumRows(); i++) {
						CXRDataBlock blockSingolo = respDefault.getTable("filters").getRow(i);

						Log.d("blockSingolo", "" + blockSingolo);

						// Rows without a title are skipped by the match but are still collected.
						if (blockSingolo != null && blockSingolo.get("title") != null) {
							if (blockSingolo.getString("title").equals("Tutti i carichi")) {
								blockFilter = blockSingolo;

							}
						}

						arrayBlock.add(blockSingolo);
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				return false;

			}
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			mCallMovmagDefaultTask = null;

			MyAppCompatActivity.dismissProgressDialog(pd);

			if (success) {
				Log.d("getDefault success", "OK");

				// A missing params block is created here so the response can be cached for later
				// adapters.
				if(blockInitialParams == null){
					blockInitialParams = new CXRDataBlock();
				}

				blockInitialParams.set(
						"resp_movmag_default",
						respDefault
				);

				image_empty_layout.setImageResource(R.drawable.isplus_movmag_grey);
				text_empty_layout.setText(R.string.label_empty_movmag_list);

				// The first list page is requested only after the filter is known, so that page is
				// already filtered.
				if(canShowListMovmag) {
					callListaMovmag(0);
				}
			} else {
				Log.e("getDefault success", "KO");
				// The application context is used for the toast, so it does not depend on this
				// activity still being shown.
				ImageToast.makeErrorText(MyApplication.getContext(), result_message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onCancelled() {
			mCallMovmagDefaultTask = null;
		}
	}

	public class CallListaMovmagTask extends AsyncTask<Void, Void, Boolean> {

		private Context mContext;
		private CXRDataTable tableData;
		private String result_message = "";
		private String method_name;
		private int currentPage;

		public CallListaMovmagTask(
				Context mContext,
				String method_name,
				int currentPage) {

			this.mContext = mContext;
			this.method_name = method_name;
			this.currentPage = currentPage;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				if (cxr == null) {
					is = IsApplication.getInstance();
					cxr = is.getCXR();
				}
				Log.d("", method_name);
				Log.d("", "" + cxr.isFunctionAvailable(method_name));
				if (!cxr.isFunctionAvailable(method_name)) {
					Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
					result_message = getString(R.string.method_not_allowed);
					return false;
				}

				CXRRequest xmlRpcRequest = new CXRRequest();
				// Asks for rows from page times 30, 30 at a time; for example, page 2 asks for
				// rows 60 to 89.
				xmlRpcRequest.setTablePaging(
						"lista_movmag",
						currentPage * PAGE_LISTA_MOVMAG_HOME_SIZE,
						PAGE_LISTA_MOVMAG_HOME_SIZE
				);

				// Without a chosen filter the list request is sent unfiltered.
				if (blockFilter != null) {
					CGFiltro filter = new CGFiltro();
					filter.setDataBlock(blockFilter);

					xmlRpcRequest.set("filter", filter);
				}

				// Make the request
				CXRResponse xmlRpcresponse = cxr.execute(
						method_name,
						xmlRpcRequest
				);

				if (xmlRpcresponse.isSessionNotFoundOrExpired()) {
					result_message = xmlRpcresponse.getResultMessage();
					return false;
				}
				if (xmlRpcresponse.isError()) {
					result_message = xmlRpcresponse.getResultMessage();
					return false;
				}
				if (xmlRpcresponse.isWarning()) {

				}

				// Lista movimenti
				CXRDataTable tableProduct = xmlRpcresponse.getCXRDataTable(
						"lista_movmag"
				);

				// If the response has no "lista_movmag" table, tableData stays null and the
				// success path gets null.
				if (tableProduct != null) {
					tableData = tableProduct;
				}

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			mCallListaMovmagTask = null;

			// The spinner is hidden on success and on failure alike.
			showProgress(false);

			if (success) {
				// Page 0, from the first load or a refresh, replaces the adapter, which drops old
				// rows and any selection.
				if ((recyclerView.getAdapter() == null) || (currentPage == 0)) {
					// new adapter
					mMovmagListAdapter = new MovmagListAdapter(
							mContext,
							tableData,
							null
					);

					if(blockInitialParams != null) {
						mMovmagListAdapter.setBlockInitialParams(blockInitialParams);
					}

					recyclerView.setAdapter(mMovmagListAdapter);
				} else {
					// Lista pagine successive

					mMovmagListAdapter = (MovmagListAdapter) recyclerView.getAdapter();

					// New rows go after the old ones; with 30 rows shown and 30 received,
					// positions 30 to 59 are reported as inserted.
					int positionStart = mMovmagListAdapter.getItemCount();
					if (tableData != null) {
						mMovmagListAdapter.addRowsFromTableData(tableData);
						int itemCount = tableData.getNumRows();

						mMovmagListAdapter.notifyItemRangeInserted(positionStart, itemCount);
					}

				}


			} else {
				Log.e(method_name, result_message);
				ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG).show();

			}
		}

		@Override
		protected void onCancelled() {
			mCallListaMovmagTask = null;
			// Clears the partial result and hides the spinner, so a cancelled first page does not
			// leave it spinning.
			tableData = null;

			showProgress(false);
		}
	}

	public class CallRefreshTask extends AsyncTask<Void, Void, Boolean> {

		private Context mContext;
		private String result_message = "";
		private String method_name;
		private MyApplication myApp;

		public CallRefreshTask(
				Context context,
				String method_name) {

			mContext = context;
			this.method_name = method_name;
			try {
				// The cast fails if the context is not an Activity; myApp then stays null and the
				// rate limit is skipped.
				myApp = (MyApplication) ((Activity) mContext).getApplication();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				if (cxr == null) {
					is = IsApplication.getInstance();
					cxr = is.getCXR();
				}

				// While the application's refresh wait has not expired, the call is skipped and
				// counted as a failure, which still leads to a reload.
				if (myApp != null && !myApp.isWaiterRefreshWaitingExpired()) {
					Log.w("Wait", "Tempo di refresh non ancora passato");
					return false;
				}

				Log.d("", method_name);
				Log.d("", "" + cxr.isFunctionAvailable(method_name));
				if (!cxr.isFunctionAvailable(method_name)) {
					Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
					result_message = getString(R.string.method_not_allowed);
					return false;
				}

				CXRRequest xmlRpcRequest = new CXRRequest();

				// Make the request
				CXRResponse xmlRpcresponse = cxr.execute(
						method_name,
						xmlRpcRequest
				);

				if (xmlRpcresponse.isSessionNotFoundOrExpired()) {
					result_message = xmlRpcresponse.getResultMessage();
					return false;
				}
				if (xmlRpcresponse.isError()) {
					result_message = xmlRpcresponse.getResultMessage();
					return false;
				}
				if (xmlRpcresponse.isWarning()) {

				}

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			mCallRefreshTask = null;

			if (success) {
				// aggiorno il tempo
				if (myApp != null) {
					// The wait is restarted only after a successful clear, so failed attempts do
					// not delay the next one.
					myApp.restartWaiterRefresh();
				}
			} else {
				Log.e(method_name, result_message);
			}

			// comunque effettuo il refresh

			mEndlessRecyclerOnScrollListener.resetPageAndTotal();

			// The scroll listener is reset first so that paging starts again from page 0 after
			// this reload.
			callListaMovmag(0);
			mSwipeRefreshLayout.setRefreshing(false);
		}

		@Override
		protected void onCancelled() {
			mCallRefreshTask = null;
		}
	}

	public class CallMovmagMuoviTask extends AsyncTask<Void, Void, Boolean> {

		private Context mContext;
		private String result_message = "";
		private String method_name;

		public CallMovmagMuoviTask(
				Context context,
				String method_name) {

			mContext = context;
			this.method_name = method_name;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				if (cxr == null) {
					is = IsApplication.getInstance();
					cxr = is.getCXR();
				}
				Log.d("", method_name);
				Log.d("", "" + cxr.isFunctionAvailable(method_name));
				if (!cxr.isFunctionAvailable(method_name)) {
					Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
					result_message = getString(R.string.method_not_allowed);
					return false;
				}

				CXRRequest xmlRpcRequest = new CXRRequest();

				xmlRpcRequest.set("code_internal_magazzino_scarico", null);
				xmlRpcRequest.set("mag_scarico_barcode", null);
				// Of all the fields, only the destination warehouse code and the load id carry
				// values; the others are sent as null.
				xmlRpcRequest.set("code_internal_magazzino_carico", magazzino.getString("code_internal"));
				xmlRpcRequest.set("code_combinato", null);
				xmlRpcRequest.set("arr_barcode", null);
				xmlRpcRequest.set("ts_operazione", null);
				xmlRpcRequest.set("quantita", null);
				xmlRpcRequest.set("serial_number", null);
				xmlRpcRequest.set("codice_lotto", null);
				xmlRpcRequest.set("codice_sscc", null);
				xmlRpcRequest.set("id_carico", idMovmag);

				// Make the request
				CXRResponse xmlRpcresponse = cxr.execute(
						method_name,
						xmlRpcRequest
				);

				if (xmlRpcresponse.isSessionNotFoundOrExpired()) {
					result_message = xmlRpcresponse.getResultMessage();
					return false;
				}
				if (xmlRpcresponse.isError()) {
					result_message = xmlRpcresponse.getResultMessage();
					return false;
				}
				if (xmlRpcresponse.isWarning()) {

				}

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			mCallMovmagMuoviTask = null;

			if (success) {
				ImageToast.makeSuccessText(MyApplication.getContext(), R.string.handling_performed_correctly, Toast.LENGTH_LONG).show();

				// Deseleziona l'item dopo lo spostamento
				idMovmag = null;
				// After a move the selection is cleared in the adapter and the old row is redrawn,
				// so a second tap cannot resend the same load.
				int selected_position = mMovmagListAdapter.selected_position;
				mMovmagListAdapter.selected_position = RecyclerView.NO_POSITION;
				mMovmagListAdapter.notifyItemChanged(selected_position);
			} else {
				Log.e(method_name, result_message);
				ImageToast.makeErrorText(MyApplication.getContext(), result_message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onCancelled() {
			mCallMovmagMuoviTask = null;
		}
	}

}
