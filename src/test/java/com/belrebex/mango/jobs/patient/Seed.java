package com.belrebex.mango.jobs.patient;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

/** Test steps of the patient jobs: patients seeded on the stub server, the Patients tab opened. */
final class Seed {

    private Seed() {
    }

    /** A patient of the doctor on the server, with the fields the server's own add gives it. */
    static JsonObject patient(JsonObject doctor, String name, String phone) {
        Store db = AppRun.server().store();
        synchronized (db) {
            long doctorId = doctor.get("id").getAsLong();
            JsonObject p = new JsonObject();
            p.addProperty("doctorId", doctorId);
            p.addProperty("noteName", "");
            p.addProperty("realName", name);
            p.addProperty("note", "");
            p.addProperty("sign", 1);
            p.addProperty("doctorUseState", 1);
            p.addProperty("photoAddress", "");
            p.addProperty("createTime", "2026-12-01 09:00:00");
            p.addProperty("phoneNum", phone);
            p.addProperty("idCardNum", "");
            p.addProperty("isBuilt", 1);
            p.addProperty("maternal", "-1");
            p.addProperty("sex", "男");
            p.addProperty("isPay", 0);
            p.addProperty("perfect", 0);
            p.addProperty("_doctorId", doctorId);
            db.insert("patients", p);
            long t = db.clock();
            p.addProperty("lastModifiedTime", t);
            p.addProperty("_mt", t);
            return p;
        }
    }

    /** An attested doctor on the server, whose patients a test may seed before logging in. */
    static JsonObject doctor(String phone) {
        JsonObject doctor = AppRun.server().store().addDoctor(phone, "secret1", "王医生");
        doctor.addProperty("examineState", "3");
        return doctor;
    }

    /** A group of the doctor on the server (type 1 illness, 2 area, 3 crowd) holding the patients. */
    static JsonObject group(JsonObject doctor, int type, String name, JsonObject... patients) {
        Store db = AppRun.server().store();
        synchronized (db) {
            long doctorId = doctor.get("id").getAsLong();
            JsonObject g = new JsonObject();
            g.addProperty("groupName", name);
            g.addProperty("type", type);
            g.addProperty("total", patients.length);
            g.addProperty("createType", true);
            g.addProperty("createTime", System.currentTimeMillis());
            g.addProperty("doctorId", doctorId);
            g.addProperty("_doctorId", doctorId);
            db.insert("groups", g);
            g.addProperty("_mt", db.clock());
            for (JsonObject p : patients) {
                JsonObject m = new JsonObject();
                m.addProperty("groupId", g.get("id").getAsLong());
                m.addProperty("mirrUserId", p.get("id").getAsLong());
                m.addProperty("_doctorId", doctorId);
                db.insert("groupMaps", m);
                m.addProperty("_mt", db.clock());
            }
            return g;
        }
    }

    /** A reminder of the patient on the server, due today: begun days ago, repeating every period days. */
    static JsonObject reminderDueToday(JsonObject patient, int type, int period) {
        Store db = AppRun.server().store();
        synchronized (db) {
            long start = System.currentTimeMillis() - period * 24L * 3600 * 1000;
            JsonObject r = new JsonObject();
            r.addProperty("mirrUserId", patient.get("id").getAsLong());
            r.addProperty("reminderType", type);
            r.addProperty("beginTime", start);
            r.addProperty("lastFinishTime", start);
            r.addProperty("period", period);
            r.addProperty("isOpen", 1);
            r.addProperty("isSingleReminder", 0);
            r.addProperty("_doctorId", patient.get("_doctorId").getAsLong());
            db.insert("reminders", r);
            r.addProperty("_mt", db.clock());
            return r;
        }
    }

    /** From the launcher through login to the Patients tab (the second tab of HomeActivity). */
    static FragmentActivity patientsTab(String phone) {
        Activity login = AppRun.toLogin();
        AppRun.typeLogin(login, phone, "secret1");
        final FragmentActivity home = (FragmentActivity) AppRun.follow(login);
        FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = home.getSupportFragmentManager().findFragmentByTag("Home_Tab_12");
                return f != null && f.getView() != null;
            }
        });
        return home;
    }

    /** Taps the view as a user would, after the main looper has run what the last tap posted. */
    static void tap(View view) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** Taps the button a screen adds at the right of its title bar ("编辑", "完成" …). */
    static void tapTitleButton(Activity screen) {
        tap((View) screen.findViewById(com.belrebex.mango.doctor.R.id.actText).getParent());
    }

    /** The Patients tab's fragment of the home screen. */
    static Fragment patientsFragment(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("Home_Tab_12");
    }

    /** A view of the Patients tab (its list header holds the shortcuts). */
    static View header(FragmentActivity home, int id) {
        return patientsFragment(home).getView().findViewById(id);
    }

    /** The shown view under root whose text is exactly this, or null. */
    static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view under root whose text is this. */
    static void click(View root, String text) {
        TextView view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        tap(view);
    }

    /** Waits until a view under root shows the text. */
    static void waitFor(final View root, final String text) {
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, text) != null;
            }
        });
    }
}
