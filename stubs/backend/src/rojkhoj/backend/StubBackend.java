// A stand-in for the app's PHP backend, which can't be had here; this is not the real server. It
// answers every endpoint the app calls from in-memory state that starts from seed.txt.
package rojkhoj.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves POST /application/&lt;name&gt;.php (urlencoded forms; multipart for ad_image_video.php) and
 * GET /admin/&lt;path&gt; (stored files) on 127.0.0.1.
 */
public final class StubBackend {

    private static final String JSON = "application/json; charset=utf-8";
    private static final Map<String, String> FILE_TYPES = Map.of("png", "image/png", "jpg", "image/jpeg",
            "jpeg", "image/jpeg", "gif", "image/gif", "webp", "image/webp", "mp4", "video/mp4",
            "3gp", "video/3gpp", "webm", "video/webm", "mkv", "video/x-matroska");

    private final HttpServer server;
    private final ExecutorService executor;
    private Store store;

    private StubBackend(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.store = Store.load();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static StubBackend start(int port) {
        try {
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "stub-backend");
                thread.setDaemon(true);
                return thread;
            });
            StubBackend backend = new StubBackend(server, executor);
            server.createContext("/", backend::handle);
            server.setExecutor(executor);
            server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:&lt;port&gt;/". */
    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Drops every change and starts again from the seed. */
    public synchronized void reset() {
        store = Store.load();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs on the port of args[0] until killed. */
    public static void main(String[] args) throws InterruptedException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.root());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            try {
                route(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(exchange, 500, JSON, Json.write(Json.obj("error", true, "msg", "Stub backend failure: " + e)));
            }
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/application/") && path.endsWith(".php")) {
            String name = path.substring("/application/".length(), path.length() - ".php".length());
            byte[] body = exchange.getRequestBody().readAllBytes();
            Map<String, String> fields = new HashMap<>();
            form(exchange.getRequestURI().getRawQuery(), fields);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Api.Upload upload = null;
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                upload = multipart(body, boundary(type), fields);
            } else {
                form(new String(body, StandardCharsets.UTF_8), fields);
            }
            Object answer;
            synchronized (this) {
                answer = new Api(store, root(), fields, upload).answer(name);
            }
            if (answer == null) {
                send(exchange, 404, JSON, Json.write(Json.obj("error", true, "msg", "No such endpoint")));
            } else {
                send(exchange, 200, JSON, Json.write(answer));
            }
        } else if (path.startsWith("/admin/")) {
            byte[] data;
            synchronized (this) {
                data = store.files.get(path.substring("/admin/".length()));
            }
            if (data == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found");
            } else {
                String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                send(exchange, 200, FILE_TYPES.getOrDefault(extension, "application/octet-stream"), data);
            }
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found");
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
        if (!head) {
            exchange.getResponseBody().write(data);
        }
    }

    /** Adds the fields of an urlencoded UTF-8 string; pairs that don't decode are left out. */
    private static void form(String encoded, Map<String, String> fields) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (!key.isEmpty()) {
                    fields.put(key, value);
                }
            } catch (IllegalArgumentException e) {
                // A broken escape: the field counts as missing.
            }
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(contentType);
        return m.find() ? m.group(2) : "";
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /**
     * Adds the text parts (read as UTF-8, whatever their Content-Type) to fields and returns the
     * file part post_image_video, or null.
     */
    private static Api.Upload multipart(byte[] body, String boundary, Map<String, String> fields) {
        if (boundary.isEmpty()) {
            return null;
        }
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Api.Upload upload = null;
        int at = indexOf(body, first, 0);
        if (at < 0) {
            return null;
        }
        int partStart = at + first.length;
        while (partStart + 1 < body.length && !(body[partStart] == '-' && body[partStart + 1] == '-')) {
            int headersEnd = indexOf(body, blankLine, partStart);
            if (headersEnd < 0) {
                break;
            }
            int next = indexOf(body, delimiter, headersEnd + blankLine.length);
            if (next < 0) {
                break;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + blankLine.length, next);
            Matcher name = NAME.matcher(headers);
            Matcher fileName = FILE_NAME.matcher(headers);
            if (name.find()) {
                if (fileName.find()) {
                    if (name.group(1).equals("post_image_video")) {
                        upload = new Api.Upload(fileName.group(1), content);
                    }
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            partStart = next + delimiter.length;
        }
        return upload;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
