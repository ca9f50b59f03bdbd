/*
 * Walks through the detailed internal handling screen. One unit label is scanned and its place
 * fills in. A main inhibition reason, two other reasons and a camera photo are added, and a
 * warehouse code is scanned as the destination. The first test follows the movement into the
 * movements list and its detail. The second test feeds an unknown warehouse code and checks both
 * the message and that no loading indicator is left showing.
 */
package it.isplus.isplus.warehouse;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import it.isplus.isplus.R;
import it.isplus.isplus.view.magazzino.ListMovmagActivity;
import it.isplus.isplus.view.magazzino.MovmagViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Detailed internal handling: a unit, its attributes and inhibition (reason, other reasons, photo), the destination. */
public class DetailedHandlingTest extends WarehouseTestCase {

    @Test
    public void aUnitIsMovedInhibitedWithItsReasonsAndPhoto() {
        // Granted before the screen opens, so the photo step can go straight to the camera intent.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = home();
        Activity handling = drawer(home, R.string.detail_internal_handling);
        scanStep(handling, "Leggi le etichette delle UDM da reintegrare", "SSCC", "380012340000000035");

        EditText source = handling.findViewById(R.id.edittext_odl);
        // The unit's place arrives after the scan, so the field is looked up again on each check
        // until it reads "Magazzino centrale".
        waitFor("the unit's place", () -> handling.findViewById(R.id.edittext_odl) != null
                && "Magazzino centrale".contentEquals(((EditText) handling.findViewById(R.id.edittext_odl)).getText()));

        Spinner reasons = first(handling.findViewById(R.id.layout_for_fragment_2), Spinner.class);
        choose(reasons, "Controllo qualità");
        tap(handling, "Altri motivi");
        waitFor("the other reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog others = ShadowDialog.getLatestDialog();
        RecyclerView rows = first(others.getWindow().getDecorView(), RecyclerView.class);
        // The dialog's list fills in after the dialog shows; exactly three reasons are expected.
        waitFor("reasons", () -> rows.getChildCount() == 3);
        click(row(rows, "Imballo rotto"));
        click(row(rows, "Temperatura fuori range"));
        // The two picks end up in the movement's note in the order they were clicked, as the last
        // assertion shows.
        click(findText(others.getWindow().getDecorView(), "Aggiungi"));

        tap(handling, "Scatta una foto");
        Intent camera = nextStarted();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Answers the camera intent the way a camera does, with a small bitmap under the "data"
        // extra; 8 by 8 pixels is enough for the screen to take it.
        shadowOf(handling).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitFor("the photo", () -> findText(handling, "Elimina immagine") != null);

        tap(handling, "Avanti");
        scanStep(handling, "Leggi il codice del magazzino", "EAN-13", "8001000000055");
        toast("Carico eseguito");

        ListMovmagActivity list = card(home, R.string.label_mov_mag_list_drawer);
        RecyclerView movements = rows(list, R.id.rv_product_list_mov_mag);
        String moved = String.join("|", texts(rowAt(movements, 0)));
        // Joining the row's texts with "|" checks that article, quantity and reason appear next to
        // each other, in that order.
        assertTrue(moved, moved.contains("Mozzarella fior di latte 125 g|60.0 pz|Produzione - Quarantena"));
        click(rowAt(movements, 0));
        MovmagViewActivity detail = follow();
        EditText nota = detail.findViewById(R.id.lNota);
        waitFor("the movement", () -> nota.getText().length() > 1);
        assertEquals("Imballo rotto, Temperatura fuori range", nota.getText().toString());
    }

    @Test
    public void anUnknownWarehouseCodeForTheUnitSaysSoAndLeavesNoWaiting() {
        Activity handling = drawer(home(), R.string.detail_internal_handling);
        scanStep(handling, "Leggi le etichette delle UDM da reintegrare", "SSCC", "380012340000000035");
        waitFor("the unit's place", () -> handling.findViewById(R.id.edittext_odl) != null
                && "Magazzino centrale".contentEquals(((EditText) handling.findViewById(R.id.edittext_odl)).getText()));

        // Tapping the place field starts the warehouse scan here, instead of "Avanti".
        click(handling.findViewById(R.id.edittext_odl));
        scanStep(handling, "Leggi il codice del magazzino", "EAN-13", "0000000000000");
        toast("Magazzino 0000000000000 non trovato");
        assertFalse("a progress dialog is left showing", loading());
    }
}
