// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Domains (seed: domain.json): a small registry of names with their states AVAILABLE, UNAVAILABLE
 * (registered), LOCKED (held until locked_until_ts, then free again) and UNKNOWN. A user searches
 * names, locks a free one for his company, unlocks or confirms (registers) what he locked, and
 * lists the domains his company or he himself holds.
 */
public class DomainMethods implements Methods {

    private static final Pattern DOMAIN_NAME = Pattern.compile("^[a-z0-9]([a-z0-9-]*[a-z0-9])?(\\.[a-z0-9-]+)*\\.[a-z]{2,}$");
    private static final String TS = "yyyy-MM-dd HH:mm:ss";

    private final Map<String, Object> seed = Seed.load("domain.json");
    private final List<Map<String, Object>> domains = Seed.list(seed, "domains");
    private final int lockDays = (Integer) seed.get("lock_days");

    @Override
    public void register(Backend b) {
        b.core.group("domains").addAll(List.of("cxr.domain.availability.search", "cxr.domain.lock",
                "cxr.domain.unlock", "cxr.domain.confirm", "cxr.domain.list", "cxr.domain.mine.list"));

        // {name, location, asynchronous} searches the registry; {name, single} looks one name up.
        // Asynchronous rows carry the names alone: the app asks each one's status with single.
        b.on("cxr.domain.availability.search", c -> {
            String name = lower(c.req.str("name"));
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (domains) {
                releaseExpired();
                if (c.req.bool("single")) {
                    rows.add(row(lookup(name)));
                } else {
                    String location = c.req.str("location");
                    List<Map<String, Object>> found = new ArrayList<>();
                    for (Map<String, Object> d : domains) {
                        if (Wire.matches(d.get("domain"), name) && Wire.matches(d.get("location"), location)) {
                            found.add(d);
                        }
                    }
                    // The name asked for comes first: a lookup without single reads the first row.
                    found.sort(Comparator.comparing((Map<String, Object> d) -> !d.get("domain").equals(name))
                            .thenComparing(d -> (String) d.get("domain")));
                    if (found.isEmpty() && (location == null || location.trim().isEmpty()) && valid(name)) {
                        found.add(lookup(name));
                    }
                    for (Map<String, Object> d : found) {
                        rows.add(c.req.bool("asynchronous") ? Wire.map("domain", d.get("domain")) : row(d));
                    }
                }
            }
            Map<String, Object> r = Wire.ok();
            r.put("domain_names", Wire.table(rows));
            return r;
        });

        b.on("cxr.domain.lock", c -> {
            String name = lower(c.req.str("name"));
            synchronized (domains) {
                releaseExpired();
                Map<String, Object> d = lookup(name);
                if (!"AVAILABLE".equals(d.get("status"))) {
                    return Wire.error("KO_DOMAIN_NOT_AVAILABLE", "Il dominio " + name + " non è disponibile");
                }
                if (!domains.contains(d)) {
                    d.put("id_domain", String.valueOf(nextId()));
                    d.put("location", "");
                    domains.add(d);
                }
                d.put("status", "LOCKED");
                d.put("locked_until_ts", new SimpleDateFormat(TS, Locale.ROOT).format(new Date(System.currentTimeMillis() + lockDays * 86400000L)));
                d.put("holder", c.session.username);
                d.put("id_azie", c.session.idAzie);
            }
            Map<String, Object> r = Wire.ok();
            r.put("locked", true);
            return r;
        });

        b.on("cxr.domain.unlock", c -> {
            synchronized (domains) {
                releaseExpired();
                Map<String, Object> d = byId(c.req.str("id_domain"));
                Map<String, Object> refused = refuseUnlessLockedBy(d, c.session.username);
                if (refused != null) {
                    return refused;
                }
                release(d);
            }
            Map<String, Object> r = Wire.ok();
            r.put("unlocked", true);
            return r;
        });

        b.on("cxr.domain.confirm", c -> {
            synchronized (domains) {
                releaseExpired();
                Map<String, Object> d = byId(c.req.str("id_domain"));
                Map<String, Object> refused = refuseUnlessLockedBy(d, c.session.username);
                if (refused != null) {
                    return refused;
                }
                d.put("status", "UNAVAILABLE");
                d.remove("locked_until_ts");
            }
            Map<String, Object> r = Wire.ok();
            r.put("confirmed", true);
            return r;
        });

        // The domains the session's company holds (locked or registered).
        b.on("cxr.domain.list", c -> list(c, d -> c.session.idAzie != null && c.session.idAzie.equals(d.get("id_azie"))));
        // The domains the session's user holds.
        b.on("cxr.domain.mine.list", c -> list(c, d -> c.session.username != null && c.session.username.equals(d.get("holder"))));
    }

