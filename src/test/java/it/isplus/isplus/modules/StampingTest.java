/*
 * Tests the stamping kiosk. A code typed into the field and sent with the search key is looked up,
 * and the kiosk shows the holder, suggests an entry or an exit and waits for a confirm. read and
 * confirm wrap those two steps and clear toasts first, so each wait sees only the reply to the
 * current action. confirm also checks that the bottom panel is hidden again, ready for the next
 * code. The suggested direction is the opposite of the last stamping sent, whichever button sent
 * it.
 */
package it.isplus.isplus.modules;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import it.isplus.isplus.R;
import it.isplus.isplus.badgedetection.view.BadgeStampingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stamping kiosk: entries and exits alternate; an unknown code is refused. */
public class StampingTest extends ModulesTestCase {

    /**
     * Location permissions are granted before login so the kiosk already has them when it opens.
     */
    private BadgeStampingActivity openKiosk() {
        // the kiosk's device lets the app know where it is
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity home = loginAs("admin@sanvalentino.it", "admin1234");
        BadgeStampingActivity kiosk = fromDrawer(home, "Timbratura");
        // Waiting for the kiosk's header text ensures the screen has loaded before any code is
        // read.
        waitForText(kiosk, "San Valentino Srl");
        return kiosk;
    }

    /** Types a code and sends it with the keyboard's search key, as the kiosk user does. */
    private static void read(BadgeStampingActivity kiosk, String code) {
        clearToasts();
        EditText field = kiosk.findViewById(R.id.badge_code);
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void confirm(BadgeStampingActivity kiosk) {
        clearToasts();
        click(kiosk.findViewById(R.id.btn_confirm));
        waitForToast("Timbratura registrata");
        // INVISIBLE, not GONE: the panel keeps its space while hidden between readings.
        assertEquals(View.INVISIBLE, kiosk.findViewById(R.id.bottom_container).getVisibility());
    }

    @Test
    public void aBadgeGivesAnEntryThenAnExit() {
        BadgeStampingActivity kiosk = openKiosk();

        read(kiosk, "BDG0005");
        waitForText(kiosk, "Luca Bianchi");
        // A badge with no stamping yet today is expected to get an entry suggested.
        assertTrue(kiosk.findViewById(R.id.button_in).isSelected());
        assertFalse(kiosk.findViewById(R.id.button_out).isSelected());
        assertEquals(View.GONE, kiosk.findViewById(R.id.anomaly).getVisibility());
        confirm(kiosk);

        read(kiosk, "BDG0005");
        waitForText(kiosk, "Luca Bianchi");
        // After a confirmed entry, the same badge gets an exit suggested.
        assertTrue(kiosk.findViewById(R.id.button_out).isSelected());
        assertFalse(kiosk.findViewById(R.id.button_in).isSelected());
        confirm(kiosk);

        read(kiosk, "BDG0005");
        waitForText(kiosk, "Luca Bianchi");
        // After the exit, the suggestion turns back to an entry.
        assertTrue(kiosk.findViewById(R.id.button_in).isSelected());
        // an exit tapped against the suggestion is the one sent: an entry is suggested next
        click(kiosk.findViewById(R.id.button_out));
        confirm(kiosk);
        read(kiosk, "BDG0005");
        // After the exit sent against the suggestion, an entry is suggested again; it is awaited
        // because the suggestion arrives with the lookup.
        waitFor("the entry suggested", () -> kiosk.findViewById(R.id.button_in).isSelected());

        // a badge the server flags shows the anomaly mark
        read(kiosk, "BDG0002");
        waitFor("the exit suggested", () -> kiosk.findViewById(R.id.button_out).isSelected());
        // The anomaly mark becomes VISIBLE for this badge, unlike the GONE seen above.
        assertEquals(View.VISIBLE, kiosk.findViewById(R.id.anomaly).getVisibility());
    }

    @Test
    public void anUnknownCodeIsRefused() {
        BadgeStampingActivity kiosk = openKiosk();
        read(kiosk, "NOPE42");
        // An unknown code gets a refusal toast instead of a holder.
        waitForToast("Badge non riconosciuto");
        assertEquals(View.INVISIBLE, kiosk.findViewById(R.id.bottom_container).getVisibility());
        // After the refusal the field is emptied and the panel stays hidden, so the kiosk is ready
        // for the next code.
        assertEquals("", ((EditText) kiosk.findViewById(R.id.badge_code)).getText().toString());
    }
}
