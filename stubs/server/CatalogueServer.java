// Stands in for the wallpaper catalogue server (the wallpaper-list and daily-gift APIs and the
// file host of materials and images), which can't be had here. Own code, written from the callers
// (WallPaperListViewModel, GiftRepository, MaterialDownloader, Glide image loads).
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small HTTP server on 127.0.0.1:
 * <ul>
 * <li>POST /V2/FireWallPaper/{getGroupWallPapers|getGroup4D|getGroupLives|getDailyWallpapers}
 * answers the JSON of data/&lt;endpoint&gt;.json, with {{BASE}} replaced by the server's base URL;</li>
 * <li>GET /files/.../&lt;name&gt; serves data/files/&lt;name&gt; (the last path segment), honouring
 * "Range: bytes=N-" / "bytes=N-M" with 206 (200 for a range covering the whole file).</li>
 * </ul>
 * The data directory is the system property {@value #DATA_PROPERTY}, default stubs/server/data
 * (relative to the project directory, the working directory of Maven runs).
 */
public class CatalogueServer {
    public static final String DATA_PROPERTY = "glitter.server.data";
    private static final String API_PREFIX = "/V2/FireWallPaper/";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private static HttpServer server;
    private static String baseUrl;

    /**
     * Starts the server on 127.0.0.1 (port 0 = any free port) and returns its base URL, e.g.
     * "http://127.0.0.1:41234". A second call returns the running server's URL.
     */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext(API_PREFIX, CatalogueServer::handleApi);
        s.createContext("/files/", CatalogueServer::handleFile);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "catalogue-server");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
        baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
        }
    }

    static File dataDir() {
        return new File(System.getProperty(DATA_PROPERTY, "stubs/server/data"));
    }

    private static void handleApi(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The request body ({"statue":2,"package":...}) is read but selects nothing: the
            // catalogue is the same for every caller.
            try (InputStream in = ex.getRequestBody()) {
                in.readAllBytes();
            }
            String endpoint = ex.getRequestURI().getPath().substring(API_PREFIX.length());
            File json = new File(dataDir(), endpoint + ".json");
            if (endpoint.isEmpty() || endpoint.contains("/") || !json.isFile()) {
                send(ex, 404, "text/plain", ("no endpoint " + endpoint).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)
                    .replace("{{BASE}}", baseUrl);
            send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handleFile(HttpExchange exchange) throws IOException {
        try (HttpExchange ex = exchange) {
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            File file = new File(new File(dataDir(), "files"), name);
            if (name.isEmpty() || name.startsWith(".") || !file.isFile()) {
                send(ex, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            long length = file.length();
            long from = 0;
            long to = length - 1;
            boolean partial = false;
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null) {
                Matcher m = RANGE.matcher(range.trim());
                if (m.matches()) {
                    from = Long.parseLong(m.group(1));
                    if (!m.group(2).isEmpty()) {
                        to = Math.min(to, Long.parseLong(m.group(2)));
                    }
                    if (from >= length || from > to) {
                        ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                        ex.sendResponseHeaders(416, -1);
                        return;
                    }
                    partial = from > 0 || to < length - 1;
                }
            }
            Headers headers = ex.getResponseHeaders();
            headers.set("Content-Type", contentType(name));
            headers.set("Accept-Ranges", "bytes");
            long count = to - from + 1;
            if (partial) {
                headers.set("Content-Range", "bytes " + from + "-" + to + "/" + length);
            }
            ex.sendResponseHeaders(partial ? 206 : 200, count);
            try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
                in.seek(from);
                byte[] buffer = new byte[8192];
                long left = count;
                while (left > 0) {
                    int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (read < 0) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    left -= read;
                }
            }
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Runs the server by itself from the project directory: {@code java stubs/server/CatalogueServer.java [port]}
     * (port default 8080). Point the app at it with -Dglitter.api.catalogue=URL and
     * -Dglitter.api.gift=URL.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String url = start(port);
        System.out.println("Catalogue server on " + url + " (data: " + dataDir().getAbsolutePath() + ")");
        System.out.println("Settings: -Dglitter.api.catalogue=" + url + " -Dglitter.api.gift=" + url);
        Thread.currentThread().join();
    }
}
