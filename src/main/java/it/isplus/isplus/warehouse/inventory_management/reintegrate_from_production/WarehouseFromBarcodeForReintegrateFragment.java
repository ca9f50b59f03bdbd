/*
 * Barcode step of the reintegrate flow. A single-item success returns to the scan screen with
 * success true, and an error returns to it with success false. addData stamps the quantity,
 * secondary quantity and ODL entered on the attributes step onto the movement inside the data it
 * receives.
 */
package it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production;

import android.os.Bundle;
import android.util.Log;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.inventory_management.WarehouseFromBarcodeAbstractFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class WarehouseFromBarcodeForReintegrateFragment extends WarehouseFromBarcodeAbstractFragment {

    @Override
    protected void loadSingleSuccessFragment() {
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, ScanUDMForReintegrateFragment.newInstance(mMovMagInsertData, true)).commit();
    }

    @Override
    protected void loadMultiSuccessFragment() {
    }

    @Override
    protected void loadErrorReturnFragment() {
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, ScanUDMForReintegrateFragment.newInstance(mMovMagInsertData, false)).commit();
    }

    @Override
    protected MovMagInsertData addData(MovMagInsertData movMagInsertData) {
        // Aggiunge quantità, quantità secondaria e odl a movMagInsertData: i valori arrivano da mMovMagInsertData
        Log.e("**************", "parametro: " + movMagInsertData.getObjMovMag());
        Log.e("**************", "attuale: " + mMovMagInsertData.getQuantity() + " " + mMovMagInsertData.getOdl());
        // onNextStep sets quantity, ODL and secondary quantity on the insert data it passes to
        // newInstance. Each value is written onto the movement held by the parameter, and the
        // parameter itself is returned.
        movMagInsertData.getObjMovMag().setQuantity(mMovMagInsertData.getQuantity());
        movMagInsertData.getObjMovMag().setCodeODL(mMovMagInsertData.getOdl());
        movMagInsertData.getObjMovMag().setSecondaryQuantity(mMovMagInsertData.getSecondaryQuantity());
        return movMagInsertData;
    }

    /**
     * Stores the data under "data" with no success flag, like the load barcode step.
     */
    public static WarehouseFromBarcodeForReintegrateFragment newInstance(MovMagInsertData movMagInsertData) {
        WarehouseFromBarcodeForReintegrateFragment fragment = new WarehouseFromBarcodeForReintegrateFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", movMagInsertData);
        fragment.setArguments(args);
        return fragment;
    }

}
