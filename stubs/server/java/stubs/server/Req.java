// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A request struct as the app sends it, with typed reads that accept the forms the app uses. */
public class Req {
    private final Map<String, Object> data;

    public Req(Map<String, Object> data) {
        this.data = data != null ? data : new HashMap<>();
    }

    public Map<String, Object> raw() {
        return data;
    }

    public Object get(String key) {
        return data.get(key);
    }

    public boolean has(String key) {
        return data.get(key) != null && !"".equals(data.get(key));
    }

    public String str(String key) {
        Object v = data.get(key);
        return v == null ? null : String.valueOf(v);
    }

    public Integer integer(String key) {
        Object v = data.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String && !((String) v).trim().isEmpty()) {
            return (int) Double.parseDouble(((String) v).trim());
        }
        return null;
    }

    public Double dbl(String key) {
        Object v = data.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String && !((String) v).trim().isEmpty()) {
            return Double.parseDouble(((String) v).trim().replace(',', '.'));
        }
        return null;
    }

    /** true/1/T/S/Y/si/yes/on count as true, as the app's blocks read them. */
    public boolean bool(String key) {
        return Wire.truthy(data.get(key));
    }

    @SuppressWarnings("unchecked")
    public Req sub(String key) {
        Object v = data.get(key);
        return v instanceof Map ? new Req((Map<String, Object>) v) : null;
    }

    /** The rows of a table struct ({table:{r_0:{...}}}) in row order; deleted rows left out. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> rows(String key) {
        Object v = data.get(key);
        if (!(v instanceof Map)) {
            return Collections.emptyList();
        }
        return Wire.rows((Map<String, Object>) v);
    }

    /** {first row, page size} asked for a table: table_firstrowindex/table_numrows, else {0, size}. */
    public int[] paging(String key, int defaultSize) {
        Req table = sub(key);
        if (table == null) {
            return new int[]{0, defaultSize};
        }
        Integer first = table.integer("table_firstrowindex");
        Integer size = table.integer("table_numrows");
        return new int[]{first != null ? first : 0, size != null && size > 0 ? size : defaultSize};
    }

    /** The conditions of a filter block ({conditions: table of {type, operator, field, ...}}). */
    public List<Map<String, Object>> conditions(String key) {
        Req filter = sub(key);
        return filter == null ? new ArrayList<>() : filter.rows("conditions");
    }

    @Override
    public String toString() {
        return new TreeMap<>(data).toString();
    }
}
