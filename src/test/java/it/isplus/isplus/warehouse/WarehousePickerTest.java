/*
 * Tests the warehouse picker behind the load form's warehouse field, either by tapping a node of
 * its tree or by scanning a warehouse's barcode from it. loadForm opens the form from its home
 * card and waits until the reasons spinner has an adapter, taken as the sign that the form's
 * defaults have arrived. pick taps the field, opens the picker, lets the lambda choose and hands
 * the picker's result back to the form, whose field then shows the chosen description. The scan
 * test trims the scanner's defaults, and the last test makes them fail, then checks that a camera
 * result is ignored and no progress dialog is left showing.
 */
package it.isplus.isplus.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.github.johnkil.print.PrintView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import it.isplus.isplus.R;
import it.isplus.isplus.view.magazzino.ListaMagazziniActivity;
import it.isplus.isplus.view.magazzino.MagBarcodeScannerActivity;
import it.isplus.isplus.view.magazzino.MovmagCaricoActivity;
import stubs.server.Wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The warehouse picker: a node of the tree, or a warehouse read by its barcode. */
public class WarehousePickerTest extends WarehouseTestCase {

    /**
     * The backend method that answers with the scanner's defaults. One test trims its answer and
     * another turns it into an error.
     */
    static final String DEFAULTS = "com.britevo.clacgest.movmag.getdefault";

    MovmagCaricoActivity loadForm() {
        MovmagCaricoActivity form = card(home(), R.string.label_load_drawer);
        Spinner causali = form.findViewById(R.id.spinnerCausali);
        waitFor("the form's defaults", () -> causali.getAdapter() != null);
        return form;
    }

    /**
     * The native graphics mode renders real pixels, so inkOf can tell whether the arrow draws.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    // a phone's density: at mdpi the arrow's padding leaves it no room to draw
    @Config(qualifiers = "xxhdpi")
    public void aWarehouseIsPickedFromTheTree() {
        MovmagCaricoActivity form = loadForm();
        EditText field = form.findViewById(R.id.textMagazzino);
        pick(form, field, (ListaMagazziniActivity picker) -> {
            // A top-level node is picked with a single tap, and the picker finishes with it as its
            // result.
            tap(picker, "Magazzino centrale");
        });
        assertEquals("Magazzino centrale", field.getText().toString());

        pick(form, field, (ListaMagazziniActivity picker) -> {
            waitFor("the tree", () -> findText(picker, "Magazzino produzione") != null);
            View row = (View) findText(picker, "Magazzino produzione").getParent();
            PrintView arrow = row.findViewById(R.id.arrow_icon);
            // The node shows the right-arrow icon, drawn with ink and with no selection box.
            // Clicking the arrow expands the node so that Produzione - Quarantena can be tapped.
            assertEquals(picker.getString(R.string.ic_keyboard_arrow_right), String.valueOf(arrow.getIconText()));
            assertTrue("the arrow draws", inkOf(arrow) > 0);
            assertFalse("no selection box", row.findViewById(R.id.node_selector).isShown());
            click(arrow);
            tap(picker, "Produzione - Quarantena");
        });
        assertEquals("Produzione - Quarantena", field.getText().toString());
    }

    @Test
    public void aWarehouseIsPickedByScanningItsCode() {
        MovmagCaricoActivity form = loadForm();
        EditText field = form.findViewById(R.id.textMagazzino);
        pick(form, field, (ListaMagazziniActivity picker) -> {
            waitFor("the tree", () -> findText(picker, "Magazzino centrale") != null);
            // a server that keeps no barcode contacts leaves their table out of the scanner's defaults
            alter(DEFAULTS, defaults -> { defaults.remove("barcode_contact_list_dt"); return defaults; });
            menu(picker, R.id.mBtnScanMag);
            // The scan menu starts the scanner, which is opened by hand from its intent.
            Intent request = nextStarted();
            MagBarcodeScannerActivity scanner = open(request);
            Spinner type = scanner.findViewById(R.id.spinnerTipoBarcode);
            waitFor("barcode types", () -> type.getAdapter() != null);
            choose(type, "EAN-13");
            scan(scanner.findViewById(R.id.editTextBarcodes), "8001000000031");
            waitFor("the scanned warehouse", scanner::isFinishing);
            // Once the scanner finishes, its result code and intent are handed to the picker by
            // hand. The picker then returns the scanned warehouse to the form through pick.
            shadowOf(picker).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        });
        assertEquals("Centrale - Scaffale B", field.getText().toString());
    }

    @Test
    public void aCameraScanIsIgnoredWhenTheScannerGotNoDefaults() {
        MovmagCaricoActivity form = loadForm();
        click(form.findViewById(R.id.textMagazzino));
        ListaMagazziniActivity picker = follow();
        waitFor("the tree", () -> findText(picker, "Magazzino centrale") != null);
        // From here the defaults answer with an error, so the scanner opens without them and shows
        // the message as a toast.
        backend.on(DEFAULTS, c -> Wire.error("KO_ERROR", "Impostazioni non disponibili"));
        menu(picker, R.id.mBtnScanMag);
        MagBarcodeScannerActivity scanner = follow();
        toast("Impostazioni non disponibili");

        menu(scanner, R.id.mBtnPhotoScan);
        Intent camera = nextStarted();
        // A camera result carrying SCAN_RESULT and SCAN_RESULT_FORMAT extras is fed to the
        // scanner, which has no defaults.
        shadowOf(scanner).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "8001000000031").putExtra("SCAN_RESULT_FORMAT", "EAN_13"));
        waitFor("idle", () -> true);
        // Without defaults the scan must neither finish the scanner nor leave a progress dialog
        // showing.
        assertFalse("the scanner closed", scanner.isFinishing());
        assertFalse("a progress dialog is left showing", loading());
    }
}
