/*
 * Covers the traceability screens: five lists opened from the home's cards, the form that adds a
 * trace, and the trace view. The view's tests cover its movements, document lines, lock and
 * reopen, editing a movement by a swipe, and loading movements by scanning unit labels. traces()
 * and openTrace() wait for each screen's list before returning, and shown() reads whether a
 * toolbar menu item is visible. Where a form is built from the started intent, its result is
 * handed back to the list by hand with receiveResult. swipe() plays a finger's sideways drag as
 * touch events.
 */
package it.isplus.isplus.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;


import it.isplus.isplus.R;
import it.isplus.isplus.view.magazzino.ListaMovmagTraceActivity;
import it.isplus.isplus.view.magazzino.MovmagBarcodeScannerActivity;
import it.isplus.isplus.view.magazzino.MovmagCaricoActivity;
import it.isplus.isplus.view.magazzino.MovmagTraceModActivity;
import it.isplus.isplus.view.magazzino.MovmagTraceViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Traceability: the five lists, a new trace, working one, loading one by its unit labels. */
public class TraceTest extends WarehouseTestCase {

    ListaMovmagTraceActivity traces(Activity home, int card) {
        ListaMovmagTraceActivity list = card(home, card);
        // The list that rows() returns is dropped; the call only holds the return until the list
        // has rows.
        rows(list, R.id.rv_product_list_mov_mag);
        return list;
    }

    MovmagTraceViewActivity openTrace(ListaMovmagTraceActivity list, String descrizione) {
        click(row(list.findViewById(R.id.rv_product_list_mov_mag), descrizione));
        MovmagTraceViewActivity view = follow();
        RecyclerView rows = view.findViewById(R.id.rv_product_list_mov_mag);
        // The trace's movements load after the view opens; an adapter on the list marks them as
        // in.
        waitFor("the trace", () -> rows.getAdapter() != null);
        return view;
    }

    static boolean shown(Activity activity, int menuItem) {
        // Menu.findItem returns null for an item the menu lacks, so this throws instead of
        // returning false.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(menuItem).isVisible();
    }

    @Test
    public void theFiveTraceListsShowTheirOwnTraces() {
        Activity home = home();
        int[] cards = {R.string.label_trace_in_drawer, R.string.label_trace_picking_drawer, R.string.label_trace_deposit_drawer,
                R.string.label_trace_out_drawer, R.string.label_trace_int_drawer};
        String[] traces = {"Arrivo Molino Rossi", "Prelievo per linea 1", "Versamento da produzione",
                "Spedizione cliente Bianchi", "Riordino scaffali"};
        // Every list is checked against every trace: a trace must show in list i exactly when j
        // equals i. For example, the first list must show "Arrivo Molino Rossi" and none of the
        // other four.
        for (int i = 0; i < cards.length; i++) {
            ListaMovmagTraceActivity list = traces(home, cards[i]);
            for (int j = 0; j < traces.length; j++) {
                // The trace's name is the failure message, so a failure names the trace that was
                // wrongly shown or missing.
                assertEquals(traces[j], i == j, texts(list.findViewById(R.id.rv_product_list_mov_mag)).contains(traces[j]));
            }
        }
        ListaMovmagTraceActivity in = traces(home, R.string.label_trace_in_drawer);
        // The incoming list also shows each trace's document reference.
        assertTrue(texts(in).contains("DDT 15 del 05-03-2024"));
    }

