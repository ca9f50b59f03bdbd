/*
 * Drives the contacts screens end to end under Robolectric. Each test logs in through the shared
 * helpers and opens the contact list from the drawer or from another form. It then acts as a user
 * would and checks both what the screens show and the intents they start. The backend's data is
 * read or changed through ContactsMethods.of(backend), so a test can add a contact there and see
 * it arrive after a refresh. Loads finish asynchronously, so each assertion comes after a waitFor
 * whose condition makes its data present.
 */
package it.isplus.isplus.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import it.isplus.isplus.R;
import it.isplus.isplus.contacts.old_contacts.ContactSchedaActivity;
import it.isplus.isplus.contacts.old_contacts.ListaContattiActivity;
import it.isplus.isplus.view.magazzino.MovmagCaricoActivity;
import stubs.server.ContactsMethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts jobs, from the launcher and the drawer against the backend stand-in. */
public class ContactsTest extends ContactsTestCase {

    /**
     * The first page holds exactly 40 rows. Reaching the end loads more, bringing the total to 46,
     * so the second page must add 6 rows. A search then narrows the list to a single match, and a
     * query matching nothing shows the empty view with its label instead of rows.
     */
    @Test
    public void browseFromTheDrawerPageByScrollingAndSearch() {
        ListaContattiActivity list = openContacts();
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        assertEquals(40, rows.getAdapter().getItemCount());

        scrollToEnd(rows);
        // scrollToEnd scrolls to the last row and then one pixel further. The count must become
        // exactly 46, so a page loaded twice or not at all fails here.
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 46);

        search(list, "bianchi");
        waitFor("the search", () -> rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(rows).contains("Bianchi Alimentari S.r.l."));

        // No contact matches this text. The rows aren't counted here; the test waits for the
        // empty-state view to become visible instead.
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

        // The dialog offers 5 filters. Ticking two and applying them sets the filter button's
        // badge to the number ticked, "2", and the list shrinks to 9 rows. A contact outside both
        // filters must be gone.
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

