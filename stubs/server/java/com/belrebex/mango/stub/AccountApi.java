package com.belrebex.mango.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Accounts, the doctor's profile and settings, sign-in, invitations, feedback, version check, logs. */
final class AccountApi extends Area {

    private static final String[] EDITABLE = {"name", "titleId", "organizationId", "deptId", "headPhoto",
            "speciality", "intruduction"};

    AccountApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        open("/medical/doctors/login", this::login);
        open("/medical/doctors", r -> isPost(r) ? registerDoctor(r) : doctor(r));
        open("/medical/vericodes/isRegister", r -> {
            boolean reg = db.doctorByPhone(r.need("phoneNum")) != null;
            return obj("registered", reg, "isRegistered", reg, "inviteUser", null);
        });
        open("/medical/vericodes", r -> isPost(r) ? checkCode(r) : sendCode(r));
        open("/medical/vericodes/updatePassword", this::resetPassword);
        auth("/medical/doctors/updateDoctorPassword", r -> {
            if (!r.need("oldPassword").equals(str(r.doctor, "_password"))) {
                throw fail(400, "原密码错误");
            }
            r.doctor.addProperty("_password", r.need("newPassword"));
            return "密码修改成功";
        });
        open("/medical/vericodes/verifyInviting", r -> {
            JsonObject inviter = inviter(r.param("inviting"));
            return obj("registered", false, "isRegistered", false, "inviteUser", inviter == null ? "" : str(inviter, "name"));
        });
        auth("/medical/other/bindingInvitingCode", r -> {
            JsonObject inviter = inviter(r.need("invitingCode"));
            if (inviter == null || inviter == r.doctor) {
                throw fail(400, "邀请码无效");
            }
            r.doctor.addProperty("_invitedBy", num(inviter, "id", 0));
            return "绑定成功";
        });
        auth("/medical/doctors/updateLatitudeAndLongitude", r -> {
            db.table("locations").add(obj("doctorId", r.doctorId(), "latitude", r.param("latitude"),
                    "longitude", r.param("longitude"), "time", System.currentTimeMillis()));
            return "ok";
        });
        auth("/medical/doctors/updateDoctorInfo", this::updateInfo);
        auth("/medical/doctors/updateDoctorPhoneNum", r -> {
            String phone = r.need("phoneNum");
            JsonObject other = db.doctorByPhone(phone);
            if (other != null && other != r.doctor) {
                throw fail(400, "该手机号已注册");
            }
            r.doctor.addProperty("phoneNum", phone);
            return "手机号修改成功";
        });
        open("/medical/organization/getOrganizationsByPid", r -> {
            String pid = r.param("id", "0");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : db.cat("organizations")) {
                if (pid.equals(str(o, "parentId")) || (blank(pid) && "0".equals(str(o, "parentId")))) {
                    out.add(o);
                }
            }
            return list(out);
        });
        open("/medical/organization/getOrganizations", r -> {
            String pid = blank(r.param("pid")) ? "0" : r.param("pid").trim();
            boolean deep = r.intParam("level", 1) >= 1;
            JsonArray out = new JsonArray();
            for (JsonObject o : db.cat("organizations")) {
                if (pid.equals(str(o, "parentId"))) {
                    if (!deep) {
                        out.add(o);
                        continue;
                    }
                    JsonObject p = o.deepCopy();
                    JsonArray children = new JsonArray();
                    for (JsonObject c : db.cat("organizations")) {
                        if (str(o, "id").equals(str(c, "parentId"))) {
                            children.add(c);
                        }
                    }
                    p.add("childList", children);
                    out.add(p);
                }
            }
            return out;
        });
        open("/medical/titles/getDept", r -> list(db.cat("depts")));
        open("/medical/titles", r -> list(db.cat("titles")));
        auth("/medical/doctorQrCodeInfo", r -> {
            long id = r.longParam("doctorId", r.doctorId());
            JsonObject d = db.byId("doctors", id);
            if (d == null) {
                throw fail(404, "医生不存在");
            }
            if (str(d, "_qr") == null) {
                d.addProperty("_share", Store.Servers.share(id));
                d.addProperty("_qr", db.putFile("qr", FileApi.qr(str(d, "_share"))));
                d.addProperty("codeUrl", base(r) + "/medical/photo/downloadPhoto?photoUrl=" + str(d, "_qr") + "&type=qr");
            }
            return obj("pullState", "2", "codeAdress", str(d, "_qr"), "codeUrl", str(d, "codeUrl"));
        });
        open("/medical/feedbock", r -> {
            if (blank(r.param("text"))) {
                throw fail(400, "请填写反馈内容");
            }
            db.insert("feedbacks", obj("userId", r.param("userId", r.doctor == null ? "" : r.doctorId() + ""),
                    "userIdentity", r.param("userIdentity"), "phoneType", r.param("phoneType"), "version", r.param("version"),
                    "text", r.param("text"), "createTime", System.currentTimeMillis()));
            return "感谢您的反馈";
        });
        auth("/medical/doctors/updateExamineStatus", r -> {
            String photo = r.need("examinePhoto");
            for (String one : photo.split(",")) {         // the app sends both photos, comma-separated
                if (db.file(one) == null) {
                    throw fail(400, "认证照片不存在");
                }
            }
            r.doctor.addProperty("examinePhoto", photo);
            r.doctor.addProperty("examineState", r.param("examineState", "1"));
            return "已提交审核";
        });
        auth("/medical/doctor/tool/switchsearch", r -> obj("infStatus", num(r.doctor, "_infStatus", 0)));
        auth("/medical/doctor/tool/setswitch", r -> {
            String inf = r.need("inf");
            if (!"0".equals(inf) && !"1".equals(inf)) {
                throw fail(400, "inf 只能是 0 或 1");
            }
            r.doctor.addProperty("_infStatus", Integer.parseInt(inf));
            return "设置成功";
        });
        auth("/medical/payvtBank/getBankAndAlipayInfo", r -> {
            long id = r.doctorId();
            JsonObject bank = r.doctor.has("_bank") ? r.doctor.getAsJsonObject("_bank")
                    : obj("bankName", "", "bankNum", "", "id", "", "identity", "doctor", "userId", id, "userName", str(r.doctor, "name"));
            JsonObject alipay = r.doctor.has("_alipay") ? r.doctor.getAsJsonObject("_alipay")
                    : obj("userName", str(r.doctor, "name"), "userId", id, "identity", "doctor", "id", "", "account", "");
            return obj("bank", bank, "alipay", alipay);
        });
        auth("/medical/doctors/getDoctroInvitingcodes", r ->
                obj("invitingCode", str(r.doctor, "_invitingCode"), "doctorId", str(r.doctor, "id")));
        auth("/medical/operatingActivity/getSignDownNum", r -> signDO(r.doctor, 200, ""));
        auth("/medical/operatingActivity/signDown", this::signDown);
        auth("/medical/operatingActivity/getSignInfo", r -> signInfo(r.doctor));
        auth("/medical/operatingActivity/getSignStatus", r -> signInfo(r.doctor));
        open("/medical/vericodes/versionCheckUpdate", this::versionCheck);
        open("/medical/other/writeAppExceptionLog", r -> {
            db.insert("exceptionLogs", obj("versionNum", r.param("versionNum"), "type", r.param("type"),
                    "deviceNum", r.param("deviceNum"), "exceptionDate", r.param("exceptionDate"), "createTime", System.currentTimeMillis()));
            server.log("app exception log from " + r.param("versionNum") + ": " + firstLine(r.param("exceptionDate")));
            return "ok";
        });
    }

    private Object login(StubServer.Req r) {
        JsonObject d = db.doctorByPhone(r.need("phoneNum"));
        if (d == null) {
            throw fail(400, "该手机号尚未注册");
        }
        if (!r.need("password").equals(str(d, "_password"))) {
            throw fail(400, "手机号或密码错误");
        }
        long id = num(d, "id", 0);
        d.addProperty("_deviceNum", r.param("deviceNum", ""));
        return obj("doctorId", id, "token", db.newToken(id));
    }

    private Object registerDoctor(StubServer.Req r) {
        String phone = r.need("phoneNum");
        if (db.doctorByPhone(phone) != null) {
            throw fail(400, "该手机号已注册");
        }
        if (!verified(r, phone)) {
            throw fail(400, "请先验证手机号");
        }
        String password = r.need("password");
        JsonObject d = db.addDoctor(phone, password, r.need("name"));
        setRef(d, "titleId", r.param("titleId"), "titles", "titleName");
        setRef(d, "deptId", r.param("deptId"), "depts", "deptName");
        setRef(d, "organizationId", r.param("organizationId"), "organizations", "organizationName");
        JsonObject inviter = inviter(r.param("useInvitingCode"));
        if (inviter != null) {
            d.addProperty("_invitedBy", num(inviter, "id", 0));
        }
        long id = num(d, "id", 0);
        return obj("doctorId", id, "token", db.newToken(id));
    }

    /** The phone passed the code check (POST /medical/vericodes) since, or this request carries its code. */
    private boolean verified(StubServer.Req r, String phone) {
        boolean byCode = r.param("code") != null && r.param("code").equals(db.lastCode(phone));
        return db.consumeVerified(phone) || byCode;
    }

    private Object doctor(StubServer.Req r) {
        needDoctor(r);
        String phone = r.param("phoneNum");
        JsonObject d = blank(phone) ? r.doctor : db.doctorByPhone(phone);
        if (d == null) {
            throw fail(404, "医生不存在");
        }
        JsonObject out = d.deepCopy();
        out.addProperty("id", str(d, "id"));
        return out;
    }

    private Object sendCode(StubServer.Req r) {
        String phone = r.need("phoneNum");
        if (!phone.matches("1\\d{10}")) {
            throw fail(400, "手机号格式不正确");
        }
        String code = db.newCode(phone);
        // No SMS leaves this server: the code is only written to its log, yet the reply still
        // reads as sent.
        server.log("SMS to " + phone + ": 您的验证码是 " + code);
        return "验证码已发送";
    }

    private Object checkCode(StubServer.Req r) {
        if (!db.checkCode(r.need("phoneNum"), r.need("code"))) {
            throw fail(400, "验证码错误");
        }
        return "验证成功";
    }

    private Object resetPassword(StubServer.Req r) {
        String phone = r.need("phoneNum");
        JsonObject d = db.doctorByPhone(phone);
        if (d == null) {
            throw fail(400, "该手机号尚未注册");
        }
        if (!verified(r, phone)) {
            throw fail(400, "请先验证手机号");
        }
        d.addProperty("_password", r.need("password"));
        return "密码重置成功";
    }

    private Object updateInfo(StubServer.Req r) {
        JsonObject d = r.doctor;
        int changed = 0;
        for (String key : EDITABLE) {
            String v = r.obj().has(key) || r.form.containsKey(key) ? r.param(key) : null;
            if (v == null) {
                continue;
            }
            changed++;
            if ("titleId".equals(key)) {
                setRef(d, key, v, "titles", "titleName");
            } else if ("deptId".equals(key)) {
                setRef(d, key, v, "depts", "deptName");
            } else if ("organizationId".equals(key)) {
                setRef(d, key, v, "organizations", "organizationName");
            } else if ("name".equals(key) && blank(v)) {
                throw fail(400, "姓名不能为空");
            } else {
                d.addProperty(key, v);
            }
        }
        if (changed == 0) {
            throw fail(400, "没有要修改的信息");
        }
        return "修改成功";
    }

    private void setRef(JsonObject d, String key, String id, String catalog, String nameKey) {
        if (blank(id)) {
            return;
        }
        JsonObject ref = null;
        for (JsonObject o : db.cat(catalog)) {
            if (id.trim().equals(str(o, "id"))) {
                ref = o;
            }
        }
        if (ref == null) {
            throw fail(400, "无效的 " + key + ": " + id);
        }
        d.addProperty(key, id.trim());
        d.addProperty(nameKey, str(ref, "name"));
    }

    private JsonObject inviter(String code) {
        return blank(code) ? null : db.first("doctors", d -> code.trim().equalsIgnoreCase(str(d, "_invitingCode")));
    }

    private static String today() {
        return day(System.currentTimeMillis());
    }

    /** Consecutive days signed up to today (or yesterday when not yet signed today). */
    private static int streak(JsonObject d) {
        JsonArray days = d.getAsJsonArray("_signDays");
        long dayMs = 24L * 3600 * 1000;
        long t = System.currentTimeMillis();
        if (!contains(days, day(t))) {
            t -= dayMs;
        }
        int n = 0;
        while (contains(days, day(t))) {
            n++;
            t -= dayMs;
        }
        return n;
    }

    private static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) {
            if (s.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static int integralFor(int streakDay) {
        return Math.min(5 + (streakDay - 1) * 5, 30);
    }

    private static JsonObject signDO(JsonObject d, int code, String msg) {
        boolean today = contains(d.getAsJsonArray("_signDays"), today());
        return obj("code", code, "msg", msg, "success", code == 200, "isSignDown", today ? "yes" : "no",
                "signDownNum", String.valueOf(streak(d)));
    }

    private Object signDown(StubServer.Req r) {
        JsonObject d = r.doctor;
        if (contains(d.getAsJsonArray("_signDays"), today())) {
            throw fail(612, "今天已经签到过了");
        }
        d.getAsJsonArray("_signDays").add(today());
        d.addProperty("_lastSign", System.currentTimeMillis());
        int gained = integralFor(streak(d));
        d.addProperty("integralTotal", num(d, "integralTotal", 0) + gained);
        return signDO(d, 200, "签到成功，获得" + gained + "积分");
    }

    private static JsonObject signInfo(JsonObject d) {
        int s = streak(d);
        boolean today = contains(d.getAsJsonArray("_signDays"), today());
        JsonObject o = obj("signDownTime", num(d, "_lastSign", 0), "degree", String.valueOf(s), "existActivity", true,
                "todayIntegral", String.valueOf(integralFor(today ? s : s + 1)),
                "tomorrowIntegral", String.valueOf(integralFor((today ? s : s + 1) + 1)));
        String[] keys = {"firstTxt", "secondTxt", "thirdTxt", "fourthTxt", "fifthTxt", "sixthTxt"};
        for (int i = 0; i < keys.length; i++) {
            o.addProperty(keys[i], "第" + (i + 1) + "天 +" + integralFor(i + 1));
        }
        return o;
    }

    private Object versionCheck(StubServer.Req r) {
        JsonObject latest = db.catalog.getAsJsonObject("version").deepCopy();
        String mine = r.param("version", "0");
        if (compare(mine, str(latest, "version")) >= 0) {
            throw fail(725, "已经是最新版本");
        }
        byte[] apk = FileApi.apk(str(latest, "version"));
        latest.addProperty("url", base(r) + "/apk/mango-doctor-" + str(latest, "version") + ".apk");
        latest.addProperty("md5", FileApi.md5(apk));
        latest.addProperty("phoneType", r.param("phoneType", "Android"));
        latest.addProperty("identity", r.param("identity", "doctor"));
        return latest;
    }

    static int compare(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static String firstLine(String s) {
        return s == null ? "" : s.split("\n")[0];
    }
}
