/*
 * Runs a form for creating or editing one warehouse movement of type "carico" or "scarico", kept
 * in a single CGMovimentoMagazzino that the views read from and write back to. onCreate takes a
 * params block from the intent or from saved state; it then either fetches server defaults in the
 * background or reuses ones already in the block. config then builds the causale list, the
 * inhibition reasons, the warehouse and the causale defaults, and calls configFields, setFields
 * and addFieldEvents in that order. Menu actions start background tasks that recalculate or save
 * the movement. After a save, insertUpdateSuccess either leaves the screen, opens the trace view,
 * or resets the form while keeping the warehouse, causale and trace id.
 */
package it.isplus.isplus.view.magazzino;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.content.res.AppCompatResources;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.britevo.xmlrpc.ClacXmlRpcAndroid;
import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.data.CXRDataTree;
import com.britevo.xmlrpc.data.CXRRequest;
import com.britevo.xmlrpc.data.CXRResponse;
import com.britevo.xmlrpc.utility.SM;
import com.google.gson.Gson;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.SpinnerWithCodeAdapter;
import it.isplus.isplus.contacts.model.ContactsData;
import it.isplus.isplus.contacts.old_contacts.ListaContattiActivity;
import it.isplus.isplus.data.CGContatto;
import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MultiSpinner;
import it.isplus.isplus.utility.MyAppCompatActivity;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.view.articoli.ListaArticoliActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Shares movmag, respDefault, causali_movmag and causali_lista between the UI thread and four
 * AsyncTask inner classes. setFields is the single path that pushes the model into the views, and
 * most listeners call it again after they change movmag.
 */
