/*
 * Drives the badge screens through the UI as a user would: log in, open the badge entry from the
 * drawer, and check where it lands for accounts holding one badge or several. With a single badge
 * the entry leads straight to the badge screen, whose newest movement opens a detail with a map
 * marker. With several it leads to a list, whose row opens that badge's screen and, from its menu,
 * a request form. Each check first waits for asynchronous loading, then asserts on the screen the
 * previous tap opened.
 */
package it.isplus.isplus.modules;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import it.isplus.isplus.R;
import it.isplus.isplus.badgedetection.view.BadgeListActivity;
import it.isplus.isplus.badgedetection.view.BadgeMovementDetailActivity;
import it.isplus.isplus.badgedetection.view.BadgeScreenActivity;
import it.isplus.isplus.taskmanager.views.TMStartRequestHumanResourceActivity;
import it.isplus.isplus.utility.CustomMapView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My badges: one badge opens its screen, several a list; a badge's movements and one movement's detail. */
@Config(qualifiers = "w480dp-h800dp") // a phone-sized screen, which lays out the lists the test taps
public class BadgesTest extends ModulesTestCase {

    @Test
    public void oneBadgeOpensItsScreenWhoseMovementOpensItsDetail() {
        // This account is expected to hold exactly one badge, which is why the drawer entry lands
        // on the badge screen rather than on the list.
        Activity home = loginAs("agente@sanvalentino.it", "agente123");
        BadgeScreenActivity screen = fromDrawer(home, "I miei badge");
        waitForText(screen, "Aldo Neri");
        assertNotNull(findText(screen, "BDG0001"));
        assertEquals("Uscita", ((TextView) screen.findViewById(R.id.last_movement_type)).getText().toString());
        // GONE rather than INVISIBLE: a movement without an anomaly takes no room for the mark.
        assertEquals(View.GONE, screen.findViewById(R.id.last_movement_anomaly).getVisibility());

        RecyclerView movements = screen.findViewById(R.id.movementRecycler);
        // Checking the adapter for null first keeps the condition from throwing while the list is
        // still loading; 4 is this badge's whole movement history.
        waitFor("the movements", () -> movements.getAdapter() != null && movements.getAdapter().getItemCount() == 4);
        // newest first: the exit of 18:05, with its note and position
        tapRow(screen, R.id.movementRecycler, "Uscita");
        BadgeMovementDetailActivity detail = follow();
        waitForText(detail, "Uscita per trasferta");
        assertEquals("Uscita", ((TextView) detail.findViewById(R.id.movement_type)).getText().toString());
        CustomMapView map = detail.findViewById(R.id.movement_map);
        // The marker is added only once the map has loaded, so the visibility and position checks
        // must come after this wait.
        waitFor("the map marker", () -> !map.getMap().getMarkers().isEmpty());
        assertEquals(View.VISIBLE, map.getVisibility());
        LatLng position = map.getMap().getMarkers().get(0).getPosition();
        // A tolerance of 1e-9 degrees makes the check effectively exact, so any rounding of the
        // stored position fails it.
        assertEquals(42.5635, position.latitude, 1e-9);
        assertEquals(12.6428, position.longitude, 1e-9);
    }

    @Test
    public void severalBadgesOpenTheListAndARowItsBadge() {
        // This account is expected to hold three badges, so the same drawer entry opens the list
        // instead.
        Activity home = loginAs("admin@sanvalentino.it", "admin1234");
        BadgeListActivity list = fromDrawer(home, "I miei badge");
        RecyclerView rows = list.findViewById(R.id.badgeRecycler);
        // Both the adapter count and the laid-out child count must reach 3, so that all three rows
        // exist as views when their texts are read next.
        waitFor("the badges", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3 && rows.getChildCount() == 3);
        List<String> shown = texts(rows);
        // The list of texts is the failure message, so a mismatch shows what was actually on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("BDG0002", "BDG0003", "BDG0004")));

        tapRow(list, R.id.badgeRecycler, "BDG0003");
        BadgeScreenActivity screen = follow();
        waitForText(screen, "Badge magazzino");
        RecyclerView movements = screen.findViewById(R.id.movementRecycler);
        waitFor("the movements", () -> movements.getAdapter() != null && movements.getAdapter().getItemCount() == 2);

        // a request about one's own badge starts from here
        menu(screen, R.id.btn_badge_request);
        Activity request = follow();
        // The request screen is declared as a plain Activity, so its type is asserted before the
        // form-specific calls below.
        assertTrue(request instanceof TMStartRequestHumanResourceActivity);
        waitForText(request, "Correzione timbratura");
        clickWhereItListens(findText(request, "Correzione timbratura"));
        TMStartRequestHumanResourceActivity form = follow();
        // The form's main object is built asynchronously; reading a field before it exists would
        // throw.
        waitFor("the form", () -> form.getMainObject() != null);
        // a time left as shown is sent as shown
        String time = (String) form.getMainObject().getSectionDataFromFieldKey("ora").getValueObject();
        // The prefilled time must be in HH:mm form, e.g. 09:30; the next line then waits for that
        // same string on screen, tying the stored value to the shown one.
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
        waitForText(form, time);
    }
}
