// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** The response shapes both sides agree on: result keys, tables ({table:{r_0..}} + counters), arrays. */
public final class Wire {
    private static final Set<String> TRUE = Set.of("true", "1", "t", "v", "s", "si", "y", "yes", "vero", "on");

    private Wire() {
    }

    public static Map<String, Object> result(String type, String code, String message) {
        Map<String, Object> m = new HashMap<>();
        m.put("xmlrpc_result_type", type);
        m.put("xmlrpc_result_code", code);
        m.put("xmlrpc_result_message", message != null ? message : "");
        return m;
    }

    public static Map<String, Object> ok() {
        return result("O", "OK", "");
    }

    public static Map<String, Object> ok(String message) {
        return result("O", "OK", message);
    }

    public static Map<String, Object> warning(String code, String message) {
        return result("W", code, message);
    }

    public static Map<String, Object> error(String code, String message) {
        return result("E", code, message);
    }

    /** Key/value pairs as a struct: map("a", 1, "b", "x"). */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** All rows as one table. */
    public static Map<String, Object> table(List<? extends Map<String, Object>> rows) {
        return page(rows, 0, rows.size());
    }

    /** The rows [first, first + size) of a list as a table whose total is the whole list. */
    public static Map<String, Object> page(List<? extends Map<String, Object>> rows, int first, int size) {
        Map<String, Object> cells = new HashMap<>();
        int n = 0;
        for (int i = Math.max(first, 0); i < rows.size() && n < size; i++, n++) {
            cells.put("r_" + n, rows.get(i));
        }
        Map<String, Object> t = new HashMap<>();
        t.put("table", cells);
        t.put("table_numrows", n);
        t.put("table_totalrows", rows.size());
        t.put("table_firstrowindex", 0);
        t.put("table_deletedrows", 0);
        t.put("table_logicaldeletedrows", 0);
        return t;
    }

    /** A list as the app's array struct: {"0": a, "1": b, ...}. */
    public static Map<String, Object> array(List<?> values) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < values.size(); i++) {
            m.put(String.valueOf(i), values.get(i));
        }
        return m;
    }

    /** The rows of a table struct in order, deleted ones (d_/l_) left out. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> rows(Map<String, Object> table) {
        List<Map<String, Object>> out = new ArrayList<>();
        Object cells = table.get("table");
        if (cells instanceof Map) {
            TreeMap<Integer, Map<String, Object>> sorted = new TreeMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) cells).entrySet()) {
                if (e.getKey().startsWith("r_") && e.getValue() instanceof Map) {
                    sorted.put(Integer.parseInt(e.getKey().substring(2)), (Map<String, Object>) e.getValue());
                }
            }
            out.addAll(sorted.values());
        }
        return out;
    }

    public static boolean truthy(Object v) {
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).doubleValue() != 0;
        }
        return v != null && TRUE.contains(String.valueOf(v).trim().toLowerCase(Locale.ROOT));
    }

    /** Case-insensitive "contains" used by the lists' text searches. */
    public static boolean matches(Object value, String query) {
        return query == null || query.isEmpty()
                || value != null && String.valueOf(value).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    /** Distance in km between two points (haversine), for the "near me" filters. */
    public static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
