/*
 * Opens the material request form from the requests list, then works its fields as a user does.
 * The first test picks an article through a selector screen started for a result, hits the
 * required-field check, then sends the request and reads the values the stub store received. The
 * second scans a code into a field and attaches a camera photo. It checks the value stored on the
 * field's section data and the thumbnail shown.
 */
package it.isplus.isplus.dso;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import it.isplus.isplus.R;
import it.isplus.isplus.articles.views.ArticleDsoActivity;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.taskmanager.views.TMStartRequestHomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A request form: pick an article for a field, scan into a field, attach a photo, checks, send. */
public class RequestFormTest extends DsoTestCase {

    /**
     * Logs in, opens the requests list and then the form, checking the form's title, so both tests
     * start on the same screen.
     */
    private TMStartRequestHomeActivity materialForm() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        TMStartRequestHomeActivity requests = fromDrawer(home, R.string.label_start_request_drawer);
        tap(requests, "Richiesta materiale");
        TMStartRequestHomeActivity form = loaded(follow());
        assertEquals("Richiesta materiale", form.getSupportActionBar().getTitle());
        return form;
    }

    @Test
    public void pickAnArticleThenSendTheRequest() {
        TMStartRequestHomeActivity form = materialForm();

        tap(form, "Scegli un articolo");
        // The picker row starts the article screen for a result with request code 10000. open then
        // starts that intent, so the selector can be driven.
        ShadowActivity.IntentForResult pick = startedForResult(form);
        assertEquals(10000, pick.requestCode);
        ArticleDsoActivity selector = loaded(open(pick.intent));
        assertTrue(selector.isDsoActivitySelectorMode());
        tap(selector, "Dado M6");
        // In selector mode, tapping an article finishes the screen instead of opening its detail.
        // deliver then hands its result code and intent back to the form.
        assertTrue(selector.isFinishing());
        deliver(form, pick.intent, selector);
        row(form, "Dado M6");

        tap(form, "Invia richiesta");
        // With no quantity, sending only shows the required-field toast, and the store stays
        // empty.
        assertEquals(app().getString(R.string.error_field_required) + ": Quantità", lastToast());
        assertTrue(store().requests().isEmpty());

        EditText quantity = editable(form, "Quantità");
        // type fires the focus-loss listener, which sets the error on "0". Sending still reports
        // the field as required, so zero counts as missing.
        type(quantity, "0");
        assertEquals("Indica una quantità maggiore di zero", String.valueOf(quantity.getError()));
        tap(form, "Invia richiesta");
        assertEquals(app().getString(R.string.error_field_required) + ": Quantità", lastToast());

        type(quantity, "12");
        tap(form, "Invia richiesta");
        waitFor("the request sent", () -> !store().requests().isEmpty());
        waitFor("the screen to go back", form::isFinishing);
        assertEquals("Richiesta n. 8001 inviata", lastToast());
        @SuppressWarnings("unchecked")
        Map<String, Object> values = (Map<String, Object>) store().requests().get(0).get("values");
        // The quantity is stored as the typed string "12". The article is stored as a map whose id
        // is 1003, the one picked.
        assertEquals("12", values.get("quantita"));
        assertEquals(1003, ((Map<?, ?>) values.get("articolo")).get("id"));
    }

    @Test
    public void scanIntoAFieldAndAttachAPhoto() {
        TMStartRequestHomeActivity form = materialForm();

        // The scan icon in this row starts the scanner with request code 1002, apart from the
        // catalog's 1001. The scanned code goes to this field alone.
        tapIn(form, "Scaffale di consegna", R.string.dso_scan);
        ShadowActivity.IntentForResult scan = startedForResult(form);
        assertEquals(1002, scan.requestCode);
        scanned(form, scan.intent, "SCAFF-B12");
        // The code lands both in the field's value and in its visible text box, found by its hint.
        assertEquals("SCAFF-B12", field(form, "codice_scaffale").getValueObject());
        assertEquals("SCAFF-B12", editable(form, "Scansiona il codice dello scaffale").getText().toString());

        // CAMERA is granted before the tap, so the screen's permission check passes.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA);
        tapIn(form, "Foto del materiale", R.string.dso_take_picture);
        // The first item of the chooser dialog leads to the camera start waited for next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = startedForResult(form);
        // The result carries a 40 by 30 bitmap under "data", where a capture result puts its
        // thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        ShadowLooper.idleMainLooper();
        assertEquals(app().getString(R.string.label_allegato_ok), lastToast());
        assertNotNull(field(form, "foto").getValueObject());
        layout(form);
        List<ImageView> thumbs = images(form);
        // At least one thumbnail must be shown, hold a drawable, and have a width after layout.
        assertTrue(thumbs.stream().anyMatch(v -> v.isShown() && v.getDrawable() != null && v.getWidth() > 0));
    }

    static CGSectionData field(TMStartRequestHomeActivity form, String key) {
        // Reads the section data behind a form field by its server key, not by its label.
        return form.getMainObject().getSectionDataFromFieldKey(key);
    }

    private static List<ImageView> images(Activity screen) {
        List<ImageView> out = new java.util.ArrayList<>();
        collectImages(screen.findViewById(R.id.main_view_dso), out);
        return out;
    }

    private static void collectImages(android.view.View v, List<ImageView> out) {
        // Walks the views depth first, keeping only untagged ImageViews that scale with
        // CENTER_CROP.
        if (v instanceof ImageView && v.getTag() == null && ((ImageView) v).getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            out.add((ImageView) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectImages(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
