/*
 * Entry screen of the load flow: it sets the load title and places a LoadFromUDMFragment in the
 * fragment container, passing the inherited insert data with success false.
 */
package it.isplus.isplus.warehouse.inventory_management.load_from_barcode;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.WarehouseAbstractActivity;

public class InventoryManagementLoadActivity extends WarehouseAbstractActivity {

    @Override
    protected String activityTitle() {
        return getString(R.string.load_from_udm);
    }

    @Override
    protected void loadFragment() {
        getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, LoadFromUDMFragment.newInstance(mMovMagInsertData, false)).commit();
    }
}