    @Test
    public void aNewTraceIsSavedOpenedAndListed() {
        ListaMovmagTraceActivity list = traces(home(), R.string.label_trace_deposit_drawer);
        click(list.findViewById(R.id.fab));
        Intent request = nextStarted();
        MovmagTraceModActivity mod = open(request);
        // A new trace from the deposit list starts in "Magazzino produzione".
        assertEquals("Magazzino produzione", ((EditText) mod.findViewById(R.id.textMagazzino)).getText().toString());
        ((EditText) mod.findViewById(R.id.textDescrTrace)).setText("Versamento linea 2");
        Spinner causali = mod.findViewById(R.id.spinnerCausali);
        // The last reason is chosen so that a reset to the first one would show at the check after
        // the warehouse pick, provided there is more than one reason.
        causali.setSelection(causali.getCount() - 1);
        // picking the warehouse keeps what was typed and chosen
        pickWarehouse(mod, mod.findViewById(R.id.textMagazzino), "Magazzino spedizioni");
        assertEquals("Magazzino spedizioni", ((EditText) mod.findViewById(R.id.textMagazzino)).getText().toString());
        assertEquals("Versamento linea 2", ((EditText) mod.findViewById(R.id.textDescrTrace)).getText().toString());
        assertEquals(causali.getCount() - 1, causali.getSelectedItemPosition());
        menu(mod, R.id.mBtnAddNew);
        toast("Tracciamento inserito");
        // Saving opens the new trace's view straight away.
        MovmagTraceViewActivity view = follow();
        waitFor("the new trace", () -> view.findViewById(R.id.rv_product_list_mov_mag) != null);

        waitFor("the form closes", mod::isFinishing);
        // The form was built from the started intent, so its result code and data are passed to
        // the list by hand; only then does the list reload.
        shadowOf(list).receiveResult(request, shadowOf(mod).getResultCode(), shadowOf(mod).getResultIntent());
        waitFor("the list reloads", () -> texts(list.findViewById(R.id.rv_product_list_mov_mag)).contains("Versamento linea 2"));
    }

    @Test
    public void aDoubleTapOnAddSavesTheNewTraceOnce() {
        ListaMovmagTraceActivity list = traces(home(), R.string.label_trace_deposit_drawer);
        click(list.findViewById(R.id.fab));
        Intent request = nextStarted();
        MovmagTraceModActivity mod = open(request);
        ((EditText) mod.findViewById(R.id.textDescrTrace)).setText("Versamento linea 2");
        // the second tap comes before the first insert has answered
        shadowOf(mod).clickMenuItem(R.id.mBtnAddNew);
        shadowOf(mod).clickMenuItem(R.id.mBtnAddNew);
        toast("Tracciamento inserito");
        waitFor("the form closes", mod::isFinishing);
        shadowOf(list).receiveResult(request, shadowOf(mod).getResultCode(), shadowOf(mod).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        waitFor("the list reloads", () -> texts(rows).contains("Versamento linea 2"));
        // Counts the trace's name among all the list's texts, so one extra row would make the
        // count 2 and fail; the message lists the texts.
        assertEquals(texts(rows).toString(), 1, Collections.frequency(texts(rows), "Versamento linea 2"));
    }

    @Test
    public void workingATraceShowsItsMovementsAddsOneAndLocks() {
        Activity home = home();
        ListaMovmagTraceActivity list = traces(home, R.string.label_trace_in_drawer);
        MovmagTraceViewActivity view = openTrace(list, "Arrivo Molino Rossi");
        assertTrue(texts(rows(view, R.id.rv_product_list_mov_mag)).contains("Cioccolato fondente 100 g"));
        assertTrue(shown(view, R.id.mBtnAddNew) && shown(view, R.id.mBtnScanBarcode));

        menu(view, R.id.mBtnShowMovs);
        waitFor("the document's lines", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.reciclerViewDocMov) != null);
        RecyclerView docLines = ShadowDialog.getLatestDialog().findViewById(R.id.reciclerViewDocMov);
        // The document behind this trace has two lines, and the passata line also carries its code
        // "PAS700".
        assertEquals(2, docLines.getAdapter().getItemCount());
        assertTrue(texts(row(docLines, "Passata di pomodoro 700 g")).contains("PAS700"));
        // Dismissed so the dialog is gone before the next menu action.
        ShadowDialog.getLatestDialog().dismiss();

        menu(view, R.id.mBtnAddNew);
        MovmagCaricoActivity form = follow();
        EditText warehouse = form.findViewById(R.id.textMagazzino);
        // The form opened from the trace takes the trace's warehouse, which arrives after the form
        // opens.
        waitFor("the trace's warehouse", () -> warehouse.getText().length() > 0);
        assertEquals("Magazzino produzione", warehouse.getText().toString());
        pickArticle(form, form.findViewById(R.id.textArticolo), "Farina di grano tenero 00");
        type(form.findViewById(R.id.textQuantMovmag), "10");
        menu(form, R.id.btn_mov_mag_save);
        toast("Carico inserito");

        // Reopening the trace from the list reloads its movements, which now include the new load.
        MovmagTraceViewActivity again = openTrace(list, "Arrivo Molino Rossi");
        assertTrue(texts(rows(again, R.id.rv_product_list_mov_mag)).contains("Farina di grano tenero 00"));

        menu(again, R.id.mBtnLock);
        toast("Tracciamento chiuso");
        MovmagTraceViewActivity locked = openTrace(list, "Arrivo Molino Rossi");
        // The menu is set after the trace loads, so the lock item is waited for before its title
        // is read.
        waitFor("the menu", () -> shown(locked, R.id.mBtnLock));
        // Once the trace is locked, the same item offers to reopen it and adding is hidden;
        // pressing it again reopens the trace.
        assertEquals("Riapri tracciamento", ((Toolbar) locked.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mBtnLock).getTitle().toString());
        assertFalse(shown(locked, R.id.mBtnAddNew));
        menu(locked, R.id.mBtnLock);
        toast("Tracciamento riaperto");
    }

