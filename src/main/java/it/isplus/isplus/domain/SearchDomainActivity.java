/*
 * Hosts the domain screens inside the drawer layout provided by the base activity. It reads a
 * DataManager from the "data_manager" intent extra and shows the search form first when its type
 * is "search", otherwise the domain list under the list title. Back, from the key or from
 * onBackPressed, pops a fragment back-stack entry when one exists and leaves the activity only
 * when none remain.
 */
package it.isplus.isplus.domain;

import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.KeyEvent;

import it.isplus.isplus.R;
import it.isplus.isplus.domain.model.data.DataManager;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;

public class SearchDomainActivity extends IsplusDrawerLayoutAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Creo il toggle per la crescita/decrescita del drawer
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // toggle, drawer and toolbar are inherited fields used after super.onCreate; syncState
        // matches the toolbar icon to the drawer's current open or closed state.
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // The intent must carry extras; getExtras returns null otherwise and this line throws.
        DataManager dataManager = getIntent().getExtras().getParcelable("data_manager");

        // The search form is the root fragment and stays off the back stack, so Back from it
        // leaves the activity.
        if("search".equals(dataManager.getType()))
            getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, SearchDomainFormFragment.newInstance(dataManager)).commit();
        else {
            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(R.string.list_title);
            // Like the search form, the list is added without a back-stack entry, so Back from it
            // leaves the activity.
            getFragmentManager().beginTransaction().replace(R.id.layout_for_fragment, DomainListFragment.newInstance(dataManager)).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held Back key act once rather than popping several entries.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        // The platform FragmentManager is checked because all fragment transactions here and in
        // the adapter use it.
        if (fragmentManager.getBackStackEntryCount() >= 1)
            fragmentManager.popBackStack();
        else
            super.onBackPressed();
    }

    @Override
    protected int getIdToolbar() {
        return R.id.toolbar;
    }

    @Override
    protected int getLayoutToInclude() {
        return R.layout.activity_search_domain;
    }

}
