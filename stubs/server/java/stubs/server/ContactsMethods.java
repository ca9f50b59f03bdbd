// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Contacts (customers, suppliers, both; seed: contacts.json): defaults, list (search, flags,
 * filters with formulas, distance, paging), card, and the file store behind cxr.fs.file.get.
 * Other areas reach the same data with {@link #of(Backend)}: contacts(), contact(id), insert(fields),
 * update(id, fields), listRow(c), scheda(c), denominazione(c), putFile(...).
 * A contact record is the seed's shape: scalar fields (id, tipo 0 azienda/1 ditta/2 privato, cli, fl_for,
 * estinto, titolo, cognome, nome, insegna, ditta, attivita, piva, codfis, ...), lists "recapiti"
 * {code, recapito}, "indirizzi" {main, code, descrizione, indirizzo, cap, comune, prov, nazione, gps_latitude,
 * gps_longitude}, "links" {lnk_id, id, lnk_descr}, "categorie" [category ids], "allegati" {id, name,
 * filename, mimetype, content}, maps "cliente" and "fornitore", and "image" (a resource name).
 */
public class ContactsMethods implements Methods {

    static final String CONTEXT_CONTATTO = "contatto";
    private static final Map<Backend, ContactsMethods> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Pattern TOKEN = Pattern.compile("\\{\\{\\s*c_(\\d+)\\s*\\}\\}");
    private static final List<String> SCALARS = List.of("id", "tipo", "cli", "fl_for", "estinto", "titolo", "cognome", "nome",
            "insegna", "ditta", "attivita", "piva", "codfis", "apertura", "sesso", "cod_stato_civile", "lingua", "data_nascita",
            "luogo_nascita", "nazione_nascita");

    private final Map<String, Object> seed = Seed.load("contacts.json");
    private final List<Map<String, Object>> contacts = new ArrayList<>();
    private final Map<String, Map<String, Object>> files = new HashMap<>();

