/*
 * Runs the three handling-unit flows from the warehouse drawer: load, unload and reintegration.
 * Each flow reads a unit's SSCC label and then a warehouse's EAN-13 code. scanStep waits for each
 * step by its intro text, using the constants below, and answers alerts for refusals or warnings.
 * Afterwards newest opens the movements list from a home card and joins the texts of its first row
 * with |, and the assertions search that for the unit, the quantity and the warehouse. The last
 * test turns the load screen and checks that its first step still leads to the unit scan.
 */
package it.isplus.isplus.warehouse;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import it.isplus.isplus.R;
import it.isplus.isplus.view.magazzino.ListMovmagActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Load, unload and reintegrate from a handling unit: its label, then the warehouse's code. */
public class HandlingUnitTest extends WarehouseTestCase {

    /**
     * Intro texts of the scan steps. scanStep compares them whole with the shown intro, so a
     * change to the text on screen makes its wait fail.
     */
    static final String UNITS_IN = "Leggi le etichette delle UDM da caricare";
    static final String UNITS_OUT = "Leggi le etichette delle UDM da scaricare";
    static final String UNITS_STOCK = "Leggi le etichette delle UDM da reintegrare";
    static final String WAREHOUSE = "Leggi il codice del magazzino";

    /** Opens a flow from the drawer and taps the scan button of its first step. */
    Activity start(Activity home, int label) {
        Activity flow = drawer(home, label);
        // The first step is ready once its scan button exists, and tapping the button moves on to
        // the unit scan.
        waitFor("the first step", () -> flow.findViewById(R.id.scan_udm_from_load_btn) != null);
        click(flow.findViewById(R.id.scan_udm_from_load_btn));
        return flow;
    }

    String newest(Activity home) {
        ListMovmagActivity list = card(home, R.string.label_mov_mag_list_drawer);
        RecyclerView rows = rows(list, R.id.rv_product_list_mov_mag);
        // Row 0 is taken as the newest movement. Its texts joined with | let one contains check
        // neighbouring values such as 50.0 pz|Magazzino spedizioni.
        return String.join("|", texts(rowAt(rows, 0)));
    }

    @Test
    public void aUnitIsLoadedIntoTheWarehouseReadByItsCode() {
        Activity home = home();
        Activity load = start(home, R.string.load_from_udm);
        // a refused unit shows why, and the scan starts again
        scanStep(load, UNITS_IN, "SSCC", "380012340000000011");
        scanStep(load, WAREHOUSE, "EAN-13", "8001000000048");
        // Confirming the refusal brings the flow back to the unit step, so the next scanStep waits
        // for UNITS_IN again.
        yes(alert("UDM 380012340000000011 già caricata"));

        scanStep(load, UNITS_IN, "SSCC", "380012340000000066");
        scanStep(load, WAREHOUSE, "EAN-13", "8001000000062");
        // The second unit passes with a zero-cost warning, and the load runs only after that
        // warning is confirmed.
        yes(alert("Costo di carico a zero"));
        toast("Carico eseguito");
        String row = newest(home);
        assertTrue(row, row.contains("380012340000000066") && row.contains("50.0 pz|Magazzino spedizioni"));
    }

    @Test
    public void aUnitIsUnloadedFromWhereItIsAndTheWrongPlaceAsksFirst() {
        Activity home = home();
        Activity unload = start(home, R.string.unload_from_udm);
        scanStep(unload, UNITS_OUT, "SSCC", "380012340000000011");
        scanStep(unload, WAREHOUSE, "EAN-13", "8001000000017");
        // This warehouse lacks the quantity. The negative answer declines, and the flow comes back
        // to the unit step for a second try at another warehouse.
        answer(alert("Quantità richiesta non disponibile in magazzino"), DialogInterface.BUTTON_NEGATIVE);

        scanStep(unload, UNITS_OUT, "SSCC", "380012340000000011");
        scanStep(unload, WAREHOUSE, "EAN-13", "8001000000024");
        toast("Scarico eseguito");
        String row = newest(home);
        assertTrue(row, row.contains("380012340000000011") && row.contains("120.0 pz|Centrale - Scaffale A"));
    }

    @Test
    public void aReintegrationTakesTheQuantityAndOrderGivenForTheUnit() {
        Activity home = home();
        Activity stock = drawer(home, R.string.reload_from_production);
        waitFor("the unit scan", () -> stock.findViewById(R.id.txt_reason_selected) != null);
        // This flow opens on the unit scan with its reason already set, with no first-step button
        // to tap, so drawer is used instead of start.
        assertEquals("Adeguamento Giacenze Aumento", ((TextView) stock.findViewById(R.id.txt_reason_selected)).getText().toString());
        scanStep(stock, UNITS_STOCK, "SSCC", "380012340000000042");

        waitFor("the attributes", () -> stock.findViewById(R.id.edittext_odl) != null);
        TextInputEditText qty = first(stock.findViewById(R.id.swipe_container), TextInputEditText.class);
        // The quantity field starts at the unit's 200 and is overwritten with 15, so the movement
        // records 15.0 pz and not 200.
        waitFor("the unit's quantity", () -> "200".contentEquals(qty.getText()));
        qty.setText("15");
        ((EditText) stock.findViewById(R.id.edittext_odl)).setText("ODL-7");
        tap(stock, "Avanti");

        scanStep(stock, WAREHOUSE, "EAN-13", "8001000000048");
        toast("Carico eseguito");
        String row = newest(home);
        assertTrue(row, row.contains("Cioccolato fondente 100 g|15.0 pz|Magazzino produzione"));
    }

    @Test
    public void aLoadFromAUnitStillWorksAfterTheScreenTurns() {
        Activity load = drawer(home(), R.string.load_from_udm);
        waitFor("the first step", () -> load.findViewById(R.id.scan_udm_from_load_btn) != null && !loading());
        // turn gives back the recreated screen. The waits run on the new instance, and loading
        // stays false only once no progress dialog shows, so the tap comes after any reload the
        // turn starts.
        Activity turned = turn(load);
        waitFor("the first step again", () -> turned.findViewById(R.id.scan_udm_from_load_btn) != null && !loading());
        click(turned.findViewById(R.id.scan_udm_from_load_btn));
        waitFor("the unit scan", () -> findText(turned, UNITS_IN) != null);
    }
}
