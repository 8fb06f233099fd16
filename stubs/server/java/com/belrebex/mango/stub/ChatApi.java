package com.belrebex.mango.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Chat with patients and customer service (groups, messages, history, unread materials, image
 * upload), message templates and official-account (GZH) messages. Rows: chatGroups {id, groupType,
 * information[], _members}, chats (ChatEntity keys, "_read"), templates, gzhMsgs.
 */
final class ChatApi extends Area {

    static final String CUSTOMER_ID = "1";

    ChatApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        auth("/medical/chatGroup/putChatGroup", r -> {
            List<String> members = new ArrayList<>();
            JsonElement info = r.el("information");
            if (info != null && info.isJsonPrimitive()) {
                info = JsonParser.parseString(info.getAsString());
            }
            if (info != null && info.isJsonArray()) {
                for (JsonElement e : info.getAsJsonArray()) {
                    members.add(e.getAsString());
                }
            }
            String me = r.doctorId() + "_doctor";
            if (members.size() < 2 || !memberIds(members).contains(me)) {
                throw fail(400, "群成员无效");
            }
            return obj("groupId", groupOf(members, r.intParam("groupType", 0)));
        });
        auth("/medical/customer/getCustomerInfoByType", r -> {
            String gid = groupOf(listOf(r.param("id", r.doctorId() + "") + "_" + r.param("type", "doctor") + "_3",
                    CUSTOMER_ID + "_customer_3"), 1);
            return obj("gid", gid, "id", CUSTOMER_ID, "name", "芒果客服", "chatName", "芒果客服", "photoAddress", "",
                    "headPhoto", "", "type", "customer");
        });
        auth("/medical/chatGroup/getChatRecords", r -> {
            JsonObject g = group(r, r.need("groupId"));
            final long before = r.longParam("lastMsgTime", 0);
            int n = Math.max(1, Math.min(r.intParam("subNum", 10), 50));
            final String gid = str(g, "id");
            List<JsonObject> rows = db.find("chats", c -> gid.equals(str(c, "gId"))
                    && (before <= 0 || num(c, "createTime", 0) < before));
            rows.sort(Comparator.comparingLong((JsonObject c) -> num(c, "createTime", 0)).reversed());
            return page(rows, 0, n);
        });
        auth("/medical/chatGroup/getMaterialListByIdAndType", r -> {
            final String me = r.param("acceptId", r.doctorId() + "");
            if (!me.equals(r.doctorId() + "")) {
                throw fail(403, "无权查看");
            }
            List<JsonObject> rows = db.find("chats", c -> me.equals(str(c, "acceptorId"))
                    && "doctor".equals(str(c, "acceptorType")) && !c.get("_read").getAsBoolean());
            rows.sort(Comparator.comparingLong(c -> num(c, "createTime", 0)));
            for (JsonObject c : rows) {
                c.addProperty("_read", true);
            }
            return list(rows);
        });
        auth("/medical/chatGroup/putChatGroupMaterial", r -> {
            JsonObject g = group(r, r.need("gId"));
            String type = r.param("type", "text");
            String content = r.need("content");
            if (("image".equals(type) || "voice".equals(type)) && db.file(content) == null) {
                throw fail(400, "文件不存在: " + content);
            }
            JsonObject c = post(g, r.doctorId() + "", "doctor", type, content, r.param("thumbnailContent", ""),
                    r.param("otherContent", ""));
            return obj("id", str(c, "id"), "createTime", num(c, "createTime", 0));
        });
        open("/medical/chatGroup/uploadMaterialThumbnailImage", r -> {
            byte[] img = FileApi.uploaded(r);
            String key = db.putFile("chat", img);
            return obj("content", key, "thumbnailContent", key + "_thum");
        });
        auth("/medical/msgTemplate", r -> {
            List<JsonObject> rows = db.find("templates", t -> num(t, "_doctorId", 0) == r.doctorId());
            rows.sort(Comparator.comparingLong((JsonObject t) -> num(t, "lastModified", 0)).reversed());
            return list(rows);
        });
        auth("/medical/msgTemplate/addMsgTemplate", r -> {
            String content = r.need("content");
            long id = r.longParam("id", 0);
            JsonObject t = id > 0 ? template(r, id) : db.insert("templates", obj("_doctorId", r.doctorId()));
            t.addProperty("content", content);
            t.addProperty("lastModified", System.currentTimeMillis());
            return t;
        });
        auth("/medical/msgTemplate/deleteMsgTemplate", r -> db.table("templates").remove(template(r, r.longParam("id", -1))));
        auth("/medical/msgTemplate/submitMsgTemplate", server.handler("/medical/msgTemplate/addMsgTemplate"));
        auth("/medical/openapi/getGzhList", r -> obj("srvTime", System.currentTimeMillis(), "list", list(db.cat("gzhAccounts"))));
        auth("/medical/openapi/sendMessage", r -> {
            String openId = r.need("openId");
            gzh(openId);
            String type = r.param("msgType", "text");
            if (!type.equals("text") && !type.equals("voice") && !type.equals("event")) {
                throw fail(400, "消息类型无效");
            }
            JsonObject m = db.insert("gzhMsgs", obj("openId", openId, "doctorId", r.doctorId(), "msgType", type,
                    "msgBody", r.need("msgBody"), "direction", 0, "createTime", System.currentTimeMillis()));
            m.addProperty("msgId", num(m, "id", 0));
            return String.valueOf(num(m, "id", 0));
        });
        auth("/medical/openapi/getNewMessages", r -> gzhMsgs(r, r.longParam("lastMsgId", 0), true));
        auth("/medical/openapi/getOldMessages", r -> gzhMsgs(r, r.longParam("oldMsgId", Long.MAX_VALUE), false));
    }

    private static List<String> listOf(String... s) {
        List<String> l = new ArrayList<>();
        for (String x : s) {
            l.add(x);
        }
        return l;
    }

    /** "12_doctor_3" → "12_doctor". */
    private static List<String> memberIds(List<String> members) {
        List<String> out = new ArrayList<>();
        for (String m : members) {
            String[] p = m.split("_");
            out.add(p.length >= 2 ? p[0] + "_" + p[1] : m);
        }
        out.sort(null);
        return out;
    }

    /** The id of the chat group of exactly these members, created when new. */
    String groupOf(List<String> members, int groupType) {
        final String key = String.join(",", memberIds(members));
        JsonObject g = db.first("chatGroups", x -> key.equals(str(x, "_members")));
        if (g == null) {
            JsonArray info = new JsonArray();
            for (String m : members) {
                info.add(m);
            }
            g = db.insert("chatGroups", obj("groupType", groupType, "information", info, "_members", key));
        }
        return str(g, "id");
    }

    private JsonObject group(StubServer.Req r, String id) {
        JsonObject g = db.byId("chatGroups", Long.parseLong(id.trim()));
        if (g == null || !str(g, "_members").contains(r.doctorId() + "_doctor")) {
            throw fail(404, "聊天不存在");
        }
        return g;
    }

    /** Stores a message in a group; the acceptor is the other member. */
    JsonObject post(JsonObject g, String from, String fromType, String type, String content, String thumb, String other) {
        String acceptorId = "";
        String acceptorType = "";
        for (String m : str(g, "_members").split(",")) {
            if (!m.equals(from + "_" + fromType)) {
                acceptorId = m.split("_")[0];
                acceptorType = m.split("_").length > 1 ? m.split("_")[1] : "";
            }
        }
        JsonObject c = obj("gId", str(g, "id"), "type", type, "initiatorId", from, "initiatorType", fromType,
                "createTime", db.clock(), "content", content, "thumbnailContent", thumb, "otherContent", other,
                "acceptorId", acceptorId, "acceptorType", acceptorType, "_read", false);
        db.insert("chats", c);
        c.addProperty("id", String.valueOf(num(c, "id", 0)));
        return c;
    }

    /** A test or run hook: the patient (mirrUserId) writes to the doctor; returns the message row. */
    JsonObject patientSays(long doctorId, long patientId, String text) {
        String gid = groupOf(listOf(doctorId + "_doctor_3", patientId + "_user_3"), 0);
        return post(db.byId("chatGroups", Long.parseLong(gid)), patientId + "", "user", "text", text, "", "");
    }

    private JsonObject template(StubServer.Req r, long id) {
        JsonObject t = db.byId("templates", id);
        if (t == null || num(t, "_doctorId", 0) != r.doctorId()) {
            throw fail(404, "模板不存在");
        }
        return t;
    }

    private JsonObject gzh(String openId) {
        for (JsonObject a : db.cat("gzhAccounts")) {
            if (openId.equals(str(a, "openId"))) {
                return a;
            }
        }
        throw fail(404, "公众号不存在");
    }

    private Object gzhMsgs(StubServer.Req r, long pivot, boolean newer) {
        final String openId = r.need("openId");
        gzh(openId);
        List<JsonObject> rows = db.find("gzhMsgs", m -> openId.equals(str(m, "openId"))
                && num(m, "doctorId", 0) == r.doctorId() && (newer ? num(m, "id", 0) > pivot : num(m, "id", 0) < pivot));
        rows.sort(Comparator.comparingLong(m -> num(m, "id", 0)));
        if (!newer && rows.size() > 20) {
            rows = rows.subList(rows.size() - 20, rows.size());
        }
        return list(rows);
    }
}