    public ContactsMethods() {
        for (Map<String, Object> c : Seed.list(seed, "contatti")) {
            contacts.add(c);
            for (Map<String, Object> a : list(c, "allegati")) {
                putFile(CONTEXT_CONTATTO, toInt(a.get("id")), toInt(c.get("id")), (String) a.get("filename"),
                        (String) a.get("mimetype"), String.valueOf(a.get("content")).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The contacts store of a running backend (null before it registered). */
    public static ContactsMethods of(Backend backend) {
        return BY_BACKEND.get(backend);
    }

    @Override
    public void register(Backend b) {
        BY_BACKEND.put(b, this);
        b.core.group("contacts").addAll(List.of("com.britevo.clacgest.contatto.getdefault", "com.britevo.clacgest.contatto.lista",
                "com.britevo.clacgest.contatto.getscheda", "cxr.fs.file.get"));
        b.core.group("ecommerce").add("cxr.fs.file.get");

        b.on("com.britevo.clacgest.contatto.getdefault", c -> defaults());
        b.on("com.britevo.clacgest.contatto.lista", c -> {
            Map<String, Object> r = Wire.ok();
            r.put("contatti", lista(c.req));
            return r;
        });
        b.on("com.britevo.clacgest.contatto.getscheda", c -> {
            Map<String, Object> contact = contact(c.req.get("id"));
            if (contact == null) {
                return Wire.error("KO_NOT_FOUND", "Contatto non trovato");
            }
            Map<String, Object> r = Wire.ok();
            r.put("obj_contatto", scheda(contact));
            return r;
        });
        b.on("cxr.fs.file.get", c -> {
            Map<String, Object> file = file(c.req.str("context_fe"), c.req.integer("id"), c.req.integer("id_assoc"));
            Map<String, Object> r = Wire.ok();
            r.put("loaded", file != null);
            if (file != null) {
                byte[] content = (byte[]) file.get("content");
                r.put("blob", Wire.map("type", "embedded", "content", content, "size", content.length,
                        "filename", file.get("filename"), "mimetype", file.get("mimetype")));
            }
            return r;
        });
    }

    // ------------------------------------------------------------------ the store, for other areas

    public synchronized List<Map<String, Object>> contacts() {
        return new ArrayList<>(contacts);
    }

    /** The record with this id (number or numeric string), or null. */
    public synchronized Map<String, Object> contact(Object id) {
        Integer wanted = id == null || String.valueOf(id).trim().isEmpty() ? null : toInt(id);
        for (Map<String, Object> c : contacts) {
            if (wanted != null && wanted.equals(toInt(c.get("id")))) {
                return c;
            }
        }
        return null;
    }

    /** Adds a contact made of these fields (record shape above) under a new id; returns it. */
    public synchronized Map<String, Object> insert(Map<String, Object> fields) {
        int max = 0;
        for (Map<String, Object> c : contacts) {
            max = Math.max(max, toInt(c.get("id")));
        }
        Map<String, Object> c = new HashMap<>(fields);
        c.put("id", max + 1);
        c.putIfAbsent("tipo", 2);
        c.putIfAbsent("cli", 0);
        c.putIfAbsent("fl_for", 0);
        contacts.add(c);
        return c;
    }

    /** Replaces these fields of a contact (the id stays); returns it, or null when there is none. */
    public synchronized Map<String, Object> update(Object id, Map<String, Object> fields) {
        Map<String, Object> c = contact(id);
        if (c != null) {
            Object keep = c.get("id");
            c.putAll(fields);
            c.put("id", keep);
        }
        return c;
    }

    /** A company's name is its cognome; anybody else is "cognome nome". */
    public String denominazione(Map<String, Object> c) {
        if (c.get("denominazione") != null && !String.valueOf(c.get("denominazione")).isEmpty()) {
            return String.valueOf(c.get("denominazione"));
        }
        String cognome = c.get("cognome") != null ? String.valueOf(c.get("cognome")) : "";
        String nome = c.get("nome") != null ? String.valueOf(c.get("nome")) : "";
        return toInt(c.get("tipo")) == 0 || nome.isEmpty() ? cognome : (cognome + " " + nome).trim();
    }

    /** The main address (flag main, else the first), or an empty map. */
    public Map<String, Object> mainAddress(Map<String, Object> c) {
        List<Map<String, Object>> addresses = list(c, "indirizzi");
        for (Map<String, Object> a : addresses) {
            if (Wire.truthy(a.get("main"))) {
                return a;
            }
        }
        return addresses.isEmpty() ? new HashMap<>() : addresses.get(0);
    }

    /** A contact as a row of the list table. */
    public Map<String, Object> listRow(Map<String, Object> c) {
        Map<String, Object> row = new HashMap<>();
        for (String k : List.of("id", "tipo", "cli", "fl_for", "titolo", "cognome", "nome", "insegna", "attivita", "estinto")) {
            if (c.get(k) != null) {
                row.put(k, c.get(k));
            }
        }
        row.put("denominazione", denominazione(c));
        Map<String, Object> a = mainAddress(c);
        if (!a.isEmpty()) {
            Map<String, Object> address = new HashMap<>();
            for (String k : List.of("indirizzo", "cap", "comune", "prov", "nazione", "gps_latitude", "gps_longitude")) {
                if (a.get(k) != null) {
                    address.put(k, a.get(k));
                }
            }
            row.put("obj_indirizzo", address);
        }
        return row;
    }

    /** A contact as the card's "obj_contatto" block, with its tables, tree, attachments and roles. */
    public synchronized Map<String, Object> scheda(Map<String, Object> c) {
        Map<String, Object> o = new HashMap<>();
        for (String k : SCALARS) {
            if (c.get(k) != null) {
                o.put(k, c.get(k));
            }
        }
        o.put("denominazione", denominazione(c));
        o.put("recapiti", Wire.table(copies(list(c, "recapiti"))));
        o.put("indirizzi", Wire.table(copies(list(c, "indirizzi"))));
        List<Map<String, Object>> links = new ArrayList<>();
        for (Map<String, Object> l : list(c, "links")) {
            Map<String, Object> other = contact(l.get("id"));
            links.add(Wire.map("lnk_type", "contatto_legami", "lnk_id", l.get("lnk_id"), "id", l.get("id"),
                    "nome", other != null ? denominazione(other) : "", "lnk_descr", l.get("lnk_descr")));
        }
        o.put("links", Wire.table(links));
        Object categorie = c.get("categorie");
        if (categorie instanceof List && !((List<?>) categorie).isEmpty()) {
            o.put("contcat_tree", categoryTree((List<?>) categorie));
        }
        List<Map<String, Object>> allegati = new ArrayList<>();
        for (Map<String, Object> a : list(c, "allegati")) {
            allegati.add(Wire.map("id", a.get("id"), "id_assoc", c.get("id"), "name", a.get("name")));
        }
        o.put("lista_allegati", Wire.table(allegati));
        if (Wire.truthy(c.get("cli")) && c.get("cliente") instanceof Map) {
            o.put("obj_cliente", role(map(c, "cliente")));
        }
        if (Wire.truthy(c.get("fl_for")) && c.get("fornitore") instanceof Map) {
            o.put("obj_fornitore", role(map(c, "fornitore")));
        }
        if (c.get("image") != null) {
            byte[] image = resource(String.valueOf(c.get("image")));
            if (image != null) {
                o.put("contatto_image", Wire.map("type", "embedded", "content", image, "size", image.length,
                        "filename", c.get("image"), "mimetype", "image/png"));
            }
        }
        return o;
    }

    /** Keeps a file for cxr.fs.file.get under (context, id, id_assoc). */
    public synchronized void putFile(String context, int id, int idAssoc, String filename, String mimetype, byte[] content) {
        files.put(context + "/" + id + "/" + idAssoc, Wire.map("filename", filename, "mimetype", mimetype, "content", content));
    }

    public synchronized Map<String, Object> file(String context, Integer id, Integer idAssoc) {
        return id == null || idAssoc == null ? null : files.get(context + "/" + id + "/" + idAssoc);
    }

    // ------------------------------------------------------------------ methods

    private Map<String, Object> defaults() {
        Map<String, Object> r = Wire.ok();
        for (String k : List.of("stato_civile", "label_recapiti", "label_indirizzi", "listino")) {
            r.put(k, Wire.table(Seed.list(seed, k)));
        }
        List<Map<String, Object>> filters = new ArrayList<>();
        for (Map<String, Object> f : Seed.list(seed, "filters")) {
            Map<String, Object> conditions = Wire.table(list(f, "conditions"));
            conditions.put("formula", "AND_ALL");
            Map<String, Object> statics = Wire.table(new ArrayList<>());
            statics.put("formula", "");
            filters.add(Wire.map("id", f.get("id"), "title", f.get("title"), "statics", statics, "conditions", conditions,
                    "havings", Wire.table(new ArrayList<>()), "orders", Wire.table(new ArrayList<>()),
                    "groups", Wire.table(new ArrayList<>())));
        }
        r.put("filters", Wire.table(filters));
        return r;
    }

    private Map<String, Object> lista(Req req) {
        String search = req.str("search");
        Req filter = req.sub("filter");
        double[] near = near(filter);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> c : contacts()) {
            if (req.has("estinto") && Wire.truthy(c.get("estinto")) != req.bool("estinto")
                    || req.bool("search_cli") && !Wire.truthy(c.get("cli"))
                    || req.bool("search_for") && !Wire.truthy(c.get("fl_for"))
                    || !(Wire.matches(denominazione(c), search) || Wire.matches(c.get("piva"), search)
                    || Wire.matches(c.get("codfis"), search))
                    || filter != null && !(passes(c, filter, "statics") && passes(c, filter, "conditions"))) {
                continue;
            }
            found.add(c);
        }
        Comparator<Map<String, Object>> order;
        if (near != null) {
            order = Comparator.comparingDouble(c -> distance(c, near[0], near[1]));
        } else if ("id".equals(req.str("order_by"))) {
            order = Comparator.comparingInt(c -> toInt(c.get("id")));
        } else {
            order = Comparator.comparing(c -> denominazione(c).toLowerCase(Locale.ROOT));
        }
        found.sort(order);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : found) {
            rows.add(listRow(c));
        }
        int[] paging = req.paging("contatti", Integer.MAX_VALUE);
        return Wire.page(rows, paging[0], paging[1]);
    }

    /** The centre of a gps_range condition of the filter, or null. */
    private static double[] near(Req filter) {
        if (filter != null) {
            for (Map<String, Object> cond : filter.rows("conditions")) {
                if ("gps_range".equals(cond.get("operator"))) {
                    return new double[]{toDouble(cond.get("field")), toDouble(cond.get("field2"))};
                }
            }
        }
        return null;
    }

    /** The rows of a filter table combined by its formula ({{ c_N }} tokens, AND/OR/NOT, brackets; empty = all). */
    private boolean passes(Map<String, Object> c, Req filter, String table) {
        List<Map<String, Object>> conds = filter.rows(table);
        if (conds.isEmpty()) {
            return true;
        }
        Req t = filter.sub(table);
        String formula = t.str("formula");
        boolean[] values = new boolean[conds.size()];
        for (int i = 0; i < conds.size(); i++) {
            values[i] = test(c, conds.get(i));
        }
        if (formula == null || formula.trim().isEmpty() || "AND_ALL".equalsIgnoreCase(formula.trim())
                || "OR_ALL".equalsIgnoreCase(formula.trim())) {
            boolean or = formula != null && "OR_ALL".equalsIgnoreCase(formula.trim());
            boolean result = !or;
            for (boolean v : values) {
                result = or ? result || v : result && v;
            }
            return result;
        }
        StringBuffer expr = new StringBuffer();
        Matcher m = TOKEN.matcher(formula);
        while (m.find()) {
            int i = Integer.parseInt(m.group(1));
            m.appendReplacement(expr, i < values.length && values[i] ? " T " : " F ");
        }
        m.appendTail(expr);
        return new Formula(expr.toString()).parse();
    }

    private boolean test(Map<String, Object> c, Map<String, Object> cond) {
        String op = String.valueOf(cond.get("operator")).trim().toLowerCase(Locale.ROOT);
        if ("gps_range".equals(op)) {
            return distance(c, toDouble(cond.get("field")), toDouble(cond.get("field2"))) <= toDouble(cond.get("field3"));
        }
        String field = String.valueOf(cond.get("field"));
        Object actual = "field_indirizzo".equals(cond.get("type")) ? mainAddress(c).get(field) : c.get(field);
        String a = plain(actual);
        String v = plain(cond.get("value"));
        switch (op) {
            case "=":
                return a.equalsIgnoreCase(v);
            case "!=":
            case "<>":
                return !a.equalsIgnoreCase(v);
            case "like":
                return Wire.matches(a, v.replace("%", ""));
            case ">":
                return toDouble(a) > toDouble(v);
            case "<":
                return toDouble(a) < toDouble(v);
            default:
                throw new IllegalArgumentException("operatore " + op + " non gestito");
        }
    }

    /** Km from a point to the contact's main address (infinite without coordinates). */
    private double distance(Map<String, Object> c, double lat, double lon) {
        Map<String, Object> a = mainAddress(c);
        if (a.get("gps_latitude") == null || a.get("gps_longitude") == null) {
            return Double.POSITIVE_INFINITY;
        }
        return Wire.km(lat, lon, toDouble(a.get("gps_latitude")), toDouble(a.get("gps_longitude")));
    }

    /** A role block (cliente/fornitore) as the card reads it: lookups as one-row tables. */
    private static Map<String, Object> role(Map<String, Object> data) {
        Map<String, Object> o = new HashMap<>(data);
        if (data.get("pagamento") != null) {
            o.put("pagamento", Wire.table(List.of(Wire.map("descrizione", data.get("pagamento")))));
        }
        if (data.get("banca") != null) {
            o.put("banca", Wire.table(List.of(Wire.map("banca", data.get("banca")))));
        }
        if (data.get("trattamento") != null) {
            o.put("trattamento", Wire.table(List.of(Wire.map("descrizione", data.get("trattamento")))));
        }
        return o;
    }

    /** The category tree: a root with, under it, the path down to each of the contact's categories. */
    private Map<String, Object> categoryTree(List<?> ids) {
        Map<Integer, Map<String, Object>> byId = new HashMap<>();
        for (Map<String, Object> cat : Seed.list(seed, "categorie")) {
            byId.put(toInt(cat.get("id")), cat);
        }
        Node root = new Node(0, "Categorie");
        for (Object id : ids) {
            List<Map<String, Object>> path = new ArrayList<>();
            for (Map<String, Object> cat = byId.get(toInt(id)); cat != null;
                 cat = cat.get("parent") != null ? byId.get(toInt(cat.get("parent"))) : null) {
                path.add(0, cat);
            }
            Node node = root;
            for (Map<String, Object> cat : path) {
                node = node.sons.computeIfAbsent(toInt(cat.get("id")), k -> new Node(k, String.valueOf(cat.get("descrizione"))));
            }
        }
        return root.wire(0);
    }

    private static final class Node {
        final int id;
        final String descrizione;
        final Map<Integer, Node> sons = new LinkedHashMap<>();

        Node(int id, String descrizione) {
            this.id = id;
            this.descrizione = descrizione;
        }

        Map<String, Object> wire(int level) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Node son : sons.values()) {
                rows.add(son.wire(level + 1));
            }
            return Wire.map("id", id, "descrizione", descrizione, "cxr_node_id", id, "cxr_node_level", level,
                    "cxr_exists_node", true, "cxr_sons", Wire.table(rows));
        }
    }

