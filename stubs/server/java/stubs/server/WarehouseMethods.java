// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Warehouse (seed: warehouse.json): a tree of warehouses, articles, handling units (UDM) with their
 * labels, movements and traces. Stock is never stored: it is the sum of the loads (C) minus the
 * unloads (S) of the movements, per article, warehouse, lot and SSCC.
 */
public class WarehouseMethods implements Methods {

    private static final String MOVMAG = "com.britevo.clacgest.movmag.";

    private final Map<String, Object> seed = Seed.load("warehouse.json");
    private final List<Map<String, Object>> causali = Seed.list(seed, "causali");
    private final List<Map<String, Object>> articoli = Seed.list(seed, "articoli");
    private final List<Map<String, Object>> udm = Seed.list(seed, "udm");
    private final List<Map<String, Object>> documenti = Seed.list(seed, "documenti");
    private final List<Map<String, Object>> movimenti = new ArrayList<>();
    private final List<Map<String, Object>> traces = new ArrayList<>();
    /** Every warehouse node by code_internal, in tree order. */
    private final Map<String, Map<String, Object>> magazzini = new LinkedHashMap<>();
    private final AtomicInteger nextMovId = new AtomicInteger(1000);
    private final AtomicInteger nextTraceId = new AtomicInteger(100);

    public WarehouseMethods() {
        for (Map<String, Object> m : Seed.list(seed, "magazzini")) {
            index(m);
        }
        for (Map<String, Object> m : Seed.list(seed, "movimenti")) {
            movimenti.add(normalise(m));
        }
        traces.addAll(Seed.list(seed, "traces"));
    }

    private void index(Map<String, Object> node) {
        magazzini.put((String) node.get("code_internal"), node);
        for (Map<String, Object> son : Seed.list(node, "sons")) {
            index(son);
        }
    }

    @Override
    public void register(Backend b) {
        b.on(MOVMAG + "getdefault", this::getDefault);
        b.on(MOVMAG + "lista", this::lista);
        b.on(MOVMAG + "getscheda", this::getScheda);
        b.on(MOVMAG + "recalculate", this::recalculate);
        b.on(MOVMAG + "insert", this::insert);
        b.on(MOVMAG + "update", this::update);
        b.on(MOVMAG + "delete", this::delete);
        b.on(MOVMAG + "muovi", this::muovi);
        b.on(MOVMAG + "trace.getdefault", this::traceDefault);
        b.on(MOVMAG + "trace.lista", this::traceLista);
        b.on(MOVMAG + "trace.getscheda", this::traceScheda);
        b.on(MOVMAG + "trace.insert", this::traceInsert);
        b.on(MOVMAG + "trace.update", this::traceUpdate);
        b.on(MOVMAG + "trace.associa", this::traceAssocia);
        b.on(MOVMAG + "trace.delete", this::traceDelete);
        b.on("com.britevo.clacgest.magazzino.lista", c -> with(Wire.ok(), "lista_magazzino", tree()));
        b.on("com.britevo.clacgest.magazzino.getscheda", this::magazzinoScheda);
        b.on("com.britevo.clacgest.articolo.lista", this::articoloLista);
        List<String> names = new ArrayList<>();
        for (String m : new String[]{"getdefault", "lista", "getscheda", "recalculate", "insert", "update", "delete", "muovi",
                "trace.getdefault", "trace.lista", "trace.getscheda", "trace.insert", "trace.update", "trace.associa", "trace.delete"}) {
            names.add(MOVMAG + m);
        }
        // articolo.getdefault and magazzino.app are only checked for availability: listed, never called
        names.addAll(List.of("com.britevo.clacgest.magazzino.lista", "com.britevo.clacgest.magazzino.getscheda",
                "com.britevo.clacgest.articolo.getdefault", "com.britevo.clacgest.articolo.lista", "cxr.magazzino.app"));
        b.core.group("warehouse").addAll(names);
    }

    // ------------------------------------------------------------------ defaults and lists

    private synchronized Map<String, Object> getDefault(Call c) {
        Map<String, Object> r = Wire.ok();
        r.put("causali_movmag", Wire.table(causali));
        r.put("motivo_inibizione_m", Wire.table(Seed.list(seed, "motivi_inibizione_m")));
        r.put("motivo_inibizione_d", Wire.table(Seed.list(seed, "motivi_inibizione_d")));
        r.put("albero_magazzini", tree());
        r.put("code_internal_magazzino_default", seed.get("code_internal_magazzino_default"));
        r.put("table_barcode", Wire.table(Seed.list(seed, "table_barcode")));
        r.put("barcode_contact_list_dt", Wire.table(Seed.list(seed, "barcode_contacts")));
        List<Map<String, Object>> filters = new ArrayList<>();
        for (Map<String, Object> f : Seed.list(seed, "filters")) {
            Map<String, Object> row = new HashMap<>(f);
            row.put("conditions", Wire.table(Seed.list(f, "conditions")));
            filters.add(row);
        }
        r.put("filters", Wire.table(filters));
        return r;
    }

    private synchronized Map<String, Object> lista(Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> conditions = c.req.conditions("filter");
        for (Map<String, Object> m : newestFirst(movimenti)) {
            Map<String, Object> row = listRow(m);
            if (passes(row, conditions)) {
                rows.add(row);
            }
        }
        int[] page = c.req.paging("lista_movmag", 30);
        return with(Wire.ok(), "lista_movmag", Wire.page(rows, page[0], page[1]));
    }

    private static boolean passes(Map<String, Object> row, List<Map<String, Object>> conditions) {
        for (Map<String, Object> cond : conditions) {
            Object field = cond.get("field");
            Object value = cond.get("value");
            if (field != null && value != null && !String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                return false;
            }
        }
        return true;
    }

