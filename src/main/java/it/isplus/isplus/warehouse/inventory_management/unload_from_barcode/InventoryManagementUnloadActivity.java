/*
 * Runs the unload flow: the activity takes its title from a string resource and first places the
 * unload form fragment, given the inherited insert data and a false success flag, in the fragment
 * container.
 */
package it.isplus.isplus.warehouse.inventory_management.unload_from_barcode;

import it.isplus.isplus.R;
import it.isplus.isplus.warehouse.WarehouseAbstractActivity;

public class InventoryManagementUnloadActivity extends WarehouseAbstractActivity {

    @Override
    protected String activityTitle() {
        return getString(R.string.unload_from_udm);
    }

    @Override
    protected void loadFragment() {
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_for_fragment, UnloadFromUDMFragment.newInstance(mMovMagInsertData, false)).commit();
    }
}
