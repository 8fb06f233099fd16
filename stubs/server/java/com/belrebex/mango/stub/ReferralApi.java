/*
 * Serves the referral and hospital-finder endpoints of the stub server, all registered through
 * auth(), by reading catalog tables and reading or writing the per-doctor "referrals" rows. submit
 * checks the patient, the chosen items, the half-day quota and the photo keys, requires every item
 * to belong to one hospital, and then inserts a row with status 1 and a "_slot" key. booked()
 * counts the rows with status 1 or 2 in a slot, and getReferTime uses it to offer the next seven
 * days, closing Sundays and any half-day that already has HALF_DAY_QUOTA bookings. The record list
 * groups rows by status and pages only the ended ones, and cancel moves a row from status 1 or 2
 * to -2.
 */
package com.belrebex.mango.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * Referral (hospitals, clinics, departments, inspections, physical exams, doctors, dates, submit,
 * records, detail, cancel) and the hospital finder, over the catalog's hospitals. Rows: referrals
 * (ReferralRecordBean keys; status as the app reads it: 1 submitted, 2 agreed, 3 done, -2 cancelled;
 * userName is the patient's name, which the record screens show).
 */
final class ReferralApi extends Area {

    static final int HALF_DAY_QUOTA = 5;
    static final String[] TYPE_NAMES = {"专家门诊", "普通门诊", "检查", "体检"};

    ReferralApi(StubServer server) {
        super(server);
    }

    @Override
    void register() {
        auth("/medical/referral", r -> {
            JsonArray often = new JsonArray();
            JsonArray noOften = new JsonArray();
            for (JsonObject h : db.cat("hospitals")) {
                final long hid = num(h, "id", 0);
                boolean used = !db.find("referrals", x -> num(x, "_doctorId", 0) == r.doctorId()
                        && num(x, "hid", 0) == hid).isEmpty();
                JsonObject e = obj("id", hid, "name", str(h, "name"), "address", str(h, "address"), "img", str(h, "img"),
                        "isOpen", num(h, "isOpen", 1), "specDept", str(h, "specDept"));
                noOften.add(e);
                if (used) {
                    often.add(e);
                }
            }
            return obj("often", often, "noOften", noOften);
        });
        auth("/medical/referral/getAllReferHospClinicList", r -> where("clinics", "hid", r.longParam("hospitalId", -1)));
        auth("/medical/referral/getAllReferHospCdept", r -> where("clinicDepts", "clinicId", r.longParam("clinicId", -1)));
        auth("/medical/referral/getAllReferHospInspec", r -> where("inspections", "hid", r.longParam("hospitalId", -1)));
        auth("/medical/referral/getAllReferHospPhy", r -> where("physicals", "hid", r.longParam("hospitalId", -1)));
        auth("/medical/referral/getAllReferHospCdd", r -> where("referralDoctors", "deptID", r.longParam("deptID", -1)));
        auth("/medical/referral/getInspecDetail", r -> need("inspections", r.longParam("inspecId", -1)));
        auth("/medical/referral/getPhyDetail", r -> need("physicals", r.longParam("phyId", -1)));
        auth("/medical/referral/getReferTime", r -> {
            JsonArray days = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            for (int i = 1; i <= 7; i++) {
                c.add(Calendar.DAY_OF_MONTH, 1);
                String d = day(c.getTimeInMillis());
                boolean weekend = c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
                days.add(obj("time", c.getTimeInMillis(), "am", !weekend && booked(d + " am") < HALF_DAY_QUOTA,
                        "pm", !weekend && booked(d + " pm") < HALF_DAY_QUOTA));
            }
            return obj("referDayTime", days, "remark", "每个半天最多可转诊" + HALF_DAY_QUOTA + "人，周日休息");
        });
        auth("/medical/referral/submitReferralData", this::submit);
        auth("/medical/referral/getReferralRecord", r -> {
            List<JsonObject> mine = db.find("referrals", x -> num(x, "_doctorId", 0) == r.doctorId());
            mine.sort(Comparator.comparingLong((JsonObject x) -> num(x, "createTime", 0)).reversed());
            List<JsonObject> submit = new ArrayList<>();
            List<JsonObject> agree = new ArrayList<>();
            List<JsonObject> down = new ArrayList<>();
            for (JsonObject x : mine) {
                int s = (int) num(x, "status", 0);
                (s == 1 ? submit : s == 2 ? agree : down).add(x);
            }
            long start = r.longParam("startNum", 0);
            return obj("submit", start == 0 ? list(submit) : new JsonArray(), "ToAgree", start == 0 ? list(agree) : new JsonArray(),
                    "down", page(down, start, PatientApi.PAGE), "downNum", down.size());
        });
        auth("/medical/referral/getReferralRecordDetail", r -> record(r, r.longParam("id", -1)));
        auth("/medical/referral/cancelReferral", r -> {
            JsonObject x = record(r, r.longParam("id", -1));
            if (num(x, "status", 0) != 1 && num(x, "status", 0) != 2) {
                throw fail(400, "该转诊已结束，不能取消");
            }
            x.addProperty("status", -2);
            x.addProperty("hrefuseReason", r.param("hrefuseReason", "医生取消"));
            x.addProperty("updateTime", time(System.currentTimeMillis()));
            return "已取消";
        });

        auth("/medical/hospital/getHospitalList", r -> {
            String org = r.param("organizationId", "").trim();
            String dept = r.param("deptId", "").trim();
            int pageNo = Math.max(1, r.intParam("pageNo", 1));
            int size = Math.max(1, r.intParam("pageSize", 20));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject h : db.cat("hospitals")) {
                boolean inOrg = org.isEmpty() || org.equals(str(h, "organizationId")) || org.equals(parentOrg(str(h, "organizationId")));
                boolean hasDept = dept.isEmpty() || hasDept(h, dept);
                if (inOrg && hasDept) {
                    hits.add(hospitalDO(h, false));
                }
            }
            JsonObject o = org.isEmpty() ? null : orgById(org);
            return obj("count", hits.size(), "data", page(hits, (long) (pageNo - 1) * size, size), "isGivedCity", o != null,
                    "organizationId", org, "organizationName", o == null ? "" : str(o, "name"));
        });
        auth("/medical/hospital/getNormalDepts", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : db.cat("normalDepts")) {
                JsonObject x = d.deepCopy();
                x.addProperty("recom", num(d, "recom", 0) == 1);
                out.add(x);
            }
            return out;
        });
        auth("/medical/hospital/getHospitalDetail", r -> hospitalDO(hospital(r.longParam("hospitalId", -1)), true));
        auth("/medical/hospital/getReferralDepts", r -> {
            final long hid = num(hospital(r.longParam("hospitalId", -1)), "id", 0);
            final int type = r.intParam("clinicType", 1);
            JsonArray out = new JsonArray();
            for (JsonObject d : db.cat("clinicDepts")) {
                if (num(d, "hid", 0) == hid && num(d, "clinicType", 0) == type) {
                    out.add(obj("id", num(d, "id", 0), "hid", hid, "specialDept", num(d, "recom", 0) == 1,
                            "companion", false, "name", str(d, "name"), "referral", true));
                }
            }
            return pageOf(out);
        });
        auth("/medical/hospital/getReferralChecks", r -> {
            final long hid = num(hospital(r.longParam("hospitalId", -1)), "id", 0);
            String table = r.intParam("clinicType", 2) == 3 ? "physicals" : "inspections";
            JsonArray out = new JsonArray();
            for (JsonObject d : db.cat(table)) {
                if (num(d, "hid", 0) == hid) {
                    out.add(obj("id", num(d, "id", 0), "hid", hid, "companion", false, "name", str(d, "name"), "referral", true));
                }
            }
            return pageOf(out);
        });
        auth("/medical/hospital/getSpecDoctors", r -> {
            final long hid = num(hospital(r.longParam("hospitalId", -1)), "id", 0);
            JsonArray out = new JsonArray();
            for (JsonObject d : db.cat("referralDoctors")) {
                if (num(d, "hid", 0) == hid && num(d, "famous", 0) == 1) {
                    out.add(specDoctor(d));
                }
            }
            return pageOf(out);
        });
        auth("/medical/hospital/getReferralExperts", r -> {
            final long hid = num(hospital(r.longParam("hospitalId", -1)), "id", 0);
            final long dept = r.longParam("deptId", -1);
            JsonArray out = new JsonArray();
            for (JsonObject d : db.cat("referralDoctors")) {
                if (num(d, "hid", 0) == hid && (dept <= 0 || num(d, "deptID", 0) == dept)) {
                    out.add(obj("id", num(d, "id", 0), "name", str(d, "name"), "img", str(d, "img"),
                            "jobTitle", str(d, "jobTitle"), "deptName", str(d, "deptName"), "hid", hid, "desc0", str(d, "desc0"),
                            "bookable", true, "clinicTime", str(d, "clinicTime"), "famousDoctor", num(d, "famous", 0) == 1,
                            "expert", str(d, "expert")));
                }
            }
            return pageOf(out);
        });
    }

    private static boolean hasDept(JsonObject h, String dept) {
        for (JsonElement e : Store.arr(h, "deptIds")) {
            if (dept.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private JsonArray where(String table, String key, long value) {
        JsonArray out = new JsonArray();
        for (JsonObject o : db.cat(table)) {
            if (num(o, key, -2) == value) {
                out.add(o);
            }
        }
        return out;
    }

    private JsonObject need(String table, long id) {
        JsonObject o = db.catById(table, id);
        if (o == null) {
            throw fail(404, "项目不存在");
        }
        return o;
    }

    private JsonObject hospital(long id) {
        JsonObject h = db.catById("hospitals", id);
        if (h == null) {
            throw fail(404, "医院不存在");
        }
        return h;
    }

    private static JsonObject pageOf(JsonArray items) {
        return obj("data", items, "count", items.size(), "total", items.size(), "pageNo", 1, "pageSize", items.size());
    }

    private JsonObject orgById(String id) {
        for (JsonObject o : db.cat("organizations")) {
            if (id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    private String parentOrg(String id) {
        JsonObject o = id == null ? null : orgById(id);
        return o == null ? null : str(o, "parentId");
    }

    private static JsonObject specDoctor(JsonObject d) {
        return obj("id", num(d, "id", 0), "name", str(d, "name"), "img", str(d, "img"), "jobTitle", str(d, "jobTitle"),
                "deptName", str(d, "deptName"), "description", str(d, "desc0"));
    }

    private JsonObject hospitalDO(JsonObject h, boolean detail) {
        JsonObject o = obj("id", num(h, "id", 0), "name", str(h, "name"), "address", str(h, "address"),
                "province", str(h, "province"), "city", str(h, "city"), "img", str(h, "img"),
                "generalName", str(h, "generalName"), "grade", str(h, "grade"), "gradeString", str(h, "gradeString"),
                "hospitalPhone", str(h, "hospitalPhone"), "organizationId", num(h, "organizationId", 0), "distance", "",
                "isOpen", num(h, "isOpen", 1), "description", str(h, "description"));
        JsonArray spec = new JsonArray();
        for (String s : str(h, "specDept").split(",")) {
            if (!s.trim().isEmpty()) {
                spec.add(s.trim());
            }
        }
        o.add("specDeptList", spec);
        if (detail) {
            long hid = num(h, "id", 0);
            JsonArray depts = new JsonArray();
            JsonArray doctors = new JsonArray();
            for (JsonObject d : db.cat("clinicDepts")) {
                if (num(d, "hid", 0) == hid && num(d, "clinicType", 0) == 1) {
                    depts.add(obj("id", num(d, "id", 0), "hid", hid, "specialDept", num(d, "recom", 0) == 1,
                            "companion", false, "name", str(d, "name"), "referral", true));
                }
            }
            for (JsonObject d : db.cat("referralDoctors")) {
                if (num(d, "hid", 0) == hid && num(d, "famous", 0) == 1) {
                    doctors.add(specDoctor(d));
                }
            }
            o.add("deptList", depts);
            o.add("clinicList", where("clinics", "hid", hid));
            o.add("specDoctList", doctors);
            o.add("specServiceList", where("specServices", "hid", hid));
        }
        return o;
    }

    private int booked(String slot) {
        return db.find("referrals", x -> slot.equals(str(x, "_slot")) && num(x, "status", 0) > 0 && num(x, "status", 0) < 3).size();
    }

    /** "yyyy-MM-dd am|pm" of a visit time given as epoch ms or as text with a date (and an hour or 上午/下午). */
    static String slot(String v) {
        v = v.trim();
        if (v.matches("\\d{10,13}")) {
            long ms = Long.parseLong(v) * (v.length() == 10 ? 1000 : 1);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(ms);
            return day(ms) + (c.get(Calendar.HOUR_OF_DAY) < 12 ? " am" : " pm");
        }
        java.util.regex.Matcher d = java.util.regex.Pattern.compile("(\\d{4})[-/.年](\\d{1,2})[-/.月](\\d{1,2})").matcher(v);
        if (!d.find()) {
            throw fail(400, "就诊时间无效: " + v);
        }
        java.util.regex.Matcher h = java.util.regex.Pattern.compile("(\\d{1,2}):\\d{2}").matcher(v.substring(d.end()));
        boolean pm = v.contains("下午") || v.toLowerCase().contains("pm") || (h.find() && Integer.parseInt(h.group(1)) >= 12);
        return String.format("%s-%02d-%02d %s", d.group(1), Integer.parseInt(d.group(2)), Integer.parseInt(d.group(3)),
                pm ? "pm" : "am");
    }

    private JsonObject record(StubServer.Req r, long id) {
        JsonObject x = db.byId("referrals", id);
        if (x == null || num(x, "_doctorId", 0) != r.doctorId()) {
            throw fail(404, "转诊记录不存在");
        }
        return x;
    }

    /** The catalog item a referral entry names: 0 expert doctor, 1 clinic department, 2 inspection, 3 physical exam. */
    private JsonObject item(int type, long id) {
        String table = type == 0 ? "referralDoctors" : type == 1 ? "clinicDepts" : type == 2 ? "inspections" : "physicals";
        JsonObject o = db.catById(table, id);
        if (o == null) {
            throw fail(400, TYPE_NAMES[Math.max(0, Math.min(3, type))] + "不存在: " + id);
        }
        if (type == 0) {
            JsonObject dept = db.catById("clinicDepts", num(o, "deptID", 0));
            o = o.deepCopy();
            o.addProperty("hid", num(dept, "hid", num(o, "hid", 0)));
        }
        return o;
    }

    private Object submit(StubServer.Req r) {
        JsonObject p = db.byId("patients", r.longParam("mirrUserId", -1));
        if (p == null || num(p, "_doctorId", 0) != r.doctorId() || num(p, "sign", 0) == 10) {
            throw fail(404, "患者不存在");
        }
        List<long[]> entries = new ArrayList<>();
        JsonElement list = r.el("referralEntry");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                entries.add(new long[]{num(o, "referralId", -1), num(o, "referralType", 0)});
            }
        } else if (r.param("referralId") != null) {
            entries.add(new long[]{r.longParam("referralId", -1), r.longParam("referralType", 0)});
        }
        if (entries.isEmpty()) {
            throw fail(400, "请选择转诊项目");
        }
        String visit = r.need("visitTime");
        String slot = slot(visit);
        if (booked(slot) >= HALF_DAY_QUOTA) {
            throw fail(400, "该时段已约满，请选择其他时间");
        }
        long hid = -1;
        List<String> ids = new ArrayList<>();
        List<String> types = new ArrayList<>();
        List<String> descs = new ArrayList<>();
        for (long[] en : entries) {
            JsonObject it = item((int) en[1], en[0]);
            long h = num(it, "hid", -1);
            if (hid >= 0 && h != hid) {
                throw fail(400, "一次转诊只能选择同一家医院");
            }
            hid = h;
            ids.add(String.valueOf(en[0]));
            types.add(String.valueOf(en[1]));
            descs.add(TYPE_NAMES[(int) en[1]] + ":" + str(it, "name"));
        }
        for (String key : r.param("photo", "").split(",")) {
            if (!key.trim().isEmpty() && db.file(key.trim()) == null) {
                throw fail(400, "图片不存在: " + key);
            }
        }
        JsonObject h = hospital(hid);
        long now = System.currentTimeMillis();
        String patientName = blank(str(p, "realName")) ? str(p, "noteName") : str(p, "realName");
        JsonObject x = obj("createTime", now, "desc_sug", r.param("desc_sug", ""), "doctorId", String.valueOf(r.doctorId()),
                "hagreeTime", "", "hid", String.valueOf(hid), "hname", str(h, "name"), "hrefuseReason", "",
                "mirrUserId", num(p, "id", 0), "patientsName", patientName,
                "referral_tId", String.join(",", ids), "referral_type", String.join(",", types), "status", 1,
                "typeDesc", descs.get(0), "typeTotalDesc", String.join("；", descs), "updateTime", time(now),
                "userName", patientName, "visitTime", visit, "photo", r.param("photo", ""), "_doctorId", r.doctorId(),
                "_slot", slot);
        db.insert("referrals", x);
        x.addProperty("orderId", String.format("ZZ%d%05d", now / 1000, num(x, "id", 0)));
        server.log("referral " + num(x, "id", 0) + " to " + str(h, "name") + " for " + str(x, "patientsName") + " at " + visit);
        return String.valueOf(num(x, "id", 0));
    }
}
