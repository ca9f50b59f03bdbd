package it.isplus.isplus.contacts;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.old_contacts.ContactSchedaActivity;
import it.isplus.isplus.dso.DsoTestCase;
import it.isplus.isplus.contacts.old_contacts.ListaContattiActivity;
import it.isplus.isplus.utility.MapWrapperLayout;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the contacts tests share: open the list from the drawer, use its toolbar, scroll. */
abstract class ContactsTestCase extends DsoTestCase {

    /**
     * Test accounts the backend knows; the admin may add and edit contacts.
     */
    static final String MAGAZZINO = "magazzino@sanvalentino.it";
    static final String MAGAZZINO_PWD = "magazzino1";
    static final String ADMIN = "admin@sanvalentino.it";
    static final String ADMIN_PWD = "admin1234";


    /** Logs in as the warehouse user and opens the contacts from the drawer, first page loaded. */
    ListaContattiActivity openContacts() {
        return openContacts(MAGAZZINO, MAGAZZINO_PWD);
    }

    ListaContattiActivity openContacts(String user, String password) {
        Activity home = loginAs(user, password);
        clickDrawer(home, R.string.label_contact_drawer);
        ListaContattiActivity list = follow();
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        // Rows load after the screen opens; callers count them right away, so wait for the first
        // page here.
        waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Types a text in the toolbar's search and submits it. */
    static void search(Activity activity, String text) {
        MenuItem item = menuItem(activity, R.id.menu_search_item);
        // setQuery's second argument submits the text, as the keyboard's search key does.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, true);
        // A condition that always holds: the wait only lets queued work run.
        waitFor("idle", () -> true);
    }

    /** Scrolls a list to its last row, as a user's fling does. */
    static void scrollToEnd(RecyclerView rows) {
        // scrollToPosition reports a move of 0 to scroll listeners; the 1-pixel scrollBy gives
        // them a downward move.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        rows.scrollBy(0, 1);
        waitFor("idle", () -> true);
    }

    /** Taps the toolbar's filter button; gives the dialog's list of filters. */
    static ListView openFilters(Activity activity) {
        // The filter button is an action view, so its view is clicked, not the menu item.
        click(menuItem(activity, R.id.btn_filtri).getActionView());
        AlertDialog dialog = filterDialog(activity);
        waitFor("the filter dialog", () -> dialog.findViewById(R.id.lista_filtri) != null);
        return dialog.findViewById(R.id.lista_filtri);
    }

    static AlertDialog filterDialog(Activity activity) {
        // The dialog is reached through its DialogFragment; the first one with a dialog showing is
        // taken.
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return (AlertDialog) ((DialogFragment) f).getDialog();
            }
        }
        throw new AssertionError("no filter dialog");
    }

    /** Ticks (or unticks) the filter with this title. */
    static void tickFilter(ListView filters, String title) {
        View row = findText(filters, title);
        assertNotNull("filter " + title, row);
        // The row's real position is passed so the list's item listener toggles the right filter.
        filters.performItemClick(row, filters.getPositionForView(row), 0);
        waitFor("idle", () -> true);
    }

    static void applyFilters(Activity activity) {
        click(filterDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** What letting go of a pull on the list does: the refresh layout tells its listener. */
    static void pullToRefresh(Activity activity) {
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        try {
            // The layout calls its listener only from a drag; the private listener is read and
            // called directly.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // setRefreshing(true) does not notify the listener, but gives the wait below a spinner
            // to see cleared.
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The app clears the spinner when the reload ends.
        waitFor("the refresh", () -> !swipe.isRefreshing());
    }

    static MapView mapView(View root) {
        return (MapView) firstWhere(root, v -> v instanceof MapView);
    }

    /** The marker at a point (to 4 decimals), or null. */
    static Marker marker(GoogleMap map, double lat, double lng) {
        for (Marker m : map.getMarkers()) {
            // 1e-4 degrees is the 4-decimal match: 45.46104 matches 45.461, 45.4612 does not. The
            // first match wins.
            if (Math.abs(m.getPosition().latitude - lat) < 1e-4 && Math.abs(m.getPosition().longitude - lng) < 1e-4) {
                return m;
            }
        }
        return null;
    }

    /** The info window the map shows now (drawn once, so it has its size), as the wrapper holds it. */
    static View infoWindow(Activity activity) {
        MapWrapperLayout wrapper = activity.findViewById(R.id.map_relative_layout);
        MapView mapView = mapView(wrapper);
        // A map not yet laid out is 0 wide, and createBitmap refuses a 0 size; 480x800 is the
        // floor.
        mapView.draw(new Canvas(Bitmap.createBitmap(Math.max(mapView.getWidth(), 480), Math.max(mapView.getHeight(), 800), Bitmap.Config.ARGB_8888)));
        try {
            Field window = MapWrapperLayout.class.getDeclaredField("infoWindow");
            window.setAccessible(true);
            return (View) window.get(wrapper);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger down and up in the middle of a view. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // The up comes 50 ms after the down, well under the long-press timeout, so it counts as a
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("idle", () -> true);
    }

    /** Searches the list for a text and taps the row with this name; gives the card, loaded. */
    ContactSchedaActivity openCard(Activity list, String query, String name) {
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        search(list, query);
        // Waiting for exactly one row avoids tapping a row left from before the search.
        waitFor("the row " + name, () -> rows.getAdapter().getItemCount() == 1 && findText(rows, name) != null);
        click(row(findText(rows, name)));
        // The card is started for a result; the test opens it by hand.
        ContactSchedaActivity card = open(startedForResult(list).intent);
        waitFor("the card of " + name, () -> card.findViewById(R.id.frag_contatti_tab_contatto) != null);
        return card;
    }

    /** Taps the button of a linked contact; gives that contact's card, loaded. */
    ContactSchedaActivity openLinked(Activity card, String name) {
        click(actionOf(findText(card.findViewById(R.id.frag_contatti_tab_contatto), name)));
        ContactSchedaActivity linked = follow();
        waitFor("the card of " + name, () -> linked.findViewById(R.id.frag_contatti_tab_contatto) != null);
        return linked;
    }

    /** The list row a text is in. */
    static View row(View text) {
        View v = text;
        // The text must sit inside a RecyclerView; otherwise the walk runs off the top of the
        // tree.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The action button of the item (recapito, linked contact, attachment) a text is in. */
    static View actionOf(View text) {
        for (View v = text; v != null; v = (View) v.getParent()) {
            // The nearest ancestor holding a button wins, so another item's button is never taken.
            if (v.findViewById(R.id.btn_action) != null) {
                return v.findViewById(R.id.btn_action);
            }
        }
        throw new AssertionError("no action for " + text);
    }

    static List<String> tabTitles(Activity card) {
        TabLayout tabs = card.findViewById(R.id.contact_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a missing title into "null" instead of throwing.
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    static void selectTab(Activity card, int index) {
        TabLayout tabs = card.findViewById(R.id.contact_tabs);
        tabs.getTabAt(index).select();
        waitFor("idle", () -> true);
    }

    static int drawableOf(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Taps the warehouse home card with this label and brings up the screen it opens. */
    <T extends Activity> T cardOf(Activity home, int label) {
        RecyclerView cards = home.findViewById(R.id.rw_warehouse_home);
        waitFor("the home cards", () -> cards.getAdapter() != null);
        // Only cards on screen have views, so each position is scrolled to before searching.
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            waitFor("idle", () -> true);
            View found = findText(cards, home.getString(label));
            if (found != null) {
                click(row(found));
                return follow();
            }
        }
        throw new AssertionError("no card " + home.getString(label));
    }

    /** Chooses the spinner row showing this text. */
    static void choose(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                // setSelection tells the listener only on a later layout; it is called here so the
                // form reacts now.
                spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), i, i);
                waitFor("idle", () -> true);
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }
}
