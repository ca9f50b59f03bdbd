/*
 * Tests internal warehouse moves in three ways: the manual form, a barcode move that reads a
 * unit's SSCC label and then the destination's EAN-13 code, and the move of a whole load.
 * manualMove sets the pref_startMovInt preference before the home card is tapped, and move fills
 * the form in a fixed order: article, then quantity with its recalculation, then destination, then
 * save. newest reads the first n rows of the movements list. One test adds warnings to two backend
 * answers and checks that each alert must be confirmed before the unit scanner comes back.
 */
package it.isplus.isplus.warehouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import it.isplus.isplus.R;
import it.isplus.isplus.view.magazzino.ListMovmagActivity;
import it.isplus.isplus.view.magazzino.MagBarcodeScannerActivity;
import it.isplus.isplus.view.magazzino.MovmagBarcodeScannerActivity;
import it.isplus.isplus.view.magazzino.MovmagMuoviActivity;
import it.isplus.isplus.view.magazzino.MovmagMuoviDaCaricoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Internal moves: the manual form, by barcode (unit label then destination), a whole load. */
public class InternalMovesTest extends WarehouseTestCase {

    MovmagMuoviActivity manualMove(Activity home) {
        // commit writes the preference synchronously, before the card is tapped, so the card opens
        // the manual form.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("pref_startMovInt", "manuale").commit();
        MovmagMuoviActivity move = card(home, R.string.label_mov_internal_drawer);
        EditText from = move.findViewById(R.id.textMagazzinoPart);
        // The form fills the source warehouse itself, and waiting for it keeps the test from
        // acting on a form that is still loading.
        waitFor("the source warehouse", () -> from.getText().length() > 0);
        return move;
    }

    void move(MovmagMuoviActivity move, String article, String qty, String to) {
        EditText quantity = move.findViewById(R.id.textQuantMovmag);
        EditText name = move.findViewById(R.id.textArticolo);
        // The article is picked first, and its name appears only after the picker's result comes
        // back.
        pickArticle(move, name, article);
        waitFor("the article's name", () -> name.getText().length() > 0);
        type(quantity, qty);
        // The quantity comes back from the recalculation as a decimal.
        waitFor("the recalculated movement", () -> (qty + ".0").contentEquals(quantity.getText()));
        pickWarehouse(move, move.findViewById(R.id.textMagazzinoDest), to);
        menu(move, R.id.btn_mov_mag_save);
    }

    /** The newest movements of the list, each as its texts joined. */
    String newest(Activity home, int n) {
        ListMovmagActivity list = card(home, R.string.label_mov_mag_list_drawer);
        RecyclerView rows = rows(list, R.id.rv_product_list_mov_mag);
        StringBuilder out = new StringBuilder();
        // Each of the first n rows is joined with | and ended with a newline. A move shows up as a
        // row with the destination and a row with the source, so callers pass 2.
        for (int i = 0; i < n; i++) {
            out.append(String.join("|", texts(rowAt(rows, i)))).append("\n");
        }
        return out.toString();
    }

    @Test
    public void aManualMoveGoesFromTheSourceToTheDestinationAndStockLimitsIt() {
        Activity home = home();
        MovmagMuoviActivity move = manualMove(home);
        assertEquals("Magazzino centrale", ((EditText) move.findViewById(R.id.textMagazzinoPart)).getText().toString());

        move(move, "Farina di grano tenero 00", "400", "Magazzino spedizioni");
        toast("Movimentazione eseguita correttamente");
        String moved = newest(home, 2);
        assertTrue(moved, moved.contains("400.0 kg|Magazzino spedizioni") && moved.contains("400.0 kg|Magazzino centrale"));

        // 450 kg were in stock: after 400 only 50 are left.
        MovmagMuoviActivity again = manualMove(home);
        move(again, "Farina di grano tenero 00", "100", "Magazzino spedizioni");
        // The second move is refused for lack of stock, and the toast names the source warehouse.
        toast("Quantità richiesta non disponibile in Magazzino centrale");
    }

