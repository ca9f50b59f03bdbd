/*
 * Unload form of the flow, built on the shared movement-from-unit fragment. It supplies the
 * movement type code and its success toast, and moves on to the scan screen with the same insert
 * data.
 */
package it.isplus.isplus.warehouse.inventory_management.unload_from_barcode;

import android.os.Bundle;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.warehouse.inventory_management.MovMagFromUDMAbstractFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class UnloadFromUDMFragment extends MovMagFromUDMAbstractFragment {

    public static UnloadFromUDMFragment newInstance(MovMagInsertData inserData, Boolean success) {
        UnloadFromUDMFragment fragment = new UnloadFromUDMFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", inserData);
        args.putBoolean("success", success);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void successToast() {
        ImageToast.makeSuccessText(getActivity(), getString(R.string.unload_ok), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void loadFragment() {
        // Added to the back stack, so pressing Back on the scan screen reverses this transaction
        // and brings this form back.
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_for_fragment, ScanUDMForUnloadFragment.newInstance(mMovMagInsertData, false))
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected String movmagType() {
        // Movement type code given to the base class through this hook; it is the same constant
        // for every instance.
        return "S";
    }
}
