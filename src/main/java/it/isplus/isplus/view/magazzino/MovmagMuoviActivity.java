/*
 * Runs a screen for entering a warehouse movement (starting and destination warehouse, article,
 * quantity, serial number, lot, SSCC, expiry and production dates) and sends it to a remote RPC
 * service through the cxr client. onCreate reads the initial parameters from the intent or the
 * saved bundle, rebuilds and recalculates any movement they carry, and, if the getdefault function
 * is available, either fetches the defaults with CallMovmagDefaultTask or reuses a cached
 * response; config then builds the movement, the pickers, the field values and the listeners, in
 * that order. Edits, pickers and results from the list activities all write into the shared movmag
 * field. Quantity and article changes start CallRecalculateTask, which replaces movmag with the
 * server's version and refills the views. Save starts CallMuoviMovmagTask; on success it either
 * resets the form or opens the barcode scanner screen, depending on a preference.
 */
package it.isplus.isplus.view.magazzino;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRDataTree;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;
import com.google.gson.Gson;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.view.articoli.ListaArticoliActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MovmagMuoviActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * Request codes passed to startActivityForResult in addFieldEvents and matched in
     * onActivityResult; they must stay distinct, because both warehouse pickers open the same list
     * activity and only the code tells their results apart.
     */
    static final int PICK_STARTING_WAREHOUSE_REQUEST = 1; // The request code
    static final int PICK_DESTINATION_WAREHOUSE_REQUEST = 2; // The request code
    static final int PICK_ARTICLE_REQUEST = 3; // The request code

    /**
     * Views given input type TYPE_NULL in onCreate (movement date and time, both warehouses,
     * article, production date and time) open no keyboard and are filled only by the pickers or
     * list activities started from addFieldEvents; the others are typed by the user.
     */
    private EditText dateMovamg;
    private DatePickerDialog dateMovmagPickerDialog;
    private EditText timeMovamg;
    private TimePickerDialog timeMovmagPickerDialog;
    private EditText textMagazzinoPart;
    private EditText textArticolo;
    private EditText textQuantMovmag;
    private EditText textSN;
    private EditText textCodiceLotto;
    private EditText textCodiceSSCC;
    private EditText dateScadenza;
    private DatePickerDialog dateScadenzaPickerDialog;
    private EditText dateProduzione;
    private DatePickerDialog dateProduzionePickerDialog;
    private EditText timeProduzione;
    private TimePickerDialog timeProduzionePickerDialog;
    private EditText textMagazzinoDest;

    // New Movmag data
    private CGMovimentoMagazzino movmag;

    // Initial Params
    private CXRDataBlock blockInitialParams;
    /**
     * Response of the getdefault call. When the initial parameters already hold it under
     * resp_movmag_default, onCreate goes straight to config and the server is not asked again.
     */
    private CXRDataBlock respDefault;
    /**
     * Top-level rows of the albero_magazzini tree from respDefault; config scans them to find the
     * row of the default warehouse.
     */
    private CXRDataTable lista_magazzino;
    private String code_internal_mag_default;

    // Preferences
    private SharedPreferences sp;
    /**
     * sp holds the last starting warehouse under last_mag_partenza, read by config. gen_sp is the
     * app's default preferences, read for pref_startMovInt after a successful save.
     */
    private SharedPreferences gen_sp;

    /**
     * Both flags are set once in onCreate. Without getdefault, config is not reached, so no
     * pickers or listeners are attached. Without muovi, the save menu item is consumed but does
     * nothing.
     */
    private boolean canCallMovmagDefault;
    private boolean canCallMovmagMuovi;

    /**
     * Handles to the running tasks; each task sets its own handle back to null in onPostExecute
     * and onCancelled.
     */
    private CallMovmagDefaultTask mCallMovmagDefaultTask = null;
    private CallRecalculateTask mCallRecalculateTask = null;
    private CallMuoviMovmagTask mCallMuoviMovmagTask = null;

    /**
     * Builds the screen in a fixed order: drawer toggle, views, RPC client and preferences, then
     * the initial parameters, then an optional recalculation of a movement from the parameters,
     * then the defaults through config.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // toggle, drawer and toolbar are fields of the drawer base class; the toggle links the
        // drawer to the toolbar's navigation button.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        dateMovamg = (EditText) findViewById(R.id.dateMovmag);
        dateMovamg.setInputType(android.text.InputType.TYPE_NULL);
        timeMovamg = (EditText) findViewById(R.id.timeMovmag);
        timeMovamg.setInputType(android.text.InputType.TYPE_NULL);
        textMagazzinoPart = (EditText) findViewById(R.id.textMagazzinoPart);
        textMagazzinoPart.setInputType(android.text.InputType.TYPE_NULL);
        textQuantMovmag = (EditText) findViewById(R.id.textQuantMovmag);
        textArticolo = (EditText) findViewById(R.id.textArticolo);
        textArticolo.setInputType(android.text.InputType.TYPE_NULL);
        textSN = (EditText) findViewById(R.id.textSN);
        textCodiceLotto = (EditText) findViewById(R.id.textCodiceLotto);
        textCodiceSSCC = (EditText) findViewById(R.id.textCodiceSSCC);
        dateScadenza = (EditText) findViewById(R.id.dateScadenza);
        dateProduzione = (EditText) findViewById(R.id.dateProduzione);
        dateProduzione.setInputType(android.text.InputType.TYPE_NULL);
        timeProduzione = (EditText) findViewById(R.id.timeProduzione);
        timeProduzione.setInputType(android.text.InputType.TYPE_NULL);
        textMagazzinoDest = (EditText) findViewById(R.id.textMagazzinoDest);
        textMagazzinoDest.setInputType(android.text.InputType.TYPE_NULL);

        is = IsApplication.getInstance();
        // The RPC client comes from the application singleton; each task fetches it again if it is
        // null when the task runs.
        cxr = is.getCXR();

        sp = getSharedPreferences("movmag", Context.MODE_PRIVATE);
        gen_sp = PreferenceManager.getDefaultSharedPreferences(this);

        // Recupero eventuali parametri inizailizzati all'interno dell'intent
        try {
            if (blockInitialParams == null) {
                // Solo alla creazione dell'activity
                if (savedInstanceState == null) {
                    Bundle extras = getIntent().getExtras();

                    Log.d("1 - bundle", "" + extras);

                    if (extras != null) {
                        blockInitialParams = (CXRDataBlock)extras.get("params");
                    }
                }
                else {
                    blockInitialParams = (CXRDataBlock)savedInstanceState.getSerializable("params");
                }
            }
            else Log.d("blockInitialParams", "" + blockInitialParams);

        } catch (Exception ex) {
            // A failure here, such as a cast exception on the extra, is only logged, and the
            // activity continues with null parameters as if none were passed.
            ex.printStackTrace();
        }

        // Controllo nei parametri iniziali di esistenza di un oggetto movmag già preimpostato
        if (blockInitialParams != null) {
            if (blockInitialParams.get("resp_movmag_default") != null) {
                respDefault = (CXRDataBlock)blockInitialParams.getCXRDataBlock("resp_movmag_default");
            }
            if (blockInitialParams.get("movmag") != null) {
                // A movement passed in is rebuilt from its data array and given the current time
                // as its timestamp. It is then recalculated on the server, whose answer replaces
                // movmag and refills the views.
                movmag = new CGMovimentoMagazzino();
                movmag.setDati(blockInitialParams.getArray("movmag"));
                movmag.setTimestampMovimento(new Date(), new Date());

                // Eseguo il ricalcolo
                recalculate(this);
            }
        }

        // Controllo disponibilità metodo corretto per impostazione valori di default
        canCallMovmagDefault = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault");
        canCallMovmagMuovi = cxr.isFunctionAvailable("com.britevo.clacgest.movmag.muovi");

        // When respDefault is still null the defaults are fetched asynchronously and config runs
        // in the task's onPostExecute; otherwise config runs at once on the cached response.
        if (canCallMovmagDefault) {
            Log.d("respDefault", "" + respDefault);
            if (respDefault == null) {
                callMovmagGetDefault();
            }
            else {
                // Configuro movamg con i valori di default
                config(this);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Only blockInitialParams is saved. By now it may also carry resp_movmag_default, which
        // lets onCreate skip the server call. Edits to movmag that are not stored in those
        // parameters are not written to the bundle here.
        savedInstanceState.putSerializable("params", blockInitialParams);

        // call superclass to save any view hierarchy
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        super.onRestoreInstanceState(savedInstanceState);

        Log.d("savedInstanceState", "" + savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mov_mag, menu);
        return true;
    }

    /**
     * The back key returns RESULT_CANCELED to the caller with an empty intent and ends the
     * activity. The event argument is not read in this branch, which is why the home button can
     * call this method with a null event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown");

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            // Ritorno il valore originale senza modifica
            Intent resultIntent = new Intent();

            setResult(RESULT_CANCELED, resultIntent);

            finish();
            this.onBackPressed();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Home is routed through onKeyDown so it cancels the same way as the back key. Recalculate
     * re-sends the current movement. Save only starts the move when muovi was available at
     * creation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        else if (id == android.R.id.home) {
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
            return true;
        }
        else if (id == R.id.btn_mov_mag_recalculate) {
            recalculate(this);
            return true;
        }
        else if (id == R.id.btn_mov_mag_save) {
            if (canCallMovmagMuovi) muovi();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
     * Cattura del risultato (in ingresso)
     *
     * requestCode - The integer request code originally supplied to startActivityForResult(), allowing you to identify who this result came from.
     * resultCode - The integer result code returned by the child activity through its setResult().
     * data - An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("requestCode", "" + requestCode);
        Log.d("resultCode", "" + resultCode);
        Log.d("data", "" + data);

        // Only RESULT_OK results are applied; a cancelled pick is just logged and movmag stays as
        // it was.
        if (resultCode == RESULT_OK) {

            // The chosen starting warehouse comes back as a CXRDataTree under "magazzino". Its
            // code_internal is stored and the barcode is set to null, so the move request sends
            // this code with no barcode. setFields refreshes the views locally, without a server
            // call.
            if (requestCode == PICK_STARTING_WAREHOUSE_REQUEST) {
                CXRDataTree warehouse_selected = (CXRDataTree)data.getSerializableExtra("magazzino");
                Log.d("magazzino", "" + warehouse_selected);
                movmag.setMagazzinoPartenza(warehouse_selected, this);
                movmag.setCodeInternalMagazzinoPartenza(warehouse_selected.getString("code_internal"));
                movmag.setBarcodeMagazzinoPartenza(null);
                setFields(this);
            }
            else if (requestCode == PICK_DESTINATION_WAREHOUSE_REQUEST) {
                // Same steps as for the starting warehouse, but the destination setter is called
                // without a context.
                CXRDataTree warehouse_selected = (CXRDataTree)data.getSerializableExtra("magazzino");
                Log.d("magazzino", "" + warehouse_selected);
                movmag.setMagazzinoDestinazione(warehouse_selected);
                movmag.setCodeInternalMagazzinoDestinazione(warehouse_selected.getString("code_internal"));
                movmag.setBarcodeMagazzinoDestinazione(null);
                setFields(this);
            }
            else if (requestCode == PICK_ARTICLE_REQUEST) {
                // The chosen article, its id and its discharge method (metodo_scarico_mag) are
                // stored, then the movement is recalculated. The article name appears only when
                // the server replies and CallRecalculateTask calls setFields.
                CXRDataBlock article_selected = (CXRDataBlock)data.getSerializableExtra("articolo");
                Log.d("articolo", "" + article_selected);
                movmag.setArticolo(article_selected);
                movmag.setIdArticolo(article_selected.getString("id"));          // id articolo
                movmag.setCodeMetodoScarico(article_selected.getString("metodo_scarico_mag"));
                recalculate(this);
            }
        }
        else {
            Log.d("onActivityResult", "errore");
        }
    }

    /**
     * Starts the getdefault request. The activity is configured only in the task's onPostExecute,
     * and only on success; on failure a toast is shown and the form stays unconfigured.
     */
    public void callMovmagGetDefault() {
        mCallMovmagDefaultTask = new CallMovmagDefaultTask(this, "com.britevo.clacgest.movmag.getdefault");
        mCallMovmagDefaultTask.execute();
    }

    /*
     * Inizializzazione oggetti di app e collego codice a risorse view
     */
    private void config(Context context) {

        // Precondition: respDefault is set, either from the initial parameters or by
        // CallMovmagDefaultTask. The tree and default code read here are used only when a new
        // movement is built below.
        lista_magazzino = respDefault.getCXRDataTree("albero_magazzini").getSons();
        code_internal_mag_default = respDefault.getString("code_internal_magazzino_default");

        // The movement is built only when no movement exists yet; a movement received in the
        // initial parameters is kept. The fields, pickers and listeners are built in both cases.
        if (movmag == null) {
            movmag = new CGMovimentoMagazzino();
            movmag.setTimestampMovimento(new Date(), new Date());

            // Recupero l'ultimo warehousek utilizzato impostandolo come valore di default
            String last_mag_partenza = sp.getString("last_mag_partenza", null);

            // The last used starting warehouse takes precedence over the server's default. It is
            // stored as a JSON array of strings, with index 0 the code_internal and index 1 the
            // description; for example ["MAG01","Main"] gives code MAG01 shown as Main.
            if (last_mag_partenza != null) {
                String last_mag_partenza_string = sp.getString("last_mag_partenza", null);
                // Gson decodes into a raw ArrayList, and JSON string elements become Java Strings,
                // so get(0) and get(1) can be used as strings.
                ArrayList<String> last_mag_partenza_array = new Gson().fromJson(last_mag_partenza_string, new ArrayList<String>().getClass());;
                movmag.setCodeInternalMagazzino(last_mag_partenza_array.get(0));

                // Trasformo array di stringhe in oggetto CXRDataBlock e lo assegno a movmag
                CXRDataBlock dblock = new CXRDataBlock();
                // The block built from the preference carries only code_internal and descrizione,
                // not the full warehouse row from the server.
                dblock.set("code_internal", last_mag_partenza_array.get(0));
                dblock.set("descrizione", last_mag_partenza_array.get(1));
                movmag.setMagazzinoPartenza(dblock, context);
            }
            // Recupero il warehousek impostato di default
            else if (code_internal_mag_default != null && lista_magazzino != null){
                // The warehouse code is set even if the scan below finds no matching row; in that
                // case the starting warehouse block stays unset and setFields falls back to
                // getMagazzino.
                movmag.setCodeInternalMagazzino(code_internal_mag_default);

                // Linear scan over the top-level rows only; the first row whose code_internal
                // equals the default code becomes the starting warehouse.
                for (int i = 0; i < lista_magazzino.getNumRows(); i++) {
                    // Cerco la riga del datatable con il magazzino di default
                    CXRDataBlock row = lista_magazzino.getRow(i);
                    if (row.getString("code_internal").equals(code_internal_mag_default)) {
                        movmag.setMagazzinoPartenza(row, context);
                        break;
                    }
                }
            }
        }

        // The order matters: the pickers must exist before the listeners that show them, and
        // setFields fills the views from the movement.
        configFields(context);
        setFields(context);
        addFieldEvents(context);
    }

    /*
     * Set campi e relative proprietà
     */
    private void configFields(Context context) {

        // All four pickers open on the date and time at which they were built, not on the
        // movement's current values.
        final Calendar newCalendar = Calendar.getInstance();
        final SimpleDateFormat dmyDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        final SimpleDateFormat hmDate = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Only the date of the movement changes: the timestamp's time of day is kept. For example,
        // a movement at 14:30 on 3 May, with 10 June picked, becomes 10 June at 14:30.
        dateMovmagPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.setTime(movmag.getDateTsMovimento());
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setTimestampMovimento(newDate.getTime(), newDate.getTime());
                dateMovamg.setText(dmyDate.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The chosen hour and minute are combined with the date currently shown in the movement
        // date picker, not with the stored timestamp. Seconds and milliseconds come from the
        // current clock, because Calendar.set leaves those fields as they are.
        timeMovmagPickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                Calendar newTime = Calendar.getInstance();
                DatePicker datePicker = dateMovmagPickerDialog.getDatePicker();
                newTime.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hourOfDay, minute);
                movmag.setTimestampMovimento(newTime.getTime(), newTime.getTime());
                timeMovamg.setText(hmDate.format(newTime.getTime()));
            }
        }, newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), true);

        // The expiry keeps only the picked day; its time-of-day fields are whatever the clock
        // reads when the date is set.
        dateScadenzaPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setScadenza(newDate.getTime(), newDate.getTime());
                dateScadenza.setText(dmyDate.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The time of an existing production timestamp is kept. When there is none yet, the
        // current time of day is used instead.
        dateProduzionePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                if (movmag.getDateTsProduzione() != null) newDate.setTime(movmag.getDateTsProduzione());
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setTsProduzione(newDate.getTime(), newDate.getTime());
                dateProduzione.setText(dmyDate.format(newDate.getTime()));
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // As with the movement time, the date is taken from the production date picker, so picking
        // a time before a date uses that picker's initial date.
        timeProduzionePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                Calendar newTime = Calendar.getInstance();
                DatePicker datePicker = dateProduzionePickerDialog.getDatePicker();
                newTime.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hourOfDay, minute);
                movmag.setTsProduzione(newTime.getTime(), newTime.getTime());
                timeProduzione.setText(hmDate.format(newTime.getTime()));
            }
        }, newCalendar.get(Calendar.HOUR_OF_DAY), newCalendar.get(Calendar.MINUTE), true);
    }

    /*
     * Set campi e relative proprietà
     */
    private void setFields(Context context) {
        // Copies movmag into the views. It writes back into movmag only when the timestamp is
        // empty or the starting warehouse has no description.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        final SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // An empty timestamp, as in the fresh movement created after a manual-mode save, is set to
        // now before formatting.
        if (SM.isEmpty(movmag.getTsMovimento())) movmag.setTimestampMovimento(new Date(), new Date());
        dateMovamg.setText(dateFormatter.format(movmag.getDateTsMovimento()));
        timeMovamg.setText(timeFormatter.format(movmag.getDateTsMovimento()));

        String descrMagPart = "";
        if (movmag.getDescrizioneMagazzinoPartenza() != null) descrMagPart = movmag.getDescrizioneMagazzinoPartenza();
        // With no starting warehouse description, the movement's generic warehouse (set by config
        // through setCodeInternalMagazzino) is promoted to the starting warehouse with its
        // code_internal. This path needs getMagazzino to return a block.
        if (SM.isEmpty(descrMagPart)) {
            descrMagPart = movmag.getDescrizioneMagazzino();
            movmag.setMagazzinoPartenza(movmag.getMagazzino(), this);
            movmag.setCodeInternalMagazzinoPartenza(movmag.getMagazzino().getString("code_internal"));
            movmag.setBarcodeMagazzinoPartenza(null);
        }
        textMagazzinoPart.setText(descrMagPart);
        String nome_art = "";
        if (movmag.getNomeArticolo() != null) nome_art = movmag.getNomeArticolo();
        textArticolo.setText(nome_art);
        String qta = "";
        // A zero quantity is shown as an empty field. Otherwise the Double's toString is shown, so
        // a quantity of 2 appears as "2.0".
        if (movmag.getQuantitaDouble() != 0) qta = movmag.getQuantitaDouble().toString();
        textQuantMovmag.setText(qta);
        String sn = "";
        if (movmag.getSerialNumber() != null) sn = movmag.getSerialNumber();
        textSN.setText(sn);
        String cod_lotto = "";
        if (movmag.getCodiceLotto() != null) cod_lotto = movmag.getCodiceLotto();
        textCodiceLotto.setText(cod_lotto);
        String cod_sscc = "";
        if (movmag.getCodiceSSCC() != null) cod_sscc = movmag.getCodiceSSCC();
        textCodiceSSCC.setText(cod_sscc);
        // The expiry and production fields are written only when their dates are set; a null date
        // leaves the text already in the field.
        if (movmag.getDateScadenza() != null) dateScadenza.setText(dateFormatter.format(movmag.getDateScadenza()));
        if (movmag.getDateTsProduzione() != null) dateProduzione.setText(dateFormatter.format(movmag.getDateTsProduzione()));
        if (movmag.getDateTsProduzione() != null) timeProduzione.setText(timeFormatter.format(movmag.getDateTsProduzione()));

        String descrMagDest = "";
        if (movmag.getDescrizioneMagazzinoDestinazione() != null) descrMagDest = movmag.getDescrizioneMagazzinoDestinazione();
        Log.d("descrMagDest", descrMagDest);
        textMagazzinoDest.setText(descrMagDest);
    }

    /*
     * Set events listener campi
     */
    private void addFieldEvents(final Context mContext) {

        // Clicks on the read-only date and time fields show the dialogs built in configFields,
        // which must already exist; config creates them before it calls this method.
        dateMovamg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateMovmagPickerDialog.show();
            }
        });

        timeMovamg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeMovmagPickerDialog.show();
            }
        });

        textMagazzinoPart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both warehouse fields open the same list activity, so only the request code
                // tells onActivityResult which side to update.
                Intent intent = new Intent(getApplicationContext(), ListaMagazziniActivity.class);
                startActivityForResult(intent, PICK_STARTING_WAREHOUSE_REQUEST);
            }
        });

        textArticolo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ListaArticoliActivity.class);

                // The article list gets its search filter inside a "params" block under
                // req_article_list. visua_only_sys is added only when the server lacks
                // articolo.getdefault.
                CXRDataBlock article_search_params = new CXRDataBlock();
                CXRDataBlock req_article_list = new CXRDataBlock();
                req_article_list.set("disable", 0);
                req_article_list.set("flag_tipo", 0);
                req_article_list.set("fl_visua_ven", 1);
                req_article_list.set("fl_visua_cor", 1);
                req_article_list.set("fl_visua_acq", 1);
                req_article_list.set("fl_fittizio", 0);
                req_article_list.set("fl_movmag", 1);

                if (!cxr.isFunctionAvailable("com.britevo.clacgest.articolo.getdefault")) {
                    req_article_list.set("visua_only_sys", 1);
                }

                article_search_params.set("req_article_list", req_article_list);
                intent.putExtra("params", article_search_params);

                startActivityForResult(intent, PICK_ARTICLE_REQUEST);
            }
        });

        // Typed fields are copied into movmag only when they lose focus. A new quantity also
        // starts a recalculation, whose result replaces movmag.
        textQuantMovmag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setQuantity(textQuantMovmag.getText().toString());
                    recalculate(mContext);
                }
            }
        });

        textSN.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setSerialNumber(textSN.getText().toString());
                }
            }
        });

        textCodiceLotto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setCodiceLotto(textCodiceLotto.getText().toString());
                }
            }
        });

        textCodiceSSCC.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setCodiceSSCC(textCodiceSSCC.getText().toString());
                }
            }
        });


        dateScadenza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateScadenzaPickerDialog.show();
            }
        });

        dateProduzione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateProduzionePickerDialog.show();
            }
        });

        timeProduzione.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeProduzionePickerDialog.show();
            }
        });

        textMagazzinoDest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ListaMagazziniActivity.class);
                startActivityForResult(intent, PICK_DESTINATION_WAREHOUSE_REQUEST);
            }
        });
    }

    /*
    * Asynctask ricalcola dei dati dell'oggetto movmag a seguito di variazione di determinati attributi
    */
    private void recalculate(Context context) {
        // Sends the whole current movement to the recalculate function. No progress dialog is
        // shown, and views change only when the reply arrives.
        Log.d("HERE", "refresh");
        mCallRecalculateTask = new CallRecalculateTask(this, "com.britevo.clacgest.movmag.recalculate");
        mCallRecalculateTask.execute();
    }

    /*
     * Asynctask effettua la movimentazione dei dati
     */
    private void muovi() {
        // Sends the movement to the muovi function, showing a blocking progress dialog until the
        // reply arrives.
        Log.d("HERE", "refresh");
        mCallMuoviMovmagTask = new CallMuoviMovmagTask(this, "com.britevo.clacgest.movmag.muovi");
        mCallMuoviMovmagTask.execute();
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_movmag_muovi;
    }

    /*
     * Movmag Get Default Asynctask
     */
    public class CallMovmagDefaultTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Fetches the defaults into respDefault on a background thread, then stores them in the
         * initial parameters and runs config on the UI thread.
         */
        private Context mContext;
        private ProgressDialog pd;
        private String result_message = "";
        private String method_name;

        private ArrayList<CXRDataBlock> arrayBlock;

        public CallMovmagDefaultTask(Context context, String metodo) {
            mContext = context;
            this.method_name = metodo;
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            pd = new ProgressDialog(mContext);
            pd.setTitle(R.string.waiting_title);
            pd.setMessage(getString(R.string.loading));
            pd.setCancelable(false);
            pd.setIndeterminate(true);

            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
            try {

                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }

                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));

                // If the function is no longer available on the server, the task fails with the
                // localized "method not allowed" message and sends no request.
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", method_name);
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }

                // Compongo la richiesta da inviare
                CXRRequest request = new CXRRequest();
                // The only request field is context_fe = "movmag".
                request.set("context_fe", "movmag");

                CXRResponse response = cxr.execute(method_name, request);

                // An expired session and an error both fail with the server's message; a warning
                // lets the result through as a success.
                if (response.isSessionNotFoundOrExpired()) {
                    result_message = response.getResultMessage();
                    return false;
                }
                else if (response.isError()) {
                    result_message = response.getResultMessage();
                    return false;
                }
                else if (response.isWarning()) {
                    // I warning non bloccano l'operazione
                }

                // Written on the background thread and read by config in onPostExecute; AsyncTask
                // runs onPostExecute after doInBackground has returned.
                respDefault = response;

                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallMovmagDefaultTask = null;

            MyAppCompatActivity.dismissProgressDialog(pd);

            if (success) {
                Log.d("getDefault success", "OK");

                // Storing the response in the parameters lets onSaveInstanceState carry it, so a
                // re-created activity goes straight to config.
                if (blockInitialParams == null) {
                    blockInitialParams = new CXRDataBlock();
                }

                blockInitialParams.set("resp_movmag_default", respDefault);

                // Configuro oggetto movmag con i valori dati in risposta al metodo
                config(mContext);
            } else {
                Log.e("getDefault success", "KO");
                // The failure toast uses the application context, not the activity's.
                Toast.makeText(MyApplication.getContext(), result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallMovmagDefaultTask = null;
        }
    }

    /*
    * Asynctask per ricalcolare dati oggetto movmag ad esempio al variare di attributi
    */
    public class CallRecalculateTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Asks the server to recalculate the movement and, on success, replaces movmag with the
         * returned object and refills the views. Runs with no progress dialog.
         */
        private Context mContext;
        private String result_message = "";
        private String method_name;

        private CGMovimentoMagazzino newMovmag;

        public CallRecalculateTask(Context context, String metodo) {
            mContext = context;
            method_name = metodo;
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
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

                CXRRequest request = new CXRRequest();
                // The whole data block of the current movement is sent under obj_movmag.
                request.set("obj_movmag", movmag.getDati().getCXRDataBlock());

                CXRResponse response = cxr.execute(method_name, request);

                if (response.isSessionNotFoundOrExpired()) {
                    result_message = response.getResultMessage();
                    return false;
                }
                else if (response.isError()) {
                    result_message = response.getResultMessage();
                    return false;
                }
                else if (response.isWarning()) {
                    // I warning non bloccano l'operazione
                }

                // The new movement is built from the response alone, so movmag is replaced rather
                // than merged, and the views show what the response carries.
                newMovmag = new CGMovimentoMagazzino();
                newMovmag.setDataBlock(response);
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallRecalculateTask = null;

            if (success) {
                // The swap happens on the UI thread, so listeners and pickers write into the new
                // object from here on.
                movmag = newMovmag;
                Log.d("movamag", "" + movmag);
                setFields(mContext);
            } else {
                Log.e(method_name, result_message);
                Toast.makeText(mContext, result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallRecalculateTask = null;
            // On cancel the prepared result is dropped and movmag is left unchanged.
            newMovmag = null;
        }
    }

    /*
    * Asynctask per movimentare oggetto movmag
    */
    public class CallMuoviMovmagTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Sends the movement to the server as a transfer from the starting warehouse (scarico) to
         * the destination (carico), then either resets the form or opens the barcode scanner
         * screen.
         */
        private Context mContext;
        private ProgressDialog pd;
        private String result_message = "";
        private String method_name;

        public CallMuoviMovmagTask(Context context, String metodo) {
            mContext = context;
            method_name = metodo;
        }

        @Override
        protected void onPreExecute() {
            pd =  new ProgressDialog(mContext);
            pd.setTitle(R.string.waiting_title);
            pd.setMessage(getString(R.string.loading));
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... arg0) {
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

                CXRRequest request = new CXRRequest();
                // Each warehouse is sent as a code_internal plus a barcode; a warehouse picked
                // from the list has its barcode set to null in onActivityResult.
                request.set("code_internal_magazzino_scarico", movmag.getCodeInternalMagazzinoPartenza());
                request.set("mag_scarico_barcode", movmag.getBarcodeMagazzinoPartenza());
                request.set("code_internal_magazzino_carico", movmag.getCodeInternalMagazzinoDestinazione());
                request.set("mag_carico_barcode", movmag.getBarcodeMagazzinoDestinazione());

                // The code of the movement's combinato is used when it is not empty; otherwise the
                // article's code_combinato is sent. For example, an empty combinato code with
                // article code_combinato "X1" sends "X1".
                String code_combinato = movmag.getCombinato().getString("code");
                request.set("code_combinato", SM.isEmpty(code_combinato) ? movmag.getArticolo().getString("code_combinato") : code_combinato);

                // arr_barcode and id_carico are always sent as null from this screen.
                request.set("arr_barcode", null);

                // Dates go through DM.convert, with a date-only pattern for expiry and a full
                // timestamp pattern for production; for example, 10 June 14:30 becomes a
                // yyyy-MM-dd HH:mm:ss string.
                request.set("scadenza", DM.convert(movmag.getDateScadenza(), "yyyy-MM-dd"));
                request.set("ts_produzione", DM.convert(movmag.getDateTsProduzione(), "yyyy-MM-dd HH:mm:ss"));

                // The quantity is sent as returned by getQuantita, not as the Double used for
                // display.
                request.set("quantita", movmag.getQuantita());
                request.set("serial_number", movmag.getSerialNumber());
                request.set("codice_lotto", movmag.getCodiceLotto());
                request.set("codice_sscc", movmag.getCodiceSSCC());
                request.set("id_carico", null);
                request.set("id_movmag_trace", movmag.getIdMovmagTrace());

                CXRResponse response = cxr.execute(method_name, request);

                if (response.isSessionNotFoundOrExpired()) {
                    result_message = response.getResultMessage();
                    return false;
                }
                else if (response.isError()) {
                    result_message = response.getResultMessage();
                    return false;
                }
                else if (response.isWarning()) {
                    // I warning non bloccano l'operazione
                }

                // Only the response status matters; nothing from its body is read.
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallMuoviMovmagTask = null;

            MyAppCompatActivity.dismissProgressDialog(pd);

            if (success) {
                ImageToast imgToast = ImageToast.makeSuccessText(mContext, R.string.handling_performed_correctly, Toast.LENGTH_LONG);
                imgToast.show();
                // With pref_startMovInt missing or set to "manuale", the form is reset for a new
                // movement. Any other value opens the barcode scanner screen and leaves this
                // activity open beneath it.
                if (gen_sp.getString("pref_startMovInt", "manuale").equals("manuale")) {

                    // Nuovo movmag che mantiene solo il magazzino di partenza
                    String code_internal_magazzino_partenza = movmag.getCodeInternalMagazzinoPartenza();
                    CXRDataBlock magazzinoPartenza = movmag.getMagazzinoPartenza();

                    movmag = new CGMovimentoMagazzino();
                    movmag.setCodeInternalMagazzinoPartenza(code_internal_magazzino_partenza);
                    movmag.setMagazzinoPartenza(magazzinoPartenza, mContext);

                    setFields(mContext);
                }
                else {
                    CXRDataBlock data;
                    // The existing parameter block is reused, so the fromMuovi flag is also added
                    // to this activity's blockInitialParams and to its saved state.
                    if (blockInitialParams != null) data = blockInitialParams;
                    else data = new CXRDataBlock();

                    data.set("fromMuovi", true);

                    Intent intent = new Intent(getApplicationContext(), MovmagBarcodeScannerActivity.class);
                    intent.putExtra("params", data);
                    startActivity(intent);
                }

            } else {
                Log.e(method_name, result_message);

                // The error toast shows the server message, or the "method not allowed" text when
                // the function was missing.
                ImageToast imgToast = ImageToast.makeErrorText(mContext, result_message, Toast.LENGTH_LONG);
                imgToast.show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallMuoviMovmagTask = null;
        }
    }
}
