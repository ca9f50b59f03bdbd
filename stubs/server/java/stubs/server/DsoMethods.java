// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Server-described screens (display objects): each "*.dynamic.detail" answers a "mainobj" whose
 * dso_displayobjs sections hold typed rows, built from the data held here (seed: dso.json) and,
 * for contacts and news, from the areas that hold those. The action methods the rows name do the
 * work: switch company, complete a task, send a request, purchase order, sign up, trigger.
 */
public class DsoMethods implements Methods {

    static final int PAGE = 10;

    private final Map<String, Object> seed = Seed.load("dso.json");
    private final List<Map<String, Object>> articles = Seed.list(seed, "articoli");
    private final List<Map<String, Object>> tasks = Seed.list(seed, "tasks");
    private final List<Map<String, Object>> requestTypes = Seed.list(seed, "tipi_richiesta");
    private final List<Map<String, Object>> requests = new ArrayList<>();
    private final List<Map<String, Object>> purchaseOrders = new ArrayList<>();
    private final List<Map<String, Object>> accounts = new ArrayList<>();
    private Backend backend;

    private static final Map<Backend, DsoMethods> OF_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    /** The DSO store of a running backend (null before it registered). */
    public static DsoMethods of(Backend backend) {
        return OF_BACKEND.get(backend);
    }

    /** The requests sent so far. */
    public synchronized List<Map<String, Object>> requests() {
        return new ArrayList<>(requests);
    }

    /** The purchase orders placed so far. */
    public synchronized List<Map<String, Object>> purchaseOrders() {
        return new ArrayList<>(purchaseOrders);
    }

    /** The accounts created through the sign-up form. */
    public synchronized List<Map<String, Object>> accounts() {
        return new ArrayList<>(accounts);
    }

    public synchronized Map<String, Object> task(int id) {
        return byId(tasks, id);
    }

    @Override
    public void register(Backend b) {
        backend = b;
        OF_BACKEND.put(b, this);
        b.core.group("dso").addAll(List.of(
                "cg.art.dynamic.detail",
                "com.britevo.clacgest.purchaseorder.supplier.dynamic.detail",
                "com.britevo.clacgest.purchaseorder.product.dynamic.detail",
                "com.britevo.clacgest.purchaseorder.doc.recalculate",
                "com.britevo.clacgest.purchaseorder.ordine.insert",
                "com.britevo.clacgest.ecommerce.articolo.getdefault",
                "cxr.tsm.dynamic.detail", "cxr.tsm.complete", "cxr.tsm.uncomplete", "cxr.trg.execute.trigger",
                "cxr.req.dynamic.detail", "cxr.req.dynamic.detail.mybadge", "cxr.req.action.sendrequest",
                "cxr.azienda.dynamic.detail", "cxr.azienda.setcurrent",
                "cg.contact.dynamic.detail", "cg.contact.simpleinsert.dynamic.detail", "cg.contact.simpleinsert.insert",
                "cg.contact.simpleupdate.dynamic.detail", "cg.contact.simpleupdate.update",
                "cg.fnw.news.dynamic.detail", "cg.fnw.hashtag.dynamic.detail", "cg.fnw.comment.dynamic.detail",
                "cg.pay.doc.dynamic.detail"));
        // the customers who pay their documents have the e-commerce functions only
        b.core.group("ecommerce").add("cg.pay.doc.dynamic.detail");
        // adding and editing a contact is a contacts job too
        b.core.group("contacts").addAll(List.of("cg.contact.dynamic.detail",
                "cg.contact.simpleinsert.dynamic.detail", "cg.contact.simpleinsert.insert",
                "cg.contact.simpleupdate.dynamic.detail", "cg.contact.simpleupdate.update"));
        b.core.group("public").add("cxr.account.register.check");

        b.on("cg.art.dynamic.detail", c -> articles(c));
        b.on("com.britevo.clacgest.purchaseorder.supplier.dynamic.detail", c -> suppliers(c));
        b.on("com.britevo.clacgest.purchaseorder.product.dynamic.detail", c -> products(c));
        b.on("com.britevo.clacgest.purchaseorder.doc.recalculate", c -> recalculate(c));
        b.on("com.britevo.clacgest.purchaseorder.ordine.insert", c -> insertOrder(c));
        b.on("cxr.tsm.dynamic.detail", c -> tasks(c));
        b.on("cxr.tsm.complete", c -> complete(c, true));
        b.on("cxr.tsm.uncomplete", c -> complete(c, false));
        b.on("cxr.trg.execute.trigger", c -> trigger(c));
        b.on("cxr.req.dynamic.detail", c -> requestTypes(c, "generic"));
        b.on("cxr.req.dynamic.detail.mybadge", c -> requestTypes(c, "hr"));
        b.on("cxr.req.action.sendrequest", c -> sendRequest(c));
        b.on("cxr.azienda.dynamic.detail", c -> companies(c));
        b.on("cxr.azienda.setcurrent", c -> setCompany(c));
        b.on("cxr.account.register.dynamic.detail", c -> registerForm());
        b.on("cxr.account.register.check", c -> checkUsername(c));
        b.on("com.britevo.xmlrpc.account.create.public", c -> createAccount(c));
        b.on("cg.pay.doc.dynamic.detail", c -> payments(c));
        b.on("cg.contact.dynamic.detail", c -> contact(c));
        b.on("cg.contact.simpleinsert.dynamic.detail", c -> contactForm(null, "DSOContattoSimpleInsert", "simpleInsertContact"));
        b.on("cg.contact.simpleupdate.dynamic.detail", c -> contactForm(contactById(c.req.integer("id")), "DSOContattoSimpleUpdate", "simpleUpdateContact"));
        b.on("cg.contact.simpleinsert.insert", c -> saveContact(c, true));
        b.on("cg.contact.simpleupdate.update", c -> saveContact(c, false));
        b.on("cg.fnw.news.dynamic.detail", c -> news(c, "news", "FNWNews"));
        b.on("cg.fnw.hashtag.dynamic.detail", c -> news(c, "hashtags", "FNWHashtag"));
        b.on("cg.fnw.comment.dynamic.detail", c -> news(c, "comments", "FNWComment"));
    }

