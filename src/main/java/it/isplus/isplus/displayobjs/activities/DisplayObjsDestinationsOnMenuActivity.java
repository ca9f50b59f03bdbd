/*
 * Shows the extra destinations as options-menu items. Each row after the first in
 * initialDestinations adds an OtherDestination. onCreateOptionsMenu turns every list entry into a
 * menu item from its id, title and icon. onOptionsItemSelected matches the chosen item's id back
 * to those entries and fires their selection listeners. Entries added after the menu is built
 * appear only when the menu is created again.
 */
package it.isplus.isplus.displayobjs.activities;

import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import it.isplus.isplus.data.CGSectionDataActionDestination;
import it.isplus.isplus.displayobjs.model.OtherDestination;

public abstract class DisplayObjsDestinationsOnMenuActivity extends DisplayObjsDestinationsActivity {

    private final String TAG = "DSOOnMenu";


    @Override
    protected void manageInitialDestinations() {

        if (initialDestinations == null)
            return;

        // Row 0 is skipped. With three rows, rows 1 and 2 each become one destination; with one
        // row or none, nothing is added.
        if (initialDestinations.getNumRows() > 1) {
            for (int i = 1; i < initialDestinations.getNumRows(); i++) {
                CGSectionDataActionDestination action = new CGSectionDataActionDestination();
                action.setDataBlock(initialDestinations.getRow(i));

                createOtherDestination(action);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);

        if (otherDestinations == null)
            return true;

        for (final OtherDestination destination : otherDestinations) {

            MenuItem menuItem = menu.add(Menu.NONE,
                    destination.getId(), Menu.NONE, destination.getTitle())
                    .setIcon(destination.getIcon());
            // The item shows in the action bar when there is room, and in the overflow otherwise.
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

            // A custom action view takes the item's clicks, so its click listener sends them
            // through onOptionsItemSelected to keep destination listeners firing.
            if (destination.getActionView() != null) {
                menuItem.setActionView(destination.getActionView().intValue());
                final DisplayObjsDestinationsOnMenuActivity self = this;
                menuItem.getActionView().setOnClickListener(v -> self.onOptionsItemSelected(menuItem));
            }

            if (destination.getActionViewListener() != null) {
                destination.getActionViewListener().attachActionViewListener(menuItem);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int id = item.getItemId();

        // Every destination with a matching id fires, not just the first. The method returns false
        // whatever the super call returned.
        if (otherDestinations != null)
            for (final OtherDestination dest : otherDestinations) {
                if (id == dest.getId()) {
                    if (dest.getDestinationSelectedListener() != null)
                        dest.getDestinationSelectedListener().onDestinationSelected();
                }
            }
        return false;
    }

    protected void createOtherDestination(@NonNull CGSectionDataActionDestination action) {
        OtherDestination otherDestination = new OtherDestination();

        otherDestinations.add(otherDestination);
    }
}
