/*
 * Shows one warehouse movement fetched from the server, filling a fixed set of fields according to
 * the movement's type. onCreate reads a parameter block from the intent extras or the saved state,
 * taking the movement id, the calling screen and any cached default response from it. Without
 * cached defaults it runs CallMovmagDefaultTask, which fetches them, stores them in the parameter
 * block and then starts CallSchedaMovmagTask. With cached defaults it starts CallSchedaMovmagTask
 * directly. That task's onPostExecute reads the causali table from respDefault, so the defaults
 * must be present before a movement is displayed.
 */
package it.isplus.isplus.view.magazzino;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.Util;

import java.util.ArrayList;

/**
 * Screen body and toolbar come from getLayoutToInclude and getIdToolbar, which the drawer base
 * activity uses to build the layout.
 */
public class MovmagViewActivity extends IsplusDrawerLayoutAppCompatActivity {

	/**
	 * Each field is filled in CallSchedaMovmagTask.onPostExecute. When its value is empty, a field
	 * gets the text " " and is set to GONE rather than being left with stale text.
	 */
	private EditText lCliFor, lDataTermImp, lDescrArt, lDescrMag, lDtDDT, lDtDDTReg, lDtDoc, lDtDocReg, lFornitore, lInibito, lNomeArt, lCodiceArt, lCodFornArt, lCausale, lNota,
			lNrDDT, lNrDDTReg, lNrDoc, lNrDocReg, lLotto, lPrezzo, lQuantita, lQuantResImp, lSN, lScadenza, lSSCC, lTotale, lTpDoc, lTsMovimento, lTsProduzione, lQuantitaOrig;

	private ImageView imageMovmag;
	/**
	 * Section headers whose visibility is derived from whether any field beneath them is shown.
	 */
	private TextView textViewDatiImpegno, textViewAltriDati, textViewDatiDocumentazione;
	
	private LinearLayout mLinearLayoutContentMovmag;
	private ProgressBar mMovmagProgress;

	private static Display display;

	/**
	 * Static, so it is shared by every instance of this activity. Both tasks fetch it again from
	 * IsApplication when it is null.
	 */
	private static ClacXmlRpcAndroid cxr;
	private static IsApplication is;
	private CallSchedaMovmagTask mCallSchedaMovmagTask;	
	private CallMovmagDefaultTask mCallMovmagDefaultTask;
	
	private CGMovimentoMagazzino mMovmagData;
	
	/**
	 * Static, so the last assigned id outlives the instance that set it. onCreate overwrites it
	 * only when the parameters contain id_movmag.
	 */
	private static String idMovmagSelected;
	/**
	 * When this is "notification", back navigation goes to the home screen instead of popping the
	 * stack.
	 */
	private String mActivityCalling;	

	/**
	 * The getdefault response, taken either from the parameter block or from
	 * CallMovmagDefaultTask. The scheda task looks up the movement's causale in its causali_movmag
	 * table.
	 */
	private CXRDataBlock respDefault;
	/**
	 * Saved under "params" in onSaveInstanceState. Once the defaults are cached in it, a recreated
	 * activity skips the getdefault call.
	 */
	private CXRDataBlock blockInitialParams;
	
	/**
	 * Both flags are computed once in onCreate and decide which server calls this screen makes.
	 */
	private boolean canCallMovmagDefault;
	private boolean canCallSchedaMovmag;

	//---------------------------------------------------------------------------------------------------
	/**
	 * ATTIVITA'
	 */
	//---------------------------------------------------------------------------------------------------

	@Override
	protected int getLayoutToInclude() {
		return R.layout.activity_movmag_view;
	}

