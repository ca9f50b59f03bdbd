/*
 * Barcode warehouse step of the unload flow: the shared base fragment settles the outcome and
 * calls one of three hooks, and each hook replaces this screen with the next one, carrying the
 * same insert data. A single success goes back to the unload form flagged true, a multiple success
 * goes to the scan screen flagged true, and an error goes to the scan screen flagged false.
 */
package it.isplus.isplus.warehouse.inventory_management.unload_from_barcode;

import android.os.Bundle;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.inventory_management.WarehouseFromBarcodeAbstractFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class WarehouseFromBarcodeForUnloadFragment extends WarehouseFromBarcodeAbstractFragment {

    public static WarehouseFromBarcodeForUnloadFragment newInstance(MovMagInsertData inserData) {
        WarehouseFromBarcodeForUnloadFragment fragment = new WarehouseFromBarcodeForUnloadFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", inserData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadSingleSuccessFragment() {
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_for_fragment, UnloadFromUDMFragment.newInstance(mMovMagInsertData, true))
                .commit();
    }

    @Override
    protected void loadMultiSuccessFragment() {
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_for_fragment, ScanUDMForUnloadFragment.newInstance(mMovMagInsertData, true))
                .commit();
    }

    @Override
    protected void loadErrorReturnFragment() {
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_for_fragment, ScanUDMForUnloadFragment.newInstance(mMovMagInsertData, false))
                .commit();
    }

    @Override
    protected MovMagInsertData addData(MovMagInsertData movMagInsertData) {
        // Returns the data unchanged, since this flow adds nothing to it at this step.
        return movMagInsertData;
    }
}
