// Stand-in for the app's backend, which can't be had: request parsing and JSON answer helpers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** Small pieces shared by every route file. */
final class Http {
    private Http() {}

    /** One route: takes the parsed request, gives back the JSON body (always sent as HTTP 200). */
    interface Route { JsonObject handle(Req r) throws Exception; }

    /** A file part of a multipart body. */
    static final class Upload {
        final String filename; final byte[] bytes;
        Upload(String filename, byte[] bytes) { this.filename = filename; this.bytes = bytes; }
    }

    /** A parsed POST: its fields, its files, the bearer token and the caller (null for a guest). */
    static final class Req {
        final String route, base, token;
        final Map<String, String> f;
        final Map<String, Upload> files;
        final Store store;
        Store.User user;

        Req(String route, String base, String token, Map<String, String> f, Map<String, Upload> files, Store store) {
            this.route = route; this.base = base; this.token = token; this.f = f; this.files = files; this.store = store;
        }

        /** A field's value, "" when it was left out. */
        String s(String name) { String v = f.get(name); return v == null ? "" : v.trim(); }
        boolean has(String name) { return f.containsKey(name); }
        /** An empty token or the literal "null" is a guest (contract §0.1). */
        boolean guest() { return token.isEmpty() || token.equalsIgnoreCase("null"); }
        /** The caller, or an early "session expired" answer. */
        Store.User me() { if (user == null) throw new Fail(expired()); return user; }
        /** Absolute URL of a stored image name ("" stays ""). */
        String url(String name) { return Store.url(base, name); }
    }

    /** Thrown to stop a route with a ready answer (business error or expired session). */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JsonObject body;
        Fail(JsonObject body) { super(body.toString(), null, false, false); this.body = body; }
    }

    static JsonObject ok(String message) { return o("status", true, "message", message, "user_status_code", "200"); }
    static JsonObject bad(String message) { return o("status", false, "message", message, "user_status_code", "400"); }
    static JsonObject expired() { return o("status", false, "message", "Your session has expired, please log in again", "user_status_code", "404"); }
    /** Stop the route with a business error. */
    static Fail fail(String message) { return new Fail(bad(message)); }

    /** Builds an object from key/value pairs; see v() for how values are turned into JSON. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], v(kv[i + 1]));
        return j;
    }

    /** Strings and booleans stay as they are; numbers become strings (the models read Strings). */
    static JsonElement v(Object x) {
        if (x == null) return JsonNull.INSTANCE;
        if (x instanceof JsonElement) return (JsonElement) x;
        if (x instanceof Boolean) return new JsonPrimitive((Boolean) x);
        if (x instanceof Double || x instanceof Float) return new JsonPrimitive(num(((Number) x).doubleValue()));
        if (x instanceof Number) return new JsonPrimitive(x.toString());
        if (x instanceof Collection) { JsonArray a = new JsonArray(); for (Object e : (Collection<?>) x) a.add(v(e)); return a; }
        if (x instanceof Object[]) { JsonArray a = new JsonArray(); for (Object e : (Object[]) x) a.add(v(e)); return a; }
        return new JsonPrimitive(x.toString());
    }

    /** Money and ratings as plain text: "25", "25.50". */
    static String num(double d) {
        BigDecimal b = BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP);
        return b.stripTrailingZeros().scale() <= 0 ? b.setScale(0, RoundingMode.HALF_UP).toPlainString() : b.toPlainString();
    }

    static double dbl(String s, double dflt) {
        try { return s == null || s.isBlank() ? dflt : Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    static int integer(String s, int dflt) {
        try { return s == null || s.isBlank() ? dflt : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return m;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), val = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(val, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** Splits a multipart body: parts with a filename go to files, the others to fields. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;   // closing delimiter
            start += 2;                                                                          // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) { pos = next; continue; }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4, dataEnd = Math.max(dataStart, next - 2);               // the CRLF before the next delimiter
            String name = attr(head, "name"), filename = attr(head, "filename");
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            if (name != null) {
                if (filename != null) files.put(name, new Upload(filename, data));
                else fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
