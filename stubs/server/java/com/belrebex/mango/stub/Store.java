package com.belrebex.mango.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * The stand-in server's in-memory store. Rows are JsonObjects whose keys are the app's field names;
 * keys starting with "_" are the store's own (never sent). Tables by name: doctors, patients, groups,
 * groupMaps, reminders, archives, groupSends, calls, chatGroups, chats, referrals, feedbacks,
 * exceptionLogs, doctorPackages, packageUsers, templates, gzhMsgs, feeds, locations, shareSms.
 * The catalog (organizations, drugs, hospitals …) comes from stubs/server/data/catalog.json.
 * Tests may read and seed it; lock on the store while doing so if the server is running.
 */
public final class Store {

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verifiedPhones = new HashSet<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private long nextId = 1000;
    private long lastClock;
    public final JsonObject catalog;

    public Store() {
        this(loadCatalog());
    }

    public Store(JsonObject catalog) {
        this.catalog = catalog;
        for (JsonElement f : arr(catalog, "feeds")) {
            table("feeds").add(f.getAsJsonObject().deepCopy());
        }
    }

    /** The rows of a table (created empty on first use); the list itself, so a test can add rows. */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (test.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> l = find(table, test);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized JsonObject byId(String table, long id) {
        return first(table, o -> o.has("id") && !o.get("id").isJsonNull() && o.get("id").getAsLong() == id);
    }

    /** Adds a row with a fresh numeric id and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        row.addProperty("id", newId());
        table(table).add(row);
        return row;
    }

    public synchronized long newId() {
        return ++nextId;
    }

    /** Strictly increasing epoch milliseconds, the stamp of the patient sync (modifiedTime). */
    public synchronized long clock() {
        lastClock = Math.max(System.currentTimeMillis(), lastClock + 1);
        return lastClock;
    }

    // ---- accounts ----

    public synchronized String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The last verification code sent to this phone, or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized boolean checkCode(String phone, String code) {
        boolean ok = code != null && code.equals(codes.get(phone));
        if (ok) {
            verifiedPhones.add(phone);
        }
        return ok;
    }

    synchronized boolean consumeVerified(String phone) {
        return verifiedPhones.remove(phone);
    }

    public synchronized JsonObject doctorByPhone(String phone) {
        return first("doctors", d -> phone != null && phone.equals(str(d, "phoneNum")));
    }

    public synchronized JsonObject doctorByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : byId("doctors", id);
    }

