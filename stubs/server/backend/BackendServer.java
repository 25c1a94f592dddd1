// Stand-in for the app's backend, which can't be had: a small HTTP server with in-memory state
// that serves the routes in shared/api-contract.md.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

/**
 * Every route is POST /&lt;route&gt; and always answers HTTP 200 with JSON; uploaded files come back
 * under GET /uploads/&lt;name&gt;; Instagram's Graph calls are GET /me and /me/media
 * (InstagramRoutes). Each instance has its own state, so tests may run several.
 */
public final class BackendServer {

    /** How a route treats the bearer token. */
    enum Access {
        OPEN,   // no token needed; a valid one is still read
        GUEST,  // an empty or "null" token is a guest; an unknown token is an expired session
        AUTH    // a valid token is needed
    }

    private record Entry(Access access, Http.Route route, JsonObject onFail) {}

    private final Map<String, Entry> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Path uploads;

    private BackendServer(int port) throws IOException {
        uploads = Files.createTempDirectory("barber-uploads");
        store = new Store(uploads);
        AuthRoutes.register(this);
        HomeRoutes.register(this);
        BookingRoutes.register(this);
        NotificationRoutes.register(this);
        BarberRoutes.register(this);
        InstagramRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "backend-" + port); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static BackendServer start(int port) throws IOException { return new BackendServer(port); }

    public int port() { return http.getAddress().getPort(); }
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }
    /** The state, for tests to check what was stored. */
    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        try (Stream<Path> s = Files.walk(uploads)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) { }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(s.baseUrl());
    }

    // ---- registration, used by the *Routes classes ------------------------------------------

    void add(String name, Access access, Http.Route route) { add(name, access, route, new JsonObject()); }

    /** onFail: fields every failure of this route must still carry (e.g. data:[] or total:"0"). */
    void add(String name, Access access, Http.Route route, JsonObject onFail) { routes.put(name, new Entry(access, route, onFail)); }

    // ---- dispatch ----------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equalsIgnoreCase(ex.getRequestMethod()) && InstagramRoutes.GRAPH.contains(path)) { graph(ex, path); return; }
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod()) && path.startsWith("/uploads/")) { serveFile(ex, path.substring(9)); return; }
            byte[] body = ex.getRequestBody().readAllBytes();
            String route = path.startsWith("/") ? path.substring(1) : path;
            Entry e = routes.get(route);
            JsonObject out;
            if (e == null || !"POST".equalsIgnoreCase(ex.getRequestMethod())) out = Http.bad("Unknown route: " + route);
            else out = run(ex, route, e, body);
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException hungUp) {
            // The caller went away (an image load the app dropped, or the run ended): no one to answer.
        } catch (Exception err) {
            err.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", Http.bad("Server error: " + err).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject run(HttpExchange ex, String route, Entry e, byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        Map<String, Http.Upload> files = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.toLowerCase().startsWith("multipart/")) {
            int b = type.indexOf("boundary=");
            if (b >= 0) Http.parseMultipart(body, type.substring(b + 9).replace("\"", "").split(";")[0].trim(), fields, files);
        } else {
            fields.putAll(Http.parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth == null ? "" : auth.trim().replaceFirst("(?i)^Bearer\\s*", "").trim();
        Http.Req r = new Http.Req(route, base(ex), token, fields, files, store);
        JsonObject out;
        synchronized (store) {
            r.user = r.guest() ? null : store.userByToken(token);
            try {
                if (r.user == null && (e.access == Access.AUTH || (e.access == Access.GUEST && !r.guest()))) throw new Http.Fail(Http.expired());
                out = e.route.handle(r);
            } catch (Http.Fail f) {
                out = f.body;
            } catch (Exception err) {
                err.printStackTrace();
                out = Http.bad("Server error: " + err.getMessage());
            }
        }
        // Failures still carry what this route's readers need (data:[], total:"0", ...).
        for (Map.Entry<String, JsonElement> x : e.onFail.entrySet()) if (!out.has(x.getKey())) out.add(x.getKey(), x.getValue().deepCopy());
        return out;
    }

    /** This server's address as the caller reached it, for the image URLs it hands out. */
    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? baseUrl() : "http://" + host + "/";
    }

    /** Instagram's Graph API calls: GET, with the fields and access_token in the query. */
    private void graph(HttpExchange ex, String path) throws IOException {
        JsonObject out;
        synchronized (store) {
            out = InstagramRoutes.graph(store, path, Http.parseForm(ex.getRequestURI().getRawQuery()), base(ex));
        }
        send(ex, out.has("error") ? 400 : 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path p = uploads.resolve(name).normalize();
        if (!p.startsWith(uploads) || !Files.isRegularFile(p)) { send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return; }
        String type = Files.probeContentType(p);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(p));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }
}
