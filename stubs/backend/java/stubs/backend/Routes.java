// Stand-in for the app's backend API (the real server behind https://api.example/m/v1/ is not
// reachable here): the endpoint table, path (below m/v1/) -> handler, with the generic list and
// detail entries most endpoints are.
package stubs.backend;

import com.google.gson.*;

import java.util.*;
import java.util.function.BiFunction;

final class Routes {
    interface Handler {
        Object handle(Req r);
    }

    /** Turns a stored record into what one user sees (isDz, isCollect, counts...). */
    interface View extends BiFunction<JsonObject, Req, JsonObject> {}

    static final View PLAIN = (o, r) -> o;

    final Store db;
    private final Map<String, Handler> map = new HashMap<>();

    Routes(Store db) {
        this.db = db;
    }

    Handler get(String path) {
        return map.get(path);
    }

    void on(String path, Handler h) {
        if (map.put(path, h) != null) throw new IllegalStateException("route twice: " + path);
    }

    /** A paged list of a table, filtered by specs (see Store.match), in stored order. */
    void list(String path, String table, View view, String... specs) {
        on(path, r -> page(table, view, null, r, specs));
    }

    /** Same, newest record first. */
    void listNewest(String path, String table, View view, String... specs) {
        on(path, r -> page(table, view, Store.newestFirst(), r, specs));
    }

    JsonObject page(String table, View view, Comparator<JsonObject> order, Req r, String... specs) {
        var s = db.rows(table).filter(Store.match(r, specs));
        if (order != null) s = s.sorted(order);
        List<JsonObject> rows = Store.list(s.map(o -> view.apply(o, r)));
        return Store.page(rows, r);
    }

    /** One record by the first present id key; a business error when there is none. */
    void detail(String path, String table, String what, View view, String... idKeys) {
        on(path, r -> view.apply(db.need(table, r.needId(what + " id", idKeys.length == 0 ? new String[]{"id"} : idKeys), what), r));
    }
}
