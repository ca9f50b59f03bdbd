/*
 * Base screen that reads barcodes arriving as key input ending in Enter, keeps the distinct codes
 * and hands off to a subclass once enough are read. onCreateView binds the views and calls the
 * subclass hook initialSetup. It then fills the type and contact spinners from tables in the
 * MovMagInsertData passed in the arguments, and attaches the listeners. Each Enter goes through
 * the keyCodeReady toggle to the action that records the code, shows it as a tappable row and
 * decides whether to call onPostScan. The chosen type and contact live in the "movmag" preferences
 * under the keys in mPreferenceForSpinnerType and mPreferenceForSpinnerContact, which the spinners
 * write and the scan check and createArrayBarcode read.
 */
package it.isplus.isplus.warehouse;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;
import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.adapters.SpinnerWithCodeAdapter;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Subclasses implement initialSetup and onPostScan. The preference key fields are not assigned in
 * this class, and initialSetup runs before loadSpinners, so keys set there are in place before the
 * spinners read them.
 */
public abstract class BarcodeScanAbstractFragment extends Fragment {

    /**
     * Built in onCreateView as a non-cancelable, indeterminate loading dialog; this class never
     * shows it.
     */
    protected ProgressDialog mPd;

    /**
     * sp holds the chosen type and contact; gen_sp is the default preferences, read here only for
     * pref_numberOfBarcodes.
     */
    protected SharedPreferences sp;
    protected SharedPreferences gen_sp;
    protected String mPreferenceForSpinnerType;
    protected String mPreferenceForSpinnerContact;

    protected MovMagInsertData mMovMagInsertData = new MovMagInsertData();

    private Spinner mSpinnerBarcodeType;
    private Spinner mSpinnerBarcodeContact;
    private TextView mTextViewIntro;
    private EditText mEtInputBarcode;
    private LinearLayout mTextViewList;

    /**
     * Flips on every Enter key event: false means the next Enter only arms, true means it records
     * the code.
     */
    private boolean keyCodeReady = false;

    /**
     * Keyed by the current keyCodeReady value; setupOnKeyCodeEnter fills both keys before the key
     * listener is attached, so lookups never miss.
     */
    private HashMap<Boolean, ReadyAction> onKeyCodeEnter = new HashMap<>();
    /**
     * Links each recorded code to its row in mTextViewList so both can be removed together; codes
     * are unique, so each key has one view.
     */
    private HashMap<String, View> mTextViews = new HashMap<>();
    /**
     * Distinct, trimmed codes in scan order; its size drives the gs1-128 count check and the rows
     * of createArrayBarcode.
     */
    private ArrayList<String> scannedCode = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a "data" parcelable, since
        // loadSpinners reads its default-value tables.
        mMovMagInsertData = getArguments().getParcelable("data");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mPd = new ProgressDialog(getActivity());
        mPd.setTitle(R.string.waiting_title);
        mPd.setMessage(getActivity().getString(R.string.loading));
        mPd.setCancelable(false);
        mPd.setIndeterminate(true);

