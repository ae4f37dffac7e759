// Stand-in for the app's HTTP backend, written for this project: the loopback HTTP server and its router.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Start with {@link #start()} (tests) or {@link #startForApp()} (also points the app's ApiClient at it).
 * Every reply is HTTP 200 with a JSON object holding at least "code" and "message"; paths that no
 * handler serves are looked up as static files under stubs/server/web/ (".html" added when the path's last
 * part has no extension), else answered with code 404.
 */
public final class StubServer {
    /** Answers one request with a JSON object (see {@link Json#reply}). */
    public interface Handler {
        Map<String, Object> handle(Request r);
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();
    private static String baseUrl;

    private StubServer() {
    }

    /** Adds the handler of one path, written as the app writes it after "web_v2/", e.g. "api/client/login". */
    public static void register(String path, Handler h) {
        ROUTES.put(path, h);
    }

    /** Starts the server once per JVM on a free loopback port; returns "http://127.0.0.1:PORT/". */
    public static String start() {
        return start(0);
    }

    /** Starts the server and sets the system property "api.host" that ApiClient reads. */
    public static String startForApp() {
        String url = start();
        System.setProperty("api.host", url);
        return url;
    }

    private static synchronized String start(int port) {
        if (baseUrl != null) return baseUrl;
        Store.get();
        // The list of area classes: each registers its own paths.
        SessionEndpoints.register();
        StationEndpoints.register();
        ChargeEndpoints.register();
        HomeEndpoints.register();
        DetailEndpoints.register();
        ReserveEndpoints.register();
        AccountEndpoints.register();
        WalletEndpoints.register();
        MessageEndpoints.register();
        OwnerEndpoints.register();
        OrphanEndpoints.register();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StubServer::serve);
            // Started from a daemon thread, the server's own thread is a daemon too and never keeps the JVM alive.
            Thread t = new Thread(server::start);
            t.setDaemon(true);
            t.start();
            t.join();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
        return baseUrl;
    }

    /** Runs the server alone for trying by hand: {@code java stubs.server.StubServer [port]} (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        Thread.currentThread().join(); // until killed
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "").replaceFirst("^web_v2/", "");
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (contentType == null || contentType.contains("urlencoded")) parseForm(form, params);
            Handler h = ROUTES.get(path);
            byte[] file = h == null ? staticFile(path) : null;
            if (file != null) {
                body = file;
                type = contentType(path);
            } else {
                Map<String, Object> reply;
                if (h == null) {
                    reply = Json.reply(404, "未知接口: " + path);
                } else {
                    Request r = new Request(path, params, ex.getRequestHeaders().getFirst("Host"));
                    synchronized (Store.get()) {
                        reply = h.handle(r);
                    }
                }
                // A reply holding "html" is a web page (e.g. wx/upload/charger), served as such.
                if (reply.get("html") instanceof String) {
                    body = ((String) reply.get("html")).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
            }
            if (Boolean.getBoolean("stubs.server.log")) System.out.println("[stub server] " + path + " " + params);
        } catch (Exception e) {
            e.printStackTrace();
            body = Json.write(Json.reply(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] staticFile(String path) throws IOException {
        if (path.isEmpty() || path.contains("..")) return null;
        if (Store.get().uploads.containsKey(path)) return Store.get().uploads.get(path);
        boolean plain = !path.substring(path.lastIndexOf('/') + 1).contains(".");
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stubs/server/web/" + path + (plain ? ".html" : ""));
        if (in == null) return null;
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        return "text/html; charset=utf-8";
    }
}
