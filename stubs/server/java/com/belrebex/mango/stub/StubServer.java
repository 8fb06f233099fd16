/*
 * StubServer: a stand-in for the doctor app's API server, for runs and tests here (the real server
 * can't be had). It serves the api, img and h5 paths the app calls on 127.0.0.1 (port 18090 when run
 * alone), with real logic on an in-memory store (Store). No envelope: a 2xx body is the declared type
 * as JSON; errors are a non-2xx status with a JSON "message". The "SMS" it sends is a line on its
 * console; tests read the last code with lastVerifyCode(phone).
 *
 * Start alone: java -cp <gson jar>:<classes> com.belrebex.mango.stub.StubServer [port]
 * In a test:   StubServer server = StubServer.start(0); ... server.stop();
 */
package com.belrebex.mango.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

    public static final int DEFAULT_PORT = 18090;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A request handler; its result is sent as JSON (a String as a JSON string, Raw as bytes, null as an empty body). */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Bytes answered as they are. */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** An error answer: a non-2xx status with a JSON message. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Store store;
    private final PrintStream console;
    private HttpServer http;
    private ExecutorService executor;
    private final List<String> requestLog = new ArrayList<>();
    private final ChatApi chat;

    private StubServer(Store store, PrintStream console) {
        this.store = store;
        this.console = console;
        new AccountApi(this).register();
        new PatientApi(this).register();
        chat = new ChatApi(this);
        chat.register();
        new ReferralApi(this).register();
        new FindApi(this).register();
        new FileApi(this).register();
    }

    /** Starts a server with a fresh store on 127.0.0.1:port (0 picks a free port). */
    public static StubServer start(int port) throws IOException {
        return start(port, new Store(), System.out);
    }

    public static StubServer start(int port, Store store, PrintStream console) throws IOException {
        StubServer server = new StubServer(store, console);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.http.setExecutor(server.executor);
        server.http.start();
        server.log("stub server listening on " + server.baseUrl());
        return server;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to put in api.server.addr, img.server.addr and h5.server.addr. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    /** The last verification code "sent" to this phone, or null. */
    public String lastVerifyCode(String phone) {
        return store.lastCode(phone);
    }

    /**
     * A patient (mirrUserId) writes a text to the doctor, as the patient's app would: the message is
     * unread until the app fetches it (getMaterialListByIdAndType) and shows in the chat history.
     */
    public JsonObject patientSays(long doctorId, long patientId, String text) {
        synchronized (store) {
            return chat.patientSays(doctorId, patientId, text);
        }
    }

    /** "METHOD path?query" of every request served so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    void log(String line) {
        console.println("[stub-server] " + line);
    }

    void route(String path, boolean auth, Handler handler) {
        routes.put(path, new Route(auth, handler));
    }

    /** The handler already routed on this path (for aliases). */
    Handler handler(String path) {
        return routes.get(path).handler;
    }

    void prefix(String path, boolean auth, Handler handler) {
        prefixRoutes.put(path, new Route(auth, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            synchronized (this) {
                requestLog.add(ex.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
            }
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        route = e.getValue();
                        break;
                    }
                }
            }
            if (route == null) {
                throw new ApiError(404, "没有这个接口: " + path);
            }
            Req req = new Req(ex, readAll(ex.getRequestBody()));
            Object result;
            synchronized (store) {
                if (route.auth) {
                    String token = req.header("token");
                    JsonObject doctor = token == null ? null : store.doctorByToken(token);
                    if (doctor == null) {
                        throw new ApiError(600, "登录已失效，请重新登录");
                    }
                    req.doctor = doctor;
                } else {
                    String token = req.header("token");
                    req.doctor = token == null ? null : store.doctorByToken(token);
                }
                result = route.handler.handle(req);
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                send(ex, 200, raw.type, raw.bytes);
            } else if (result == null) {
                send(ex, 200, "application/json; charset=utf-8", new byte[0]);
            } else {
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
                send(ex, 200, "application/json; charset=utf-8",
                        toJson(result).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            sendError(ex, e.status, e.getMessage());
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            sendError(ex, 500, "服务器错误: " + e);
        } finally {
            ex.close();
        }
    }

    private void sendError(HttpExchange ex, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, body.length == 0 || head ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** JSON of a result; keys starting with "_" are the store's own and stay out. */
    static String toJson(Object result) {
        JsonElement tree = result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result);
        return GSON.toJson(strip(tree));
    }

    private static JsonElement strip(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (!en.getKey().startsWith("_")) {
                    out.add(en.getKey(), strip(en.getValue()));
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(strip(x));
            }
            return out;
        }
        return e;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** One request: parameters are looked up in the JSON body, a form body, the query, then the headers. */
    static final class Req {
        final HttpExchange ex;
        final byte[] body;
        final Map<String, String> query;
        final Map<String, String> form;
        JsonElement json;
        JsonObject doctor;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            Map<String, String> f = new LinkedHashMap<>();
            if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    json = JsonParser.parseString(text);
                } catch (RuntimeException ignored) {
                    json = null;
                }
            } else if (text.contains("=") && !text.contains("\n") && body.length < 65536) {
                f = parseForm(text);
            }
            this.form = f;
        }

        String method() {
            return ex.getRequestMethod();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject obj() {
            return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }

        JsonElement el(String name) {
            JsonElement e = obj().get(name);
            return e == null || e.isJsonNull() ? null : e;
        }

        String param(String name) {
            JsonElement e = el(name);
            if (e != null) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            if (query.containsKey(name)) {
                return query.get(name);
            }
            return header(name);
        }

        String param(String name, String def) {
            String v = param(name);
            return v == null ? def : v;
        }

        /** A parameter that must be there. */
        String need(String name) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(400, "缺少参数 " + name);
            }
            return v.trim();
        }

        long longParam(String name, long def) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数 " + name + " 不是数字: " + v);
            }
        }

        int intParam(String name, int def) {
            return (int) longParam(name, def);
        }

        long doctorId() {
            return doctor.get("id").getAsLong();
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        server.log("api/img/h5 base URL: " + server.baseUrl() + " (Ctrl-C stops it)");
    }
}
