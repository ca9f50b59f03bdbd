/*
 * Locks the drawer shut, turns the toolbar button into an arrow that goes back, and places
 * DateTimeSlotFragment in R.id.layout_ecommerce.
 */
package it.isplus.isplus.ecommerce.datetime_slot;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;

/**
 * Hosts the choice of the delivery slots of the cart, one per slot type.
 */
public class DateTimeSlotActivity extends IsplusDrawerLayoutAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Drawer locked closed: the toolbar button only goes back.
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // Locking alone would keep the drawer icon. Disabling the indicator and enabling
        // home-as-up shows an arrow instead.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toggle.setDrawerIndicatorEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // With the indicator off, the toggle passes toolbar navigation clicks to this listener.
        toggle.setToolbarNavigationClickListener(v -> onBackPressed());

        // On recreation the fragment manager restores the fragment, so adding it again would
        // create a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.layout_ecommerce, DateTimeSlotFragment.newInstance()).commit();
        }
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_ecommerce;
    }
}
