// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Badges (attendance: my badges, their movements, the stamping kiosk) and loyalty cards (my cards,
 * new card, campaign movements and their correction, point management) over the data of
 * modules.json. A card's balance in a campaign is the sum of its movements there.
 */
public class ModulesMethods implements Methods {

    static final String DETECT_IN = "DETECT_IN";
    static final String DETECT_OUT = "DETECT_OUT";
    /** Timestamps as the backend writes them, with six digits of fraction. */
    private static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss'.000000'");
    private static final int PAGE = 10;

    private final Map<String, Object> seed = Seed.load("modules.json");
    private final List<Map<String, Object>> badges = Seed.list(seed, "badges");
    private final List<Map<String, Object>> badgeMovements = Seed.list(seed, "badge_movements");
    private final List<Map<String, Object>> cardTypes = Seed.list(seed, "card_types");
    private final List<Map<String, Object>> campaigns = Seed.list(seed, "campaigns");
    private final List<Map<String, Object>> cards = Seed.list(seed, "cards");
    private final List<Map<String, Object>> cardMovements = Seed.list(seed, "card_movements");
    private int nextId = 1000;

    @Override
    public void register(Backend b) {
        b.core.group("badges").addAll(List.of("cxr.bd.mybadge.getdefault", "cxr.bd.mybadge.list",
                "cxr.bd.mybadge.detail", "cxr.bd.movs.list", "cxr.bd.movs.detail"));
        b.core.group("stamping").addAll(List.of("cxr.bd.stamping.getdefault", "cxr.bd.badge.detail",
                "cxr.bd.movs.insert"));
        b.core.group("cards").addAll(List.of("cxr.fg.card.getdefault", "cxr.fg.mycards.list",
                "cxr.fg.mycards.detail", "cxr.fg.mycards.create", "cxr.fg.movs.list", "cxr.fg.movs.detail",
                "cxr.fg.campaign.detail"));
        b.core.group("card_management").addAll(List.of("cxr.fg.cardmanagement.getdefault", "cxr.fg.card.list",
                "cxr.fg.card.detail", "cxr.fg.card.assign", "cxr.fg.card.discharge", "cxr.fg.movs.list",
                "cxr.fg.movs.detail", "cxr.fg.movs.correction", "cxr.fg.campaign.detail"));

        // ---- badges ----
        on(b, "cxr.bd.mybadge.getdefault", c -> {
            List<Map<String, Object>> mine = myBadges(c);
            Map<String, Object> r = Wire.ok();
            r.put("status_list_card", Wire.table(Seed.list(seed, "badge_status_list_card")));
            r.put("status_list_movs", Wire.table(Seed.list(seed, "badge_status_list_movs")));
            r.put("types_list_movs", Wire.table(Seed.list(seed, "badge_types_list_movs")));
            r.put("card_types_reg", Wire.table(new ArrayList<>()));
            r.put("card_registration_enabled", false);
            r.put("total_cards", mine.size());
            if (mine.size() == 1) {
                r.put("card_code", mine.get(0).get("code"));
            }
            return r;
        });
        on(b, "cxr.bd.mybadge.list", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> badge : myBadges(c)) {
                rows.add(badgeRow(badge));
            }
            int[] p = c.req.paging("mycards_list", PAGE);
            Map<String, Object> r = Wire.ok();
            r.put("mycards_list", Wire.page(rows, p[0], p[1]));
            return r;
        });
        on(b, "cxr.bd.mybadge.detail", c -> {
            Map<String, Object> badge = myBadge(c, c.req.str("code"));
            if (badge == null) {
                return Wire.error("KO_NOT_FOUND", "Badge non trovato");
            }
            Map<String, Object> r = Wire.ok();
            r.put("card", badgeRow(badge));
            return r;
        });
        on(b, "cxr.bd.movs.list", c -> {
            Map<String, Object> badge = myBadge(c, c.req.str("code"));
            if (badge == null) {
                return Wire.error("KO_NOT_FOUND", "Badge non trovato");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : movementsOf(badge)) {
                rows.add(Wire.map("id", m.get("id"), "ts", m.get("ts"), "type", m.get("type"),
                        "causality_code", m.get("causality_code"), "note", str(m.get("note")),
                        "fl_anomaly", Wire.truthy(m.get("fl_anomaly"))));
            }
            int[] p = c.req.paging("movs_list", PAGE);
            Map<String, Object> r = Wire.ok();
            r.put("movs_list", Wire.page(rows, p[0], p[1]));
            return r;
        });
        on(b, "cxr.bd.movs.detail", c -> {
            Map<String, Object> m = find(badgeMovements, c.req.integer("id"));
            Map<String, Object> badge = m == null ? null : find(badges, (Integer) m.get("id_card"));
            if (badge == null || !owns(c, badge)) {
                return Wire.error("KO_NOT_FOUND", "Movimento non trovato");
            }
            Map<String, Object> mov = Wire.map("id", m.get("id"), "ts", m.get("ts"), "type", m.get("type"),
                    "note", str(m.get("note")));
            if (m.get("gps_position") != null) {
                mov.put("gps_position", m.get("gps_position"));
            }
            Map<String, Object> r = Wire.ok();
            r.put("mov", mov);
            return r;
        });

        // ---- stamping kiosk ----
        on(b, "cxr.bd.stamping.getdefault", c -> {
            Map<String, Object> settings = sub(seed, "stamping");
            Map<String, Object> r = Wire.ok();
            r.put("company_name", companyName(c));
            if (settings.get("logo_url") != null) {
                r.put("logo_url", settings.get("logo_url"));
            }
            if (settings.get("time_auto_confirm") != null) {
                r.put("time_auto_confirm", settings.get("time_auto_confirm"));
            }
            r.put("badge_message_detection", str(settings.get("badge_message_detection")));
            return r;
        });
        on(b, "cxr.bd.badge.detail", c -> {
            Map<String, Object> badge = companyBadge(c, c.req.str("code"));
            if (badge == null) {
                return Wire.error("KO_NOT_FOUND", "Badge non riconosciuto");
            }
            Map<String, Object> r = Wire.ok();
            r.put("badge", badgeRow(badge));
            return r;
        });
        on(b, "cxr.bd.movs.insert", c -> {
            Req mov = c.req.sub("mov");
            Map<String, Object> badge = mov == null ? null : find(badges, mov.integer("id_card"));
            if (badge == null || !String.valueOf(badge.get("id_azie")).equals(c.session.idAzie)) {
                return Wire.error("KO_NOT_FOUND", "Badge non riconosciuto");
            }
            String type = mov.str("type");
            if (!DETECT_IN.equals(type) && !DETECT_OUT.equals(type)) {
                return Wire.error("KO_TYPE", "Tipo di timbratura non valido");
            }
            // a direction other than the expected one is kept, marked as an anomaly
            boolean anomaly = mov.bool("fl_anomaly") || !type.equals(nextType(badge));
            Map<String, Object> m = Wire.map("id", ++nextId, "id_card", badge.get("id"),
                    "ts", mov.has("ts") ? mov.str("ts") : LocalDateTime.now().format(TS), "type", type,
                    "causality_code", mov.str("causality_code"), "fl_anomaly", anomaly);
            if (mov.has("gps_position")) {
                m.put("gps_position", mov.str("gps_position"));
            }
            badgeMovements.add(m);
            Map<String, Object> r = Wire.ok();
            r.put("id", m.get("id"));
            return r;
        });

        // ---- loyalty cards ----
        on(b, "cxr.fg.card.getdefault", this::cardDefault);
        on(b, "cxr.fg.cardmanagement.getdefault", this::cardDefault);
        on(b, "cxr.fg.mycards.list", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> card : myCards(c)) {
                rows.add(cardRow(card));
            }
            int[] p = c.req.paging("mycards_list", PAGE);
            Map<String, Object> r = Wire.ok();
            r.put("mycards_list", Wire.page(rows, p[0], p[1]));
            return r;
        });
        on(b, "cxr.fg.card.list", c -> {
            String text = null;
            for (Map<String, Object> cond : c.req.conditions("filter")) {
                if ("main".equals(cond.get("type"))) {
                    text = str(cond.get("field"));
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> card : cards) {
                if (Wire.matches(card.get("code"), text) || Wire.matches(card.get("cardholder_name"), text)
                        || Wire.matches(type(card).get("name"), text)) {
                    rows.add(cardRow(card));
                }
            }
            int[] p = c.req.paging("card_list", PAGE);
            Map<String, Object> r = Wire.ok();
            r.put("card_list", Wire.page(rows, p[0], p[1]));
            return r;
        });
        on(b, "cxr.fg.mycards.detail", c -> cardDetail(findCard(c.req.str("code"), true, c)));
        on(b, "cxr.fg.card.detail", c -> cardDetail(findCard(c.req.str("code"), false, c)));
        on(b, "cxr.fg.campaign.detail", c -> {
            Map<String, Object> campaign = find(campaigns, c.req.integer("id"));
            if (campaign == null) {
                return Wire.error("KO_NOT_FOUND", "Campagna non trovata");
            }
            Map<String, Object> r = Wire.ok();
            r.put("campaign", Wire.map("id", campaign.get("id"), "name", campaign.get("name"),
                    "regulation_text", campaign.get("regulation_text"),
                    "valid_begin_date", campaign.get("valid_begin_date"), "valid_end_date", campaign.get("valid_end_date")));
            return r;
        });
        on(b, "cxr.fg.mycards.create", c -> {
            Map<String, Object> type = find(cardTypes, c.req.integer("id_cardtype"));
            if (type == null || !registrableTypes(c).contains(type)) {
                return Wire.error("KO_CARD_TYPE", "Tipo di carta non disponibile");
            }
            if (!c.req.bool("fl_regulation_accepted")) {
                return Wire.error("KO_REGULATION", "Il regolamento non è stato accettato");
            }
            Map<String, Object> presenter = null;
            if (Wire.truthy(type.get("fl_multilevel"))) {
                if (c.req.has("presenter_code")) {
                    presenter = findCard(c.req.str("presenter_code"), false, c);
                    if (presenter == null || !type.get("id").equals(presenter.get("id_cardtype"))) {
                        return Wire.error("KO_PRESENTER", "Codice invito non valido");
                    }
                } else if (Wire.truthy(type.get("mlev_presenter_required"))) {
                    return Wire.error("KO_PRESENTER", "Il codice invito è obbligatorio");
                }
            }
            Map<String, Object> user = c.user();
            int id = ++nextId;
            Map<String, Object> card = Wire.map("id", id, "id_cardtype", type.get("id"),
                    "code", String.format("%s%06d", type.get("code_prefix"), id),
                    "username", user.get("username"), "cardholder_name", user.get("denominazione"),
                    "status_code", "ACTIVE");
            if (c.req.has("card_name")) {
                card.put("name", c.req.str("card_name"));
            }
            cards.add(card);
            if (presenter != null && type.get("presenter_bonus") != null) {
                for (Map<String, Object> campaign : campaignsOf(presenter)) {
                    double bonus = num(type.get("presenter_bonus"));
                    addMovement(presenter, campaign, "ASSIGN", "BONUS", (String) campaign.get("unit_code"), bonus,
                            bonus, "Presentazione " + card.get("code"));
                }
            }
            Map<String, Object> r = Wire.ok();
            r.put("fl_card_created", true);
            r.put("code", card.get("code"));
            putRegistration(r, c);
            return r;
        });
        on(b, "cxr.fg.movs.list", c -> {
            Map<String, Object> card = c.req.has("code") ? findCard(c.req.str("code"), !isOperator(c), c)
                    : find(cards, c.req.integer("id"));
            if (card == null || !isOperator(c) && !owns(c, card)) {
                return Wire.error("KO_NOT_FOUND", "Carta non trovata");
            }
            String unit = c.req.str("unit_code");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : cardMovementsOf(card)) {
                if (unit == null || unit.equals(m.get("unit_code"))) {
                    rows.add(movementRow(m, false));
                }
            }
            int[] p = c.req.paging("movs_list", PAGE);
            Map<String, Object> r = Wire.ok();
            r.put("movs_list", Wire.page(rows, p[0], p[1]));
            return r;
        });
        on(b, "cxr.fg.movs.detail", c -> {
            Map<String, Object> m = find(cardMovements, c.req.integer("id"));
            Map<String, Object> card = m == null ? null : find(cards, (Integer) m.get("id_card"));
            if (card == null || !isOperator(c) && !owns(c, card)) {
                return Wire.error("KO_NOT_FOUND", "Movimento non trovato");
            }
            Map<String, Object> r = Wire.ok();
            r.put("mov", movementRow(m, true));
            return r;
        });
        on(b, "cxr.fg.movs.correction", c -> {
            Map<String, Object> m = find(cardMovements, c.req.integer("id"));
            if (m == null) {
                return Wire.error("KO_NOT_FOUND", "Movimento non trovato");
            }
            if ("CORRECTED".equals(m.get("status")) || "CORRECTION".equals(m.get("type"))) {
                return Wire.error("KO_ALREADY_CORRECTED", "Il movimento è già stato stornato");
            }
            String causality = c.req.has("code") ? c.req.str("code") : "CORRECTION";
            if (c.req.has("code") && !hasCode(Seed.list(seed, "causality_list_correction"), causality)) {
                return Wire.error("KO_CAUSALITY", "Causale di storno non valida");
            }
            Map<String, Object> card = find(cards, (Integer) m.get("id_card"));
            Map<String, Object> campaign = find(campaigns, (Integer) m.get("id_campaign"));
            double value = num(m.get("value"));
            if (balance(card, campaign) - value < -0.0001) {
                return Wire.error("KO_BALANCE", "Saldo insufficiente per stornare il movimento");
            }
            addMovement(card, campaign, "CORRECTION", causality, (String) m.get("main_unit_code"),
                    -num(m.get("main_value")), -value, "Storno del movimento " + m.get("id"));
            m.put("status", "CORRECTED");
            Map<String, Object> r = Wire.ok();
            r.put("fl_corrected", true);
            return r;
        });
        on(b, "cxr.fg.card.assign", c -> {
            Map<String, Object> card = operationCard(c);
            if (card == null) {
                return Wire.error("KO_NOT_FOUND", "Carta non trovata");
            }
            if (!"ACTIVE".equals(card.get("status_code"))) {
                return Wire.error("KO_CARD_STATUS", "La carta non è attiva");
            }
            // every row is checked before any is applied
            List<Object[]> plan = new ArrayList<>();
            for (Map<String, Object> row : c.req.rows("main_values_list")) {
                Req v = new Req(row);
                Map<String, Object> campaign = campaignFor(card, v.integer("id"), v.str("main_unit_code"), "main_unit_code");
                if (campaign == null) {
                    return Wire.error("KO_CAMPAIGN", "Nessuna campagna attiva per " + v.str("main_unit_code"));
                }
                Double amount = v.dbl("main_value");
                if (amount == null || amount <= 0) {
                    return Wire.error("KO_VALUE", "Il valore deve essere maggiore di zero");
                }
                if (!hasCode(Seed.list(seed, "causality_list_assign"), v.str("causality_code"))) {
                    return Wire.error("KO_CAUSALITY", "Causale non valida");
                }
                double points = scale(amount * num(campaign.get("rate")), decimals((String) campaign.get("unit_code")));
                plan.add(new Object[]{campaign, v, amount, points});
            }
            if (plan.isEmpty()) {
                return Wire.error("KO_VALUE", "Nessun valore da accreditare");
            }
            List<Map<String, Object>> done = new ArrayList<>();
            for (Object[] step : plan) {
                @SuppressWarnings("unchecked")
                Map<String, Object> campaign = (Map<String, Object>) step[0];
                Req v = (Req) step[1];
                addMovement(card, campaign, "ASSIGN", v.str("causality_code"), v.str("main_unit_code"),
                        (Double) step[2], (Double) step[3], v.str("note"));
                done.add(Wire.map("id_campaign", campaign.get("id"), "unit_code", campaign.get("unit_code"), "value", step[3]));
            }
            Map<String, Object> r = Wire.ok();
            r.put("assigned_values_list", Wire.table(done));
            return r;
        });
        on(b, "cxr.fg.card.discharge", c -> {
            Map<String, Object> card = operationCard(c);
            if (card == null) {
                return Wire.error("KO_NOT_FOUND", "Carta non trovata");
            }
            if (!"ACTIVE".equals(card.get("status_code"))) {
                return Wire.error("KO_CARD_STATUS", "La carta non è attiva");
            }
            List<Object[]> plan = new ArrayList<>();
            Map<Object, Double> asked = new HashMap<>();
            for (Map<String, Object> row : c.req.rows("values_list")) {
                Req v = new Req(row);
                Map<String, Object> campaign = campaignFor(card, v.integer("id"), v.str("unit_code"), "unit_code");
                if (campaign == null) {
                    return Wire.error("KO_CAMPAIGN", "Nessuna campagna attiva per " + v.str("unit_code"));
                }
                Double amount = v.dbl("value");
                if (amount == null || amount <= 0) {
                    return Wire.error("KO_VALUE", "Il valore deve essere maggiore di zero");
                }
                if (!hasCode(Seed.list(seed, "causality_list_discharge"), v.str("causality_code"))) {
                    return Wire.error("KO_CAUSALITY", "Causale non valida");
                }
                double total = asked.merge(campaign.get("id"), amount, Double::sum);
                double available = balance(card, campaign);
                if (total > available + 0.0001) {
                    return Wire.error("KO_BALANCE", "Saldo insufficiente: disponibili "
                            + BigDecimal.valueOf(available).stripTrailingZeros().toPlainString()
                            + " " + campaign.get("unit_code"));
                }
                plan.add(new Object[]{campaign, v, amount});
            }
            if (plan.isEmpty()) {
                return Wire.error("KO_VALUE", "Nessun valore da addebitare");
            }
            List<Map<String, Object>> done = new ArrayList<>();
            for (Object[] step : plan) {
                @SuppressWarnings("unchecked")
                Map<String, Object> campaign = (Map<String, Object>) step[0];
                Req v = (Req) step[1];
                double amount = (Double) step[2];
                addMovement(card, campaign, "DISCHARGE", v.str("causality_code"), v.str("unit_code"), -amount, -amount,
                        v.str("note"));
                done.add(Wire.map("id_campaign", campaign.get("id"), "unit_code", campaign.get("unit_code"), "value", amount));
            }
            Map<String, Object> r = Wire.ok();
            r.put("discharged_values_list", Wire.table(done));
            return r;
        });
    }

    /** Handlers share the data, so they run one at a time. */
    private void on(Backend b, String method, Handler handler) {
        b.on(method, c -> {
            synchronized (this) {
                return handler.handle(c);
            }
        });
    }

    // ---- badges ----

    private List<Map<String, Object>> myBadges(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> badge : badges) {
            if (owns(c, badge)) {
                out.add(badge);
            }
        }
        return out;
    }

    private Map<String, Object> myBadge(Call c, String code) {
        for (Map<String, Object> badge : myBadges(c)) {
            if (badge.get("code").equals(code)) {
                return badge;
            }
        }
        return null;
    }

    /** A badge of the session's company, found by its code (what the kiosk reads). */
    private Map<String, Object> companyBadge(Call c, String code) {
        for (Map<String, Object> badge : badges) {
            if (badge.get("code").equals(code) && String.valueOf(badge.get("id_azie")).equals(c.session.idAzie)) {
                return badge;
            }
        }
        return null;
    }

    /** Newest first. */
    private List<Map<String, Object>> movementsOf(Map<String, Object> badge) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : badgeMovements) {
            if (badge.get("id").equals(m.get("id_card"))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("ts")))
                .thenComparing(m -> (Integer) m.get("id")).reversed());
        return out;
    }

    /** Entries and exits alternate: after an entry comes an exit, otherwise an entry. */
    static String nextType(String lastType) {
        return DETECT_IN.equals(lastType) ? DETECT_OUT : DETECT_IN;
    }

    private String nextType(Map<String, Object> badge) {
        List<Map<String, Object>> movs = movementsOf(badge);
        return nextType(movs.isEmpty() ? null : (String) movs.get(0).get("type"));
    }

    /**
     * An entry of an earlier day was never closed by an exit, so the suggested exit may well be
     * a new entry.
     */
    static boolean isAnomaly(String lastType, String lastTs, LocalDate today) {
        return DETECT_IN.equals(lastType) && lastTs != null && lastTs.length() >= 10
                && lastTs.substring(0, 10).compareTo(today.toString()) < 0;
    }

    private Map<String, Object> badgeRow(Map<String, Object> badge) {
        Map<String, Object> row = new HashMap<>();
        for (String k : new String[]{"id", "code", "name", "holder_name", "background_color", "barcode_symbology",
                "logo_url", "background_image_url", "id_azie", "id_cardtype", "id_user", "id_contatto", "id_risorsa"}) {
            if (badge.get(k) != null) {
                row.put(k, badge.get(k));
            }
        }
        List<Map<String, Object>> movs = movementsOf(badge);
        String lastType = null;
        String lastTs = null;
        if (!movs.isEmpty()) {
            Map<String, Object> last = movs.get(0);
            lastType = (String) last.get("type");
            lastTs = (String) last.get("ts");
            row.put("last_ts_movs", lastTs);
            row.put("last_type_movs", lastType);
            row.put("last_fl_anomaly", Wire.truthy(last.get("fl_anomaly")));
        }
        row.put("next_type_movs", nextType(lastType));
        row.put("anomaly", isAnomaly(lastType, lastTs, LocalDate.now()));
        return row;
    }

    private String companyName(Call c) {
        for (Map<String, Object> company : c.backend.core.companyRows(c.session)) {
            if ("1".equals(company.get("selected"))) {
                return str(company.get("nome"));
            }
        }
        return "";
    }

    // ---- loyalty cards ----

    private Map<String, Object> cardDefault(Call c) {
        List<Map<String, Object>> mine = myCards(c);
        Map<String, Object> r = Wire.ok();
        for (String table : new String[]{"unit_codes_list", "status_list_campaign", "status_list_card", "status_list_movs",
                "causality_list_assign", "causality_list_discharge", "causality_list_correction"}) {
            r.put(table, Wire.table(Seed.list(seed, table)));
        }
        putRegistration(r, c);
        r.put("total_cards", mine.size());
        if (mine.size() == 1) {
            r.put("card_code", mine.get(0).get("code"));
        }
        return r;
    }

    /** The card types the user may still register (one card of each type). */
    private List<Map<String, Object>> registrableTypes(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> type : cardTypes) {
            boolean owned = false;
            for (Map<String, Object> card : myCards(c)) {
                owned |= type.get("id").equals(card.get("id_cardtype"));
            }
            if (!owned) {
                out.add(type);
            }
        }
        return out;
    }

    private void putRegistration(Map<String, Object> r, Call c) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> type : registrableTypes(c)) {
            rows.add(Wire.map("id", type.get("id"), "name", type.get("name"), "descr", type.get("descr"),
                    "regulation_text", type.get("regulation_text"), "fl_multilevel", Wire.truthy(type.get("fl_multilevel")),
                    "mlev_presenter_required", Wire.truthy(type.get("mlev_presenter_required"))));
        }
        r.put("card_registration_enabled", !rows.isEmpty());
        r.put("card_types_reg", Wire.table(rows));
    }

    private List<Map<String, Object>> myCards(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> card : cards) {
            if (owns(c, card)) {
                out.add(card);
            }
        }
        return out;
    }

    /** A card by code: among the user's own when mine, else among all. */
    private Map<String, Object> findCard(String code, boolean mine, Call c) {
        for (Map<String, Object> card : mine ? myCards(c) : cards) {
            if (card.get("code").equals(code)) {
                return card;
            }
        }
        return null;
    }

    private Map<String, Object> operationCard(Call c) {
        return findCard(c.req.str("code"), false, c);
    }

    private boolean isOperator(Call c) {
        return c.backend.core.functionsOf(c.session).contains("cxr.fg.card.detail");
    }

    private Map<String, Object> type(Map<String, Object> card) {
        Map<String, Object> type = find(cardTypes, (Integer) card.get("id_cardtype"));
        return type != null ? type : new HashMap<>();
    }

    private List<Map<String, Object>> campaignsOf(Map<String, Object> card) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> campaign : campaigns) {
            if (campaign.get("id_cardtype").equals(card.get("id_cardtype"))) {
                out.add(campaign);
            }
        }
        return out;
    }

    /** The active campaign of the card asked by id, or else the first whose unit (key) is unit. */
    private Map<String, Object> campaignFor(Map<String, Object> card, Integer id, String unit, String key) {
        for (Map<String, Object> campaign : campaignsOf(card)) {
            if ("ACTIVE".equals(campaign.get("status")) && (id != null ? id.equals(campaign.get("id"))
                    : unit != null && unit.equals(campaign.get(key)))) {
                return campaign;
            }
        }
        return null;
    }

    private Map<String, Object> cardRow(Map<String, Object> card) {
        Map<String, Object> type = type(card);
        Map<String, Object> row = Wire.map("id", card.get("id"), "code", card.get("code"),
                "barcode_symbology", type.get("barcode_symbology"),
                "name", card.get("name") != null ? card.get("name") : type.get("name"),
                "cardholder_name", card.get("cardholder_name"), "id_cardtype", card.get("id_cardtype"),
                "status_code", card.get("status_code"), "regulation_text", type.get("regulation_text"),
                "background_color", type.get("background_color"), "fl_multilevel", Wire.truthy(type.get("fl_multilevel")),
                "cardtype", Wire.map("id", String.valueOf(type.get("id")), "name", type.get("name"),
                        "background_color", type.get("background_color"), "barcode_symbology", type.get("barcode_symbology"),
                        "code_regexp", type.get("code_regexp")));
        return row;
    }

    private Map<String, Object> cardDetail(Map<String, Object> card) {
        Map<String, Object> r = Wire.ok();
        r.put("fl_found", card != null);
        if (card == null) {
            return r;
        }
        r.put("card", cardRow(card));
        List<Map<String, Object>> summary = new ArrayList<>();
        List<Map<String, Object>> assign = new ArrayList<>();
        List<Map<String, Object>> discharge = new ArrayList<>();
        for (Map<String, Object> campaign : campaignsOf(card)) {
            double balance = balance(card, campaign);
            double threshold = num(campaign.get("min_threshold_value"));
            summary.add(Wire.map("id_campaign", campaign.get("id"), "campaign_name", campaign.get("name"),
                    "campaign_status", campaign.get("status"), "unit_code", campaign.get("unit_code"), "value", balance,
                    "min_threshold_value", threshold, "min_threshold_reached", balance >= threshold));
            if ("ACTIVE".equals(campaign.get("status"))) {
                assign.add(Wire.map("unit_code", campaign.get("main_unit_code"), "id_campaign", campaign.get("id"),
                        "campaign_name", campaign.get("name")));
                discharge.add(Wire.map("unit_code", campaign.get("unit_code"), "id_campaign", campaign.get("id"),
                        "campaign_name", campaign.get("name")));
            }
        }
        r.put("card_summary_list", Wire.table(summary));
        r.put("unit_list_assign", Wire.table(assign));
        r.put("unit_list_discharge", Wire.table(discharge));
        return r;
    }

    /** The balance follows the movements: their values summed. */
    private double balance(Map<String, Object> card, Map<String, Object> campaign) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> m : cardMovements) {
            if (card.get("id").equals(m.get("id_card")) && campaign.get("id").equals(m.get("id_campaign"))) {
                sum = sum.add(BigDecimal.valueOf(num(m.get("value"))));
            }
        }
        return sum.doubleValue();
    }

    /** Newest first. */
    private List<Map<String, Object>> cardMovementsOf(Map<String, Object> card) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : cardMovements) {
            if (card.get("id").equals(m.get("id_card"))) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("ts")))
                .thenComparing(m -> (Integer) m.get("id")).reversed());
        return out;
    }

    private void addMovement(Map<String, Object> card, Map<String, Object> campaign, String type, String causality,
                             String mainUnit, double mainValue, double value, String note) {
        Map<String, Object> m = Wire.map("id", ++nextId, "id_card", card.get("id"), "id_campaign", campaign.get("id"),
                "ts", LocalDateTime.now().format(TS), "type", type, "causality_code", causality,
                "main_unit_code", mainUnit, "main_value", mainValue, "unit_code", campaign.get("unit_code"),
                "value", value, "status", "CONFIRMED");
        if (note != null && !note.isEmpty()) {
            m.put("note", note);
        }
        cardMovements.add(m);
    }

    /** The app reads the campaign of a movement under "campaignId". */
    private Map<String, Object> movementRow(Map<String, Object> m, boolean detail) {
        Map<String, Object> row = Wire.map("id", m.get("id"), "ts", m.get("ts"), "type", m.get("type"),
                "causality_code", m.get("causality_code"), "campaignId", m.get("id_campaign"),
                "main_unit_code", m.get("main_unit_code"), "main_value", num(m.get("main_value")),
                "unit_code", m.get("unit_code"), "value", num(m.get("value")));
        if (detail) {
            row.put("status", m.get("status"));
            row.put("note", str(m.get("note")));
        }
        return row;
    }

    private int decimals(String unit) {
        for (Map<String, Object> u : Seed.list(seed, "unit_codes_list")) {
            if (u.get("code").equals(unit)) {
                return (Integer) u.get("decimals_out");
            }
        }
        return 0;
    }

    /** Amounts convert down to the unit's decimals (a point for each whole euro). */
    static double scale(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.DOWN).doubleValue();
    }

    // ---- helpers ----

    private static boolean owns(Call c, Map<String, Object> item) {
        return c.session.username != null && c.session.username.equalsIgnoreCase(str(item.get("username")));
    }

    private static boolean hasCode(List<Map<String, Object>> list, String code) {
        for (Map<String, Object> item : list) {
            if (item.get("code").equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, Integer id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> item : list) {
            if (id.equals(item.get("id"))) {
                return item;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> sub(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v instanceof Map ? (Map<String, Object>) v : new HashMap<>();
    }

    private static double num(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    private static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }
}
