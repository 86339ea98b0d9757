// Stand-in for every server the app calls (business API, sign-in and passport, uploads, update check, GIS, H5 pages): one JDK HTTP server on 127.0.0.1:32301.
package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Every host the code names resolves here (stubs/hosts), and the code's fixed IP addresses read the settings in
 * {@link #SETTINGS}, which {@link #start()} points at this server. Tables live in memory for the run; tests read them
 * through {@link #rows(String)}. The static methods talk to the server over HTTP, so they work from any class loader
 * (each Robolectric sandbox loads its own copy of this class, while one server serves them all).
 */
public final class StubServer {
    public static final int PORT = 32301;
    public static final String ADDRESS = "127.0.0.1:" + PORT;
    /** System properties read where the code names a fixed IP address (default = that address). */
    public static final String[] SETTINGS = {"sjcj.navi.host", "sjcj.gis.host", "sjcj.gps.host", "sjcj.datastore.host",
            "sjcj.citylist.host", "sjcj.ppmap.host", "sjcj.poi.host", "sjcj.bus.host"};
    /** System property: the lifetime of a session in seconds (default a day, longer than any run); then its token has expired. */
    public static final String SESSION_SECONDS = "sjcj.session.seconds";
    static final ObjectMapper JSON = new ObjectMapper();
    private static final Object LOCK = new Object();

    private StubServer() {
    }

    /** Starts the server once per JVM (a later call, from any class loader, finds it running) and sets the IP settings. */
    public static synchronized void start() {
        for (String s : SETTINGS) System.setProperty(s, ADDRESS);
        System.setProperty("java.awt.headless", "true");
        if (call("GET", "ping", null) != null) return;
        try {
            Api.reset();
            final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.createContext("/", StubServer::serve);
            Thread starter = new Thread(http::start); // the dispatcher thread inherits daemon from here
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start on " + ADDRESS, e);
        }
    }

    /** Empties every table and loads the seed again. */
    public static void reset() {
        call("POST", "reset", null);
    }

    /** The rows of a table as the server holds them now, e.g. "account", "session", "captcha", "sms", "ac71", "zr06". */
    public static List<Map<String, Object>> rows(String table) {
        try {
            return JSON.readValue(call("GET", "rows/" + table, null), new TypeReference<List<Map<String, Object>>>() { });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds a row to a table (e.g. a "release" for the update check) and returns it as stored. */
    public static Map<String, Object> add(String table, Map<String, Object> row) {
        try {
            return JSON.readValue(call("POST", "rows/" + table, JSON.writeValueAsBytes(row)), new TypeReference<Map<String, Object>>() { });
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a file and returns its path on the server ("/ywgz/files/&lt;id&gt;"). */
    public static String putFile(String name, byte[] bytes) {
        return new String(call("POST", "files/" + name, bytes), StandardCharsets.UTF_8);
    }

    /** Signs an account in without the login screen and returns its session token (the "token" header/"access" cookie). */
    public static String tokenFor(String account) {
        return new String(call("POST", "session/" + account, null), StandardCharsets.UTF_8);
    }

    private static byte[] call(String method, String path, byte[] body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://" + ADDRESS + "/stub/" + path).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(2000);
            if (body != null) {
                c.setRequestProperty("Content-Type", "application/octet-stream"); // not a form: the bytes are kept as they are
                c.setDoOutput(true);
                c.getOutputStream().write(body);
            }
            if (c.getResponseCode() != 200) throw new IllegalStateException("stand-in server: " + c.getHeaderField("Error"));
            return readAll(c.getInputStream());
        } catch (IOException e) {
            if ("ping".equals(path)) return null;
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- serving

    private static void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = new Req(ex);
            synchronized (LOCK) {
                out = r.path.startsWith("/stub/") ? control(r) : Api.handle(r);
            }
        } catch (Fail f) {
            out = new Res(f.status, f.body).header("Error", URLEncoder.encode(f.getMessage(), "UTF-8"));
        } catch (Exception e) {
            out = new Res(500, new LinkedHashMap<String, Object>()).header("Error", URLEncoder.encode(String.valueOf(e), "UTF-8"));
        }
        Res res = out instanceof Res ? (Res) out : new Res(200, out);
        ex.getResponseHeaders().putAll(res.headers);
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.bytes.length == 0 ? -1 : res.bytes.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(res.bytes);
        }
    }

    /** Test control paths under /stub/ (not called by the app). */
    private static Object control(Req r) throws Exception {
        String[] p = r.path.split("/", 4);
        String what = p[2], arg = p.length > 3 ? p[3] : null;
        if (what.equals("ping")) return text("ok");
        if (what.equals("reset")) {
            Api.reset();
            return text("ok");
        }
        if (what.equals("rows") && r.method.equals("GET")) return Api.t(arg);
        if (what.equals("rows")) {
            Map<String, Object> row = r.json();
            if (!row.containsKey("id")) row.put("id", Api.next());
            Api.t(arg).add(row);
            return row;
        }
        if (what.equals("files")) return text("/ywgz/files/" + Api.putFile(arg, r.body));
        if (what.equals("session")) {
            if (Api.find("account", "account", arg) == null) throw new Fail(404, "no such account: " + arg);
            return text(Api.s(Api.session(arg).get("token")));
        }
        throw new Fail(404, "no such control path: " + r.path);
    }

    private static Res text(String s) {
        return new Res(200, s.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}

/** A business error: the status and the URL-encoded "Error" header that the app's callbacks decode, with a JSON body. */
final class Fail extends RuntimeException {
    final int status;
    final Object body;

    Fail(int status, String message) {
        this(status, message, new LinkedHashMap<String, Object>());
    }

    Fail(int status, String message, Object body) {
        super(message);
        this.status = status;
        this.body = body;
    }
}

/** A reply: JSON of a map/list, or raw bytes of a type, with extra headers. */
final class Res {
    final int status;
    final byte[] bytes;
    final String type;
    final Map<String, List<String>> headers = new LinkedHashMap<>();

    Res(int status, Object json) throws IOException {
        this(status, StubServer.JSON.writeValueAsBytes(json), "application/json; charset=utf-8");
    }

    Res(int status, byte[] bytes, String type) {
        this.status = status;
        this.bytes = bytes;
        this.type = type;
    }

    Res header(String name, String value) {
        List<String> v = new ArrayList<>();
        v.add(value);
        headers.put(name, v);
        return this;
    }
}

/** A request: path, query and form fields (q), multipart files, body, and the JSON body on demand. */
final class Req {
    final String method, path, host, cookie, tokenHeader;
    final byte[] body;
    final Map<String, String> q = new LinkedHashMap<>();
    final List<Map<String, Object>> files = new ArrayList<>();
    private Map<String, Object> json;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        host = ex.getRequestHeaders().getFirst("Host");
        cookie = ex.getRequestHeaders().getFirst("Cookie");
        tokenHeader = ex.getRequestHeaders().getFirst("token");
        body = StubServer.readAll(ex.getRequestBody());
        form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8));
        if (type.startsWith("multipart/")) multipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
    }

    private void form(String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts go to q, file parts (with a filename) to files as {name, filename, bytes}. */
    private void multipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) continue;
            String head = part.substring(0, i);
            byte[] data = part.substring(i + 4, Math.max(i + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) files.add(Api.m("name", name, "filename", filename, "bytes", data));
            else if (name != null) q.put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** The JSON object body (an empty map when there is none). */
    Map<String, Object> json() {
        try {
            if (json == null) json = body.length == 0 ? new LinkedHashMap<String, Object>() : Api.map(StubServer.JSON.readValue(body, Object.class));
        } catch (IOException e) {
            throw new Fail(400, "请求不是 JSON");
        }
        return json;
    }

    /** The session token: header "token", else cookie "access". */
    String token() {
        if (tokenHeader != null && !tokenHeader.isEmpty()) return tokenHeader;
        if (cookie != null) for (String c : cookie.split(";")) if (c.trim().startsWith("access=")) return c.trim().substring(7);
        return null;
    }

    /** "http://host:port" as the app addressed this server, for the URLs it hands out. */
    String base() {
        return "http://" + (host == null ? StubServer.ADDRESS : host);
    }
}
