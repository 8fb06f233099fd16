package com.belrebex.mango.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Find and home: drug and lab-value search (paged) over the catalog, health categories and
 * titles, feeds, top cards, the find list, and the doctor's tasks with their points.
 */
final class FindApi extends Area {

    FindApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        auth("/medical/doctor/tool/drugsearch", r -> search(r, "drugs", "searchName", "alias"));
        auth("/medical/doctor/tool/testvaluesearch", r -> search(r, "testValues", "name", "alias"));
        auth("/medical/health", r -> list(db.cat("healthCategories")));
        auth("/medical/health/getHealthTitleBy", r -> {
            String cid = r.need("categoryId");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : db.cat("healthTitles")) {
                if (cid.equals(str(t, "categoryId"))) {
                    rows.add(t);
                }
            }
            return page(rows, r.longParam("number", 0), 10);
        });
        auth("/medical/operatingActivity/getMainOperationArea", r -> sorted(db.cat("topCards")));
        auth("/medical/operatingActivity/getFindList", r -> sorted(db.cat("findList")));
        auth("/medical/feeds/getAll", r -> {
            // each feed goes to a doctor once; the complete list (isComplete=1) sends all live ones again, pinned ones go every time
            final boolean complete = "1".equals(r.param("isComplete", ""));
            final JsonArray sent = ids(r.doctor, "_sentFeeds");
            final long now = System.currentTimeMillis();
            List<JsonObject> rows = db.find("feeds", f -> (complete || !sent.contains(new JsonPrimitive(num(f, "id", 0))) || num(f, "top", 0) == 1)
                    && (!f.has("_doctorId") || num(f, "_doctorId", 0) == r.doctorId())
                    && (num(f, "expireTime", 0) <= 0 || num(f, "expireTime", 0) > now));
            rows.sort(Comparator.comparingLong(f -> num(f, "id", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject f : rows) {
                JsonPrimitive id = new JsonPrimitive(num(f, "id", 0));
                if (!sent.contains(id)) {
                    sent.add(id);
                }
                JsonObject o = f.deepCopy();
                o.addProperty("receive", 0);
                if (num(o, "createTime", 0) <= 0) {
                    o.addProperty("createTime", now);
                }
                out.add(o);
            }
            return out;
        });
        auth("/medical/operatingActivity/getMyTasks", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : db.cat("tasks")) {
                JsonObject o = t.deepCopy();
                o.addProperty("status", status(r.doctor, t));
                out.add(o);
            }
            return sorted(toList(out));
        });
        auth("/medical/operatingActivity/receiveTask", r -> {
            JsonObject t = db.catById("tasks", r.longParam("taskId", -1));
            if (t == null) {
                throw fail(404, "任务不存在");
            }
            int s = status(r.doctor, t);
            if (s == 1) {
                throw fail(400, "积分已领取");
            }
            if (s == 2) {
                throw fail(400, "任务尚未完成");
            }
            ids(r.doctor, "_claimedTasks").add(num(t, "id", 0));
            r.doctor.addProperty("integralTotal", num(r.doctor, "integralTotal", 0) + num(t, "integral", 0));
            return "领取成功";
        });
        auth("/medical/operatingActivity/getRedFlags", r -> {
            int claimable = 0;
            for (JsonObject t : db.cat("tasks")) {
                if (status(r.doctor, t) == 3) {
                    claimable++;
                }
            }
            JsonArray out = new JsonArray();
            out.add(obj("activityType", 1, "count", claimable));
            return out;
        });
    }

    private Object search(StubServer.Req r, String table, String nameKey, String aliasKey) {
        String key = r.param("search_key", "").trim().toLowerCase();
        int pageNo = Math.max(0, r.intParam("page_num", 0));
        int size = Math.max(1, Math.min(r.intParam("page_size", 10), 50));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : db.cat(table)) {
            String text = (str(o, nameKey) + " " + (str(o, aliasKey) == null ? "" : str(o, aliasKey))).toLowerCase();
            if (key.isEmpty() || text.contains(key)) {
                JsonObject x = o.deepCopy();
                x.remove(aliasKey);
                x.remove("detail");
                hits.add(x);
            }
        }
        return page(hits, (long) pageNo * size, size);
    }

    private static JsonArray sorted(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        copy.sort(Comparator.comparingLong(o -> num(o, "sort", num(o, "sortId", 0))));
        return list(copy);
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The doctor's store-only list of ids under the key (claimed tasks, feeds sent), made on first use. */
    private static JsonArray ids(JsonObject d, String key) {
        if (!d.has(key)) {
            d.add(key, new JsonArray());
        }
        return d.getAsJsonArray(key);
    }

    /** 1 done and claimed, 2 to do, 3 done and claimable; "rule" in the catalog says what is done. */
    private int status(JsonObject d, JsonObject t) {
        for (JsonElement e : ids(d, "_claimedTasks")) {
            if (e.getAsLong() == num(t, "id", 0)) {
                return 1;
            }
        }
        final long id = num(d, "id", 0);
        String rule = str(t, "rule");
        boolean done;
        if ("profile".equals(rule)) {
            done = !blank(str(d, "intruduction")) && !blank(str(d, "speciality")) && !blank(str(d, "headPhoto"));
        } else if ("patient".equals(rule)) {
            done = !db.find("patients", p -> num(p, "_doctorId", 0) == id && num(p, "sign", 0) != 10).isEmpty();
        } else if ("attest".equals(rule)) {
            done = "3".equals(str(d, "examineState"));
        } else if ("sign".equals(rule)) {
            done = d.getAsJsonArray("_signDays").toString().contains(day(System.currentTimeMillis()));
        } else if ("referral".equals(rule)) {
            done = !db.find("referrals", x -> num(x, "_doctorId", 0) == id).isEmpty();
        } else {
            done = false;
        }
        return done ? 3 : 2;
    }
}
