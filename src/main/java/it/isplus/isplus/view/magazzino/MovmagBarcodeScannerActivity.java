/*
 * Collects barcodes for a warehouse movement, either from camera scans started from the menu or
 * from codes typed into a text field by a hardware scanner, and sends them to the server to build
 * the movement. The server's defaults response fills the barcode-type and contact spinners, and
 * config must run on it before any code can be read. Each accepted code goes into barcodeFound.
 * popolaMovmag wraps the collected codes in the movement and recalculates it. The result is then
 * forwarded to MagBarcodeScannerActivity, inserted directly, or opened in MovmagCaricoActivity. A
 * separate trace check colours a status label. Messages from all tasks are queued in
 * mErrorMessages and shown together by showError.
 */
package it.isplus.isplus.view.magazzino;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.ActionMode;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import it.isplus.isplus.adapters.ErrorAssociaListAdapter;
import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.IsplusRecyclerView;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The four AsyncTask subclasses below are inner classes, so they read and write this activity's
 * fields directly. Their onPostExecute methods run on the main thread, and that is where the
 * label, the message queue and navigation are updated.
 */
public class MovmagBarcodeScannerActivity extends MyAppCompatActivity {

    /**
     * Parameter block from the intent extra "params", or from the saved state after recreation.
     * After the defaults load it also carries "resp_movmag_default", and it is forwarded whole to
     * MagBarcodeScannerActivity.
     */
    private CXRDataBlock blockInitialParams;
    /**
     * tipo_movimento chooses between load and unload messages; only the exact value "carico"
     * counts as load. code_internal_mag_trace comes from "mag_trace_default" and is copied into
     * every movement built here.
     */
    private String tipo_movimento, code_internal_mag_trace;
    /**
     * Static, so it outlives a single instance. onCreate resets it before reading this screen's
     * params.
     */
    private static CGMovimentoMagazzino movmag;
    /**
     * respDefault holds "table_barcode" and "barcode_contact_list_dt", and the spinner positions
     * index straight into these tables. mMovmagTraceData holds the document trace, and while it is
     * null no trace check or document comparison happens.
     */
    private CXRDataBlock respDefault, mMovmagTraceData;

    /**
     * Each task reference is cleared in that task's onPostExecute or onCancelled.
     */
    private CallMovmagDefaultTask mCallMovmagDefaultTask;
    private CallRecalculateTask mCallRecalculateTask;
    private CallInsertMovmagTask mCallInsertMovmagTask;
    private CallAssociaMovmagTraceTask mCallAssociaMovmagTraceTask;

    /**
     * Descriptions in the same order as the rows of table_barcode, so a spinner position is also a
     * row index.
     */
    private String[] barcodeTypes;
    /**
     * Starts as an empty array so the contact adapter still gets an array when the server sends no
     * contact table.
     */
    private String[] barcodeContacts = new String[0];
    /**
     * sp ("movmag") remembers the last chosen barcode type code and contact id across sessions.
     * gen_sp holds the user settings for barcode count, automatic insert and what happens after
     * insert.
     */
    private SharedPreferences sp;
    private SharedPreferences gen_sp;

    /**
     * When true, the recalculated movement goes to MagBarcodeScannerActivity instead of being
     * inserted, and the internal warehouse code is cleared before recalculation.
     */
    private boolean fromMuovi = false;
    /**
     * SSCC codes already handled on this screen. It is seeded from "ssccScannedTable" and extended
     * after each insert, and a recalculated movement whose SSCC is already here is rejected.
     */
    private ArrayList<String> ssccScanned = new ArrayList<>();

    /**
     * Codes gathered for the movement being built. A code already in the list is ignored. The list
     * is replaced with an empty one after recalculation, on DEL and on cancel.
     */
    private ArrayList<String> barcodeFound = new ArrayList<>();
    /**
     * Flipped on every ENTER key event, so only every other ENTER event is processed.
     */
    private boolean keyCodeReady = false;

    private Spinner spinnerTipoBarcode, spinnerContattoBarcode;
    private EditText editTextBarcodes;

    /**
     * Pending messages, each added only if not already present. showError displays them and then
     * empties the list.
     */
    private ArrayList<String> mErrorMessages;
    /**
     * Shared by all four tasks; each shows it only if it is not already showing.
     */
    private ProgressDialog pd;
    private TextView textViewAssocia;
    private IsplusRecyclerView reciclerViewError;
    /**
     * display and tableError are static so the static ErrorDialogFragment can read the screen size
     * and the error rows.
     */
    private static Display display;
    private static CXRDataTable tableError;