    /** Boolean formula over T/F with AND, OR, NOT and brackets. */
    private static final class Formula {
        private final String[] tokens;
        private int pos;

        Formula(String text) {
            tokens = text.replace("(", " ( ").replace(")", " ) ").trim().split("\\s+");
        }

        boolean parse() {
            boolean v = or();
            if (pos != tokens.length) {
                throw new IllegalArgumentException("formula non valida");
            }
            return v;
        }

        private boolean or() {
            boolean v = and();
            while (pos < tokens.length && tokens[pos].equalsIgnoreCase("OR")) {
                pos++;
                boolean r = and();
                v = v || r;
            }
            return v;
        }

        private boolean and() {
            boolean v = unary();
            while (pos < tokens.length && tokens[pos].equalsIgnoreCase("AND")) {
                pos++;
                boolean r = unary();
                v = v && r;
            }
            return v;
        }

        private boolean unary() {
            if (pos >= tokens.length) {
                throw new IllegalArgumentException("formula non valida");
            }
            String t = tokens[pos++];
            if (t.equalsIgnoreCase("NOT")) {
                return !unary();
            }
            if (t.equals("(")) {
                boolean v = or();
                if (pos >= tokens.length || !tokens[pos++].equals(")")) {
                    throw new IllegalArgumentException("formula non valida");
                }
                return v;
            }
            if (t.equals("T") || t.equals("F")) {
                return t.equals("T");
            }
            throw new IllegalArgumentException("formula non valida: " + t);
        }
    }

    // ------------------------------------------------------------------ small helpers

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        return (Map<String, Object>) m.get(key);
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(new HashMap<>(r));
        }
        return out;
    }

    private static String plain(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())) {
            return String.valueOf(((Number) v).longValue());
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? "1" : "0";
        }
        return String.valueOf(v).trim();
    }

    private static int toInt(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        return v == null || String.valueOf(v).trim().isEmpty() ? 0 : (int) Double.parseDouble(String.valueOf(v).trim());
    }

    private static double toDouble(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        return v == null || String.valueOf(v).trim().isEmpty() ? 0 : Double.parseDouble(String.valueOf(v).trim().replace(',', '.'));
    }

    private static byte[] resource(String name) {
        try (InputStream in = ContactsMethods.class.getResourceAsStream("/" + name)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }
}
