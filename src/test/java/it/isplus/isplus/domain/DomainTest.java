/*
 * Exercises the domain screens of a logged-in admin. openFromDrawer opens the domain group, then
 * the chosen item, and both the search item and the my-domains item must lead to a
 * SearchDomainActivity. The list, the detail and its dialogs are read off the views. Each row's
 * status icon loads after the row itself, so tests wait until icon() is nonzero before comparing
 * drawables by resource id.
 */
package it.isplus.isplus.domain;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import it.isplus.isplus.AppTestCase;
import it.isplus.isplus.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Domain search, a domain's detail (lock, unlock, confirm) and my domains, from the drawer of a logged user. */
public class DomainTest extends AppTestCase {

    /**
     * The domain group is clicked first, then the item within it; the screen that follows must be
     * a SearchDomainActivity.
     */
    private Activity openFromDrawer(int item) {
        Activity home = loginAs("admin@sanvalentino.it", "admin1234");
        clickDrawer(home, R.string.label_domain_drawer);
        clickDrawer(home, item);
        Activity screen = follow();
        assertTrue(screen instanceof SearchDomainActivity);
        return screen;
    }

    /**
     * Fills name and place, then presses search. One test passes an empty place to search by name
     * alone.
     */
    private static void search(Activity screen, String name, String location) {
        ((TextView) screen.findViewById(R.id.et_domain_name)).setText(name);
        ((TextView) screen.findViewById(R.id.et_domain_location)).setText(location);
        click(screen.findViewById(R.id.btn_domain_search));
    }

