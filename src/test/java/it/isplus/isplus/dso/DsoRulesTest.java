/*
 * Tests how DSO screens behave: which view holder each row type gets, which destination an action
 * follows once the server answers, row titles and opening, searches under a base filter, and the
 * field checks done before a call. rulesScreen registers two test methods on the backend. The
 * detail method answers the map held in screen and counts loads; the save method records the main
 * object it receives and may add a destination_code and an object_id. A test sets
 * answerDestination or answerObjectId, builds rows with button and save, taps them, and then waits
 * on loads or saves(). searchesStayWithinTheBaseFilter uses the catalog's own method instead.
 * rowTypesPickTheirLayouts drives SectionDataAdapter directly, with no server at all.
 */
package it.isplus.isplus.dso;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.britevo.xmlrpc.data.CXRDataBlock;
import com.britevo.xmlrpc.data.CXRDataTable;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import it.isplus.isplus.R;
import it.isplus.isplus.articles.views.ArticleDsoActivity;
import it.isplus.isplus.data.CGDisplayObj;
import it.isplus.isplus.data.CGFiltro;
import it.isplus.isplus.data.CGSectionData;
import it.isplus.isplus.displayobjs.DisplayObjsVMCallback;
import it.isplus.isplus.displayobjs.activities.DisplayObjsActivity;
import it.isplus.isplus.displayobjs.adapters.SectionDataAdapter;
import stubs.server.DsoMethods;
import stubs.server.Wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the screens rest on: which layout a row type gets, which destination an action takes
 * after the server answers, and the required and regex checks before an action runs.
 */
public class DsoRulesTest extends DsoTestCase {

    /**
     * The section the detail handler answers; the handler reads this field at each call, so every
     * refresh gets the same rows.
     */
    private Map<String, Object> screen;
    /**
     * Null leaves destination_code out of the save answer; the tests set it before the screen
     * opens.
     */
    private String answerDestination;
    /**
     * Null leaves object_id out of the save answer.
     */
    private Integer answerObjectId;
    /**
     * Main-object values from each save call, in call order; the handler writes them and the test
     * reads them, so both sides lock on the list.
     */
    private final List<Map<String, Object>> saved = new ArrayList<>();
    /**
     * Count of detail calls: the first opening makes it 1, so 2 means one refresh has happened.
     */
    private int loads;

    /** Logs in with two test methods: a screen answering {@link #screen} and a save. */
    @SafeVarargs
    private final ArticleDsoActivity rulesScreen(Map<String, Object>... rows) {
        // One main object of type ARTArticolo, with a single "form" section holding the given
        // rows.
        screen = DsoMethods.main("ARTArticolo", "Regole", false, false, DsoMethods.section("form", null, List.of(rows)));
        // Both method names go into the "dso" group along with their handlers.
        backend.core.group("dso").addAll(List.of("test.rules.dynamic.detail", "test.rules.save"));
        backend.on("test.rules.dynamic.detail", c -> {
            loads++;
            return DsoMethods.answer(screen);
        });
        backend.on("test.rules.save", c -> {
            synchronized (saved) {
                // A save without a mainobj parameter is still counted, with an empty map.
                saved.add(c.req.sub("mainobj") != null ? DsoMethods.values(c.req.sub("mainobj")) : new java.util.HashMap<>());
            }
            Map<String, Object> r = Wire.ok("salvato");
            if (answerDestination != null) {
                r.put("destination_code", answerDestination);
            }
            if (answerObjectId != null) {
                r.put("object_id", answerObjectId);
            }
            return r;
        });
        // The screen is opened directly by intent, with BE_METHOD naming the test detail method,
        // after logging in as the admin user.
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        Intent intent = new Intent(home, ArticleDsoActivity.class).putExtra(DisplayObjsActivity.BE_METHOD, "test.rules.dynamic.detail");
        return loaded(open(intent));
    }

    /**
     * A button row keyed "b_" plus its label, whose action is built from the given key-value
     * pairs; on_success is set only when one is passed, and the row value is null.
     */
    private static Map<String, Object> button(String label, Map<String, Object> onSuccess, Object... action) {
        Map<String, Object> a = Wire.map(action);
        Map<String, Object> f = DsoMethods.field("b_" + label, "button", "label", label, "action", a);
        if (onSuccess != null) {
            f.put("on_success", onSuccess);
        }
        return DsoMethods.row(f, null);
    }

    /** An action calling test.rules.save with the whole main object. */
    private static Object[] save(Object... more) {
        // action_code UNKNOWN with be_method test.rules.save; the one mainobj parameter is marked
        // value_obj and value_use_main_obj, so the handler receives the whole main object under
        // "mainobj". Extra pairs go after these, for example no_pre_check_required_fields.
        List<Object> out = new ArrayList<>(List.of("action_code", "UNKNOWN", "be_method", "test.rules.save",
                "be_method_params", Wire.table(List.of(Wire.map("name", "mainobj", "value_obj", true, "value_use_main_obj", true)))));
        out.addAll(List.of(more));
        return out.toArray();
    }

