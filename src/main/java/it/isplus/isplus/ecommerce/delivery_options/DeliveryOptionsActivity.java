/*
 * Locks the drawer shut, turns the toolbar button into an arrow that goes back, and places
 * DeliveryOptionsFragment in R.id.layout_ecommerce.
 */
package it.isplus.isplus.ecommerce.delivery_options;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;

/**
 * Hosts the choice between pick-up and delivery for each line of the cart.
 */
public class DeliveryOptionsActivity extends IsplusDrawerLayoutAppCompatActivity {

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

        // Only the first creation adds the fragment; on recreation the fragment manager restores
        // it, so no second copy appears.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.layout_ecommerce, DeliveryOptionsFragment.newInstance()).commit();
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