    private Map<String, Object> list(Call c, java.util.function.Predicate<Map<String, Object>> held) {
        String text = null;
        for (Map<String, Object> cond : c.req.conditions("filter")) {
            if ("MAIN".equals(cond.get("type"))) {
                text = (String) cond.get("field");
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (domains) {
            releaseExpired();
            for (Map<String, Object> d : domains) {
                if (held.test(d) && ("LOCKED".equals(d.get("status")) || "UNAVAILABLE".equals(d.get("status")))
                        && Wire.matches(d.get("domain"), text)) {
                    rows.add(row(d));
                }
            }
        }
        rows.sort(Comparator.comparing(d -> (String) d.get("domain")));
        Map<String, Object> r = Wire.ok();
        r.put("lista_domini", Wire.table(rows));
        return r;
    }

    private Map<String, Object> refuseUnlessLockedBy(Map<String, Object> d, String username) {
        if (d == null) {
            return Wire.error("KO_DOMAIN_NOT_FOUND", "Dominio non trovato");
        }
        if (!"LOCKED".equals(d.get("status"))) {
            return Wire.error("KO_DOMAIN_NOT_LOCKED", "Il dominio " + d.get("domain") + " non è bloccato");
        }
        if (username == null || !username.equals(d.get("holder"))) {
            return Wire.error("KO_DOMAIN_LOCKED_BY_OTHERS", "Il dominio " + d.get("domain") + " è bloccato da un altro utente");
        }
        return null;
    }

    /** A lock past its date sets the domain free. */
    private void releaseExpired() {
        String now = new SimpleDateFormat(TS, Locale.ROOT).format(new Date());
        for (Map<String, Object> d : domains) {
            if ("LOCKED".equals(d.get("status")) && String.valueOf(d.get("locked_until_ts")).compareTo(now) <= 0) {
                release(d);
            }
        }
    }

    private static void release(Map<String, Object> d) {
        d.put("status", "AVAILABLE");
        d.remove("locked_until_ts");
        d.remove("holder");
        d.remove("id_azie");
    }

    /** The registry's record of a name; a name it does not hold is free when well formed, else unknown. */
    private Map<String, Object> lookup(String name) {
        for (Map<String, Object> d : domains) {
            if (d.get("domain").equals(name)) {
                return d;
            }
        }
        Map<String, Object> d = new HashMap<>();
        d.put("domain", name);
        d.put("id_domain", "");
        d.put("status", valid(name) ? "AVAILABLE" : "UNKNOWN");
        return d;
    }

    private Map<String, Object> byId(String id) {
        for (Map<String, Object> d : domains) {
            if (d.get("id_domain").equals(id)) {
                return d;
            }
        }
        return null;
    }

    private int nextId() {
        int max = 0;
        for (Map<String, Object> d : domains) {
            max = Math.max(max, Integer.parseInt((String) d.get("id_domain")));
        }
        return max + 1;
    }

    private static Map<String, Object> row(Map<String, Object> d) {
        Map<String, Object> row = Wire.map("domain", d.get("domain"), "status", d.get("status"), "id_domain", d.get("id_domain"));
        if (d.get("locked_until_ts") != null) {
            row.put("locked_until_ts", d.get("locked_until_ts"));
        }
        return row;
    }

    private static boolean valid(String name) {
        return name != null && DOMAIN_NAME.matcher(name).matches();
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }
}