        // Puts a contact straight into the backend's data with tipo 0 and cli 1. The list only
        // learns of it through pullToRefresh, which calls the refresh layout's private listener
        // and waits until refreshing stops. The count going from 9 to 10 shows the two filters
        // still apply after the refresh.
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
        // Grants fine location and sets a last known GPS fix, stamped with the current time,
        // before the list opens. The map therefore has a position when the locate button is
        // pressed.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.4642);
        here.setLongitude(9.19);
        here.setTime(System.currentTimeMillis());
        shadowOf(app().getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ListaContattiActivity list = openContacts();

        shadowOf(list).clickMenuItem(R.id.btn_geolocalizza);
        // The map is only read once its frame is visible and the wrapper layout that holds the
        // MapView exists.
        waitFor("the map", () -> list.findViewById(R.id.frame_mappa).getVisibility() == View.VISIBLE
                && list.findViewById(R.id.map_relative_layout) != null);
        GoogleMap map = mapView(list.findViewById(R.id.map_relative_layout)).getMap();
        // Markers come in asynchronously. marker() matches within 1e-4 degrees, so 45.461, 9.185
        // finds the marker placed at that point. At least 8 markers are shown, and none sits at
        // 41.88, 12.51.
        waitFor("the markers", () -> marker(map, 45.461, 9.185) != null);
        assertTrue(map.getMarkers().size() >= 8);
        assertNull(marker(map, 41.88, 12.51));

        // After the marker click, infoWindow draws the map once onto a bitmap of at least 480x800,
        // so the window gets a size. It then reads the window from the wrapper's private field.
        // Its texts must be, in this order, the name, the address and the open-card label.
        map.performMarkerClick(marker(map, 45.461, 9.185));
        View window = infoWindow(list);
        assertEquals(Arrays.asList("Bianchi Alimentari S.r.l.", "Via Torino 10, Milano (MI), IT", list.getString(R.string.contatti_scheda)),
                texts(window));
        // The card button is hit with a real down and up touch at its centre rather than a click.
        // The card counts as loaded once a text from its contact tab appears.
        tap(window.findViewById(R.id.btn_scheda));
        ContactSchedaActivity card = follow();
        waitFor("the card", () -> findText(card, "Bottega Bianchi") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    // a phone's density: at mdpi the arrow's padding leaves it no room to draw
    @Config(qualifiers = "xxhdpi")
    public void contactCardWithItsContactClientAndSupplierTabs() {
        ListaContattiActivity list = openContacts();
        // A contact that is a client but not a supplier shows exactly two tabs: contact and
        // client.
        ContactSchedaActivity card = openCard(list, "bianchi", "Bianchi Alimentari S.r.l.");
        assertEquals(Arrays.asList(card.getString(R.string.title_tab_contatto), card.getString(R.string.title_tab_cliente)), tabTitles(card));
        View contatto = card.findViewById(R.id.frag_contatti_tab_contatto);
        // Each text is also the assertion message, so a failure names the missing text.
        for (String text : new String[]{"Bottega Bianchi", "Commercio alimentari", "01234567890", "Lun-Sab 8-19", "Telefono",
                "02 1234567", "Sito web", "Sede legale", "Via Torino 10", "Milano (MI)", "Magazzino", "Via Emilia 5",
                "Rossi Mario", "Referente", "Settore", "Alimentare", "Zona", "Lombardia", "Listino 2024"}) {
            assertNotNull(text, findText(contatto, text));
        }
        // the category tree keeps its order: a category with sub-categories draws its arrow, the last one none
        assertTrue(inkOf(((View) findText(contatto, "Settore").getParent()).findViewById(R.id.arrow_icon)) > 0);
        assertEquals(0, inkOf(((View) findText(contatto, "Alimentare").getParent()).findViewById(R.id.arrow_icon)));
        // The category tree is read-only here: its nodes show no selection box.
        assertFalse("no selection box", ((View) findText(contatto, "Settore").getParent()).findViewById(R.id.node_selector).isShown());

        click(actionOf(findText(contatto, "02 1234567")));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02 1234567", dial.getDataString());
        click(actionOf(findText(contatto, "info@bianchialimentari.it")));
        assertEquals("mailto:info@bianchialimentari.it", nextStarted().getDataString());
        click(actionOf(findText(contatto, "www.bianchialimentari.it")));
        assertEquals("http://www.bianchialimentari.it", nextStarted().getDataString());
        // The map button sits two parents above the address text. Its geo: intent centres on the
        // address's coordinates, labels the point with the contact's name and targets the Maps app
        // by package.
        click(((View) findText(contatto, "Via Torino 10").getParent().getParent()).findViewById(R.id.btn_map));
        Intent geo = nextStarted();
        assertTrue(geo.getDataString(), geo.getDataString().startsWith("geo:45.461,9.185?q=45.461,9.185(Bianchi Alimentari S.r.l."));
        assertEquals("com.google.android.apps.maps", geo.getComponent().getPackageName());

        // Tab index 1 is the client tab; index 2, used further on, is the supplier tab.
        selectTab(card, 1);
        View cliente = card.findViewById(R.id.frag_contatti_tab_cliente);
        for (String text : new String[]{"Listino rivenditori", "Bonifico 30 gg", "Banca Popolare di Milano", "C0001", "IVA 22%", "Franco",
                "Corriere Espresso", "01-03-2015"}) {
            assertNotNull(text, findText(cliente, text));
        }
        // getCreatedFromResId gives the resource the rating drawable was loaded from, so the
        // rating is compared as a drawable id.
        assertEquals(R.drawable.isplus_ic_rating_4, drawableOf(cliente.findViewById(R.id.img_rating)));
        assertTrue(((CheckBox) cliente.findViewById(R.id.ck_fattura_email)).isChecked());
        // The letter-of-intent section starts collapsed, so its texts appear only after its header
        // is clicked.
        assertNull(findText(cliente, "Solo per la prossima operazione"));
        click(cliente.findViewById(R.id.expandible_lettera_intento));
        assertNotNull(findText(cliente, "Solo per la prossima operazione"));
        assertNotNull(findText(cliente, "01-01-2024"));

        // The linked contact is both client and supplier, so its card shows three tabs.
        ContactSchedaActivity rossi = openLinked(card, "Rossi Mario");
        assertEquals(Arrays.asList(rossi.getString(R.string.title_tab_contatto), rossi.getString(R.string.title_tab_cliente),
                rossi.getString(R.string.title_tab_fornitore)), tabTitles(rossi));
        selectTab(rossi, 2);
        View fornitore = rossi.findViewById(R.id.frag_contatti_tab_fornitore);
        assertEquals("IT02L1234512345123456789012", ((TextView) fornitore.findViewById(R.id.text_iban)).getText().toString());
        assertEquals("UNCRITMMXXX", ((TextView) fornitore.findViewById(R.id.text_bic_swift)).getText().toString());
        assertEquals(R.drawable.isplus_ic_rating_3, drawableOf(fornitore.findViewById(R.id.img_rating)));
        assertEquals("Occasionale", ((TextView) fornitore.findViewById(R.id.text_tipo_trattamento)).getText().toString());
    }

    @Test
    public void downloadAnAttachmentAndOpenIt() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers an activity with a text/plain ACTION_VIEW filter, so the view intent started
        // later resolves to an activity.
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.ViewActivity");
        IntentFilter texts = new IntentFilter(Intent.ACTION_VIEW);
        texts.addDataType("text/plain");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, texts);
        // a phone's public Downloads folder sits in its external storage, where the app's file provider looks
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        ContactSchedaActivity card = openCard(openContacts(), "bianchi", "Bianchi Alimentari S.r.l.");

        // The attachment's action writes the file into Downloads. The Open button appears once
        // that is done, and the file must hold exactly the attachment's text, read as UTF-8.
        click(actionOf(findText(card.findViewById(R.id.frag_contatti_tab_contatto), "Listino 2024")));
        File file = new File(downloads, "listino_2024.txt");
        waitFor("the download", () -> findText(card, card.getString(R.string.apri)) != null);
        assertEquals("Listino prezzi 2024 - Bianchi Alimentari", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // The file is opened through a content: URI with the app's file provider authority, not a
        // file: path.
        click(findText(card, card.getString(R.string.apri)));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("it.isplus.sanvalentinoinapp.provider", view.getData().getAuthority());
    }

    @Test
    public void addAContactAndEditOneTheListAndTheCardShowTheChange() {
        // Logged in as the admin, the list shows the add button.
        ListaContattiActivity list = openContacts(ADMIN, ADMIN_PWD);
        View fab = list.findViewById(R.id.fab_add_contact);
        assertEquals(View.VISIBLE, fab.getVisibility());
        click(fab);
        // The test builds the activity the list started for a result. Once that form finishes,
        // deliver hands it back to the list.
        ShadowActivity.IntentForResult adding = startedForResult(list);
        ContactSimpleInsertDsoActivity insert = loaded(open(adding.intent));
        type(editable(insert, "Ragione sociale / Cognome"), "Zeta Servizi S.r.l.");
        type(editable(insert, "Email"), "info@zetaservizi.it");
        // a supplier, not a client
        click(row(insert, "Cliente"));
        click(row(insert, "Fornitore"));
        tap(insert, "Salva");
        waitFor("the saved form", insert::isFinishing);
        deliver(list, adding.intent, insert);
        // After the two row clicks the new contact, which is the backend's last one, has cli 0 and
        // fl_for 1, compared as the pair [0, 1].
        Map<String, Object> zeta = ContactsMethods.of(backend).contacts().get(ContactsMethods.of(backend).contacts().size() - 1);
        assertEquals(Arrays.asList(0, 1), Arrays.asList(zeta.get("cli"), zeta.get("fl_for")));
        ContactSchedaActivity card = openCard(list, "zeta", "Zeta Servizi S.r.l.");
        assertNotNull(findText(card, "info@zetaservizi.it"));

        shadowOf(card).clickMenuItem(R.id.menu_modifica_contatto);
        ShadowActivity.IntentForResult editing = startedForResult(card);
        ContactSimpleUpdateDsoActivity update = loaded(open(editing.intent));
        type(editable(update, "Ragione sociale / Cognome"), "Zeta Servizi Nuovi S.r.l.");
        type(editable(update, "Email"), "nuovi@zetaservizi.it");
        tap(update, "Salva");
        waitFor("the saved form", update::isFinishing);
        deliver(card, editing.intent, update);
        CollapsingToolbarLayout header = card.findViewById(R.id.contact_collapse_toolbar);
        // The card reloads after the edit: its header title becomes the new name. The old email
        // must be gone, not kept next to the new one.
        waitFor("the card reloaded", () -> "Zeta Servizi Nuovi S.r.l.".contentEquals(header.getTitle()));
        assertNotNull(findText(card, "nuovi@zetaservizi.it"));
        assertNull(findText(card, "info@zetaservizi.it"));

        // Finishing the card and delivering it back to the list makes the list show the new name.
        card.finish();
        deliver(list, card.getIntent(), card);
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        waitFor("the list reloaded", () -> findText(rows, "Zeta Servizi Nuovi S.r.l.") != null);
    }

    @Test
    public void pickAClientForAWarehouseUnload() {
        Activity home = loginAs(MAGAZZINO, MAGAZZINO_PWD);
        MovmagCaricoActivity unload = cardOf(home, R.string.label_unload_drawer);
        Spinner causali = unload.findViewById(R.id.spinnerCausali);
        waitFor("the form's defaults", () -> causali.getAdapter() != null);
        // Once this causale is chosen, the contact field is visible.
        choose(causali, "Impegno previsionale");
        EditText contatto = unload.findViewById(R.id.textContatto);
        assertEquals(View.VISIBLE, contatto.getVisibility());
        click(contatto);
        ShadowActivity.IntentForResult picking = startedForResult(unload);
        // Opened as a picker, the list must not contain the two contacts checked below.
        ListaContattiActivity list = open(picking.intent);
        RecyclerView rows = list.findViewById(R.id.rv_product_list_mov_mag);
        waitFor("the clients", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertNotNull(findText(rows, "Bianchi Alimentari S.r.l."));
        assertNull(findText(rows, "Verdi Costruzioni S.p.A."));
        assertNull(findText(rows, "Ex Clienti S.n.c."));

        // Picking a row finishes the list at once with RESULT_OK. Delivering that result fills the
        // unload's contact field with the picked name, compared after trimming.
        click(row(findText(rows, "Bianchi Alimentari S.r.l.")));
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        deliver(unload, picking.intent, list);
        assertEquals("Bianchi Alimentari S.r.l.", contatto.getText().toString().trim());
    }
}