    private synchronized Map<String, Object> getScheda(Call c) {
        Map<String, Object> m = movimento(c.req.str("id"));
        if (m == null) {
            return Wire.error("KO_NOT_FOUND", "Movimento non trovato");
        }
        return with(Wire.ok(), "obj_movmag", scheda(m));
    }

    private Map<String, Object> articoloLista(Call c) {
        Req params = c.req.sub("req_article_list");
        boolean onlyMovmag = params != null && params.bool("fl_movmag");
        String word = null;
        for (Map<String, Object> cond : c.req.conditions("filter")) {
            if (cond.get("field") != null) {
                word = String.valueOf(cond.get("field"));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : articoli) {
            if (onlyMovmag && !Wire.truthy(a.get("fl_movmag"))) {
                continue;
            }
            if (Wire.matches(a.get("codice"), word) || Wire.matches(a.get("descrizione"), word) || Wire.matches(a.get("nome"), word)) {
                rows.add(articoloRow(a));
            }
        }
        int[] page = c.req.paging("lista_articoli", 40);
        return with(Wire.ok(), "lista_articoli", Wire.page(rows, page[0], page[1]));
    }

    private Map<String, Object> magazzinoScheda(Call c) {
        String code = c.req.str("code");
        Map<String, Object> mag = magazzino(code);
        if (mag == null) {
            return Wire.error("KO_MAGAZZINO_NOT_FOUND", "Magazzino " + code + " non trovato");
        }
        return with(Wire.ok(), "obj_magazzino", node(mag, false));
    }

    // ------------------------------------------------------------------ movements

    /** Works out a movement as the app sends it: its barcodes, article, prices, warehouse and anomalies. */
    private synchronized Map<String, Object> recalculate(Call c) {
        Req in = c.req.sub("obj_movmag");
        if (in == null) {
            return Wire.error("KO_ERROR", "Movimento mancante");
        }
        Map<String, Object> m = new HashMap<>(in.raw());
        String err = decodeBarcodes(m);
        if (err != null) {
            return Wire.error("KO_ERROR_EREG_NOT_MATCHED", err);
        }
        Map<String, Object> art = articolo(articoloId(m));
        if (art != null) {
            fillArticolo(m, art);
        }
        String mag = str(m.get("code_internal_magazzino"));
        String sscc = str(m.get("codice_sscc"));
        String dove = sscc != null ? location(sscc) : null;
        String scarico = str(m.get("code_internal_magazzino_scarico"));
        Map<String, Object> posto = magazzino(scarico != null ? scarico : dove != null ? dove : mag);
        if (posto != null) {
            m.put("obj_magazzino", node(posto, false));
        }
        String partenza = str(m.get("code_internal_magazzino_partenza"));
        for (String candidate : new String[]{scarico, str(sub(m, "obj_magazzino_partenza").get("code_internal")), dove, mag}) {
            partenza = partenza != null ? partenza : candidate;
        }
        if (magazzino(partenza) != null) {
            m.put("code_internal_magazzino_partenza", partenza);
            m.put("obj_magazzino_partenza", node(magazzino(partenza), false));
        }
        double qta = num(m.get("quantita"));
        if (art != null) {
            if (m.get("prezzo") == null || "".equals(m.get("prezzo"))) {
                m.put("prezzo", num(art.get("prezzo")));
            }
            if (m.get("prezzo_vendita") == null || "".equals(m.get("prezzo_vendita"))) {
                m.put("prezzo_vendita", num(art.get("prezzo_vendita")));
            }
            m.put("totale", round(num(m.get("prezzo")) * qta));
            m.put("totale_vendita", round(num(m.get("prezzo_vendita")) * qta));
            if (art.get("unita_secondaria") != null && (m.get("quantita_secondaria") == null || "".equals(m.get("quantita_secondaria")))) {
                m.put("quantita_secondaria", round(qta * num(art.get("fattore_secondaria"))));
            }
        }
        String cs = caricoScarico(m);
        boolean carico = "C".equals(cs);
        if (carico && expired(m)) {
            return Wire.error("KO_ERROR_EXPIRED_INSERT_MOVMAG", "Merce scaduta: non si può caricare");
        }
        m.put("anomalia_costo_zero", carico && art != null && num(m.get("prezzo")) == 0);
        String from = source(m);
        boolean unloads = "S".equals(cs) || m.get("code_internal_magazzino_carico") != null && from != null;
        String where = "S".equals(cs) ? mag : from;
        m.put("anomalia_disponibilita", unloads && art != null
                && stock(str(art.get("id")), where, str(m.get("codice_lotto")), sscc) < qta);
        Map<String, Object> r = Wire.ok();
        r.put("fl_visua_quant_secondaria", art != null && art.get("unita_secondaria") != null);
        Map<String, Object> doc = docOfTrace(str(m.get("id_movmag_trace")));
        if (doc != null) {
            r.put("lista_movimenti_doc", Wire.table(docLines(doc)));
            m.put("lista_movimenti_doc", Wire.table(docLines(doc)));
        }
        r.put("obj_movmag", plain(m));
        return r;
    }

    private synchronized Map<String, Object> insert(Call c) {
        Req in = c.req.sub("obj_movmag");
        if (in == null) {
            return Wire.error("KO_ERROR_INSERT", "Movimento mancante");
        }
        Map<String, Object> m = new HashMap<>(in.raw());
        String err = decodeBarcodes(m);
        if (err != null) {
            return Wire.error("KO_ERROR_EREG_NOT_MATCHED", err);
        }
        Map<String, Object> art = articolo(articoloId(m));
        if (art == null) {
            return Wire.error("KO_ERROR_INSERT", "Articolo non indicato");
        }
        String cs = caricoScarico(m);
        if (cs == null) {
            return Wire.error("KO_ERROR_INSERT", "Causale non valida");
        }
        String mag = str(m.get("code_internal_magazzino"));
        if (mag == null) {
            mag = str(sub(m, "obj_magazzino").get("code_internal"));
        }
        if (magazzino(mag) == null) {
            return Wire.error("KO_ERROR_INSERT", "Magazzino non indicato");
        }
        double qta = num(m.get("quantita"));
        if (qta <= 0) {
            return Wire.error("KO_ERROR_INSERT", "Quantità non valida");
        }
        String sscc = str(m.get("codice_sscc"));
        if ("C".equals(cs)) {
            if (expired(m)) {
                return Wire.error("KO_ERROR_EXPIRED_INSERT_MOVMAG", "Merce scaduta: non si può caricare");
            }
            // A new unit comes in once; a stock adjustment may add to a unit already in stock.
            if (sscc != null && location(sscc) != null && !"giacenza".equals(causale(str(m.get("causale"))).get("tipologia"))) {
                return Wire.error("KO_ERROR_INSERT_CARICO", "UDM " + sscc + " già caricata");
            }
        } else if (sscc != null && stock(str(art.get("id")), mag, null, sscc) < qta) {
            return Wire.error("KO_ERROR_INSERT_SCARICO", "UDM " + sscc + " non presente nel magazzino");
        } else if (stock(str(art.get("id")), mag, str(m.get("codice_lotto")), null) < qta) {
            return Wire.error("ANOMALIA_DISPONIBILITA", "Quantità richiesta non disponibile in " + descr(mag));
        }
        m.put("id_articolo", art.get("id"));
        m.put("code_internal_magazzino", mag);
        Map<String, Object> saved = store(m);
        return with(Wire.ok(), "last_insert_id", saved.get("id"));
    }

    /** Only quantity and note are changed on an existing movement, as the edit form allows. */
    private synchronized Map<String, Object> update(Call c) {
        Req in = c.req.sub("obj_movmag");
        Map<String, Object> m = in != null ? movimento(in.str("id")) : null;
        if (m == null) {
            return Wire.error("KO_NOT_FOUND", "Movimento non trovato");
        }
        Double qta = in.dbl("quantita");
        if (qta == null || qta <= 0) {
            return Wire.error("KO_ERROR_UPDATE", "Quantità non valida");
        }
        m.put("quantita", qta);
        if (in.has("nota")) {
            m.put("nota", in.str("nota"));
        }
        m.put("totale", round(num(m.get("prezzo")) * qta));
        m.put("totale_vendita", round(num(m.get("prezzo_vendita")) * qta));
        return with(Wire.ok(), "movmag_updated", true);
    }

    private synchronized Map<String, Object> delete(Call c) {
        Map<String, Object> m = movimento(c.req.str("id"));
        if (m == null) {
            return Wire.error("KO_NOT_FOUND", "Movimento non trovato");
        }
        movimenti.remove(m);
        return with(Wire.ok(), "movmag_deleted", true);
    }

    /**
     * Moves goods: an unload from the source and a load into the destination. Either a whole load
     * (id_carico: what is left of it), a flat request (warehouse codes or barcodes, article by
     * code_combinato) or an obj_movmag as the detailed handling sends it.
     */
    private synchronized Map<String, Object> muovi(Call c) {
        Map<String, Object> m;
        Req obj = c.req.sub("obj_movmag");
        if (obj != null) {
            m = new HashMap<>(obj.raw());
            String err = decodeBarcodes(m);
            if (err != null) {
                return Wire.error("KO_ERROR_EREG_NOT_MATCHED", err);
            }
        } else if (c.req.has("id_carico")) {
            Map<String, Object> load = movimento(c.req.str("id_carico"));
            if (load == null || !"C".equals(load.get("carico_scarico"))) {
                return Wire.error("KO_ERROR_INSERT_SCARICO", "Carico non trovato");
            }
            m = new HashMap<>(load);
            m.remove("id");
            m.remove("ts_movimento");
            m.put("code_internal_magazzino_scarico", load.get("code_internal_magazzino"));
            m.put("quantita", Math.min(num(load.get("quantita")), stock(str(load.get("id_articolo")),
                    str(load.get("code_internal_magazzino")), str(load.get("codice_lotto")), str(load.get("codice_sscc")))));
        } else {
            m = new HashMap<>(c.req.raw());
            Map<String, Object> art = articoloByCombinato(c.req.str("code_combinato"));
            if (art != null) {
                m.put("id_articolo", art.get("id"));
            }
        }
        m.put("code_internal_magazzino_carico", warehouseCode(c.req.has("id_carico") ? c.req.raw() : m,
                "code_internal_magazzino_carico", "mag_carico_barcode"));
        String from = source(m);
        String to = str(m.get("code_internal_magazzino_carico"));
        Map<String, Object> art = articolo(articoloId(m));
        if (art == null) {
            return Wire.error("KO_ERROR_INSERT_SCARICO", "Articolo non indicato");
        }
        if (magazzino(from) == null) {
            return Wire.error("KO_ERROR_INSERT_SCARICO", "Magazzino di partenza non indicato");
        }
        if (magazzino(to) == null) {
            return Wire.error("KO_ERROR_INSERT_CARICO", "Magazzino di destinazione non indicato");
        }
        if (from.equals(to)) {
            return Wire.error("KO_ERROR_INSERT_CARICO", "Partenza e destinazione coincidono");
        }
        double qta = num(m.get("quantita"));
        String lot = str(m.get("codice_lotto"));
        String sscc = str(m.get("codice_sscc"));
        if (qta <= 0 || stock(str(art.get("id")), from, lot, sscc) < qta) {
            return Wire.error("ANOMALIA_DISPONIBILITA", "Quantità richiesta non disponibile in " + descr(from));
        }
        String ts = str(m.get("ts_movimento")) != null ? str(m.get("ts_movimento")) : now();
        for (String[] leg : new String[][]{{"S", from}, {"C", to}}) {
            Map<String, Object> mov = new HashMap<>();
            for (String k : new String[]{"codice_lotto", "codice_sscc", "serial_number", "scadenza", "ts_produzione", "id_movmag_trace",
                    "inibito", "motivo_inibizione", "nota", "quantita_secondaria", "code_odl"}) {
                if (m.get(k) != null && !"".equals(m.get(k))) {
                    mov.put(k, m.get(k));
                }
            }
            mov.put("id_articolo", art.get("id"));
            mov.put("quantita", qta);
            mov.put("ts_movimento", ts);
            mov.put("carico_scarico", leg[0]);
            mov.put("causale", "S".equals(leg[0]) ? "8" : "9");
            mov.put("code_internal_magazzino", leg[1]);
            mov.put("prezzo", art.get("prezzo"));
            mov.put("totale", round(num(art.get("prezzo")) * qta));
            if ("C".equals(leg[0]) && Wire.truthy(m.get("inibito")) && m.get("image_datablob") != null) {
                mov.put("image_datablob", m.get("image_datablob"));
            }
            store(mov);
        }
        return with(Wire.ok(), "movmag_moved", true);
    }

    // ------------------------------------------------------------------ traces

    private synchronized Map<String, Object> traceDefault(Call c) {
        String context = c.req.str("context_fe");
        String type = context != null && context.startsWith("movmag_trace_")
                ? context.substring("movmag_trace_".length()).toUpperCase(Locale.ROOT) : "ENTRATA";
        String cs = "ENTRATA".equals(type) || "VERSAMENTO".equals(type) ? "C" : "S";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> causale : causali) {
            if (cs.equals(causale.get("carico_scarico"))) {
                rows.add(causale);
            }
        }
        Map<String, Object> r = Wire.ok();
        r.put("causali_movmag", Wire.table(rows));
        r.put("albero_magazzini", tree());
        r.put("code_internal_magazzino_default", seed.get("code_internal_magazzino_default"));
        @SuppressWarnings("unchecked")
        Map<String, Object> defaults = (Map<String, Object>) seed.get("mag_trace_default");
        r.put("mag_trace_default", defaults.get(type));
        return r;
    }