    public synchronized String newToken(long doctorId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, doctorId);
        return token;
    }

    /** Ends the doctor's sessions, as when its token expires: calls with those tokens then get 600. */
    public synchronized void dropTokens(long doctorId) {
        tokens.values().removeIf(id -> id == doctorId);
    }

    /** Seeds a doctor as registration does; returns the row (id, phoneNum, name …). */
    public synchronized JsonObject addDoctor(String phone, String password, String name) {
        JsonObject d = new JsonObject();
        d.addProperty("phoneNum", phone);
        d.addProperty("name", name);
        d.addProperty("headPhoto", "");
        d.addProperty("examineState", "0");
        d.addProperty("examinePhoto", "");
        d.add("titleId", com.google.gson.JsonNull.INSTANCE);
        d.addProperty("titleName", "");
        d.add("deptId", com.google.gson.JsonNull.INSTANCE);
        d.addProperty("deptName", "");
        d.add("organizationId", com.google.gson.JsonNull.INSTANCE);
        d.addProperty("organizationName", "");
        d.addProperty("cardNum", "");
        d.addProperty("intruduction", "");
        d.addProperty("speciality", "");
        d.addProperty("integralTotal", 0);
        d.addProperty("_password", password);
        d.addProperty("_infStatus", 0);
        d.add("_signDays", new JsonArray());
        insert("doctors", d);
        for (JsonObject c : cat("crowdGroups")) {
            // the crowd groups (type 3) every doctor has: the catalog's, served with his own groups
            addGroup(d.get("id").getAsLong(), c.get("type").getAsInt(), c.get("groupName").getAsString(),
                    c.get("createType").getAsBoolean());
        }
        d.addProperty("cardNum", String.format("MD%06d", d.get("id").getAsLong()));
        d.addProperty("codeUrl", "");
        d.addProperty("_invitingCode", String.format("Y%05d", d.get("id").getAsLong()));
        return d;
    }

    /** A new patient group of the doctor's, stamped for the patient sync. */
    public synchronized JsonObject addGroup(long doctorId, int type, String name, boolean createType) {
        JsonObject g = new JsonObject();
        g.addProperty("groupName", name);
        g.addProperty("type", type);
        g.addProperty("total", 0);
        g.addProperty("createType", createType);
        g.addProperty("createTime", System.currentTimeMillis());
        g.addProperty("doctorId", doctorId);
        g.addProperty("_doctorId", doctorId);
        insert("groups", g);
        g.addProperty("_mt", clock());
        return g;
    }

    /** Logs in the doctor stored with that phone; returns the token the app would send, or null when there is none. */
    public synchronized String loginToken(String phone) {
        JsonObject d = doctorByPhone(phone);
        return d == null ? null : newToken(d.get("id").getAsLong());
    }

    /**
     * A patient (userId) buys the doctor's opened service package (doctorPackages row id) for some
     * days, as the patient's app would; the package list then flags a new purchase.
     */
    public synchronized JsonObject subscribe(long doctorServiceId, long userId, int days) {
        JsonObject dp = byId("doctorPackages", doctorServiceId);
        if (dp == null) {
            throw new IllegalArgumentException("no doctor package " + doctorServiceId);
        }
        dp.addProperty("_unseen", num(dp, "_unseen", 0) + 1);
        long now = System.currentTimeMillis();
        JsonObject u = new JsonObject();
        u.addProperty("doctorServiceId", doctorServiceId);
        u.addProperty("userId", userId);
        u.addProperty("createTime", now);
        u.addProperty("endTime", now + days * 24L * 3600 * 1000);
        return insert("packageUsers", u);
    }

    // ---- files ----

    public synchronized String putFile(String type, byte[] bytes) {
        String key = (type == null || type.isEmpty() ? "file" : type.replaceAll("[^A-Za-z0-9]", "")) + newId()
                + Long.toHexString(random.nextLong() & 0xffffffL);
        files.put(key, bytes);
        return key;
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key, long def) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The catalog list of that name, as objects. */
    public List<JsonObject> cat(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(catalog, key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonObject catById(String key, long id) {
        for (JsonObject o : cat(key)) {
            if (num(o, "id", -1) == id) {
                return o;
            }
        }
        return null;
    }

    /** catalog.json from stubs/server/data (working dir = repo root or below it), else the class path. */
    static JsonObject loadCatalog() {
        try {
            String prop = System.getProperty("stub.data");
            File dir = new File(prop != null ? prop : System.getProperty("user.dir")).getAbsoluteFile();
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/server/data/catalog.json");
                if (prop != null) {
                    f = new File(dir, "catalog.json");
                }
                if (f.isFile()) {
                    return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8))
                            .getAsJsonObject();
                }
                if (prop != null) {
                    break;
                }
            }
            try (InputStream in = Store.class.getResourceAsStream("/stubs/server/data/catalog.json")) {
                if (in != null) {
                    return JsonParser.parseString(new String(StubServer.readAll(in), StandardCharsets.UTF_8))
                            .getAsJsonObject();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read catalog.json", e);
        }
        throw new IllegalStateException("stubs/server/data/catalog.json not found from " + System.getProperty("user.dir"));
    }

    /** Small helpers for addresses the store builds. */
    static final class Servers {
        static String share(long doctorId) {
            return "http://www.share.example/d?src=" + doctorId;
        }
    }
}
