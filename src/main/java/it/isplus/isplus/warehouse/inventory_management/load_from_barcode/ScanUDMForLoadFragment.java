/*
 * Load variant of the UDM scan screen: it keeps the base setup, swaps in the load intro text, and
 * hands the shared insert data to the barcode step. The barcode step recreates this screen with
 * success true after a multi-item success and with false after an error.
 */
package it.isplus.isplus.warehouse.inventory_management.load_from_barcode;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.warehouse.inventory_management.ScanUDMAbstractFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class ScanUDMForLoadFragment extends ScanUDMAbstractFragment {
    public ScanUDMForLoadFragment() {
    }

    @Override
    protected void initialSetup(View rootView) {
        super.initialSetup(rootView);

        setTextIntro(getString(R.string.text_intro_scan_udm_load));
    }

    @Override
    protected void loadFragment() {
        // Unlike the step before it, this replace is not added to the back stack.
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, WarehouseFromBarcodeForLoadFragment.newInstance(mMovMagInsertData)).commit();
    }

    @Override
    protected void successToast() {
        ImageToast.makeSuccessText(getActivity(), getString(R.string.load_ok), Toast.LENGTH_LONG).show();
    }

    /**
     * The arguments use the same "data" and "success" keys as LoadFromUDMFragment.
     */
    public static ScanUDMForLoadFragment newInstance(MovMagInsertData srcMovMagInsertData, Boolean success) {

        ScanUDMForLoadFragment fragment = new ScanUDMForLoadFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", srcMovMagInsertData);
        args.putBoolean("success", success);
        fragment.setArguments(args);
        return fragment;
    }
}
