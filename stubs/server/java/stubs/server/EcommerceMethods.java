// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;

/**
 * The shop (seed: ecommerce.json): home layout and defaults, a catalogue of categories and articles
 * (prices per customer, distinctive attributes, attachments, bills of materials), the cart priced
 * line by line with delivery, time slots, payment and totals, and the documents saved from it
 * (carts, quotations, orders; invoices and purchase orders from the seed).
 * Customers are the seed's ("clienti": the users' own contacts and the anonymous one) and the
 * contacts store's ({@link ContactsMethods#of(Backend)}), where the agent finds his customers.
 * Article images and sheets are downloaded over plain HTTP from a small file server of the shop's
 * own (see {@link #file(String)}).
 * Other areas reach the documents with {@link #of(Backend)}: documents(), payableDocument(id).
 */
public class EcommerceMethods implements Methods {

    static final String CONTEXT_ARTICOLO = "articolo";
    private static final String P = "com.britevo.clacgest.ecommerce.";
    private static final String CONSEGNA = "CONSEGNA";
    private static final String RITIRO = "RITIRO";
    private static final Map<Backend, EcommerceMethods> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<String, Object> seed = Seed.load("ecommerce.json");
    private final Map<String, Object> config = map(seed, "config");
    private final List<Map<String, Object>> categories = Seed.list(seed, "categorie");
    private final List<Map<String, Object>> articles = Seed.list(seed, "articoli");
    private final List<Map<String, Object>> customers = Seed.list(seed, "clienti");
    private final List<Map<String, Object>> payments = Seed.list(seed, "pagamenti");
    private final List<Map<String, Object>> slotTypes = Seed.list(seed, "slot");
    private final List<Map<String, Object>> documents = new ArrayList<>();
    private final List<Map<String, Object>> purchaseOrders = Seed.list(seed, "ordini_acquisto");
    private int lineCounter;
    private Backend backend;
    private static HttpServer filesServer;
    private static volatile EcommerceMethods filesOwner;

    /** The shop of a running backend (null before it registered). */
    public static EcommerceMethods of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    @Override
    public void register(Backend b) {
        backend = b;
        BY_BACKEND.put(b, this);
        for (Map<String, Object> d : Seed.list(seed, "documenti")) {
            Map<String, Object> doc = new HashMap<>(d);
            doc.put("movimenti", d.get("righe"));
            doc.remove("righe");
            Map<String, Object> priced = price(doc, false);
            priced.put("tipo", d.get("tipo"));
            priced.put("username", d.get("username"));
            documents.add(priced);
        }

        b.core.group("ecommerce").addAll(List.of(P + "articolo.getdefault", P + "articolo.lista", P + "articolo.getscheda",
                P + "articolo.calcolaprezzo", P + "articolo.sharing", "com.britevo.clacgest.articolo.gettableimages",
                P + "addtocart", P + "addtocart.setquantity.before", P + "calcolapiede", P + "doc.recalculate",
                P + "getmovs.bydiba", P + "movimento.detail", P + "contatto.getdefault",
                P + "carrello.insert", P + "carrello.lista", P + "carrello.getscheda", P + "carrello.getpdf",
                P + "preventivo.insert", P + "preventivo.update", P + "preventivo.lista", P + "preventivo.getscheda", P + "preventivo.getpdf",
                P + "ordine.insert", P + "ordine.lista", P + "ordine.getscheda", P + "ordine.getpdf",
                P + "ordine.withoutsignature", P + "ordine.withannotations",
                P + "fattura.lista", P + "fattura.getscheda", P + "fattura.getpdf"));
        b.core.group("ecommerce_agent").addAll(List.of(P + "contatto.lista", P + "contatto.detail", P + "ordine.update",
                P + "ordine.withsignature", P + "movimento.detail.discount", P + "movimento.update.discount",
                "com.britevo.clacgest.purchaseorder.ordine.lista", "com.britevo.clacgest.purchaseorder.ordine.getscheda",
                "com.britevo.clacgest.purchaseorder.ordine.getpdf"));

        b.on(P + "articolo.getdefault", this::defaults);
        b.on(P + "articolo.lista", this::lista);
        b.on("com.britevo.clacgest.articolo.gettableimages", this::images);
        b.on(P + "articolo.getscheda", this::scheda);
        b.on(P + "articolo.calcolaprezzo", this::calcolaPrezzo);
        b.on(P + "getmovs.bydiba", this::components);
        b.on(P + "doc.recalculate", this::recalculate);
        b.on(P + "calcolapiede", this::recalculate);
        b.on(P + "carrello.insert", c -> insert(c, "carrello"));
        b.on(P + "preventivo.insert", c -> insert(c, "preventivo"));
        b.on(P + "preventivo.update", c -> update(c, "preventivo"));
        b.on(P + "ordine.insert", this::insertOrder);
        b.on(P + "ordine.update", c -> update(c, "ordine"));
        for (String type : List.of("carrello", "preventivo", "ordine", "fattura")) {
            b.on(P + type + ".lista", c -> list(c, type));
            b.on(P + type + ".getscheda", c -> detail(c, type));
            b.on(P + type + ".getpdf", c -> pdf(c, type));
        }
        b.on("com.britevo.clacgest.purchaseorder.ordine.lista", this::purchaseList);
        b.on("com.britevo.clacgest.purchaseorder.ordine.getscheda", c -> purchaseDetail(c, false));
        b.on("com.britevo.clacgest.purchaseorder.ordine.getpdf", c -> purchaseDetail(c, true));
        b.on(P + "contatto.getdefault", c -> contactDefaults());
        b.on(P + "contatto.lista", this::customerList);
        b.on(P + "contatto.detail", this::customerDetail);
        putAttachments();
    }

    // ------------------------------------------------------------------ for other areas

    /** The shop's documents (carts, quotations, orders, invoices) as stored. */
    public synchronized List<Map<String, Object>> documents() {
        return new ArrayList<>(documents);
    }

    /**
     * An order with payments due, in the shape the payment screen reads (id, numero, totale,
     * id_contatto_istanza of its customer, metodi), or null.
     */
    public synchronized Map<String, Object> payableDocument(int id) {
        Map<String, Object> d = byId(documents, id);
        if (d == null || !"ordine".equals(d.get("tipo")) || toInt(d.get("nr_next_payments"), 0) <= 0) {
            return null;
        }
        return Wire.map("id", id, "numero", d.get("serie") + "/" + d.get("nrdoc"), "totale", d.get("apagare"),
                "id_contatto_istanza", d.get("id_cli"), "metodi", List.of("PAYPayPal", "PAYSetefiMercury"));
    }

