/*
 * Reintegrate variant of the UDM scan screen: it shows the stock intro text, and loadFragment
 * opens the attribute-entry step for the shared insert data. The activity, the barcode step, and
 * the recalculation and anomaly paths all come back here. Success is true only after a single-item
 * barcode success.
 */
package it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.warehouse.inventory_management.ScanUDMAbstractFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class ScanUDMForReintegrateFragment extends ScanUDMAbstractFragment {

    public ScanUDMForReintegrateFragment() {
    }

    @Override
    protected void initialSetup(View rootView) {
        super.initialSetup(rootView);

        setTextIntro(getString(R.string.text_intro_scan_udm_stock));
    }

    @Override
    protected void loadFragment() {
        // Added to the back stack under the name "stocks", so Back from the attributes step
        // returns to this screen.
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, AddAttributesForReintegrateFragment.newInstance(mMovMagInsertData)).addToBackStack("stocks").commit();
    }
    @Override
    protected void successToast() {
        ImageToast.makeSuccessText(getActivity(), getString(R.string.load_ok), Toast.LENGTH_LONG).show();
    }



    public static ScanUDMForReintegrateFragment newInstance(MovMagInsertData srcMovMagInsertData, Boolean success) {

        ScanUDMForReintegrateFragment fragment = new ScanUDMForReintegrateFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", srcMovMagInsertData);
        args.putBoolean("success", success);
        fragment.setArguments(args);
        return fragment;
    }
}
