// Stand-in for the app's server (every *.example host the code calls): a plain-JDK HTTP server on loopback that serves the endpoints from the data files in data/ and stores what is posted to it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes (the app reaches them through network.NetworkQueue, with -Dserver.base set to {@link #baseUrl()}):
 * GET ad config, feature tips, theme store, deep-link store, recommended pinyin and cache dir list answer
 * {"code":0,"msg":"ok","data":<data file>} (JsonBeanRequest unwraps "data"); GET the pendant theme and its
 * Lottie file answer the file itself (ModelRequest reads the whole body); "${base}" in a served file
 * becomes this server's base URL. POST log report, bug report and screenshot are stored and answered
 * with code 0 (a screenshot: POST /app-manager/upload/screenshot?key=<name>, the image bytes as the body);
 * POST request_abandon_ad is stored and always refused ("result": false), whatever {@link #reply} was set.
 * Each request is kept in memory ({@link #requests(String)}); each posted body is also written to
 * {@link #storeDir()} (system property server.store, else a temp dir). Data files are read from
 * system property server.data, else the nearest stubs/server/data above the working directory.
 * Run alone: java stubs/server/StandInServer.java [port]
 */
public final class StandInServer {
    private static final String[][] GETS = {
            {"/app-manager/ad/ad_config_v2", "ad_config.json"},
            {"/app-manager/ad/ad_config_test", "ad_config.json"},
            {"/app-manager/feature/notice/feature_tips", "feature_tips.json"},
            {"/app-manager/feature/theme/theme_store", "theme_store.json"},
            {"/app-manager/feature/deep_link/store_list_v3", "deep_link_store.json"},
            {"/app-manager/feature/recommend_pinyin/list", "recommend_pinyin.json"},
            {"/app-manager/feature/cache/cache_dir_list", "cache_dir_list.json"},
    };
    private static final String[][] FILES = {
            {"/app-manager-web/pendant/pendants/pig_daze.json", "pig_daze.json"},
            {"/app-manager-web/pendant/pendants/pig_daze/pig.json", "pig_lottie.json"},
    };
    private static final String ABANDON_AD = "/app-manager/user/request_abandon_ad";
    private static final String[][] POSTS = {
            {"/app-manager/log/report_log", "{\"code\":0,\"msg\":\"ok\"}"},
            {"/app-manager/feature/bugreport/report", "{\"code\":0,\"msg\":\"ok\",\"data\":\"ok\"}"},
            {"/app-manager/upload/screenshot", "{\"code\":0,\"msg\":\"ok\",\"data\":{\"size\":%d}}"},
            {ABANDON_AD, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"result\":false}}"},
    };

    /** One request as received: method, path, query (or null) and body; file is where a posted body was stored. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final byte[] body;
        public final File file;

        Request(String method, String path, String query, byte[] body, File file) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.file = file;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static HttpServer server;
    private static File storeDir;
    private static final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, Object[]> replies = Collections.synchronizedMap(new HashMap<>());

    private StandInServer() {
    }

    /** Starts on 127.0.0.1 (port 0: a free port) and returns the base URL. A running server is stopped first. */
    public static synchronized String start(int port) throws IOException {
        stop();
        clear();
        String store = System.getProperty("server.store");
        storeDir = store != null ? new File(store) : Files.createTempDirectory("stand-in-server").toFile();
        storeDir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        return baseUrl();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** http://127.0.0.1:port of the running server. */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static File storeDir() {
        return storeDir;
    }

    /** The requests received at this path (any method), oldest first. */
    public static List<Request> requests(String path) {
        List<Request> result = new ArrayList<>();
        synchronized (requests) {
            for (Request r : requests) {
                if (r.path.equals(path)) {
                    result.add(r);
                }
            }
        }
        return result;
    }

    /** Answers the next requests at this path with this status and body instead of the usual reply. */
    public static void reply(String path, int status, String body) {
        if (!path.equals(ABANDON_AD)) {
            replies.put(path, new Object[]{status, body});
        }
    }

    /** Forgets the requests received and the replies set. */
    public static void clear() {
        requests.clear();
        replies.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        File file = null;
        if ("POST".equals(method)) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            file = new File(storeDir, String.format("%04d-%s%s", requests.size() + 1, name,
                    path.endsWith("/screenshot") ? ".bin" : ".json"));
            Files.write(file.toPath(), body);
        }
        requests.add(new Request(method, path, exchange.getRequestURI().getQuery(), body, file));
        Object[] set = replies.get(path);
        if (set != null) {
            send(exchange, (Integer) set[0], (String) set[1]);
            return;
        }
        String answer = null;
        if ("GET".equals(method)) {
            String data = dataFile(GETS, path);
            answer = data == null ? null : "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}";
            if (answer == null) {
                answer = dataFile(FILES, path);
            }
        } else if ("POST".equals(method)) {
            for (String[] post : POSTS) {
                if (post[0].equals(path)) {
                    answer = String.format(post[1], body.length);
                }
            }
        }
        if (answer == null) {
            send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
        } else {
            send(exchange, 200, answer.replace("${base}", baseUrl()));
        }
    }

    private static String dataFile(String[][] routes, String path) throws IOException {
        for (String[] route : routes) {
            if (route[0].equals(path)) {
                return new String(Files.readAllBytes(new File(dataDir(), route[1]).toPath()), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static File dataDir() {
        String data = System.getProperty("server.data");
        if (data != null) {
            return new File(data);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/server/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        return new File("stubs/server/data");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + base + " (run the app with -Dserver.base=" + base + ")");
        System.out.println("Posted bodies are stored in " + storeDir);
    }
}
