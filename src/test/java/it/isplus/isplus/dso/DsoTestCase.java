package it.isplus.isplus.dso;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import it.isplus.isplus.AppTestCase;
import it.isplus.isplus.R;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;
import stubs.server.DsoMethods;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the display-object tests share: waiting for a screen's rows, finding and tapping them. */
public abstract class DsoTestCase extends AppTestCase {

    static final String ADMIN = "admin@sanvalentino.it";
    static final String ADMIN_PASSWORD = "admin1234";
    static final String AGENT = "agente@sanvalentino.it";
    static final String AGENT_PASSWORD = "agente123";

    protected DsoMethods store() {
        return DsoMethods.of(backend);
    }

    /** Opens a drawer item and brings up the screen it starts, once its rows are there. */
    protected <T extends DisplayObjsActivity> T fromDrawer(Activity home, int label) {
        clickDrawer(home, label);
        return loaded(follow());
    }

    /** Waits for a server-described screen to show its main object. */
    protected static <T extends DisplayObjsActivity> T loaded(T screen) {
        // Both conditions are needed: the main object can be set before the main view is made
        // visible, and the rows bind only then.
        waitFor("the rows of " + screen.getClass().getSimpleName(), () -> screen.getMainObject() != null
                && screen.findViewById(R.id.main_view_dso).getVisibility() == View.VISIBLE);
        layout(screen);
        return screen;
    }

    /** Lays the screen out at phone size (360 x 640 dp), so that its lists bind every row. */
    protected static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // The second pass lays out what the first pass's idle run added, such as rows a list bound
        // after the first layout.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 360, 640);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Every text the screen's rows show, in order. */
    protected static List<String> rows(Activity screen) {
        // Lays out first, so that rows bound since the last layout are included.
        layout(screen);
        return texts(screen.findViewById(R.id.main_view_dso));
    }

    /** Waits until a row shows this text, and returns its view. */
    protected static View row(Activity screen, String text) {
        View[] found = new View[1];
        // Lays out on every attempt, because a row may exist only after a layout pass. found[0]
        // carries the view out of the lambda.
        waitFor("a row showing " + text, () -> {
            layout(screen);
            return (found[0] = findText(screen.findViewById(R.id.main_view_dso), text)) != null;
        });
        return found[0];
    }

    /** Taps a row where it listens: the view showing the text, or the nearest parent that listens. */
    protected static void tap(Activity screen, String text) {
        clickWhereItListens(row(screen, text));
    }

    /** Types into an editable row and leaves it, as a user moving on does. */
    protected static void type(EditText field, String text) {
        field.setText(text);
        // Calls the focus listener directly because the form acts when a field loses focus. The
        // field must have such a listener.
        field.getOnFocusChangeListener().onFocusChange(field, false);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view described so (an icon), in the row that shows the text. */
    protected static void tapIn(Activity screen, String text, int description) {
        tapIn(screen, text, screen.getString(description));
    }

    protected static void tapIn(Activity screen, String text, String description) {
        View v = row(screen, text);
        // Climbs to the row's root, the direct child of the RecyclerView. The text must sit inside
        // a RecyclerView row, or the climb ends in a failed cast.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        View target = described(v, description);
        assertNotNull(description + " in the row of " + text, target);
        click(target);
    }

    private static View described(View root, String description) {
        // Only views that listen for clicks match, so a non-clickable view with the same
        // description is skipped. A null description becomes "null".
        return firstWhere(root, v -> description.contentEquals(String.valueOf(v.getContentDescription())) && v.hasOnClickListeners());
    }

    /** The editable text field under the row whose title or hint is this text. */
    protected static EditText editable(Activity screen, String hint) {
        layout(screen);
        EditText found = find(screen.findViewById(R.id.main_view_dso), hint);
        assertNotNull("field " + hint, found);
        return found;
    }

    private static EditText find(View root, String hint) {
        // A field matches on its own hint, or on the hint of a TextInputLayout two levels up,
        // which is where the layout sits above the field.
        return (EditText) firstWhere(root, v -> v instanceof EditText && (hint.contentEquals(String.valueOf(((EditText) v).getHint()))
                || v.getParent() != null && v.getParent().getParent() instanceof android.support.design.widget.TextInputLayout
                && hint.contentEquals(String.valueOf(((android.support.design.widget.TextInputLayout) v.getParent().getParent()).getHint()))));
    }

    /**
     * Runs the toolbar search with this text; an empty one closes the search with its clear button
     * (the screen searches 300 ms after a submit or a close).
     */
    protected static void search(DisplayObjsActivity screen, String query) {
        MenuItem item = menuItem(screen, R.id.menu_search_item);
        SearchView view = (SearchView) MenuItemCompat.getActionView(item);
        // An empty query is not submitted. The close button clears the search instead.
        view.setQuery(query, !query.isEmpty());
        if (query.isEmpty()) {
            click(view.findViewById(android.support.v7.appcompat.R.id.search_close_btn));
        }
        // 400 ms passes the screen's 300 ms delay before searching.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    protected static MenuItem menuItem(Activity screen, int id) {
        // Idles first so the toolbar menu has been inflated before looking items up.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        MenuItem item = toolbar.getMenu().findItem(id);
        assertNotNull("menu item", item);
        return item;
    }

    /** Scrolls the screen to its end, as a user reaching the last row does. */
    protected static void scrollToEnd(Activity screen) {
        layout(screen);
        NestedScrollView nsv = screen.findViewById(R.id.main_nsv_dso);
        // Scrolls by the full content height, so the last row is reached whatever the page's
        // length.
        nsv.scrollTo(0, nsv.getChildAt(0).getMeasuredHeight());
        ShadowLooper.idleMainLooper();
    }

    /** The Activity the screen started for a result, with its request code. */
    protected static ShadowActivity.IntentForResult startedForResult(Activity screen) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        waitFor("an activity started for a result", () -> (started[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        // the same start, as the application saw it
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started[0];
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void deliver(Activity parent, Intent request, Activity child) {
        ShadowActivity child_ = shadowOf(child);
        // Passes back the result code and data the child set before finishing.
        shadowOf(parent).receiveResult(request, child_.getResultCode(), child_.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Hands a scanner's reading to the screen that asked for it. */
    protected static void scanned(Activity screen, Intent scanRequest, String code) {
        // "SCAN_RESULT" is the extra the screen reads the scanned code from.
        shadowOf(screen).receiveResult(scanRequest, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        ShadowLooper.idleMainLooper();
    }
}
