/*
 * Hosts the warehouse home screen in the drawer-based activity: a drawer toggle sits on the
 * toolbar and the card grid fragment is the content.
 */
package it.isplus.isplus.warehouse.home;

import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.ActionBarDrawerToggle;

import it.isplus.isplus.R;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;

public class WarehouseHomeActivity extends IsplusDrawerLayoutAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toggle links the drawer to the toolbar; syncState sets the indicator to the drawer's
        // current open or closed state.
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.warehouse_collapse_toolbar_home);
        // The null check skips the call when the included layout has no collapsing toolbar.
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitleEnabled(false);
        }

        // The fragment replaces whatever is in the home container.
        getFragmentManager()
                .beginTransaction().replace(R.id.layout_warehouse_home, new WarehouseHomeFragment())
                .commit();
    }

    @Override
    protected int getIdToolbar() {
        return R.id.warehouse_home_toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_warehouse_home;
    }
}
