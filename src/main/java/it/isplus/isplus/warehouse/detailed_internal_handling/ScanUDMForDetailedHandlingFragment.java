/*
 * UDM scan step of detailed handling that keeps the inherited scan flow but sets its own intro
 * text and success toast. When loadFragment runs, it shows the attribute form and the inhibition
 * panel side by side.
 */
package it.isplus.isplus.warehouse.detailed_internal_handling;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import it.isplus.isplus.R;
import it.isplus.isplus.utility.ImageToast;
import it.isplus.isplus.warehouse.inhibition_manager.InhibitionFragment;
import it.isplus.isplus.warehouse.inventory_management.ScanUDMAbstractFragment;
import it.isplus.isplus.warehouse.model.data.MovMagInsertData;

public class ScanUDMForDetailedHandlingFragment extends ScanUDMAbstractFragment {

    /**
     * firstAttempt is stored under the "success" argument key.
     */
    public static ScanUDMForDetailedHandlingFragment newInstance(MovMagInsertData movMagInsertData,Boolean firstAttempt) {
        ScanUDMForDetailedHandlingFragment fragment = new ScanUDMForDetailedHandlingFragment();

        Bundle args = new Bundle();
        args.putParcelable("data", movMagInsertData);
        args.putBoolean("success",firstAttempt);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initialSetup(View view) {
        super.initialSetup(view);
        setTextIntro(getString(R.string.text_intro_scan_udm_stock));
    }

    @Override
    protected void loadFragment() {
        // Both fragments get the same data. The attribute form receives the inhibition fragment
        // before either is committed, because its recalculation reply builds a view model that
        // writes into that fragment.
        InhibitionFragment inhibitionFragment = InhibitionFragment.newInstance(mMovMagInsertData);
        AddAttributesForDetailedInternalHandlingFragment attributesFragment = AddAttributesForDetailedInternalHandlingFragment.newInstance(mMovMagInsertData);
        attributesFragment.setInhibitionFragment(inhibitionFragment);
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, attributesFragment).commit();
        // The two panels live in different containers and are committed in separate transactions.
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment_2, inhibitionFragment).commit();
    }

    @Override
    protected void successToast(){
        ImageToast.makeSuccessText(getActivity(), getString(R.string.load_ok), Toast.LENGTH_LONG).show();
    }
}
