/*
 * Detailed internal handling activity: after the base class loads movement defaults, loadFragment
 * shows the UDM scan step with the shared data and false for its "success" argument, and the
 * camera check only calls the parent.
 */
package it.isplus.isplus.warehouse.detailed_internal_handling;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.WarehouseAbstractActivity;

public class DetailedInternalHandlingActivity extends WarehouseAbstractActivity {

    @Override
    protected String activityTitle() {
        return getString(R.string.detail_internal_handling);
    }

    @Override
    protected void loadFragment() {
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment,
                ScanUDMForDetailedHandlingFragment.newInstance(mMovMagInsertData, false)).commit();
    }

    @Override
    public void checkPermissionCamera() {
        super.checkPermissionCamera();
    }
}
