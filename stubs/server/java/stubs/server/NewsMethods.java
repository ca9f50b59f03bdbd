// Part of the backend stand-in (stubs/server), which Backend.java serves.
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * News (follownews): news items with their hashtags and addresses, the hashtags and the comments,
 * held in memory from the seed news.json. The lists filter by the conditions the app sends
 * (home hashtags, hashtag name, excluded id, distance from a point) and page; posting a news item
 * links or creates its hashtags; a comment is approved at once or left pending as its news says.
 */
public class NewsMethods implements Methods {

    public static final String GROUP = "news";

    private static final Map<Backend, NewsMethods> OF_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    private final Map<String, Object> seed = Seed.load("news.json");
    private final List<Map<String, Object>> news = Seed.list(seed, "news");
    private final List<Map<String, Object>> hashtags = Seed.list(seed, "hashtags");
    private final List<Map<String, Object>> comments = Seed.list(seed, "comments");

    /** The news store of a backend, for the other areas that show news objects (DSO detail). */
    public static NewsMethods of(Backend backend) {
        return OF_BACKEND.get(backend);
    }

    @Override
    public void register(Backend b) {
        OF_BACKEND.put(b, this);
        b.core.group(GROUP).addAll(List.of("cxr.follownews.getdefault", "cxr.follownews.lista",
                "cxr.follownews.lista.all", "cxr.follownews.hashtag.lista.all", "cxr.follownews.getscheda",
                "cxr.follownews.getimage", "cxr.follownews.insert", "cxr.follownews.comment.lista",
                "cxr.follownews.comment.insert"));

        b.on("cxr.follownews.getdefault", c -> {
            Map<String, Object> r = Wire.ok();
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, Object>> blocked = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> h : hashtags) {
                    (publishable(h) ? all : blocked).add(hashtagRow(h));
                }
            }
            List<Map<String, Object>> layouts = new ArrayList<>();
            for (Object code : (List<?>) seed.get("news_layouts")) {
                layouts.add(Wire.map("code", code));
            }
            r.put("hashtag_list", Wire.table(all));
            r.put("notpublishable_hashtag_list", Wire.table(blocked));
            r.put("news_layouts_list", Wire.table(layouts));
            r.put("filters", Wire.table(Seed.list(seed, "filters")));
            return r;
        });

        b.on("cxr.follownews.lista", c -> newsList(c.req));
        b.on("cxr.follownews.lista.all", c -> newsList(c.req));

        b.on("cxr.follownews.hashtag.lista.all", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> h : hashtags) {
                    boolean keep = true;
                    for (Map<String, Object> cond : c.req.conditions("filter")) {
                        String type = String.valueOf(cond.get("type"));
                        if ("field_fl_show_in_main_list".equals(type)) {
                            keep &= Wire.truthy(h.get("fl_show_in_main_list"));
                        } else if ("MAIN".equals(type)) {
                            String q = cond.get("field") == null ? null : String.valueOf(cond.get("field"));
                            keep &= Wire.matches(h.get("name"), q) || Wire.matches(h.get("label"), q);
                        } else {
                            return Wire.error("KO_FILTER", "Condizione non gestita: " + type);
                        }
                    }
                    if (keep) {
                        rows.add(hashtagRow(h));
                    }
                }
            }
            rows.sort(Comparator.comparing(h -> String.valueOf(h.get("name")).toLowerCase(Locale.ROOT)));
            int[] paging = c.req.paging("hashtag_list", 50);
            Map<String, Object> r = Wire.ok();
            r.put("hashtag_list", Wire.page(rows, paging[0], paging[1]));
            return r;
        });

        b.on("cxr.follownews.getscheda", c -> {
            Map<String, Object> n = news(c.req.str("id"));
            if (n == null) {
                return Wire.error("KO_NOT_FOUND", "Notizia non trovata");
            }
            Map<String, Object> r = Wire.ok();
            r.put("news", detail(n));
            return r;
        });

        b.on("cxr.follownews.getimage", c -> {
            Map<String, Object> n = news(c.req.str("id"));
            if (n == null) {
                return Wire.error("KO_NOT_FOUND", "Notizia non trovata");
            }
            Map<String, Object> r = Wire.ok();
            Object image = n.get("image");
            if (image != null) {
                r.put("THUMB".equalsIgnoreCase(c.req.str("image_type")) ? "image_thumb" : "image", image);
            }
            return r;
        });

        b.on("cxr.follownews.insert", c -> {
            Req in = c.req.sub("news");
            if (in == null || htmlText(in.str("html")).trim().isEmpty()) {
                return Wire.error("KO_EMPTY_NEWS", "Il testo della notizia è vuoto");
            }
            Map<String, Object> n = new HashMap<>();
            String text = htmlText(in.str("html")).trim();
            String firstLine = text.split("\n")[0].trim();
            n.put("title", firstLine.length() > 60 ? firstLine.substring(0, 60) + "…" : firstLine);
            n.put("html", in.str("html"));
            n.put("ts", now());
            n.put("begin_date", in.has("begin_date") ? in.str("begin_date") : now());
            n.put("posted_by", in.has("posted_by") ? in.str("posted_by") : userName(c));
            n.put("comment", in.has("comment") ? in.str("comment") : "DISABLED");
            if (in.get("image_datablob") instanceof Map) {
                n.put("image", in.get("image_datablob"));
            }
            List<Object> tags = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> link : in.rows("links")) {
                    if (!"hashtag".equalsIgnoreCase(String.valueOf(link.get("lnk_type")))) {
                        continue;
                    }
                    Map<String, Object> h = linkHashtag(link);
                    if (h != null && !tags.contains(h.get("id"))) {
                        tags.add(h.get("id"));
                    }
                }
                n.put("id", nextId(news));
                n.put("hashtags", tags);
                news.add(n);
            }
            Map<String, Object> r = Wire.ok();
            r.put("id", n.get("id"));
            return r;
        });

        b.on("cxr.follownews.comment.lista", c -> {
            String idNews = null;
            String status = null;
            for (Map<String, Object> cond : c.req.conditions("filter")) {
                String type = String.valueOf(cond.get("type"));
                if ("field_id_news".equals(type)) {
                    idNews = String.valueOf(cond.get("field"));
                } else if ("field_status".equals(type)) {
                    status = String.valueOf(cond.get("field"));
                } else {
                    return Wire.error("KO_FILTER", "Condizione non gestita: " + type);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (this) {
                for (Map<String, Object> cm : comments) {
                    if ((idNews == null || idNews.equals(String.valueOf(cm.get("id_news"))))
                            && (status == null || status.equalsIgnoreCase(String.valueOf(cm.get("status"))))) {
                        rows.add(new HashMap<>(cm));
                    }
                }
            }
            boolean newestFirst = false;
            Req filter = c.req.sub("filter");
            if (filter != null) {
                for (Map<String, Object> order : filter.rows("orders")) {
                    newestFirst |= "ts".equals(order.get("type")) && "desc".equalsIgnoreCase(String.valueOf(order.get("operator")));
                }
            }
            rows.sort(Comparator.comparing(cm -> String.valueOf(cm.get("ts"))));
            if (newestFirst) {
                Collections.reverse(rows);
            }
            int[] paging = c.req.paging("comment_list", 30);
            Map<String, Object> r = Wire.ok();
            r.put("comment_list", Wire.page(rows, paging[0], paging[1]));
            return r;
        });

        b.on("cxr.follownews.comment.insert", c -> {
            Req in = c.req.sub("comment");
            Map<String, Object> n = in == null ? null : news(in.str("id_news"));
            if (n == null) {
                return Wire.error("KO_NOT_FOUND", "Notizia non trovata");
            }
            if (!in.has("text") || in.str("text").trim().isEmpty()) {
                return Wire.error("KO_EMPTY_COMMENT", "Il commento è vuoto");
            }
            String mode = String.valueOf(n.get("comment"));
            String status;
            if ("AUTO-APPROVED".equalsIgnoreCase(mode)) {
                status = "APPROVED";
            } else if ("ENABLED".equalsIgnoreCase(mode)) {
                status = "PENDING";
            } else {
                return Wire.error("KO_COMMENT_DISABLED", "I commenti non sono abilitati per questa notizia");
            }
            Map<String, Object> cm = new HashMap<>();
            cm.put("id_news", n.get("id"));
            cm.put("text", in.str("text"));
            cm.put("label", userName(c));
            cm.put("status", status);
            cm.put("ts", now());
            synchronized (this) {
                cm.put("id", nextId(comments));
                comments.add(cm);
            }
            Map<String, Object> r = Wire.ok();
            r.put("id", cm.get("id"));
            r.put("comment_status", status);
            return r;
        });
    }

    // ---------------------------------------------------------------- the store, for other areas

    /** A news item as stored (id, title, subtitle, html, ts, posted_by, comment, hashtags [ids], addresses), or null. */
    public synchronized Map<String, Object> news(String id) {
        return find(news, id);
    }

    /** Every news item, newest first. */
    public synchronized List<Map<String, Object>> allNews() {
        List<Map<String, Object>> out = new ArrayList<>(news);
        out.sort(NEWEST_FIRST);
        return out;
    }

    /** A hashtag as stored (id, name, label, color, ...), or null. */
    public synchronized Map<String, Object> hashtag(String id) {
        return find(hashtags, id);
    }

    public synchronized List<Map<String, Object>> allHashtags() {
        return new ArrayList<>(hashtags);
    }

    /** A comment as stored (id, id_news, text, label, status, ts), or null. */
    public synchronized Map<String, Object> comment(String id) {
        return find(comments, id);
    }

    public synchronized List<Map<String, Object>> allComments() {
        return new ArrayList<>(comments);
    }

    /** The hashtags of a news item, as stored. */
    public synchronized List<Map<String, Object>> hashtagsOf(Map<String, Object> n) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : list(n.get("hashtags"))) {
            Map<String, Object> h = find(hashtags, String.valueOf(id));
            if (h != null) {
                out.add(h);
            }
        }
        return out;
    }

    /** A news item as a list row (the fields the cards show). */
    public synchronized Map<String, Object> newsRow(Map<String, Object> n) {
        Map<String, Object> row = new HashMap<>();
        for (String k : new String[]{"id", "title", "subtitle", "ts", "posted_by", "subtype", "layout"}) {
            if (n.get(k) != null) {
                row.put(k, n.get(k));
            }
        }
        row.put("url", n.get("url") != null ? n.get("url") : "");
        row.put("fl_url_external_open", Wire.truthy(n.get("fl_url_external_open")));
        row.put("list_style_properties", Wire.map("mostraAutore", true, "mostraData", true));
        return row;
    }

    /** A hashtag as a row: count of its news, and the news itself when it has just one. */
    public synchronized Map<String, Object> hashtagRow(Map<String, Object> h) {
        Map<String, Object> row = new HashMap<>();
        for (String k : new String[]{"id", "name", "label", "color", "order_number", "list_style_properties"}) {
            if (h.get(k) != null) {
                row.put(k, h.get(k));
            }
        }
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> n : news) {
            if (hasHashtag(n, h)) {
                ids.add(n.get("id"));
            }
        }
        row.put("follownews_news_count", ids.size());
        if (ids.size() == 1) {
            row.put("follownews_news_id_news", String.valueOf(ids.get(0)));
        }
        return row;
    }

    // ---------------------------------------------------------------- lists

    private Map<String, Object> newsList(Req req) {
        List<Map<String, Object>> conditions = req.conditions("filter");
        Req filter = req.sub("filter");
        boolean thumbs = false;
        boolean urls = false;
        if (filter != null) {
            for (Map<String, Object> s : filter.rows("statics")) {
                thumbs |= "check_image_thumb".equals(s.get("operator"));
                urls |= "get_url".equals(s.get("operator"));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (this) {
            for (Map<String, Object> n : allNews()) {
                Map<String, Object> row = newsRow(n);
                for (Map<String, Object> cond : conditions) {
                    String error = apply(cond, n, row);
                    if (error != null) {
                        return Wire.error("KO_FILTER", error);
                    }
                    if (row.isEmpty()) {
                        break;
                    }
                }
                if (!row.isEmpty()) {
                    if (thumbs) {
                        row.put("has_image_thumb", n.get("image") != null);
                    }
                    if (urls && n.get("image_url") != null) {
                        row.put("image_url", n.get("image_url"));
                    }
                    rows.add(row);
                }
            }
        }
        Req table = req.sub("news_list");
        Map<String, Object> r = Wire.ok();
        if (table == null) {
            r.put("news_list", Wire.table(rows));
        } else {
            int[] paging = req.paging("news_list", 10);
            r.put("news_list", Wire.page(rows, paging[0], paging[1]));
        }
        return r;
    }

    /**
     * Applies one condition to a news item: clears the row when the item does not pass, adds the
     * distance and the nearest address for a distance condition. Returns an error for a condition
     * it does not know.
     */
    private String apply(Map<String, Object> cond, Map<String, Object> n, Map<String, Object> row) {
        String type = String.valueOf(cond.get("type"));
        String operator = String.valueOf(cond.get("operator"));
        Object field = cond.get("field");
        boolean keep;
        switch (type) {
            case "field_hashtag_homedefault":
                keep = false;
                for (Map<String, Object> h : hashtagsOf(n)) {
                    for (Object where : list(h.get("homedefault"))) {
                        keep |= String.valueOf(where).equalsIgnoreCase(String.valueOf(field));
                    }
                }
                break;
            case "field_hashtag_name":
                keep = false;
                for (Map<String, Object> h : hashtagsOf(n)) {
                    keep |= String.valueOf(h.get("name")).equalsIgnoreCase(String.valueOf(field));
                }
                break;
            case "field_id":
                keep = String.valueOf(n.get("id")).equals(String.valueOf(field)) == "equal".equals(operator);
                break;
            case "field_indirizzo":
                if (!"gps_range".equals(operator)) {
                    return "Operatore non gestito: " + operator;
                }
                Req point = new Req(cond);
                double lat = point.dbl("field");
                double lng = point.dbl("field2");
                double radius = point.dbl("field3");
                Map<String, Object> nearest = null;
                double best = Double.MAX_VALUE;
                for (Object a : list(n.get("addresses"))) {
                    Req address = new Req(cast(a));
                    if (address.dbl("gps_latitude") == null || address.dbl("gps_longitude") == null) {
                        continue;
                    }
                    double km = Wire.km(lat, lng, address.dbl("gps_latitude"), address.dbl("gps_longitude"));
                    if (km < best) {
                        best = km;
                        nearest = cast(a);
                    }
                }
                keep = nearest != null && best <= radius;
                if (keep) {
                    row.put("gps_distance", Math.round(best * 100) / 100.0);
                    row.put("obj_indirizzo", new HashMap<>(nearest));
                }
                break;
            default:
                return "Condizione non gestita: " + type;
        }
        if (!keep) {
            row.clear();
        }
        return null;
    }

    /** The news item as getscheda gives it: its fields, with hashtags and addresses as links. */
    private synchronized Map<String, Object> detail(Map<String, Object> n) {
        Map<String, Object> d = newsRow(n);
        for (String k : new String[]{"html", "begin_date", "image_url"}) {
            if (n.get(k) != null) {
                d.put(k, n.get(k));
            }
        }
        String comment = n.get("comment") != null ? String.valueOf(n.get("comment")) : "DISABLED";
        d.put("comment", comment);
        d.put("comment_enabled", !"DISABLED".equalsIgnoreCase(comment));
        d.put("style_properties", Wire.map("mostraTitolo", true, "mostraImmagine", true));
        if (n.get("image") != null) {
            d.put("image_thumb_datablob", n.get("image"));
        }
        List<Map<String, Object>> links = new ArrayList<>();
        for (Map<String, Object> h : hashtagsOf(n)) {
            Map<String, Object> link = hashtagRow(h);
            link.put("lnk_type", "hashtag");
            link.put("lnk_keyval_array", Wire.map("linkable", Wire.truthy(h.get("linkable"))));
            links.add(link);
        }
        for (Object a : list(n.get("addresses"))) {
            links.add(Wire.map("lnk_type", "address", "obj_indirizzo", new HashMap<>(cast(a))));
        }
        d.put("links", Wire.table(links));
        return d;
    }

    // ---------------------------------------------------------------- helpers

    /** The stored hashtag a posted link names (by id, else by name), made when new; null if not publishable. */
    private Map<String, Object> linkHashtag(Map<String, Object> link) {
        Map<String, Object> h = link.get("id") != null && !"".equals(link.get("id")) ? find(hashtags, String.valueOf(link.get("id"))) : null;
        String name = link.get("name") == null ? "" : String.valueOf(link.get("name")).trim();
        if (h == null && !name.isEmpty()) {
            for (Map<String, Object> x : hashtags) {
                if (name.equalsIgnoreCase(String.valueOf(x.get("name")))) {
                    h = x;
                }
            }
            if (h == null) {
                h = new HashMap<>();
                h.put("id", nextId(hashtags));
                h.put("name", name);
                h.put("color", link.get("color") != null ? link.get("color") : "#FFFFFF");
                h.put("fl_show_in_main_list", true);
                h.put("linkable", true);
                hashtags.add(h);
            }
        }
        return h != null && publishable(h) ? h : null;
    }

    private static boolean publishable(Map<String, Object> h) {
        return h.get("publishable") == null || Wire.truthy(h.get("publishable"));
    }

    private boolean hasHashtag(Map<String, Object> n, Map<String, Object> h) {
        for (Object id : list(n.get("hashtags"))) {
            if (String.valueOf(id).equals(String.valueOf(h.get("id")))) {
                return true;
            }
        }
        return false;
    }

    private static final Comparator<Map<String, Object>> NEWEST_FIRST =
            Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("ts"))).reversed();

    private static Map<String, Object> find(List<Map<String, Object>> rows, String id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> row : rows) {
            if (id.equals(String.valueOf(row.get("id")))) {
                return row;
            }
        }
        return null;
    }

    private static int nextId(List<Map<String, Object>> rows) {
        int max = 0;
        for (Map<String, Object> row : rows) {
            max = Math.max(max, Integer.parseInt(String.valueOf(row.get("id"))));
        }
        return max + 1;
    }

    private static List<?> list(Object v) {
        return v instanceof List ? (List<?>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String userName(Call c) {
        Map<String, Object> u = c.user();
        if (u == null) {
            return "";
        }
        return u.get("denominazione") != null ? String.valueOf(u.get("denominazione")) : String.valueOf(u.get("username"));
    }

    /** The plain text of the posted html (tags dropped, the escapes the app writes undone). */
    static String htmlText(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
    }
}
