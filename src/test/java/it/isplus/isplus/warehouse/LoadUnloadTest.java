/*
 * Exercises the manual load and unload form opened from the home's cards. form() waits until the
 * reason spinner has an adapter before handing the form over. fillAndSave() picks the warehouse,
 * picks the article, types the quantity and saves, in that order. The tests check the toast for
 * each outcome and that the form resets after a save. They also check the new movement in the
 * movements list and its detail, and whether the stock shows in the whole-load move list. The last
 * test steps through the form's checks, article by article.
 */
package it.isplus.isplus.warehouse;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.old_contacts.ListaContattiActivity;
import it.isplus.isplus.view.magazzino.ListMovmagActivity;
import it.isplus.isplus.view.magazzino.MovmagCaricoActivity;
import it.isplus.isplus.view.magazzino.MovmagMuoviDaCaricoActivity;
import it.isplus.isplus.view.magazzino.MovmagViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The manual load and unload form. */
public class LoadUnloadTest extends WarehouseTestCase {

    /** Opens the form from a home card, once its defaults are in. */
    MovmagCaricoActivity form(Activity home, int card) {
        MovmagCaricoActivity form = card(home, card);
        Spinner causali = form.findViewById(R.id.spinnerCausali);
        // The reason spinner gets its adapter once the form's defaults are in, so callers can
        // choose a reason straight away.
        waitFor("the form's defaults", () -> causali.getAdapter() != null);
        return form;
    }

    /** Fills warehouse, article and quantity, then saves. */
    void fillAndSave(MovmagCaricoActivity form, String warehouse, String article, String qty) {
        pickWarehouse(form, form.findViewById(R.id.textMagazzino), warehouse);
        pickArticle(form, form.findViewById(R.id.textArticolo), article);
        type(form.findViewById(R.id.textQuantMovmag), qty);
        menu(form, R.id.btn_mov_mag_save);
    }

    @Test
    public void aManualLoadNeedsItsArticleAndThenShowsInTheListAndInStock() {
        Activity home = home();
        MovmagCaricoActivity load = form(home, R.string.label_load_drawer);
        assertEquals("Carico", load.getSupportActionBar().getTitle().toString());

        // Saving the empty form shows that the article is the first thing checked.
        menu(load, R.id.btn_mov_mag_save);
        toast("Selezionare un articolo");

        // a return from a customer: the picked customer shows in its field
        choose(load.findViewById(R.id.spinnerCausali), "Reso da cliente");
        EditText customer = load.findViewById(R.id.textContattoReso);
        // The customer comes from the contacts list: the lambda taps the customer's row there, and
        // the form's field takes the name.
        pick(load, customer, (ListaContattiActivity picker) -> click(row(rows(picker, R.id.rv_product_list_mov_mag), "Bianchi Alimentari S.r.l.")));
        assertEquals("Bianchi Alimentari S.r.l.", customer.getText().toString());

        fillAndSave(load, "Magazzino spedizioni", "Farina di grano tenero 00", "25");
        toast("Carico inserito");
        // The form is ready for the next load: same warehouse, empty article.
        assertEquals("Magazzino spedizioni", ((EditText) load.findViewById(R.id.textMagazzino)).getText().toString());
        assertEquals("", ((EditText) load.findViewById(R.id.textArticolo)).getText().toString());

        ListMovmagActivity list = card(home, R.string.label_mov_mag_list_drawer);
        RecyclerView rows = rows(list, R.id.rv_product_list_mov_mag);
        String newest = String.join("|", texts(rowAt(rows, 0)));
        // The quantity shows as a decimal with the article's unit, so the 25 typed reads "25.0
        // kg".
        assertTrue(newest, newest.contains("Farina di grano tenero 00") && newest.contains("25.0 kg")
                && newest.contains("Magazzino spedizioni"));
        // and in the movement's detail
        click(rowAt(rows, 0));
        MovmagViewActivity detail = follow();
        // The detail loads after it opens, so the customer field is polled rather than read once.
        waitFor("the movement's customer", () -> "Bianchi Alimentari S.r.l.".equals(((EditText) detail.findViewById(R.id.lCliFor)).getText().toString()));

        // The load is in stock: the whole-load move lists it.
        MovmagMuoviDaCaricoActivity loads = card(home, R.string.label_mov_int_from_load_drawer);
        assertTrue(texts(rows(loads, R.id.rv_product_list_mov_mag)).contains("Magazzino spedizioni"));
    }