    @Test
    public void aMovementOfATraceIsEditedBySwipingItRight() {
        ListaMovmagTraceActivity list = traces(home(), R.string.label_trace_in_drawer);
        MovmagTraceViewActivity view = openTrace(list, "Arrivo Molino Rossi");
        RecyclerView rows = rows(view, R.id.rv_product_list_mov_mag);
        swipe(rows, row(rows, "Cioccolato fondente 100 g"), 1);

        MovmagCaricoActivity form = follow();
        EditText qty = form.findViewById(R.id.textQuantMovmag);
        // The edit form fills in after it opens, so the test waits for the stored quantity.
        waitFor("the movement", () -> qty.getText().length() > 0);
        assertFalse("only quantity and note can change", form.findViewById(R.id.textArticolo).isEnabled());
        type(qty, "150");
        menu(form, R.id.btn_mov_mag_save);
        waitFor("saved", form::isFinishing);

        MovmagTraceViewActivity again = openTrace(list, "Arrivo Molino Rossi");
        String row = String.join("|", texts(row(rows(again, R.id.rv_product_list_mov_mag), "Cioccolato fondente 100 g")));
        assertTrue(row, row.contains("150.0 pz"));
    }

    @Test
    public void unitLabelsLoadATraceAndTheBannerComparesItWithTheDocument() {
        ListaMovmagTraceActivity list = traces(home(), R.string.label_trace_in_drawer);
        MovmagTraceViewActivity view = openTrace(list, "Arrivo Molino Rossi");
        // Holds until the trace's rows are in before the scanner is opened.
        rows(view, R.id.rv_product_list_mov_mag);
        menu(view, R.id.mBtnScanBarcode);
        MovmagBarcodeScannerActivity scanner = follow();
        TextView banner = scanner.findViewById(R.id.textViewAssocia);
        // Before any scan, the banner reports that the trace's quantities don't match the
        // document's.
        waitFor("the banner", () -> "Le quantità non coincidono".contentEquals(banner.getText()));

        Spinner type = scanner.findViewById(R.id.spinnerTipoBarcode);
        choose(type, "SSCC");
        EditText input = scanner.findViewById(R.id.editTextBarcodes);
        scan(input, "380012340000000028");
        toast("Carico inserito");
        // After this one unit is loaded the banner reports no anomaly, so this unit was what the
        // trace lacked against the document.
        waitFor("the banner", () -> "Nessuna anomalia".contentEquals(banner.getText()));

        // The same unit again is refused.
        scan(input, "380012340000000028");
        // A second scan of the same SSCC gets an alert naming the code instead of another load.
        alert("UDM già caricata : 380012340000000028");
    }

    /** Swipes a row sideways (direction 1 right, -1 left) as a finger does. */
    static void swipe(RecyclerView rows, View row, int direction) {
        // All the events share this down time, with event times counting up from it.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts at the middle of the list's width and at the middle of the row's height.
        float x = rows.getWidth() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of a tenth of the width each, 10 ms apart: with a width of 1080 and
            // direction 1, they go from x 648 to x 1620.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + direction * i * rows.getWidth() / 10f, y, 0));
        }
        // The lift lands a full width from the start, 10 ms after the last move at t + 100.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + direction * rows.getWidth(), y, 0));
        // Runs the main looper two seconds ahead, so the swipe's animation and whatever it
        // triggers finish before the test goes on.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