    private synchronized Map<String, Object> traceLista(Call c) {
        String type = c.req.str("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : traces) {
            if (type == null || type.equals(t.get("type"))) {
                rows.add(traceRow(t));
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> t) -> String.valueOf(t.get("ts_operazione"))).reversed());
        int[] page = c.req.paging("lista_movmag_trace", 30);
        return with(Wire.ok(), "lista_movmag_trace", Wire.page(rows, page[0], page[1]));
    }

    private synchronized Map<String, Object> traceScheda(Call c) {
        Map<String, Object> t = trace(c.req.str("id"));
        if (t == null) {
            return Wire.error("KO_NOT_FOUND", "Tracciamento non trovato");
        }
        Map<String, Object> obj = traceRow(t);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : newestFirst(movimenti)) {
            if (t.get("id").equals(m.get("id_movmag_trace"))) {
                rows.add(listRow(m));
            }
        }
        obj.put("obj_tab_movmag", Wire.table(rows));
        Map<String, Object> doc = docOfTrace(str(t.get("id")));
        if (doc != null) {
            obj.put("lista_movimenti_doc", Wire.table(docLines(doc)));
        }
        return with(Wire.ok(), "obj_movmag", obj);
    }

    private synchronized Map<String, Object> traceInsert(Call c) {
        Req in = c.req.sub("obj_movmag_trace");
        if (in == null || !"ENTRATA VERSAMENTO PRELIEVO USCITA INTERNA".contains(String.valueOf(in.str("type")))) {
            return Wire.error("KO_ERROR_INSERT", "Tipo di tracciamento non valido");
        }
        String causale = in.has("causale") ? in.str("causale") : in.str("id_causale");
        if (causale(causale) == null) {
            return Wire.error("KO_ERROR_INSERT", "Causale non valida");
        }
        if (magazzino(in.str("code_internal_magazzino")) == null) {
            return Wire.error("KO_ERROR_INSERT", "Magazzino non indicato");
        }
        Map<String, Object> t = new HashMap<>();
        t.put("id", String.valueOf(nextTraceId.incrementAndGet()));
        t.put("type", in.str("type"));
        t.put("causale", causale);
        t.put("id_causale", causale);
        t.put("code_internal_magazzino", in.str("code_internal_magazzino"));
        t.put("ts_operazione", in.has("ts_operazione") ? timestamp(in.get("ts_operazione")) : now());
        t.put("descrizione", in.has("descrizione") ? in.str("descrizione") : "");
        t.put("fl_chiuso", in.bool("fl_chiuso"));
        t.put("fl_checked", in.bool("fl_checked"));
        traces.add(t);
        Map<String, Object> r = Wire.ok();
        r.put("movmag_trace_inserted", true);
        r.put("last_insert_id", t.get("id"));
        return r;
    }

    private synchronized Map<String, Object> traceUpdate(Call c) {
        Req in = c.req.sub("obj_movmag_trace");
        Map<String, Object> t = in != null ? trace(in.str("id")) : null;
        if (t == null) {
            return Wire.error("KO_NOT_FOUND", "Tracciamento non trovato");
        }
        if (Wire.truthy(t.get("fl_checked"))) {
            return Wire.error("KO_ERROR_UPDATE", "Tracciamento già associato al documento");
        }
        t.put("fl_chiuso", in.bool("fl_chiuso"));
        if (in.has("descrizione")) {
            t.put("descrizione", in.str("descrizione"));
        }
        return with(Wire.ok(), "movmag_trace_updated", true);
    }

    private synchronized Map<String, Object> traceDelete(Call c) {
        Map<String, Object> t = trace(c.req.str("id"));
        if (t == null) {
            return Wire.error("KO_NOT_FOUND", "Tracciamento non trovato");
        }
        for (Map<String, Object> m : movimenti) {
            if (t.get("id").equals(m.get("id_movmag_trace"))) {
                return Wire.error("KO_ERROR_DELETE", "Il tracciamento ha dei movimenti");
            }
        }
        traces.remove(t);
        return with(Wire.ok(), "movmag_trace_deleted", true);
    }

    /**
     * Compares the trace's movements with its document, line by line: quantity per article and the
     * warehouse it went to. With fl_associa and no difference the trace is marked checked.
     */
    private synchronized Map<String, Object> traceAssocia(Call c) {
        Req in = c.req.sub("obj_movmag_trace");
        Map<String, Object> t = in != null ? trace(in.str("id")) : null;
        if (t == null) {
            return Wire.error("KO_NOT_FOUND", "Tracciamento non trovato");
        }
        Map<String, Object> doc = docOfTrace(str(t.get("id")));
        if (doc == null) {
            return Wire.error("KO_ERROR_ASSOCIA", "Nessun documento collegato al tracciamento");
        }
        boolean errQta = false;
        boolean errMag = false;
        List<Map<String, Object>> errors = new ArrayList<>();
        for (Map<String, Object> riga : Seed.list(doc, "righe")) {
            Map<String, Object> art = articoloByCodice(str(riga.get("cod_articolo")));
            double qtaMov = 0;
            List<String> mags = new ArrayList<>();
            Map<String, Object> last = null;
            for (Map<String, Object> m : movimenti) {
                if (t.get("id").equals(m.get("id_movmag_trace")) && art != null && art.get("id").equals(m.get("id_articolo"))) {
                    qtaMov += num(m.get("quantita"));
                    mags.add(str(m.get("code_internal_magazzino")));
                    last = m;
                }
            }
            boolean lineQta = qtaMov != num(riga.get("quantita"));
            boolean lineMag = false;
            for (String mag : mags) {
                lineMag |= !mag.equals(riga.get("code_internal_magazzino"));
            }
            errQta |= lineQta;
            errMag |= lineMag;
            Map<String, Object> e = new HashMap<>();
            e.put("data", last != null ? last.get("ts_movimento") : t.get("ts_operazione"));
            e.put("codice_articolo", riga.get("cod_articolo"));
            e.put("descrizione", art != null ? art.get("descrizione") : "");
            e.put("qta_movmag", qtaMov);
            e.put("qta_mov", num(riga.get("quantita")));
            e.put("unita", art != null ? art.get("unita") : "");
            e.put("fl_error", lineQta);
            e.put("fl_error_mag", lineMag);
            e.put("magazzino_movmag", mags.isEmpty() ? "" : descr(mags.get(mags.size() - 1)));
            e.put("magazzino_mov", descr(str(riga.get("code_internal_magazzino"))));
            if (last != null) {
                for (String k : new String[]{"codice_sscc", "codice_lotto", "scadenza", "serial_number"}) {
                    if (last.get(k) != null) {
                        e.put(k, last.get(k));
                    }
                }
            }
            errors.add(e);
        }
        if (c.req.bool("fl_associa") && !errQta && !errMag) {
            t.put("fl_checked", true);
        }
        Map<String, Object> obj = new HashMap<>();
        obj.put("fl_error_qta", errQta);
        obj.put("fl_error_associa", errMag);
        obj.put("obj_tab_errors", Wire.table(errors));
        return with(Wire.ok(), "obj_movmag", obj);
    }

    // ------------------------------------------------------------------ stock and lookups

    /** Loads minus unloads of an article in a warehouse; a null lot, SSCC or warehouse counts them all. */
    synchronized double stock(String idArticolo, String mag, String lot, String sscc) {
        double q = 0;
        for (Map<String, Object> m : movimenti) {
            if ((idArticolo == null || idArticolo.equals(m.get("id_articolo")))
                    && (mag == null || mag.equals(m.get("code_internal_magazzino")))
                    && (lot == null || lot.equals(m.get("codice_lotto")))
                    && (sscc == null || sscc.equals(m.get("codice_sscc")))) {
                q += ("C".equals(m.get("carico_scarico")) ? 1 : -1) * num(m.get("quantita"));
            }
        }
        return round(q);
    }

    /** The warehouse that holds a handling unit now, or null when it is in none. */
    private String location(String sscc) {
        Map<String, Double> byMag = new LinkedHashMap<>();
        for (Map<String, Object> m : movimenti) {
            if (sscc.equals(m.get("codice_sscc"))) {
                byMag.merge(str(m.get("code_internal_magazzino")), ("C".equals(m.get("carico_scarico")) ? 1 : -1) * num(m.get("quantita")), Double::sum);
            }
        }
        for (Map.Entry<String, Double> e : byMag.entrySet()) {
            if (e.getValue() > 0.0001) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * Fills article, lot, SSCC, quantity, expiry and production date from the label barcodes of
     * arr_barcode: an SSCC read alone, or a GS1-128 label (AI 00 SSCC, 01/02 GTIN, 10 lot,
     * 11 production, 17 expiry, 37 count). Values the user already gave are kept.
     */
    private String decodeBarcodes(Map<String, Object> m) {
        List<Map<String, Object>> codes = m.get("arr_barcode") instanceof Map
                ? Wire.rows(sub(m, "arr_barcode")) : new ArrayList<>();
        if (codes.isEmpty()) {
            return null;
        }
        Map<String, Object> label = new HashMap<>();
        for (Map<String, Object> row : codes) {
            String value = str(row.get("valore"));
            if (value == null) {
                continue;
            }
            if ("gs1-128".equals(row.get("tipo_code"))) {
                if (!gs1(value.replace("(", "").replace(")", ""), label)) {
                    return "Etichetta GS1-128 non riconosciuta: " + value;
                }
            } else {
                label.put("sscc", value);
            }
        }
        Map<String, Object> unit = label.get("sscc") != null ? udm(str(label.get("sscc"))) : null;
        if (label.get("sscc") != null && unit == null && label.get("gtin") == null) {
            return "UDM " + label.get("sscc") + " non riconosciuta";
        }
        Map<String, Object> art = unit != null ? articolo(str(unit.get("id_articolo"))) : articoloByGtin(str(label.get("gtin")));
        if (art == null) {
            return "Articolo dell'etichetta non riconosciuto";
        }
        Map<String, Object> from = unit != null ? unit : new HashMap<>();
        // A label of another unit than the movement's replaces its values.
        boolean otherUnit = label.get("sscc") != null && !label.get("sscc").equals(str(m.get("codice_sscc")));
        if (otherUnit) {
            for (String k : new String[]{"code_internal_magazzino_partenza", "obj_magazzino_partenza", "prezzo", "prezzo_vendita", "quantita_secondaria"}) {
                m.remove(k);
            }
        }
        for (String[] k : new String[][]{{"codice_sscc", "sscc"}, {"codice_lotto", "lotto"}, {"quantita", "quantita"},
                {"scadenza", "scadenza"}, {"ts_produzione", "ts_produzione"}, {"id_contatto", "id_contatto"}}) {
            Object value = label.containsKey(k[1]) ? label.get(k[1]) : from.get(k[0].equals("codice_sscc") ? "sscc" : k[0]);
            if (otherUnit) {
                m.remove(k[0]);
            }
            putIfEmpty(m, k[0], value);
        }
        Map<String, Object> comb = new HashMap<>(sub(m, "obj_combinato"));
        comb.put("id_articolo", art.get("id"));
        m.put("obj_combinato", comb);
        return null;
    }

    private static boolean gs1(String s, Map<String, Object> label) {
        int i = 0;
        while (i < s.length()) {
            if (s.startsWith("00", i) && i + 20 <= s.length()) {
                label.put("sscc", s.substring(i + 2, i + 20));
                i += 20;
            } else if ((s.startsWith("01", i) || s.startsWith("02", i)) && i + 16 <= s.length()) {
                label.put("gtin", s.substring(i + 2, i + 16));
                i += 16;
            } else if ((s.startsWith("11", i) || s.startsWith("17", i)) && i + 8 <= s.length()) {
                String d = s.substring(i + 2, i + 8);
                String date = "20" + d.substring(0, 2) + "-" + d.substring(2, 4) + "-" + d.substring(4, 6) + " 00:00:00";
                label.put(s.startsWith("17", i) ? "scadenza" : "ts_produzione", date);
                i += 8;
            } else if (s.startsWith("10", i) || s.startsWith("37", i)) {
                int end = s.indexOf('\u001d', i);
                String v = s.substring(i + 2, end < 0 ? s.length() : end);
                if (s.startsWith("10", i)) {
                    label.put("lotto", v);
                } else {
                    label.put("quantita", Double.parseDouble(v));
                }
                i = end < 0 ? s.length() : end + 1;
            } else {
                return false;
            }
        }
        return true;
    }

    /** The warehouse goods leave: the one named for unloading, else where the recalculation found them. */
    private String source(Map<String, Object> m) {
        String code = warehouseCode(m, "code_internal_magazzino_scarico", "mag_scarico_barcode");
        if (code == null) {
            code = str(m.get("code_internal_magazzino_partenza"));
        }
        if (code == null) {
            code = str(sub(m, "obj_magazzino").get("code_internal"));
        }
        if (code == null) {
            code = str(m.get("code_internal_magazzino"));
        }
        return code;
    }

    private String warehouseCode(Map<String, Object> m, String codeKey, String barcodeKey) {
        String code = str(m.get(codeKey));
        if (code == null && str(m.get(barcodeKey)) != null) {
            Map<String, Object> mag = magazzino(str(m.get(barcodeKey)));
            code = mag != null ? str(mag.get("code_internal")) : null;
        }
        return code;
    }

    private String caricoScarico(Map<String, Object> m) {
        Map<String, Object> causale = causale(str(m.get("causale")));
        return causale != null ? str(causale.get("carico_scarico")) : null;
    }

    private boolean expired(Map<String, Object> m) {
        String scadenza = timestamp(m.get("scadenza"));
        return scadenza != null && scadenza.substring(0, 10).compareTo(now().substring(0, 10)) < 0;
    }

    private String articoloId(Map<String, Object> m) {
        String id = str(sub(m, "obj_combinato").get("id_articolo"));
        if (id == null) {
            id = str(m.get("id_articolo"));
        }
        if (id == null) {
            id = str(sub(sub(m, "obj_combinato"), "obj_articolo").get("id"));
        }
        return id;
    }

    /** Saves a movement with the fields the app reads back; returns the stored record. */
    private Map<String, Object> store(Map<String, Object> in) {
        Map<String, Object> m = new HashMap<>();
        for (Map.Entry<String, Object> e : in.entrySet()) {
            Object v = e.getValue();
            if (v != null && !(v instanceof Map) && !(v instanceof Object[]) && !"".equals(v)) {
                m.put(e.getKey(), v);
            }
        }
        if (in.get("image_datablob") instanceof Map) {
            m.put("image_datablob", in.get("image_datablob"));
        }
        if (in.get("obj_contatto") instanceof Map && sub(in, "obj_contatto").get("denominazione") != null) {
            m.put("denominazione_contatto", sub(in, "obj_contatto").get("denominazione"));
        }
        m.put("id", String.valueOf(nextMovId.incrementAndGet()));
        m.put("ts_movimento", m.get("ts_movimento") != null ? timestamp(m.get("ts_movimento")) : now());
        for (String k : new String[]{"scadenza", "ts_produzione", "data_termine_impegno", "dtddt", "dtddt_reg", "dtdoc", "dtdoc_reg"}) {
            if (m.get(k) != null) {
                m.put(k, timestamp(m.get(k)));
            }
        }
        m.put("quantita", num(m.get("quantita")));
        Map<String, Object> out = normalise(m);
        movimenti.add(out);
        return out;
    }

    private Map<String, Object> normalise(Map<String, Object> m) {
        Map<String, Object> out = new HashMap<>(m);
        if (out.get("carico_scarico") == null) {
            Map<String, Object> causale = causale(str(out.get("causale")));
            out.put("carico_scarico", causale != null ? causale.get("carico_scarico") : "C");
        }
        return out;
    }

    private Map<String, Object> listRow(Map<String, Object> m) {
        Map<String, Object> art = articolo(str(m.get("id_articolo")));
        Map<String, Object> row = new HashMap<>();
        for (String k : new String[]{"id", "ts_movimento", "quantita", "codice_lotto", "codice_sscc", "serial_number", "ts_produzione",
                "scadenza", "carico_scarico", "causale", "code_internal_magazzino", "id_movmag_trace"}) {
            if (m.get(k) != null) {
                row.put(k, m.get(k));
            }
        }
        if (art != null) {
            row.put("id_art", art.get("id"));
            row.put("codice_articolo", art.get("codice"));
            row.put("cod_articolo", art.get("codice"));
            row.put("descrizione", m.get("descrizione") != null ? m.get("descrizione") : art.get("descrizione"));
            row.put("unita", art.get("unita"));
        }
        row.put("descrizione_magazzino", descr(str(m.get("code_internal_magazzino"))));
        row.put("anomalia_costo_zero", "C".equals(m.get("carico_scarico")) && num(m.get("prezzo")) == 0);
        row.put("anomalia_magazzino", Wire.truthy(m.get("inibito")));
        boolean inStock = "C".equals(m.get("carico_scarico")) && art != null
                && stock(str(art.get("id")), str(m.get("code_internal_magazzino")), str(m.get("codice_lotto")), str(m.get("codice_sscc"))) > 0;
        row.put("in_giacenza", inStock ? "1" : "0");
        return row;
    }

    private Map<String, Object> scheda(Map<String, Object> m) {
        Map<String, Object> obj = new HashMap<>(m);
        Map<String, Object> art = articolo(str(m.get("id_articolo")));
        if (art != null) {
            fillArticolo(obj, art);
            if (obj.get("descrizione") == null) {
                obj.put("descrizione", art.get("descrizione"));
            }
        }
        Map<String, Object> mag = magazzino(str(m.get("code_internal_magazzino")));
        if (mag != null) {
            obj.put("obj_magazzino", node(mag, false));
        }
        if (m.get("denominazione_contatto") != null) {
            obj.put("obj_contatto", Wire.map("denominazione", m.get("denominazione_contatto")));
        }
        String motivo = str(m.get("motivo_inibizione"));
        for (Map<String, Object> r : Seed.list(seed, "motivi_inibizione_m")) {
            if (r.get("code").equals(motivo)) {
                obj.put("descrizione_motivo_inibizione", r.get("descrizione"));
            }
        }
        if (m.get("image_datablob") != null) {
            obj.put("image_thumb_datablob", m.get("image_datablob"));
        }
        return obj;
    }

    private void fillArticolo(Map<String, Object> m, Map<String, Object> art) {
        Map<String, Object> comb = new HashMap<>(sub(m, "obj_combinato"));
        comb.put("id_articolo", art.get("id"));
        comb.put("code", art.get("code_combinato"));
        Map<String, Object> a = new HashMap<>();
        a.put("id", art.get("id"));
        a.put("nome", art.get("nome"));
        a.put("codice", art.get("codice"));
        a.put("codforn", art.get("codforn"));
        a.put("code_combinato", art.get("code_combinato"));
        a.put("metodo_scarico_mag", art.get("metodo_scarico_mag"));
        a.put("descrizione", art.get("descrizione"));
        comb.put("obj_articolo", a);
        m.put("obj_combinato", comb);
        m.put("id_articolo", art.get("id"));
        m.put("unita", art.get("unita"));
        m.put("code_metodo_scarico", art.get("metodo_scarico_mag"));
        if (!Wire.truthy(m.get("fl_no_aggiorna_descrizione")) || m.get("descrizione") == null) {
            m.put("descrizione", art.get("descrizione"));
        }
    }

    private static Map<String, Object> articoloRow(Map<String, Object> a) {
        Map<String, Object> row = new HashMap<>();
        for (String k : new String[]{"id", "codice", "descrizione", "nome", "codforn", "metodo_scarico_mag", "code_combinato", "unita"}) {
            row.put(k, a.get(k) != null ? a.get(k) : "");
        }
        return row;
    }

    private Map<String, Object> traceRow(Map<String, Object> t) {
        Map<String, Object> row = new HashMap<>(t);
        row.put("descrizione_magazzino", descr(str(t.get("code_internal_magazzino"))));
        Map<String, Object> doc = docOfTrace(str(t.get("id")));
        if (doc != null) {
            row.put("estremi_doc", doc.get("estremi_doc"));
            row.put("riferimento_doc", doc.get("riferimento_doc"));
            row.put("nrdoc_for_doc", doc.get("nrdoc_for_doc"));
        }
        return row;
    }

    private Map<String, Object> docOfTrace(String idTrace) {
        Map<String, Object> t = trace(idTrace);
        if (t == null || t.get("id_doc") == null) {
            return null;
        }
        for (Map<String, Object> d : documenti) {
            if (d.get("id").equals(t.get("id_doc"))) {
                return d;
            }
        }
        return null;
    }

    /** The document's lines, each with the trace movements of its article (table_movmag). */
    private List<Map<String, Object>> docLines(Map<String, Object> doc) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> riga : Seed.list(doc, "righe")) {
            Map<String, Object> art = articoloByCodice(str(riga.get("cod_articolo")));
            Map<String, Object> line = new HashMap<>();
            line.put("id", riga.get("cod_articolo"));
            line.put("cod_articolo", riga.get("cod_articolo"));
            line.put("codice_articolo", riga.get("cod_articolo"));
            line.put("quantita", riga.get("quantita"));
            line.put("descrizione_magazzino", descr(str(riga.get("code_internal_magazzino"))));
            if (art != null) {
                line.put("descrizione", art.get("descrizione"));
                line.put("unita", art.get("unita"));
            }
            List<Map<String, Object>> movs = new ArrayList<>();
            for (Map<String, Object> t : traces) {
                if (doc.get("id").equals(t.get("id_doc"))) {
                    for (Map<String, Object> m : movimenti) {
                        if (t.get("id").equals(m.get("id_movmag_trace")) && art != null && art.get("id").equals(m.get("id_articolo"))) {
                            movs.add(listRow(m));
                        }
                    }
                }
            }
            line.put("table_movmag", Wire.table(movs));
            lines.add(line);
        }
        return lines;
    }

    /** The warehouse tree as the app reads a CXRDataTree: a root without id whose sons are in cxr_sons. */
    private Map<String, Object> tree() {
        Map<String, Object> root = new HashMap<>();
        root.put("nome", "Magazzini");
        root.put("descrizione", "Magazzini");
        List<Map<String, Object>> sons = new ArrayList<>();
        for (Map<String, Object> m : Seed.list(seed, "magazzini")) {
            sons.add(node(m, true));
        }
        root.put("cxr_sons", Wire.table(sons));
        return root;
    }

    private Map<String, Object> node(Map<String, Object> m, boolean withSons) {
        Map<String, Object> n = new HashMap<>();
        for (String k : new String[]{"id", "code_internal", "descrizione", "nome", "barcode"}) {
            n.put(k, m.get(k));
        }
        if (withSons && !Seed.list(m, "sons").isEmpty()) {
            List<Map<String, Object>> sons = new ArrayList<>();
            for (Map<String, Object> s : Seed.list(m, "sons")) {
                sons.add(node(s, true));
            }
            n.put("cxr_sons", Wire.table(sons));
        }
        return n;
    }

    private Map<String, Object> magazzino(String codeOrBarcode) {
        if (codeOrBarcode == null) {
            return null;
        }
        for (Map<String, Object> m : magazzini.values()) {
            if (codeOrBarcode.equalsIgnoreCase(str(m.get("code_internal"))) || codeOrBarcode.equals(m.get("barcode"))) {
                return m;
            }
        }
        return null;
    }

    private String descr(String code) {
        Map<String, Object> m = magazzino(code);
        return m != null ? str(m.get("descrizione")) : "";
    }

    private Map<String, Object> causale(String code) {
        for (Map<String, Object> c : causali) {
            if (c.get("code").equals(code) || c.get("id").equals(code)) {
                return c;
            }
        }
        return null;
    }

    private Map<String, Object> articolo(String id) {
        return find(articoli, "id", id);
    }

    private Map<String, Object> articoloByCodice(String codice) {
        return find(articoli, "codice", codice);
    }

    private Map<String, Object> articoloByCombinato(String code) {
        return find(articoli, "code_combinato", code);
    }

    private Map<String, Object> articoloByGtin(String gtin) {
        return gtin == null || gtin.isEmpty() ? null : find(articoli, "gtin", gtin);
    }

    private Map<String, Object> udm(String sscc) {
        return find(udm, "sscc", sscc);
    }

    private Map<String, Object> movimento(String id) {
        return find(movimenti, "id", id);
    }

    private Map<String, Object> trace(String id) {
        return find(traces, "id", id);
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
        if (value == null) {
            return null;
        }
        for (Map<String, Object> r : rows) {
            if (value.equals(str(r.get(key)))) {
                return r;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("ts_movimento")))
                .thenComparing(m -> Integer.parseInt(String.valueOf(m.get("id")))).reversed());
        return out;
    }

    // ------------------------------------------------------------------ small helpers

    private static Map<String, Object> with(Map<String, Object> response, String key, Object value) {
        response.put(key, value);
        return response;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sub(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new HashMap<>();
    }

    private static void putIfEmpty(Map<String, Object> m, String key, Object value) {
        if (value != null && (m.get(key) == null || "".equals(m.get(key)))) {
            m.put(key, value);
        }
    }

    /** A copy without null values (the wire has no null). */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> plain(Map<String, Object> m) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            if (e.getValue() instanceof Map) {
                out.put(e.getKey(), plain((Map<String, Object>) e.getValue()));
            } else if (e.getValue() != null) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    static String str(Object v) {
        if (v == null) {
            return null;
        }
        String s = String.valueOf(v).trim();
        return s.isEmpty() ? null : s;
    }

    private static double num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        String s = str(v);
        try {
            return s == null ? 0 : Double.parseDouble(s.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** A date as the app sends it (Date, "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss") in the stored form. */
    private static String timestamp(Object v) {
        if (v instanceof Date) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format((Date) v);
        }
        String s = str(v);
        if (s == null) {
            return null;
        }
        return s.length() == 10 ? s + " 00:00:00" : s.length() > 19 ? s.substring(0, 19) : s;
    }
}
