package it.isplus.isplus.warehouse.detailed_internal_handling;

import android.os.Bundle;
import android.util.Log;

import com.britevo.xmlrpc.utility.SM;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production.ScanUDMForReintegrateFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

/**
 * Warehouse barcode step that continues to the reintegrate UDM scan, passing true after a single
 * match and false after an error.
 */
public class WarehouseFromBarcodeForDetailedInternalHandlingFragment extends WarehouseFromBarcodeInternalHandlingAbstractFragment {

    public static WarehouseFromBarcodeForDetailedInternalHandlingFragment newInstance(MovMagInsertData movMagInsertData) {
        WarehouseFromBarcodeForDetailedInternalHandlingFragment fragment = new WarehouseFromBarcodeForDetailedInternalHandlingFragment();

        Bundle args = new Bundle();
        args.putParcelable("data", movMagInsertData);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void loadSingleSuccessFragment() {
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment,
                ScanUDMForReintegrateFragment.newInstance(mMovMagInsertData,true)).commit();
    }

    @Override
    protected void loadMultiSuccessFragment() {

    }

    @Override
    protected void loadErrorReturnFragment(){
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment,
                ScanUDMForReintegrateFragment.newInstance(mMovMagInsertData,false)).commit();
    }

    @Override
    protected MovMagInsertData addData(MovMagInsertData mMovMagInsertData) {
        Log.e("**************","parametro: "+mMovMagInsertData.getObjMovMag());
        Log.e("**************","attuale: "+this.mMovMagInsertData.getQuantity()+" "+this.mMovMagInsertData.getOdl());
        mMovMagInsertData.getObjMovMag().setQuantity(this.mMovMagInsertData.getQuantity());
        // The movement counts as inhibited whenever a reason code is present.
        mMovMagInsertData.getObjMovMag().setInibito(!SM.isEmpty(this.mMovMagInsertData.getReasonCode()));
        mMovMagInsertData.getObjMovMag().setMotivoInibizione(mMovMagInsertData.getInhibitionReason().getCode());
        mMovMagInsertData.getObjMovMag().setNota(mMovMagInsertData.getNoteInhibition());
        mMovMagInsertData.getObjMovMag().setSecondaryQuantity(this.mMovMagInsertData.getSecondaryQuantity());
        return mMovMagInsertData;
    }
}
