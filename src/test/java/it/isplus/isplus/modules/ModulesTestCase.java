package it.isplus.isplus.modules;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import it.isplus.isplus.AppTestCase;
import it.isplus.isplus.R;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the badge and loyalty card tests. */
public abstract class ModulesTestCase extends AppTestCase {

    /**
     * Returns as soon as a view showing that text is present.
     */
    protected static void waitForText(Activity activity, String text) {
        waitFor("text " + text, () -> findText(activity, text) != null);
    }

    /** Waits for the list, as the screen lays it out, to show a row holding that text and taps the row. */
    protected static void tapRow(Activity activity, int recyclerId, String text) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // A one-element array lets the lambda hand the found row back.
        View[] row = new View[1];
        waitFor("row " + text, () -> {
            View found = findText(recycler, text);
            // Climbs from the text to the recycler's direct child, the row, which holds the click
            // listener.
            while (found != null && found.getParent() != recycler) {
                found = (View) found.getParent();
            }
            return (row[0] = found) != null;
        });
        click(row[0]);
    }

    /** Waits for the list to show at least index + 1 rows and taps that row. */
    protected static void tapRow(RecyclerView recycler, int index) {
        waitFor("row " + index, () -> {
            // Laid out on each attempt, since new items become child views only after layout.
            layout(recycler);
            return recycler.getChildCount() > index;
        });
        click(recycler.getChildAt(index));
    }

    /** Rows appear once the list is laid out. */
    protected static void layout(View view) {
        // An exact 1080x1920 size makes layout run the same in every test.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        // Runs the work that layout posted.
        ShadowLooper.idleMainLooper();
    }

    protected static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        // Runs what the menu click posted before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast, the app's image toasts included, or null. */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The app's image toasts carry a custom view whose text sits in R.id.text; other toasts
        // fall back to lastToast().
        View text = toast.getView() != null ? toast.getView().findViewById(R.id.text) : null;
        return text instanceof TextView ? ((TextView) text).getText().toString() : lastToast();
    }

    /** Forgets the toasts shown so far, so a wait sees only the next one. */
    protected static void clearToasts() {
        ShadowToast.reset();
    }

    protected static void waitForToast(String text) {
        // text.equals copes with toastText() being null while no toast has been shown.
        waitFor("toast " + text, () -> text.equals(toastText()));
    }

    protected static Dialog latestDialog() {
        // The most recently shown dialog, or null if none.
        return ShadowDialog.getLatestDialog();
    }
}