    private int saves() {
        synchronized (saved) {
            return saved.size();
        }
    }

    @Test
    public void theServersDestinationGivesWayToOnSuccess() {
        // The server answers BACK to every save, so a screen that stays open shows on_success
        // taking over from it.
        answerDestination = "BACK";
        ArticleDsoActivity s = rulesScreen(
                button("Aggiorna", Wire.map("behavior", "refresh"), save()),
                button("Segui", Wire.map("behavior", "follow", "destination_code", "REFRESH", "message", "Fatto!"), save()),
                button("Nessuna chiamata", null, "be_method", "test.rules.save"),
                button("Indietro", null, save()));

        // Refresh: one save, loads goes to 2, the toast is the server's message, and the screen
        // does not go back.
        tap(s, "Aggiorna");
        waitFor("the refresh", () -> loads == 2);
        assertEquals("salvato", lastToast());
        assertFalse(s.isFinishing());

        // follow with its own destination REFRESH and message: loads goes to 3 and the toast is
        // the on_success message instead of the server's.
        tap(s, "Segui");
        waitFor("the refresh", () -> loads == 3);
        assertEquals("on_success.message replaces the server's", "Fatto!", lastToast());
        assertFalse(s.isFinishing());

        // This button has be_method but no action_code, so nothing is called and the count stays
        // at the two earlier saves.
        tap(s, "Nessuna chiamata");
        assertEquals("a be_method without an action code is not called", 2, saves());

        // No on_success, so the server's BACK is followed: the screen finishes after the third
        // save.
        tap(s, "Indietro");
        waitFor("the server's destination", s::isFinishing);
        assertEquals(3, saves());
    }

    @Test
    public void onSuccessBackWithItsMessageHidden() {
        // The server asks for REFRESH, but on_success says back with its message hidden: the
        // screen finishes, the toast is not the server's message, and loads stays at 1, so no
        // refresh happened.
        answerDestination = "REFRESH";
        ArticleDsoActivity s = rulesScreen(button("Chiudi", Wire.map("behavior", "back", "not_display_message", true), save()));
        tap(s, "Chiudi");
        waitFor("back", s::isFinishing);
        assertFalse("salvato".equals(lastToast()));
        assertEquals(1, loads);
    }

    /** An action that leaves the user on the list answers an object id: the rows tapped later still open their own. */
    @Test
    public void rowsOpenTheirOwnObjectAfterAnAction() {
        // 1001 matches neither row, so a row that opened the object from the answer would show the
        // wrong title.
        answerObjectId = 1001;
        ArticleDsoActivity s = rulesScreen(
                DsoMethods.row(DsoMethods.field("art_1012", "ARTArticolo"), Wire.map("id", 1012, "nome", "Cerniera inox 80")),
                DsoMethods.row(DsoMethods.field("art_1014", "ARTArticolo"), Wire.map("id", 1014, "nome", "Maniglia alluminio")),
                button("Aggiorna", Wire.map("behavior", "refresh"), save()));
        // The refresh goes through the save, which answers object_id 1001, before any row is
        // tapped.
        tap(s, "Aggiorna");
        waitFor("the refresh", () -> loads == 2);

        tap(s, "Cerniera inox 80");
        ArticleDsoActivity first = loaded(follow());
        // Each tapped row opens a screen titled with its own name, ids 1012 and 1014, rather than
        // the id the action answered.
        assertEquals("Cerniera inox 80", first.getSupportActionBar().getTitle());
        tap(s, "Maniglia alluminio");
        ArticleDsoActivity second = loaded(follow());
        assertEquals("Maniglia alluminio", second.getSupportActionBar().getTitle());
    }

    /** A comment field without a title is headed by its label. */
    @Test
    public void aCommentWithoutTitleIsHeadedByItsLabel() {
        // title is empty and label is set, so the row's heading falls back to the label.
        ArticleDsoActivity s = rulesScreen(DsoMethods.row(DsoMethods.field("commento", "FNWComment", "title", "", "label", "Ultimo commento"),
                Wire.map("id", 1, "text", "Ottimo servizio", "label", "Luca Verdi", "ts", "2024-02-01 12:00:00")));
        // Order expected: the field's label, then the comment's own label, its timestamp and its
        // text.
        assertEquals(List.of("Ultimo commento", "Luca Verdi", "2024-02-01 12:00:00", "Ottimo servizio"), rows(s));
    }

