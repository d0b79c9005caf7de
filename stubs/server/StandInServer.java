/*
 * Stand-in for the app's backend HTTP API, which cannot be had here: a plain JDK HTTP server on
 * 127.0.0.1 that keeps its rows in memory (seeded from stubs/server/seed.json) and answers in the
 * envelope the app reads: {code, msg, success, data}, never "sign". A login sets the cookie sid; a
 * call without a valid sid is answered with code "600".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

    /** One API path: reads the call's data, works on the store, returns the envelope's data. */
    public interface Route {
        Object handle(Call call) throws Refused;
    }

    /** A refusal answered as {code, msg, success:false}. */
    public static final class Refused extends Exception {
        final String code;

        public Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** What a route sees of a request. */
    public static final class Call {
        public final JsonObject body;
        public final JsonObject data;
        public final String uid;
        /** The request body as sent (a multipart upload is not JSON). */
        public byte[] raw = new byte[0];
        String newSid;

        Call(JsonObject body, String uid) {
            this.body = body;
            JsonElement d = body.get("data");
            this.data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
            this.uid = uid;
        }

        public String str(String key) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public long num(String key, long otherwise) {
            JsonElement e = data.get(key);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? otherwise : e.getAsLong();
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Map<String, Route> pages = new HashMap<>();
    /** Tables of rows by name, from the seed and from what the app posts. */
    public final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    /** sid -> uid of the signed-in user. */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** mobile -> the last code sent to it (what the phone would receive). */
    private final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** Paths asked for that no route serves, in order (what a screen wanted and did not get). */
    public final java.util.List<String> misses = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Files served as they are, by path (pictures, videos, uploads): no envelope. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private StandInServer(Path seed, int port) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            tables.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        StartChainRoutes.register(this);
        MainScreenRoutes.register(this);
        PatientRoutes.register(this);
        AccountRoutes.register(this);
        WorkbenchRoutes.register(this);
        ClinicRoutes.register(this);
        DeviceRoutes.register(this);
        PushRoutes.register(this);
        WalletRoutes.register(this);
        MallRoutes.register(this);
        MessageRoutes.register(this);
        ContentRoutes.register(this);
        CourseRoutes.register(this);
        WebRoutes.register(this);
    }

    /** Starts on a free port, seeded from the given data file. */
    public static StandInServer start(Path seed) throws IOException {
        StandInServer server = new StandInServer(seed, 0);
        server.http.start();
        return server;
    }

    public static StandInServer start() throws IOException {
        return start(Paths.get("stubs/server/seed.json"));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Adds a path that needs a signed-in user. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Adds a path that answers without a session (config, sign-in). */
    public void openRoute(String path, Route route) {
        openRoutes.put(path, route);
    }

    /** Adds a page of the H5 host: the route's answer (HTML text) is sent as it is, not in the envelope. */
    public void page(String path, Route route) {
        pages.put(path, route);
    }

    /** The code last sent to a mobile, as the phone would show it. */
    public String lastCode(String mobile) {
        return sentCodes.get(mobile);
    }

    String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sentCodes.put(mobile, code);
        return code;
    }

    boolean takeCode(String mobile, String code) {
        return code != null && code.equals(sentCodes.get(mobile)) && sentCodes.remove(mobile) != null;
    }

    /** Opens a session for a user: the answer carries Set-Cookie sid. */
    void signIn(Call call, String uid) {
        call.newSid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(call.newSid, uid);
    }

    void signOut(String sid) {
        sessions.remove(sid);
    }

    /** Ends every session of a user. */
    void signOutUser(String uid) {
        sessions.values().removeIf(uid::equals);
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The first row of a table whose field equals the value, or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            JsonElement v = row.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return row;
        }
        return null;
    }

    /** The rows of a table whose field equals the value (a null value matches none); a null field asks for all rows. */
    public java.util.List<JsonObject> rows(String table, String field, String value) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            JsonElement v = row.get(field);
            if (field == null || value != null && v != null && !v.isJsonNull() && v.getAsString().equals(value)) out.add(row);
        }
        return out;
    }

    /** The clinic of a signed-in user. */
    public String clinicOf(String uid) {
        JsonObject user = find("user", "uid", uid);
        return user == null || !user.has("clinicId") ? null : user.get("clinicId").getAsString();
    }

    /** Rows ordered by a numeric field, largest first. */
    public JsonArray sortDesc(JsonArray rows, String field) {
        java.util.List<JsonElement> list = new java.util.ArrayList<>();
        rows.forEach(list::add);
        list.sort((a, b) -> Long.compare(b.getAsJsonObject().get(field).getAsLong(), a.getAsJsonObject().get(field).getAsLong()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** One page of rows by the call's pageNo (from 1) and pageSize, as the app's list answer. */
    public JsonObject page(JsonArray rows, Call call) {
        int pageNo = (int) call.num("pageNo", 1);
        int pageSize = (int) call.num("pageSize", 20);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) page.add(rows.get(i));
        JsonObject list = new JsonObject();
        list.add("rows", page);
        list.addProperty("total", rows.size());
        list.addProperty("pageNo", pageNo);
        list.addProperty("pageSize", pageSize);
        list.addProperty("isHaveMore", pageNo * pageSize < rows.size());
        return list;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] in = readAll(ex.getRequestBody());
        String sid = sidOf(ex.getRequestHeaders().getFirst("Cookie"));
        if (pages.containsKey(path)) {
            String uid = sid == null ? null : sessions.get(sid);
            JsonObject query = new JsonObject();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) query.addProperty(kv.split("=", 2)[0], kv.contains("=") ? kv.split("=", 2)[1] : "");
            JsonObject body = new JsonObject();
            body.add("data", query);
            String html;
            try {
                html = String.valueOf(pages.get(path).handle(new Call(body, uid)));
            } catch (Refused r) {
                html = r.getMessage();
            }
            byte[] page = html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
            return;
        }
        byte[] file = files.get(path);
        if (file != null) {
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonObject answer = new JsonObject();
        Call call = null;
        try {
            Route route = openRoutes.get(path);
            String uid = sid == null ? null : sessions.get(sid);
            if (route == null) {
                route = routes.get(path);
                if (route == null) {
                    misses.add(path);
                    throw new Refused("404", "no such path: " + path);
                }
                if (uid == null) throw new Refused("600", "登录已失效，请重新登录");
            }
            JsonElement body = in.length == 0 || in[0] != '{' ? new JsonObject() : JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
            call = new Call(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject(), uid);
            call.raw = in;
            Object data;
            synchronized (this) {
                data = route.handle(call);
            }
            answer.addProperty("code", "0");
            answer.addProperty("msg", "success");
            answer.addProperty("success", true);
            answer.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        } catch (Refused r) {
            answer.addProperty("code", r.code);
            answer.addProperty("msg", r.getMessage());
            answer.addProperty("success", false);
        } catch (RuntimeException e) {
            answer.addProperty("code", "500");
            answer.addProperty("msg", String.valueOf(e.getMessage()));
            answer.addProperty("success", false);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (call != null && call.newSid != null) {
            ex.getResponseHeaders().add("Set-Cookie", "sid=" + call.newSid + "; Path=/");
        }
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String sidOf(String cookie) {
        if (cookie == null) return null;
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("sid") && !kv[1].isEmpty()) return kv[1];
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
