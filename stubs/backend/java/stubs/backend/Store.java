// Stand-in for the app's backend API (the real server behind https://api.example/m/v1/ is not
// reachable here): the in-memory database, seeded from stubs/backend/seed.json on the class path
// ({base} there stands for the server's base URL, {img} for its placeholder images),
// with the generic filter, paging and record helpers the endpoint tables use.
package stubs.backend;

import com.google.gson.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.*;

final class Store {
    static final String SEED = "stubs/backend/seed.json";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String baseUrl;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, JsonObject> defaults = new HashMap<>();
    /** Customer id -> password; kept apart so no answer ever carries it. */
    final Map<Integer, String> passwords = new HashMap<>();
    /** Phone -> the last SMS code issued for it. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Path below the base URL (e.g. "files/up/3/a.png") -> bytes and content type of an upload. */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed;
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(SEED)) {
            if (in == null) throw new IllegalStateException(SEED + " is not on the class path");
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{img}", baseUrl + "files/seed/").replace("{base}", baseUrl)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        for (Map.Entry<String, JsonElement> d : seed.getAsJsonObject("defaults").entrySet()) defaults.put(d.getKey(), d.getValue().getAsJsonObject());
        for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("passwords").entrySet()) passwords.put(Integer.parseInt(p.getKey()), p.getValue().getAsString());
        for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("tables").entrySet()) {
            List<JsonObject> rows = table(t.getKey());
            for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(withDefaults(t.getKey(), e.getAsJsonObject()));
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static Req.Fail fail(String message) {
        return new Req.Fail(40000, message);
    }

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Stream<JsonObject> rows(String table) {
        return table(table).stream();
    }

    JsonObject get(String table, int id) {
        return rows(table).filter(o -> i(o, "id") == id).findFirst().orElse(null);
    }

    JsonObject need(String table, int id, String what) {
        JsonObject o = get(table, id);
        if (o == null) throw fail(what + "不存在 (id=" + id + ")");
        return o;
    }

    JsonObject one(String table, Predicate<JsonObject> p) {
        return rows(table).filter(p).findFirst().orElse(null);
    }

    private JsonObject withDefaults(String table, JsonObject rec) {
        for (String scope : new String[]{table, "*"}) {
            JsonObject d = defaults.get(scope);
            if (d == null) continue;
            for (Map.Entry<String, JsonElement> e : d.entrySet()) if (!rec.has(e.getKey())) rec.add(e.getKey(), e.getValue().deepCopy());
        }
        return rec;
    }

    /** Stores a new record with the next id, the current time and the table's defaults. */
    JsonObject insert(String table, JsonObject rec) {
        int id = rows(table).mapToInt(o -> i(o, "id")).max().orElse(0) + 1;
        rec.addProperty("id", id);
        rec.addProperty("createTime", now());
        rec.addProperty("updateTime", now());
        table(table).add(withDefaults(table, rec));
        return rec;
    }

    boolean delete(String table, Predicate<JsonObject> p) {
        return table(table).removeIf(p);
    }

    // ---- field access -------------------------------------------------------------------

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Numbers compare by value ("9" equals 9 and 9.0), everything else as text. */
    static boolean same(String a, String b) {
        if (a.equals(b)) return true;
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Copies the named request fields that are present into the record, numbers kept as numbers. */
    static JsonObject copy(Req r, JsonObject into, String... keys) {
        for (String k : keys) {
            if (!r.fields.containsKey(k)) continue;
            String v = r.fields.get(k);
            into.add(k, v.matches("-?(0|[1-9]\\d{0,8})") ? new JsonPrimitive(Integer.parseInt(v)) : new JsonPrimitive(v));
        }
        return into;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v == null) continue;
            if (v instanceof JsonElement e) o.add(key, e);
            else if (v instanceof Number n) o.addProperty(key, n);
            else if (v instanceof Boolean b) o.addProperty(key, b);
            else o.addProperty(key, v.toString());
        }
        return o;
    }

    static JsonArray arr(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    // ---- filters and paging -------------------------------------------------------------

    /**
     * A filter from specs over the request: "orgId" (request key = record field, equal),
     * "name~" (contains), "userId>cusId" (request key > record field), "labelName>labels~".
     * A spec whose request key is absent or blank does not filter, but "cusId!" (the viewer's own
     * records) then matches none.
     */
    static Predicate<JsonObject> match(Req r, String... specs) {
        Predicate<JsonObject> p = o -> true;
        for (String spec : specs) {
            boolean like = spec.endsWith("~"), own = spec.endsWith("!");
            String s = like || own ? spec.substring(0, spec.length() - 1) : spec;
            String key = s.contains(">") ? s.substring(0, s.indexOf('>')) : s;
            String field = s.contains(">") ? s.substring(s.indexOf('>') + 1) : s;
            if (!r.has(key) && own) return o -> false;
            if (!r.has(key)) continue;
            String want = r.str(key);
            p = p.and(like
                    ? o -> s(o, field).toLowerCase(Locale.ROOT).contains(want.toLowerCase(Locale.ROOT))
                    : o -> same(s(o, field), want));
        }
        return p;
    }

    static Comparator<JsonObject> newestFirst() {
        return Comparator.comparingInt((JsonObject o) -> i(o, "id")).reversed();
    }

    /** The app's page wrapper {content, helper, len, pageNum, total} for curPage/pageSize. */
    static JsonObject page(List<? extends JsonElement> all, Req r) {
        int cur = Math.max(1, r.i("curPage", 1));
        int size = Math.max(1, Math.min(1000, r.i("pageSize", 10)));
        int from = Math.min(all.size(), (cur - 1) * size);
        List<? extends JsonElement> slice = all.subList(from, Math.min(all.size(), from + size));
        JsonObject pageInfo = obj("start", String.valueOf(from), "pageSize", size, "startTime", "", "endTime", "", "sortName", "", "sortOrder", "");
        JsonObject helper = obj("curPage", cur, "pageSize", size, "startTime", "", "endTime", "", "sortName", "", "sortOrder", "", "page", pageInfo);
        return obj("content", arr(slice.stream()), "helper", helper,
                "len", (all.size() + size - 1) / size, "pageNum", cur, "total", all.size());
    }

    static List<JsonObject> list(Stream<JsonObject> s) {
        return s.collect(Collectors.toList());
    }
}
