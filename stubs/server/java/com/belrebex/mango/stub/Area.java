package com.belrebex.mango.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Base of the stand-in's handler groups: routing and small JSON helpers. */
abstract class Area {

    final StubServer server;
    final Store db;

    Area(StubServer server) {
        this.server = server;
        this.db = server.store();
    }

    abstract void register();

    /** A path that needs the token header (600 without a known one). */
    void auth(String path, StubServer.Handler h) {
        server.route(path, true, h);
    }

    /** A path open without token. */
    void open(String path, StubServer.Handler h) {
        server.route(path, false, h);
    }

    static StubServer.ApiError fail(int status, String message) {
        return new StubServer.ApiError(status, message);
    }

    static void needDoctor(StubServer.Req r) {
        if (r.doctor == null) {
            throw fail(600, "登录已失效，请重新登录");
        }
    }

    static boolean isPost(StubServer.Req r) {
        return "POST".equalsIgnoreCase(r.method());
    }

    /** An object from alternating keys and values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return com.google.gson.JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray list(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** Rows [start, start+size) of a list, for startNum paging. */
    static JsonArray page(List<? extends JsonElement> items, long start, int size) {
        JsonArray a = new JsonArray();
        for (int i = (int) Math.max(0, start); i < items.size() && a.size() < size; i++) {
            a.add(items.get(i));
        }
        return a;
    }

    static String str(JsonObject o, String key) {
        return Store.str(o, key);
    }

    static long num(JsonObject o, String key, long def) {
        return Store.num(o, key, def);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    /** "http://host:port" as the client addressed this server. */
    static String base(StubServer.Req r) {
        String host = r.header("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + r.ex.getLocalAddress().getPort());
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