    @Test
    public void requiredAndRegexChecksComeBeforeTheCall() {
        // "ab" fails the pattern of three capital letters, so the first Salva stops on this field.
        Map<String, Object> codice = DsoMethods.row(DsoMethods.field("codice", "string", "style_editable", "editable",
                "title", "Codice", "properties", Wire.map("text_props", Wire.map("regex", "[A-Z]{3}")),
                "action", Wire.map()), "ab");
        // "abc" fails the digits pattern, but this field has a regex_warn; the last save still
        // goes through with "abc", so this field does not block the save.
        Map<String, Object> nota = DsoMethods.row(DsoMethods.field("nota", "string", "style_editable", "editable",
                "title", "Nota", "properties", Wire.map("text_props", Wire.map("regex", "[0-9]+", "regex_warn", "Solo cifre?")),
                "action", Wire.map()), "abc");
        // Required and unchecked, so it blocks a checked save until its row is clicked.
        Map<String, Object> accetto = DsoMethods.row(DsoMethods.field("accetto", "boolean", "style_editable", "editable",
                "title", "Accetto", "label", "Accetto le condizioni", "required", true, "action", Wire.map()), false);
        ArticleDsoActivity s = rulesScreen(codice, nota, accetto, button("Salva", null, save()),
                button("Salva comunque", null, save("no_pre_check_required_fields", true)));

        // The checks run in row order: the malformed Codice is reported first, naming the field by
        // its title.
        tap(s, "Salva");
        assertEquals(app().getString(R.string.error_field_not_correct) + ": Codice", lastToast());
        type(editable(s, "Codice"), "ABC");
        // With Codice fixed, the required Accetto is reported next; no save has reached the server
        // yet.
        tap(s, "Salva");
        assertEquals(app().getString(R.string.error_field_required) + ": Accetto", lastToast());
        assertEquals(0, saves());

        // no_pre_check_required_fields lets this save through although Accetto is still unchecked.
        tap(s, "Salva comunque");
        waitFor("the unchecked save", () -> saves() == 1);

        // Clicking the row holding the checkbox label sets Accetto to true, so the plain Salva now
        // passes.
        click(row(s, "Accetto le condizioni"));
        tap(s, "Salva");
        waitFor("the save", () -> saves() == 2);
        // Index 1 is the second save; the check is made after waitFor has seen two saves recorded.
        assertEquals("ABC", saved.get(1).get("codice"));
        assertEquals(true, saved.get(1).get("accetto"));
        assertEquals("abc", saved.get(1).get("nota"));
    }

    /** A screen opened with a base filter keeps it under each search, and each search replaces the last. */
    @Test
    public void searchesStayWithinTheBaseFilter() {
        Activity home = loginAs(ADMIN, ADMIN_PASSWORD);
        // One condition on id_for with operator "=" and value "42", wrapped as the base filter of
        // a single destination that calls cg.art.dynamic.detail.
        CXRDataBlock supplier = new CXRDataBlock();
        supplier.set("type", "field");
        supplier.set("field", "id_for");
        supplier.set("operator", "=");
        supplier.set("value", "42");
        CXRDataTable conditions = new CXRDataTable();
        conditions.addRow(supplier);
        CGFiltro base = new CGFiltro();
        base.setTableConditions(conditions);
        CXRDataBlock destination = new CXRDataBlock();
        destination.set("be_method", "cg.art.dynamic.detail");
        destination.set("be_method_base_filter", base);
        CXRDataTable destinations = new CXRDataTable();
        destinations.addRow(destination);
        // The screen is opened with only DESTINATIONS, so it takes its method and base filter from
        // that destination block.
        ArticleDsoActivity catalog = loaded(open(new Intent(home, ArticleDsoActivity.class)
                .putExtra(DisplayObjsActivity.DESTINATIONS, destinations)));
        assertEquals(List.of("Cerniera inox 80", "Cerniera inox 100", "Maniglia alluminio", "Serratura a cilindro",
                "Lucchetto ottone 40", "Guanti da lavoro", "Metro a nastro 5m", "Livella 60cm"), DsoScreensTest.names(catalog));

        // "maniglia" alone leaves one name, which would not happen if it were combined with
        // "cerniera", so each search replaces the previous one.
        search(catalog, "cerniera");
        waitFor("the first search", () -> DsoScreensTest.names(catalog).size() == 2);
        search(catalog, "maniglia");
        waitFor("the second search", () -> DsoScreensTest.names(catalog).equals(List.of("Maniglia alluminio")));
        // Clearing the search brings back the eight names shown under the base filter.
        search(catalog, "");
        waitFor("the search cleared", () -> DsoScreensTest.names(catalog).size() == 8);
    }