    /** The rows shown in the list, by domain name. */
    private static List<String> rows(Activity screen) {
        // Reads only the list's attached children, so rows scrolled off screen are not returned.
        // An absent or hidden list gives an empty list.
        List<String> out = new ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.rv_domain_list);
        if (list != null && list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                out.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_item_domain_list)).getText().toString());
            }
        }
        return out;
    }

    /** The status icon of a row once its status is known, else 0. */
    private static int icon(Activity screen, String domain) {
        // The status image and spinner are found under the name text's parent.
        View row = (View) findText(screen, domain).getParent();
        ImageView img = row.findViewById(R.id.img_domain_status);
        // Gives 0 while the row's spinner shows or no image is set. A row that is still loading
        // therefore reads 0 even if an image is already present.
        return row.findViewById(R.id.progress_domain_status).getVisibility() == View.VISIBLE || img.getDrawable() == null
                ? 0 : shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void waitForStatus(Activity screen, int status) {
        // Also waits for the status view to exist, since it is absent until the detail is shown.
        waitFor("status " + screen.getString(status), () -> screen.findViewById(R.id.txt_status_domain) != null
                && screen.getString(status).equals(text(screen, R.id.txt_status_domain)));
    }

    @Test
    public void searchByNameAndPlaceListsTheDomainsWithTheirStatus() {
        Activity screen = openFromDrawer(R.string.label_domain_search_drawer);
        search(screen, "sanvalentino", "Terni");

        // Name and place together match five domains.
        waitFor("the five domains", () -> rows(screen).size() == 5);
        waitFor("every status", () -> {
            for (String d : rows(screen)) {
                if (icon(screen, d) == 0) {
                    return false;
                }
            }
            return true;
        });
        // Each status is compared as the exact lock drawable.
        assertEquals(R.drawable.android_ic_lock_red, icon(screen, "sanvalentino.it"));
        assertEquals(R.drawable.android_ic_lock_orange, icon(screen, "sanvalentino.com"));
        assertEquals(R.drawable.android_ic_lock_open_green, icon(screen, "sanvalentino.eu"));
        assertEquals(R.drawable.android_ic_lock_grey, icon(screen, "sanvalentino.org"));
        // its lock ran out long ago: free again
        assertEquals(R.drawable.android_ic_lock_open_green, icon(screen, "sanvalentinoterni.it"));

        // a domain registered by someone else opens no detail
        int screens = screen.getFragmentManager().getBackStackEntryCount();
        // Clicking a domain taken by another registrant adds no back-stack entry and shows no
        // success toast.
        click((View) findText(screen, "sanvalentino.it").getParent());
        assertEquals(screens, screen.getFragmentManager().getBackStackEntryCount());
        assertNotEquals(screen.getString(R.string.confirm_success), lastToast());

        // another user's lock holds until its date and cannot be undone
        click((View) findText(screen, "sanvalentino.com").getParent());
        waitForStatus(screen, R.string.locked);
        assertEquals("Bloccato fino al 31-12-2099", text(screen, R.id.txt_lock_data));
        // Pressing the button on another user's lock shows a refusal toast naming the domain. Once
        // the dialog closes, the status still reads locked.
        click(screen.findViewById(R.id.btn_lock_unlock_domain));
        waitFor("the refusal", () -> "Il dominio sanvalentino.com è bloccato da un altro utente".equals(lastToast()));
        waitFor("the status asked again", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(screen.getString(R.string.locked), text(screen, R.id.txt_status_domain));
    }

    @Test
    public void backFromTheSearchFormClosesTheScreen() {
        Activity screen = openFromDrawer(R.string.label_domain_search_drawer);
        assertNotNull(screen.findViewById(R.id.btn_domain_search));
        // A single Back from the search form finishes the activity.
        screen.onBackPressed();
        waitFor("idle", () -> true);
        assertTrue("one Back leaves the search", screen.isFinishing());
    }

    @Test
    public void aDomainIsLockedUnlockedAndConfirmedFromItsDetail() {
        Activity screen = openFromDrawer(R.string.label_domain_search_drawer);
        search(screen, "sanvalentino", "Terni");
        waitFor("the list", () -> rows(screen).contains("sanvalentino.eu"));
        click((View) findText(screen, "sanvalentino.eu").getParent());

        waitForStatus(screen, R.string.available);
        assertEquals("sanvalentino.eu", text(screen, R.id.txt_domain_name));
        assertEquals(screen.getString(R.string.lock), text(screen, R.id.btn_lock_unlock_domain));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_confirm_domain).getVisibility());

        // Locking shows a lock date seven days ahead (7 × 86,400,000 ms), formatted dd-MM-yyyy in
        // the default locale. The button turns into unlock, and confirm appears only while the
        // domain is locked.
        click(screen.findViewById(R.id.btn_lock_unlock_domain));
        waitForStatus(screen, R.string.locked);
        String until = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis() + 7 * 86400000L));
        assertEquals("Bloccato fino al " + until, text(screen, R.id.txt_lock_data));
        assertEquals(screen.getString(R.string.unlock), text(screen, R.id.btn_lock_unlock_domain));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_confirm_domain).getVisibility());

        // Unlocking returns the status to available and hides the lock date.
        click(screen.findViewById(R.id.btn_lock_unlock_domain));
        waitForStatus(screen, R.string.available);
        assertEquals(View.GONE, screen.findViewById(R.id.txt_lock_data).getVisibility());

        // The domain is locked again because confirm is offered only while locked.
        click(screen.findViewById(R.id.btn_lock_unlock_domain));
        waitForStatus(screen, R.string.locked);
        click(screen.findViewById(R.id.btn_confirm_domain));
        // The confirm button asks first, and the latest dialog must carry the confirm message.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.confirm_lock_domain), shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

        // registered: the detail closes and the list shows it taken
        waitFor("the list again", () -> screen.findViewById(R.id.txt_status_domain) == null && rows(screen).contains("sanvalentino.eu"));
        assertEquals(screen.getString(R.string.confirm_success), lastToast());
        waitFor("its status", () -> icon(screen, "sanvalentino.eu") == R.drawable.android_ic_lock_red);
    }

    @Test
    public void oneResultOpensItsDetailNoneGivesTheEmptyMessage() {
        Activity screen = openFromDrawer(R.string.label_domain_search_drawer);
        // A search with a single result skips the list and opens the detail directly.
        search(screen, "sanvalentino.com", "");

        // straight to the detail
        waitForStatus(screen, R.string.locked);
        assertEquals("sanvalentino.com", text(screen, R.id.txt_domain_name));
        assertEquals("Bloccato fino al 31-12-2099", text(screen, R.id.txt_lock_data));

        // Back from a detail returns to the search form rather than closing the screen.
        screen.onBackPressed();
        waitFor("the form", () -> screen.findViewById(R.id.btn_domain_search) != null);
        // A search with no match shows the empty-list toast and no rows.
        search(screen, "inesistente", "Milano");
        waitFor("the empty message", () -> screen.getString(R.string.alert_empty_list).equals(lastToast()));
        assertTrue(rows(screen).isEmpty());
    }

    @Test
    public void myDomainsAreFilteredByTheSearchBox() {
        Activity screen = openFromDrawer(R.string.label_my_domain_drawer);
        // My domains shows three rows, in this order.
        waitFor("my company's domains", () -> rows(screen).size() == 3);
        assertEquals(List.of("magazzinoterni.it", "sanvalentino.com", "sanvalentino.it"), rows(screen));
        assertEquals(R.drawable.android_ic_lock_orange, icon(screen, "sanvalentino.com"));

        MenuItem item = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search_item);
        assertNotNull(item);
        item.expandActionView();
        SearchView box = (SearchView) item.getActionView();
        // setQuery with submit false: the list filters as the text changes, keeping the rows that
        // contain it.
        box.setQuery("valentino", false);
        waitFor("the filtered list", () -> rows(screen).size() == 2);
        assertEquals(List.of("sanvalentino.com", "sanvalentino.it"), rows(screen));

        // No domain contains this text, so the empty view is shown instead of rows.
        box.setQuery("nessuno", false);
        waitFor("the empty view", () -> screen.findViewById(R.id.empty_list_domain).getVisibility() == View.VISIBLE);
        assertTrue(rows(screen).isEmpty());
    }
}