    /** Moves a unit by barcode: its label on the unit scanner, then the destination's code. */
    MagBarcodeScannerActivity barcodeMove(Activity home) {
        MovmagBarcodeScannerActivity units = card(home, R.string.label_mov_internal_drawer);
        Spinner type = units.findViewById(R.id.spinnerTipoBarcode);
        waitFor("barcode types", () -> type.getAdapter() != null);
        // SSCC is chosen so the code is read as a unit label. scan then sets the text and presses
        // Enter as a hardware scanner does.
        choose(type, "SSCC");
        scan(units.findViewById(R.id.editTextBarcodes), "380012340000000011");

        // Reading the unit opens the destination scanner, which takes the warehouse's EAN-13 code.
        MagBarcodeScannerActivity destination = follow();
        Spinner magType = destination.findViewById(R.id.spinnerTipoBarcode);
        waitFor("barcode types", () -> magType.getAdapter() != null);
        choose(magType, "EAN-13");
        scan(destination.findViewById(R.id.editTextBarcodes), "8001000000062");
        return destination;
    }

    @Test
    public void aBarcodeMoveReadsTheUnitLabelThenTheDestination() {
        Activity home = home();
        barcodeMove(home);
        toast("Movimentazione eseguita correttamente");
        // Back to the unit scanner for the next unit.
        assertTrue(follow() instanceof MovmagBarcodeScannerActivity);

        String moved = newest(home, 2);
        assertTrue(moved, moved.contains("380012340000000011") && moved.contains("Magazzino spedizioni")
                && moved.contains("Centrale - Scaffale A"));
    }

    @Test
    public void everyWarningOfABarcodeMoveIsReadBeforeTheUnitScannerComesBack() {
        // Both answers keep their data and gain a warning, one on the warehouse's details and one
        // on the move, so two alerts show.
        alter("com.britevo.clacgest.magazzino.getscheda", answer -> warn(answer, "Magazzino quasi pieno"));
        alter("com.britevo.clacgest.movmag.muovi", answer -> warn(answer, "Lotto vicino alla scadenza"));
        MagBarcodeScannerActivity destination = barcodeMove(home());
        AlertDialog earlier = alert("Magazzino quasi pieno");
        AlertDialog later = alert("Lotto vicino alla scadenza");
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The shown dialogs are searched by index, so the move's warning must come after the
        // warehouse's.
        assertTrue("one dialog a warning, each over the one before", shown.indexOf(later) > shown.indexOf(earlier));

        yes(later);
        // Confirming only the later alert must not finish the destination scanner while the
        // earlier one is still showing. After both are confirmed, the unit scanner comes back.
        assertFalse("went on with a warning unread", destination.isFinishing());
        assertTrue("the other warning is still shown", earlier.isShowing());
        yes(earlier);
        assertTrue(follow() instanceof MovmagBarcodeScannerActivity);
    }

    @Test
    public void aWholeLoadMovesWhatIsLeftOfIt() {
        Activity home = home();
        MovmagMuoviDaCaricoActivity loads = card(home, R.string.label_mov_int_from_load_drawer);
        RecyclerView rows = rows(loads, R.id.rv_product_list_mov_mag);

        // Saving with nothing set is refused step by step: first the missing warehouse, then, once
        // a warehouse is picked, the missing load.
        menu(loads, R.id.mBtnMuovi);
        toast("Selezionare il magazzino");
        pickWarehouse(loads, loads.findViewById(R.id.textMagazzino), "Magazzino spedizioni");
        menu(loads, R.id.mBtnMuovi);
        toast("Selezionare un carico");

        click(row(rows, "Mozzarella fior di latte 125 g"));
        menu(loads, R.id.mBtnMuovi);
        toast("Movimentazione eseguita correttamente");

        String moved = newest(home, 2);
        // The selected load's unit label is checked followed by |, and its remaining 60.0 pz are
        // checked going to Magazzino spedizioni.
        assertTrue(moved, moved.contains("380012340000000035|") && moved.contains("60.0 pz|Magazzino spedizioni"));
    }
}
