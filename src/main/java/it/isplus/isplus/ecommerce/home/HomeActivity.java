/*
 * Hosts the e-commerce screens inside the drawer layout of its base activity. On creation it wires
 * the drawer toggle and uses the optional "fragment" intent extra to pick the first fragment for
 * the layout_ecommerce container. The options menu adds a search view and, depending on which
 * server functions are available, a cart action with a badge. A submitted search is debounced
 * through queryHandler and then opens the product list with a one-row "contains" filter. Back
 * presses, the up arrow and the back key all go to onBackPressed, which pops the framework
 * fragment back stack before it leaves the activity.
 */
package it.isplus.isplus.ecommerce.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import it.isplus.isplus.R;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.drawer.IsplusDrawerLayoutAppCompatActivity;
import it.isplus.isplus.ecommerce.Utility;
import it.isplus.isplus.ecommerce.cart.CartFragment;
import it.isplus.isplus.ecommerce.documents.DocumentListFragment;
import it.isplus.isplus.ecommerce.product.list.ProductsListFragment;
import it.isplus.isplus.utility.IsApplication;
import it.isplus.isplus.utility.MyApplication;
import it.isplus.isplus.utility.Util;

public class HomeActivity extends IsplusDrawerLayoutAppCompatActivity {

    /**
     * Posts the delayed search on the thread that creates the activity. queryRunnable holds the
     * search still waiting to run, so a newer submit can cancel it.
     */
    Handler queryHandler = new Handler();
    Runnable queryRunnable = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // An empty value matches no case below, so a missing extra or a missing key opens
        // HomeFragment.
        String fragment = "";

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            fragment = extras.getString("fragment", "");
        }

        //Crea l'oggetto che gestisce lo stato del menu
        toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        //Inizializza il listener toggle
        drawer.addDrawerListener(toggle);

        //sincronizza lo stato
        toggle.syncState();

        // Maps the extra to a document list type: "mycarts" 0, "myquotations" 1, "myorders" 2,
        // "myinvoices" 3, "myacqorders" 4. These transactions are not added to the back stack, so
        // pressing back on the first screen reaches super.onBackPressed and leaves the activity.
        switch (fragment) {
            case "myquotations":

                getFragmentManager().beginTransaction().replace(R.id.layout_ecommerce, DocumentListFragment.newInstance(1)).commit();

                break;
            case "myorders":

                getFragmentManager().beginTransaction().replace(R.id.layout_ecommerce, DocumentListFragment.newInstance(2)).commit();

                break;
            case "myinvoices":

                getFragmentManager().beginTransaction().replace(R.id.layout_ecommerce, DocumentListFragment.newInstance(3)).commit();

                break;
            case "myacqorders":

                getFragmentManager().beginTransaction().replace(R.id.layout_ecommerce, DocumentListFragment.newInstance(4)).commit();

                break;
            case "mycarts":

                getFragmentManager().beginTransaction().replace(R.id.layout_ecommerce, DocumentListFragment.newInstance(0)).commit();

                break;
            default:

                getFragmentManager().beginTransaction().replace(R.id.layout_ecommerce, HomeFragment.newInstance()).commit();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ecommerce, menu);


        MenuItem menuItem = menu.findItem(R.id.menu_search_item);

        // Both callbacks return true, so the search item is allowed to expand and to collapse.
        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true; // Return true to collapse action view
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // Return true to expand action view

            }
        });


        // The cast requires the menu item's action view to be the support SearchView; any other
        // view class throws ClassCastException here.
        final SearchView actionView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search_item));

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        actionView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d("onQueryTextSubmit", "query = " + query);

                // Debounce: each submit cancels the search still pending and schedules a new one
                // 300 ms later. For example, submits at 0 ms and 200 ms run a single search, at
                // 500 ms, with the second query.
                if (queryRunnable != null) {
                    queryHandler.removeCallbacks(queryRunnable);
                    queryRunnable = null;
                }

                queryRunnable = () -> {
                    searchData(query, false);
                    // Removing focus after the search takes the cursor out of the search field.
                    actionView.clearFocus();
                };
                queryHandler.postDelayed(queryRunnable, 300);

                //false if the SearchView should perform the default action of showing any
                //    suggestions if available, true if the action was handled by the listener.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("onQueryTextChange", "query = " + newText);
                // Returning false leaves text changes to the SearchView's default handling; only a
                // submit starts a search.
                return false;
            }
        });

        //controlla se l'icona carrello va inserita nella action bar
        if (IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.calcolapiede") || IsApplication.getInstance().getCXR().isFunctionAvailable("com.britevo.clacgest.ecommerce.doc.recalculate")) {
            // The cart action appears only if at least one of the two server functions is
            // available. A tap goes to loadNewFragment, and the badge shows getNumMovimenti of
            // MyApplication.getCGFattura() at the time the menu is built.
            MenuItemCompat.getActionView(menu.findItem(R.id.menu_cart_item)).setOnClickListener(view -> loadNewFragment(R.id.layout_ecommerce, CartFragment.newInstance()));
            TextView txtBadge = (TextView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_cart_item)).findViewById(R.id.txt_badge);
            Util.updateBadgeValue(MyApplication.getCGFattura().getNumMovimenti(), txtBadge, this);
        } else {
            // With neither function available, the cart item is hidden, so its action view is
            // never wired.
            menu.findItem(R.id.menu_cart_item).setVisible(false);
        }
        return true;
    }

    /**
     * Builds a filter with one condition row and opens ProductsListFragment through
     * Utility.runNewFragment, passing the filter in a bundle under "filter". For the query "vite"
     * the row is type=MAIN, operator=contains, field=vite; the typed text goes into "field" as it
     * stands. The keyboardClose argument is not read here.
     */
    private void searchData(String query, boolean keyboardClose) {

        Bundle bundle = new Bundle();
        CGFiltro filtro = new CGFiltro();
        CXRDataTable table = new CXRDataTable();
        CXRDataBlock row = new CXRDataBlock();
        row.set("type", "MAIN");
        row.set("operator", "contains");
        row.set("field", query);
        table.addRow(row);
        filtro.setTableConditions(table);

        bundle.putSerializable("filter", filtro);

        Utility.runNewFragment(this, R.id.layout_ecommerce, ProductsListFragment.newInstance(), bundle);
    }


    private void loadNewFragment(int roo, Fragment fragment) {
        // The back-stack entry "cart" lets back, or the up arrow, pop to the screen that was shown
        // before. The title is set to "Carrello" whichever fragment is passed, and only when a
        // support action bar exists.
        getFragmentManager().beginTransaction().replace(roo, fragment).addToBackStack("cart").commit();

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle("Carrello");
    }

    /**
     * true locks the drawer closed and swaps the hamburger for an up arrow whose click calls
     * onBackPressed. false unlocks the drawer, restores the hamburger and removes that click
     * listener. The calls reach getSupportActionBar and toggle directly, so both must already
     * exist.
     */
    public void setActionBarBackEnabled(boolean state) {

        if (state) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            toggle.setDrawerIndicatorEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toggle.setToolbarNavigationClickListener(v -> onBackPressed());
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            toggle.setDrawerIndicatorEnabled(true);
            toggle.setToolbarNavigationClickListener(null);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_cart_item) {
            return true;
        }

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On KitKat and later, only the first event of the back key is handled here; events
        // repeated while the key is held go to super.onKeyDown.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed(); //handle the back button

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        // Uses the framework FragmentManager, the same one the transactions above use. Entries
        // added by loadNewFragment are therefore popped one at a time before the activity closes.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();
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