        sp = getActivity().getSharedPreferences("movmag", Context.MODE_PRIVATE);
        gen_sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_warehouse_scan_barcodes, container,
                false);

        mTextViewIntro = (TextView) rootView.findViewById(R.id.txt_intro_barcode_scanner);
        mSpinnerBarcodeType = (Spinner) rootView.findViewById(R.id.spinner_barcode_type);
        mSpinnerBarcodeContact = (Spinner) rootView.findViewById(R.id.spinner_barcode_contact);
        mEtInputBarcode = (EditText) rootView.findViewById(R.id.et_input_barcode);
        mTextViewList = (LinearLayout) rootView.findViewById(R.id.ll_barcodes_scanned);

        initialSetup(rootView);
        setupOnKeyCodeEnter();

        loadSpinners();
        spinnersListener();
        editTextListener();

        // Focus goes to the input and the soft keyboard is hidden, because codes arrive as key
        // events rather than typed text.
        mEtInputBarcode.requestFocus();

        //disable keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        return rootView;
    }

    private void setupOnKeyCodeEnter() {

        final BarcodeScanAbstractFragment fade = this;

        // First Enter event: only arms the toggle, without reading the text.
        onKeyCodeEnter.put(false, new ReadyAction() {
            @Override
            public void whatDoing() {
                fade.keyCodeReady = !fade.keyCodeReady;
            }
        });

        // The key listener receives both the down and the up event of Enter and does not check the
        // action, so with the toggle each key press reaches this branch once, on its second event.
        onKeyCodeEnter.put(true, new ReadyAction() {
            @Override
            public void whatDoing() {
                Log.i("***********************", "lastbarcode: " + fade.mEtInputBarcode.getText().toString());

                fade.keyCodeReady = !fade.keyCodeReady;

                // A code already recorded is skipped, but the checks below still run, so repeating
                // a code of a non-gs1-128 type still calls onPostScan.
                if (!fade.scannedCode.contains(fade.mEtInputBarcode.getText().toString().trim())) {
                    fade.scannedCode.add(fade.mEtInputBarcode.getText().toString().trim());
                    fade.loadTextView(fade.mEtInputBarcode.getText().toString().trim());
                }

                fade.mEtInputBarcode.setText("");

                // With no type chosen, or gs1-128 without a contact, every code read so far is
                // discarded and a selection is asked for.
                if (SM.isEmpty(fade.sp.getString(fade.mPreferenceForSpinnerType, null)) ||
                        (SM.isEmpty(fade.sp.getString(fade.mPreferenceForSpinnerContact, null)) &&
                                "gs1-128".equals(fade.sp.getString(fade.mPreferenceForSpinnerType, null)))) {
                    fade.cleanBarcodes();
                    ImageToast.makeErrorText(fade.getActivity(), R.string.select_barcode_type, Toast.LENGTH_LONG).show();
                } else {
                    // gs1-128 needs the configured number of barcodes before going on
                    if (!"gs1-128".equals(fade.sp.getString(fade.mPreferenceForSpinnerType, null)) ||
                            "gs1-128".equals(fade.sp.getString(fade.mPreferenceForSpinnerType, null)) &&
                            fade.scannedCode.size() == Integer.valueOf(fade.gen_sp.getString("pref_numberOfBarcodes", "3"))) {
                        // Any other type finishes on the first code. For gs1-128 with the default
                        // pref_numberOfBarcodes of "3", the first two scans only add rows, and the
                        // third hides the input and calls onPostScan. A non-numeric setting makes
                        // Integer.valueOf throw.
                        fade.mEtInputBarcode.setVisibility(View.GONE);
                        fade.onPostScan();
                    }
                }
            }
        });
    }

    private void loadSpinners() {

        // The prompt entry goes first, so table row i is spinner position i + 1, and position 0
        // stays selected when no row matches the stored code; a stored code equal to row 2's
        // selects position 3.
        if (mMovMagInsertData.getDefaultValue().getTable("table_barcode") != null) {
            int barcodeTypeSelected = 0;
            LinkedHashMap<String, String> mapCodeType = new LinkedHashMap<>();
            mapCodeType.put("", getString(R.string.barcode_type));
            for (int i = 0; i < mMovMagInsertData.getDefaultValue().getTable("table_barcode").getNumRows(); i++) {
                mapCodeType.put(mMovMagInsertData.getDefaultValue().getTable("table_barcode").getRow(i).getString("code"), mMovMagInsertData.getDefaultValue().getTable("table_barcode").getRow(i).getString("descrizione"));
                if (mMovMagInsertData.getDefaultValue().getTable("table_barcode").getRow(i).getString("code").equals(sp.getString(mPreferenceForSpinnerType, null))) {
                    barcodeTypeSelected = i + 1;
                }
            }
            mSpinnerBarcodeType.setAdapter(new SpinnerWithCodeAdapter(mapCodeType));
            mSpinnerBarcodeType.setSelection(barcodeTypeSelected);
        }

        // Same scheme for contacts, keyed by id_contatto and labelled by denominazione.
        if (mMovMagInsertData.getDefaultValue().getTable("barcode_contact_list_dt") != null) {
            int barcodeContactSelected = 0;
            LinkedHashMap<String, String> mapContact = new LinkedHashMap<>();
            mapContact.put("", getString(R.string.barcode_contact));
            for (int i = 0; i < mMovMagInsertData.getDefaultValue().getTable("barcode_contact_list_dt").getNumRows(); i++) {
                mapContact.put(mMovMagInsertData.getDefaultValue().getTable("barcode_contact_list_dt").getRow(i).getString("id_contatto"), mMovMagInsertData.getDefaultValue().getTable("barcode_contact_list_dt").getRow(i).getString("denominazione"));
                if (mMovMagInsertData.getDefaultValue().getTable("barcode_contact_list_dt").getRow(i).getString("id_contatto").equals(sp.getString(mPreferenceForSpinnerContact, null))) {
                    barcodeContactSelected = i + 1;
                }
            }
            mSpinnerBarcodeContact.setAdapter(new SpinnerWithCodeAdapter(mapContact));
            mSpinnerBarcodeContact.setSelection(barcodeContactSelected);
        }
    }

    /**
     * Each selection is saved to sp at once with apply; subclasses can override this to attach
     * other listeners.
     */
    protected void spinnersListener() {

        mSpinnerBarcodeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i("***********************", "barcode - type: " + ((SpinnerWithCodeAdapter) mSpinnerBarcodeType.getAdapter()).getKeySelected(position));
                sp.edit().putString(mPreferenceForSpinnerType, ((SpinnerWithCodeAdapter) mSpinnerBarcodeType.getAdapter()).getKeySelected(position)).apply();
                // The contact spinner is shown only for gs1-128, the one type whose scan check and
                // createArrayBarcode use a contact.
                if ("gs1-128".equals(((SpinnerWithCodeAdapter) mSpinnerBarcodeType.getAdapter()).getKeySelected(position))) {
                    mSpinnerBarcodeContact.setVisibility(View.VISIBLE);
                } else {
                    mSpinnerBarcodeContact.setVisibility(View.GONE);
                }
                // Focus returns to the input so the next scanner keys land there and not on the
                // spinner.
                mEtInputBarcode.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.d("onNothingSelected", "onNothingSelected");
            }
        });

        mSpinnerBarcodeContact.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.i("***********************", "barcode - contact: " + ((SpinnerWithCodeAdapter) mSpinnerBarcodeContact.getAdapter()).getKeySelected(position));
                sp.edit().putString(mPreferenceForSpinnerContact, ((SpinnerWithCodeAdapter) mSpinnerBarcodeContact.getAdapter()).getKeySelected(position)).apply();
                mEtInputBarcode.requestFocus();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.d("onNothingSelected", "onNothingSelected");
            }
        });
    }

    private void editTextListener() {

        final BarcodeScanAbstractFragment fade = this;

        mEtInputBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) fade.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(fade.mEtInputBarcode.getWindowToken(), 0);
            }
        });

        mEtInputBarcode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    Log.i("***********************", "KEYCODE_ENTER");
                    Log.i("***********************", "keyCodeReady: " + fade.keyCodeReady);
                    // The lookup uses the current toggle state to pick between the arming action
                    // and the recording action.
                    fade.onKeyCodeEnter.get(fade.keyCodeReady).whatDoing();
                }

                // Returning false leaves the key event to the EditText's own handling too.
                return false;
            }
        });
    }

    /**
     * Tapping a row drops that code from scannedCode, its view and the map, and shows the input
     * again. A gs1-128 set that hid the input at the required count falls one below it, so the
     * next scan completes it again.
     */
    private void textViewListener(TextView textView) {

        final BarcodeScanAbstractFragment fade = this;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t = ((TextView) v).getText().toString();
                fade.scannedCode.remove(t);
                Log.w("***********************", "scannedCode after remove: " + fade.scannedCode);
                fade.mTextViewList.removeView(fade.mTextViews.get(t));
                fade.mTextViews.remove(t);

                fade.mEtInputBarcode.setVisibility(View.VISIBLE);
                fade.mEtInputBarcode.requestFocus();
            }
        });

    }

    /**
     * The row height of 80 is in pixels, since layout params take raw sizes.
     */
    private void loadTextView(String codeScanned) {
        TextView textView = new TextView(getActivity());
        textView.setText(codeScanned);
        textView.setTextSize(18);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);

        textView.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 80, 0.0f));

        textViewListener(textView);
        mTextViewList.addView(textView);

        mTextViews.put(codeScanned, textView);
    }

    /**
     * Called from onCreateView after the views are bound and before the spinners are filled.
     */
    protected abstract void initialSetup(View rootView);

    /**
     * Called once the needed codes are in, with the input already hidden.
     */
    protected abstract void onPostScan();

    /**
     * One row per code with tipo_code and valore, plus id_contatto only for gs1-128 with a contact
     * chosen. The type check sits inside the loop, so with no codes an empty table comes back even
     * if no type is stored, while any code with no type gives null.
     */
    protected CXRDataTable createArrayBarcode() {

        CXRDataTable argBarcodeValues = new CXRDataTable();

        for (int i = 0; i < scannedCode.size(); i++) {
            CXRDataBlock row = new CXRDataBlock();
            if (SM.isEmpty(sp.getString(mPreferenceForSpinnerType, null))) {
                return null;
            }
            row.set("tipo_code", sp.getString(mPreferenceForSpinnerType, null));
            row.set("valore", scannedCode.get(i));
            if (!SM.isEmpty(sp.getString(mPreferenceForSpinnerContact, null)) && "gs1-128".equals(sp.getString(mPreferenceForSpinnerType, null))) {
                row.set("id_contatto", sp.getString(mPreferenceForSpinnerContact, null));
            }
            argBarcodeValues.addRow(row);
        }

        return argBarcodeValues;
    }

    protected void setTextIntro(String textIntro) {
        mTextViewIntro.setText(textIntro);
    }

    /**
     * Walks from the end, removing each code with its view. The input is made visible inside the
     * loop, so with no codes recorded its visibility and focus are left unchanged.
     */
    protected void cleanBarcodes() {

        for (int i = scannedCode.size() - 1; i >= 0; i--) {
            String s = scannedCode.get(i);
            scannedCode.remove(s);
            mTextViewList.removeView(mTextViews.get(s));
            mTextViews.remove(s);
            mEtInputBarcode.setVisibility(View.VISIBLE);
            mEtInputBarcode.requestFocus();
        }
    }

    /**
     * Action run by the Enter listener, one per keyCodeReady state.
     */
    private interface ReadyAction {

        /**
         * this method is fired in relation of Enter input
         */
        public void whatDoing();
    }
}
