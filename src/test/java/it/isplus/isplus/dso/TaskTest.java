/*
 * Exercises the task screens through the shared helpers, checking each action against both the
 * shown rows and the task records in the store. done reads a task's completion from the store, and
 * box walks from a row's title to its check box, so a test can click a row and then confirm what
 * was saved. One test shows a parent task refused completion while sub-tasks are open. Two more
 * follow links from a task's detail to the news and contact screens.
 */
package it.isplus.isplus.dso;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.ContactDsoActivity;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;
import it.isplus.isplus.follownews.views.FNWCommentDsoActivity;
import it.isplus.isplus.follownews.views.FNWHashtagDsoActivity;
import it.isplus.isplus.follownews.views.FNWNewsDsoActivity;
import it.isplus.isplus.taskmanager.views.TMTaskHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Tasks: complete and uncomplete from the list, a task's detail with its rule on sub-tasks. */
public class TaskTest extends DsoTestCase {

    /**
     * The Number cast accepts any numeric type the store holds: 1 or 1.0 counts as done, 0 as
     * open.
     */
    private boolean done(int id) {
        return ((Number) store().task(id).get("completed")).doubleValue() >= 1.0;
    }

    /** The check box of the task row showing this title. */
    private static CheckBox box(Activity screen, String title) {
        // Climbs to the row's root, the view whose parent is the list itself, then descends by
        // first children until it meets the check box; a leaf that is not a CheckBox makes the
        // cast fail.
        View v = row(screen, title);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        while (!(v instanceof CheckBox)) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return (CheckBox) v;
    }

    @Test
    public void completeAndUncompleteATaskFromTheList() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        TMTaskHomeActivity list = fromDrawer(home, R.string.label_task_drawer);
        CheckBox order = box(list, "Ordine fornitore viteria");
        assertFalse(order.isChecked());
        // A click on the box alone must bring the toast, set the stored flag of task 504 and check
        // the redrawn box.
        click(order);
        waitFor("the task completed", () -> "Attività completata".equals(lastToast()));
        assertTrue(done(504));
        // The box is looked up afresh by title rather than reused, so it is whichever view shows
        // that row now.
        assertTrue(box(list, "Ordine fornitore viteria").isChecked());

        click(box(list, "Ordine fornitore viteria"));
        waitFor("the task reopened", () -> "Attività riaperta".equals(lastToast()));
        assertFalse(done(504));
        assertFalse(box(list, "Ordine fornitore viteria").isChecked());
        // An event's row still has a check box; it is only hidden.
        assertFalse("an event has no box", box(list, "Riunione mensile").isShown());
    }

    @Test
    public void aTaskWithOpenSubTasksCannotBeCompleted() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        TMTaskHomeActivity list = fromDrawer(home, R.string.label_task_drawer);
        tap(list, "Inventario magazzino");
        TMTaskHomeActivity detail = loaded(follow());
        assertTrue(rows(detail).containsAll(java.util.List.of("Inventario magazzino", "Conta scaffale A", "Conta scaffale B")));

        // While sub-tasks are open, completing is refused with a toast and task 501 stays open in
        // the store.
        tap(detail, "Completa attività");
        assertEquals(app().getString(R.string.tm_task_sub_tasks_not_completed), lastToast());
        assertFalse(done(501));

        tap(detail, "Prendi in carico");
        // Taking the task in charge sets started_ts on its record; the button vanishing shows the
        // detail has reloaded.
        waitFor("the trigger", () -> store().task(501).get("started_ts") != null);
        waitFor("the refresh", () -> findText(detail, "Prendi in carico") == null);

        click(box(detail, "Conta scaffale B"));
        waitFor("the sub-task completed", () -> "Attività completata".equals(lastToast()));
        assertTrue(done(503));
        // refresh reloads the detail so that sub-task 503's box can show checked before the parent
        // is completed again.
        detail.refresh();
        waitFor("the refreshed sub-tasks", () -> box(detail, "Conta scaffale B").isChecked());
        tap(detail, "Completa attività");
        waitFor("the task completed", () -> done(501));
        waitFor("the refresh", () -> findText(detail, "Completa attività") == null);
    }

    /** A task's news opens the news screen; the news's hashtag and comment open theirs. */
    @Test
    public void aTasksNewsOpensWithItsHashtagAndComment() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        // Each pass starts over from the drawer, since the previous pass ends on a child screen of
        // the news. A link starting with '#' must open the hashtag screen, and any other link the
        // comment screen; either one is titled with the link text.
        for (String link : java.util.List.of("#SanValentino", "Finalmente!")) {
            TMTaskHomeActivity list = fromDrawer(home, R.string.label_task_drawer);
            tap(list, "Riunione mensile");
            TMTaskHomeActivity detail = loaded(follow());
            tap(detail, "Benvenuti nella nuova app");
            FNWNewsDsoActivity news = loaded(follow());
            assertEquals("Benvenuti nella nuova app", news.getSupportActionBar().getTitle());
            tap(news, link);
            DisplayObjsActivity opened = loaded(follow());
            assertEquals(link.startsWith("#") ? FNWHashtagDsoActivity.class : FNWCommentDsoActivity.class, opened.getClass());
            assertEquals(link, opened.getSupportActionBar().getTitle());
        }
    }

    /** The task's customer opens its card; an address row's map icon opens the map at that address. */
    @Test
    public void theCustomerCardShowsItsAddressOnAMap() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        TMTaskHomeActivity list = fromDrawer(home, R.string.label_task_drawer);
        tap(list, "Inventario magazzino");
        TMTaskHomeActivity detail = loaded(follow());
        tap(detail, "Bianchi Alimentari S.r.l.");
        ContactDsoActivity card = loaded(follow());
        assertTrue(rows(card).contains("Via Torino 10"));
        tapIn(card, "Via Torino 10", R.string.dso_view_on_map);
        Intent map = nextStarted();
        assertNotNull(map);
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI puts the coordinates first and repeats them in q, with the address label in
        // parentheses.
        assertEquals("geo:45.461,9.185?q=45.461,9.185(Sede legale)", map.getDataString());
    }
}