public class MovmagCaricoActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * Request codes for startActivityForResult; onActivityResult compares requestCode against
     * these distinct values to decide which picked object (warehouse tree, article block or
     * contact) to read from the returned Intent.
     */
    static final int PICK_WAREHOUSE_REQUEST = 1;
    static final int PICK_ARTICLE_REQUEST = 2;
    static final int PICK_CONTACT_REQUEST = 3;

    /**
     * References to the running background tasks; each task sets its own reference back to null in
     * onPostExecute and in onCancelled.
     */
    private CallMovmagDefaultTask mCallMovmagDefaultTask;
    private CallInsertMovmagTask mCallInsertMovmagTask;
    private CallRecalculateTask mCallRecalculateTask;
    private GetScheda mGetScheda;

    private Activity mActivity;

    /**
     * sp is the "movmag" preferences file where the last causale per movement type is written and
     * last_mag is read; gen_sp is the default preferences, read only for
     * pref_afterInsertMovmagTrace after a successful save.
     */
    private SharedPreferences sp, gen_sp;
    /**
     * Launch parameters that onCreate copies into the fields below when their keys are present.
     * After a defaults fetch succeeds, the response is stored here under resp_movmag_default, and
     * onSaveInstanceState saves this block, so a recreated activity can skip the fetch.
     */
    private CXRDataBlock blockInitialParams;
    /**
     * One progress dialog shared by the insert, recalculate and defaults tasks; each onPreExecute
     * only configures and shows it when it is not already showing, and each onPostExecute
     * dismisses it.
     */
    private ProgressDialog mPd;
    private EditText dateMovamg, timeMovamg, textPrezzoVMovmag, textPrezzoMovmag,
            textDescrMovmag, textTotaleVMovmag, textTotaleMovmag, textMagazzino, textArticolo, textContattoReso, textContatto;
    private Spinner spinnerCausali;
    private TextView textViewDatiImpegno;

    /**
     * The movement being edited. It is replaced by a new object after a recalculation succeeds and
     * after a save that does not come from a document, so listeners must read the field each time
     * rather than keep a copy.
     */
    private CGMovimentoMagazzino movmag;


    private DatePickerDialog dateMovmagPickerDialog;
    private TimePickerDialog timeMovmagPickerDialog;

    private EditText textNota, textSN, textCodiceLotto, textCodiceSSCC, dateScadenza,
            dateProduzione, timeProduzione, dateDtDDT, dateDtDDTReg, dateTermImp,
            textQuantOrig, textNrDDT, textNrDDTReg, textNrDoc, textNrDocReg, dateDtDoc, dateDtDocReg;
    private EditText textQuantMovmag, textQuantResImp;

   /**
    * Document types offered by spinnerTpDoc; a spinner position indexes straight into this array,
    * so the leading empty string at position 0 lets the user clear the type.
    */
   private String[] tpdoc_lista = {"", "FT", "NC"};
    /**
     * Descriptions of the causali that match tipoMovimento, in server row order. Spinner positions
     * index this array, and the code is found again by matching the description text, so when two
     * rows share a description the first one wins.
     */
    private String[] causali_lista;

    private TimePickerDialog timeProduzionePickerDialog;
    private DatePickerDialog dateTermImpPickerDialog, dateScadenzaPickerDialog, dateProduzionePickerDialog,
            dateDtDDTPickerDialog, dateDtDDTRegPickerDialog, dateDtDocPickerDialog, dateDtDocRegPickerDialog;
    private Spinner spinnerTpDoc, spinnerMotivoInibizione;
    private String[] motivi_inibizione_lista_d;

    private ImageView imageViewMovmag;

    private Button buttonAddImage, buttonDeleteImage;
    private Switch switchInibizione;
    /**
     * Index picked in the attach dialog: 0 for the camera entry, 1 for the gallery entry.
     */
    private int whichChoicePickFile = 0;
    private CXRDataTable causali_movmag;

    private MultiSpinner multiSpinnerAltriMotivi;
    private SpinnerWithCodeAdapter adapterMotivoInibizione;
    /**
     * Insertion-ordered map of inhibition reason code to description, with a placeholder under key
     * "" put first. Spinner positions follow this order, so position 0 means "not inhibited".
     */
    private LinkedHashMap<String, String> motiviInibizione;
    /**
     * Defaults used when the params block lacks the key. Any value other than "carico" gets the
     * unload title, but config only lists causali for "carico" or "scarico".
     */
    private String tipoMovimento = "carico";
    /**
     * Warehouse code to preselect; it comes from params, or in config from the
     * code_internal_magazzino of a passed movement that has no id.
     */
    private String code_internal_mag_trace;
    private CXRDataBlock respDefault;
    private boolean from_doc = false;
    /**
     * "inserimento" enables the editable fields in setFields; "modifica" makes insertModify call
     * the update method and makes insertUpdateSuccess finish the screen after a save from a
     * document.
     */
    private String mode = "inserimento";

    private TextInputLayout tilContatto, tilContattoReso, tilPrezzoMovmag, tilTotaleMovmag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Connects the drawer to the toolbar's home button; syncState makes the icon match the
        // drawer's current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        mActivity = this;
        //set input
        dateMovamg = (EditText) findViewById(R.id.dateMovmag);
        // TYPE_NULL keeps the soft keyboard from opening on tap; this field and the other
        // TYPE_NULL fields below are filled by picker dialogs or list screens opened from their
        // click listeners in addFieldEvents.
        dateMovamg.setInputType(InputType.TYPE_NULL);

        timeMovamg = (EditText) findViewById(R.id.timeMovmag);
        timeMovamg.setInputType(InputType.TYPE_NULL);

        spinnerCausali = (Spinner) findViewById(R.id.spinnerCausali);

        textDescrMovmag = (EditText) findViewById(R.id.textDescrMovmag);
        textQuantMovmag = (EditText) findViewById(R.id.textQuantMovmag);
        textPrezzoVMovmag = (EditText) findViewById(R.id.textPrezzoVMovmag);
        textTotaleVMovmag = (EditText) findViewById(R.id.textTotaleVMovmag);
        textPrezzoMovmag = (EditText) findViewById(R.id.textPrezzoMovmag);
        textTotaleMovmag = (EditText) findViewById(R.id.textTotaleMovmag);

        textQuantResImp = (EditText) findViewById(R.id.textQuantResImp);

        dateTermImp = (EditText) findViewById(R.id.dateTermImp);
        dateTermImp.setInputType(InputType.TYPE_NULL);

        textViewDatiImpegno = (TextView) findViewById(R.id.textViewDatiImpegno);

        textSN = (EditText) findViewById(R.id.textSN);
        textCodiceLotto = (EditText) findViewById(R.id.textCodiceLotto);
        textCodiceSSCC = (EditText) findViewById(R.id.textCodiceSSCC);
        dateScadenza = (EditText) findViewById(R.id.dateScadenza);

        dateProduzione = (EditText) findViewById(R.id.dateProduzione);
        dateProduzione.setInputType(InputType.TYPE_NULL);

        timeProduzione = (EditText) findViewById(R.id.timeProduzione);
        timeProduzione.setInputType(InputType.TYPE_NULL);

        textQuantOrig = (EditText) findViewById(R.id.textQuantOrig);

        textNrDDT = (EditText) findViewById(R.id.textNrDDT);

        dateDtDDT = (EditText) findViewById(R.id.dateDtDDT);

        textNrDDTReg = (EditText) findViewById(R.id.textNrDDTReg);

        dateDtDDTReg = (EditText) findViewById(R.id.dateDtDDTReg);

        spinnerTpDoc = (Spinner) findViewById(R.id.spinnerTpDoc);
        textNrDoc = (EditText) findViewById(R.id.textNrDoc);
        dateDtDoc = (EditText) findViewById(R.id.dateDtDoc);
        textNrDocReg = (EditText) findViewById(R.id.textNrDocReg);
        dateDtDocReg = (EditText) findViewById(R.id.dateDtDocReg);

        textMagazzino = (EditText) findViewById(R.id.textMagazzino);
        // The warehouse, article and contact fields only show text; their values come back through
        // onActivityResult from the list screens they open.
        textMagazzino.setInputType(InputType.TYPE_NULL);

        textArticolo = (EditText) findViewById(R.id.textArticolo);
        textArticolo.setInputType(InputType.TYPE_NULL);

        textContattoReso = (EditText) findViewById(R.id.textContattoReso);
        textContattoReso.setInputType(InputType.TYPE_NULL);

        textContatto = (EditText) findViewById(R.id.textContatto);
        textContatto.setInputType(InputType.TYPE_NULL);

        buttonAddImage = (Button) findViewById(R.id.buttonAddImage);
        buttonDeleteImage = (Button) findViewById(R.id.buttonDeleteImage);
        imageViewMovmag = (ImageView) findViewById(R.id.imageViewMovmag);
        switchInibizione = (Switch) findViewById(R.id.switchInibizione);

        spinnerMotivoInibizione = (Spinner) findViewById(R.id.spinnerMotivoInibizione);
        multiSpinnerAltriMotivi = (MultiSpinner) findViewById(R.id.multiSpinnerAltriMotivi);

        textNota = (EditText) findViewById(R.id.textNota);

        tilContatto = (TextInputLayout) findViewById(R.id.tilContatto);
        tilContattoReso = (TextInputLayout) findViewById(R.id.tilContattoReso);
        tilPrezzoMovmag = (TextInputLayout) findViewById(R.id.tilPrezzoMovmag);
        tilTotaleMovmag = (TextInputLayout) findViewById(R.id.tilTotaleMovmag);

        is = IsApplication.getInstance();
        // The XML-RPC client is kept in a field so the tasks can reuse it; each task fetches it
        // again from the application if it is null.
        cxr = is.getCXR();
        sp = getSharedPreferences("movmag", 0);
        gen_sp = PreferenceManager.getDefaultSharedPreferences(this);
        mPd = new ProgressDialog(this);

        if (blockInitialParams == null) {
            // On a fresh launch the block comes from the "params" extra. After the process is
            // recreated it comes from the bundle written in onSaveInstanceState, which may already
            // hold resp_movmag_default.
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                Log.d("1 - bundle", extras + "");

                if (extras != null) {
                    blockInitialParams = (CXRDataBlock) extras.get("params");
                }
            } else {
                blockInitialParams = (CXRDataBlock) savedInstanceState.getSerializable("params");
            }

        } else {
            Log.d("blockInitialParams", blockInitialParams + "");
        }

        // Each key is copied only when present, so a missing key keeps the field default, e.g. a
        // block with only "tipo_movimento" = "scarico" leaves mode at "inserimento" and from_doc
        // false.
        if (blockInitialParams != null) {
            if (blockInitialParams.get("tipo_movimento") != null) {
                tipoMovimento = blockInitialParams.getString("tipo_movimento");
            }
            if (blockInitialParams.get("code_internal_mag_trace") != null) {
                code_internal_mag_trace = blockInitialParams.getString("code_internal_mag_trace");
            }
            if (blockInitialParams.get("resp_movmag_default") != null) {
                respDefault = blockInitialParams.getCXRDataBlock("resp_movmag_default");
            }
            if (blockInitialParams.get("from_doc") != null) {
                from_doc = blockInitialParams.getBoolean("from_doc");
            }
            if (blockInitialParams.get("mode") != null) {
                mode = blockInitialParams.getString("mode");
            }
            if (blockInitialParams.get("causali_lista") != null) {
                causali_movmag = blockInitialParams.getTable("causali_lista");
            }
        }

        // "carico" shows the load title; any other tipoMovimento shows the unload title.
        if (getSupportActionBar() != null) {
            if (tipoMovimento.equals("carico")) {
                getSupportActionBar().setTitle(R.string.load);
            } else {
                getSupportActionBar().setTitle(R.string.unload);
            }
        }

        // All further setup depends on the server offering the defaults method; when it is not
        // available, neither branch runs and config is not called.
        if (cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getdefault")) {
            Log.d("respDefault", respDefault + "");
            // With no defaults yet, config runs later from CallMovmagDefaultTask.onPostExecute;
            // with defaults passed in or restored, config runs now on the UI thread.
            if (respDefault == null) {
                callMovmagGetDefault();
            } else {
                config(this);
            }
        }
    }

    /**
     * Because the block saved here may carry resp_movmag_default, onCreate after recreation takes
     * the branch that calls config directly instead of fetching the defaults again.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstance) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstance.putSerializable("params", blockInitialParams);
        super.onSaveInstanceState(savedInstance);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        super.onRestoreInstanceState(savedInstanceState);

        Log.d("savedInstanceState", savedInstanceState + "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu, with the recalculate and save actions handled in
        // onOptionsItemSelected, visible.
        getMenuInflater().inflate(R.menu.menu_mov_mag, menu);
        return true;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_movmag_carico;
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    /**
     * Back is answered with RESULT_CANCELED and an empty Intent, so a caller that started this
     * screen for a result receives a cancel; returning true consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("onKeyDown", "onKeyDown");

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Home goes through the same back handling as the hardware key. Recalculate and save start
     * background tasks. The settings item is consumed with no action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Take appropriate action for each action item click
        switch (item.getItemId()) {
            case R.id.action_settings:
                return true;
            case android.R.id.home:
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                return true;
            case R.id.btn_mov_mag_recalculate:
                Log.d("recalculate", "AAAAAAAAAA");
                recalculate();
                return true;
            case R.id.btn_mov_mag_save:
                insertModify();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Starts the defaults fetch; on success its onPostExecute stores the response and calls
     * config, and on failure only an error toast is shown.
     */
    public void callMovmagGetDefault() {
        mCallMovmagDefaultTask = new CallMovmagDefaultTask(this, "com.britevo.clacgest.movmag.getdefault");
        mCallMovmagDefaultTask.execute();
    }

    /**
     * Builds everything that depends on respDefault and then fills the form. respDefault must be
     * non-null here, since its inhibition tables and warehouse tree are read without a null check.
     */
    private void config(Context context) {
        // A causali table passed in params under causali_lista takes priority; the server's
        // causali_movmag table is used only when none was passed.
        if (causali_movmag == null) {
            Log.d("causali_movmag", "NULL");
            Log.d("respDefault", respDefault.getTable("causali_movmag") + "");
            causali_movmag = respDefault.getTable("causali_movmag");

        }

        Log.d("causali_movmag", causali_movmag + "");

        List<String> list = new ArrayList<String>();
        if (causali_movmag != null) {
            for (int a = 0; a < causali_movmag.getNumRows(); a++) {
                Log.d("tipoMovimento", tipoMovimento + "");
                Log.d("causali_movmag", causali_movmag.getRow(a).getString("carico_scarico") + "");
                // Rows are kept when carico_scarico is "C" for "carico" or "S" for "scarico". For
                // example, rows (code 3, "C", "X") and (code 4, "S", "Y") with tipoMovimento
                // "carico" give causali_lista ["X"].
                if (causali_movmag.getRow(a) != null && tipoMovimento.equals("carico") && causali_movmag.getRow(a).getString("carico_scarico").equals("C")) {
                    list.add(causali_movmag.getRow(a).getString("descrizione"));
                } else if (causali_movmag.getRow(a) != null && tipoMovimento.equals("scarico") && causali_movmag.getRow(a).getString("carico_scarico").equals("S")) {
                    list.add(causali_movmag.getRow(a).getString("descrizione"));
                }
            }
        }

        // This array backs the causale spinner adapter in configFields, the position lookup in
        // setFields and the code lookup in the spinner listener, so all three see the same order.
        causali_lista = list.toArray(new String[list.size()]);

        Log.d("causali_lista", Arrays.toString(causali_lista));
        // The "" placeholder goes in first so it takes position 0. Server codes follow in row
        // order, and a repeated code overwrites its description but keeps its first position.
        CXRDataTable motivi_inibizione_m = respDefault.getTable("motivo_inibizione_m");
        motiviInibizione = new LinkedHashMap<>();

        motiviInibizione.put("", "Seleziona un motivo inibizione");
        for (int s = 0; s < motivi_inibizione_m.getNumRows(); s++) {
            motiviInibizione.put(motivi_inibizione_m.getRow(s).getString("code"), motivi_inibizione_m.getRow(s).getString("descrizione"));
        }

        // Only the descriptions of motivo_inibizione_d are kept, for the multi-select spinner; a
        // missing table gives an empty list.
        CXRDataTable motivi_inibizione_d = respDefault.getTable("motivo_inibizione_d");
        List<String> motivi_inibizione_list = new ArrayList<String>();
        if (motivi_inibizione_d != null) {
            for (int t = 0; t < motivi_inibizione_d.getNumRows(); t++) {
                if (motivi_inibizione_d.getRow(t) != null) {
                    motivi_inibizione_list.add(motivi_inibizione_d.getRow(t).getString("descrizione"));
                }
            }
        }

        motivi_inibizione_lista_d = motivi_inibizione_list.toArray(new String[motivi_inibizione_list.size()]);

        // Warehouse lookups below search only the direct children table of the tree's root,
        // comparing each row's code_internal with the wanted code.
        CXRDataTree albero_magazzini = respDefault.getCXRDataTree("albero_magazzini");

        CXRDataTable magazzini = albero_magazzini.getSons();

        String code_internal_magazzino_default = respDefault.getString("code_internal_magazzino_default");

        // When an existing movement is passed in, an empty CGMovimentoMagazzino is created at once
        // and the real data arrives later from GetScheda. Because movmag is no longer null, the
        // warehouse defaults below are skipped for this case. The causale default further down
        // still applies until the loaded data replaces it. A new movement passed in (no id) is
        // kept as it is, and its warehouse is looked up like a trace warehouse.
        CXRDataBlock passedMovmag = blockInitialParams != null ? blockInitialParams.getCXRDataBlock("movmag") : null;
        // A movement with a non-empty id is loaded from the server. This method still finishes
        // with the empty object, and GetScheda.onPostExecute then runs configFields, setFields and
        // addFieldEvents again with the loaded data.
        if (passedMovmag != null && !SM.isEmpty(passedMovmag.getString("id"))) {
            Log.d("*****************", "inizial movmag: " + blockInitialParams.get("movmag"));
            movmag = new CGMovimentoMagazzino();
            String idMovmagTrace = passedMovmag.getString("id");
            loadGetScheda(idMovmagTrace);
        } else if (passedMovmag != null && SM.isEmpty(code_internal_mag_trace)) {
            code_internal_mag_trace = passedMovmag.getString("code_internal_magazzino");
        }


        // Warehouse precedence for a new movement: the trace code matched among the tree's
        // children, then the last_mag preference, then the server default matched among the
        // children. When the trace code matches no child, only the code is set and no warehouse
        // block is attached.
        if (movmag == null) {
            movmag = new CGMovimentoMagazzino();
            if (passedMovmag != null) {
                movmag.setDati(passedMovmag);
            }
            if (!SM.isEmpty(code_internal_mag_trace)) {
                movmag.setCodeInternalMagazzino(code_internal_mag_trace);
                if (magazzini != null) {
                    for (int i = 0; i < magazzini.getNumRows(); i++) {
                        CXRDataBlock magazzino = magazzini.getRow(i);
                        if (magazzino.getString("code_internal").equals(code_internal_mag_trace)) {
                            movmag.setMagazzino(magazzino, this);
                            break;
                        }
                    }
                }
            } else if (sp.getString("last_mag", null) != null) {
                String last_mag = sp.getString("last_mag", null);
                Gson gson = new Gson();
                // last_mag holds a JSON array whose element 0 is the warehouse code and element 1
                // its description; for example ["M1","Main"] gives code M1 with description Main,
                // built into a minimal warehouse block.
                ArrayList<String> items = gson.fromJson(last_mag, ArrayList.class);
                movmag.setCodeInternalMagazzino(items.get(0));
                CXRDataBlock magazzino = new CXRDataBlock();
                magazzino.set("code_internal", items.get(0));
                magazzino.set("descrizione", items.get(1));
                movmag.setMagazzino(magazzino, context);
            } else if (code_internal_magazzino_default != null && magazzini != null) {
                movmag.setCodeInternalMagazzino(code_internal_magazzino_default);
                for (int i = 0; i < magazzini.getNumRows(); i++) {
                    CXRDataBlock magazzino = magazzini.getRow(i);
                    if (magazzino.getString("code_internal").equals(code_internal_magazzino_default)) {
                        movmag.setMagazzino(magazzino, context);
                        break;
                    }
                }
            }
        }

        // An empty causale takes the last one saved for the movement type, or else the fixed code
        // "3" for "carico" and "4" for "scarico". Any other tipoMovimento leaves it empty, and
        // setFields then falls back to "4".
        if (SM.isEmpty(movmag.getCausale())) {
            if (tipoMovimento.equals("carico")) {
                if (!SM.isEmpty(sp.getString("last_causale_carico", null))) {
                    String last_causale_carico = sp.getString("last_causale_carico", null);
                    movmag.setCausale(last_causale_carico);
                } else {
                    movmag.setCausale("3");
                }
            } else if (tipoMovimento.equals("scarico")) {
                if (!SM.isEmpty(sp.getString("last_causale_scarico", null))) {
                    String last_causale_scarico = sp.getString("last_causale_scarico", null);
                    movmag.setCausale(last_causale_scarico);
                } else {
                    movmag.setCausale("4");
                }
            }
        }
        // configFields must run before setFields, because setFields selects positions in spinners
        // whose adapters configFields installs and reads keys through adapterMotivoInibizione.
        configFields(context);
        setFields();
        addFieldEvents();
    }

    /**
     * Copies every movmag value into its view and sets visibility by the causale's tipologia.
     * Every field except quantity and note is enabled only when mode is "inserimento". Listeners
     * call this after edits, so it must stay safe to run repeatedly.
     */
    private void setFields() {
        SimpleDateFormat sdfDmyDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        SimpleDateFormat sdfHmDate = new SimpleDateFormat("HH:mm", Locale.getDefault());


        // A movement without a timestamp is stamped with the current date and time, so the date
        // and time fields always have something to format.
        if (SM.isEmpty(movmag.getTsMovimento())) {
            movmag.setTimestampMovimento(new Date(), new Date());
        }

        dateMovamg.setText(sdfDmyDate.format(movmag.getDateTsMovimento()));
        timeMovamg.setText(sdfHmDate.format(movmag.getDateTsMovimento()));
        dateMovamg.setEnabled(mode.equals("inserimento"));
        timeMovamg.setEnabled(mode.equals("inserimento"));

        // Here any type other than "carico" falls back to "4". The fallback only drives the lookup
        // below and is not written into movmag.
        String causale = movmag.getCausale();
        if (causale == null) {
            if (tipoMovimento.equals("carico")) {
                causale = "3";
            } else {
                causale = "4";
            }
        }

        // The first row whose code equals the causale gives tipologia and description, both
        // lower-cased. The description is then matched case-insensitively in causali_lista to
        // select the spinner. An unknown code leaves tipologia "", which shows the contact, DDT
        // and document fields.
        String tipologia = "";
        String descrizioneCausale = "";
        if (causali_movmag != null) {
            for (int a = 0; a < causali_movmag.getNumRows(); a++) {
                if (causali_movmag.getRow(a).getString("code").equals(causale)) {
                    tipologia = causali_movmag.getRow(a).getString("tipologia").toLowerCase();
                    descrizioneCausale = causali_movmag.getRow(a).getString("descrizione").toLowerCase();
                    break;
                }
            }

            Log.d("tipologia", tipologia);

            for (int g = 0; g < causali_lista.length; g++) {
                Log.d("causali_lista[i]", causali_lista[g]);

                if (causali_lista[g].equalsIgnoreCase(descrizioneCausale)) {
                    // Passing false selects without animation; the causale listener may still be
                    // notified, and it sets the same code again.
                    spinnerCausali.setSelection(g, false);
                    break;
                }
            }
        }
        spinnerCausali.setEnabled(mode.equals("inserimento"));


        Log.d("*****************", "id art: " + movmag.getIdArticolo());
        Log.d("*****************", "nome: " + movmag.getNomeArticolo());
        String nome_articolo = "";
        if (movmag.getNomeArticolo() != null) {
            nome_articolo = movmag.getNomeArticolo();
        }
        textArticolo.setText(nome_articolo);
        movmag.setIdArticolo(movmag.getIdArticolo());
        textArticolo.setEnabled(mode.equals("inserimento"));

        // Example: a causale row with tipologia "Reso" becomes "reso", which shows
        // textContattoReso and later hides textContatto, the DDT registration fields and the
        // document registration fields.
        if (tipologia.equals("reso")) {
            textContattoReso.setVisibility(View.VISIBLE);
        } else {
            textContattoReso.setVisibility(View.GONE);
        }
        String cliente_reso = "";
        if (movmag.getDenominazioneContatto() != null) {
            cliente_reso = movmag.getDenominazioneContatto();
        }
        // The two contact fields get opposite hints for the same movement type, and both display
        // getDenominazioneContatto. Their click listeners choose the contact search kind from
        // these hints.
        if (tipoMovimento.equals("scarico")) {
            tilContattoReso.setHint(getString(R.string.supplier));
        } else {
            tilContattoReso.setHint(getString(R.string.client));
        }

        textContattoReso.setText(cliente_reso);
        textContattoReso.setEnabled(mode.equals("inserimento"));

        String descrizione = "";
        if (movmag.getDescrizione() != null) {
            descrizione = movmag.getDescrizione();
        }

        textDescrMovmag.setText(descrizione);
        textDescrMovmag.setEnabled(mode.equals("inserimento"));

        String descrizioneMagazzino = "";
        if (movmag.getDescrizioneMagazzino() != null) {
            descrizioneMagazzino = movmag.getDescrizioneMagazzino();
        }

        textMagazzino.setText(descrizioneMagazzino);
        textMagazzino.setEnabled(mode.equals("inserimento"));

        String quantita = "";
        Log.d("***************", "quantità: " + movmag.getQuantitaDouble());
        // A quantity of 0 is shown as an empty field instead of "0.0"; for example 2.5 is shown as
        // "2.5".
        if (movmag.getQuantitaDouble() != 0) {
            quantita = movmag.getQuantitaDouble().toString();
        }
        textQuantMovmag.setText(quantita);

        // Sale price and its total are only filled for "scarico". The total is price times
        // quantity, e.g. 4.0 × 2.5 shows "10.0", and for "carico" the fields keep whatever text
        // they had.
        if (tipoMovimento.equals("scarico")) {
            String prezzo_V = "";
            if (movmag.getPrezzoVendita() != null) {
                prezzo_V = movmag.getPrezzoVendita();
            }

            textPrezzoVMovmag.setText(prezzo_V);
            Double totale_V = movmag.getPrezzoVenditaDouble() * movmag.getQuantitaDouble();
            textTotaleVMovmag.setText(String.valueOf(totale_V));
        }

        textPrezzoVMovmag.setEnabled(mode.equals("inserimento"));
        textTotaleVMovmag.setEnabled(mode.equals("inserimento"));

        // For "giacenza" and "movimentazione" the price and total fields are labelled as cost and
        // total, and otherwise as purchase price and purchase total.
        if (tipologia.equals("giacenza") || tipologia.equals("movimentazione")) {
            tilPrezzoMovmag.setHint(getString(R.string.cost));
        } else {
            tilPrezzoMovmag.setHint(getString(R.string.purchase_price));
        }
        String prezzo = "";
        if (movmag.getPrezzo() != null) {
            prezzo = movmag.getPrezzo();
        }
        textPrezzoMovmag.setText(prezzo);
        textPrezzoMovmag.setEnabled(mode.equals("inserimento"));

        if (tipologia.equals("giacenza") || tipologia.equals("movimentazione")) {
            tilTotaleMovmag.setHint(getString(R.string.total));
        } else {
            tilTotaleMovmag.setHint(getString(R.string.purchase_total));
        }

        String totale = "";
        if (movmag.getTotale() != null) {
            totale = movmag.getTotale();
        }
        textTotaleMovmag.setText(totale);
        textTotaleMovmag.setEnabled(mode.equals("inserimento"));

        // Only "previsionale" shows the commitment header, residual quantity and end date. The
        // residual quantity defaults to "0.00" when movmag has none.
        if (tipologia.equals("previsionale")) {
            textViewDatiImpegno.setVisibility(View.VISIBLE);
            textQuantResImp.setVisibility(View.VISIBLE);
            dateTermImp.setVisibility(View.VISIBLE);
        } else {
            textViewDatiImpegno.setVisibility(View.GONE);
            textQuantResImp.setVisibility(View.GONE);
            dateTermImp.setVisibility(View.GONE);
        }

        String quantResImpegno = "0.00";
        if (movmag.getQuantResiduaImpegno() != null) {
            quantResImpegno = movmag.getQuantResiduaImpegno();
        }
        textQuantResImp.setText(quantResImpegno);
        textQuantResImp.setEnabled(mode.equals("inserimento"));

        // Date fields are written only when movmag has a date, so clearing a date in the model
        // leaves the old text; insertUpdateSuccess therefore blanks these fields itself before
        // calling here.
        if (movmag.getDateDataTermineImpegno() != null) {
            dateTermImp.setText(sdfDmyDate.format(movmag.getDateDataTermineImpegno()));
        }

        dateTermImp.setEnabled(mode.equals("inserimento"));

        String serialNumber = "";
        if (movmag.getSerialNumber() != null) {
            serialNumber = movmag.getSerialNumber();
        }
        textSN.setText(serialNumber);
        textSN.setEnabled(mode.equals("inserimento"));

        String codiceLotto = "";
        if (movmag.getCodiceLotto() != null) {
            codiceLotto = movmag.getCodiceLotto();
        }
        textCodiceLotto.setText(codiceLotto);
        textCodiceLotto.setEnabled(mode.equals("inserimento"));

        String codiceSSCC = "";
        if (movmag.getCodiceSSCC() != null) {
            codiceSSCC = movmag.getCodiceSSCC();
        }
        textCodiceSSCC.setText(codiceSSCC);
        textCodiceSSCC.setEnabled(mode.equals("inserimento"));

        if (movmag.getDateScadenza() != null) {
            dateScadenza.setText(sdfDmyDate.format(movmag.getDateScadenza()));
        }
        dateScadenza.setEnabled(mode.equals("inserimento"));

        // The production date and time fields are both formatted from the single production
        // timestamp, so the two pickers edit parts of one value.
        if (movmag.getDateTsProduzione() != null) {
            dateProduzione.setText(sdfDmyDate.format(movmag.getDateTsProduzione()));
        }

        if (movmag.getDateTsProduzione() != null) {
            timeProduzione.setText(sdfHmDate.format(movmag.getDateTsProduzione()));
        }
        dateProduzione.setEnabled(mode.equals("inserimento"));
        timeProduzione.setEnabled(mode.equals("inserimento"));

        String quantitaOriginaria = "";
        if (movmag.getQuantitaOriginariaDouble() != 0) {
            quantitaOriginaria = movmag.getQuantitaOriginariaDouble().toString();
        }
        textQuantOrig.setText(quantitaOriginaria);
        textQuantOrig.setEnabled(mode.equals("inserimento"));

        // Visibility rules by tipologia: "reso", "giacenza" and "movimentazione" hide the main
        // contact and the registration numbers and dates; "giacenza" and "movimentazione" also
        // hide the DDT number, DDT date, document type, document number and document date.
        if (tipologia.equals("reso") || tipologia.equals("giacenza") || tipologia.equals("movimentazione")) {
            textContatto.setVisibility(View.GONE);
        } else {
            textContatto.setVisibility(View.VISIBLE);
        }
        String cliente = "";
        if (movmag.getDenominazioneContatto() != null) {
            cliente = movmag.getDenominazioneContatto();
        }
        if (tipoMovimento.equals("scarico")) {
            tilContatto.setHint(getString(R.string.client));
        } else {
            tilContatto.setHint(getString(R.string.supplier));
        }
        textContatto.setText(cliente);
        textContatto.setEnabled(mode.equals("inserimento"));

        if (tipologia.equals("giacenza") || tipologia.equals("movimentazione")) {
            textNrDDT.setVisibility(View.GONE);
            dateDtDDT.setVisibility(View.GONE);
        } else {
            textNrDDT.setVisibility(View.VISIBLE);
            dateDtDDT.setVisibility(View.VISIBLE);
        }
        String nrDDT = "";
        if (movmag.getNrDDT() != null) {
            nrDDT = movmag.getNrDDT();
        }
        textNrDDT.setText(nrDDT);
        textNrDDT.setEnabled(mode.equals("inserimento"));
        if (movmag.getDateDtDDT() != null) {
            dateDtDDT.setText(sdfDmyDate.format(movmag.getDateDtDDT()));
        }
        dateDtDDT.setEnabled(mode.equals("inserimento"));

        if (tipologia.equals("reso") || tipologia.equals("giacenza") || tipologia.equals("movimentazione")) {
            textNrDDTReg.setVisibility(View.GONE);
            dateDtDDTReg.setVisibility(View.GONE);
        } else {
            textNrDDTReg.setVisibility(View.VISIBLE);
            dateDtDDTReg.setVisibility(View.VISIBLE);
        }

        String nrDDTReg = "";
        if (movmag.getNrDDTReg() != null) {
            nrDDTReg = movmag.getNrDDTReg();
        }
        textNrDDTReg.setText(nrDDTReg);
        textNrDDTReg.setEnabled(mode.equals("inserimento"));

        if (movmag.getDateDtDDTReg() != null) {
            dateDtDDTReg.setText(sdfDmyDate.format(movmag.getDateDtDDTReg()));
        }
        dateDtDDTReg.setEnabled(mode.equals("inserimento"));

        if (tipologia.equals("giacenza") || tipologia.equals("movimentazione")) {
            spinnerTpDoc.setVisibility(View.GONE);
            textNrDoc.setVisibility(View.GONE);
            dateDtDoc.setVisibility(View.GONE);
        } else {
            spinnerTpDoc.setVisibility(View.VISIBLE);
            textNrDoc.setVisibility(View.VISIBLE);
            dateDtDoc.setVisibility(View.VISIBLE);
        }
        // Selects the document type equal to movmag's; when nothing matches, for example with a
        // null type, the spinner keeps its current position.
        for (int u = 0; u < tpdoc_lista.length; u++) {
            if (tpdoc_lista[u].equals(movmag.getTpDoc())) {
                spinnerTpDoc.setSelection(u, false);
                break;
            }
        }
        spinnerTpDoc.setEnabled(mode.equals("inserimento"));

        String nrDoc = "";
        if (movmag.getNrDoc() != null) {
            nrDoc = movmag.getNrDoc();
        }
        textNrDoc.setText(nrDoc);
        textNrDoc.setEnabled(mode.equals("inserimento"));

        if (movmag.getDateDtDoc() != null) {
            dateDtDoc.setText(sdfDmyDate.format(movmag.getDateDtDoc()));
        }
        dateDtDoc.setEnabled(mode.equals("inserimento"));

        if (tipologia.equals("reso") || tipologia.equals("giacenza") || tipologia.equals("movimentazione")) {
            textNrDocReg.setVisibility(View.GONE);
            dateDtDocReg.setVisibility(View.GONE);
        } else {
            textNrDocReg.setVisibility(View.VISIBLE);
            dateDtDocReg.setVisibility(View.VISIBLE);
        }

        String nrDocReg = "";
        if (movmag.getNrDocReg() != null) {
            nrDocReg = movmag.getNrDocReg();
        }
        textNrDocReg.setText(nrDocReg);
        textNrDocReg.setEnabled(mode.equals("inserimento"));

        if (movmag.getDateDtDocReg() != null) {
            dateDtDocReg.setText(sdfDmyDate.format(movmag.getDateDtDocReg()));
        }
        dateDtDocReg.setEnabled(mode.equals("inserimento"));

        // The image shown is the server thumbnail first, then a pending attachBlob, and otherwise
        // the placeholder with the delete button hidden.
        if (movmag.getImageThumb() != null && movmag.getImageThumb().getContent() != null) {
            byte[] content1 = movmag.getImageThumb().getContent();
            Bitmap bmp = BitmapFactory.decodeByteArray(content1, 0, content1.length);
            imageViewMovmag.setImageBitmap(bmp);
            imageViewMovmag.setVisibility(View.VISIBLE);
            if (buttonDeleteImage != null) {
                buttonDeleteImage.setVisibility(View.VISIBLE);
            }
        } else if (attachBlob != null) {
            byte[] content1 = attachBlob.getContent();
            Bitmap bmp = BitmapFactory.decodeByteArray(content1, 0, content1.length);
            imageViewMovmag.setImageBitmap(bmp);
            imageViewMovmag.setVisibility(View.VISIBLE);
            if (buttonDeleteImage != null) {
                buttonDeleteImage.setVisibility(View.VISIBLE);
            }
        } else {
            imageViewMovmag.setImageDrawable(AppCompatResources.getDrawable(mActivity, R.drawable.isplus_placeholder_movmag));
            buttonDeleteImage.setVisibility(View.GONE);
        }

        // The reason spinner is only moved when the movement is inhibited with a reason. The
        // position is the first s whose adapter key equals the stored code, searched over the
        // map's size.
        switchInibizione.setChecked(movmag.getInibito());

        if (movmag.getInibito() && !SM.isEmpty(movmag.getMotivoInibizione())) {
            for (int s = 0; s < motiviInibizione.size(); s++) {
                if (adapterMotivoInibizione.getKeySelected(s).equals(movmag.getMotivoInibizione())) {
                    spinnerMotivoInibizione.setSelection(s);
                    break;
                }
            }
        }

        String note = "";
        if (movmag.getNota() != null) {
            note = movmag.getNota();
        }
        textNota.setText(note);
    }

    /**
     * Creates the picker dialogs, all opening on the current date and time, and installs the
     * spinner adapters. The pickers write straight into movmag and into their text field, without
     * calling setFields.
     */
    private void configFields(final Context context) {
        Calendar c = Calendar.getInstance();

        final SimpleDateFormat dmyDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        final SimpleDateFormat hmDate = new SimpleDateFormat("HH:mm", Locale.getDefault());

        // Each date listener starts from a Calendar at the current moment and replaces only year,
        // month and day, so the time of day comes from the clock. The movement and production
        // dates start from movmag's timestamp instead.
        dateMovmagPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Keeping the existing timestamp preserves its hour and minute, e.g. a 14:30
                // movement moved to another day stays at 14:30.
                newDate.setTime(movmag.getDateTsMovimento());
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setTimestampMovimento(newDate.getTime(), newDate.getTime());
                dateMovamg.setText(dmyDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        timeMovmagPickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar newDate = Calendar.getInstance();
                // The date part comes from the date dialog's picker, not from movmag. That picker
                // shows the dialog's starting date until the user changes it, and seconds and
                // milliseconds come from the current clock.
                DatePicker datePicker = dateMovmagPickerDialog.getDatePicker();
                newDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hourOfDay, minute);
                movmag.setTimestampMovimento(newDate.getTime(), newDate.getTime());
                timeMovamg.setText(hmDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

        // The adapter is built over causali_lista, so spinner positions line up with the array
        // used by setFields and the causale listener.
        ArrayAdapter<String> causali_adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, causali_lista);
        causali_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCausali.setAdapter(causali_adapter);

        dateTermImpPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setDataTermineImpegno(newDate.getTime(), newDate.getTime());
                dateTermImp.setText(dmyDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dateScadenzaPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setScadenza(newDate.getTime(), newDate.getTime());
                dateScadenza.setText(dmyDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dateProduzionePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                if (movmag.getDateTsProduzione() != null) newDate.setTime(movmag.getDateTsProduzione());
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setTsProduzione(newDate.getTime(), newDate.getTime());
                dateProduzione.setText(dmyDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        timeProduzionePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar newDate = Calendar.getInstance();
                // Like the movement time, the production time takes its date from the production
                // date dialog's picker and its hour and minute from this dialog.
                DatePicker datePicker = dateProduzionePickerDialog.getDatePicker();
                newDate.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hourOfDay, minute);
                movmag.setTsProduzione(newDate.getTime(), newDate.getTime());
                timeProduzione.setText(hmDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);

        dateDtDDTPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setDtDDT(newDate.getTime(), newDate.getTime());
                dateDtDDT.setText(dmyDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dateDtDDTRegPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setDtDDTReg(newDate.getTime(), newDate.getTime());
                dateDtDDTReg.setText(dmyDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        ArrayAdapter<String> tpdoc_adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, tpdoc_lista);
        tpdoc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTpDoc.setAdapter(tpdoc_adapter);


        dateDtDocPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setDtDoc(newDate.getTime(), newDate.getTime());
                dateDtDoc.setText(dmyDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        dateDtDocRegPickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                movmag.setDtDocReg(newDate.getTime(), newDate.getTime());
                dateDtDocReg.setText(dmyDate.format(newDate.getTime()));
            }

        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        // setFields and the reason spinner listener use getKeySelected(position) to compare
        // against the stored reason code and against the "" placeholder.
        adapterMotivoInibizione = new SpinnerWithCodeAdapter(motiviInibizione);

        spinnerMotivoInibizione.setAdapter(adapterMotivoInibizione);

        // The selected text is split on commas; each piece not already in the note is put in front
        // as "item, note", and an empty note takes the whole text. Example: note "x" and selection
        // "A,B" give "A, x" and then "B, A, x". setFields then shows the new note.
        multiSpinnerAltriMotivi.setItems(Arrays.asList(motivi_inibizione_lista_d), getString(R.string.for_all), new MultiSpinner.MultiSpinnerListener() {
            @Override
            public void onItemsSelected(boolean[] selected) {
                String[] split = multiSpinnerAltriMotivi.getSelectedItem().toString().split(",");
                for (String item : split) {
                    if (!SM.isEmpty(movmag.getNota()) && !movmag.getNota().contains(item)) {
                        Log.d("********************", "item non esistente INSERISCO");
                        movmag.setNota(item + ", " + movmag.getNota());
                    }

                    if (SM.isEmpty(movmag.getNota())) {
                        movmag.setNota(multiSpinnerAltriMotivi.getSelectedItem().toString());
                    }
                }

                setFields();
            }
        });

    }

    /**
     * Typed fields write to movmag when they lose focus. Quantity and note also write on every
     * change. Date fields open their dialogs, and the warehouse, article and contact fields open
     * list screens answered in onActivityResult.
     */
    private void addFieldEvents() {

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

        // Maps the chosen description back to its code, remembers it as the last causale for the
        // current type, and stores it in movmag. setFields is run again so visibility and hints
        // follow the new tipologia.
        spinnerCausali.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                Log.d("position", position + "");
                String code_causale = null;
                for (int a = 0; a < causali_movmag.getNumRows(); a++) {
                    if (causali_movmag.getRow(a).getString("descrizione").equals(causali_lista[position])) {
                        code_causale = causali_movmag.getRow(a).getString("code");
                        break;
                    }
                }

                Log.d("code_causale", code_causale + "");

                if (code_causale != null) {
                    if (tipoMovimento.equals("carico")) {
                        sp.edit().putString("last_causale_carico", code_causale).apply();
                    } else {
                        sp.edit().putString("last_causale_scarico", code_causale).apply();
                    }
                    movmag.setCausale(code_causale);

                    Log.d("recalculate", "CCCCCCCCCCC");
                    setFields();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("onNothingSelected", "onNothingSelected");
            }
        });

        textArticolo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentListaArticoli = new Intent(getApplicationContext(), ListaArticoliActivity.class);
                // Filter parameters for the article list, sent under req_article_list.
                // visua_only_sys is added only when the server lacks the article defaults method.
                CXRDataBlock req = new CXRDataBlock();
                CXRDataBlock param = new CXRDataBlock();
                param.set("disable", 0);
                param.set("flag_tipo", 0);
                param.set("fl_visua_ven", 1);
                param.set("fl_visua_cor", 1);
                param.set("fl_visua_acq", 1);
                param.set("fl_fittizio", 0);
                param.set("fl_movmag", 1);


                if (!cxr.isFunctionAvailable("com.britevo.clacgest.articolo.getdefault")) {
                    param.set("visua_only_sys", 1);
                }

                req.set("req_article_list", param);

                intentListaArticoli.putExtra("params", req);
                startActivityForResult(intentListaArticoli, PICK_ARTICLE_REQUEST);
            }
        });

        textContattoReso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentListaContatti = new Intent(getApplicationContext(), ListaContattiActivity.class);
                ContactsData contactsData = new ContactsData();
                contactsData.setRequest(new CXRRequest());
                contactsData.getRequest().set("order_by", "id");
                contactsData.getRequest().set("order_by", "nome");
                contactsData.getRequest().set("estinto", 0);
                // The search kind follows the field's current hint: the client label asks for
                // search_cli, the supplier label for search_for, and any other hint for
                // search_all.
                if (getString(R.string.client).equals(tilContattoReso.getHint())) {
                    contactsData.getRequest().set("search_cli", 1);
                } else if (getString(R.string.supplier).equals(tilContattoReso.getHint())) {
                    contactsData.getRequest().set("search_for", 1);
                } else {
                    contactsData.getRequest().set("search_all", 1);
                }
                contactsData.setActivityCalling("movmag_carico");

                intentListaContatti.putExtra("contact_data", contactsData);
                startActivityForResult(intentListaContatti, PICK_CONTACT_REQUEST);
            }
        });

        textDescrMovmag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setDescrizione(textDescrMovmag.getText().toString());
                    // Leaving the description field also sets the no-update-description flag to
                    // true, even when the text was not changed.
                    movmag.setFlNoAggiornaDescrizione(true);
                }
            }
        });

        textMagazzino.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentListaMagazzini = new Intent(getApplicationContext(), ListaMagazziniActivity.class);
                startActivityForResult(intentListaMagazzini, PICK_WAREHOUSE_REQUEST);
            }
        });

        textQuantMovmag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field refreshes the form so values that depend on quantity, such as
                // the sale total, are redrawn.
                if (!hasFocus) {
                    movmag.setQuantity(textQuantMovmag.getText().toString());
                    setFields();
                }
            }
        });

        // Writing on every change keeps movmag's quantity current even when the user taps save or
        // recalculate without leaving the field.
        textQuantMovmag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                movmag.setQuantity(textQuantMovmag.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                movmag.setQuantity(textQuantMovmag.getText().toString());
            }
        });

        textPrezzoVMovmag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the sale total is recomputed here, not the whole form; e.g. price 3 and
                // quantity 2 show "6.0".
                if (!hasFocus) {
                    movmag.setPrezzoVendita(textPrezzoVMovmag.getText().toString());
                    Double totale_V = movmag.getPrezzoVenditaDouble() * movmag.getQuantitaDouble();
                    textTotaleVMovmag.setText(String.valueOf(totale_V));
                }
            }
        });

        textPrezzoMovmag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The value from this price field is stored as the purchase price, and then
                    // the form is redrawn.
                    movmag.getDati().set("prezzo", textPrezzoMovmag.getText().toString());
                    setFields();
                }
            }
        });

        textQuantResImp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setQuantResiduaImpegno(textQuantResImp.getText().toString());
                }
            }
        });

        dateTermImp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTermImpPickerDialog.show();
            }
        });

        textSN.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setSerialNumber(textSN.getText().toString());
                }
            }
        });

        textCodiceLotto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setCodiceLotto(textCodiceLotto.getText().toString());
                }
            }
        });

        textCodiceSSCC.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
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

        textQuantOrig.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setQuantitaOriginaria(textQuantOrig.getText().toString());
                }
            }
        });

        textContatto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intentListaContatti = new Intent(getApplicationContext(), ListaContattiActivity.class);
                ContactsData contactsData = new ContactsData();
                contactsData.setRequest(new CXRRequest());
                contactsData.getRequest().set("order_by", "id");
                contactsData.getRequest().set("order_by", "nome");
                contactsData.getRequest().set("estinto", 0);
                if (getString(R.string.client).equals(tilContatto.getHint())) {
                    contactsData.getRequest().set("search_cli", 1);
                } else if (getString(R.string.supplier).equals(tilContatto.getHint())) {
                    contactsData.getRequest().set("search_for", 1);
                } else {
                    contactsData.getRequest().set("search_all", 1);
                }
                contactsData.setActivityCalling("movmag_carico");

                intentListaContatti.putExtra("contact_data", contactsData);
                startActivityForResult(intentListaContatti, PICK_CONTACT_REQUEST);
            }
        });

        textNrDDT.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setNrDDT(textNrDDT.getText().toString());
                }
            }
        });

        dateDtDDT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDtDDTPickerDialog.show();
            }
        });

        textNrDDTReg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setNrDDTReg(textNrDDTReg.getText().toString());
                }
            }
        });

        dateDtDDTReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDtDDTRegPickerDialog.show();
            }
        });

        // Position indexes tpdoc_lista, so position 0 stores the empty document type.
        spinnerTpDoc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                Log.d("position", position + "");
                movmag.setTpDoc(tpdoc_lista[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.d("onNothingSelected", "onNothingSelected");
            }
        });

        textNrDoc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setNrDoc(textNrDoc.getText().toString());
                }
            }
        });

        dateDtDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDtDocPickerDialog.show();
            }
        });

        textNrDocReg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    movmag.setNrDocReg(textNrDocReg.getText().toString());
                }
            }
        });

        dateDtDocReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDtDocRegPickerDialog.show();
            }
        });

        buttonAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogChooseFile();
            }
        });

        buttonDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogDeleteImage();
            }
        });

        spinnerMotivoInibizione.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {


                // The "" placeholder only clears the inhibited flag and leaves any previous reason
                // code in movmag; any other key sets both the flag and the code.
                if ("".equals(adapterMotivoInibizione.getKeySelected(position))) {
                    movmag.setInibito(false);
                } else {
                    movmag.setInibito(true);
                    movmag.setMotivoInibizione(adapterMotivoInibizione.getKeySelected(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        textNota.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    movmag.setNota(textNota.getText().toString());
                }
            }
        });

        // Like the quantity field, the note is written on every change, so text set by setFields
        // or the multi-select spinner is also written back through this watcher.
        textNota.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                movmag.setNota(textNota.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                movmag.setNota(textNota.getText().toString());
            }
        });
    }


    /**
     * The attachment check runs for every result, whatever requestCode it has. A pending
     * attachBlob with content becomes the movement's image and clears the thumbnail, so setFields
     * will then fall through to showing attachBlob.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("requestCode", requestCode + "");
        Log.d("resultCode", resultCode + "");
        Log.d("data", data + "");
        Log.d("attachBlob", attachBlob + "");

        if (attachBlob != null && attachBlob.getContent() != null) {
            Log.d("getContent", Arrays.toString(attachBlob.getContent()));
            Log.d("file", "file caricato correttamente");
            byte[] content1 = attachBlob.getContent();
            if (content1 != null) {
                movmag.setImageThumb(null);
                movmag.setImage(attachBlob);
                Bitmap bmp = BitmapFactory.decodeByteArray(content1, 0, content1.length);
                imageViewMovmag.setImageBitmap(bmp);
                imageViewMovmag.setVisibility(View.VISIBLE);
                if (buttonDeleteImage != null) {
                    buttonDeleteImage.setVisibility(View.VISIBLE);
                }
            } else {
                imageViewMovmag.setImageDrawable(AppCompatResources.getDrawable(mActivity, R.drawable.isplus_placeholder_movmag));
            }
        }

        // The picked objects are read only for RESULT_OK; other result codes are just logged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_WAREHOUSE_REQUEST) {
                // The picked warehouse arrives as a tree node. Its code is set explicitly and the
                // warehouse barcode is cleared before the form is redrawn.
                CXRDataTree albero_magazzini = (CXRDataTree) data.getSerializableExtra("magazzino");
                Log.d("magazzino", albero_magazzini + "");
                movmag.setMagazzino(albero_magazzini, this);
                movmag.setCodeInternalMagazzino(albero_magazzini.getString("code_internal"));
                movmag.setBarcodeMagazzino(null);
                setFields();

            } else if (requestCode == PICK_ARTICLE_REQUEST) {
                // The article's unload method is copied so checkError can apply its rules. The
                // description is written after setFields, so it replaces the name that setFields
                // put in the field.
                CXRDataBlock articolo = (CXRDataBlock) data.getSerializableExtra("articolo");
                Log.d("", "articolo da activity: " + articolo);
                movmag.setArticolo(articolo);
                Log.d("**************", "id articolo: " + articolo.getString("id"));
                movmag.setIdArticolo(articolo.getString("id"));
                Log.d("**************", "id articolo dopo ass: " + movmag.getIdArticolo());
                movmag.setCodeMetodoScarico(articolo.getString("metodo_scarico_mag"));
                setFields();
                textArticolo.setText(articolo.getString("descrizione"));
            } else if (requestCode == PICK_CONTACT_REQUEST) {
                CXRDataBlock contatto = (CXRDataBlock) data.getSerializableExtra("contatto");
                Log.d("", "contatto da activity:" + contatto);
                // The contact's obj_contatto block is stored on movmag. The main contact field
                // then shows surname and name, while the return contact field keeps the value
                // setFields gave it.
                CGContatto contattoCG = new CGContatto(contatto.getCXRDataBlock("obj_contatto"));
                movmag.setContatto(contatto.getCXRDataBlock("obj_contatto"));
                movmag.setIdContatto(contattoCG.getId());
                setFields();
                textContatto.setText(contattoCG.getCognome() + " " + contattoCG.getNome());
            }
        } else {
            Log.d("onActivityResult", "errore");
        }
    }

    /**
     * Sends the current movement to the server's recalculate method; the returned movement
     * replaces movmag only on success.
     */
    private void recalculate() {
        Log.d("HERE", "refresh");
        mCallRecalculateTask = new CallRecalculateTask(this, "com.britevo.clacgest.movmag.recalculate");
        mCallRecalculateTask.execute();
    }

    /**
     * Returns true after showing a message for the first rule that fails; the rules depend on the
     * unload method. An article id is copied from the article block first, and an unload method
     * missing on movmag is taken from the article's metodo_scarico_mag.
     */
    private boolean checkError(Context context) {
        if (movmag == null) {
            ImageToast.makeErrorText(context, "Movmag NULL", Toast.LENGTH_LONG).show();
            return true;
        } else {
            Log.d("***************", "articolo? " + movmag.getArticolo());
            if (!SM.isEmpty(movmag.getArticolo().getString("id"))) {
                movmag.setIdArticolo(movmag.getArticolo().getString("id"));
            }
            Log.d("***************", "articolo id: " + movmag.getIdArticolo());
            if (movmag.getArticolo() == null || SM.isEmpty(movmag.getIdArticolo())) {
                ImageToast.makeErrorText(context, R.string.article_not_selected, Toast.LENGTH_LONG).show();
                return true;
            } else {
                if (SM.isEmpty(movmag.getCodeMetodoScarico())) {
                    String metodoScarico = movmag.getArticolo().getString("metodo_scarico_mag");
                    movmag.setCodeMetodoScarico(metodoScarico);
                }

                if (SM.isEmpty(movmag.getCodeMetodoScarico())) {
                    ImageToast.makeErrorText(context, R.string.unload_method_not_found, Toast.LENGTH_LONG).show();
                    return true;
                } else if (SM.isEmpty(movmag.getQuantita())) {
                    ImageToast.makeErrorText(context, R.string.quantity_not_selected, Toast.LENGTH_LONG).show();
                    return true;
                } else if (movmag.getCodeMetodoScarico().equals("FUFO")) {
                    if (SM.isEmpty(movmag.getCodiceLotto())) {
                        ImageToast.makeErrorText(context, R.string.batch_code_not_found, Toast.LENGTH_LONG).show();
                        return true;
                    } else if (SM.isEmpty(movmag.getCodiceSSCC())) {
                        Toast.makeText(context, R.string.sscc_code_not_found, Toast.LENGTH_LONG).show();
                        return true;
                    } else if (tipoMovimento.equals("carico") && movmag.getDateTsProduzione() == null) {
                        ImageToast.makeErrorText(context, R.string.production_date_not_found, Toast.LENGTH_LONG).show();
                        return true;
                    }
                } else if (movmag.getCodeMetodoScarico().equals("BFIFO") || movmag.getCodeMetodoScarico().equals("BLIFO")) {
                    if (SM.isEmpty(movmag.getCodiceLotto())) {
                        ImageToast.makeErrorText(context, R.string.batch_code_not_found, Toast.LENGTH_LONG).show();
                        return true;
                    }


                } else if (movmag.getCodeMetodoScarico().equals("FEFO")) {
                    if (movmag.getDateScadenza() == null) {
                        ImageToast.makeErrorText(context, R.string.deadline_date_not_found, Toast.LENGTH_LONG).show();
                        return true;
                    }


                } else if (movmag.getCodeMetodoScarico().equals("FPFO")) {
                    if (movmag.getDateTsProduzione() == null) {
                        ImageToast.makeErrorText(context, R.string.production_date_not_found, Toast.LENGTH_LONG).show();
                        return true;
                    }

                } else if (movmag.getCodeMetodoScarico().equals("SERN")) {

                    // "SERN" allows a quantity of exactly 1 and needs a serial number, e.g.
                    // quantity "2" is rejected before the serial is checked. Unknown method codes
                    // pass once a quantity is present.
                    if (movmag.getQuantita() != null && movmag.getQuantitaDouble() != 1) {
                        ImageToast.makeErrorText(context, R.string.quantity_can_be_1, Toast.LENGTH_LONG).show();
                        return true;
                    } else if (SM.isEmpty(movmag.getSerialNumber())) {
                        ImageToast.makeErrorText(context, R.string.serial_number_not_found, Toast.LENGTH_LONG).show();
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * The server method is chosen by mode: update for "modifica", insert otherwise. Validation
     * runs before the task starts, so a failed check sends nothing.
     */
    private void insertModify() {
        Log.d("HERE", "refresh");
        String method_name = "com.britevo.clacgest.movmag.insert";
        if (mode.equals("modifica")) {
            method_name = "com.britevo.clacgest.movmag.update";
        }

        if (checkError(this)){
            return;
        }

        mCallInsertMovmagTask = new CallInsertMovmagTask(this, method_name);
        mCallInsertMovmagTask.execute();
    }

    /**
     * For a movement coming from a document, the screen finishes after an edit or when the
     * preference is "scanner", which is also its default. With "movmag" it opens the trace view,
     * and any other value does nothing. Other movements get a success toast and a fresh form.
     */
    private void insertUpdateSuccess() {
        if (from_doc) {
            String afterInsertMovmagTrace = gen_sp.getString("pref_afterInsertMovmagTrace", "scanner");

            if (mode.equals("modifica") || afterInsertMovmagTrace.equals("scanner")) {
                finish();
            } else if (afterInsertMovmagTrace.equals("movmag")) {
                String idMovmagTrace = movmag.getIdMovmagTrace();
                CXRDataBlock params = new CXRDataBlock();

                if (blockInitialParams != null) {
                    // The launch block itself is reused and gets id_movmag_trace added, so the
                    // trace view receives the same parameters plus the trace id.
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing trace view from the back
                    // stack.
                    params = blockInitialParams;
                }

                params.set("id_movmag_trace", idMovmagTrace);

                Intent intent = new Intent(this, MovmagTraceViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("params", params);
                startActivity(intent);
            }
        } else {
            String warningScan = "";
            if (movmag.getCXRDataTable("lista_movimenti_doc") != null) {
                CXRDataTable lista_movimenti_doc = movmag.getCXRDataTable("lista_movimenti_doc");

                if (lista_movimenti_doc.getNumRows() > 0) {
                    String codiceArticolo = movmag.getCodiceArticolo();
                    String codiceSSCC = movmag.getCodiceSSCC();


                    // Both warnings start true. Finding the article's code in a document row
                    // clears the article warning. Within that row, an empty table_movmag, or a row
                    // with the same SSCC, clears the SSCC warning, while a null table leaves it
                    // set.
                    boolean warningArticle = true;
                    boolean warningSSCC = true;

                    for (int a = 0; a < lista_movimenti_doc.getNumRows(); a++) {
                        if (lista_movimenti_doc.getRow(a) != null && !SM.isEmpty(codiceArticolo) && codiceArticolo.equals(lista_movimenti_doc.getRow(a).getString("cod_articolo"))) {
                            CXRDataTable table_movmag = lista_movimenti_doc.getRow(a).getCXRDataTable("table_movmag");
                            if (table_movmag != null) {
                                if (table_movmag.getNumRows() > 0) {
                                    for (int b = 0; b < table_movmag.getNumRows(); b++) {
                                        if (table_movmag.getRow(b) != null && !SM.isEmpty(codiceSSCC) && codiceSSCC.equals(table_movmag.getRow(b).getString("codice_sscc"))) {
                                            warningSSCC = false;
                                        }
                                    }
                                } else {
                                    warningSSCC = false;
                                }
                            }
                            // the article is present in the document
                            warningArticle = false;
                        }
                    }

                    // The article warning takes priority. For example, an article found whose
                    // movements carry only other SSCC codes gives the SSCC warning, and the chosen
                    // text is appended to the success toast.
                    if (warningArticle) {
                        warningScan = getResources().getString(R.string.article_not_found_in_doc);
                    } else if (warningSSCC) {
                        warningScan = getResources().getString(R.string.sscc_code_not_found_in_doc);
                    }
                }
            }

            if (tipoMovimento.equals("carico")) {
                ImageToast.makeSuccessText(this, getResources().getString(R.string.load_insert_ok) + ". \n " + warningScan, Toast.LENGTH_LONG).show();
            } else {
                ImageToast.makeSuccessText(this, getResources().getString(R.string.unload_insert_ok) + ". \n " + warningScan, Toast.LENGTH_LONG).show();
            }
            // Only the trace id, warehouse and causale carry over to the next movement. The
            // pending attachment is dropped, and the date texts are blanked because setFields does
            // not overwrite a date field when the new movement has no date.
            String idMovmagTrace = movmag.getIdMovmagTrace();
            String codeInternalMagazzino = movmag.getCodeInternalMagazzino();
            CXRDataBlock magazzino = movmag.getMagazzino();
            String causale = movmag.getCausale();

            movmag = new CGMovimentoMagazzino();
            movmag.setIdMovmagTrace(idMovmagTrace);
            movmag.setCodeInternalMagazzino(codeInternalMagazzino);
            movmag.setMagazzino(magazzino, this);
            movmag.setCausale(causale);
            attachBlob = null;
            dateTermImp.setText("");
            dateScadenza.setText("");
            dateProduzione.setText("");
            timeProduzione.setText("");
            dateDtDDT.setText("");
            dateDtDDTReg.setText("");
            dateDtDoc.setText("");
            dateDtDocReg.setText("");
            setFields();
        }
    }

    /**
     * Item 0 starts the camera permission flow. Item 1 opens the image library only when external
     * storage is mounted and otherwise returns without doing anything.
     */
    private void openDialogChooseFile() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MovmagCaricoActivity.this);
        builder.setTitle(getResources().getString(R.string.allega));
        builder.setItems(new CharSequence[]
                        {getResources().getString(R.string.takepic), getResources().getString(R.string.opengallery)},
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        whichChoicePickFile = which;
                        if (which == 0) {

                            checkPermissionCamera();


                        } else if (which == 1) {
                            String state = Environment.getExternalStorageState();
                            if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(state)) {
                                return;
                            }
                            checkReadExternalStorage(MyAppCompatActivity.TypeFileOpenLibrary.IMAGE);
                        }


                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Asks for confirmation before removing the image; only the positive button acts.
     */
    public void openDialogDeleteImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MovmagCaricoActivity.this);

        builder.setPositiveButton(R.string.yes_dialogfragment, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Deleting clears the full image and the pending attachment. A thumbnail already
                // on the movement stays in movmag.
                movmag.setImage(null);
                attachBlob = null;
                imageViewMovmag.setImageDrawable(AppCompatResources.getDrawable(mActivity, R.drawable.isplus_placeholder_movmag));
                buttonDeleteImage.setVisibility(View.GONE);
            }
        });

        builder.setNegativeButton(R.string.no_dialogfragment, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing
            }
        });

        builder.setMessage(R.string.label_message_delete_image);
        builder.create().show();
    }

    /**
     * An empty id starts nothing. The request asks for the THUMB image type, which setFields shows
     * through getImageThumb.
     */
    private void loadGetScheda(String idMovmagTrace) {
        if (!SM.isEmpty(idMovmagTrace)) {
            CXRRequest req = new CXRRequest();

            req.set("id", idMovmagTrace);
            req.set("image_type", "THUMB");
            mGetScheda = new GetScheda(this, req);
            mGetScheda.execute();
        }
    }

    /**
     * Loads an existing movement by id. The response is written into the current movmag on the
     * background thread, and on success the form is configured, filled and wired again; a server
     * warning still counts as success and is shown as a toast.
     */
    private class GetScheda extends AsyncTask<Void, Void, Boolean> {

        private CXRRequest mRequest;
        private Activity mActivity;
        private String mErrorMessage, mWarningMessage;

        GetScheda(Activity activity, CXRRequest request) {
            mActivity = activity;
            mRequest = request;
        }

        @Override
        protected Boolean doInBackground(Void... params) {

            ClacXmlRpcAndroid cxr;
            CXRResponse resp;
            try {

                cxr = IsApplication.getInstance().getCXR();

                if (!cxr.isFunctionAvailable("com.britevo.clacgest.movmag.getscheda")){
                    mErrorMessage = mActivity.getString(R.string.method_not_allowed);
                    return false;
                }

                resp = cxr.execute("com.britevo.clacgest.movmag.getscheda", mRequest);

                if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                    mErrorMessage = resp.getResultMessage();
                    return false;
                }

                if (resp.isWarning()) {
                    mWarningMessage = resp.getResultMessage();
                }

                // setDati fills the object created in config rather than replacing movmag, so the
                // reference stays the same.
                movmag.setDati(resp.getCXRDataBlock("obj_movmag"));

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean successs) {
            super.onPostExecute(successs);

            mGetScheda = null;

            if (successs) {

                if (!SM.isEmpty(mWarningMessage)) {
                    ImageToast.makeAllertText(MyApplication.getContext(), mWarningMessage, Toast.LENGTH_LONG).show();
                }

                configFields(mActivity);
                setFields();
                addFieldEvents();

            } else {
                ImageToast.makeErrorText(MyApplication.getContext(), mErrorMessage, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            mGetScheda = null;
        }
    }

    /**
     * Sends the whole movement under obj_movmag to the insert or update method. With a server
     * warning, insertUpdateSuccess waits until the user confirms the dialog; errors and exceptions
     * end in an error toast.
     */
    private class CallInsertMovmagTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;

        private String errorMessage = "", method_name, messageWarning = "";

        CallInsertMovmagTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {

            // The dialog is not cancelable, so the user cannot leave the form while the save is
            // still running.
            if (!mPd.isShowing()) {
                mPd.setTitle(R.string.waiting_title);
                mPd.setMessage(getString(R.string.loading));
                mPd.setCancelable(false);
                mPd.setIndeterminate(true);
                mPd.show();
            }
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            CXRRequest req;
            CXRResponse resp;
            try {

                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }

                Log.d("", method_name);
                Log.d("", cxr.isFunctionAvailable(method_name) + "");

                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    errorMessage = getString(R.string.method_not_allowed);
                    return false;
                }

                req = new CXRRequest();

                req.set("obj_movmag", movmag.getDati().getCXRDataBlock());

                resp = cxr.execute(method_name, req);

                if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                    errorMessage = resp.getResultMessage();
                    return false;
                }

                if (resp.isWarning()) {
                    messageWarning = resp.getResultMessage();
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            mCallInsertMovmagTask = null;
            MyAppCompatActivity.dismissProgressDialog(mPd);

            if (success) {
                if(!SM.isEmpty(messageWarning)){
                    new AlertDialog.Builder(mContext)
                            .setTitle("Attenzione")
                            .setMessage(messageWarning)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    insertUpdateSuccess();
                                }
                            })
                            .create()
                            .show();
                } else {
                    insertUpdateSuccess();
                }
            } else {
                Log.e(method_name, errorMessage);
                ImageToast.makeErrorText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallInsertMovmagTask = null;
        }
    }

    /**
     * Sends the current movement to the recalculate method and builds a new movement from the
     * whole response. That new movement replaces movmag and is redrawn only on success.
     */
    private class CallRecalculateTask extends AsyncTask<Void, Void, Boolean> {
        private Context mContext;

        private String errorMessage = "", method_name, messageWarning;
        private CGMovimentoMagazzino newMovmag;

        CallRecalculateTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {

            if (!mPd.isShowing()) {
                mPd.setTitle(R.string.waiting_title);
                mPd.setMessage(getString(R.string.loading));
                mPd.setCancelable(false);
                mPd.setIndeterminate(true);
                mPd.show();
            }
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            CXRRequest req;
            CXRResponse resp;
            try {

                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }

                Log.d("", method_name);
                Log.d("", cxr.isFunctionAvailable(method_name) + "");

                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", "Metodo " + method_name + " non disponibile");
                    errorMessage = getString(R.string.method_not_allowed);
                    return false;
                }

                // obj_combinato is taken out of the current movement's data before sending, and it
                // stays removed even if the call then fails.
                movmag.getDati().remove("obj_combinato");

                req = new CXRRequest();

                req.set("obj_movmag", movmag.getDati().getCXRDataBlock());

                resp = cxr.execute(method_name, req);

                if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                    errorMessage = resp.getResultMessage();
                    return false;
                }

                if (resp.isWarning()) {
                    messageWarning = resp.getResultMessage();
                }

                newMovmag = new CGMovimentoMagazzino();

                newMovmag.setDataBlock(resp);

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            mCallRecalculateTask = null;

            MyAppCompatActivity.dismissProgressDialog(mPd);

            if (success) {
                // A warning from the server is shown with the recalculated movement.
                if (!SM.isEmpty(messageWarning)) {
                    ImageToast.makeAllertText(mContext, messageWarning, Toast.LENGTH_LONG).show();
                }
                movmag = newMovmag;
                setFields();


            } else {
                Log.e(method_name, errorMessage);
                ImageToast.makeErrorText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallRecalculateTask = null;
            newMovmag = null;
        }
    }

    /**
     * Fetches the defaults with context_fe set to "movmag". On success it stores them in the
     * launch block and runs config; on failure only an error toast is shown and the form is not
     * configured.
     */
    private class CallMovmagDefaultTask extends AsyncTask<Void, Void, Boolean> {

        private String errorMessage = "", method_name, messageWarning;
        private Context mContext;


        CallMovmagDefaultTask(Context context, String method_name) {
            mContext = context;
            this.method_name = method_name;
        }

        @Override
        protected void onPreExecute() {

            if (!mPd.isShowing()) {
                mPd.setTitle(R.string.waiting_title);
                mPd.setMessage(getString(R.string.loading));
                mPd.setCancelable(false);
                mPd.setIndeterminate(true);
                mPd.show();
            }
        }


        @Override
        protected Boolean doInBackground(Void... params) {
            CXRRequest req;
            CXRResponse resp;
            try {

                if (cxr == null) {
                    cxr = IsApplication.getInstance().getCXR();
                }

                Log.d("", method_name);
                Log.d("", cxr.isFunctionAvailable(method_name) + "");

                if (!cxr.isFunctionAvailable(method_name)) {
                    Log.e("METHOD_NOT_ALLOWED", method_name);
                    errorMessage = getString(R.string.method_not_allowed);
                    return false;
                }

                req = new CXRRequest();

                req.set("context_fe", "movmag");

                resp = cxr.execute(method_name, req);

                if (resp.isSessionNotFoundOrExpired() || resp.isError()) {
                    errorMessage = resp.getResultMessage();
                    return false;
                }

                if (resp.isWarning()) {
                    messageWarning = resp.getResultMessage();
                }

                // respDefault is set on the background thread before returning, and onPostExecute
                // then reads it to save it and to run config.
                respDefault = resp;

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {

            mCallMovmagDefaultTask = null;

            MyAppCompatActivity.dismissProgressDialog(mPd);

            if (success) {
                if (!SM.isEmpty(messageWarning)) {
                    ImageToast.makeAllertText(mContext, messageWarning, Toast.LENGTH_LONG).show();
                }

                // A screen started without extras gets a new block here, so the defaults can still
                // be saved for recreation.
                if (blockInitialParams == null) {
                    blockInitialParams = new CXRDataBlock();
                }

                blockInitialParams.set("resp_movmag_default", respDefault);

                config(mContext);

            } else {
                Log.e(method_name, errorMessage);
                ImageToast.makeErrorText(mContext, errorMessage, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            mCallMovmagDefaultTask = null;
        }
    }
}