    // ------------------------------------------------------------------ articles

    private synchronized Map<String, Object> articles(Call c) {
        Integer id = c.req.integer("id");
        if (id != null) {
            Map<String, Object> art = byId(articles, id);
            if (art == null) {
                return Wire.error("KO_NOT_FOUND", "Articolo non trovato");
            }
            Map<String, Object> full = row(field("art_" + id, "ARTArticolo", "style", "full"), article(art));
            return answer(main("ARTArticolo", (String) art.get("nome"), false, false,
                    section("art", null, List.of(full))));
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> art : filtered(articles, c.req, "nome", "codice", "marca", "barcode")) {
            rows.add(row(field("art_" + art.get("id"), "ARTArticolo"), article(art)));
        }
        return answer(main("ARTArticolo", "Articoli", true, true, paged("art", "Catalogo articoli", rows, c.req)));
    }

    /** An article as the rows show it (lists of attributes as tables). */
    private static Map<String, Object> article(Map<String, Object> art) {
        Map<String, Object> out = new HashMap<>(art);
        if (art.get("lista_attributi") instanceof List) {
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> attrs = (List<Map<String, Object>>) art.get("lista_attributi");
            out.put("lista_attributi", Wire.table(attrs));
        }
        out.put("prezzo_acq_calcolato_ivato", round(((Number) art.get("prezzo_acq_calcolato")).doubleValue()
                * (100 + ((Number) art.get("aliquota_iva")).doubleValue()) / 100));
        return out;
    }

    // ------------------------------------------------------------------ purchase order