    @Test
    public void aManualUnloadTakesTheStockAway() {
        Activity home = home();
        MovmagCaricoActivity load = form(home, R.string.label_load_drawer);
        fillAndSave(load, "Magazzino spedizioni", "Farina di grano tenero 00", "25");
        toast("Carico inserito");

        MovmagCaricoActivity unload = form(home, R.string.label_unload_drawer);
        assertEquals("Scarico", unload.getSupportActionBar().getTitle().toString());
        // more than the stock is refused
        fillAndSave(unload, "Magazzino spedizioni", "Farina di grano tenero 00", "26");
        // The refusal names the warehouse, and the stock is untouched, so the next unload of
        // exactly 25 goes through.
        toast("Quantità richiesta non disponibile in Magazzino spedizioni");
        fillAndSave(unload, "Magazzino spedizioni", "Farina di grano tenero 00", "25");
        toast("Scarico inserito");

        // Nothing of that load is left in the warehouse, so the whole-load move no longer lists it.
        MovmagMuoviDaCaricoActivity loads = card(home, R.string.label_mov_int_from_load_drawer);
        // This holds only while no other listed load sits in the same warehouse.
        assertFalse(texts(rows(loads, R.id.rv_product_list_mov_mag)).contains("Magazzino spedizioni"));
    }

    @Test
    public void theFormChecksWhatEachUnloadMethodNeeds() {
        MovmagCaricoActivity load = form(home(), R.string.label_load_drawer);
        // One warehouse serves the whole test; only the article changes, and each toast names the
        // first check that the current fields fail.
        pickWarehouse(load, load.findViewById(R.id.textMagazzino), "Magazzino centrale");

        pickArticle(load, load.findViewById(R.id.textArticolo), "Olio extravergine di oliva 1 l");
        menu(load, R.id.btn_mov_mag_save);
        // For the oil, the quantity is checked before the lot code.
        toast("Inserire la quantità");
        type(load.findViewById(R.id.textQuantMovmag), "6");
        menu(load, R.id.btn_mov_mag_save);
        toast("Inserire il codice lotto");

        // The scale's quantity must be exactly 1, and only then is its serial number asked for.
        pickArticle(load, load.findViewById(R.id.textArticolo), "Bilancia elettronica da banco");
        type(load.findViewById(R.id.textQuantMovmag), "2");
        menu(load, R.id.btn_mov_mag_save);
        toast("La quantità deve essere 1");
        type(load.findViewById(R.id.textQuantMovmag), "1");
        menu(load, R.id.btn_mov_mag_save);
        toast("Inserire il numero di serie");

        pickArticle(load, load.findViewById(R.id.textArticolo), "Passata di pomodoro 700 g");
        // No quantity is typed again, yet the passata gets as far as its SSCC, so the quantity
        // field keeps its value across article picks.
        type(load.findViewById(R.id.textCodiceLotto), "L9");
        menu(load, R.id.btn_mov_mag_save);
        toast("Inserire il codice SSCC");

        // Each article asks for its own tracking field: lot, serial number, SSCC or expiry date.
        pickArticle(load, load.findViewById(R.id.textArticolo), "Mozzarella fior di latte 125 g");
        menu(load, R.id.btn_mov_mag_save);
        toast("Inserire la data di scadenza");

        pickArticle(load, load.findViewById(R.id.textArticolo), "Olio extravergine di oliva 1 l");
        type(load.findViewById(R.id.textCodiceLotto), "OL24");
        menu(load, R.id.btn_mov_mag_save);
        // The oil saves once it has a lot code; no quantity is typed here, so it uses what the
        // field already holds.
        toast("Carico inserito");
    }
}
