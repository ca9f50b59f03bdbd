/*
 * Barcode step of the load flow, which routes on the outcome. A single-item success goes back to
 * LoadFromUDMFragment with success true. A multi-item success goes back to the scan screen with
 * success true, and an error goes back to it with success false. The insert data passes through
 * unchanged.
 */
package it.isplus.isplus.warehouse.inventory_management.load_from_barcode;

import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.inventory_management.WarehouseFromBarcodeAbstractFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class WarehouseFromBarcodeForLoadFragment extends WarehouseFromBarcodeAbstractFragment {

    @Override
    protected void loadSingleSuccessFragment() {
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, LoadFromUDMFragment.newInstance(mMovMagInsertData, true)).commit();
    }

    @Override
    protected void loadMultiSuccessFragment() {
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, ScanUDMForLoadFragment.newInstance(mMovMagInsertData, true)).commit();
    }

    @Override
    protected void loadErrorReturnFragment() {
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, ScanUDMForLoadFragment.newInstance(mMovMagInsertData, false)).commit();
    }

    @Override
    protected MovMagInsertData addData(MovMagInsertData srcMovMagInsertData) {
        // Load needs no extra fields, so the incoming data is returned as it is.
        return srcMovMagInsertData;
    }

    /**
     * Unlike the other screens, no success flag is stored in the arguments.
     */
    public static WarehouseFromBarcodeForLoadFragment newInstance(MovMagInsertData movMagInsertData) {
        WarehouseFromBarcodeForLoadFragment fragment = new WarehouseFromBarcodeForLoadFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", movMagInsertData);
        fragment.setArguments(args);
        return fragment;
    }
}
