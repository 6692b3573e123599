// Stand-in for the app's backend API (the real server behind https://api.example/m/v1/ is not
// reachable here): an HTTP server on 127.0.0.1 answering the 149 POST endpoints of
// app/network/api/SolriroApiService.kt in the app's envelope {code, message, result}, from an
// in-memory store seeded by stubs/backend/seed.json. It also serves the files it holds (GET
// /files/...) and the clause pages (GET /clause/TYPE).
package stubs.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

public final class BackendServer {
    static final int OK = 20000;
    private static final String API = "/m/v1/";
    /** A 1x1 PNG served for every seeded placeholder image under /files/seed/. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /** The update package the dictionary's sys_android_update points at (files/app/solriro.apk): an empty zip. */
    private static final byte[] UPDATE_APK = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final HttpServer http;
    private final Store db;
    private final Routes routes;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private BackendServer(HttpServer http) {
        this.http = http;
        this.db = new Store(baseUrl());
        this.routes = new Routes(db);
        CommonApi.register(routes);
        UserApi.register(routes);
        VenueApi.register(routes);
        SocialApi.register(routes);
        ShopApi.register(routes);
        http.createContext("/", this::serve);
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer server = new BackendServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/", with the trailing slash Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * Test-only: the SMS code last issued to this phone by customer/getCode, loginBySMS or
     * forgetBySMS, or null when none is pending. No endpoint reveals it.
     */
    public String smsCode(String phone) {
        synchronized (db) {
            return db.smsCodes.get(phone);
        }
    }

    /** Test-only: the push client id (cid) that the customer with this phone last logged in with, or null. */
    public String pushClientId(String phone) {
        synchronized (db) {
            JsonObject c = db.one("customers", o -> Store.s(o, "phone").equals(phone));
            return c == null || !c.has("cid") ? null : Store.s(c, "cid");
        }
    }

    /**
     * Test-only: marks the ticket, booking or goods order with this order number (or pay number)
     * as paid, as the payment provider's callback would. No endpoint does this.
     */
    public void markPaid(String orderNo) {
        synchronized (db) {
            VenueApi.markPaid(db, orderNo);
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---- HTTP -----------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API)) {
                byte[] body = ex.getRequestBody().readAllBytes();
                send(ex, 200, "application/json;charset=UTF-8", gson.toJson(answer(path.substring(API.length()), ex, body)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && "GET".equals(ex.getRequestMethod())) {
                serveFile(ex, path.substring(1));
            } else if (path.startsWith("/clause/") && "GET".equals(ex.getRequestMethod())) {
                String html;
                synchronized (db) {
                    html = CommonApi.clausePage(db, path.substring("/clause/".length()));
                }
                send(ex, html == null ? 404 : 200, "text/html;charset=UTF-8", (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", "Solriro backend stand-in: POST /m/v1/...".getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private JsonObject answer(String endpoint, HttpExchange ex, byte[] body) {
        Routes.Handler h = routes.get(endpoint);
        if (h == null) return envelope(40400, "未知接口: " + endpoint, null);
        try {
            Req r = new Req(endpoint, ex.getRequestHeaders().getFirst("Content-Type"), body);
            Object result;
            synchronized (db) {
                result = h.handle(r);
            }
            if (result == null) return envelope(50000, "服务端未返回数据: " + endpoint, null);
            return envelope(OK, "ok", result);
        } catch (Req.Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return envelope(50000, "服务器内部错误: " + e, null);
        }
    }

    private JsonObject envelope(int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) o.add("result", gson.toJsonTree(result));
        return o;
    }

    private void serveFile(HttpExchange ex, String key) throws IOException {
        byte[] data;
        String type;
        synchronized (db) {
            data = db.files.get(key);
            type = db.fileTypes.get(key);
        }
        if (data == null && key.startsWith("files/seed/")) {
            data = PLACEHOLDER;
            type = "image/png";
        }
        if (data == null && key.equals("files/app/solriro.apk")) {
            data = UPDATE_APK;
            type = "application/vnd.android.package-archive";
        }
        if (data == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