    /**
     * Builds the UI, recovers parameters in a fixed order (the instance field, then intent extras
     * on first start, then the saved bundle), then either loads the defaults or configures
     * straight away from those already passed in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movmag_barcode_scanner);

        // Not cancelable, so the user cannot dismiss it while a server call is running; each task
        // dismisses it when it finishes.
        pd = new ProgressDialog(this);
        pd.setTitle(R.string.waiting_title);
        pd.setMessage(getString(R.string.loading));
        pd.setCancelable(false);
        pd.setIndeterminate(true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        sp = getSharedPreferences("movmag", MODE_PRIVATE);
        gen_sp = PreferenceManager.getDefaultSharedPreferences(this);

        spinnerTipoBarcode = (Spinner) findViewById(R.id.spinnerTipoBarcode);
        spinnerContattoBarcode = (Spinner) findViewById(R.id.spinnerContattoBarcode);
        editTextBarcodes = (EditText) findViewById(R.id.editTextBarcodes);
        // The field gets focus so a hardware scanner's keystrokes land in it without a tap.
        if(editTextBarcodes != null) {
            editTextBarcodes.requestFocus();
        }

        textViewAssocia = (TextView)findViewById(R.id.textViewAssocia);
        // tableError is non-null only after setLabelError received an error table, which
        // onSuccessTraceAssocia passes only for a quantity mismatch; otherwise the click does
        // nothing.
        textViewAssocia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tableError != null) {
                    ErrorDialogFragment c = ErrorDialogFragment.newInstance(getApplicationContext());
                    c.show(getSupportFragmentManager(), null);
                }
            }
        });

        // Kept statically for ErrorDialogFragment, which sizes its frame from it.
        display = getWindowManager().getDefaultDisplay();

        reciclerViewError = (IsplusRecyclerView)findViewById(R.id.reciclerViewErrorAssocia);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        reciclerViewError.setLayoutManager(mLayoutManager);

        //STATO
        if(blockInitialParams  == null) {
            // A new instance starts with blockInitialParams null, so the first start reads the
            // intent extras and a recreated activity reads the bundle stored by
            // onSaveInstanceState.
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                Log.d("1 - bundle", ""+extras);
                if(extras != null) {
                    blockInitialParams = (CXRDataBlock) extras.get("params");
                }
            } else {
                blockInitialParams = (CXRDataBlock)savedInstanceState.getSerializable("params");
            }
        } else {
            Log.d("blockInitialParams", ""+blockInitialParams);
        }

        // Each scanner starts from the movement of its own params, not from a previous screen's.
        movmag = null;

        //recupero responseDefault
        if(blockInitialParams != null) {
            // Each optional key is read only when present, so fields for missing keys keep their
            // defaults (null, or false for fromMuovi).
            if(blockInitialParams.get("resp_movmag_default") != null) {
                respDefault = blockInitialParams.getCXRDataBlock("resp_movmag_default");
            }
            if(blockInitialParams.get("movmag") != null) {
                movmag = new CGMovimentoMagazzino();
                movmag.setDati(blockInitialParams.getArray("movmag"));
            }
            if(blockInitialParams.get("movmagTraceData") != null) {
                mMovmagTraceData = blockInitialParams.getCXRDataBlock("movmagTraceData");
            }
            if(blockInitialParams.get("tipo_movimento") != null) {
                tipo_movimento = blockInitialParams.getString("tipo_movimento");
            }
            if(blockInitialParams.get("mag_trace_default") != null) {
                code_internal_mag_trace = blockInitialParams.getString("mag_trace_default");
            }
            if(blockInitialParams.get("fromMuovi") != null) {
                fromMuovi = blockInitialParams.getBoolean("fromMuovi");
            }

            // Collects the "codice_sscc" of every row so those SSCC codes are rejected by
            // onSuccessRecalculate.
            if(blockInitialParams.get("ssccScannedTable") != null) {
                CXRDataTable table = blockInitialParams.getTable("ssccScannedTable");
                for(int i = 0; i < table.getNumRows(); i++) {
                    CXRDataBlock dr = table.getRow(i);
                    ssccScanned.add(dr.getString("codice_sscc"));
                }
            }
        }

        Log.d("movmag passato", ""+movmag);

        // If the server does not offer the defaults function, neither branch runs: config is never
        // called, the spinners get no adapter and the key listener is not installed.
        if(cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault")) {
            Log.d("respDefault", ""+respDefault);
            if(respDefault == null) {
                callMovmagGetDefault();
            } else {
                config(this);
            }
        }

        // The tasks started above deliver their results on the main thread after onCreate returns,
        // so this list exists before any of them add to it.
        mErrorMessages = new ArrayList<>();

    }

    /**
     * Only the parameter block is saved. Once the defaults were loaded it contains
     * "resp_movmag_default", so a recreated screen skips the server call.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        savedInstanceState.putSerializable("params", blockInitialParams); // Your state data will be restored in onCreate

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("savedInstanceState", ""+savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_movmag_barcode_scanner, menu);
        return true;
    }

    /**
     * Back is routed to onBackPressed and consumed. The home item calls this with a null event,
     * which is fine because the back branch never reads the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        if(id == android.R.id.home) {
            this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
            return true;
        }

        // Manual submit of whatever has been collected; this lets a gs1-128 movement go out with
        // fewer codes than the configured count.
        if (id == R.id.mBtnScan) {
            if(barcodeFound.size() > 0) {
                popolaMovmag();
            }
            return true;
        }

        // Starts the ZXing scan activity with sound and free rotation; the result arrives in
        // onActivityResult.
        if(id == R.id.mBtnPhotoScan) {
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setBeepEnabled(true);
            integrator.setOrientationLocked(false);
            integrator.initiateScan();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds one camera-scanned code and decides whether to submit or to scan again. With type
     * "gs1-128" and pref_numberOfBarcodes "3", the first and second scans bring the list to 1 and
     * 2 and relaunch the scanner, and the third brings it to 3 and calls popolaMovmag. Any other
     * type submits after a single scan.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null for activity results that are not ZXing scans; a null getContents means the
        // user left the scanner without reading a code.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null) {
                Log.d("scanResult", scanResult.toString());
                // handle scan result
                Log.d("code", scanResult.getContents());
                Log.d("type", scanResult.getFormatName());
                String barcode = scanResult.getContents();

                //Non leggo più volte lo stesso codice
                // Without the defaults there is no barcode type to read the code with.
                if (barcodeFound.contains(barcode) || spinnerTipoBarcode.getSelectedItemPosition() < 0) {
                    return;
                }

                int positionBarcode = spinnerTipoBarcode.getSelectedItemPosition();
                // A selected type means config has run, so respDefault holds the barcode table.
                String codeType = respDefault.getTable("table_barcode").getRow(positionBarcode).getString("code");
                if(!SM.isEmpty(codeType) && !SM.isEmpty(barcode)) {
                    barcodeFound.add(barcode);

                    // The count setting is stored as a string and parsed here, defaulting to 3.
                    int nBarcodes = Integer.valueOf(gen_sp.getString("pref_numberOfBarcodes", "3"));
                    // Uses an exact size match, so for gs1-128 the submit happens when the list
                    // reaches exactly nBarcodes.
                    if(!codeType.equals("gs1-128") || (codeType.equals("gs1-128") && barcodeFound.size() == nBarcodes)) {
                        popolaMovmag();
                    } else {
                        //lancio di nuovo barcodeScanner
                        IntentIntegrator integrator = new IntentIntegrator(this);
                        integrator.setOrientationLocked(false);
                        integrator.setBeepEnabled(true);
                        integrator.initiateScan();
                    }
                } else {
                    if(SM.isEmpty(codeType)) {
                        ImageToast.makeErrorText(this, R.string.select_barcode_type, Toast.LENGTH_LONG).show();
                    } else if(SM.isEmpty(barcode)) {
                        ImageToast.makeErrorText(this, R.string.empty_barcode, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Starts the defaults request; its result reaches config through the task's onPostExecute.
     */
    public void callMovmagGetDefault() {
        mCallMovmagDefaultTask = new CallMovmagDefaultTask(this, "com.britevo.clacgest.movmag.getdefault");
        mCallMovmagDefaultTask.execute((Void) null);
    }