    /** type + style + style_editable name the layout; names without one get the plain default row. */
    @Test
    public void rowTypesPickTheirLayouts() {
        // Keys are type|style|style_editable, and the LinkedHashMap keeps insertion order, so
        // entry i matches adapter position i.
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("ARTArticolo||", "ArticoloItemViewHolder");
        expected.put("ARTArticolo|full|", "ArticoloFullItemViewHolder");
        expected.put("PORProduct|full|", "PORProductFullItemViewHolder");
        expected.put("CXRContatto||", "ContattoItemViewHolder");
        expected.put("PORSupplier|full|", "PORSupplierItemViewHolder");
        expected.put("string|title|", "StringItemViewHolder");
        expected.put("string||editable", "EditableItemViewHolder");
        expected.put("integer||editable", "EditableItemViewHolder");
        expected.put("double|keyvalue|", "KeyValueItemViewHolder");
        expected.put("currency||", "KeyValueItemViewHolder");
        expected.put("text||", "TextItemViewHolder");
        expected.put("boolean||editable", "CheckboxItemViewHolder");
        expected.put("password||editable", "PasswordItemViewHolder");
        expected.put("chooselist||editable", "ChooseListItemViewHolder");
        expected.put("chooselist_ARTArticolo||editable", "ChooseListObjectItemViewHolder");
        expected.put("chooselist_CXRContatto||", "ChooseListObjectItemViewHolder");
        expected.put("camerareader||editable", "CameraReaderItemViewHolder");
        expected.put("imagepicker||editable", "ImagePickerItemViewHolder");
        expected.put("CCFIndirizzo||", "IndirizzoItemViewHolder");
        expected.put("CCFIndirizzo||editable", "IndirizzoEditableItemViewHolder");
        expected.put("CCFRecapito||editable", "RecapitoEditableItemViewHolder");
        expected.put("date||editable", "DatetimeItemViewHolder");
        expected.put("CXRTask||", "TasktItemViewHolder");
        expected.put("CXRTask|full|", "TasktFullItemViewHolder");
        expected.put("REQReqType||", "RequestItemViewHolder");
        expected.put("button_REQReqType_sendrequest||", "ButtonItemViewHolder");
        expected.put("button_PORProduct_AddToCart||", "ButtonAddToCartItemViewHolder");
        expected.put("MVVMovimento|Acqlight|", "MovimentoItemViewHolder");
        expected.put("PAYSmallPay||", "PaymentItemViewHolder");
        expected.put("GENAzienda||", "AziendaItemViewHolder");
        expected.put("charts||", "ChartsViewHolder");
        expected.put("url_image||", "CaroselloImmaginiViewHolder");
        expected.put("FNWNews||", "NewsItemViewHolder");
        expected.put("FNWHashtag||", "HashtagItemViewHolder");
        expected.put("FNWComment||", "CommentoItemViewHolder");
        expected.put("chooselist_ARTArticolo_attribute_distinctive||", "ChooseListItemAttrDistViewHolder");
        // no layout of their own: the default row, without failing
        expected.put("camerareader||", "ViewHolderDefault");
        expected.put("currency|title|", "ViewHolderDefault");
        expected.put("string|title|editable", "ViewHolderDefault");
        expected.put("CCFRecapito||", "ViewHolderDefault");
        expected.put("percent||", "ViewHolderDefault");

        List<CGSectionData> rows = new ArrayList<>();
        for (String key : expected.keySet()) {
            // The -1 limit keeps trailing empty parts: "currency||" gives three parts, so p[1] and
            // p[2] exist for every key.
            String[] p = key.split("\\|", -1);
            CXRDataBlock field = new CXRDataBlock();
            field.set("key", key);
            field.set("type", p[0]);
            field.set("style", p[1]);
            field.set("style_editable", p[2]);
            field.set("title", "T");
            CGSectionData row = new CGSectionData();
            row.setField(field);
            rows.add(row);
        }
        // A set-up activity supplies the context and parent the holders are inflated into.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        CGDisplayObj main = new CGDisplayObj();
        // Only getMainObject returns something, since binding may need the main object; refresh
        // and actions are never triggered here.
        SectionDataAdapter adapter = new SectionDataAdapter(new DisplayObjsVMCallback() {
            public void refresh() {
            }

            public void actionCallback(CGSectionData sectionData) {
            }

            public CGDisplayObj getMainObject() {
                return main;
            }
        }, rows);

        int i = 0;
        for (Map.Entry<String, String> e : expected.entrySet()) {
            // The view type comes from the adapter's own rule for row i, so this checks the
            // mapping from type, style and style_editable to a holder class.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i));
            assertEquals(e.getKey(), e.getValue(), holder.getClass().getSimpleName());
            // Binding each holder as well shows that a default row can be filled without failing.
            adapter.onBindViewHolder(holder, i++);
        }
        // Every row is counted, those given the default holder included.
        assertEquals("rows whose bare type is not a layout name still count", expected.size(), adapter.getRealItemCount());
    }
}
