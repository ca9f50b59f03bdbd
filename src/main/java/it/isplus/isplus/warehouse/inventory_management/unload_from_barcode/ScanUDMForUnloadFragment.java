/*
 * Scan screen of the unload flow. It reuses the shared scan fragment and swaps in its own intro
 * text and success toast. When it continues, it replaces itself with the barcode warehouse step
 * and passes the same insert data along.
 */
package it.isplus.isplus.warehouse.inventory_management.unload_from_barcode;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.warehouse.inventory_management.ScanUDMAbstractFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class ScanUDMForUnloadFragment extends ScanUDMAbstractFragment {

    /**
     * Stores the data and the flag as arguments under the keys "data" and "success". In these
     * flows the flag is true only after a multi-item success from the barcode step.
     */
    public static ScanUDMForUnloadFragment newInstance(MovMagInsertData inserData, Boolean success) {
        ScanUDMForUnloadFragment fragment = new ScanUDMForUnloadFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", inserData);
        args.putBoolean("success", success);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialSetup(View rootView) {
        super.initialSetup(rootView);
        setTextIntro(getString(R.string.text_intro_scan_udm_unload));
    }

    @Override
    protected void loadFragment() {
        // Unlike the form's transition to this screen, this replace is not added to the back
        // stack.
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_for_fragment, WarehouseFromBarcodeForUnloadFragment.newInstance(mMovMagInsertData))
                .commit();
    }

    @Override
    protected void successToast() {
        ImageToast.makeSuccessText(getActivity(), getString(R.string.unload_ok), Toast.LENGTH_LONG).show();
    }
}
