/*
 * Looks up a warehouse by barcode and either returns it to the caller or uses it as the
 * destination of a stock movement. Codes arrive from a hardware scanner that types into the text
 * field and presses Enter, from the camera scanner, or from the scan menu button that repeats the
 * last code; all three end in getMagazzinoFromBarcode. Defaults fetched from the server, or passed
 * in through the params block, fill the barcode type and contact spinners, and their choices
 * persist in the movmag preferences. When the screen is opened to move goods with auto-insert on,
 * a lookup starts three background calls, scheda, recalculate and muovi, each launched from the
 * previous one's onPostExecute. The three share one progress dialog and one warning list, and at
 * the end the warnings are shown and the movement scanner screen reopens.
 */
package it.isplus.isplus.view.magazzino;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRDataTree;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.DM;
import com.britevo.xmlrpc.utility.SM;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class MagBarcodeScannerActivity extends MyAppCompatActivity {

    /**
     * Movement being built. It is read from the params block, given its destination warehouse
     * after a lookup, replaced by the server's recalculated copy, and set to null once muovi
     * succeeds.
     */
    private CGMovimentoMagazzino movmag;
    /**
     * Parameters this screen works from: taken from the launching intent on first creation, from
     * saved state on recreation, and written back in onSaveInstanceState. It also caches the
     * defaults response and the updated movement, so both survive recreation.
     */
    private CXRDataBlock blockInitialParams;
    /**
     * Response of getdefault. Its table_barcode rows (code, descrizione) feed the type spinner and
     * its barcode_contact_list_dt rows (id_contatto, denominazione) feed the contact spinner, and
     * the spinner positions index straight into these rows.
     */
    private CXRDataBlock respDefault;
    private CallMovmagDefaultTask mCallMovmagDefaultTask;
    /**
     * Set from the params block; when true, a found warehouse goes into the movement instead of
     * back to the caller.
     */
    private boolean fromMuovi = false;
    /**
     * When true, muovi also sends the movement's trace id.
     */
    private boolean fromTrace = false;
    private String[] barcodeTypes;
    private Spinner spinnerTipoBarcode, spinnerContattoBarcode;
    /**
     * Starts as an empty array so the contact spinner still gets an adapter when the defaults
     * carry no contact table.
     */
    private String[] barcodeContacts = new String[0];
    /**
     * sp is this module's own store, holding barcode_type_mag and barcode_contact_mag; gen_sp is
     * the app-wide default store, read for the auto-insert setting.
     */
    private SharedPreferences sp, gen_sp;
    private EditText editTextBarcodes;
    private CallSchedaMagTask mCallSchedaMagTask;
    /**
     * Last code read and the type code it was read with. CallSchedaMagTask sends both from its
     * worker thread, and the scan menu button reuses them.
     */
    private String barcode;
    private String type;
    /**
     * Set once in onCreate; when false, every lookup request is dropped without notice by
     * getMagazzinoFromBarcode.
     */
    private boolean canCallSchedaMag;
    /**
     * Progress dialog shared by the lookup chain. The lookup task creates it, and it is dismissed
     * only on a failure, in showError or in returnBack, so it stays up across recalculate and
     * muovi.
     */
    private ProgressDialog pd;
    /**
     * Warnings collected from each step of the chain, without duplicates, and shown together by
     * showError.
     */
    private ArrayList<String> mErrorMessages;
    private CallMuoviMovmagTask mCallMuoviMovmagTask;
    private CallRecalculateTask mCallRecalculateTask;
    /**
     * Flipped on every Enter event from the text field; a barcode is processed only while it is
     * true, that is on every second event.
     */
    private boolean keyCodeReady = false;

    /**
     * Reads the params block, then fills the spinners from cached defaults or fetches the defaults
     * first. If getdefault is not available neither happens, the type spinner stays empty, and a
     * camera scan is ignored by the position check in onActivityResult.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mag_barcode_scanner);
        mErrorMessages = new ArrayList<>();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        /**
         *  Definisce se è possibile richiedere la scheda del magazzino
         */
        canCallSchedaMag = cxr.isFunctionAvailable("com.britevo.clacgest.magazzino.getscheda");
        sp = this.getSharedPreferences("movmag", 0);
        gen_sp = PreferenceManager.getDefaultSharedPreferences(this);
        spinnerTipoBarcode = findViewById(R.id.spinnerTipoBarcode);
        spinnerContattoBarcode = findViewById(R.id.spinnerContattoBarcode);
        editTextBarcodes = findViewById(R.id.editTextBarcodes);
        // Focus goes to the text field so a hardware scanner's keystrokes land there right away.
        if (editTextBarcodes != null) {
            editTextBarcodes.requestFocus();
        }
        if (blockInitialParams == null) {
            // A fresh start reads the block passed by the caller; a recreation reads the copy
            // saved in onSaveInstanceState, which may already hold the defaults response.
            if (savedInstanceState == null) {
                try {
                    Bundle extras = getIntent().getExtras();
                    Log.d("1 - bundle", "" + extras);
                    if (extras != null) {
                        blockInitialParams = (CXRDataBlock) extras.get("params");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d("blockInitialParams", "" + blockInitialParams);
        }

        // Each key is optional; an absent key keeps the field default: no cached defaults, both
        // flags false, no movement.
        if (blockInitialParams != null) {
            if (blockInitialParams.get("resp_movmag_default") != null) {
                respDefault = blockInitialParams.getCXRDataBlock("resp_movmag_default");
            }
            if (blockInitialParams.get("fromMuovi") != null) {
                fromMuovi = blockInitialParams.getBoolean("fromMuovi");
            }
            if (blockInitialParams.get("fromTrace") != null) {
                fromTrace = blockInitialParams.getBoolean("fromTrace");
            }
            if (blockInitialParams.get("movmag") != null) {
                movmag = new CGMovimentoMagazzino();
                // The movement is rebuilt from its stored data array.
                movmag.setDati(blockInitialParams.getArray("movmag"));
            }
        }
        // With cached defaults config runs at once; otherwise CallMovmagDefaultTask fetches them
        // and calls config when it finishes.
        if (cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault")) {
            Log.d("respDefault", "" + respDefault);
            if (respDefault == null) {
                callMovmagGetDefault();
            } else {
                config(this);
            }
        }
    }

    /**
     * Only the params block is saved. Once the defaults task has stored resp_movmag_default in it,
     * a recreated screen skips the remote call.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("params", blockInitialParams);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restoration already happens in onCreate; this override only logs the bundle.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("savedInstanceState", "" + savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_movmag_barcode_scanner, menu);
        return true;
    }

    /**
     * Back is consumed and routed to onBackPressed; other keys get the default handling. The Up
     * button also calls this, with a null event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown");
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.onBackPressed();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without doing anything.
        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
            return true;
        } else if (id == R.id.mBtnScan) {
            if (!SM.isEmpty(barcode)) {
                getMagazzinoFromBarcode();
            }
            return true;
        } else if (id == R.id.mBtnPhotoScan) {
            // Starts the camera scanner with beep on and orientation unlocked; its answer comes
            // back through onActivityResult.
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setBeepEnabled(true);
            integrator.setOrientationLocked(false);
            integrator.initiateScan();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returns null for results that do not come from the camera scanner, so other activity
        // results pass through untouched.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null && scanResult.getContents() != null) {
            Log.d("scanResult", scanResult.toString());
            Log.d("code", scanResult.getContents());
            Log.d("type", scanResult.getFormatName());
            // Without the defaults there is no barcode type to read the code with.
            if (SM.isEmpty(scanResult.getContents()) || spinnerTipoBarcode.getSelectedItemPosition() < 0)
                return;
            // The spinner position indexes the same table_barcode row whose descrizione it shows,
            // so that row's code is the type sent to the server.
            int positionSelectedTipoBarcode = spinnerTipoBarcode.getSelectedItemPosition();
            /// BARCODE
            barcode = scanResult.getContents();

            /// TIPO BARCODE
            type = respDefault.getTable("table_barcode").getRow(positionSelectedTipoBarcode).getString("code");

            getMagazzinoFromBarcode();
        }
    }

    /**
     * Starts the defaults fetch; on success the task stores the response and calls config.
     */
    public void callMovmagGetDefault() {
        mCallMovmagDefaultTask = new CallMovmagDefaultTask(this, "com.britevo.clacgest.movmag.getdefault");
        mCallMovmagDefaultTask.execute((Void) null);
    }

    /**
     * Fills both spinners from respDefault and attaches the text field listeners. It needs
     * respDefault to be set, and runs either from onCreate with cached defaults or after
     * CallMovmagDefaultTask.
     */
    public void config(Context mContext) {
        /// SE PRESENTI carico le tipologie di codice a barre in un array per lo spinnerTipoBarcode
        if (respDefault.getTable("table_barcode") != null) {
            barcodeTypes = new String[respDefault.getTable("table_barcode").getNumRows()];
            for (int i = 0; i < respDefault.getTable("table_barcode").getNumRows(); i++) {
                barcodeTypes[i] = respDefault.getTable("table_barcode").getRow(i).getString("descrizione");
            }
        }
        /// SE PRESENTI carico il roleldex contatti in un array per lo spinnerContattoBarcode
        if (respDefault.getTable("barcode_contact_list_dt") != null) {
            barcodeContacts = new String[respDefault.getTable("barcode_contact_list_dt").getNumRows()];
            for (int i = 0; i < respDefault.getTable("barcode_contact_list_dt").getNumRows(); i++) {
                barcodeContacts[i] = respDefault.getTable("barcode_contact_list_dt").getRow(i).getString("denominazione");
            }
        }
        // Spinner TIPO BARCODE
        ArrayAdapter adapterTipoBarcode = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, barcodeTypes);
        adapterTipoBarcode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTipoBarcode.setAdapter(adapterTipoBarcode);
        spinnerTipoBarcode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Every selection, including the one made by setSelection during restore, saves that
            // type's code as the new default. The contact spinner is shown only for the gs1-128
            // code.
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                Log.d("position", "" + position);
                // SALVA IL TIPO DI BARCODE NELLE SP DEL MODULO PER DIVENTARE UN DEFAULT
                sp.edit().putString("barcode_type_mag",
                        respDefault.getTable("table_barcode").getRow(position).getString("code")).apply();
                // SE IL TIPO SELEZIONATO È "gs1-128" FAI VEDERE LO spinnerContattoBarcode
                if (respDefault.getTable("table_barcode").getRow(position).getString("code").equals("gs1-128")) {
                    spinnerContattoBarcode.setVisibility(View.VISIBLE);
                } else {
                    // ALTRIMENTI no
                    spinnerContattoBarcode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("onNothingSelected", "onNothingSelected");
            }

        });

        /// CARICAMENTO DI SP (DATE DA BE)
        if (!SM.isEmpty(sp.getString("barcode_type_mag", null))) {
            // Restores the saved type by matching its code, and if several rows match, the last
            // one wins. With no saved type the spinner keeps its first row.
            for (int i = 0; i < respDefault.getTable("table_barcode").getNumRows(); i++) {
                if (respDefault.getTable("table_barcode").getRow(i).getString("code").equals(sp.getString("barcode_type_mag", null)))
                    spinnerTipoBarcode.setSelection(i);
            }
        }

        // Spinner CONTATTO BARCODE
        ArrayAdapter adapterContattoBarcode = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, barcodeContacts);
        adapterContattoBarcode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerContattoBarcode.setAdapter(adapterContattoBarcode);
        spinnerContattoBarcode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Stores the contact's id_contatto rather than its position, so the default still
            // holds if the list order changes.
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                Log.d("position", "" + position);
                // SALVA L'ID DEL CONTATTO SELEZIONATO PER SETTARLO AL CARICAMENTO DEL MODULO
                sp.edit().putString("barcode_contact_mag",
                        respDefault.getTable("barcode_contact_list_dt").getRow(position).getString("id_contatto")).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("onNothingSelected", "onNothingSelected");
            }

        });
        /// CARICAMENTO DI SP (DATE DA BE)
        if (!SM.isEmpty(sp.getString("barcode_contact_mag", null)) && respDefault.getTable("barcode_contact_list_dt") != null) {
            // Restores the contact by id in the same way; this is skipped when the defaults carry
            // no contact table.
            for (int i = 0; i < respDefault.getTable("barcode_contact_list_dt").getNumRows(); i++) {
                if (respDefault.getTable("barcode_contact_list_dt").getRow(i).getString("id_contatto").equals(sp.getString("barcode_contact_mag", null)))
                    spinnerContattoBarcode.setSelection(i);
            }
        }

        // Tapping the field hides the soft keyboard, since codes are expected from a scanner
        // rather than typed.
        editTextBarcodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextBarcodes.getWindowToken(), 0);
            }
        });

        // Handles a scanner that types a code and ends it with Enter. It returns false in every
        // case, so the field still handles the key itself.
        editTextBarcodes.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i("onKey keyCode", "" + keyCode);
                Log.i("onKey keyCodeReady", "" + keyCodeReady);
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // keyCodeReady starts false. Of the down and up Enter events a physical key
                    // delivers, the first only flips the flag and the second does the work.
                    if (keyCodeReady) {
                        String barcodesList = editTextBarcodes.getText().toString();
                        // Takes the first line of the field, or the second when the first is
                        // empty. For example "\nABC" splits into "" and "ABC", so ABC is used;
                        // split drops trailing empty lines, so "ABC\n" gives just ABC.
                        ArrayList<String> barcodes = new ArrayList<String>(Arrays.asList(barcodesList.split("\\r?\\n")));
                        if (barcodes.size() > 0) {
                            String lastBarcode = barcodes.get(0);
                            if (SM.isEmpty(lastBarcode) && barcodes.size() > 1) {
                                lastBarcode = barcodes.get(1);
                            }
                            // With nothing to read, the flag goes back to false and the method
                            // returns before the text is edited or the flag is flipped again.
                            if (SM.isEmpty(lastBarcode)) {
                                keyCodeReady = !keyCodeReady;
                                return false;
                            }
                            int positionSelectedTipoBarcode = spinnerTipoBarcode.getSelectedItemPosition();
                            /// BARCODE
                            barcode = lastBarcode;

                            /// TIPO BARCODE
                            type = respDefault.getTable("table_barcode").getRow(positionSelectedTipoBarcode).getString("code");

                            getMagazzinoFromBarcode();
                        }
                        // Removes only the first line break of the field text, after the lookup
                        // has started; for example "ABC\nDEF" becomes "ABCDEF".
                        String yourOriginalText = editTextBarcodes.getText().toString();
                        yourOriginalText = yourOriginalText.replaceFirst("\\r?\\n", "");
                        editTextBarcodes.setText(yourOriginalText);
                    }
                    // Reached on every Enter event except the empty-code return, so the flag
                    // alternates between the two events of one press.
                    keyCodeReady = !keyCodeReady;
                }
                return false;
            }
        });
    }

    /**
     * Does nothing when getscheda is not available to this session.
     */
    public void getMagazzinoFromBarcode() {
        if (canCallSchedaMag) {
            loadMagScheda();
        }
    }

    /**
     * Each call starts a new task, which reads the current barcode and type fields when it runs.
     */
    public void loadMagScheda() {
        mCallSchedaMagTask = new CallSchedaMagTask(this, "com.britevo.clacgest.magazzino.getscheda");
        mCallSchedaMagTask.execute((Void) null);
    }

    /**
     * Asks the server for the warehouse that matches barcode and type, then passes it to
     * onSuccessGetScheda.
     */
    public class CallSchedaMagTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;
        private String result_message = "";
        private String method_name;
        private String messageWarning;
        private CXRDataTree tree;

        CallSchedaMagTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {
            // Replaces pd on every lookup; the later steps of the chain dismiss this same dialog.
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
                // Fetches the client from the application again if the inherited field is null.
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getApplicationContext().getString(R.string.method_not_allowed);
                    return false;
                }

                CXRRequest request = new CXRRequest();
                request.set("code", barcode);
                request.set("tipo_code", type);
                // flag per estrarre solo i dati fondamentali di un magazzino
                request.set("fl_simple", true);
                CXRResponse response = cxr.execute(method_name, request);
                // An expired session counts as an error; its message goes into result_message for
                // the error dialog.
                if (response.isSessionNotFoundOrExpired() || response.isError()) {
                    result_message = response.getResultMessage();
                    return false;
                } else {
                    // A warning still counts as success, and its message is kept to be shown at
                    // the end of the chain.
                    if (response.isWarning()) {
                        messageWarning = response.getResultMessage();
                    }
                    // Without obj_magazzino, tree stays null and the task still reports success.
                    if (response.get("obj_magazzino") != null) {
                        tree = response.getCXRDataTree("obj_magazzino");
                    } else {
                        ImageToast.makeSuccessText(mContext, result_message, Toast.LENGTH_LONG).show();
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
            mCallSchedaMagTask = null;
            // On success the progress dialog is left open for the next step.
            if (success) {
                if (!SM.isEmpty(messageWarning) && !mErrorMessages.contains(messageWarning)) {
                    mErrorMessages.add(messageWarning);
                }
                onSuccessGetScheda(tree);
            } else {
                // Clearing the field lets the next scan start from an empty field.
                dismissProgressDialog(pd);
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.errore)
                        .setMessage(Html.fromHtml(result_message))
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
                editTextBarcodes.setText("");
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mCallSchedaMagTask = null;
            dismissProgressDialog(pd);
        }
    }

    /**
     * Routes a found warehouse. When the screen was opened from a move, the warehouse becomes the
     * movement's destination and the updated movement is stored back into the params block. The
     * chain then continues with recalculate, or, when auto-insert is off, MovmagMuoviActivity
     * opens with those params. Otherwise the warehouse is returned to the caller under the
     * magazzino extra with RESULT_OK.
     */
    private void onSuccessGetScheda(CXRDataTree magazzino) {
        Log.d("fromMuovi mag", "" + fromMuovi);
        if (fromMuovi) {
            movmag.setMagazzinoDestinazione(magazzino);
            movmag.setCodeInternalMagazzinoDestinazione(magazzino.getString("code_internal"));
            blockInitialParams.set("movmag", movmag.getDati());
            Log.d("fromMuovi", "MovmagMuoviActivity");
            // Auto-insert counts as true when the setting has never been saved.
            boolean autoInsert = gen_sp.getBoolean("pref_autoInsertMovmagTrace", true);
            Log.d("autoInsert", "" + autoInsert);
            if (autoInsert) {
                recalculate();
            } else {
                Intent intent = new Intent(getApplicationContext(), MovmagMuoviActivity.class);
                // passo i dati iniziali
                intent.putExtra("params", blockInitialParams);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("magazzino", magazzino);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    /**
     * Second step of the chain; its result goes to onSuccessRecalculate.
     */
    private void recalculate() {
        Log.d("HERE", "refresh");
        mCallRecalculateTask = new CallRecalculateTask(this, "com.britevo.clacgest.movmag.recalculate");
        mCallRecalculateTask.execute((Void) null);
    }

    /**
     * Sends the whole movement to recalculate and builds a new movement from the response. It has
     * no onPreExecute and relies on the dialog the lookup task left showing.
     */
    public class CallRecalculateTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;
        private String result_message = "";
        private String method_name;
        private String messageWarning;
        private CGMovimentoMagazzino newMovmag;

        CallRecalculateTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                Log.d("", method_name);

                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }

                CXRRequest request = new CXRRequest();
                request.set("obj_movmag", movmag.getDati().getCXRDataBlock());

                CXRResponse response = cxr.execute(method_name, request);
                if (response.isSessionNotFoundOrExpired() || response.isError()) {
                    result_message = response.getResultMessage();
                    return false;
                } else {
                    if (response.isWarning()) {
                        messageWarning = response.getResultMessage();
                    }
                    newMovmag = new CGMovimentoMagazzino();
                    // The response itself becomes the new movement's data.
                    newMovmag.setDataBlock(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallRecalculateTask = null;
            if (success) {
                if (!SM.isEmpty(messageWarning) && !mErrorMessages.contains(messageWarning)) {
                    mErrorMessages.add(messageWarning);
                }
                onSuccessRecalculate(newMovmag);
            } else {
                // On failure the chain stops here and the dialog is dismissed; unlike a failed
                // lookup, the field text is kept.
                dismissProgressDialog(pd);
                Log.e(method_name, result_message);
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.errore)
                        .setMessage(Html.fromHtml(result_message))
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallRecalculateTask = null;
        }
    }

    /**
     * Adopts the server's movement and fills two gaps before stock is moved. A missing movement
     * timestamp becomes now. An empty departure description, with null counting as empty, makes
     * the movement's own warehouse the departure, with its code_internal and no departure barcode.
     */
    private void onSuccessRecalculate(CGMovimentoMagazzino newMovmag) {
        Log.d("mCallRecalculateTask", "ID TRACCIAMENTO : " + newMovmag.getIdMovmagTrace());
        movmag = newMovmag;
        Log.d("movamag", "" + movmag);
        if (SM.isEmpty(movmag.getTsMovimento())) {
            movmag.setTimestampMovimento(new Date(), new Date());
        }
        if (SM.isEmpty(movmag.getDescrizioneMagazzinoPartenza() != null ? movmag.getDescrizioneMagazzinoPartenza() : "")) {
            movmag.setMagazzinoPartenza(movmag.getMagazzino(), this);
            movmag.setCodeInternalMagazzinoPartenza(movmag.getMagazzino().getString("code_internal"));
            movmag.setBarcodeMagazzinoPartenza(null);
        }
        muovi();
    }

    /**
     * Last step of the chain.
     */
    private void muovi() {
        Log.d("HERE", "refresh");
        mCallMuoviMovmagTask = new CallMuoviMovmagTask(this, "com.britevo.clacgest.movmag.muovi");
        mCallMuoviMovmagTask.execute((Void) null);
    }

    /**
     * Posts the stock movement from the departure warehouse (scarico) to the destination (carico),
     * with the article, quantity and tracking codes taken from movmag.
     */
    private class CallMuoviMovmagTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;
        private String result_message = "";
        private String method_name;
        private String result_code;
        private String messageWarning;

        CallMuoviMovmagTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            CXRResponse response;
            try {
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));

                if (cxr.isFunctionAvailable(method_name)) {
                    CXRRequest request = new CXRRequest();
                    request.set("code_internal_magazzino_scarico", movmag.getCodeInternalMagazzinoPartenza());
                    request.set("mag_scarico_barcode", movmag.getBarcodeMagazzinoPartenza());
                    request.set("code_internal_magazzino_carico", movmag.getCodeInternalMagazzinoDestinazione());
                    request.set("mag_carico_barcode", movmag.getBarcodeMagazzinoDestinazione());
                    // The combination code comes from the combination, and falls back to the
                    // article's code_combinato when it is empty.
                    String codeCombinato = movmag.getCombinato().getString("code");
                    codeCombinato = SM.isEmpty(codeCombinato) ? movmag.getArticolo().getString("code_combinato") : codeCombinato;
                    request.set("code_combinato", codeCombinato);
                    request.set("arr_barcode", null);
                    // Dates are sent as text: the expiry as a day, the production time down to the
                    // second.
                    request.set("scadenza", DM.convert(movmag.getDateScadenza(), "yyyy-MM-dd"));
                    request.set("ts_produzione", DM.convert(movmag.getDateTsProduzione(), "yyyy-MM-dd HH:mm:ss"));
                    request.set("quantita", movmag.getQuantita());
                    request.set("serial_number", movmag.getSerialNumber());
                    request.set("codice_lotto", movmag.getCodiceLotto());
                    request.set("codice_sscc", movmag.getCodiceSSCC());
                    request.set("id_carico", null);
                    // The trace id is sent only when this screen was opened from a trace.
                    if (fromTrace) {
                        request.set("id_movmag_trace", movmag.getIdMovmagTrace());
                    }

                    response = cxr.execute(method_name, request);
                    if (response.isSessionNotFoundOrExpired() || response.isError()) {
                        // The result code is kept so the error dialog can decide whether to leave
                        // the screen.
                        result_code = response.getResultCode();
                        result_message = response.getResultMessage();
                        return false;
                    } else {
                        if (response.isWarning()) {
                            messageWarning = response.getResultMessage();
                        }
                    }
                } else {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallMuoviMovmagTask = null;

            // Success shows a toast, drops the finished movement and ends through showError, which
            // also dismisses the dialog.
            if (success) {
                if (!SM.isEmpty(messageWarning) && !mErrorMessages.contains(messageWarning)) {
                    mErrorMessages.add(messageWarning);
                }
                ImageToast.makeSuccessText(mContext, R.string.handling_performed_correctly, Toast.LENGTH_LONG).show();
                movmag = null;
                showError();
            } else {
                dismissProgressDialog(pd);
                new AlertDialog.Builder(mContext)
                        .setTitle(R.string.errore)
                        .setMessage(Html.fromHtml(result_message))
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                editTextBarcodes.setText("");
                                // These result codes send the user back to the movement scanner
                                // after the dialog; any other error leaves this screen open for
                                // another scan.
                                if ("ANOMALIA_DISPONIBILITA".equals(result_code) ||
                                        "ANOMALIA_SCADENZA".equals(result_code) ||
                                        "KO_ERROR_INSERT_SCARICO".equals(result_code) ||
                                        "KO_ERROR_INSERT_CARICO".equals(result_code) ||
                                        "ANOMALIA_QUALITY_NOT_CHECKED_CARICO".equals(result_code)) {
                                    returnBack();
                                }
                            }
                        })
                        .create().show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallMuoviMovmagTask = null;
            dismissProgressDialog(pd);
        }
    }

    /**
     * Dismisses the dialog, then opens one dialog per collected warning or, when there are none,
     * goes straight back to the movement scanner.
     */
    private void showError() {
        Log.w("*********************", "error num: " + mErrorMessages.size());
        dismissProgressDialog(pd);
        if (mErrorMessages.size() > 0) {
            for (int i = 0; i < mErrorMessages.size(); i++) {
                final int finalI = i;
                new AlertDialog.Builder(this)
                        .setTitle(R.string.warning)
                        .setMessage(Html.fromHtml(mErrorMessages.get(i)))
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Every warning gets its own dialog, each over the one before; only
                                // the first, read last, navigates away.
                                if (finalI == 0) {
                                    returnBack();
                                }
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
            // Each dialog already holds its text, so the list can be cleared at once, and the same
            // warnings are not shown after the next movement.
            mErrorMessages.clear();
        } else {
            returnBack();
        }
    }

    /**
     * Opens the movement scanner with fromMuovi set and closes this screen.
     * FLAG_ACTIVITY_NO_HISTORY keeps the started screen off the back stack once the user leaves
     * it.
     */
    private void returnBack() {
        dismissProgressDialog(pd);
        CXRDataBlock params = new CXRDataBlock();
        params.set("fromMuovi", true);
        Intent intent = new Intent(getApplicationContext(), MovmagBarcodeScannerActivity.class);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("params", params);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the defaults for the movmag context; it runs only when no cached response was passed
     * in.
     */
    private class CallMovmagDefaultTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;
        private String result_message = "";
        private String method_name;

        CallMovmagDefaultTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {
            // Creates the dialog only while pd is still unset.
            if (pd == null) {
                pd = new ProgressDialog(mContext);
                pd.setTitle(R.string.waiting_title);
                pd.setMessage(getString(R.string.loading));
                pd.setCancelable(false);
                pd.setIndeterminate(true);
                pd.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            CXRResponse response;
            try {
                // When the client has to be fetched again, the inherited is field is set as well.
                if (cxr == null) {
                    is = IsApplication.getInstance();
                    cxr = is.getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (cxr.isFunctionAvailable(method_name)) {
                    CXRRequest request = new CXRRequest();
                    request.set("context_fe", "movmag");
                    response = cxr.execute(method_name, request);
                    if (response.isSessionNotFoundOrExpired() || response.isError()) {
                        result_message = response.getResultMessage();
                        return false;
                    } else {
                        // respDefault is assigned here on the worker thread and read by config in
                        // onPostExecute.
                        respDefault = response;
                    }
                } else {
                    Log.e("METHOD_NOT_ALLOWED", method_name);
                    result_message = getString(R.string.method_not_allowed);
                    return false;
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
            // The dialog is dismissed whatever the outcome.
            dismissProgressDialog(pd);
            if (success) {
                Log.d("getDefault success", "OK");
                // Caching the response in the params block lets onSaveInstanceState carry it, so a
                // recreated screen skips this call.
                if (blockInitialParams == null) {
                    blockInitialParams = new CXRDataBlock();
                }
                blockInitialParams.set("resp_movmag_default", respDefault);
                config(mContext);
            } else {
                Log.e("getDefault success", "KO");
                // On failure config is never called, so the spinners stay empty and only the error
                // toast is shown.
                ImageToast.makeErrorText(MyApplication.getContext(), result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallMovmagDefaultTask = null;
        }
    }

}
