package it.isplus.isplus.contacts;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.old_contacts.ContactSchedaActivity;
import it.isplus.isplus.contacts.old_contacts.ListaContattiActivity;
import stubs.server.ContactsMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts jobs, from the launcher and the drawer against the backend stand-in. */
public class ContactsTest extends ContactsTestCase {

    @Test
    public void browseFromTheDrawerPageByScrollingAndSearch() {
        ListaContattiActivity list = openContacts();
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        assertEquals(40, rows.getAdapter().getItemCount());

        scrollToEnd(rows);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 46);

        search(list, "bianchi");
        waitFor("the search", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(rows).contains("Bianchi Alimentari S.r.l."));

        search(list, "nessuno così");
        View empty = list.findViewById(R.id.ll_empty_image);
        waitFor("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.label_empty_contact_list),
                ((TextView) list.findViewById(R.id.txt_empty_image)).getText().toString());
    }

    @Test
    public void filterWithTheServersFiltersThenPullToRefresh() {
        ListaContattiActivity list = openContacts();
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);

        ListView filters = openFilters(list);
        assertEquals(5, filters.getCount());
        tickFilter(filters, "Clienti");
        tickFilter(filters, "Aziende");
        applyFilters(list);
        TextView badge = menuItem(list, R.id.btn_filtri).getActionView().findViewById(R.id.txt_badge);
        assertEquals("2", badge.getText().toString());
        waitFor("the filtered list", () -> rows.getAdapter().getItemCount() == 9);
        assertTrue(texts(rows).contains("Bianchi Alimentari S.r.l."));
        assertFalse(texts(rows).contains("Rossi Mario"));

        Map<String, Object> nuovo = new HashMap<>();
        nuovo.put("tipo", 0);
        nuovo.put("cli", 1);
        nuovo.put("cognome", "Aaa Nuova S.r.l.");
        ContactsMethods.of(backend).insert(nuovo);
        pullToRefresh(list);
        waitFor("the refreshed list", () -> rows.getAdapter().getItemCount() == 10);
        assertTrue(texts(rows).contains("Aaa Nuova S.r.l."));
    }

    @Test
    public void contactsNearMeOnTheMapAndTheInfoWindowOpensTheCard() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.4642);
        here.setLongitude(9.19);
        here.setTime(System.currentTimeMillis());
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ListaContattiActivity list = openContacts();

        shadowOf(list).clickMenuItem(R.id.btn_geolocalizza);
        waitFor("the map", () -> list.findViewById(R.id.frame_mappa).getVisibility() == View.VISIBLE
                && list.findViewById(R.id.map_relative_layout) != null);
        GoogleMap map = mapView(list.findViewById(R.id.map_relative_layout)).getMap();
        waitFor("the markers", () -> marker(map, 45.461, 9.185) != null);
        assertTrue(map.getMarkers().size() >= 8);
        assertNull(marker(map, 41.88, 12.51));

        map.performMarkerClick(marker(map, 45.461, 9.185));
        View window = infoWindow(list);
        assertEquals(Arrays.asList("Bianchi Alimentari S.r.l.", "Via Torino 10, Milano (MI), IT", list.getString(R.string.contatti_scheda)),
                texts(window));
        tap(window.findViewById(R.id.btn_scheda));
        ContactSchedaActivity card = follow();
        waitFor("the card", () -> findText(card, "Bottega Bianchi") != null);
    }
}