    /**
     * The files the app downloads over plain HTTP: article sheets (".pdf") and article images
     * (".png"), by file name; null when there is none.
     */
    public synchronized byte[] file(String name) {
        for (Map<String, Object> art : articles) {
            if (name.equals(art.get("article_sheet"))) {
                List<String> text = new ArrayList<>(List.of(String.valueOf(art.get("nome")), "Codice " + art.get("codice"),
                        "Marca " + art.get("marca")));
                for (Map<String, Object> a : list(art, "attributi")) {
                    text.add(a.get("descrizione") + ": " + a.get("valore"));
                }
                return pdf(text);
            }
            if (objs(art, "images").contains(name)) {
                return Base64.getDecoder().decode(String.valueOf(seed.get("thumb")));
            }
        }
        return null;
    }

    /**
     * The address of a file of {@link #file(String)}. The files are served over plain HTTP by a
     * small server of their own on a free port of 127.0.0.1 (one per process, answering for the
     * latest shop), next to the XML-RPC one.
     */
    private String url(Object name) {
        synchronized (EcommerceMethods.class) {
            filesOwner = this;
            if (filesServer == null) {
                try {
                    filesServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                    filesServer.setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "ecommerce-files");
                        t.setDaemon(true);
                        return t;
                    }));
                    filesServer.createContext("/files/", exchange -> {
                        EcommerceMethods owner = filesOwner;
                        byte[] body = owner.file(exchange.getRequestURI().getPath().substring("/files/".length()));
                        exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
                        if (body != null) {
                            exchange.getResponseBody().write(body);
                        }
                        exchange.close();
                    });
                    filesServer.start();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            return "http://127.0.0.1:" + filesServer.getAddress().getPort() + "/files/" + name;
        }
    }

    // ------------------------------------------------------------------ defaults and catalogue

    private Map<String, Object> defaults(Call c) {
        Map<String, Object> r = Wire.ok();
        for (String k : List.of("code_listino_ecommerce_default", "id_contatto_anonimo_ecommerce_default", "visua_prezzi_ecommerce",
                "fl_usa_prezzi_ivati_ecommerce", "serie_carrello_ecommerce_default", "ecommerce_id_category_start")) {
            r.put(k, config.get(k));
        }
        // prices with VAT or without as the customer priced buys them (a company without)
        Map<String, Object> customer = customer(c.req.get("id_contatto_prezzo"));
        if (customer != null) {
            r.put("fl_usa_prezzi_ivati_ecommerce", !"notax".equals(customer.get("price_type")));
        }
        Map<String, Object> home = map(seed, "home");
        List<Map<String, Object>> body = new ArrayList<>();
        body.add(filterRow(map(home, "header")));
        for (Map<String, Object> f : list(home, "body")) {
            body.add(filterRow(f));
        }
        List<Map<String, Object>> chips = new ArrayList<>();
        for (Map<String, Object> f : list(home, "chips")) {
            chips.add(filterRow(f));
        }
        r.put("filters_body_home", Wire.map("filters", Wire.table(body)));
        r.put("filters_categorie", Wire.map("filters", Wire.table(chips)));
        return r;
    }

    private static Map<String, Object> filterRow(Map<String, Object> f) {
        Map<String, Object> conditions = Wire.table(copies(list(f, "conditions")));
        conditions.put("formula", "AND_ALL");
        Map<String, Object> statics = Wire.table(new ArrayList<>());
        statics.put("formula", "AND_ALL");
        return Wire.map("title", f.get("title"), "conditions", conditions, "statics", statics);
    }

    private synchronized Map<String, Object> lista(Call c) {
        Req filter = c.req.sub("filter");
        List<Map<String, Object>> conds = new ArrayList<>();
        if (filter != null) {
            conds.addAll(filter.rows("statics"));
            conds.addAll(filter.rows("conditions"));
        }
        boolean withPrice = has(conds, "field_prezzo");
        boolean withImage = has(conds, "field_img_url");
        boolean cats = Integer.valueOf(1).equals(c.req.integer("flag_tipo"));
        Map<String, Object> customer = customer(c.req.get("id_contatto_prezzo"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> item : cats ? categories : articles) {
            boolean pass = true;
            for (Map<String, Object> cond : conds) {
                pass &= test(item, cats, cond);
            }
            if (pass) {
                rows.add(cats ? categoryRow(item) : articleRow(item, customer, withPrice, withImage));
            }
        }
        int[] paging = c.req.paging("lista_articoli", 15);
        Map<String, Object> r = Wire.ok();
        r.put("lista_articoli", Wire.page(rows, paging[0], paging[1]));
        return r;
    }

    private static boolean has(List<Map<String, Object>> conds, String type) {
        for (Map<String, Object> cond : conds) {
            if (type.equals(cond.get("type"))) {
                return true;
            }
        }
        return false;
    }

    /** One condition of a list filter; the projection ones (prices, images, flags) select nothing. */
    private boolean test(Map<String, Object> item, boolean category, Map<String, Object> cond) {
        String type = String.valueOf(cond.get("type"));
        String op = String.valueOf(cond.get("operator"));
        Object field = cond.get("field");
        switch (type) {
            case "field_subcategorie":
                if (!category) {
                    return false;
                }
                return "get_first_node".equals(op) ? item.get("parent") == null
                        : String.valueOf(field).equals(String.valueOf(item.get("parent")));
            case "field_id_categoria_articolo":
                return !category && String.valueOf(field).equals(String.valueOf(item.get("categoria")));
            case "MAIN":
                return !category && (Wire.matches(item.get("nome"), str(field)) || Wire.matches(item.get("codice"), str(field))
                        || Wire.matches(item.get("marca"), str(field)));
            case "field_tag":
                return !category && objs(item, "tags").contains(field);
            case "field_offerta":
                return !category && num(item.get("sconto"), 0) > 0;
            default:
                return true;
        }
    }

    private Map<String, Object> categoryRow(Map<String, Object> cat) {
        Object id = cat.get("id");
        boolean subArticles = false;
        boolean subCategories = false;
        for (Map<String, Object> a : articles) {
            subArticles |= String.valueOf(id).equals(String.valueOf(a.get("categoria")));
        }
        for (Map<String, Object> k : categories) {
            subCategories |= String.valueOf(id).equals(String.valueOf(k.get("parent")));
        }
        return Wire.map("id", id, "nome", cat.get("nome"), "flag_tipo", 1, "has_image", Wire.truthy(cat.get("has_image")),
                "image_url", "", "has_sottoarticoli", subArticles, "has_sottocategorie", subCategories);
    }

    private Map<String, Object> articleRow(Map<String, Object> art, Map<String, Object> customer, boolean withPrice, boolean withImage) {
        List<Object> images = objs(art, "images");
        Map<String, Object> row = Wire.map("id", art.get("id"), "codice", art.get("codice"), "nome", art.get("nome"),
                "marca", art.get("marca"), "flag_tipo", 0, "decimal_price", config.get("decimal_price"), "has_image", !images.isEmpty(),
                "image_url", withImage && !images.isEmpty() ? url(images.get(0)) : "");
        if (withPrice) {
            row.putAll(prices(art, customer, null));
        }
        return row;
    }

    private synchronized Map<String, Object> images(Call c) {
        Integer id = c.req.integer("id");
        Map<String, Object> item = byId(articles, id);
        if (item == null) {
            item = byId(categories, id);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if (item != null && (Wire.truthy(item.get("has_image")) || !objs(item, "images").isEmpty())) {
            byte[] png = Base64.getDecoder().decode(String.valueOf(seed.get("thumb")));
            rows.add(Wire.map("blob", blob(png, "thumb_" + id + ".png", "image/png")));
        }
        Map<String, Object> r = Wire.ok();
        r.put("tabella_imagini_thumb", Wire.table(rows));
        return r;
    }

    private synchronized Map<String, Object> scheda(Call c) {
        Map<String, Object> art = byId(articles, c.req.integer("id"));
        if (art == null) {
            return Wire.error("KO_NOT_FOUND", "Articolo non trovato");
        }
        Map<String, Object> o = new HashMap<>();
        for (String k : List.of("id", "codice", "marca", "nome", "unita", "dettaglio_html", "dettaglio",
                "descrizione_ecommerce_ritiro", "descrizione_ecommerce_consegna")) {
            if (art.get(k) != null) {
                o.put(k, art.get(k));
            }
        }
        o.put("flag_tipo", 0);
        o.put("fittizio", false);
        o.put("decimal_in", toInt(art.get("decimal_in"), 0));
        o.put("decimal_out", toInt(art.get("decimal_out"), 0));
        o.put("decimal_price", config.get("decimal_price"));
        o.put("visua_quant", Wire.truthy(art.get("visua_quant")));
        o.put("esplodi_mov", Wire.truthy(art.get("esplodi_mov")));
        o.put("master", Wire.truthy(art.get("master")));
        if (c.req.bool("fl_prezzo")) {
            o.putAll(prices(art, customer(c.req.get("id_contatto_prezzo")), null));
        }
        if (art.get("article_sheet") != null) {
            o.put("article_sheet", url(art.get("article_sheet")));
            o.put("cxr_article_sheet", Wire.map("url_name", art.get("article_sheet"), "url_mimetype", "application/pdf"));
        }
        List<Map<String, Object>> attributes = new ArrayList<>();
        for (Map<String, Object> a : list(art, "attributi")) {
            attributes.add(Wire.map("descrizione", a.get("descrizione"), "type", a.get("type"), "valore_" + a.get("type"), a.get("valore")));
        }
        o.put("lista_attributi", Wire.table(attributes));
        o.put("url_list", Wire.table(copies(list(art, "url_list"))));
        List<Map<String, Object>> images = new ArrayList<>();
        for (Object name : objs(art, "images")) {
            images.add(Wire.map("url", url(name)));
        }
        o.put("image_list", Wire.table(images));
        List<Map<String, Object>> attachments = new ArrayList<>();
        for (Map<String, Object> a : list(art, "allegati")) {
            attachments.add(Wire.map("id", a.get("id"), "id_assoc", art.get("id"), "name", a.get("name"), "url", "", "descr", a.get("filename")));
        }
        o.put("lista_allegati", Wire.table(attachments));
        List<Map<String, Object>> distinctive = new ArrayList<>();
        for (Map<String, Object> d : list(art, "distintivi")) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (Map<String, Object> v : list(d, "valori")) {
                values.add(Wire.map("key", v.get("key"), "label", v.get("label")));
            }
            distinctive.add(Wire.map("id", d.get("id"), "code", d.get("code"), "descrizione", d.get("descrizione"), "type", d.get("type"),
                    "code_type_attributo", d.get("code_type_attributo"), "unita", "", "valore", "", "admitted_values", Wire.table(values)));
        }
        o.put("lista_attributi_distintivi", Wire.table(distinctive));
        o.put("obj_combinato", combinato(art, null));
        Map<String, Object> r = Wire.ok();
        r.put("obj_articolo", o);
        return r;
    }

    private synchronized Map<String, Object> calcolaPrezzo(Call c) {
        Map<String, Object> art = byId(articles, c.req.integer("id"));
        if (art == null) {
            return Wire.error("KO_NOT_FOUND", "Articolo non trovato");
        }
        Map<String, String> choice = new HashMap<>();
        for (Map<String, Object> v : c.req.rows("obj_combival")) {
            choice.put(String.valueOf(v.get("code_attributo")), String.valueOf(v.get("valore")));
        }
        for (Map<String, Object> d : list(art, "distintivi")) {
            if (value(d, choice.get(String.valueOf(d.get("code")))) == null) {
                return Wire.error("KO_ATTRIBUTE", "Valore non ammesso per " + d.get("descrizione"));
            }
        }
        Map<String, Object> r = Wire.ok();
        r.putAll(prices(art, customer(c.req.get("id_contatto_prezzo")), choice));
        r.put("obj_combinato", combinato(art, choice));
        return r;
    }

    /** The variant's code (article code, then the chosen keys in attribute order) and its bill of materials. */
    private Map<String, Object> combinato(Map<String, Object> art, Map<String, String> choice) {
        StringBuilder code = new StringBuilder(String.valueOf(art.get("codice")));
        if (choice != null) {
            for (Map<String, Object> d : list(art, "distintivi")) {
                code.append('-').append(choice.get(String.valueOf(d.get("code"))));
            }
        }
        List<Map<String, Object>> versions = new ArrayList<>();
        for (Map<String, Object> v : list(art, "distinta")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> k : list(v, "componenti")) {
                Map<String, Object> part = byId(articles, toInt(k.get("id_art"), -1));
                rows.add(Wire.map("id_art", k.get("id_art"), "codice", part.get("codice"), "code_combinato", part.get("codice"),
                        "nome", part.get("nome"), "quant", num(k.get("quant"), 1), "unita", part.get("unita"), "enabled", true));
            }
            versions.add(Wire.map("versione", v.get("versione"), "tab_distintabase", Wire.table(rows)));
        }
        return Wire.map("code", code.toString(), "obj_tab_distintabase", Wire.table(versions));
    }

    private synchronized Map<String, Object> components(Call c) {
        Object[] found = variant(c.req.str("code_combinato"));
        if (found == null) {
            return Wire.error("KO_NOT_FOUND", "Articolo non trovato");
        }
        Map<String, Object> art = cast(found[0]);
        Map<String, Object> version = null;
        for (Map<String, Object> v : list(art, "distinta")) {
            if (String.valueOf(v.get("versione")).equals(c.req.str("versione_db"))) {
                version = v;
            }
        }
        if (version == null) {
            return Wire.error("KO_NOT_FOUND", "Distinta " + c.req.str("versione_db") + " non trovata");
        }
        double qty = c.req.dbl("quantita") != null ? c.req.dbl("quantita") : 1;
        Map<String, Object> customer = customer(c.req.get("id_cli"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> k : list(version, "componenti")) {
            Map<String, Object> part = byId(articles, toInt(k.get("id_art"), -1));
            Map<String, Object> line = Wire.map("fl_ecommerce", true, "id_art", part.get("id"), "code_combinato", part.get("codice"),
                    "cod_articolo", part.get("codice"), "quantita", round(num(k.get("quant"), 1) * qty, 3));
            rows.add(priceLine(line, part, new HashMap<>(), customer));
        }
        Map<String, Object> r = Wire.ok();
        r.put("movimenti", wire(rows));
        return r;
    }

    // ------------------------------------------------------------------ prices

    /** List and calculated prices, without and with VAT: list = price + variants; calculated = list less the article's and the customer's discounts. */
    private Map<String, Object> prices(Map<String, Object> art, Map<String, Object> customer, Map<String, String> choice) {
        double base = num(art.get("prezzo"), 0);
        if (choice != null) {
            for (Map<String, Object> d : list(art, "distintivi")) {
                Map<String, Object> v = value(d, choice.get(String.valueOf(d.get("code"))));
                base += v != null ? num(v.get("variazione"), 0) : 0;
            }
        }
        double calcolato = base * (1 - num(art.get("sconto"), 0) / 100) * (1 - num(customer != null ? customer.get("sconto") : null, 0) / 100);
        double vat = 1 + num(art.get("iva"), 0) / 100;
        return Wire.map("prezzo_listino", round(base, 2), "prezzo_listino_ivato", round(base * vat, 2),
                "prezzo_calcolato", round(calcolato, 2), "prezzo_calcolato_ivato", round(round(calcolato, 2) * vat, 2));
    }

    private static Map<String, Object> value(Map<String, Object> distintivo, String key) {
        for (Map<String, Object> v : list(distintivo, "valori")) {
            if (String.valueOf(v.get("key")).equals(key)) {
                return v;
            }
        }
        return null;
    }

    /** The article and the chosen keys a variant code names ("BOU-ROS-M-ROSSO"), or null. */
    private Object[] variant(String code) {
        if (code == null) {
            return null;
        }
        Map<String, Object> best = null;
        for (Map<String, Object> a : articles) {
            String codice = String.valueOf(a.get("codice"));
            if ((code.equals(codice) || code.startsWith(codice + "-"))
                    && (best == null || codice.length() > String.valueOf(best.get("codice")).length())) {
                best = a;
            }
        }
        if (best == null) {
            return null;
        }
        Map<String, String> choice = new HashMap<>();
        String rest = code.substring(String.valueOf(best.get("codice")).length());
        List<Map<String, Object>> distintivi = list(best, "distintivi");
        String[] keys = rest.isEmpty() ? new String[0] : rest.substring(1).split("-");
        for (int i = 0; i < distintivi.size() && i < keys.length; i++) {
            choice.put(String.valueOf(distintivi.get(i).get("code")), keys[i]);
        }
        return new Object[]{best, choice};
    }

    /** A cart line priced for a customer: article data, prices, the line's three discounts and its amount. */
    private Map<String, Object> priceLine(Map<String, Object> line, Map<String, Object> art, Map<String, String> choice, Map<String, Object> customer) {
        Map<String, Object> l = new HashMap<>(line);
        l.putAll(prices(art, customer, choice));
        l.put("fl_ecommerce", true);
        l.put("id_art", art.get("id"));
        l.put("cod_articolo", art.get("codice"));
        l.putIfAbsent("code_combinato", art.get("codice"));
        l.put("nome_articolo", art.get("nome"));
        List<Object> images = objs(art, "images");
        l.put("url_image_articolo", images.isEmpty() ? null : url(images.get(0)));
        if (l.get("autogenerated_code") == null || String.valueOf(l.get("autogenerated_code")).isEmpty()) {
            l.put("autogenerated_code", "MOV" + (++lineCounter));
        }
        List<Map<String, Object>> combi = new ArrayList<>();
        for (Map<String, Object> d : list(art, "distintivi")) {
            Map<String, Object> v = value(d, choice.get(String.valueOf(d.get("code"))));
            if (v != null) {
                combi.add(Wire.map("descrizione_attributo", d.get("descrizione"), "valore", v.get("label")));
            }
        }
        l.put("obj_tab_combi_val", combi);
        l.put("visua_quant", Wire.truthy(art.get("visua_quant")));
        l.put("unita", art.get("unita"));
        l.put("decimal_in", toInt(art.get("decimal_in"), 0));
        l.put("decimal_out", toInt(art.get("decimal_out"), 0));
        l.put("decimal_price_articolo", config.get("decimal_price"));
        l.put("fl_movimento_updatable", true);
        if (l.get("descrizione") == null || String.valueOf(l.get("descrizione")).isEmpty()) {
            l.put("descrizione", art.get("nome"));
        }
        boolean ritiro = Wire.truthy(art.get("ritiro"));
        boolean consegna = Wire.truthy(art.get("consegna"));
        l.put("fl_ecommerce_ritiro", ritiro);
        l.put("fl_ecommerce_consegna", consegna);
        String tipo = str(l.get("ecommerce_tipo_consegna"));
        if (ritiro && !consegna) {
            tipo = RITIRO;
        } else if (consegna && !ritiro) {
            tipo = CONSEGNA;
        } else if (!RITIRO.equalsIgnoreCase(tipo) && !CONSEGNA.equalsIgnoreCase(tipo)) {
            tipo = null;
        }
        l.put("ecommerce_tipo_consegna", tipo != null ? tipo.toUpperCase(Locale.ROOT) : null);
        double qty = num(l.get("quantita"), 1);
        l.put("quantita", qty);
        double[] discounts = new double[3];
        String[] names = {"sconto", "sconto2", "sconto3"};
        for (int i = 0; i < 3; i++) {
            Object user = l.get(names[i] + "_user");
            discounts[i] = user != null && !String.valueOf(user).isEmpty() ? num(user, 0) : num(l.get(names[i]), 0);
            l.put(names[i], discounts[i]);
        }
        double importo = qty * num(l.get("prezzo_calcolato"), 0) * (1 - discounts[0] / 100) * (1 - discounts[1] / 100) * (1 - discounts[2] / 100);
        l.put("importo", round(importo, 2));
        l.put("iva", num(art.get("iva"), 0));
        return l;
    }

    // ------------------------------------------------------------------ the cart (doc.recalculate)

    private Map<String, Object> recalculate(Call c) {
        Req in = c.req.sub("obj_doc");
        if (in == null) {
            return Wire.error("KO_NO_DOCUMENT", "Documento mancante");
        }
        Map<String, Object> doc = plain(in.raw());
        if (doc.get("id_cli") == null || String.valueOf(doc.get("id_cli")).isEmpty()) {
            doc.put("id_cli", ownContact(c));
        }
        Map<String, Object> priced;
        synchronized (this) {
            if (customer(doc.get("id_cli")) == null) {
                return Wire.error("KO_CUSTOMER", "Cliente non trovato");
            }
            priced = price(doc, c.req.bool("fl_cli_changed"));
        }
        Map<String, Object> r = Wire.ok();
        r.put("obj_doc", wire(priced));
        return r;
    }

    /**
     * Prices the document for its customer: each line, then delivery (address when something is
     * delivered), payment (kept while the customer offers it; the only one when there is one),
     * time slots per delivery mode and the totals. A changed customer drops the address and
     * payment chosen for the previous one.
     */
    synchronized Map<String, Object> price(Map<String, Object> doc, boolean customerChanged) {
        Map<String, Object> d = new HashMap<>(doc);
        Map<String, Object> customer = customer(d.get("id_cli"));
        d.put("id_cli", toInt(customer.get("id"), 0));
        d.put("cliente", name(customer));
        d.put("obj_contatto", customerBlock(customer));
        d.put("price_type", customer.get("price_type") != null ? customer.get("price_type") : "tax");
        d.put("decimal_price", config.get("decimal_price"));
        if (d.get("serie") == null || String.valueOf(d.get("serie")).isEmpty()) {
            d.put("serie", config.get("serie_carrello_ecommerce_default"));
        }

        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : list(d, "movimenti")) {
            Object[] found = line.get("id_art") != null ? new Object[]{byId(articles, toInt(line.get("id_art"), -1)), null} : null;
            if (found == null || found[0] == null) {
                found = variant(str(line.get("code_combinato")));
            } else {
                Object[] v = variant(str(line.get("code_combinato")));
                found[1] = v != null && v[0] == found[0] ? v[1] : new HashMap<String, String>();
            }
            if (found != null && found[0] != null) {
                lines.add(priceLine(line, cast(found[0]), cast(found[1]), customer));
            }
        }
        d.put("movimenti", lines);

        Set<String> modes = new LinkedHashSet<>();
        boolean allChosen = true;
        double totmov = 0;
        double totmovIvato = 0;
        double totiva = 0;
        for (Map<String, Object> l : lines) {
            String tipo = str(l.get("ecommerce_tipo_consegna"));
            if (tipo == null) {
                allChosen = false;
            } else {
                modes.add(tipo);
            }
            double importo = num(l.get("importo"), 0);
            double iva = round(importo * num(l.get("iva"), 0) / 100, 2);
            totmov += importo;
            totiva += iva;
            totmovIvato += importo + iva;
        }
        d.put("fl_all_deliveries_selected", allChosen);

        Map<String, Object> previous = cast(d.get("dati_trasporto"));
        if (modes.contains(CONSEGNA)) {
            Map<String, Object> main = mainAddress(customer);
            Map<String, Object> t = previous != null && !customerChanged && str(previous.get("ind_dest")) != null
                    ? new HashMap<>(previous)
                    : Wire.map("ind_dest", main.get("indirizzo"), "cap_dest", main.get("cap"), "com_dest", main.get("comune"),
                    "prov_dest", main.get("prov"), "naz_dest", main.get("nazione"));
            t.put("type", "Consegna a domicilio");
            t.put("descrizione_dest", name(customer));
            d.put("dati_trasporto", t);
        } else {
            d.remove("dati_trasporto");
        }

        List<Map<String, Object>> offered = paymentsOf(customer);
        String code = customerChanged ? null : str(d.get("code_pagamento"));
        Map<String, Object> payment = null;
        for (Map<String, Object> p : offered) {
            if (String.valueOf(p.get("code")).equals(code)) {
                payment = p;
            }
        }
        if (payment == null && offered.size() == 1) {
            payment = offered.get(0);
        }
        d.put("code_pagamento", payment != null ? payment.get("code") : null);
        d.put("pagam", payment != null ? payment.get("descrizione") : null);

        List<Map<String, Object>> oldSlots = list(d, "tab_tipi_slot");
        boolean resetSlots = Wire.truthy(d.get("fl_ricalcola_slot"));
        List<Map<String, Object>> slots = new ArrayList<>();
        boolean allSlots = true;
        double slotVariation = 0;
        for (Map<String, Object> type : slotTypes) {
            if (!modes.contains(String.valueOf(type.get("code")))) {
                continue;
            }
            List<String> names = new ArrayList<>();
            for (Map<String, Object> l : lines) {
                if (type.get("code").equals(l.get("ecommerce_tipo_consegna"))) {
                    names.add(String.valueOf(l.get("nome_articolo")));
                }
            }
            String selected = null;
            for (Map<String, Object> old : oldSlots) {
                if (!resetSlots && type.get("code").equals(old.get("code"))) {
                    selected = str(old.get("code_slot_selected"));
                }
            }
            Map<String, Object> chosen = null;
            for (Map<String, Object> s : list(type, "lista_slot")) {
                if (String.valueOf(s.get("code")).equals(selected)) {
                    chosen = s;
                }
            }
            allSlots &= chosen != null;
            if (chosen != null && CONSEGNA.equals(type.get("code"))) {
                slotVariation = num(chosen.get("variazione_prezzo"), 0);
            }
            slots.add(Wire.map("code", type.get("code"), "descrizione", type.get("descrizione"), "movs_text", String.join(", ", names),
                    "code_slot_selected", chosen != null ? chosen.get("code") : null, "lista_slot", copies(list(type, "lista_slot"))));
        }
        if (slots.isEmpty()) {
            d.remove("tab_tipi_slot");
        } else {
            d.put("tab_tipi_slot", slots);
        }
        d.put("fl_all_slots_selected", allSlots);
        d.put("fl_ricalcola_slot", false);

        double tottrasp = 0;
        if (modes.contains(CONSEGNA) && totmov < num(config.get("trasporto_gratis_da"), Double.MAX_VALUE)) {
            tottrasp = num(config.get("spese_trasporto"), 0) * (1 + slotVariation / 100);
        }
        double totinc = payment != null ? num(payment.get("spese"), 0) : 0;
        double serviceVat = num(config.get("iva_trasporto"), 0) / 100;
        tottrasp = round(tottrasp, 2);
        double ivaServices = round((tottrasp + totinc) * serviceVat, 2);
        totiva = round(totiva + ivaServices, 2);
        totmov = round(totmov, 2);
        double totimp = round(totmov + tottrasp + totinc, 2);
        d.put("totmov", totmov);
        d.put("totmov_ivato", round(totmovIvato, 2));
        d.put("tottrasp", tottrasp);
        d.put("tottrasp_ivato", round(tottrasp * (1 + serviceVat), 2));
        d.put("totinc", totinc);
        d.put("totinc_ivato", round(totinc * (1 + serviceVat), 2));
        d.put("totimp", totimp);
        d.put("totiva", totiva);
        d.put("apagare", round(totimp + totiva, 2));
        d.put("totale_netto", round(totimp + totiva, 2));
        return d;
    }

    // ------------------------------------------------------------------ documents

    private Map<String, Object> insert(Call c, String type) {
        Req in = c.req.sub("obj_doc");
        if (in == null || in.rows("movimenti").isEmpty()) {
            return Wire.error("KO_EMPTY_CART", "Il carrello è vuoto");
        }
        Map<String, Object> doc = plain(in.raw());
        doc.remove("id");
        doc.remove("nrdoc");
        if (doc.get("id_cli") == null) {
            doc.put("id_cli", ownContact(c));
        }
        synchronized (this) {
            if (customer(doc.get("id_cli")) == null) {
                return Wire.error("KO_CUSTOMER", "Cliente non trovato");
            }
            store(type, price(doc, false), c);
        }
        Map<String, Object> r = Wire.ok();
        r.put("doc_inserted", true);
        return r;
    }

    private Map<String, Object> update(Call c, String type) {
        Req in = c.req.sub("obj_doc");
        if (in == null || in.rows("movimenti").isEmpty()) {
            return Wire.error("KO_EMPTY_CART", "Il carrello è vuoto");
        }
        Map<String, Object> doc = plain(in.raw());
        synchronized (this) {
            Map<String, Object> old = owned(c, type, doc.get("id"));
            if (old == null) {
                return Wire.error("KO_NOT_FOUND", "Documento da aggiornare non trovato");
            }
            if (customer(doc.get("id_cli")) == null) {
                return Wire.error("KO_CUSTOMER", "Cliente non trovato");
            }
            Map<String, Object> priced = price(doc, false);
            for (String k : List.of("id", "serie", "nrdoc", "dtdoc", "tipo", "username", "nr_next_payments")) {
                priced.put(k, old.get(k));
            }
            documents.set(documents.indexOf(old), priced);
        }
        Map<String, Object> r = Wire.ok();
        r.put("doc_inserted", true);
        return r;
    }

    /**
     * Places the order after the checks the checkout makes (lines, delivery mode per line, full
     * address when delivered, time slots, payment) and, for a user who may only order with the
     * customer's signature, the signature. Online payments leave one payment due.
     */
    private Map<String, Object> insertOrder(Call c) {
        Req in = c.req.sub("obj_doc");
        if (in == null || in.rows("movimenti").isEmpty()) {
            return Wire.error("KO_EMPTY_CART", "Il carrello è vuoto");
        }
        Map<String, Object> doc = plain(in.raw());
        doc.remove("nrdoc");
        if (doc.get("id_cli") == null) {
            doc.put("id_cli", ownContact(c));
        }
        Set<String> functions = c.backend.core.functionsOf(c.session);
        boolean signed = doc.get("signature_obj") instanceof Map && !((Map<?, ?>) doc.get("signature_obj")).isEmpty();
        if (!functions.contains(P + "ordine.withoutsignature") && !signed) {
            return Wire.error("KO_SIGNATURE", "Manca la firma del cliente");
        }
        Map<String, Object> order;
        synchronized (this) {
            if (customer(doc.get("id_cli")) == null) {
                return Wire.error("KO_CUSTOMER", "Cliente non trovato");
            }
            Map<String, Object> priced = price(doc, false);
            String problem = orderProblem(priced);
            if (problem != null) {
                return Wire.error("KO_ORDER_INCOMPLETE", problem);
            }
            Map<String, Object> payment = null;
            for (Map<String, Object> p : payments) {
                if (p.get("code").equals(priced.get("code_pagamento"))) {
                    payment = p;
                }
            }
            priced.put("nr_next_payments", payment != null && Wire.truthy(payment.get("online")) ? 1 : 0);
            priced.put("firmato", signed);
            priced.remove("signature_obj");
            order = store("ordine", priced, c);
        }
        Map<String, Object> r = Wire.ok("Ordine inviato");
        r.put("last_insert_id_doc", String.valueOf(order.get("id")));
        r.put("nr_doc_txt", order.get("serie") + "/" + order.get("nrdoc"));
        r.put("payments_count", order.get("nr_next_payments"));
        return r;
    }

    /** What keeps a priced cart from becoming an order, or null. */
    static String orderProblem(Map<String, Object> priced) {
        if (!Wire.truthy(priced.get("fl_all_deliveries_selected"))) {
            return "Scegli consegna o ritiro per ogni articolo";
        }
        Map<String, Object> t = cast(priced.get("dati_trasporto"));
        if (t != null) {
            for (String k : List.of("ind_dest", "cap_dest", "com_dest", "prov_dest", "naz_dest")) {
                if (str(t.get(k)) == null) {
                    return "Indirizzo di spedizione incompleto";
                }
            }
        }
        if (priced.get("tab_tipi_slot") != null && !Wire.truthy(priced.get("fl_all_slots_selected"))) {
            return "Scegli la fascia oraria";
        }
        if (str(priced.get("code_pagamento")) == null) {
            return "Scegli il pagamento";
        }
        return null;
    }

    private Map<String, Object> store(String type, Map<String, Object> priced, Call c) {
        int id = 10001;
        int nr = 1;
        for (Map<String, Object> d : documents) {
            id = Math.max(id, toInt(d.get("id"), 0) + 1);
            if (type.equals(d.get("tipo")) && String.valueOf(d.get("serie")).equals(String.valueOf(priced.get("serie")))) {
                nr = Math.max(nr, toInt(d.get("nrdoc"), 0) + 1);
            }
        }
        priced.put("id", id);
        priced.put("nrdoc", nr);
        priced.put("dtdoc", LocalDate.now().toString());
        priced.put("tipo", type);
        priced.put("username", c.session.username);
        priced.putIfAbsent("nr_next_payments", 0);
        documents.add(priced);
        return priced;
    }

    private Map<String, Object> owned(Call c, String type, Object id) {
        Map<String, Object> d = id == null || String.valueOf(id).isEmpty() ? null : byId(documents, toInt(id, -1));
        return d != null && type.equals(d.get("tipo")) && String.valueOf(d.get("username")).equals(c.session.username) ? d : null;
    }

    private synchronized Map<String, Object> list(Call c, String type) {
        String serie = c.req.str("serie");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = documents.size() - 1; i >= 0; i--) {
            Map<String, Object> d = documents.get(i);
            if (type.equals(d.get("tipo")) && String.valueOf(d.get("username")).equals(c.session.username)
                    && (serie == null || serie.isEmpty() || serie.equals(d.get("serie")))) {
                rows.add(Wire.map("id", d.get("id"), "serie", d.get("serie"), "nrdoc", d.get("nrdoc"), "dtdoc", d.get("dtdoc"),
                        "cliente", d.get("cliente")));
            }
        }
        int[] paging = c.req.paging("lista_doc", 10);
        Map<String, Object> r = Wire.ok();
        r.put("lista_doc", Wire.page(rows, paging[0], paging[1]));
        return r;
    }

    private synchronized Map<String, Object> detail(Call c, String type) {
        Map<String, Object> d = owned(c, type, c.req.get("id"));
        if (d == null) {
            return Wire.error("KO_NOT_FOUND", "Documento non trovato");
        }
        Map<String, Object> r = Wire.ok();
        r.put("obj_doc", wire(d));
        return r;
    }

    private synchronized Map<String, Object> pdf(Call c, String type) {
        Map<String, Object> d = owned(c, type, c.req.get("id"));
        if (d == null) {
            return Wire.error("KO_NOT_FOUND", "Documento non trovato");
        }
        List<String> text = new ArrayList<>();
        text.add(type.toUpperCase(Locale.ROOT) + " " + d.get("serie") + "/" + d.get("nrdoc") + " del " + d.get("dtdoc"));
        text.add("Cliente: " + d.get("cliente"));
        for (Map<String, Object> l : list(d, "movimenti")) {
            text.add(l.get("nome_articolo") + "  x " + l.get("quantita") + "  " + String.format(Locale.ROOT, "%.2f", num(l.get("importo"), 0)));
        }
        text.add(String.format(Locale.ROOT, "Totale: %.2f", num(d.get("apagare"), 0)));
        Map<String, Object> r = Wire.ok();
        r.put("doc_stp", blob(pdf(text), type + "_" + d.get("serie") + "_" + d.get("nrdoc") + ".pdf", "application/pdf"));
        return r;
    }

    // ------------------------------------------------------------------ purchase orders (the seed's and those placed on the DSO screens)

    private synchronized List<Map<String, Object>> purchaseOrdersOf(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : purchaseOrders) {
            if (String.valueOf(o.get("username")).equals(c.session.username)) {
                Map<String, Object> d = new HashMap<>(o);
                List<Map<String, Object>> lines = new ArrayList<>();
                double total = 0;
                for (Map<String, Object> line : list(o, "righe")) {
                    Map<String, Object> art = byId(articles, toInt(line.get("id_art"), -1));
                    double importo = round(num(line.get("quantita"), 0) * num(art.get("prezzo"), 0), 2);
                    total += importo;
                    lines.add(Wire.map("id_art", art.get("id"), "nome_articolo", art.get("nome"), "quantita", line.get("quantita"),
                            "unita", art.get("unita"), "importo", importo));
                }
                d.put("movimenti", lines);
                d.put("totmov", round(total, 2));
                out.add(d);
            }
        }
        DsoMethods dso = DsoMethods.of(c.backend);
        if (dso != null) {
            for (Map<String, Object> o : dso.purchaseOrders()) {
                if (String.valueOf(o.get("username")).equals(c.session.username)) {
                    String numero = String.valueOf(o.get("numero"));
                    out.add(Wire.map("id", o.get("id"), "serie", numero.contains("-") ? numero.substring(0, numero.indexOf('-')) : "",
                            "nrdoc", o.get("id"), "dtdoc", LocalDate.now().toString(), "id_for", o.get("id_for"),
                            "movimenti", o.get("righe"), "totmov", num(o.get("totale_documento"), 0)));
                }
            }
        }
        for (Map<String, Object> d : out) {
            Map<String, Object> supplier = contacts() != null ? contacts().contact(d.get("id_for")) : null;
            d.put("cliente", supplier != null ? contacts().denominazione(supplier) : "Fornitore " + d.get("id_for"));
            d.put("decimal_price", config.get("decimal_price"));
            double iva = round(num(d.get("totmov"), 0) * 0.22, 2);
            d.put("totiva", iva);
            d.put("totale_netto", round(num(d.get("totmov"), 0) + iva, 2));
            d.put("apagare", d.get("totale_netto"));
        }
        return out;
    }

    private Map<String, Object> purchaseList(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> d : purchaseOrdersOf(c)) {
            rows.add(Wire.map("id", d.get("id"), "serie", d.get("serie"), "nrdoc", d.get("nrdoc"), "dtdoc", d.get("dtdoc"),
                    "cliente", d.get("cliente")));
        }
        int[] paging = c.req.paging("lista_doc_acq", 10);
        Map<String, Object> r = Wire.ok();
        r.put("lista_doc_acq", Wire.page(rows, paging[0], paging[1]));
        return r;
    }

    private Map<String, Object> purchaseDetail(Call c, boolean asPdf) {
        for (Map<String, Object> d : purchaseOrdersOf(c)) {
            if (String.valueOf(d.get("id")).equals(c.req.str("id"))) {
                Map<String, Object> r = Wire.ok();
                if (asPdf) {
                    List<String> text = new ArrayList<>(List.of("ORDINE FORNITORE " + d.get("serie") + "/" + d.get("nrdoc"),
                            "Fornitore: " + d.get("cliente")));
                    text.add(String.format(Locale.ROOT, "Totale: %.2f", num(d.get("totale_netto"), 0)));
                    r.put("doc_stp", blob(pdf(text), "ordine_fornitore_" + d.get("nrdoc") + ".pdf", "application/pdf"));
                } else {
                    r.put("obj_doc", wire(d));
                }
                return r;
            }
        }
        return Wire.error("KO_NOT_FOUND", "Ordine non trovato");
    }

    // ------------------------------------------------------------------ customers

    private ContactsMethods contacts() {
        return backend != null ? ContactsMethods.of(backend) : null;
    }

    private static Object ownContact(Call c) {
        Map<String, Object> u = c.user();
        return u != null ? u.get("id_contatto_istanza") : null;
    }

    /** The seed's customer with this id, else the contacts store's; null when none. */
    Map<String, Object> customer(Object id) {
        if (id == null || String.valueOf(id).trim().isEmpty() || "null".equals(String.valueOf(id))) {
            id = config.get("id_contatto_anonimo_ecommerce_default");
        }
        Map<String, Object> own = byId(customers, toInt(id, -1));
        if (own != null) {
            return own;
        }
        Map<String, Object> k = contacts() != null ? contacts().contact(id) : null;
        if (k == null) {
            return null;
        }
        Map<String, Object> c = new HashMap<>(k);
        Map<String, Object> role = cast(k.get("cliente"));
        c.put("sconto", role != null ? num(role.get("sconto"), 0) : 0);
        c.put("price_type", toInt(k.get("tipo"), 2) == 2 ? "tax" : "notax");
        c.putIfAbsent("pagamenti", seed.get("pagamenti_cliente_default"));
        return c;
    }

    private String name(Map<String, Object> customer) {
        if (contacts() != null) {
            return contacts().denominazione(customer);
        }
        return (customer.get("cognome") + " " + (customer.get("nome") != null ? customer.get("nome") : "")).trim();
    }

    private static Map<String, Object> mainAddress(Map<String, Object> customer) {
        List<Map<String, Object>> addresses = list(customer, "indirizzi");
        for (Map<String, Object> a : addresses) {
            if (Wire.truthy(a.get("main"))) {
                return a;
            }
        }
        return addresses.isEmpty() ? new HashMap<>() : addresses.get(0);
    }

    private List<Map<String, Object>> paymentsOf(Map<String, Object> customer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object code : objs(customer, "pagamenti")) {
            for (Map<String, Object> p : payments) {
                if (p.get("code").equals(code)) {
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** The customer as the document's obj_contatto: identity, tax codes, addresses and the payments offered. */
    private Map<String, Object> customerBlock(Map<String, Object> customer) {
        Map<String, Object> o = new HashMap<>();
        for (String k : List.of("id", "tipo", "cli", "cognome", "nome", "codfis", "piva", "lingua")) {
            if (customer.get(k) != null) {
                o.put(k, customer.get(k));
            }
        }
        o.put("denominazione", name(customer));
        List<Map<String, Object>> addresses = new ArrayList<>();
        for (Map<String, Object> a : list(customer, "indirizzi")) {
            Map<String, Object> row = new HashMap<>();
            for (String k : List.of("main", "code", "descrizione", "indirizzo", "cap", "comune", "prov", "nazione")) {
                if (a.get(k) != null) {
                    row.put(k, a.get(k));
                }
            }
            addresses.add(row);
        }
        o.put("indirizzi", addresses);
        List<Map<String, Object>> tabpag = new ArrayList<>();
        for (Map<String, Object> p : paymentsOf(customer)) {
            tabpag.add(Wire.map("code", p.get("code"), "descrizione", p.get("descrizione")));
        }
        o.put("tabpag", tabpag);
        return o;
    }

    private Map<String, Object> contactDefaults() {
        Map<String, Object> contactsSeed = Seed.load("contacts.json");
        Map<String, Object> r = Wire.ok();
        for (String k : List.of("stato_civile", "label_recapiti", "label_indirizzi", "listino")) {
            r.put(k, Wire.table(Seed.list(contactsSeed, k)));
        }
        r.put("filters", Wire.table(new ArrayList<>()));
        return r;
    }

    /** The agent's customers: the contacts store's customers, searched by name or tax codes, 40 a page. */
    private Map<String, Object> customerList(Call c) {
        String search = c.req.str("search");
        List<Map<String, Object>> rows = new ArrayList<>();
        ContactsMethods store = contacts();
        if (store != null) {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> k : store.contacts()) {
                if (Wire.truthy(k.get("cli")) && !Wire.truthy(k.get("estinto"))
                        && (Wire.matches(store.denominazione(k), search) || Wire.matches(k.get("piva"), search) || Wire.matches(k.get("codfis"), search))) {
                    found.add(k);
                }
            }
            found.sort((a, b) -> store.denominazione(a).compareToIgnoreCase(store.denominazione(b)));
            for (Map<String, Object> k : found) {
                rows.add(store.listRow(k));
            }
        }
        int[] paging = c.req.paging("contatti", 40);
        Map<String, Object> r = Wire.ok();
        r.put("contatti", Wire.page(rows, paging[0], paging[1]));
        return r;
    }

    private Map<String, Object> customerDetail(Call c) {
        ContactsMethods store = contacts();
        Map<String, Object> k = store != null ? store.contact(c.req.get("id")) : null;
        Map<String, Object> o;
        if (k != null) {
            o = store.scheda(k);
        } else {
            Map<String, Object> own;
            synchronized (this) {
                own = byId(customers, toInt(c.req.get("id"), -1));
            }
            if (own == null) {
                return Wire.error("KO_NOT_FOUND", "Cliente non trovato");
            }
            o = wire(customerBlock(own));
            o.put("recapiti", Wire.table(new ArrayList<>()));
            o.put("links", Wire.table(new ArrayList<>()));
            o.put("lista_allegati", Wire.table(new ArrayList<>()));
        }
        Map<String, Object> r = Wire.ok();
        r.put("obj_contatto", o);
        return r;
    }

    /** The attachment files of the articles, kept in the contacts area's file store that cxr.fs.file.get reads (it registers first). */
    private void putAttachments() {
        ContactsMethods store = contacts();
        if (store == null) {
            return;
        }
        for (Map<String, Object> art : articles) {
            for (Map<String, Object> a : list(art, "allegati")) {
                store.putFile(CONTEXT_ARTICOLO, toInt(a.get("id"), 0), toInt(art.get("id"), 0), String.valueOf(a.get("filename")),
                        String.valueOf(a.get("mimetype")), String.valueOf(a.get("content")).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> blob(byte[] content, String filename, String mimetype) {
        return Wire.map("type", "embedded", "content", content, "size", content.length, "filename", filename, "mimetype", mimetype);
    }

    /** A one-page PDF with these lines of text. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) {
            out.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A struct as sent by the app, its tables turned into lists of rows (recursively). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> plain(Map<String, Object> m) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            out.put(e.getKey(), plainValue(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object plainValue(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            if (m.get("table") instanceof Map && m.containsKey("table_numrows")) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> row : Wire.rows(m)) {
                    rows.add(plain(row));
                }
                return rows;
            }
            return plain(m);
        }
        return v;
    }

    /** A stored map as the app reads it: lists of rows become tables (recursively); null values left out. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> wire(Map<String, Object> m) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            Object v = e.getValue();
            if (v == null) {
                continue;
            }
            if (v instanceof List) {
                List<Object> l = (List<Object>) v;
                if (l.isEmpty() || l.get(0) instanceof Map) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Object row : l) {
                        rows.add(wire((Map<String, Object>) row));
                    }
                    out.put(e.getKey(), Wire.table(rows));
                } else {
                    out.put(e.getKey(), Wire.array(l));
                }
            } else if (v instanceof Map) {
                out.put(e.getKey(), wire((Map<String, Object>) v));
            } else {
                out.put(e.getKey(), v);
            }
        }
        return out;
    }

    private static Map<String, Object> wire(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            out.add(wire(row));
        }
        return Wire.table(out);
    }

    private static Map<String, Object> byId(List<Map<String, Object>> items, Integer id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> item : items) {
            if (id.equals(toInt(item.get("id"), -1))) {
                return item;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(new HashMap<>(r));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> objs(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    private static String str(Object o) {
        return o == null || String.valueOf(o).trim().isEmpty() || "null".equals(String.valueOf(o)) ? null : String.valueOf(o);
    }

    static double num(Object o, double fallback) {
        if (o instanceof Number) {
            return ((Number) o).doubleValue();
        }
        if (o != null && !String.valueOf(o).trim().isEmpty()) {
            try {
                return Double.parseDouble(String.valueOf(o).trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    private static int toInt(Object o, int fallback) {
        return (int) num(o, fallback);
    }

    static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(v * f) / f;
    }
}
