package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's content and ad server, for running the app on this machine: the JDK's
 * HTTP server on the loopback address. Every call of the app is a POST with a JSON body under
 * /api/public/api/ answered with the envelope {code, message, cause, data} (HTTP 200, as the
 * app's GsonRequest reads the code from the body); images and fonts are plain GETs under
 * /images/ and /fonts/. The answers come from the data files (StubData) filtered and paged as
 * the request asks. Calls that carry a Bearer token need one this server issued and that has not
 * expired; otherwise they get code 401 "Token Expired." with a fresh token in data.new_token.
 *
 * Start: StubServer.start(port) in-process, or java stubserver.StubServer [port] (default 8089).
 * The data folder is the system property "stubserver.data", else stubs/server/data found from the
 * working folder or the class location.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8089;
    private static final String API = "/api/public/api/";

    private final HttpServer http;
    private final ExecutorService executor;
    private final StubData data;
    /* token -> expiry time (ms) */
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<String>());
    private volatile long tokenLifetimeMs = Long.getLong("stubserver.tokenSeconds", 3600L) * 1000L;

    private StubServer(int port, File dataDir) throws IOException {
        data = new StubData(dataDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on the loopback address at the given port, serving the default data folder. */
    public static StubServer start(int port) {
        return start(port, findDataDir());
    }

    public static StubServer start(int port, File dataDir) {
        try {
            StubServer server = new StubServer(port, dataDir);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("Stub server could not start on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public StubData getData() {
        return data;
    }

    /** "METHOD path body" of each request served, oldest first. */
    public List<String> getRequestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Makes every token issued so far stale: the next Bearer call gets the 401 answer. */
    public void expireAllTokens() {
        tokens.clear();
    }

    public void setTokenLifetimeSeconds(long seconds) {
        tokenLifetimeMs = seconds * 1000L;
    }

    public boolean isValidToken(String token) {
        Long expiry = token == null ? null : tokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    public String issueToken() {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + tokenLifetimeMs);
        return token;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("Stub server on http://localhost:" + server.getPort() + "/ (data: " + server.data.dir + ")");
    }

    static File findDataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) {
            return new File(prop);
        }
        File cwd = new File("stubs/server/data");
        if (cwd.isDirectory()) {
            return cwd.getAbsoluteFile();
        }
        try {
            File f = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; f != null; f = f.getParentFile()) {
                File d = new File(f, "stubs/server/data");
                if (d.isDirectory()) {
                    return d;
                }
            }
        } catch (Exception ignored) {
            // fall through
        }
        return cwd.getAbsoluteFile();
    }

    /* ---------------------------------------------------------------- dispatch */

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String body = readBody(ex.getRequestBody());
            requestLog.add(method + " " + path + " " + body);
            if (path.startsWith(API) && "POST".equals(method)) {
                JsonObject req;
                try {
                    JsonElement e = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body);
                    req = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    sendJson(ex, envelope(400, "Invalid JSON request.", new JsonObject()));
                    return;
                }
                sendJson(ex, api(ex, path.substring(API.length()), req));
            } else if (path.startsWith("/images/") && ("GET".equals(method) || "HEAD".equals(method))) {
                sendFile(ex, data.imageFile(path.substring("/images/".length())), "image/png");
            } else if (path.startsWith("/fonts/") && ("GET".equals(method) || "HEAD".equals(method))) {
                sendFile(ex, data.fontFile(path.substring("/fonts/".length())), "font/ttf");
            } else if (path.equals("/tutorial")) {
                send(ex, 200, "text/html; charset=utf-8",
                        "<html><body><h3>Video tutorial</h3><p>Pick a template, tap Edit, change the texts and images, then Save.</p></body></html>"
                                .getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject api(HttpExchange ex, String name, JsonObject req) {
        String base = "http://" + hostOf(ex);
        switch (name) {
            case "doLoginForGuest": {
                JsonObject d = new JsonObject();
                d.addProperty("token", issueToken());
                return envelope(200, "Login successfully.", d);
            }
            /* in-house ads: no session token */
            case "getAllAdvertiseInFeaturedAdsForMobile":
                return envelope(200, "Featured advertise fetched successfully.", data.featuredAds(req, base));
            case "getAllAdvertiseByCategoryForMobile":
                if (!req.has("category_id")) {
                    return missing("category_id");
                }
                return envelope(200, "Advertise fetched successfully.", data.adsByCategory(req, base));
            case "getAllAdvertiseByLastSyncTimeForMobile":
                return envelope(200, "Advertise fetched successfully.", data.adsSync(req, base));
            case "addAnalyticsForAppInstallByAdvertise":
                if (!req.has("ads_id")) {
                    return missing("ads_id");
                }
                data.recordInstall(req);
                return envelope(200, "Analytics added successfully.", new JsonObject());
            default:
                break;
        }
        String token = bearer(ex);
        if (!isValidToken(token)) {
            JsonObject d = new JsonObject();
            d.addProperty("new_token", issueToken());
            return envelope(401, "Token Expired.", d);
        }
        switch (name) {
            case "getFeaturedJsonSampleData":
                return envelope(200, "Templates fetched successfully.", data.samples(req, true, base));
            case "getJsonSampleDataByCatalogId":
                if (!req.has("catalog_id")) {
                    return missing("catalog_id");
                }
                return envelope(200, "Templates fetched successfully.", data.samples(req, false, base));
            case "getDeletedJsonIdList":
                return envelope(200, "Deleted templates fetched successfully.", data.deletedTemplates(req));
            case "getCatalogsBySubCategoryIdWithLastSyncTime":
                if (!req.has("sub_category_id")) {
                    return missing("sub_category_id");
                }
                return envelope(200, "Categories fetched successfully.", data.categorySync(req, base));
            case "getJsonData": {
                if (!req.has("json_id")) {
                    return missing("json_id");
                }
                JsonObject design = data.design(req.get("json_id").getAsInt());
                if (design == null) {
                    return envelope(404, "Template not found.", new JsonObject());
                }
                JsonObject d = design;
                return envelope(200, "Template fetched successfully.", d);
            }
            case "getCatalogsBySubCategoryId":
                if (!req.has("sub_category_id")) {
                    return missing("sub_category_id");
                }
                return envelope(200, "Catalogs fetched successfully.", data.catalogs(req, base));
            case "getCatalogsBySubCategoryIdOrContent":
                /* the app posts {sub_category_id} for a catalog list and {catalog_id} for its images */
                if (req.has("catalog_id")) {
                    return envelope(200, "Images fetched successfully.", data.catalogImages(req, base));
                }
                if (!req.has("sub_category_id")) {
                    return missing("sub_category_id");
                }
                return envelope(200, "Catalogs fetched successfully.", data.catalogs(req, base));
            case "getImagesByCatalogId":
                if (!req.has("catalog_id")) {
                    return missing("catalog_id");
                }
                return envelope(200, "Images fetched successfully.", data.catalogImages(req, base));
            case "getContentByCatalogId":
                if (!req.has("catalog_id")) {
                    return missing("catalog_id");
                }
                return envelope(200, "Content fetched successfully.", data.catalogContent(req, base));
            case "getFontCatalogsBySubCategoryId":
                return envelope(200, "Fonts fetched successfully.", data.fontCatalogs(req, base));
            case "getFontsByCatalogId": {
                if (!req.has("catalog_id")) {
                    return missing("catalog_id");
                }
                JsonObject fonts = data.fontsOfCatalog(req.get("catalog_id").getAsInt(), base);
                if (fonts == null) {
                    return envelope(404, "Font catalog not found.", new JsonObject());
                }
                return envelope(200, "Fonts fetched successfully.", fonts);
            }
            default:
                return envelope(404, "Unknown API: " + name, new JsonObject());
        }
    }

    private static JsonObject missing(String field) {
        return envelope(400, "Required field " + field + " is missing or empty.", new JsonObject());
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("cause", "");
        o.add("data", data);
        return o;
    }

    private static String bearer(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        return auth.substring("Bearer ".length()).trim();
    }

    private static String hostOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            InetSocketAddress local = ex.getLocalAddress();
            host = "localhost:" + local.getPort();
        }
        return host;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendFile(HttpExchange ex, File f, String type) throws IOException {
        if (f == null || !f.isFile()) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }
}
