// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Session, login, accounts, devices and the functions each user may use (seed: core.json).
 * Other areas add the methods of their function groups with group(name).
 */
public class CoreMethods implements Methods {

    static final String REALM = "isplus";

    private final Map<String, Object> seed = Seed.load("core.json");
    private final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> groups = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public CoreMethods() {
        for (Map<String, Object> u : Seed.list(seed, "users")) {
            users.put(((String) u.get("username")).toLowerCase(), u);
        }
        Map<String, Object> g = (Map<String, Object>) seed.get("function_groups");
        for (Map.Entry<String, Object> e : g.entrySet()) {
            group(e.getKey()).addAll((List<String>) e.getValue());
        }
    }

    /** The methods of a function group; areas add theirs. */
    public Set<String> group(String name) {
        return groups.computeIfAbsent(name, k -> ConcurrentHashMap.newKeySet());
    }

    /** Adds an account (the public sign-up creates one: a customer, email still to verify). */
    public void addUser(Map<String, Object> user) {
        users.put(((String) user.get("username")).toLowerCase(), user);
    }

    public Map<String, Object> user(String username) {
        return username == null ? null : users.get(username.toLowerCase());
    }

    @SuppressWarnings("unchecked")
    public Set<String> functionsOf(Session session) {
        Set<String> out = new LinkedHashSet<>();
        Map<String, Object> u = user(session.username);
        List<String> names = u != null ? (List<String>) u.get("groups") : List.of("public");
        for (String name : names) {
            out.addAll(group(name));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> istanza() {
        return (Map<String, Object>) seed.get("istanza");
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> companiesOf(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> ids = user != null ? (List<String>) user.get("aziende") : null;
        for (Map<String, Object> a : Seed.list(seed, "aziende")) {
            if (ids == null || ids.contains(String.valueOf(a.get("id_azie")))) {
                out.add(a);
            }
        }
        return out;
    }

    /** The companies of the session's user, the current one marked selected "1". */
    public List<Map<String, Object>> companyRows(Session session) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : companiesOf(user(session.username))) {
            Map<String, Object> row = new HashMap<>(a);
            row.put("selected", String.valueOf(a.get("id_azie")).equals(session.idAzie) ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }

    @Override
    public void register(Backend b) {
        b.on("com.britevo.xmlrpc.handshake", c -> {
            Session s = b.openSession(c.req.str("istanza_code"), c.req.str("installation_token"));
            Map<String, Object> r = Wire.ok();
            r.put("session_name", Backend.SESSION_COOKIE);
            r.put("session_id", s.id);
            r.put("digest_realm", REALM);
            r.put("digest_qop", "auth");
            return r;
        });
        b.on("cxr.device.register", c -> {
            if (!String.valueOf(istanza().get("app_token")).equals(c.req.str("app_istanza_token"))
                    || !String.valueOf(istanza().get("code")).equals(c.req.str("app_istanza_code"))) {
                return Wire.error("KO_UNAUTHORIZED", "Istanza sconosciuta");
            }
            String token = c.req.has("installation_token") ? c.req.str("installation_token") : UUID.randomUUID().toString();
            Map<String, Object> device = new HashMap<>(c.req.raw());
            device.put("installation_token", token);
            devices.put(token, device);
            Map<String, Object> r = Wire.ok();
            r.put("installation_token", token);
            return r;
        });
        b.on("com.britevo.xmlrpc.login", c -> {
            Map<String, Object> u = user(c.req.str("username"));
            if (u == null || !String.valueOf(istanza().get("code")).equals(c.req.str("istanza_code"))
                    || !md5(ha1(u) + ":" + c.session.id).equals(c.req.str("digest_response"))) {
                c.session.username = null;
                return Wire.error("KO_UNAUTHORIZED", "Utente o password errati");
            }
            c.session.username = (String) u.get("username");
            List<Map<String, Object>> companies = companiesOf(u);
            c.session.idAzie = companies.isEmpty() ? null : String.valueOf(companies.get(0).get("id_azie"));
            Map<String, Object> r = Wire.ok();
            r.put("email_verified", !Boolean.FALSE.equals(u.get("email_verified")));
            r.put("password_force_change", Boolean.TRUE.equals(u.get("password_force_change")));
            r.put("istanza_info", Wire.map("name", istanza().get("name"), "tipo_istanza", istanza().get("tipo_istanza")));
            if (c.session.idAzie != null) {
                r.put("id_azie", c.session.idAzie);
            }
            r.put("azienda_list", Wire.table(companyRows(c.session)));
            return r;
        });
        b.on("com.britevo.xmlrpc.logout", c -> {
            b.closeSession(c.session);
            return Wire.ok();
        });
        b.on("com.britevo.xmlrpc.functions.get", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String f : functionsOf(c.session)) {
                rows.add(Wire.map("function_entrypoint", f, "visible", true, "enabled", true));
            }
            Map<String, Object> r = Wire.ok();
            r.put("functions", Wire.table(rows));
            r.put("pacchetti", Wire.table(new ArrayList<>()));
            return r;
        });
        b.on("com.britevo.xmlrpc.userinfo.get", c -> {
            Map<String, Object> u = c.user();
            Map<String, Object> r = Wire.ok();
            if (u != null) {
                for (String k : new String[]{"username", "nome", "cognome", "denominazione", "roles", "id_contatto_istanza"}) {
                    if (u.get(k) != null) {
                        r.put(k, u.get(k));
                    }
                }
                r.put("userid", u.get("id"));
                r.put("code_language", "it");
                r.put("dateformat", "dd/MM/yyyy");
                r.put("dateformat_short", "dd/MM/yy");
                r.put("timeformat", "HH:mm");
                r.put("timeformat_short", "HH:mm");
                r.put("currency_decimal_sep", ",");
                r.put("currency_thousand_sep", ".");
                r.put("currency_decimals", 2);
                r.put("number_decimal_sep", ",");
                r.put("number_thousand_sep", ".");
                r.put("number_decimals", 2);
            }
            return r;
        });
        b.on("com.britevo.xmlrpc.roletypes.get", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> u = c.user();
            if (u != null && u.get("roletypes") instanceof List) {
                for (Object code : (List<?>) u.get("roletypes")) {
                    rows.add(Wire.map("code", code));
                }
            }
            Map<String, Object> r = Wire.ok();
            r.put("roletypes", Wire.table(rows));
            return r;
        });
        b.on("com.britevo.xmlrpc.istanza.get.unprotected.info", c -> {
            Map<String, Object> r = Wire.ok();
            r.put("name", istanza().get("name"));
            r.put("code_language", "it");
            r.put("public_roles_end", Wire.truthy(istanza().get("public_roles_end")));
            r.put("registrable_roles_list", Wire.table(Seed.list(istanza(), "registrable_roles")));
            r.put("languages", Wire.table(Seed.list(istanza(), "languages")));
            return r;
        });
        b.on("com.britevo.xmlrpc.account.restorepwd", c -> {
            Map<String, Object> u = user(c.req.has("username") ? c.req.str("username") : c.req.str("email"));
            Map<String, Object> r = Wire.ok();
            if (u == null) {
                r.put("updated", false);
                r.put("mail_sent", false);
                r.put("message_for_user", "Nessun utente con questa email");
                return r;
            }
            u.put("password", UUID.randomUUID().toString().substring(0, 10));
            u.put("password_force_change", true);
            r.put("updated", true);
            r.put("mail_sent", true);
            r.put("message_for_user", "<p>Abbiamo inviato una nuova password a <b>" + u.get("username") + "</b>.</p>");
            return r;
        });
        b.on("com.britevo.xmlrpc.account.changepwd", c -> {
            Map<String, Object> u = c.user();
            Map<String, Object> r = Wire.ok();
            boolean done = u != null && c.req.has("password");
            if (done) {
                u.put("password", c.req.str("password"));
                u.put("password_force_change", false);
            }
            r.put("updated", done);
            r.put("mail_sent", done);
            r.put("message_for_user", done ? "Password aggiornata" : "Password non aggiornata");
            return r;
        });
        b.on("cxr.device.deletecache.list", c -> {
            Map<String, Object> r = Wire.ok();
            r.put("xmlrpc_method_client_delete_cache_list_all", true);
            return r;
        });
        b.on("cxr.azienda.lista", c -> {
            Map<String, Object> r = Wire.ok();
            r.put("lista_aziende", Wire.table(companyRows(c.session)));
            return r;
        });
        b.on("com.britevo.clacgest.generale.getlogo", c -> {
            Map<String, Object> r = Wire.ok();
            r.put("logo_url", "");
            r.put("image", Wire.map("type", "embedded", "content", Base64.getEncoder().encodeToString(logo()),
                    "filename", "logo.png", "mimetype", "image/png", "size", logo().length));
            r.put("xmlrpc_method_client_ttl", 3600);
            return r;
        });
        b.on("com.britevo.clacgest.feedback.insert", c -> {
            synchronized (feedback) {
                Map<String, Object> f = new HashMap<>(c.req.raw());
                f.put("username", c.session.username);
                feedback.add(f);
            }
            return Wire.ok("Grazie per il tuo feedback");
        });
    }

    /** The devices registered so far, by installation token. */
    public Map<String, Map<String, Object>> devices() {
        return devices;
    }

    /** The feedback received so far. */
    public List<Map<String, Object>> feedback() {
        synchronized (feedback) {
            return new ArrayList<>(feedback);
        }
    }

    private static byte[] logo() {
        try (java.io.InputStream in = CoreMethods.class.getResourceAsStream("/logo.png")) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String ha1(Map<String, Object> u) {
        return md5(u.get("username") + ":" + REALM + ":" + u.get("password"));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
