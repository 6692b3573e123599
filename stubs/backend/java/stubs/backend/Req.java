// Stand-in for the app's backend API (the real server behind https://api.example/m/v1/ is not
// reachable here): one parsed request as the app's Retrofit interface sends it — form fields
// (@FormUrlEncoded/@Field/@FieldMap), a JSON body (@Body) or multipart parts (@Multipart/@Part).
package stubs.backend;

import com.google.gson.*;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Req {
    /** A business error: answered as {code, message} with a code other than 20000. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    record Part(String name, String fileName, String type, byte[] data) {}

    final String path;
    final Map<String, String> fields = new LinkedHashMap<>();
    final JsonObject json;
    final List<Part> parts = new ArrayList<>();

    Req(String path, String contentType, byte[] body) {
        this.path = path;
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        JsonObject parsedJson = null;
        if (ct.startsWith("multipart/")) {
            parseMultipart(contentType, body);
        } else if (ct.contains("json")) {
            JsonElement e = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new Fail(40000, "请求体必须是 JSON 对象");
            parsedJson = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> en : parsedJson.entrySet()) {
                if (en.getValue().isJsonPrimitive()) fields.put(en.getKey(), en.getValue().getAsString());
            }
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        this.json = parsedJson == null ? new JsonObject() : parsedJson;
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            fields.put(k, v);
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Fail(40000, "multipart 请求缺少 boundary");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary line
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the next boundary
            byte[] data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, data, 0, data.length);
            String name = null, fileName = null, type = "application/octet-stream";
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attr(h, "name");
                    fileName = attr(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = h.substring(13).trim();
                }
            }
            if (fileName == null && name != null) fields.put(name, new String(data, StandardCharsets.UTF_8));
            else parts.add(new Part(name, fileName, type, data));
            pos = next;
        }
    }

    private static String attr(String header, String key) {
        for (String seg : header.split(";")) {
            seg = seg.trim();
            if (seg.startsWith(key + "=")) return seg.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    boolean has(String k) {
        String v = fields.get(k);
        return v != null && !v.isBlank();
    }

    String str(String k) {
        return str(k, "");
    }

    String str(String k, String def) {
        return has(k) ? fields.get(k).trim() : def;
    }

    /** The value of the first key present, e.g. first("id", "venueId"). */
    String first(String... keys) {
        for (String k : keys) if (has(k)) return str(k);
        return "";
    }

    int i(String k, int def) {
        if (!has(k)) return def;
        try {
            return (int) Double.parseDouble(str(k));
        } catch (NumberFormatException e) {
            throw new Fail(40000, "参数 " + k + " 不是数字: " + str(k));
        }
    }

    double d(String k, double def) {
        if (!has(k)) return def;
        try {
            return Double.parseDouble(str(k));
        } catch (NumberFormatException e) {
            throw new Fail(40000, "参数 " + k + " 不是数字: " + str(k));
        }
    }

    String need(String k, String label) {
        if (!has(k)) throw new Fail(40000, "请填写" + label);
        return str(k);
    }

    /** The first present key as an int; a business error naming the label when none is there. */
    int needId(String label, String... keys) {
        for (String k : keys) if (has(k)) return i(k, 0);
        throw new Fail(40000, "缺少" + label);
    }

    /** The logged-in user: the app sends it under one of these keys; 0 means logged out. */
    int viewer(String... keys) {
        for (String k : keys) if (has(k)) return i(k, 0);
        return 0;
    }

    JsonArray array(String k) {
        JsonElement e = json.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
