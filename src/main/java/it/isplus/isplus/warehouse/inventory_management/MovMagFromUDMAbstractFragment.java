/*
 * Lets the user pick a date, time and reason for a warehouse movement, then passes them on before
 * the barcode scan. The shared MovMagInsertData comes from saved state or from the fragment
 * arguments, and the reason spinner is filled from its "causali_movmag" table. Only rows whose
 * "carico_scarico" equals the subclass's movmagType() are used. When the scan button is pressed,
 * the parsed timestamp and the chosen reason are written into a CGMovimentoMagazzino, which is
 * stored in the shared data along with its reason code, timestamp and reason name, and then
 * loadFragment() is called.
 */
package it.isplus.isplus.warehouse.inventory_management;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.warehouse.SpinnerWithTagAdapter;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * android.app.Fragment and its dialogs are deprecated platform classes, and this annotation
 * silences those warnings.
 */
@SuppressWarnings("deprecation")
public abstract class MovMagFromUDMAbstractFragment extends Fragment {

    /**
     * Protected so subclasses share it; onCreate replaces this fresh instance with the parcelable
     * read from state or arguments.
     */
    protected MovMagInsertData mMovMagInsertData = new MovMagInsertData();
    /**
     * The scan button fills this same instance on every click and hands it to mMovMagInsertData.
     */
    private CGMovimentoMagazzino mMovMag = new CGMovimentoMagazzino();
    /**
     * When true, successToast() runs each time the view is created; it is saved so the flag
     * survives recreation.
     */
    private Boolean mShowSuccess = false;

    public MovMagFromUDMAbstractFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so changes made after creation, such as the
        // multi-insert flag, outlive recreation.
        if (savedInstanceState != null) {
            mMovMagInsertData = savedInstanceState.getParcelable("data");
            mShowSuccess = savedInstanceState.getBoolean("success");
        } else if (getArguments() != null) {
            mMovMagInsertData = getArguments().getParcelable("data");
            mShowSuccess = getArguments().getBoolean("success");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys must match the ones read in onCreate.
        outState.putParcelable("data", mMovMagInsertData);
        outState.putBoolean("success", mShowSuccess);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // By now the view exists, so getView() is non-null and the filtered adapter really reaches
        // the spinner; the guard avoids dereferencing missing defaults.
        if(mMovMagInsertData.getDefaultValue() != null) {
            loadSpinnerCausali();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_warehouse_movmag_from_udm, container, false);
        final View view = v;

        // loadSpinnerCausali dereferences getDefaultValue() without checks, so it only runs when
        // defaults are present.
        if (mMovMagInsertData.getDefaultValue() != null) {
            loadSpinnerCausali();
        }

        if (mShowSuccess) {
            successToast();
        }

        // The fields are prefilled with the current date and time, in the same patterns the scan
        // handler parses back.
        Calendar c = Calendar.getInstance();
        ((EditText) view.findViewById(R.id.txt_mov_mag_date)).setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(c.getTime()));
        ((EditText) view.findViewById(R.id.txt_mov_mag_hour)).setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(c.getTime()));

        onClickBtnData(view, R.id.btn_mov_mag_date, R.id.txt_mov_mag_date);

        onClickBtnHour(view, R.id.btn_mov_mag_hour, R.id.txt_mov_mag_hour);

        // Scan button listener.
        v.findViewById(R.id.scan_udm_from_load_btn).setOnClickListener(view1 -> {
            // If either text fails to parse, the exception is thrown before the setter runs, so
            // mMovMag keeps its previous timestamp and the flow still continues.
            try {
                mMovMag.setTimestampMovimento(
                        new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(((EditText) view.findViewById(R.id.txt_mov_mag_date)).getText().toString()),
                        new SimpleDateFormat("HH:mm:ss", Locale.ITALY).parse(((EditText) view.findViewById(R.id.txt_mov_mag_hour)).getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The reason id is the adapter tag at the selected spinner position, not the visible
            // text.
            mMovMag.setCausale(((SpinnerWithTagAdapter) ((Spinner) view.findViewById(R.id.spinner_mov_mag_causal)).getAdapter()).getIdSelected(((Spinner) view.findViewById(R.id.spinner_mov_mag_causal)).getSelectedItemPosition()));
            // These copies let later steps read the reason and timestamp; ScanUDMAbstractFragment
            // uses them to rebuild the movement in multi-insert mode.
            mMovMagInsertData.setObjMovMag(mMovMag);
            mMovMagInsertData.setReasonCode(mMovMag.getCausale());
            mMovMagInsertData.setTimeStamp(mMovMag.getTimestampTsMovimento());
            Log.w("*********************", "reason id: " + mMovMagInsertData.getReasonCode());
            Log.w("*********************", "timestamp: " + mMovMagInsertData.getTimeStamp());
            // The description is kept so the scan screen can display the chosen reason by name.
            mMovMagInsertData.setReasonName(((SpinnerWithTagAdapter) ((Spinner) view.findViewById(R.id.spinner_mov_mag_causal)).getAdapter()).getDescrizioneSelected(((Spinner) view.findViewById(R.id.spinner_mov_mag_causal)).getSelectedItemPosition()));

            // This runs only after every field above is set, so the next fragment sees complete
            // data.
            loadFragment();
        });

        ((CheckBox) view.findViewById(R.id.ck_load_multi_add)).setChecked(mMovMagInsertData.getMultiInsert());
        view.findViewById(R.id.ck_load_multi_add).setOnClickListener(v1 -> {
            ((CheckBox) view.findViewById(R.id.ck_load_multi_add)).setChecked(((CheckBox) view.findViewById(R.id.ck_load_multi_add)).isChecked());
            // The flag is flipped on each click instead of reading isChecked(), so it stays in
            // step only because the checkbox starts from this same flag.
            mMovMagInsertData.setMultiInsert(!mMovMagInsertData.getMultiInsert());
        });

        return v;
    }


    /**
     * Opens a DatePickerDialog that starts on today and writes the picked date into idEdt as
     * dd-MM-yyyy.
     */
    private void onClickBtnData(View v, int idBtn, int idEdt) {
        v.findViewById(idBtn).setOnClickListener(v1 -> new DatePickerDialog(getActivity(), (view, year, monthOfYear, dayOfMonth) -> {
            Calendar c = Calendar.getInstance();
            // monthOfYear is zero-based like Calendar's month, so it passes straight through:
            // picking 5 March gives 2 and formats as 05-03-yyyy.
            c.set(year, monthOfYear, dayOfMonth);

            // The dialog can outlive the fragment's view, so the write is skipped when there is no
            // view.
            if (getView() != null) {
                ((EditText) getView().findViewById(idEdt)).setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(c.getTime()));
            }
        }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show());
    }

    private void onClickBtnHour(View v, int idBtn, int idEdt) {
        v.findViewById(idBtn).setOnClickListener(v12 -> new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
            Calendar c = Calendar.getInstance();
            // Only hour and minute matter here; the seconds are not reset, so picking 14:30 shows
            // 14:30 followed by the seconds of the current time.
            c.set(0, 0, 0, hourOfDay, minute);

            if (getView() != null) {
                ((EditText) getView().findViewById(idEdt)).setText(new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(c.getTime()));
            }
        }, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE), true).show());
    }

    /**
     * Builds a new table that holds only the matching reason rows, in their original order.
     */
    private void loadSpinnerCausali() {

        CXRDataTable table = new CXRDataTable();

        Log.w("*****************+", "movmagType: " + movmagType());
        for (int i = 0; i < mMovMagInsertData.getDefaultValue().getTable("causali_movmag").getNumRows(); i++) {
            if (mMovMagInsertData.getDefaultValue().getTable("causali_movmag").getRow(i).getString("carico_scarico").equals(movmagType())) {
                table.addRow(mMovMagInsertData.getDefaultValue().getTable("causali_movmag").getRow(i));
            }
        }

        // The adapter can only be attached once the fragment's view exists; otherwise the filtered
        // table is discarded.
        if (getView() != null) {
           ((Spinner) getView().findViewById(R.id.spinner_mov_mag_causal)).setAdapter(new SpinnerWithTagAdapter(table));
        }
    }

    /**
     * Called after the scan button has stored the timestamp, reason and movement in
     * mMovMagInsertData.
     */
    protected abstract void loadFragment();

    /**
     * Invoked from onCreateView when the "success" flag is set.
     */
    protected abstract void successToast();

    /**
     * Compared with each row's "carico_scarico" value to choose which reasons appear.
     */
    protected abstract String movmagType();

}
