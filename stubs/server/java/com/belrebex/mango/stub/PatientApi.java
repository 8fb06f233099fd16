package com.belrebex.mango.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Patients, groups and their mapping (synced by modifiedTime), reminders, archives, group send,
 * free calls and service packages. Rows of patients, groups, groupMaps and reminders carry
 * "_doctorId" and "_mt" (the sync stamp).
 */
final class PatientApi extends Area {

    static final int PAGE = 10;

    PatientApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        auth("/medical/group", this::sync);
        auth("/medical/user/verifyNameAndPhoneNumForAddPatient", r -> {
            checkNewPhone(r, r.need("phoneNumber"));
            return "可以添加";
        });
        auth("/medical/user/putSigningUserByDoctor", this::addPatient);
        auth("/medical/user/putSigningUser", this::addPatient);
        auth("/medical/group/updateUserAndGroupMange", this::updatePatient);
        auth("/medical/group/deletePatient", r -> {
            JsonObject p = patient(r, r.longParam("mirrUserId", -1));
            p.addProperty("sign", 10);
            touch(p);
            setGroups(r, p, new ArrayList<Long>());
            return "删除成功";
        });
        auth("/medical/group/addGroup", r -> {
            String name = r.need("groupName");
            int type = r.intParam("type", 1);
            if (type < 1 || type > 3) {
                throw fail(400, "分组类型无效");
            }
            if (group(r.doctorId(), type, name) != null) {
                throw fail(400, "分组已存在");
            }
            return db.addGroup(r.doctorId(), type, name, true);
        });
        auth("/medical/reminder/addReminderManage", r -> {
            JsonObject p = patient(r, r.longParam("mirrUserId", -1));
            JsonObject rem = obj("mirrUserId", num(p, "id", 0), "reminderType", r.intParam("reminderType", 0));
            fillReminder(r, rem);
            rem.addProperty("_doctorId", r.doctorId());
            db.insert("reminders", rem);
            touch(rem);
            return String.valueOf(num(rem, "id", 0));
        });
        auth("/medical/reminder/updateReminderManage", r -> {
            JsonObject rem = mine(r, "reminders", r.longParam("id", -1), "提醒不存在");
            fillReminder(r, rem);
            touch(rem);
            return "修改成功";
        });
        auth("/medical/util/sendRemind", r -> {
            JsonObject p = patient(r, r.longParam("mirrUserId", -1));
            String content = r.need("content");
            db.insert("sentReminds", obj("doctorId", r.doctorId(), "mirrUserId", num(p, "id", 0), "content", content,
                    "createTime", System.currentTimeMillis()));
            server.log("SMS to " + str(p, "phoneNum") + ": " + content);
            return null;
        });
        auth("/medical/record", r -> {
            final long uid = num(patient(r, r.longParam("mirrUserId", -1)), "id", 0);
            List<JsonObject> rows = db.find("archives", a -> num(a, "mirrUserId", 0) == uid);
            rows.sort(Comparator.comparingLong((JsonObject a) -> num(a, "appendTime", 0)).reversed());
            return page(rows, r.longParam("startNum", 0), PAGE);
        });
        auth("/medical/record/addRecordManage", r -> {
            JsonObject p = patient(r, r.longParam("mirrUserId", -1));
            JsonObject a = obj("doctorId", r.doctorId(), "mirrUserId", num(p, "id", 0), "referralRecordId", 0,
                    "gmtCreate", System.currentTimeMillis());
            fillArchive(r, a);
            db.insert("archives", a);
            return String.valueOf(num(a, "id", 0));
        });
        auth("/medical/record/addArchive", r -> {
            String id = (String) server.handler("/medical/record/addRecordManage").handle(r);
            return db.byId("archives", Long.parseLong(id));
        });
        auth("/medical/record/getRecordsSince", r -> {
            final long uid = num(patient(r, r.longParam("mirrUserId", -1)), "id", 0);
            final long since = r.longParam("lastModified", 0);
            List<JsonObject> rows = db.find("archives", a -> num(a, "mirrUserId", 0) == uid && num(a, "lastModified", 0) > since);
            rows.sort(Comparator.comparingLong((JsonObject a) -> num(a, "appendTime", 0)).reversed());
            return obj("Result", list(rows), "lastModified", String.valueOf(db.clock()));
        });
        auth("/medical/record/updateRecordManage", r -> {
            JsonObject a = archive(r, r.longParam("id", -1));
            fillArchive(r, a);
            return "修改成功";
        });
        auth("/medical/record/deleteRecordManage", r -> {
            db.table("archives").remove(archive(r, r.longParam("id", -1)));
            return "删除成功";
        });
        auth("/medical/other/sendSMSorMsgToUser", this::groupSend);
        auth("/medical/other/getGroupSendRecords", r -> {
            List<JsonObject> rows = db.find("groupSends", g -> num(g, "doctorId", 0) == r.doctorId());
            rows.sort(Comparator.comparingLong((JsonObject g) -> num(g, "id", 0)).reversed());
            return page(rows, r.longParam("startNum", 0), PAGE);
        });
        auth("/medical/activityToApp/callTelephone", r -> {
            JsonObject p = patient(r, r.longParam("mirrUserId", -1));
            db.insert("calls", obj("doctorId", r.doctorId(), "mirrUserId", num(p, "id", 0),
                    "integralId", r.param("integralId", "1"), "createTime", System.currentTimeMillis()));
            server.log("free call from doctor " + str(r.doctor, "phoneNum") + " to " + str(p, "phoneNum"));
            return null;
        });
        auth("/medical/util/sendShareSMS", r -> {
            String phone = r.need("phoneNum");
            if (!phone.matches("1\\d{10}")) {
                throw fail(400, "手机号格式不正确");
            }
            db.insert("shareSms", obj("doctorId", r.doctorId(), "phoneNum", phone, "createTime", System.currentTimeMillis()));
            server.log("SMS to " + phone + ": " + str(r.doctor, "name") + " 邀请您关注 " + Store.Servers.share(r.doctorId()));
            return true;
        });
        auth("/medical/servicePackage", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : db.cat("servicePackages")) {
                JsonObject o = s.deepCopy();
                JsonObject mine = doctorPackage(r.doctorId(), num(s, "id", 0));
                o.addProperty("newBuyMsgFlag", mine != null && num(mine, "_unseen", 0) > 0 ? 1 : 0);
                out.add(o);
            }
            return out;
        });
        auth("/medical/servicePackage/postServicePackage", r -> {
            long sid = r.longParam("packageId", -1);
            if (db.catById("servicePackages", sid) == null) {
                throw fail(404, "服务包不存在");
            }
            JsonObject dp = doctorPackage(r.doctorId(), sid);
            if (dp == null) {
                dp = db.insert("doctorPackages", obj("serviceId", sid, "doctorId", r.doctorId(), "isOpen", 1, "orderUserNum", 0));
            }
            dp.addProperty("isOpen", 1);
            return withCount(dp);
        });
        auth("/medical/servicePackage/getServicePackageDoctor", r -> {
            final long did = r.longParam("doctorId", r.doctorId());
            JsonArray out = new JsonArray();
            for (JsonObject dp : db.find("doctorPackages", d -> num(d, "doctorId", 0) == did)) {
                out.add(withCount(dp));
            }
            return out;
        });
        auth("/medical/servicePackage/getServicePackageUser", r -> {
            JsonObject dp = db.byId("doctorPackages", r.longParam("doctorServiceId", -1));
            if (dp == null || num(dp, "doctorId", 0) != r.doctorId()) {
                throw fail(404, "服务不存在");
            }
            dp.addProperty("_unseen", 0);
            final long id = num(dp, "id", 0);
            JsonArray out = new JsonArray();
            for (JsonObject u : db.find("packageUsers", x -> num(x, "doctorServiceId", 0) == id)) {
                out.add(obj("userId", num(u, "userId", 0), "createTime", num(u, "createTime", 0), "endTime", time(num(u, "endTime", 0))));
            }
            return page(toObjects(out), r.longParam("startNum", 0), PAGE);
        });
        auth("/medical/servicePackage/getServicePackageUserByState", r -> {
            final String state = r.param("state", "");
            final long now = System.currentTimeMillis();
            List<JsonObject> rows = db.find("packageUsers", u -> {
                JsonObject dp = db.byId("doctorPackages", num(u, "doctorServiceId", 0));
                boolean active = num(u, "endTime", 0) > now;
                return dp != null && num(dp, "doctorId", 0) == r.doctorId()
                        && (blank(state) || "0".equals(state) || ("1".equals(state) == active));
            });
            JsonArray out = new JsonArray();
            for (JsonObject u : rows) {
                JsonObject s = db.catById("servicePackages", num(db.byId("doctorPackages", num(u, "doctorServiceId", 0)), "serviceId", 0));
                out.add(obj("userId", num(u, "userId", 0), "serviceName", str(s, "serviceName"), "price", str(s, "defaultPrice"),
                        "createTime", num(u, "createTime", 0), "endTime", time(num(u, "endTime", 0))));
            }
            return page(toObjects(out), r.longParam("startNum", 0), 20); // the service-record screen's page
        });
    }

    // ---- sync ----

    private Object sync(StubServer.Req r) {
        final long since = r.longParam("modifiedTime", 0);
        final long doctorId = r.doctorId();
        JsonObject out = new JsonObject();
        out.add("doctorUser", changed("patients", doctorId, since, since == 0));
        out.add("doctorGroup", changed("groups", doctorId, since, false));
        out.add("doctorGroupManage", changed("groupMaps", doctorId, since, false));
        out.add("reminderManage", changed("reminders", doctorId, since, false));
        out.addProperty("modifiedTime", db.clock());
        return out;
    }

    private JsonArray changed(String table, long doctorId, long since, boolean skipDeleted) {
        JsonArray out = new JsonArray();
        for (JsonObject o : db.find(table, x -> num(x, "_doctorId", 0) == doctorId && num(x, "_mt", 0) > since)) {
            if (!(skipDeleted && num(o, "sign", 0) == 10)) {
                out.add(o);
            }
        }
        return out;
    }

    private void touch(JsonObject row) {
        long t = db.clock();
        row.addProperty("_mt", t);
        if (row.has("lastModifiedTime")) {
            row.addProperty("lastModifiedTime", t);
        }
    }

    // ---- patients and groups ----

    /** A patient of this doctor (not deleted), or 404. */
    JsonObject patient(StubServer.Req r, long id) {
        JsonObject p = db.byId("patients", id);
        if (p == null || num(p, "_doctorId", 0) != r.doctorId() || num(p, "sign", 0) == 10) {
            throw fail(404, "患者不存在");
        }
        return p;
    }

    private JsonObject mine(StubServer.Req r, String table, long id, String missing) {
        JsonObject o = db.byId(table, id);
        if (o == null || num(o, "_doctorId", 0) != r.doctorId()) {
            throw fail(404, missing);
        }
        return o;
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw fail(400, "手机号格式不正确");
        }
    }

    /** 703 when a patient of this doctor has the phone (the app then lets the doctor add one more). */
    private void checkNewPhone(StubServer.Req r, String phone) {
        checkPhone(phone);
        if (!db.find("patients", p -> num(p, "_doctorId", 0) == r.doctorId() && num(p, "sign", 0) != 10
                && phone.equals(str(p, "phoneNum"))).isEmpty()) {
            throw fail(703, "该手机号的患者已存在");
        }
    }

    private JsonObject group(long doctorId, int type, String name) {
        return db.first("groups", g -> num(g, "_doctorId", 0) == doctorId && num(g, "type", 0) == type
                && name.equals(str(g, "groupName")));
    }

    private Object addPatient(StubServer.Req r) {
        String name = r.need("realName");
        String phone = r.need("phoneNumber");
        checkPhone(phone);
        long now = System.currentTimeMillis();
        JsonObject p = obj("doctorId", r.doctorId(), "userId", null, "noteName", "", "realName", name, "note", "",
                "sign", 1, "doctorUseState", 1, "photoAddress", "", "createTime", time(now), "lastModifiedTime", now,
                "phoneNum", phone, "idCardNum", "", "isBuilt", 1, "maternal", r.param("maternal", "-1"),
                "sex", r.param("sex", ""), "isPay", 0, "perfect", 0, "user", null, "_doctorId", r.doctorId());
        db.insert("patients", p);
        touch(p);
        List<Long> groups = new ArrayList<>();
        JsonElement info = r.el("information");
        if (info != null && info.isJsonPrimitive()) {
            info = com.google.gson.JsonParser.parseString(info.getAsString());
        }
        if (info != null && info.isJsonObject()) {
            for (int type = 1; type <= 3; type++) {
                for (JsonElement n : Store.arr(info.getAsJsonObject(), String.valueOf(type))) {
                    JsonObject g = group(r.doctorId(), type, n.getAsString());
                    if (g == null) {
                        g = db.addGroup(r.doctorId(), type, n.getAsString(), true);
                    }
                    groups.add(num(g, "id", 0));
                }
            }
        }
        setGroups(r, p, groups);
        server.log("patient " + name + " (" + phone + ") added by doctor " + str(r.doctor, "phoneNum"));
        return obj("mirrUserId", num(p, "id", 0));
    }

    private Object updatePatient(StubServer.Req r) {
        JsonObject p = patient(r, r.longParam("mirrUserId", r.longParam("id", -1)));
        boolean built = num(p, "isBuilt", 0) == 1;
        String phone = r.param("phoneNum");
        boolean newPhone = phone != null && !phone.equals(str(p, "phoneNum")) && built;
        if (newPhone) {
            checkNewPhone(r, phone);
        }
        if (r.param("realName") != null) {
            if (blank(r.param("realName"))) {
                throw fail(400, "姓名不能为空");
            }
            p.addProperty(built ? "realName" : "noteName", r.param("realName"));
        }
        if (newPhone) {
            p.addProperty("phoneNum", phone);
        }
        for (String k : new String[]{"sex", "idCardNum", "note", "maternal"}) {
            if (r.param(k) != null) {
                p.addProperty(k, r.param(k));
            }
        }
        // the update carries the patient's whole group set: no groupId means no groups
        List<Long> ids = new ArrayList<>();
        for (String s : r.param("groupId", "").split(",")) {
            if (!s.trim().isEmpty()) {
                long gid = Long.parseLong(s.trim());
                mine(r, "groups", gid, "分组不存在");
                ids.add(gid);
            }
        }
        setGroups(r, p, ids);
        touch(p);
        return "保存成功";
    }

    /** Replaces the patient's group links; the groups' totals follow. */
    private void setGroups(StubServer.Req r, JsonObject p, List<Long> groupIds) {
        long pid = num(p, "id", 0);
        List<JsonObject> old = db.find("groupMaps", m -> num(m, "mirrUserId", 0) == pid);
        db.table("groupMaps").removeAll(old);
        for (Long gid : groupIds) {
            JsonObject m = obj("groupId", gid, "mirrUserId", pid, "_doctorId", r.doctorId());
            db.insert("groupMaps", m);
            touch(m);
        }
        for (JsonObject g : db.find("groups", g -> num(g, "_doctorId", 0) == r.doctorId())) {
            long gid = num(g, "id", 0);
            int total = db.find("groupMaps", m -> num(m, "groupId", 0) == gid).size();
            if (total != num(g, "total", 0)) {
                g.addProperty("total", total);
                touch(g);
            }
        }
    }

    private static void fillReminder(StubServer.Req r, JsonObject rem) {
        for (String k : new String[]{"beginTime", "lastFinishTime"}) {
            if (r.param(k) != null) {
                rem.addProperty(k, r.longParam(k, 0));
            }
        }
        for (String k : new String[]{"period", "isOpen", "isSingleReminder", "reminderType"}) {
            if (r.param(k) != null) {
                rem.addProperty(k, r.intParam(k, 0));
            }
        }
        if (num(rem, "beginTime", 0) <= 0) {
            throw fail(400, "请选择提醒时间");
        }
    }

    private JsonObject archive(StubServer.Req r, long id) {
        JsonObject a = db.byId("archives", id);
        if (a == null || num(a, "doctorId", 0) != r.doctorId()) {
            throw fail(404, "档案不存在");
        }
        return a;
    }

    private void fillArchive(StubServer.Req r, JsonObject a) {
        for (String k : new String[]{"photoList", "voiceList", "recordName", "recordNote"}) {
            if (r.param(k) != null) {
                a.addProperty(k, r.param(k));
            } else if (!a.has(k)) {
                a.addProperty(k, "");
            }
        }
        for (String list : new String[]{"photoList", "voiceList"}) {
            for (String key : str(a, list).split(",")) {
                if (!key.trim().isEmpty() && db.file(key.trim()) == null) {
                    throw fail(400, "文件不存在: " + key);
                }
            }
        }
        a.addProperty("recordType", r.intParam("recordType", (int) num(a, "recordType", 0)));
        a.addProperty("appendTime", r.longParam("appendTime", num(a, "appendTime", System.currentTimeMillis())));
        a.addProperty("lastModified", db.clock());
    }

    private Object groupSend(StubServer.Req r) {
        String msg = r.need("messageInfo");
        List<String> built = new ArrayList<>();
        List<String> wechat = new ArrayList<>();
        for (String key : new String[]{"builtIds", "weChatIds"}) {
            JsonElement ids = r.el(key);
            List<String> dest = key.equals("builtIds") ? built : wechat;
            List<String> raw = new ArrayList<>();
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement e : ids.getAsJsonArray()) {
                    raw.add(e.getAsString());
                }
            } else if (ids != null) {
                for (String s : ids.getAsString().split(",")) {
                    raw.add(s);
                }
            }
            for (String s : raw) {
                if (s.trim().isEmpty()) {
                    continue;
                }
                JsonObject p = patient(r, Long.parseLong(s.trim()));
                dest.add(s.trim());
                if (dest == built) {
                    server.log("SMS to " + str(p, "phoneNum") + ": " + msg);
                }
            }
        }
        if (built.isEmpty() && wechat.isEmpty()) {
            throw fail(400, "请选择患者");
        }
        db.insert("groupSends", obj("doctorId", r.doctorId(), "builtIds", String.join(",", built),
                "weChatIds", String.join(",", wechat), "messageInfo", msg, "createTime", time(System.currentTimeMillis())));
        return "发送成功";
    }

    // ---- service packages ----

    private JsonObject doctorPackage(long doctorId, long serviceId) {
        return db.first("doctorPackages", d -> num(d, "doctorId", 0) == doctorId && num(d, "serviceId", 0) == serviceId);
    }

    private JsonObject withCount(JsonObject dp) {
        long id = num(dp, "id", 0);
        dp.addProperty("orderUserNum", db.find("packageUsers", u -> num(u, "doctorServiceId", 0) == id).size());
        return dp;
    }

    private static List<JsonObject> toObjects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
