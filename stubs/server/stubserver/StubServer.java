/*
 * Stand-in for the app's REST servers, which can't be had here: one HTTP server on one port that
 * serves the endpoints ApiClient declares and the app's jobs call, from an in-memory store seeded
 * from stubs/seed.json. Start: see README (argument: port, default 8080).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A handler's answer: status, body (JSON-serialised unless byte[] or String), extra headers. */
    public static class Reply {
        final int status;
        final Object body;
        final String contentType;
        final Map<String, String> headers = new HashMap<>();

        public Reply(int status, Object body) {
            this(status, body, "application/json; charset=utf-8");
        }

        public Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** One request: path parameters, query parameters, JSON body and the user of the token. */
    public static class Call {
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonElement body;
        public byte[] raw;
        public JsonObject user;
        public String token;
        /** The origin the client called, from its Host header, e.g. http://127.0.0.1:8080/ */
        public String origin;

        public String q(String name) {
            return query.get(name);
        }

        public int pathInt(String name) {
            return Integer.parseInt(path.get(name));
        }

        public JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(String method, String template, boolean open, Handler handler) {
            this.method = method;
            this.open = open;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile("/" + regex);
        }
    }

    public final Store store;
    /** "METHOD /path" of every request received, in order (what a run or test can read back). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** How many of them have been answered. */
    public final AtomicInteger answered = new AtomicInteger();
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    public StubServer(int port, Path seed) throws IOException {
        store = new Store(JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        Api.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port, Paths.get("stubs", "seed.json"));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The origin that the app's setting pos.api.url takes, e.g. http://127.0.0.1:8080/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A route that needs a valid Bearer token. */
    public void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, false, handler));
    }

    /** A route that needs no token (log-in, images, pages). */
    public void open(String method, String template, Handler handler) {
        routes.add(new Route(method, template, true, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (IllegalArgumentException e) {
            reply = Api.error(400, "Parametro invalido: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Api.error(500, String.valueOf(e.getMessage()));
        }
        byte[] bytes;
        if (reply.body instanceof byte[]) {
            bytes = (byte[]) reply.body;
        } else if (reply.body instanceof String) {
            bytes = ((String) reply.body).getBytes(StandardCharsets.UTF_8);
        } else {
            bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        try {
            ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            // A client that hung up (a cancelled call) is answered all the same.
            answered.incrementAndGet();
        }
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        requests.add(ex.getRequestMethod() + " " + path);
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!route.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
            Call call = new Call();
            for (int i = 0; i < route.names.size(); i++) {
                call.path.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    call.query.put(k, v);
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                call.raw = in.readAllBytes();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (call.raw.length > 0 && (type == null || type.contains("json"))) {
                call.body = JsonParser.parseString(new String(call.raw, StandardCharsets.UTF_8));
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            call.origin = host == null ? url() : "http://" + host + "/";
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                call.token = auth.substring(7);
                call.user = store.userOfToken(call.token);
            }
            if (!route.open && call.user == null) {
                return Api.error(401, "Token inválido o expirado");
            }
            Object result = route.handler.handle(call);
            return result instanceof Reply ? (Reply) result : new Reply(200, result);
        }
        return Api.error(404, "No existe " + ex.getRequestMethod() + " " + path);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on " + server.url());
    }
}
