/*
 * Entry screen of the reintegrate flow. Before showing the first UDM scan screen, it seeds the
 * shared insert data with a new warehouse movement whose reason is "2", and stores the same code
 * and its display name on the insert data.
 */
package it.isplus.isplus.warehouse.inventory_management.reintegrate_from_production;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGMovimentoMagazzino;
import it.isplus.isplus.warehouse.WarehouseAbstractActivity;

public class InventoryManagementReintegrateActivity extends WarehouseAbstractActivity {

    @Override
    protected String activityTitle() {
        return getString(R.string.reload_from_production);
    }

    @Override
    protected void loadFragment() {
        CGMovimentoMagazzino movMag = new CGMovimentoMagazzino();
        String reason = "2";
        movMag.setCausale(reason);
        mMovMagInsertData.setObjMovMag(movMag);
        mMovMagInsertData.setReasonCode(reason);
        mMovMagInsertData.setReasonName("Adeguamento Giacenze Aumento");
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, ScanUDMForReintegrateFragment.newInstance(mMovMagInsertData, false)).commit();
    }

    @Override
    public void checkPermissionCamera() {
        // Only delegates to the base camera permission check.
        super.checkPermissionCamera();
    }
}
