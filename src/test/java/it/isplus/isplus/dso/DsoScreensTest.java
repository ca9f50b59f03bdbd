/*
 * Tests for screens whose lists the server describes, driven as a logged-in admin through the
 * DsoTestCase helpers. Rows are read as the texts shown under the main view, after a layout at
 * phone size. One test checks which tasks and requests the drawer screens list. Another walks the
 * article catalog through paging, search, clearing, scanning and the detail screen. The last
 * checks which toolbar items each screen shows.
 */
package it.isplus.isplus.dso;

import android.app.Activity;
import android.view.MenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import it.isplus.isplus.R;
import it.isplus.isplus.articles.views.ArticleDsoActivity;
import it.isplus.isplus.taskmanager.views.TMStartRequestHomeActivity;
import it.isplus.isplus.taskmanager.views.TMTaskHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Server-described lists opened from the drawer: rows, search, scan to search, load more, detail. */
public class DsoScreensTest extends DsoTestCase {

    @Test
    public void tasksAndRequestsOpenFromTheDrawer() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        TMTaskHomeActivity tasks = fromDrawer(home, R.string.label_task_drawer);
        List<String> rows = rows(tasks);
        assertTrue(rows.toString(), rows.contains("Inventario magazzino") && rows.contains("Riunione mensile"));
        // Only top-level tasks are listed: a sub-task's title must not appear among the rows.
        assertFalse("sub-tasks show in their task only", rows.contains("Conta scaffale A"));

        TMStartRequestHomeActivity requests = fromDrawer(home, R.string.label_start_request_drawer);
        rows = rows(requests);
        assertTrue(rows.toString(), rows.contains("Richiesta materiale") && rows.contains("Segnalazione guasto"));
        assertFalse("the badge requests are elsewhere", rows.contains("Richiesta ferie"));
    }

    /** The article catalog: pages of 10 rows, search, empty search, scan to search, load more, detail. */
    @Test
    public void articleCatalogSearchScanLoadMoreAndDetail() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        TMStartRequestHomeActivity requests = fromDrawer(home, R.string.label_start_request_drawer);
        // The catalog is reached from a row of the requests screen. loaded waits until the new
        // screen has its main object and its main view is visible.
        tap(requests, "Catalogo articoli");
        ArticleDsoActivity catalog = loaded(follow());
        assertEquals("Articoli", catalog.getSupportActionBar().getTitle());
        // The first page holds 10 articles, as counted by names, which leaves out price texts.
        assertEquals(10, names(catalog).size());

        // Scrolling the scroll view to the full height of its child loads the next page: 10 + 10 =
        // 20 names.
        scrollToEnd(catalog);
        waitFor("the second page", () -> names(catalog).size() == 20);
        assertTrue(names(catalog).contains("Guanti da lavoro"));

        // search submits and then idles the looper 400 ms, past the screen's 300 ms delay. The
        // list is still awaited, because the reply can come later.
        search(catalog, "cerniera");
        waitFor("the search", () -> names(catalog).size() == 2);
        assertTrue(names(catalog).containsAll(List.of("Cerniera inox 80", "Cerniera inox 100")));

        // An empty query clicks the search's close button, and the list goes back to its first
        // page of 10.
        search(catalog, "");
        waitFor("the search cleared", () -> names(catalog).size() == 10);

        // The camera item starts a scanner for a result. scanned hands back "8001234501013" under
        // SCAN_RESULT, and the list narrows to one article.
        shadowOf(catalog).clickMenuItem(R.id.menu_camera_item);
        ShadowActivity.IntentForResult scan = startedForResult(catalog);
        assertEquals(1001, scan.requestCode);
        scanned(catalog, scan.intent, "8001234501013");
        waitFor("the scanned article", () -> names(catalog).equals(List.of("Cerniera inox 100")));

        tap(catalog, "Cerniera inox 100");
        ArticleDsoActivity detail = loaded(follow());
        // The detail opens the same activity class with the article id under ID_OBJ, stored as an
        // Integer rather than a string.
        assertEquals(Integer.valueOf(1013), detail.getIntent().getExtras().get(ArticleDsoActivity.ID_OBJ));
        List<String> rows = rows(detail);
        assertTrue(rows.toString(), rows.contains("Cerniera inox 100") && rows.contains("Ferramenta Umbra"));
    }

    /** The names the article rows show (the list's rows only: name, then prices). */
    static List<String> names(Activity catalog) {
        List<String> out = new java.util.ArrayList<>();
        for (String t : rows(catalog)) {
            if (!t.startsWith("€") && !t.equals("Catalogo articoli")) {
                out.add(t);
            }
        }
        return out;
    }

    @Test
    public void searchIsHiddenWhereTheServerDoesNotOfferIt() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        TMStartRequestHomeActivity requests = fromDrawer(home, R.string.label_start_request_drawer);
        // menuItem idles the main looper before reading the toolbar menu, so items the screen
        // hides after loading are already hidden.
        MenuItem search = menuItem(requests, R.id.menu_search_item);
        assertFalse(search.isVisible());
        TMTaskHomeActivity tasks = fromDrawer(home, R.string.label_task_drawer);
        assertTrue(menuItem(tasks, R.id.menu_search_item).isVisible());
        // The task list offers search but not the camera, so the two items' visibility is set
        // separately.
        assertFalse(menuItem(tasks, R.id.menu_camera_item).isVisible());
    }
}
