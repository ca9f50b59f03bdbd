// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reads a seed file of stubs/server/data (JSON) into plain maps and lists; whole numbers become Integer. */
public final class Seed {
    private Seed() {
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> load(String name) {
        try (InputStream in = Seed.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IllegalStateException("seed " + name + " not found");
            }
            return (Map<String, Object>) plain(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Object.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A deep copy made of HashMap, ArrayList and Integer/Long/Double, safe to hand out and change. */
    @SuppressWarnings("unchecked")
    public static Object plain(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                m.put(e.getKey(), plain(e.getValue()));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                l.add(plain(o));
            }
            return l;
        }
        if (v instanceof Double) {
            double d = (Double) v;
            if (d == Math.rint(d) && !Double.isInfinite(d)) {
                return Math.abs(d) <= Integer.MAX_VALUE ? (Object) (int) d : (Object) (long) d;
            }
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(Map<String, Object> seed, String key) {
        Object v = seed.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }
}