	@Override
	protected int getIdToolbar(){
		return R.id.toolbarMovmagView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		mMovmagProgress = (ProgressBar) findViewById(R.id.movmag_progress);
		mLinearLayoutContentMovmag = (LinearLayout) findViewById(R.id.linearLayoutContentMovmag);		
				
		lTsMovimento = (EditText) findViewById(R.id.lTsMovimento);;
		lCausale = (EditText) findViewById(R.id.lCausale);

		lNomeArt = (EditText) findViewById(R.id.lNomeArt);
		lCodiceArt = (EditText) findViewById(R.id.lCodiceArt);
		lCodFornArt = (EditText) findViewById(R.id.lCodFornArt);
		lCliFor = (EditText) findViewById(R.id.lCliFor);
		lDescrArt = (EditText) findViewById(R.id.lDescrArt);		
		lDescrMag = (EditText) findViewById(R.id.lDescrMag);		
		lQuantita = (EditText) findViewById(R.id.lQuantita);
		lPrezzo = (EditText) findViewById(R.id.lPrezzo);
		lTotale = (EditText) findViewById(R.id.lTotale);
	
		textViewDatiImpegno = (TextView) findViewById(R.id.textViewDatiImpegno);
		lQuantResImp = (EditText) findViewById(R.id.lQuantResImp);		
		lDataTermImp = (EditText) findViewById(R.id.lDataTermImp);
		
		lSN = (EditText) findViewById(R.id.lSN);
		lLotto = (EditText) findViewById(R.id.lLotto);
		lSSCC = (EditText) findViewById(R.id.lSSCC);
		lScadenza = (EditText) findViewById(R.id.lScadenza);
		lTsProduzione = (EditText) findViewById(R.id.lTsProduzione);
		lQuantitaOrig = (EditText) findViewById(R.id.lQuantitaOrig);
		
		lFornitore = (EditText) findViewById(R.id.lFornitore);

		lNrDDT = (EditText) findViewById(R.id.lNrDDT);
		lDtDDT = (EditText) findViewById(R.id.lDtDDT);
		lNrDDTReg = (EditText) findViewById(R.id.lNrDDTReg);
		lDtDDTReg = (EditText) findViewById(R.id.lDtDDTReg);

		lTpDoc = (EditText) findViewById(R.id.lTpDoc);
		lNrDoc = (EditText) findViewById(R.id.lNrDoc);
		lDtDoc = (EditText) findViewById(R.id.lDtDoc);
		lNrDocReg = (EditText) findViewById(R.id.lNrDocReg);
		lDtDocReg = (EditText) findViewById(R.id.lDtDocReg);
		
		textViewDatiDocumentazione = (TextView) findViewById(R.id.textViewDatiDocumentazione);

		textViewAltriDati = (TextView) findViewById(R.id.textViewAltriDati);

		lInibito = (EditText) findViewById(R.id.lInibito);
		lNota = (EditText) findViewById(R.id.lNota);
		imageMovmag = (ImageView) findViewById(R.id.imageMovmag);

		display = getWindowManager().getDefaultDisplay();

		is = IsApplication.getInstance();
		cxr = is.getCXR();
		
		// Each check asks the client whether the server offers the function. If both are false,
		// nothing is loaded and the fields keep their layout defaults.
		canCallMovmagDefault = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault");
		canCallSchedaMovmag = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getscheda");
				
		// caricamento parametri
		if (blockInitialParams == null){
			try {
				// A fresh launch reads the block from the intent extras, and a recreation reads it
				// from the saved state. A failed cast is caught and printed, which leaves the
				// block null.
				if (savedInstanceState == null){
					Bundle extras = getIntent().getExtras();
					Log.d("1 - bundle", "" + extras);
					if (extras != null){
						blockInitialParams = (CXRDataBlock) extras.get("params");
					}				
				} else {
					blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}else{
			Log.d("blockInitialParams", "" + blockInitialParams);
		}
		// Each key is read only if it is present, so a missing key leaves the corresponding field
		// at its previous value.
		if (blockInitialParams != null){
			if (blockInitialParams.get("id_movmag") != null){
				idMovmagSelected = blockInitialParams.getString("id_movmag");
			}
			if (blockInitialParams.get("activity_calling") != null){
				mActivityCalling = blockInitialParams.getString("activity_calling");
			}		
			if (blockInitialParams.get("resp_movmag_default") != null){
				respDefault = blockInitialParams.getCXRDataBlock("resp_movmag_default");
			}		
		}		
		
		Log.d("idMovmagSelected", "" + idMovmagSelected);

		// Without defaults, the getdefault task runs first and chains to loadMovmagScheda when it
		// succeeds. With defaults, the movement is requested immediately.
		if (respDefault == null){
			if (canCallMovmagDefault) {
				// Chiamata al metodo per richiedere i dati di default dal server
				callMovmagGetDefault();
			}
		}else{
			if (canCallSchedaMovmag) {
				loadMovmagScheda();
			}
		}
		
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// After a successful getdefault call the block also holds resp_movmag_default, so it is
		// saved together with the launch parameters.
		savedInstanceState.putSerializable("params", blockInitialParams);
		super.onSaveInstanceState(savedInstanceState);
	}				
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {		
		super.onRestoreInstanceState(savedInstanceState);
		Log.d("savedInstanceState", "" + savedInstanceState);		
	}

	
	//---------------------------------------------------------------------------------------------------
	/**
	 * EVENT LISTENER
	 */
	//---------------------------------------------------------------------------------------------------

	// gestisce la risposta del tasto back (freccia indietro)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d("onKeyDown", "onKeyDown");
		Log.d("mActivityCalling", "" + mActivityCalling);
		Log.d("blockInitialParams", "" + blockInitialParams);		
		// Returning true in both branches consumes the back key. A screen opened from a
		// notification goes to the home screen with the same parameters, and any other screen
		// falls back to the normal back behavior.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (!SM.isEmpty(mActivityCalling)){
				if ("notification".equals(mActivityCalling)){
					Util.startActivityByCode(MovmagViewActivity.this, "home", blockInitialParams);
					return true;
				}				
			}
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// gestisce la riposta alla selezione di una voce del menu di overflow
	// (3 puntini)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {		
		// Handle item selection
		int resId = item.getItemId();
		Log.d("OPTIONS", "ID SEL = " + resId);
		switch (resId) {
			case R.id.action_settings:
				return true;
			case android.R.id.home:
				// The toolbar Up arrow goes through the same back logic. A null event is harmless
				// because the back branch uses only the key code.
				onKeyDown(KeyEvent.KEYCODE_BACK, null);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	

	//---------------------------------------------------------------------------------------------------
	/**
	 * METODI
	 */
	//---------------------------------------------------------------------------------------------------

	
	/**
	 * Richiede al server i dati di default per i movimenti di magazzino
	 */
	public void callMovmagGetDefault() {
		// A new task is made on each call, because an AsyncTask can be executed only once. The
		// field is cleared in onPostExecute and onCancelled.
		mCallMovmagDefaultTask = new CallMovmagDefaultTask(this, "com.britevo.clacgest.movmag.getdefault");
		mCallMovmagDefaultTask.execute(new Void[0]);

	}
	
	
	public void loadMovmagScheda(){
		// The spinner replaces the content before the request starts. The scheda task hides it
		// again when it completes or is cancelled.
		showProgress(true);
		// Si occupa di richiedere i dati su un particolare movimento
		mCallSchedaMovmagTask = new CallSchedaMovmagTask(this, "com.britevo.clacgest.movmag.getscheda");
		mCallSchedaMovmagTask.execute(new Void[0]);	
	}
	
	
	
	//---------------------------------------------------------------------------------------------------
	/**
	 * RICHIESTA getDefault AL SERVER
	 */
	//---------------------------------------------------------------------------------------------------
	
	
	public class CallMovmagDefaultTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Error text shown in the failure toast. It stays empty when an exception is caught, so in
		 * that case the toast has no message.
		 */
		private String result_message = "";

		private Context mContext;
		private String method_name;
		private ProgressDialog pd;
		private ArrayList<CXRDataBlock> arrayBlock;
		

		public CallMovmagDefaultTask(Context context, String methodName) {
			mContext = context;
			method_name = methodName;
		}

		@Override
		protected void onPreExecute() {	
			// A modal dialog that cannot be cancelled, shown on the UI thread before the
			// background request starts. onPostExecute dismisses it whatever the outcome.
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
				// Falls back to the application singleton when the static client has not been set
				// yet.
				if (cxr == null) {
					is = IsApplication.getInstance();
					cxr = is.getCXR();
				}
				
				Log.d("", method_name);
				Log.d("", cxr.isFunctionAvailable(method_name) + "");
				
				// Availability is checked again at call time. If the function is missing, the task
				// fails with a localized message and sends no request.
				if (!cxr.isFunctionAvailable(method_name)) {
					Log.e("METHOD_NOT_ALLOWED", method_name);
					result_message = getString(R.string.method_not_allowed);
					return false;
				}			
							

				// Context fe
				CXRRequest req = new CXRRequest();
				// Tells the server which front-end context the defaults are requested for.
				req.set("context_fe", "movmag");

				// esegue la richiesta
				CXRResponse resp = cxr.execute(method_name, req);

				// controlla se la sessione id è scaduta
				if (resp.isSessionNotFoundOrExpired()) {
					result_message = resp.getResultMessage();
					return false;
				}

				// se in errore mostra il messaggio
				if (resp.isError()) {
					result_message = resp.getResultMessage();
					return false;
				}

				resp.isWarning();
				
				// at this point the operation is completed
				respDefault = resp;
				
				// Copies each row of the filters table, if the response has one, into a list in
				// row order.
				if (respDefault.getTable("filters") != null){
					arrayBlock = new ArrayList<CXRDataBlock>();
					for (int i = 0; i <  respDefault.getTable("filters").getNumRows(); i++){
						CXRDataBlock b = respDefault.getTable("filters").getRow(i);
						arrayBlock.add(b);
					}
				}
								
				return true;

			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			mCallMovmagDefaultTask = null;
			MyAppCompatActivity.dismissProgressDialog(pd);

			// The defaults are put into the parameter block before the movement is requested, so
			// they survive a later recreation of the activity.
			if (success) {
				Log.d("getDefault success", "OK");
				
				// A screen launched without parameters gets a new block, so the defaults still
				// have somewhere to be cached.
				if (blockInitialParams == null){
					blockInitialParams = new CXRDataBlock();
				}
				blockInitialParams.set("resp_movmag_default", respDefault);
				
				// Chaining from here ensures the movement is displayed only after respDefault is
				// set.
				if (canCallSchedaMovmag) {
					// Si occupa di richiedere i dati su un particolare movimento
					loadMovmagScheda();
				}
				
			} else {
				Log.e("getDefault success", "KO");
				// Uses the application context, so the toast does not depend on this activity's
				// window.
				ImageToast.makeErrorText(MyApplication.getContext(),
						result_message, Toast.LENGTH_LONG).show();				
			}
		}

		@Override
		protected void onCancelled() {
			mCallMovmagDefaultTask = null;
		}
	}
	

	//---------------------------------------------------------------------------------------------------
	/**
	 * RICHIESTA DATI SULLA SCHEDA AL SERVER
	 */
	//---------------------------------------------------------------------------------------------------
	
	public class CallSchedaMovmagTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Unlike the default task, this one shows no dialog. Progress is shown through
		 * showProgress, and the task clears it on completion.
		 */
		private String result_message = "";

		private Context mContext;
		private String method_name;

		public CallSchedaMovmagTask(Context context, String methodName) {
			mContext = context;
			method_name = methodName;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			try {
				if (cxr == null) {
					is = IsApplication.getInstance();
					cxr = is.getCXR();
				}
				Log.d("", method_name);
				Log.d("", cxr.isFunctionAvailable(method_name) + "");
				if (!cxr.isFunctionAvailable(method_name)) {
					Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
					result_message = getApplicationContext().getString(R.string.method_not_allowed);
					return false;
				}			
				
				CXRRequest req = new CXRRequest();
				// Requests the movement by the selected id and asks for a thumbnail image, which
				// is then read through getImageThumb.
				req.set("id", idMovmagSelected);
				req.set("image_type", "thumb");
				CXRResponse resp = cxr.execute(method_name, req);
				
				// controlla se la sessione id è scaduta
				if (resp.isSessionNotFoundOrExpired()) {
					result_message = resp.getResultMessage();
					return false;
				}
				// se in errore mostra il messaggio
				if (resp.isError()) {
					result_message = resp.getResultMessage();
					return false;
				}
				resp.isWarning();
				// A response without obj_movmag counts as a failure only when no movement was
				// loaded before. Otherwise the earlier data stays in place and is displayed again.
				if (resp.get("obj_movmag") == null && mMovmagData == null) {
					return false;
				}
				if (resp.get("obj_movmag") != null) {
					// A new object is built from the whole response block each time, replacing any
					// earlier data.
					mMovmagData = new CGMovimentoMagazzino();
					mMovmagData.setDataBlock(resp);
				}				
				
				return true;

			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		@Override
		protected void onPostExecute(final Boolean success) {
			mCallSchedaMovmagTask = null;
			// The spinner is hidden first, so the content reappears even if the call failed.
			showProgress(false);

			if (success) {			
				
				lTsMovimento.setText(mMovmagData.getTsMovimento());;
				// A movement without a causale is matched against the causale row whose id is "3".
				String idCausale = (mMovmagData.getCausale() != null) ? mMovmagData.getCausale() : "3";
				String tipologia = "";
				
				// The table is scanned in full, and the last row whose id matches supplies the
				// description and the lower-cased tipologia. If no row matches, tipologia stays
				// "", lCausale keeps its earlier text, and every check below takes its non-type
				// branch.
				CXRDataTable tableCausali = respDefault.getTable("causali_movmag");
				if (tableCausali != null){
					for (int i = 0; i <  tableCausali.getNumRows(); i++){
						CXRDataBlock b = tableCausali.getRow(i);						
						if (b.getString("id").equals(idCausale)){
							String descrizioneCausale = b.getString("descrizione");
							tipologia = b.getString("tipologia").toLowerCase();
							lCausale.setText(descrizioneCausale);
						}						
					}				
				}
				
				//--------------------------
				lNomeArt.setText(mMovmagData.getNomeArticolo());
				// The same pattern repeats for the optional fields below: a non-empty value is
				// shown, and an empty one becomes " " and the field is hidden.
				if (!SM.isEmpty(mMovmagData.getCodiceArticolo())){
					lCodiceArt.setText(mMovmagData.getCodiceArticolo());
					lCodiceArt.setVisibility(View.VISIBLE);
				}else{
					lCodiceArt.setText(" ");
					lCodiceArt.setVisibility(View.GONE);					
				}
				if (!SM.isEmpty(mMovmagData.getCodFornArticolo())){
					lCodFornArt.setText(mMovmagData.getCodFornArticolo());
					lCodFornArt.setVisibility(View.VISIBLE);
				}else{
					lCodFornArt.setText(" ");
					lCodFornArt.setVisibility(View.GONE);					
				}
				
				// The contact appears here only for the "reso" type. For the other types it may
				// instead appear in lFornitore further down.
				if ("reso".equals(tipologia) && !SM.isEmpty(mMovmagData.getDenominazioneContatto())) {
					lCliFor.setText(mMovmagData.getDenominazioneContatto());
					lCliFor.setVisibility(View.VISIBLE);				
				} else {
					lCliFor.setText(" ");
					lCliFor.setVisibility(View.GONE);
				}
				
				if (!SM.isEmpty(mMovmagData.getDescrizione())){
					lDescrArt.setText(mMovmagData.getDescrizione());
					lDescrArt.setVisibility(View.VISIBLE);
				}else{
					lDescrArt.setText(" ");
					lDescrArt.setVisibility(View.GONE);					
				}

				if (!SM.isEmpty(mMovmagData.getDescrizioneMagazzino())){
					lDescrMag.setText(mMovmagData.getDescrizioneMagazzino());
					lDescrMag.setVisibility(View.VISIBLE);
				}else{
					lDescrMag.setText(" ");
					lDescrMag.setVisibility(View.GONE);					
				}
				
				// Empty quantity, price and total values are shown as "0.0000".
				String quantita = (!SM.isEmpty(mMovmagData.getQuantita())) ? mMovmagData.getQuantita() : "0.0000";
				lQuantita.setText(quantita);
				String prezzo = (!SM.isEmpty(mMovmagData.getPrezzo())) ? mMovmagData.getPrezzo() : "0.0000";
				// The hints depend on the type. "giacenza" and "movimentazione" use cost and
				// total, and every other type, including an unmatched one, uses the purchase
				// wording.
				if ("giacenza".equals(tipologia) || "movimentazione".equals(tipologia)) {
					lPrezzo.setHint(R.string.cost);
				} else {
					lPrezzo.setHint(R.string.purchase_price);
				}
				lPrezzo.setText(prezzo);
				String totale = (!SM.isEmpty(mMovmagData.getTotale())) ? mMovmagData.getTotale() : "0.0000";
				if ("giacenza".equals(tipologia) || "movimentazione".equals(tipologia)) {
					lTotale.setHint(R.string.total);
				} else {
					lTotale.setHint(R.string.purchase_total);
				}
				lTotale.setText(totale);

				//------------------------------
				if ("previsionale".equals(tipologia)) {
					// Only the "previsionale" type shows the commitment section. The remaining
					// quantity falls back to "0.0000" only on null, so an empty string is shown as
					// it is.
					quantita = (mMovmagData.getQuantResiduaImpegno() != null) ? mMovmagData.getQuantResiduaImpegno() : "0.0000";					
					lQuantResImp.setText(quantita);

					if (!SM.isEmpty(mMovmagData.getDataTermineImpegno())){
						lDataTermImp.setText(mMovmagData.getDataTermineImpegno());
						lDataTermImp.setVisibility(View.VISIBLE);
					} else {
						lDataTermImp.setText(" ");
						lDataTermImp.setVisibility(View.GONE);						
					}
				}else{
					// Other types hide the section header together with both of its fields.
					textViewDatiImpegno.setVisibility(View.GONE);
					lQuantResImp.setVisibility(View.GONE);
					lDataTermImp.setVisibility(View.GONE);
				}
				
				//------------------------------
				boolean displayTextViewAltriDati = false;
				// The flag turns true if any of the six lot and traceability fields has a value,
				// and it controls the textViewAltriDati header.
				if (!SM.isEmpty(mMovmagData.getSerialNumber())){
					displayTextViewAltriDati = true;
					lSN.setText(mMovmagData.getSerialNumber());
					lSN.setVisibility(View.VISIBLE);
				}else{
					lSN.setText(" ");
					lSN.setVisibility(View.GONE);
				}
				
				if (!SM.isEmpty(mMovmagData.getCodiceLotto())){
					displayTextViewAltriDati = true;
					lLotto.setText(mMovmagData.getCodiceLotto());
					lLotto.setVisibility(View.VISIBLE);
				}else{
					lLotto.setText(" ");
					lLotto.setVisibility(View.GONE);
				}
				
				if (!SM.isEmpty(mMovmagData.getCodiceSSCC())){
					displayTextViewAltriDati = true;
					lSSCC.setText(mMovmagData.getCodiceSSCC());
					lSSCC.setVisibility(View.VISIBLE);
				}else{
					lSSCC.setText(" ");
					lSSCC.setVisibility(View.GONE);
				}
				
				if (!SM.isEmpty(mMovmagData.getScadenza())){
					displayTextViewAltriDati = true;
					lScadenza.setText(mMovmagData.getScadenza());
					lScadenza.setVisibility(View.VISIBLE);
				}else{
					lScadenza.setText(" ");
					lScadenza.setVisibility(View.GONE);
				}
				
				if (!SM.isEmpty(mMovmagData.getTsProduzione())){
					displayTextViewAltriDati = true;
					lTsProduzione.setText(mMovmagData.getTsProduzione());
					lTsProduzione.setVisibility(View.VISIBLE);
				}else{
					lTsProduzione.setText(" ");
					lTsProduzione.setVisibility(View.GONE);
				}
				
				if (!SM.isEmpty(mMovmagData.getQuantitaOriginaria())){
					displayTextViewAltriDati = true;
					lQuantitaOrig.setText(mMovmagData.getQuantitaOriginaria());
					lQuantitaOrig.setVisibility(View.VISIBLE);
				}else{
					lQuantitaOrig.setText(" ");
					lQuantitaOrig.setVisibility(View.GONE);
				}
				
				if (displayTextViewAltriDati){
					textViewAltriDati.setVisibility(View.VISIBLE);
				}else{
					textViewAltriDati.setVisibility(View.GONE);
				}
			
				// The same flag is reset and reused for the documentation section header.
				displayTextViewAltriDati = false;
				// The supplier field excludes the "reso" type, which shows the contact in lCliFor
				// instead, as well as the stock types. Example: with tipologia "carico" and a
				// non-empty contact, the contact is shown here and lCliFor is hidden.
				if (!"reso".equals(tipologia) && !"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !SM.isEmpty(mMovmagData.getDenominazioneContatto())) {
					displayTextViewAltriDati = true;
					lFornitore.setText(mMovmagData.getDenominazioneContatto());
					lFornitore.setVisibility(View.VISIBLE);
				} else {
					lFornitore.setText(" ");
					lFornitore.setVisibility(View.GONE);
				}

				if (!"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !SM.isEmpty(mMovmagData.getNrDDT())) {
					displayTextViewAltriDati = true;
					lNrDDT.setText(mMovmagData.getNrDDT());
					lNrDDT.setVisibility(View.VISIBLE);
				} else {
					lNrDDT.setText(" ");
					lNrDDT.setVisibility(View.GONE);
				}
				
				if (!"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !SM.isEmpty(mMovmagData.getDtDDT())) {
					displayTextViewAltriDati = true;
					lDtDDT.setText(mMovmagData.getDtDDT());
					lDtDDT.setVisibility(View.VISIBLE);
				}else{
					lDtDDT.setText(" ");
					lDtDDT.setVisibility(View.GONE);
				}

				// Registration numbers and dates are also hidden for "reso", whereas the plain DDT
				// and document fields are still shown for that type.
				if (!"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !"reso".equals(tipologia) && !SM.isEmpty(mMovmagData.getNrDDTReg())) {
					displayTextViewAltriDati = true;
					lNrDDTReg.setText(mMovmagData.getNrDDTReg());
					lNrDDTReg.setVisibility(View.VISIBLE);
				} else {
					lNrDDTReg.setText(" ");
					lNrDDTReg.setVisibility(View.GONE);
				}
				
				// Visibility depends on the registered DDT number, so the registration date is
				// shown whenever that number is present.
				if (!"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !"reso".equals(tipologia) && !SM.isEmpty(mMovmagData.getNrDDTReg())) {
					displayTextViewAltriDati = true;
					lDtDDTReg.setText(mMovmagData.getDtDDTReg());
					lDtDDTReg.setVisibility(View.VISIBLE);
				}else{
					lDtDDTReg.setText(" ");
					lDtDDTReg.setVisibility(View.GONE);
				}

				if (!"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !SM.isEmpty(mMovmagData.getTpDoc())) {
					displayTextViewAltriDati = true;
					lTpDoc.setText(mMovmagData.getTpDoc());
					lTpDoc.setVisibility(View.VISIBLE);
				} else {
					lTpDoc.setText(" ");
					lTpDoc.setVisibility(View.GONE);
				}
				if (!"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !SM.isEmpty(mMovmagData.getNrDoc())) {
					displayTextViewAltriDati = true;
					lNrDoc.setText(mMovmagData.getNrDoc());
					lNrDoc.setVisibility(View.VISIBLE);
				} else {
					lNrDoc.setText(" ");
					lNrDoc.setVisibility(View.GONE);
				}
				if (!"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !SM.isEmpty(mMovmagData.getDtDoc())) {
					displayTextViewAltriDati = true;
					lDtDoc.setText(mMovmagData.getDtDoc());
					lDtDoc.setVisibility(View.VISIBLE);
				} else {
					lDtDoc.setText(" ");
					lDtDoc.setVisibility(View.GONE);
				}

				if (!"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !"reso".equals(tipologia) && !SM.isEmpty(mMovmagData.getNrDocReg())) {
					displayTextViewAltriDati = true;
					lNrDocReg.setText(mMovmagData.getNrDocReg());
					lNrDocReg.setVisibility(View.VISIBLE);
				} else {
					lNrDocReg.setText(" ");
					lNrDocReg.setVisibility(View.GONE);
				}

				if (!"giacenza".equals(tipologia) && !"movimentazione".equals(tipologia) && !"reso".equals(tipologia) && !SM.isEmpty(mMovmagData.getDtDocReg())) {
					displayTextViewAltriDati = true;
					lDtDocReg.setText(mMovmagData.getDtDocReg());
					lDtDocReg.setVisibility(View.VISIBLE);
				}else{
					lDtDocReg.setText(" ");
					lDtDocReg.setVisibility(View.GONE);
				}

				// The header is shown when at least one supplier or document field above is
				// visible.
				if (displayTextViewAltriDati){
					textViewDatiDocumentazione.setVisibility(View.VISIBLE);
				}else{
					textViewDatiDocumentazione.setVisibility(View.GONE);
				}
								
				// The thumbnail bytes are decoded into a bitmap. If decodeByteArray cannot decode
				// them it returns null, and the view stays visible with no image.
				if (mMovmagData.getImageThumb() != null
						&& mMovmagData.getImageThumb().getContent() != null) {
					byte[] arrBytes = mMovmagData.getImageThumb().getContent();
					Bitmap arrBtmp = BitmapFactory.decodeByteArray(arrBytes, 0,	arrBytes.length);
					imageMovmag.setImageBitmap(arrBtmp);
					imageMovmag.setVisibility(View.VISIBLE);
				}else{
					imageMovmag.setVisibility(View.GONE);
				}
				//------------------------------
				if (mMovmagData.getInibito() && !SM.isEmpty(mMovmagData.getDescrizioneMotivoInibizione())) {
					lInibito.setText(mMovmagData.getDescrizioneMotivoInibizione());
					lInibito.setVisibility(View.VISIBLE);
				} else {
					lInibito.setText(" ");
					lInibito.setVisibility(View.GONE);
				}
				//------------------------------
				if (!SM.isEmpty(mMovmagData.getNota())) {
					lNota.setText(mMovmagData.getNota());
					lNota.setVisibility(View.VISIBLE);
				} else {
					lNota.setText(" ");
					lNota.setVisibility(View.GONE);
				}

								

			} else {
				Log.e(method_name, result_message);
				// Reports the failure with the task's context, using the server's message or the
				// local "method not allowed" text.
				ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		protected void onCancelled() {
			mCallSchedaMovmagTask = null;
			// Clears the loaded data, so the next load fails unless the response contains
			// obj_movmag.
			mMovmagData = null;
			showProgress(false);
		}
	}


	// - Comandi per mostrare il progresso della richiesta con un cerchio di
	// attesa
	/**
	 * Shows the progress UI and hides the content.
	 */
	@TargetApi(13)
	public void showProgress(final boolean show) {
		// On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
		// for very easy animations. If available, use these APIs to fade-in
		// the progress spinner.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			// Content and spinner cross-fade over the platform's short animation time. Visibility
			// is set immediately and set again when each animation ends, so both views finish in
			// the right state.
			int shortAnimTime = getResources().getInteger(
					android.R.integer.config_shortAnimTime);

			mLinearLayoutContentMovmag.setVisibility(show ? View.GONE : View.VISIBLE);
			mLinearLayoutContentMovmag.animate().setDuration(shortAnimTime).alpha(show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
			
						@Override
						public void onAnimationEnd(Animator animation) {
							mLinearLayoutContentMovmag.setVisibility(show ? View.GONE : View.VISIBLE);
						}
					});

			mMovmagProgress.setVisibility(show ? View.VISIBLE : View.GONE);
			mMovmagProgress.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
			
						@Override
						public void onAnimationEnd(Animator animation) {
							mMovmagProgress.setVisibility(show ? View.VISIBLE: View.GONE);
						}
					});
		} else {
			// The ViewPropertyAnimator APIs are not available, so simply show
			// and hide the relevant UI components.
			mMovmagProgress.setVisibility(show ? View.VISIBLE : View.GONE);
			// Below API 13 the two views swap visibility at once, with no animation.
			mLinearLayoutContentMovmag.setVisibility(show ? View.GONE : View.VISIBLE);
		}
	}
	

	
}
