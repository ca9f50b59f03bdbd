package it.isplus.isplus.warehouse;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import it.isplus.isplus.AppTestCase;
import it.isplus.isplus.R;
import stubs.server.Backend;
import stubs.server.Handler;
import stubs.server.Wire;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the warehouse tests share: the home and its cards, the drawer, pickers, scans, dialogs. */
abstract class WarehouseTestCase extends AppTestCase {

    static final String USER = "magazzino@sanvalentino.it";
    static final String PWD = "magazzino1";

    /** Logs in as the warehouse user; the app routes to the warehouse home. */
    Activity home() {
        return loginAs(USER, PWD);
    }

    /** Taps the home card with this label and brings up the screen it opens. */
    <T extends Activity> T card(Activity home, int label) {
        RecyclerView cards = home.findViewById(R.id.rw_warehouse_home);
        String text = home.getString(label);
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            waitFor("cards laid out", () -> true);
            View found = findText(cards, text);
            if (found != null) {
                while (found.getParent() != cards) {
                    found = (View) found.getParent();
                }
                click(found);
                return follow();
            }
        }
        throw new AssertionError("no card " + text);
    }

    /** Opens the drawer's warehouse group, taps one of its items and brings up its screen. */
    <T extends Activity> T drawer(Activity activity, int... labels) {
        clickDrawer(activity, R.string.label_warehouse_drawer);
        for (int label : labels) {
            clickDrawer(activity, label);
        }
        return follow();
    }

    /** Waits for a list to show at least one row. */
    static RecyclerView rows(Activity activity, int id) {
        RecyclerView rows = activity.findViewById(id);
        waitFor("rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        return rows;
    }

    /** The row at a position of a list, scrolled into view. */
    static View rowAt(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        waitFor("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row of a list holding this text. */
    static View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            waitFor("laid out", () -> true);
            for (int c = 0; c < rows.getChildCount(); c++) {
                if (findText(rows.getChildAt(c), text) != null) {
                    return rows.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    /** Changes the stand-in's own answer to a method a little (a table left out, a warning added). */
    @SuppressWarnings("unchecked")
    void alter(String method, UnaryOperator<Map<String, Object>> change) {
        try {
            Field handlers = Backend.class.getDeclaredField("handlers");
            handlers.setAccessible(true);
            Handler real = ((Map<String, Handler>) handlers.get(backend)).get(method);
            backend.on(method, c -> change.apply(real.handle(c)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The answer with its data, as a warning with this message. */
    static Map<String, Object> warn(Map<String, Object> answer, String message) {
        answer.putAll(Wire.warning("W_CHECK", message));
        return answer;
    }

    /** Starts a picker with a tap, lets the test choose in it and hands its result back. */
    <T extends Activity> T pick(Activity caller, View field, java.util.function.Consumer<T> choose) {
        click(field);
        Intent request = null;
        long end = System.currentTimeMillis() + 10000;
        while (request == null && System.currentTimeMillis() < end) {
            request = nextStarted();
            waitFor("idle", () -> true);
        }
        assertNotNull("picker started", request);
        T picker = open(request);
        choose.accept(picker);
        waitFor("picker done", picker::isFinishing);
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("idle", () -> true);
        return picker;
    }

    /** Reads a code as the hardware scanner does: the text, then Enter (key down and up). */
    static void scan(EditText input, String code) {
        input.setText(input.getText().length() > 0 && input.getText().toString().contains("\n")
                ? input.getText() + code : code);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ShadowLooper.idleMainLooper();
    }

    /** Chooses the spinner row showing this text. */
    static void choose(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** Types in a form field and leaves it, as the forms read their fields on focus loss. */
    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.getOnFocusChangeListener().onFocusChange(field, false);
        ShadowLooper.idleMainLooper();
    }

    /** The alert shown whose message holds this text, once it shows. */
    static AlertDialog alert(String text) {
        AlertDialog[] found = new AlertDialog[1];
        waitFor("an alert with " + text, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog) && shown.get(i).isShowing()
                        && message((AlertDialog) shown.get(i)).contains(text)) {
                    found[0] = (AlertDialog) shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String message(AlertDialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        return text != null ? text.getText().toString() : "";
    }

    static void answer(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void yes(AlertDialog dialog) {
        answer(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** Waits until a toast with this text shows. */
    static void toast(String text) {
        long end = System.currentTimeMillis() + 30000;
        while (lastToast() == null || !lastToast().startsWith(text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no toast " + text + ", last: " + lastToast() + ", dialogs: " + dialogs());
            }
            waitFor("idle", () -> true);
            sleep(20);
        }
    }

    /** Whether a progress dialog is still on screen. */
    static boolean loading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The messages of the alerts shown, for failure reports. */
    static List<String> dialogs() {
        List<String> out = new java.util.ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && d.isShowing()) {
                out.add(message((AlertDialog) d));
            }
        }
        return out;
    }

    /** Finds a view under a root whose class is given (the first in layout order). */
    @SuppressWarnings("unchecked")
    static <V extends View> V first(View root, Class<V> type) {
        return (V) firstWhere(root, v -> type.isInstance(v) && v.getVisibility() == View.VISIBLE);
    }

    /** Taps the view showing this text, or the nearest of its parents that takes taps. */
    static void tap(Activity activity, String text) {
        View v = null;
        for (int i = 0; i < 200 && v == null; i++) {
            v = findText(activity, text);
            if (v == null) {
                waitFor("idle", () -> true);
                sleep(25);
            }
        }
        assertNotNull("shown: " + text, v);
        clickWhereItListens(v);
    }

    /** Picks a warehouse from the tree of the warehouse picker a field opens. */
    void pickWarehouse(Activity caller, View field, String descrizione) {
        pick(caller, field, picker -> tap(picker, descrizione));
    }

    /** Picks an article from the article picker a field opens. */
    void pickArticle(Activity caller, View field, String descrizione) {
        pick(caller, field, picker -> {
            rows(picker, R.id.rv_lista_articoli);
            click(row(picker.findViewById(R.id.rv_lista_articoli), descrizione));
        });
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Taps an item of the activity's options menu. */
    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        ShadowLooper.idleMainLooper();
    }

    /** Reads a code in a handling-unit or warehouse scan step, once that step shows its intro. */
    static void scanStep(Activity activity, String intro, String type, String code) {
        waitFor("the step " + intro, () -> {
            TextView shown = activity.findViewById(R.id.txt_intro_barcode_scanner);
            Spinner types = activity.findViewById(R.id.spinner_barcode_type);
            return shown != null && intro.contentEquals(shown.getText()) && types.getAdapter() != null;
        });
        choose(activity.findViewById(R.id.spinner_barcode_type), type);
        scan(activity.findViewById(R.id.et_input_barcode), code);
    }
}
