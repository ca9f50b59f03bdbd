/*
 * Load variant of the UDM movement screen: it fixes the movement type to "C", shows the load
 * success toast, and moves on to the UDM scan screen. The shared MovMagInsertData travels between
 * the screens in fragment arguments.
 */
package it.isplus.isplus.warehouse.inventory_management.load_from_barcode;

import android.os.Bundle;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.warehouse.inventory_management.MovMagFromUDMAbstractFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class LoadFromUDMFragment extends MovMagFromUDMAbstractFragment {

    public LoadFromUDMFragment() {
    }

    @Override
    protected void successToast() {
        ImageToast.makeSuccessText(getActivity(), getString(R.string.load_ok), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void loadFragment() {
        // Added to the back stack, so Back from the scan screen returns to this screen.
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, ScanUDMForLoadFragment.newInstance(mMovMagInsertData, false)).addToBackStack(null).commit();
    }

    @Override
    protected String movmagType() {
        return "C";
    }

    /**
     * The success flag is stored next to the data; the barcode step passes true after a
     * single-item success.
     */
    public static LoadFromUDMFragment newInstance(MovMagInsertData movMagInsertData, Boolean success) {

        LoadFromUDMFragment fragment = new LoadFromUDMFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", movMagInsertData);
        args.putBoolean("success", success);
        fragment.setArguments(args);
        return fragment;
    }
}
