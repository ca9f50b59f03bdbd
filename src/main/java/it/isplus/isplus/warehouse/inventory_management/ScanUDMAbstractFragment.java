/*
 * Sets up the barcode-scan step that follows reason selection and hands the scanned movement on.
 * It shows the chosen reason name if a reason code exists. In multi-insert mode it starts a fresh
 * movement carrying the stored reason and timestamp. After a scan it attaches the barcodes and the
 * default internal warehouse code, then calls loadFragment().
 */
package it.isplus.isplus.warehouse.inventory_management;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.warehouse.BarcodeScanAbstractFragment;

public abstract class ScanUDMAbstractFragment extends BarcodeScanAbstractFragment {

    private Boolean mShowSuccess = false;

    public ScanUDMAbstractFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the arguments are read, so they must be present; the success flag is not taken from
        // saved state.
        mShowSuccess = getArguments().getBoolean("success");
    }

    @Override
    protected void initialSetup(View view) {
        if (mShowSuccess) {
            successToast();
        }

        mPreferenceForSpinnerType = "barcode_type";
        mPreferenceForSpinnerContact = "barcode_contact";

        Log.w("*********************", "reason: " + mMovMagInsertData.getReasonCode());

        // The reason label is shown only when a non-empty reason code was carried over from the
        // previous step.
        if (!SM.isEmpty(mMovMagInsertData.getReasonCode())) {
            view.findViewById(R.id.til_reason_selected).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txt_reason_selected)).setText(mMovMagInsertData.getReasonName());
        } else {
            view.findViewById(R.id.til_reason_selected).setVisibility(View.GONE);
        }
        // A new movement object is used here so barcodes from an earlier scan do not carry over;
        // the reason and timestamp are copied from the values saved by the selection step.
        if (mMovMagInsertData.getMultiInsert()) {
            mMovMagInsertData.setObjMovMag(new CGMovimentoMagazzino());
            mMovMagInsertData.getObjMovMag().setCausale(mMovMagInsertData.getReasonCode());
            mMovMagInsertData.getObjMovMag().setTimestampMovimento(mMovMagInsertData.getTimeStamp());
        }
    }

    @Override
    protected void onPostScan() {
        // The movement must already exist, either from the selection step or from the multi-insert
        // reset above.
        mMovMagInsertData.getObjMovMag().setArrBarcode(createArrayBarcode());
        mMovMagInsertData.getObjMovMag().setCodeInternalMagazzino(mMovMagInsertData.getDefaultValue().getString("code_internal_magazzino_default"));

        loadFragment();
    }

    protected abstract void loadFragment();

    protected abstract void successToast();

}