    /**
     * Fetches the defaults, meaning the barcode types and contacts, for the movmag context, asking
     * only for what the barcode screen needs.
     */
    private class CallMovmagDefaultTask extends AsyncTask<Void, Void, Boolean> {
        private String method_name, result_message="";
        private Context mContext;


        /**
         * The context is kept so config can build spinner adapters with it after the call.
         */
        CallMovmagDefaultTask(Context mContext, String method_name) {
            this.mContext = mContext;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {
            if (!pd.isShowing()) {
                pd.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                // The client is fetched from the application only when the inherited field is not
                // set yet.
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));

                // Checking availability first gives a readable message instead of a server-side
                // failure.
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", method_name);
                    result_message = getString(R.string.method_not_allowed);
                    return false;
                }

                //build call to server
                CXRRequest req = new CXRRequest();
                req.set("context_fe", "movmag");
                req.set("fl_only_barcode_app", true);

                //chiamo la funzione su server
                CXRResponse resp = cxr.execute(method_name, req);

                // An expired session and a server error are handled alike; the server's message is
                // shown in the toast.
                if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                    result_message = resp.getResultMessage();

                    return false;
                }
                // Written from the background thread; onPostExecute reads it on the main thread
                // after this returns.
                respDefault = resp;

            }catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallMovmagDefaultTask = null;
            dismissProgressDialog(pd);

            if (success) {
                //salvo nello stato oggetto che poi viene passato nelle activity successiva
                Log.d("getDefault success", "OK");
                // Stored in the parameter block so it survives recreation and travels with the
                // block to the next screen.
                if(blockInitialParams == null) {
                    blockInitialParams = new CXRDataBlock();
                }
                blockInitialParams.set("resp_movmag_default", respDefault);

                //azioni
                config(mContext);
            } else {
                Log.e("getDefault success", "KO");
                ImageToast.makeErrorText(MyApplication.getContext(), result_message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallMovmagDefaultTask = null;
        }
    }

    //config
    private void config(Context mContext) {
        if(respDefault.getTable("table_barcode") != null) {
            barcodeTypes = new String[respDefault.getTable("table_barcode").getNumRows()];
            for (int i = 0; i < respDefault.getTable("table_barcode").getNumRows(); i++) {
                CXRDataBlock dr = respDefault.getTable("table_barcode").getRow(i);
                barcodeTypes[i] = dr.getString("descrizione");
            }
        }

        if(respDefault.getTable("barcode_contact_list_dt") != null) {
            barcodeContacts = new String[respDefault.getTable("barcode_contact_list_dt").getNumRows()];
            for (int i = 0; i < respDefault.getTable("barcode_contact_list_dt").getNumRows(); i++) {
                CXRDataBlock dr = respDefault.getTable("barcode_contact_list_dt").getRow(i);
                barcodeContacts[i] = dr.getString("denominazione");
            }
        }

        // If the type table is missing, its array stays null and the adapter gets a null array.
        ArrayAdapter<String> dataAdapterType= new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, barcodeTypes);
        dataAdapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTipoBarcode.setAdapter(dataAdapterType);
        // Each selection saves the row's code in sp and shows the contact spinner only for
        // "gs1-128"; the listener also fires for the programmatic selection below.
        spinnerTipoBarcode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d("position", ""+position);
                sp.edit().putString("barcode_type", respDefault.getTable("table_barcode").getRow(position).getString("code")).apply();

                String value = respDefault.getTable("table_barcode").getRow(position).getString("code");
                if(value.equals("gs1-128")) {
                    spinnerContattoBarcode.setVisibility(View.VISIBLE);
                } else {
                    spinnerContattoBarcode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.d("onNothingSelected", "onNothingSelected");
            }
        });

        // The loop does not stop at a match, so if several rows share the saved code the last one
        // is selected. For example, with codes [ean13, gs1-128] and a saved "gs1-128", position 1
        // is selected.
        if(!SM.isEmpty(sp.getString("barcode_type", null))) {
            for(int i = 0; i < respDefault.getTable("table_barcode").getNumRows(); i++) {
                if(respDefault.getTable("table_barcode").getRow(i).getString("code").equals(sp.getString("barcode_type", null))) {
                    spinnerTipoBarcode.setSelection(i);
                }
            }
        }

        // With no contact table this adapter is built on the initial empty array, so the spinner
        // shows no entries.
        ArrayAdapter<String> dataAdapterContact= new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, barcodeContacts);
        dataAdapterContact.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerContattoBarcode.setAdapter(dataAdapterContact);
        spinnerContattoBarcode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Log.d("position", ""+position);

                // Saves the contact id, not its name, so it can be matched against "id_contatto"
                // on the next start.
                sp.edit().putString("barcode_contact", respDefault.getTable("barcode_contact_list_dt").getRow(position).getString("id_contatto")).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Log.d("onNothingSelected", "onNothingSelected");
            }
        });

        // Also checks that the contact table exists, because a saved id may remain from an earlier
        // session whose defaults had contacts.
        if(!SM.isEmpty(sp.getString("barcode_contact", null)) && respDefault.getTable("barcode_contact_list_dt") != null) {
            for(int i = 0; i < respDefault.getTable("barcode_contact_list_dt").getNumRows(); i++) {
                if(respDefault.getTable("barcode_contact_list_dt").getRow(i).getString("id_contatto").equals(sp.getString("barcode_contact", null))) {
                    spinnerContattoBarcode.setSelection(i);
                }
            }
        }

        // Every callback returns false, so the text-selection action mode never starts and no copy
        // or paste menu appears on the field.
        editTextBarcodes.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // Tapping the field hides the soft keyboard; input is expected to come from a hardware
        // scanner typing into it.
        editTextBarcodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextBarcodes.getWindowToken(), 0);

            }
        });

        // A hardware scanner types a code and ends it with ENTER. On each processed ENTER the last
        // line of the text becomes the candidate code, duplicates are removed from the text, and
        // the code is added to barcodeFound, submitting when the type rule allows. DEL clears
        // everything. Returning false lets the field handle the key as well, so the newline is
        // still inserted.
        editTextBarcodes.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                Log.i("onKey keyCode", ""+keyCode);

                Log.i("onKey keyCodeReady", ""+keyCodeReady);
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if(keyCodeReady) {
                        String s = editTextBarcodes.getText().toString();
                        // String.split drops trailing empty strings, so "A\r\nB\n" gives [A, B]
                        // and B is taken; empty text gives a single empty element, which the
                        // checks below reject.
                        List<String> items = new ArrayList<>(Arrays.asList(s.split("\\r?\\n")));
                        if(items.size() > 0) {
                            String lastItem = items.get(items.size() - 1);
                            Log.d("last barcode", lastItem);
                            if(SM.isEmpty(lastItem) && items.size() > 1) {
                                lastItem = items.get(items.size() - 2);
                            }
                            // Flipping back here, as in the duplicate case, keeps the alternation
                            // in step with the final flip that the early return skips.
                            if(SM.isEmpty(lastItem)) {
                                //restore keyCodeReady
                                keyCodeReady = !keyCodeReady;
                                return false;
                            }
                            //Non leggo più volte lo stesso codice
                             if (barcodeFound.contains(lastItem)) {
                                Log.d("barcodeFound", ""+barcodeFound);
                                String newText = editTextBarcodes.getText().toString().replaceFirst(lastItem+"\\r?\\n", "");
                                editTextBarcodes.setText(newText);
                                editTextBarcodes.setSelection(newText.length());

                                //restore keyCodeReady
                                keyCodeReady = !keyCodeReady;
                                 return false;
                            }

                            // The selected position indexes table_barcode, the same table the
                            // spinner adapter was built from.
                            int positionBarcode = spinnerTipoBarcode.getSelectedItemPosition();
                            String codeType = respDefault.getTable("table_barcode").getRow(positionBarcode).getString("code");
                            if(!SM.isEmpty(codeType) && !SM.isEmpty(lastItem)) {
                                barcodeFound.add(lastItem);

                                // Unlike the camera path, no new scan is started for gs1-128; the
                                // listener just waits for more codes to be typed until the list
                                // reaches nBarcodes.
                                int nBarcodes = Integer.valueOf(gen_sp.getString("pref_numberOfBarcodes", "3"));
                                if(!codeType.equals("gs1-128") || (codeType.equals("gs1-128") && barcodeFound.size() == nBarcodes)) {
                                    popolaMovmag();
                                }
                            } else {
                                if(SM.isEmpty(codeType)) {
                                    ImageToast.makeErrorText(mContext, R.string.select_barcode_type, Toast.LENGTH_LONG).show();
                                } else if(SM.isEmpty(lastItem)) {
                                    ImageToast.makeErrorText(mContext, R.string.empty_barcode, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                    // restore keyCodeReady
                    keyCodeReady = !keyCodeReady;
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Clears all text and all collected codes, not just one character.
                    editTextBarcodes.setText("");
                    barcodeFound = new ArrayList<>();
                }
                return false;
            }
        });

        // Passing false asks the server only to check the trace, without associating it.
        associaMovmagTrace(false);
    }

    /**
     * Reuses the movement passed in through params if there is one; otherwise a new one is
     * created. The collected barcodes and the warehouse code are set on it before it is
     * recalculated.
     */
    private void popolaMovmag() {
        if(movmag == null) {
            movmag = new CGMovimentoMagazzino();
        }
        movmag.setArrBarcode(getBarcodeDataTable());
        movmag.setCodeInternalMagazzino(code_internal_mag_trace);

        recalculate();
    }

    /**
     * Builds one row per collected code, with "tipo_code" from the selected type row and "valore"
     * holding the code. Every row gets the same type and contact. For example, barcodeFound [X, Y]
     * with type row "gs1-128" gives two rows, both typed "gs1-128".
     */
    private CXRDataTable getBarcodeDataTable () {
        CXRDataTable tab_barcode = new CXRDataTable();
        for(int i = 0; i < barcodeFound.size(); i++) {
            CXRDataBlock dr = new CXRDataBlock();
            int positionBarcode = spinnerTipoBarcode.getSelectedItemPosition();
            dr.set("tipo_code", respDefault.getTable("table_barcode").getRow(positionBarcode).get("code"));
            dr.set("valore", barcodeFound.get(i));

            int positionContact = spinnerContattoBarcode.getSelectedItemPosition();
            // "id_contatto" is added only when the contact table exists and has a row at the
            // selected position.
            if(respDefault.getTable("barcode_contact_list_dt") != null && respDefault.getTable("barcode_contact_list_dt").getRow(positionContact) != null) {
                dr.set("id_contatto", respDefault.getTable("barcode_contact_list_dt").getRow(positionContact).get("id_contatto"));
            }
            tab_barcode.addRow(dr);
        }

        return tab_barcode;
    }

    /////RECALCULATE MOVIMENTO
    private void recalculate() {
        Log.d("HERE", "refresh");

        mCallRecalculateTask = new CallRecalculateTask("com.britevo.clacgest.movmag.recalculate");
        mCallRecalculateTask.execute((Void) null);
    }

    /**
     * Sends the shared movmag, and on success wraps the response in a new movement that replaces
     * nothing until onSuccessRecalculate uses it.
     */
    private class CallRecalculateTask extends AsyncTask<Void, Void, Boolean> {
        private String method_name, messageWarning;
        private String errorMessage = "";
        private CGMovimentoMagazzino recalculateMovmag;

        CallRecalculateTask(String method_name) {
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {
            if (!pd.isShowing()) {
                pd.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    errorMessage = getString(R.string.method_not_allowed);
                    return false;
                }

                //build call to server
                CXRRequest req = new CXRRequest();

                // Clears the warehouse code on the shared movement right before it is serialized,
                // so the request carries none when coming from the move flow.
                if(fromMuovi) {
                    movmag.setCodeInternalMagazzino(null);
                }

                req.set("obj_movmag", movmag.getDati().getCXRDataBlock());

                //chiamo la funzione su server
                CXRResponse resp = cxr.execute(method_name, req);

                if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                    errorMessage = resp.getResultMessage();
                    return false;
                }

                // A warning does not stop the call; it is kept for onPostExecute to queue.
                if(resp.isWarning()) {
                    messageWarning = resp.getResultMessage();
                }

                recalculateMovmag = new CGMovimentoMagazzino();
                recalculateMovmag.setDataBlock(resp);

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallRecalculateTask = null;

            // The progress dialog stays up on success: insert dismisses it on its own completion,
            // and the non-automatic branch dismisses it before opening MovmagCaricoActivity.
            if (success) {
                if(!SM.isEmpty(messageWarning))
                    if(!mErrorMessages.contains(messageWarning)) {
                        mErrorMessages.add(messageWarning);
                    }
                onSuccessRecalculate(recalculateMovmag);
            } else {

                // On failure the error is queued and all pending messages are shown immediately.
                if(!SM.isEmpty(errorMessage))
                    if(!mErrorMessages.contains(errorMessage)) {
                        mErrorMessages.add(errorMessage);
                    }
                dismissProgressDialog(pd);
                showError();
            }
        }

        /**
         * A cancelled recalculation discards the collected codes so the next attempt starts fresh.
         */
        @Override
        protected void onCancelled() {
            mCallRecalculateTask = null;
            recalculateMovmag = null;
            barcodeFound = new ArrayList<>();
        }
    }

    /**
     * Decides what happens to a recalculated movement. A repeated SSCC is reported as already
     * loaded or unloaded. In the move flow the movement is forwarded. Otherwise it is inserted, or
     * opened for editing when automatic insert is off. In every case the text field and collected
     * codes are cleared at the end.
     */
    private void onSuccessRecalculate(CGMovimentoMagazzino recalculateMovmag) {
        String ssccCode = recalculateMovmag.getCodiceSSCC();

        if(!SM.isEmpty(ssccCode) && ssccScanned.contains(ssccCode)) {
            Log.d("mCallRecalculateTask", "UDM già caricato : " + ssccCode);

            // Any movement type other than "carico" gets the unload wording.
            if(tipo_movimento.equals("carico")) {
                //show message insert error
                if(!mErrorMessages.contains(getString(R.string.UDM_already_load)+" : " + ssccCode)) {
                    mErrorMessages.add(getString(R.string.UDM_already_load)+" : " + ssccCode);
                }
            } else {
                //show message insert error
                if(!mErrorMessages.contains(getString(R.string.UDM_already_unload)+" : " + ssccCode)) {
                    mErrorMessages.add(getString(R.string.UDM_already_unload)+" : " + ssccCode);
                }
            }

            showError();
        } else {
            Log.d("fromMuovi", ""+fromMuovi);
            if(fromMuovi) {
                // The recalculated movement replaces "movmag" in the params, and the static field
                // is reset so it is not picked up as a starting movement elsewhere.
                blockInitialParams.set("movmag", recalculateMovmag.getDati());
                movmag = null;

                Intent intentMagScan = new Intent(getApplicationContext(), MagBarcodeScannerActivity.class);
                // NO_HISTORY keeps MagBarcodeScannerActivity out of the back stack once the user
                // leaves it.
                intentMagScan.setFlags(intentMagScan.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                intentMagScan.putExtra("params", blockInitialParams);

                startActivity(intentMagScan);

                finish();
            } else {
                // Automatic insert is on unless the user turned the setting off.
                boolean autoInsert = gen_sp.getBoolean("pref_autoInsertMovmagTrace", true);
                Log.d("autoInsert", "" + autoInsert);
                if (autoInsert) {
                    insert(recalculateMovmag);
                } else {

                    // "from_doc" and the defaults response are passed along so
                    // MovmagCaricoActivity can open the movement without fetching the defaults
                    // again.
                    CXRDataBlock extras = new CXRDataBlock();
                    extras.set("tipo_movimento", tipo_movimento);
                    extras.set("movmag", recalculateMovmag.getDati());
                    extras.set("resp_movmag_default", respDefault);
                    extras.set("from_doc", true);
                    dismissProgressDialog(pd);

                    //go to movmag carico intent
                    Intent intent = new Intent(getApplicationContext(), MovmagCaricoActivity.class);
                    intent.putExtra("params", extras);
                    finish();
                    startActivity(intent);
                }
            }
        }

        // Runs for all three outcomes, so the next scan starts with an empty list.
        editTextBarcodes.setText("");
        barcodeFound = new ArrayList<>();

    }

    /////INSERT MOVIMENTO
    private void insert(CGMovimentoMagazzino recalculateMovmag) {
        Log.d("HERE", "refresh");

        mCallInsertMovmagTask= new CallInsertMovmagTask("com.britevo.clacgest.movmag.insert", recalculateMovmag);
        mCallInsertMovmagTask.execute((Void) null);
    }

    /**
     * Sends the movement for insertion and counts the insert as done only when the response
     * carries a non-empty "last_insert_id".
     */
    private class CallInsertMovmagTask extends AsyncTask<Void, Void, Boolean> {
        private String method_name, messageWarning;
        private String errorMessage = "";
        private CGMovimentoMagazzino newMovmag;

        CallInsertMovmagTask(String method_name, CGMovimentoMagazzino newMovmag) {
            this.method_name = method_name;
            this.newMovmag = newMovmag;
        }

        @Override
        protected void onPreExecute() {
            if (!pd.isShowing()) {
                pd.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));
                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    errorMessage = getString(R.string.method_not_allowed);
                    return false;
                }

                //build call to server
                CXRRequest req = new CXRRequest();
                req.set("obj_movmag", newMovmag.getDati().getCXRDataBlock());

                //chiamo la funzione su server
                CXRResponse resp = cxr.execute(method_name, req);

                if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                    errorMessage = resp.getResultMessage();
                    return false;
                }

                if(resp.isWarning()) {
                    messageWarning = resp.getResultMessage();
                }

                Log.d("*********************", "resp: " + resp.getString("last_insert_id"));
                // A response with no error flag but without an id is still treated as failed, with
                // a fixed message.
                if(!SM.isEmpty(resp.getString("last_insert_id"))) {
                    return true;
                } else {
                    errorMessage = "Inserimento non riuscito";
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallInsertMovmagTask = null;
            // Dismissed before either branch, so the result dialogs or toasts appear over a free
            // screen.
            dismissProgressDialog(pd);


            if (success) {
                // A warning is queued with the other messages; the movement is inserted anyway.
                if(!SM.isEmpty(messageWarning) && !mErrorMessages.contains(messageWarning)) {
                    mErrorMessages.add(messageWarning);
                }
                onSuccessMovmagInsert(newMovmag);
            } else {

                if(!SM.isEmpty(errorMessage)) {
                    if(!mErrorMessages.contains(errorMessage))
                        mErrorMessages.add(errorMessage);
                }

                // Shows the insert error together with any warning queued earlier by the
                // recalculation.
                showError();
            }
        }

        @Override
        protected void onCancelled() {
            mCallInsertMovmagTask = null;
        }
    }

    /**
     * Records the inserted SSCC, then checks the movement against the document lines in
     * mMovmagTraceData. An article missing from the document, or an SSCC missing under a matched
     * article, adds a note to the success message. With a note, the message is queued; without
     * one, a success toast is shown. Queued messages appear when showError next runs, which the
     * trace task does on completion.
     */
    private void onSuccessMovmagInsert(CGMovimentoMagazzino resMovmag) {
        ssccScanned.add(resMovmag.getCodiceSSCC());

        String optionalMessage = "";
        // Without trace data there is no document to check against.
        Log.d("lista_movimenti_doc", ""+(mMovmagTraceData != null ? mMovmagTraceData.getCXRDataTable("lista_movimenti_doc") : null));
        if(mMovmagTraceData != null && mMovmagTraceData.getCXRDataTable("lista_movimenti_doc") != null) {
            CXRDataTable doc = mMovmagTraceData.getCXRDataTable("lista_movimenti_doc");
            if(doc.getNumRows() > 0) {
                String codiceArticolo = resMovmag.getCodiceArticolo();
                String sscc_code = resMovmag.getCodiceSSCC();

                // Both flags start true and are cleared by matches. For example, article "A1" with
                // SSCC "S1" against a document row with cod_articolo "A1" whose table_movmag holds
                // "S1" clears both flags, so no note is added.
                boolean errorArt = true;
                boolean errorSSCC = true;
                for(int i = 0; i < doc.getNumRows(); i++) {
                    if(doc.getRow(i) != null && !SM.isEmpty(codiceArticolo)) {
                        if(codiceArticolo.equals(doc.getRow(i).getString("cod_articolo"))) {
                            errorArt = false;
                            CXRDataTable table_movmag = doc.getRow(i).getCXRDataTable("table_movmag");
                            if(table_movmag != null){
                                for(int j = 0; j < table_movmag.getNumRows(); j++) {
                                    if(table_movmag.getRow(j) != null && !SM.isEmpty(sscc_code)) {
                                        if(sscc_code.equals(table_movmag.getRow(j).getString("codice_sscc"))) {
                                            errorSSCC = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                Log.d("errorArt", ""+errorArt);
                Log.d("errorSSCC", ""+errorSSCC);

                // A missing article takes priority; a missing SSCC is reported only when the trace
                // type is neither "ENTRATA" nor "USCITA".
                if(errorArt) {
                    optionalMessage = getResources().getString(R.string.article_not_found_in_doc);
                } else if(errorSSCC && !"ENTRATA".equals(mMovmagTraceData.getString("type")) && !"USCITA".equals(mMovmagTraceData.getString("type"))) {
                    optionalMessage = getResources().getString(R.string.sscc_code_not_found_in_doc);
                }
            }
        }

        Log.d("optionalMessage", optionalMessage);

        if(tipo_movimento.equals("carico")) {
            // The note is appended after ". \n ", so with no note the toast text ends with that
            // separator.
            String message = getResources().getString(R.string.load_insert_ok) + ". \n " + optionalMessage;

            //show message insert success
            if(!SM.isEmpty(optionalMessage)) {
                if(!SM.isEmpty(message)) {
                    if(!mErrorMessages.contains(message))
                        mErrorMessages.add(message);
                }
            } else {
                ImageToast.makeSuccessText(this, message, Toast.LENGTH_LONG).show();
            }
        } else {
            String message = getResources().getString(R.string.unload_insert_ok) + ". \n " + optionalMessage;

            //show message insert success
            if(!SM.isEmpty(optionalMessage)) {
                if(!SM.isEmpty(message)) {
                    if(!mErrorMessages.contains(message))
                        mErrorMessages.add(message);
                }
            } else {
                ImageToast.makeSuccessText(this, message, Toast.LENGTH_LONG).show();
            }
        }

        // With the setting "movmag" the screen closes after each insert; with the default
        // "scanner" it stays open for the next code. The trace check below is started either way.
        if(gen_sp.getString("pref_afterInsertMovmagTrace", "scanner").equals("movmag")) {
            finish();
        }

        associaMovmagTrace(false);
    }

    /////associa trace
    public void associaMovmagTrace(boolean fl_associa) {
        Log.d("***********************", "mMovmagTraceData: " + mMovmagTraceData);

        if (mMovmagTraceData != null) {
            boolean isIdDoc = (mMovmagTraceData.getString("id_doc") != null && !mMovmagTraceData.getString("id_doc").equals("")) ? true : false;
            boolean isFlchecked = (mMovmagTraceData.getBoolean("fl_checked") != null && mMovmagTraceData.getBoolean("fl_checked")) ? true : false;
            boolean isTravelList = (mMovmagTraceData.getTable("obj_tab_movmag") == null) ? true : false;

            if (isIdDoc && !isFlchecked && !isTravelList) {
                mCallAssociaMovmagTraceTask = new CallAssociaMovmagTraceTask("com.britevo.clacgest.movmag.trace.associa", fl_associa);
                mCallAssociaMovmagTraceTask.execute((Void) null);
            } else if(isTravelList || mMovmagTraceData.getTable("obj_tab_movmag").getNumRows() <= 0) {
                setLabelError(-1, null);
            }

        }
    }

    /**
     * Sends the trace data with the associate flag and keeps the whole response for
     * onSuccessTraceAssocia.
     */
    private class CallAssociaMovmagTraceTask extends AsyncTask<Void, Void, Boolean> {
        private String method_name, messageWarning;
        private String errorMessage = "";
        private CXRResponse resp;
        private boolean fl_associa;

        CallAssociaMovmagTraceTask(String method_name, boolean fl_associa) {
            this.method_name = method_name;
            this.fl_associa = fl_associa;
        }

        @Override
        protected void onPreExecute() {
            if (!pd.isShowing()) {
                pd.show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try{
                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }
                Log.d("", method_name);
                Log.d("", "" + cxr.isFunctionAvailable(method_name));

                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    errorMessage = getApplicationContext().getString(R.string.method_not_allowed);
                    return false;
                }

                //build call to server
                CXRRequest req = new CXRRequest();
                req.set("fl_associa", fl_associa);
                req.set("obj_movmag_trace", mMovmagTraceData);

                //chiamo la funzione su server
                CXRResponse resp = cxr.execute(method_name, req);

                if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                    errorMessage = resp.getResultMessage();
                    return false;
                }

                if(resp.isWarning()) {
                    messageWarning = resp.getResultMessage();
                }

                this.resp = resp;

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            mCallAssociaMovmagTraceTask = null;
            dismissProgressDialog(pd);

            // When a new warning arrives, it is queued and onSuccessTraceAssocia is skipped, so
            // the label keeps its previous state. Only without a new warning, or with one already
            // queued, is the label updated.
            if (success) {
                if(!SM.isEmpty(messageWarning) && !mErrorMessages.contains(messageWarning)) {
                    mErrorMessages.add(messageWarning);
                } else {
                    onSuccessTraceAssocia(resp, fl_associa);
                }

            } else {
                if(!SM.isEmpty(errorMessage)) {
                    if(!mErrorMessages.contains(errorMessage))
                        mErrorMessages.add(errorMessage);
                }

            }
            // Runs after success and failure alike, which is what shows messages queued by earlier
            // steps, such as the insert notes.
            showError();
        }

        @Override
        protected void onCancelled() {
            mCallAssociaMovmagTraceTask = null;
        }
    }

    /**
     * Sets the label from the flags in "obj_movmag". A quantity mismatch turns it red and carries
     * the error table; an association error turns it orange. With no error, an association gets a
     * success toast and a check turns the label green. Without "obj_movmag" nothing changes.
     */
    private void onSuccessTraceAssocia(CXRResponse resp, boolean fl_associa) {
        Log.d("***********************", "resp trace associa: " + resp);
        if(resp.getCXRDataBlock("obj_movmag") != null) {
            CXRDataBlock block = resp.getCXRDataBlock("obj_movmag");

            if(block.getBoolean("fl_error_qta") != null && block.getBoolean("fl_error_qta")) {
                //rosso -> quantità non coincidono
                setLabelError(1, block.getTable("obj_tab_errors"));
            } else if(block.getBoolean("fl_error_associa") != null && block.getBoolean("fl_error_associa")){
                //arancio
                setLabelError(2, null);
            } else {
                if(fl_associa) {
                    ImageToast.makeSuccessText(this, R.string.trace_associated_succesfully, Toast.LENGTH_LONG).show();
                } else {
                    //verde -> non ci sono anomalie
                    setLabelError(0, null);
                }
            }
        }
    }

    /**
     * colorId 1 is red, 2 orange and 0 green; any other value clears the label. The table given
     * here becomes the static one that the popup reads, so every call also resets the popup's
     * content.
     */
    private void setLabelError(int colorId, CXRDataTable tableError) {
        MovmagBarcodeScannerActivity.tableError = tableError;
        switch (colorId) {
            case 1:
                textViewAssocia.setText(R.string.quantities_do_not_coincide);
                textViewAssocia.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                textViewAssocia.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                // Only the red state and the closed, unchecked green state leave the label
                // clickable.
                textViewAssocia.setEnabled(true);
                break;
            case 2:
                textViewAssocia.setText(R.string.there_were_no_abnormalities);
                textViewAssocia.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                textViewAssocia.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorOrange));
                textViewAssocia.setEnabled(false);
                break;
            case 0:
                // In the green state, fl_checked shows the associated text, while fl_chiuso alone
                // shows the no-anomalies text and leaves the label clickable.
                if((mMovmagTraceData.getBoolean("fl_checked") != null && mMovmagTraceData.getBoolean("fl_checked"))) {
                    textViewAssocia.setText(R.string.trace_associated_succesfully);
                    textViewAssocia.setEnabled(false);
                } else if((mMovmagTraceData.getBoolean("fl_chiuso") != null && mMovmagTraceData.getBoolean("fl_chiuso"))) {
                    textViewAssocia.setText(R.string.there_were_no_abnormalities);
                    textViewAssocia.setEnabled(true);
                } else {
                    textViewAssocia.setText(R.string.there_were_no_abnormalities);
                    textViewAssocia.setEnabled(false);
                }
                textViewAssocia.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                textViewAssocia.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGreen));
                break;
            default:
                textViewAssocia.setText("");
                textViewAssocia.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
                textViewAssocia.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.transparent));
                textViewAssocia.setEnabled(false);
                break;
        }
        Log.d("tableError", ""+tableError);
        // The same rows shown in the popup are also listed inline under the label; without rows
        // the inline list is emptied.
        if(tableError != null && tableError.getNumRows() > 0) {
            ErrorAssociaListAdapter adapter = new ErrorAssociaListAdapter(this, tableError, "");
            reciclerViewError.setAdapter(adapter);
        } else {
            reciclerViewError.setAdapter(null);
        }
    }

    //SHOW ERROR
    private void showError() {
        Log.w("*********************", "error num: " + mErrorMessages.size());
        if(mErrorMessages.size() > 0) {
            for(int i = 0; i < mErrorMessages.size(); i++) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.warning)
                        .setMessage(Html.fromHtml(mErrorMessages.get(i)))
                        .setPositiveButton(
                                "Ok",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }).create().show();

                dismissProgressDialog(pd);
            }

            //delete stored error
            mErrorMessages.clear();

        }
    }

    /**
     * A full-screen popup listing the rows of the outer static tableError. The context is kept
     * statically because the fragment holds no reference to the activity that opened it.
     */
    public static class ErrorDialogFragment extends DialogFragment {

        private static Context mContext;
        public static ErrorDialogFragment newInstance(Context mContext) {
            ErrorDialogFragment.mContext = mContext;
            ErrorDialogFragment f = new ErrorDialogFragment();

            // STYLE_NO_FRAME with the device dialog theme, so the inflated layout draws its own
            // frame.
            f.setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Dialog);
            return f;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Transparent dialog background
            if(getDialog().getWindow() != null) {
                getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            View v = inflater.inflate(R.layout.fragment_popup_error_associa, container, false);

            //size the container to the screen minus a margin
            Point size = new Point();
            display.getSize(size);
            Log.d("size.x", ""+size.x);
            Log.d("size.y", ""+size.y);
            FrameLayout frameContainerError = (FrameLayout) v.findViewById(R.id.frameContainerErrorAssocia);
            // The frame takes the screen size minus 50 pixels in width and 150 in height; a
            // 1080×1920 display gives a 1030×1770 frame.
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(size.x - 50, size.y - 150);
            frameContainerError.setLayoutParams(relativeParams);

            //popup click dismisses dialog
            View popupRoot= v.findViewById(R.id.popup_root);
            // A tap anywhere on the root view closes the popup.
            popupRoot.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ErrorDialogFragment.this.dismiss();
                }
            });

            IsplusRecyclerView reciclerViewError = (IsplusRecyclerView)v.findViewById(R.id.reciclerViewErrorAssocia);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            reciclerViewError.setLayoutManager(mLayoutManager);

            // The "popup" mode string distinguishes this list from the inline one, which the
            // activity builds with an empty string.
            ErrorAssociaListAdapter adapter = new ErrorAssociaListAdapter(mContext, tableError, "popup");
            reciclerViewError.setAdapter(adapter);

            return v;
        }
    }


}
