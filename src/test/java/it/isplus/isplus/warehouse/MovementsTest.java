/*
 * Checks that the warehouse login lands on the warehouse home and that its movements card lists
 * the seeded movements. It also checks that tapping a movement opens a detail whose fields show
 * that movement's name, reason, SSCC and place.
 */
package it.isplus.isplus.warehouse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;

import it.isplus.isplus.R;
import it.isplus.isplus.view.magazzino.ListMovmagActivity;
import it.isplus.isplus.view.magazzino.MovmagViewActivity;
import it.isplus.isplus.warehouse.home.WarehouseHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The warehouse home, the movements list and one movement's detail. */
public class MovementsTest extends WarehouseTestCase {

    @Test
    public void homeCardsOpenTheMovementsAndOneOfThem() {
        Activity home = home();
        assertTrue(home instanceof WarehouseHomeActivity);

        ListMovmagActivity list = card(home, R.string.label_mov_mag_list_drawer);
        RecyclerView rows = rows(list, R.id.rv_product_list_mov_mag);
        assertTrue(texts(rows).contains("Bilancia elettronica da banco"));

        click(row(rows, "Passata di pomodoro 700 g"));
        MovmagViewActivity detail = follow();
        // The detail fills its fields after it opens, so the test first waits for any text in the
        // name.
        waitFor("the movement", () -> ((EditText) detail.findViewById(R.id.lNomeArt)).getText().length() > 0);
        // The name field shows only "Passata", shorter than the list row's "Passata di pomodoro
        // 700 g".
        assertEquals("Passata", ((EditText) detail.findViewById(R.id.lNomeArt)).getText().toString());
        assertEquals("Carico da fornitore", ((EditText) detail.findViewById(R.id.lCausale)).getText().toString());
        assertEquals("380012340000000011", ((EditText) detail.findViewById(R.id.lSSCC)).getText().toString());
        assertEquals("Centrale - Scaffale A", ((EditText) detail.findViewById(R.id.lDescrMag)).getText().toString());
    }
}