    /** The suppliers are the contacts marked as suppliers, from the contacts area's store. */
    private List<Map<String, Object>> suppliers() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> k : contactStore().contacts()) {
            if (Wire.truthy(k.get("fl_for"))) {
                out.add(contactRow(k));
            }
        }
        return out;
    }

    private synchronized Map<String, Object> suppliers(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : filtered(suppliers(), c.req, "denominazione", "insegna", "attivita")) {
            Map<String, Object> products = Wire.map("be_method", "com.britevo.clacgest.purchaseorder.product.dynamic.detail",
                    "be_method_params", Wire.table(List.of(Wire.map("name", "id_supplier", "value_name", "id", "static", true))));
            Map<String, Object> cart = Wire.map("be_method", "com.britevo.clacgest.purchaseorder.doc.recalculate",
                    "be_method_params", Wire.table(List.of(Wire.map("name", "mainobj", "use_defined_obj", "ACQ_CART"))));
            rows.add(row(field("sup_" + s.get("id"), "PORSupplier",
                    "action", Wire.map("destination_code", "PORTabBar", "destinations", Wire.table(List.of(products, cart)))), s));
        }
        return answer(main("PORSupplier", "Ordini a fornitore", true, false, paged("sup", "Fornitori", rows, c.req)));
    }

    private synchronized Map<String, Object> products(Call c) {
        Integer supplier = c.req.integer("id_supplier");
        Integer id = c.req.integer("id");
        if (id != null) {
            Map<String, Object> art = byId(articles, id);
            if (art == null) {
                return Wire.error("KO_NOT_FOUND", "Prodotto non trovato");
            }
            Map<String, Object> main = main("PORProduct", (String) art.get("nome"), false, false,
                    section("prod", null, List.of(
                            row(field("prod_" + id, "PORProduct", "style", "full"), article(art)),
                            row(field("add_" + id, "button_PORProduct_AddToCart", "label", "Aggiungi al carrello"), null))));
            main.putAll(article(art));
            return answer(main);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> art : articles) {
            if (supplier == null || supplier.equals(art.get("id_for"))) {
                mine.add(art);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> art : filtered(mine, c.req, "nome", "codice", "barcode")) {
            rows.add(row(field("prod_" + art.get("id"), "PORProduct", "subfields", Wire.map("addtocart", new HashMap<>())),
                    article(art)));
        }
        Map<String, Object> s = contactById(supplier);
        return answer(main("PORProduct", s != null ? denominazione(s) : "Prodotti", true, true,
                paged("prod", "Prodotti", rows, c.req)));
    }

    /** The purchase cart priced: its lines, totals and the button that places the order. */
    private synchronized Map<String, Object> recalculate(Call c) {
        Req cart = c.req.sub("mainobj");
        List<Map<String, Object>> lines = new ArrayList<>();
        double net = 0;
        double vat = 0;
        for (Map<String, Object> mov : cart != null ? cart.rows("movimenti") : new ArrayList<Map<String, Object>>()) {
            Req m = new Req(mov);
            Map<String, Object> art = byId(articles, m.integer("id_art"));
            if (art == null) {
                continue;
            }
            double qty = m.dbl("quantita_ordinata") != null ? m.dbl("quantita_ordinata") : m.dbl("quantita") != null ? m.dbl("quantita") : 1;
            double price = ((Number) art.get("prezzo_acq_calcolato")).doubleValue();
            double rate = ((Number) art.get("aliquota_iva")).doubleValue();
            Map<String, Object> line = new HashMap<>(mov);
            line.remove("cxr_mark");
            line.put("descrizione", art.get("nome"));
            line.put("code_combinato", art.get("code_combinato"));
            line.put("prezzo", price);
            line.put("prezzo_ivato", round(price * (100 + rate) / 100));
            line.put("quantita", qty);
            line.put("unita", art.get("unita"));
            line.put("visua_quant", true);
            line.put("decimal_price_articolo", "2");
            line.put("importo", round(price * qty));
            lines.add(line);
            net += price * qty;
            vat += price * qty * rate / 100;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> line : lines) {
            rows.add(row(field("mov_" + line.get("code_combinato"), "MVVMovimento", "style", "Acqlight"), line));
        }
        List<Map<String, Object>> totals = new ArrayList<>();
        totals.add(row(field("imponibile", "currency", "title", "Imponibile", "type_format", "2"), round(net)));
        totals.add(row(field("iva", "currency", "title", "IVA", "type_format", "2"), round(vat)));
        totals.add(row(field("totale", "currency", "title", "Totale", "type_format", "2"), round(net + vat)));
        List<Map<String, Object>> sections = new ArrayList<>();
        if (rows.isEmpty()) {
            sections.add(section("righe", "Righe", List.of(row(field("vuoto", "string"), "Il carrello è vuoto"))));
        } else {
            sections.add(section("righe", "Righe", rows));
            sections.add(section("totali", "Totali", totals));
            sections.add(section("azioni", null, List.of(row(field("invia", "button", "label", "Invia ordine",
                    "action", Wire.map("action_code", "insertPurchaseOrder"),
                    "on_success", Wire.map("behavior", "main")), null))));
        }
        Map<String, Object> main = main("DCMDocumentoAcq", "Carrello acquisti", false, false, sections.toArray(new Map[0]));
        main.put("dso_defined_obj", "ACQ_CART");
        main.put("id_cli", cart != null ? cart.integer("id_cli") : null);
        main.put("movimenti", Wire.table(lines));
        main.put("totale_imponibile", round(net));
        main.put("totale_iva", round(vat));
        main.put("totale_documento", round(net + vat));
        return answer(main);
    }

    private synchronized Map<String, Object> insertOrder(Call c) {
        Req cart = c.req.sub("mainobj");
        if (cart == null || cart.integer("id_cli") == null || cart.rows("movimenti").isEmpty()) {
            return Wire.error("KO_EMPTY_ORDER", "Il carrello è vuoto");
        }
        Map<String, Object> r = recalculate(c);
        @SuppressWarnings("unchecked")
        Map<String, Object> priced = (Map<String, Object>) r.get("mainobj");
        int id = 9001 + purchaseOrders.size();
        Map<String, Object> order = Wire.map("id", id, "numero", "OA-" + id, "id_for", cart.integer("id_cli"),
                "righe", Wire.rows(asMap(priced.get("movimenti"))), "totale_documento", priced.get("totale_documento"),
                "username", c.session.username);
        purchaseOrders.add(order);
        Map<String, Object> out = Wire.ok("Ordine " + order.get("numero") + " inviato al fornitore");
        out.put("object_id", id);
        return out;
    }

    // ------------------------------------------------------------------ tasks

    private synchronized Map<String, Object> tasks(Call c) {
        Integer id = c.req.integer("id");
        if (id == null) {
            List<Map<String, Object>> top = new ArrayList<>();
            for (Map<String, Object> t : tasks) {
                if (t.get("parent_id") == null) {
                    top.add(t);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : filtered(top, c.req, "title", "descr")) {
                rows.add(row(field("task_" + t.get("id"), "CXRTask"), taskView(t)));
            }
            return answer(main("CXRTask", "Attività", true, false, paged("tasks", "Le mie attività", rows, c.req)));
        }
        Map<String, Object> t = byId(tasks, id);
        if (t == null) {
            return Wire.error("KO_NOT_FOUND", "Attività non trovata");
        }
        List<Map<String, Object>> sections = new ArrayList<>();
        List<Map<String, Object>> head = new ArrayList<>();
        head.add(row(field("task", "CXRTask", "style", "full"), null));
        if (t.get("started_ts") == null && !done(t)) {
            head.add(row(field("prendi", "button", "label", "Prendi in carico",
                    "action", Wire.map("action_code", "executeTrigger"), "on_success", Wire.map("behavior", "refresh")), null));
        }
        sections.add(section("task", null, head));
        Map<String, Object> customer = t.get("id_contatto") != null ? contactById(((Number) t.get("id_contatto")).intValue()) : null;
        if (customer != null) {
            Map<String, Object> dest = Wire.map("be_method", "cg.contact.dynamic.detail",
                    "be_method_params", Wire.table(List.of(Wire.map("name", "id", "value_name", "id"))));
            sections.add(section("cliente", "Cliente", List.of(row(field("cliente", "CXRContatto",
                    "action", Wire.map("destination_code", "CXRContatto", "destinations", Wire.table(List.of(dest)))), contactRow(customer)))));
        }
        Map<String, Object> news = byId(NewsMethods.of(backend).allNews(), (Integer) t.get("id_news"));
        if (news != null) {
            sections.add(section("news", "News", List.of(
                    opens("news", "FNWNews", "cg.fnw.news.dynamic.detail", newsView(news, "FNWNews")))));
        }
        List<Map<String, Object>> sons = new ArrayList<>();
        for (Map<String, Object> s : tasks) {
            if (id.equals(s.get("parent_id"))) {
                sons.add(row(field("task_" + s.get("id"), "CXRTask"), taskView(s)));
            }
        }
        if (!sons.isEmpty()) {
            sections.add(section("sons", "Sotto-attività", sons));
        }
        if (!done(t)) {
            sections.add(section("azioni", null, List.of(row(field("completa", "button", "label", "Completa attività",
                    "action", Wire.map("action_code", "completeTask"), "on_success", Wire.map("behavior", "refresh")), null))));
        }
        Map<String, Object> main = main("CXRTask", (String) t.get("title"), false, false, sections.toArray(new Map[0]));
        main.putAll(taskView(t));
        return answer(main);
    }

    private static boolean done(Map<String, Object> t) {
        return ((Number) t.get("completed")).doubleValue() >= 1.0;
    }

    /** A task with what the user may do on it: complete it, and reopen it once done. */
    private static Map<String, Object> taskView(Map<String, Object> t) {
        Map<String, Object> v = new HashMap<>(t);
        v.put("status_completable", 1);
        v.put("permission_completable", 1);
        v.put("status_uncompletable", 1);
        v.put("permission_uncompletable", 1);
        return v;
    }

    private synchronized Map<String, Object> complete(Call c, boolean complete) {
        Req main = c.req.sub("mainobj");
        Integer id = c.req.integer("id") != null ? c.req.integer("id") : main != null ? main.integer("id") : null;
        Map<String, Object> t = id != null ? byId(tasks, id) : null;
        Map<String, Object> out;
        if (t == null) {
            return Wire.error("KO_NOT_FOUND", "Attività non trovata");
        }
        if (complete) {
            for (Map<String, Object> s : tasks) {
                if (id.equals(s.get("parent_id")) && !done(s)) {
                    out = Wire.warning("W_SUBTASKS_OPEN", "Completa prima le sotto-attività");
                    out.put("completed", false);
                    return out;
                }
            }
            t.put("completed", 1.0);
            t.put("completed_ts", now());
            out = Wire.ok("Attività completata");
            out.put("completed", true);
        } else {
            t.put("completed", 0.0);
            t.remove("completed_ts");
            out = Wire.ok("Attività riaperta");
            out.put("uncompleted", true);
        }
        return out;
    }

    /** Runs the trigger of the row that was tapped: "prendi" takes the task in charge. */
    private synchronized Map<String, Object> trigger(Call c) {
        Req main = c.req.sub("mainobj");
        Req props = main != null ? main.sub("dso_props_fc") : null;
        String key = props != null ? props.str("action_field_key") : null;
        if (main != null && "CXRTask".equals(main.str("cxr_classtype")) && "prendi".equals(key)) {
            Map<String, Object> t = byId(tasks, main.integer("id"));
            if (t != null) {
                t.put("started_ts", now());
                return Wire.ok("Attività presa in carico");
            }
        }
        return Wire.error("KO_TRIGGER", "Nessuna azione per " + key);
    }

    // ------------------------------------------------------------------ requests

    private synchronized Map<String, Object> requestTypes(Call c, String category) {
        Integer id = c.req.integer("id");
        if (id == null) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : requestTypes) {
                if (category.equals(t.get("category"))) {
                    rows.add(row(field("req_" + t.get("id"), "REQReqType"), typeView(t)));
                }
            }
            List<Map<String, Object>> catalog = new ArrayList<>();
            if ("generic".equals(category)) {
                Map<String, Object> dest = Wire.map("be_method", "cg.art.dynamic.detail");
                catalog.add(row(field("catalogo", "button", "label", "Catalogo articoli",
                        "action", Wire.map("destination_code", "ARTArticolo", "destinations", Wire.table(List.of(dest)))), null));
            }
            return answer(main("REQReqType", "Nuova richiesta", false, false, section("tipi", "Che cosa vuoi chiedere?", rows),
                    section("catalogo", null, catalog)));
        }
        Map<String, Object> type = byId(requestTypes, id);
        if (type == null) {
            return Wire.error("KO_NOT_FOUND", "Tipo di richiesta non trovato");
        }
        List<Map<String, Object>> form = new ArrayList<>();
        for (Map<String, Object> f : Seed.list(type, "fields")) {
            form.add(row(formField(f), null));
        }
        List<Map<String, Object>> send = List.of(row(field("invia", "button_REQReqType_sendrequest", "label", "Invia richiesta",
                "action", Wire.map("action_code", "sendRequest"), "on_success", Wire.map("behavior", "back")), null));
        Map<String, Object> main = main("REQReqType", (String) type.get("name"), false, false,
                section("tipo", null, List.of(row(field("tipo", "REQReqType", "style", "full", "style_props", Wire.map("no_follow", true)), null))),
                section("campi", null, form), section("invio", null, send));
        main.putAll(typeView(type));
        return answer(main);
    }

    private static Map<String, Object> typeView(Map<String, Object> t) {
        return Wire.map("id", t.get("id"), "name", t.get("name"), "descr", t.get("descr"));
    }

    /** A form field of a request type as an editable row. */
    private static Map<String, Object> formField(Map<String, Object> f) {
        String type = (String) f.get("type");
        Map<String, Object> field = field((String) f.get("key"), type, "style_editable", "editable", "title", f.get("title"),
                "required", Wire.truthy(f.get("required")));
        for (String k : new String[]{"label", "placeholder", "selection_label"}) {
            if (f.get(k) != null) {
                field.put(k, f.get(k));
            }
        }
        if (f.get("list_values") != null) {
            field.put("list_values", Wire.table(Seed.list(f, "list_values")));
        }
        if (f.get("regex") != null) {
            field.put("properties", Wire.map("text_props", Wire.map("regex", f.get("regex"), "regex_err", f.get("regex_err"))));
        }
        if ("camerareader".equals(type)) {
            field.put("style_props", Wire.map("manual_entry", Wire.truthy(f.get("manual_entry"))));
        }
        if ("chooselist_ARTArticolo".equals(type)) {
            field.put("action", Wire.map("destinations", Wire.table(List.of(Wire.map("be_method", "cg.art.dynamic.detail")))));
        }
        return field;
    }

    private synchronized Map<String, Object> sendRequest(Call c) {
        Req main = c.req.sub("mainobj");
        Map<String, Object> type = main != null ? byId(requestTypes, main.integer("id")) : null;
        if (type == null) {
            return Wire.error("KO_NOT_FOUND", "Tipo di richiesta non trovato");
        }
        Map<String, Object> values = values(main);
        for (Map<String, Object> f : Seed.list(type, "fields")) {
            Object v = values.get(f.get("key"));
            if (Wire.truthy(f.get("required")) && (v == null || "".equals(v))) {
                return Wire.error("KO_REQUIRED", "Campo obbligatorio: " + f.get("title"));
            }
            if (f.get("regex") != null && v != null && !String.valueOf(v).matches((String) f.get("regex"))) {
                return Wire.error("KO_FIELD", (String) f.get("regex_err"));
            }
        }
        int id = 8001 + requests.size();
        requests.add(Wire.map("id", id, "id_type", type.get("id"), "name", type.get("name"), "values", values,
                "username", c.session.username, "ts", now()));
        Map<String, Object> out = Wire.ok("Richiesta n. " + id + " inviata");
        out.put("object_id", id);
        return out;
    }

    // ------------------------------------------------------------------ companies

    private Map<String, Object> companies(Call c) {
        Double lat = null;
        Double lng = null;
        double radius = 0;
        for (Map<String, Object> cond : c.req.conditions("filter")) {
            Req k = new Req(cond);
            if ("gps_range".equals(k.str("operator"))) {
                lat = k.dbl("field");
                lng = k.dbl("field2");
                radius = k.dbl("field3") != null ? k.dbl("field3") : 0;
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : backend.core.companyRows(c.session)) {
            Map<String, Object> v = new HashMap<>(a);
            if (lat != null && lng != null && a.get("gps_latitude") != null) {
                double km = Wire.km(lat, lng, ((Number) a.get("gps_latitude")).doubleValue(), ((Number) a.get("gps_longitude")).doubleValue());
                if (radius > 0 && km > radius) {
                    continue;
                }
                v.put("gps_distance", round(km));
            }
            v.put("descrizione", a.get("descrizione"));
            rows.add(row(field("azie_" + a.get("id_azie"), "GENAzienda"), v));
        }
        return answer(main("GENAzienda", "Aziende", false, false, section("aziende", "Scegli l'azienda", rows)));
    }

    private Map<String, Object> setCompany(Call c) {
        String id = c.req.str("id_azie");
        boolean mine = false;
        for (Map<String, Object> a : backend.core.companyRows(c.session)) {
            mine |= String.valueOf(a.get("id_azie")).equals(id);
        }
        if (!mine) {
            return Wire.error("KO_NOT_ALLOWED", "Azienda non disponibile");
        }
        c.session.idAzie = id;
        Map<String, Object> out = Wire.ok("Azienda cambiata");
        out.put("id_azie", id);
        out.put("azienda_list", Wire.table(backend.core.companyRows(c.session)));
        Map<String, Object> user = c.user();
        if (user != null && user.get("id_contatto_istanza") != null) {
            out.put("id_contatto", String.valueOf(user.get("id_contatto_istanza")));
        }
        return out;
    }

    // ------------------------------------------------------------------ sign up

    private Map<String, Object> registerForm() {
        Map<String, Object> check = Wire.map("be_method", "cxr.account.register.check", "value_name", "username",
                "value_result_name", "free", "value_message_name", "message");
        List<Map<String, Object>> rows = List.of(
                row(field("username", "string", "style_editable", "editable", "title", "Email", "required", true,
                        "properties", Wire.map("text_props", Wire.map("regex_type", "email", "content_type", "email_address",
                                "regex_err", "Scrivi un indirizzo email valido")),
                        "action", Wire.map("check_value", check)), null),
                row(field("nome", "string", "style_editable", "editable", "title", "Nome", "required", true), null),
                row(field("cognome", "string", "style_editable", "editable", "title", "Cognome", "required", true), null),
                row(field("password", "password", "style_editable", "editable", "title", "Password", "required", true), null),
                row(field("privacy", "boolean", "style_editable", "editable", "title", "Privacy",
                        "label", "Ho letto e accetto l'informativa", "required", true), false));
        List<Map<String, Object>> send = List.of(row(field("registrati", "button", "label", "Registrati",
                "action", Wire.map("action_code", "executeAccountRegister"), "on_success", Wire.map("behavior", "back")), null));
        return answer(main("CXRAccountRegister", "Registrazione", false, false, section("dati", "I tuoi dati", rows),
                section("invio", null, send)));
    }

    private synchronized boolean taken(String username) {
        if (backend.core.user(username) != null) {
            return true;
        }
        for (Map<String, Object> a : accounts) {
            if (username.equalsIgnoreCase((String) a.get("username"))) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> checkUsername(Call c) {
        String username = c.req.str("username");
        boolean free = username != null && !username.isEmpty() && !taken(username);
        Map<String, Object> out = Wire.ok();
        out.put("free", free);
        out.put("message", free ? "Email disponibile" : "Email già registrata");
        return out;
    }

    private Map<String, Object> createAccount(Call c) {
        Req main = c.req.sub("mainobj");
        Map<String, Object> v = main != null ? values(main) : c.req.raw();
        String username = v.get("username") != null ? String.valueOf(v.get("username")).trim() : "";
        if (username.isEmpty() || !username.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}")) {
            return Wire.error("KO_USERNAME", "Email non valida");
        }
        if (taken(username)) {
            return Wire.error("KO_EXISTS", "Email già registrata");
        }
        if (main != null && (!Wire.truthy(v.get("privacy")) || v.get("password") == null || "".equals(v.get("password")))) {
            return Wire.error("KO_REQUIRED", "Completa password e consenso privacy");
        }
        Map<String, Object> account = Wire.map("username", username, "nome", v.get("nome"), "cognome", v.get("cognome"),
                "password", v.get("password"), "email_verified", false);
        synchronized (this) {
            accounts.add(account);
        }
        Map<String, Object> user = new HashMap<>(account);
        user.put("denominazione", v.get("nome") + " " + v.get("cognome"));
        user.put("roles", "CLIENTE");
        user.put("roletypes", List.of("CLIENTE"));
        user.put("aziende", List.of("1"));
        user.put("groups", List.of("base", "ecommerce"));
        backend.core.addUser(user);
        return Wire.ok("Registrazione completata: ti abbiamo inviato un'email a " + username + " per confermare l'account");
    }

    // ------------------------------------------------------------------ payments

    /** The payments due on a shop order (the e-commerce area's documents). */
    private Map<String, Object> payments(Call c) {
        EcommerceMethods shop = EcommerceMethods.of(backend);
        Integer id = c.req.integer("id");
        Map<String, Object> doc = shop != null && id != null ? shop.payableDocument(id) : null;
        if (doc == null) {
            return Wire.error("KO_NOT_FOUND", "Nessun pagamento da fare per questo documento");
        }
        double total = doc.get("totale") instanceof Number ? ((Number) doc.get("totale")).doubleValue() : 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row(field("documento", "currency", "title", "Documento " + doc.get("numero"), "type_format", "2"), total));
        for (Object type : (List<?>) doc.get("metodi")) {
            Map<String, Object> p = Wire.map("cxr_classtype", type, "currency", "EUR", "total", total, "total_original", total,
                    "importo_totale", total, "fl_payed", false,
                    "approval_url", "https://pagamenti.sanvalentino.it/approva/" + type + "/" + doc.get("id"));
            switch (String.valueOf(type)) {
                case "PAYPayPal":
                    p.put("description", "Paga con PayPal");
                    break;
                case "PAYSetefiMercury":
                    p.put("description", "Carta di credito");
                    break;
                default:
                    p.put("description", "Pagamento rateale");
                    p.put("anticipo", round(total / 3));
                    p.put("numero_rate", 3);
                    p.put("durata_servizio", 3);
            }
            rows.add(row(field("pay_" + type, String.valueOf(type), "title", p.get("description")), p));
        }
        return answer(main("PAYPayments", "Pagamento", false, false, section("metodi", "Scegli come pagare", rows)));
    }

    // ------------------------------------------------------------------ contacts

    /** The contacts are the contacts area's: read and written through its store. */
    private ContactsMethods contactStore() {
        return ContactsMethods.of(backend);
    }

    private Map<String, Object> contactById(Integer id) {
        return id == null ? null : contactStore().contact(id);
    }

    private String denominazione(Map<String, Object> k) {
        return contactStore().denominazione(k);
    }

    private Map<String, Object> contactRow(Map<String, Object> k) {
        Map<String, Object> v = contactStore().listRow(k);
        v.put("cli", String.valueOf(k.get("cli")));
        v.remove("obj_indirizzo");
        return v;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> contact(Call c) {
        Integer id = c.req.integer("id");
        if (id == null) {
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> views = new ArrayList<>();
            for (Map<String, Object> k : contactStore().contacts()) {
                views.add(contactRow(k));
            }
            for (Map<String, Object> k : filtered(views, c.req, "denominazione", "insegna", "attivita")) {
                rows.add(row(field("cnt_" + k.get("id"), "CXRContatto"), k));
            }
            return answer(main("DSOContatto", "Contatti", true, false, paged("contatti", "Contatti", rows, c.req)));
        }
        Map<String, Object> k = contactById(id);
        if (k == null) {
            return Wire.error("KO_NOT_FOUND", "Contatto non trovato");
        }
        List<Map<String, Object>> head = new ArrayList<>();
        head.add(row(field("denominazione", "string", "style", "title"), denominazione(k)));
        if (k.get("attivita") != null) {
            head.add(row(field("attivita", "string", "title", "Attività"), k.get("attivita")));
        }
        List<Map<String, Object>> addresses = new ArrayList<>();
        for (Object a : k.get("indirizzi") instanceof List ? (List<Object>) k.get("indirizzi") : new ArrayList<>()) {
            addresses.add(row(field("ind_" + addresses.size(), "CCFIndirizzo"), a));
        }
        List<Map<String, Object>> sections = new ArrayList<>();
        sections.add(section("contatto", null, head));
        if (!addresses.isEmpty()) {
            sections.add(section("indirizzi", "Indirizzi", addresses));
        }
        List<Map<String, Object>> recapiti = new ArrayList<>();
        for (Object r : k.get("recapiti") instanceof List ? (List<Object>) k.get("recapiti") : new ArrayList<>()) {
            Map<String, Object> rec = (Map<String, Object>) r;
            recapiti.add(row(field("rec_" + recapiti.size(), "string", "title", rec.get("code")), rec.get("recapito")));
        }
        if (!recapiti.isEmpty()) {
            sections.add(section("recapiti", "Recapiti", recapiti));
        }
        Map<String, Object> main = main("DSOContatto", denominazione(k), false, false, sections.toArray(new Map[0]));
        main.put("id", k.get("id"));
        return answer(main);
    }

    /** The short form that adds (k null) or edits a contact. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> contactForm(Map<String, Object> k, String classtype, String actionCode) {
        List<Map<String, Object>> rows = new ArrayList<>();
        rows.add(row(field("cognome", "string", "style_editable", "editable", "title", "Ragione sociale / Cognome", "required", true),
                k != null ? k.get("cognome") : null));
        rows.add(row(field("nome", "string", "style_editable", "editable", "title", "Nome"), k != null ? k.get("nome") : null));
        rows.add(row(field("tipo", "chooselist", "style_editable", "editable", "title", "Tipo", "list_values", Wire.table(List.of(
                Wire.map("key", "0", "label", "Azienda"), Wire.map("key", "1", "label", "Ditta individuale"),
                Wire.map("key", "2", "label", "Privato")))), k != null ? String.valueOf(k.get("tipo")) : "0"));
        String email = null;
        for (Object r : k != null && k.get("recapiti") instanceof List ? (List<Object>) k.get("recapiti") : new ArrayList<>()) {
            if ("EML".equals(((Map<String, Object>) r).get("code"))) {
                email = (String) ((Map<String, Object>) r).get("recapito");
            }
        }
        rows.add(row(field("email", "string", "style_editable", "editable", "title", "Email",
                "properties", Wire.map("text_props", Wire.map("regex_type", "email", "regex_warn", "Email non valida"))), email));
        rows.add(row(field("cli", "boolean", "style_editable", "editable", "label", "Cliente"),
                k == null || Wire.truthy(k.get("cli"))));
        rows.add(row(field("fl_for", "boolean", "style_editable", "editable", "label", "Fornitore"),
                k != null && Wire.truthy(k.get("fl_for"))));
        rows.add(row(field("salva", "button", "label", "Salva", "action", Wire.map("action_code", actionCode),
                "on_success", Wire.map("behavior", "back")), null));
        Map<String, Object> main = main(classtype, k != null ? denominazione(k) : "Nuovo contatto", false, false,
                section("contatto", null, rows));
        if (k != null) {
            main.put("id", k.get("id"));
        }
        return answer(main);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> saveContact(Call c, boolean insert) {
        Req main = c.req.sub("mainobj");
        Map<String, Object> v = main != null ? values(main) : new HashMap<>();
        if (v.get("cognome") == null || "".equals(v.get("cognome"))) {
            return Wire.error("KO_REQUIRED", "Campo obbligatorio: Ragione sociale / Cognome");
        }
        Map<String, Object> old = insert ? null : contactById(main != null ? main.integer("id") : null);
        if (!insert && old == null) {
            return Wire.error("KO_NOT_FOUND", "Contatto non trovato");
        }
        Map<String, Object> fields = Wire.map("cognome", v.get("cognome"), "nome", v.get("nome"),
                "tipo", v.get("tipo") != null ? Integer.valueOf(String.valueOf(v.get("tipo"))) : 0);
        if (v.get("email") != null && !"".equals(v.get("email"))) {
            List<Object> recapiti = new ArrayList<>();
            if (old != null && old.get("recapiti") instanceof List) {
                for (Object r : (List<Object>) old.get("recapiti")) {
                    if (!"EML".equals(((Map<String, Object>) r).get("code"))) {
                        recapiti.add(r);
                    }
                }
            }
            recapiti.add(Wire.map("code", "EML", "recapito", v.get("email")));
            fields.put("recapiti", recapiti);
        }
        for (String flag : List.of("cli", "fl_for")) {
            if (v.get(flag) != null) {
                fields.put(flag, Wire.truthy(v.get(flag)) ? 1 : 0);
            }
        }
        Map<String, Object> k = insert ? contactStore().insert(fields) : contactStore().update(old.get("id"), fields);
        Map<String, Object> out = Wire.ok(insert ? "Contatto inserito" : "Contatto aggiornato");
        out.put("object_id", k.get("id"));
        return out;
    }

    // ------------------------------------------------------------------ news

    /** News, hashtags or comments of the news area's store as rows. */
    private Map<String, Object> news(Call c, String what, String type) {
        NewsMethods store = NewsMethods.of(backend);
        List<Map<String, Object>> items = "news".equals(what) ? store.allNews()
                : "hashtags".equals(what) ? store.allHashtags() : new ArrayList<>();
        if ("comments".equals(what)) {
            for (Map<String, Object> k : store.allComments()) {
                // a comment waiting for moderation is not shown
                if (k.get("status") == null || "APPROVED".equals(k.get("status"))) {
                    items.add(k);
                }
            }
        }
        Integer id = c.req.integer("id");
        List<Map<String, Object>> rows = new ArrayList<>();
        String title;
        if (id != null) {
            Map<String, Object> one = byId(items, id);
            if (one == null) {
                return Wire.error("KO_NOT_FOUND", "Elemento non trovato");
            }
            rows.add(row(field(what + "_" + id, type), newsView(one, type)));
            title = String.valueOf(one.get("FNWNews".equals(type) ? "title" : "FNWHashtag".equals(type) ? "label" : "text"));
            if ("FNWNews".equals(type)) {
                // a news item with its hashtags and comments, each opening its own screen
                for (Map<String, Object> h : store.hashtagsOf(one)) {
                    rows.add(opens("hashtags_" + h.get("id"), "FNWHashtag", "cg.fnw.hashtag.dynamic.detail",
                            newsView(h, "FNWHashtag")));
                }
                for (Map<String, Object> k : store.allComments()) {
                    if (String.valueOf(id).equals(String.valueOf(k.get("id_news")))
                            && (k.get("status") == null || "APPROVED".equals(k.get("status")))) {
                        rows.add(opens("comments_" + k.get("id"), "FNWComment", "cg.fnw.comment.dynamic.detail",
                                newsView(k, "FNWComment")));
                    }
                }
            }
        } else {
            for (Map<String, Object> n : filtered(items, c.req, "title", "subtitle", "label", "name", "text")) {
                rows.add(row(field(what + "_" + n.get("id"), type), newsView(n, type)));
            }
            title = "FNWNews".equals(type) ? "News" : "FNWHashtag".equals(type) ? "Hashtag" : "Commenti";
        }
        return answer(main(type, title, id == null, false, paged(what, null, rows, c.req)));
    }

    /** A row whose action opens the screen of its type (a destination naming it) for the row's id. */
    private static Map<String, Object> opens(String key, String type, String method, Map<String, Object> value) {
        Map<String, Object> dest = Wire.map("be_method", method,
                "be_method_params", Wire.table(List.of(Wire.map("name", "id", "value_name", "id"))));
        return row(field(key, type, "action", Wire.map("destination_code", type, "destinations", Wire.table(List.of(dest)))), value);
    }

    private static Map<String, Object> newsView(Map<String, Object> n, String type) {
        Map<String, Object> v = new HashMap<>(n);
        if ("FNWNews".equals(type)) {
            v.put("layout", n.get("layout") != null ? String.valueOf(n.get("layout")).toUpperCase(Locale.ROOT) : "NORMAL");
            v.remove("addresses");
        }
        if ("FNWHashtag".equals(type) && v.get("full_name") == null) {
            v.put("full_name", n.get("label"));
        }
        return v;
    }

    // ------------------------------------------------------------------ DSO shapes

    public static Map<String, Object> field(String key, String type, Object... more) {
        Map<String, Object> f = Wire.map(more);
        f.put("key", key);
        f.put("type", type);
        return f;
    }

    public static Map<String, Object> row(Map<String, Object> field, Object value) {
        Map<String, Object> v = new HashMap<>();
        v.put("value", value);
        return Wire.map("field", field, "value", v);
    }

    public static Map<String, Object> section(String key, String name, List<Map<String, Object>> rows) {
        Map<String, Object> s = Wire.map("key", key, "data", Wire.table(rows));
        if (name != null) {
            s.put("name", name);
        }
        return s;
    }

    /** A section the app pages and searches: the page the request asks for of all the rows. */
    static Map<String, Object> paged(String key, String name, List<Map<String, Object>> rows, Req req) {
        int[] p = req.paging("dso_displayobjs_" + key + "_data", PAGE);
        Map<String, Object> s = Wire.map("key", key, "paging_numrows", PAGE, "data", Wire.page(rows, p[0], p[1]));
        if (name != null) {
            s.put("name", name);
        }
        return s;
    }

    @SafeVarargs
    public static Map<String, Object> main(String classtype, String title, boolean search, boolean camera, Map<String, Object>... sections) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : sections) {
            list.add(s);
        }
        return Wire.map("cxr_classtype", classtype, "dso_title", title, "dso_show_search", search,
                "dso_show_search_camera", camera, "dso_displayobjs", Wire.table(list));
    }

    public static Map<String, Object> answer(Map<String, Object> main) {
        Map<String, Object> out = Wire.ok();
        out.put("mainobj", main);
        return out;
    }

    /**
     * The rows matching the request's filter: the search text ("main" contains) in any of the
     * fields named, and every "field" condition (field = value).
     */
    static List<Map<String, Object>> filtered(List<Map<String, Object>> all, Req req, String... textFields) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> conditions = req.conditions("filter");
        for (Map<String, Object> item : all) {
            boolean ok = true;
            for (Map<String, Object> cond : conditions) {
                Req k = new Req(cond);
                if ("main".equals(k.str("type")) && "contains".equals(k.str("operator"))) {
                    boolean any = false;
                    for (String f : textFields) {
                        any |= item.get(f) != null && Wire.matches(item.get(f), k.str("field"));
                    }
                    ok &= any;
                } else if ("field".equals(k.str("type")) && "=".equals(k.str("operator"))) {
                    ok &= String.valueOf(item.get(k.str("field"))).equals(k.str("value"));
                }
            }
            if (ok) {
                out.add(item);
            }
        }
        return out;
    }

    /** The edited values of a main object sent back by the app, by field key. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> values(Req main) {
        Map<String, Object> out = new HashMap<>();
        for (Map<String, Object> section : main.rows("dso_displayobjs")) {
            if (!(section.get("data") instanceof Map)) {
                continue;
            }
            for (Map<String, Object> r : Wire.rows((Map<String, Object>) section.get("data"))) {
                Object field = r.get("field");
                Object value = r.get("value");
                if (field instanceof Map && value instanceof Map && ((Map<String, Object>) field).get("key") != null) {
                    out.put(String.valueOf(((Map<String, Object>) field).get("key")), ((Map<String, Object>) value).get("value"));
                }
            }
        }
        return out;
    }

    static Map<String, Object> byId(List<Map<String, Object>> list, Integer id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> m : list) {
            if (m.get("id") != null && String.valueOf(m.get("id")).equals(String.valueOf(id))) {
                return m;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new HashMap<>();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'000'", Locale.ITALY).format(new Date());
    }
}
