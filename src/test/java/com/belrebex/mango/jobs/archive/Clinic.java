package com.belrebex.mango.jobs.archive;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.FilePickGridLayout;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

/**
 * Steps of the archive and group-send jobs: a doctor with patients on the stub server, logged in
 * from the launcher, on the Patients tab.
 */
final class Clinic {

    private Clinic() {
    }

    /** An attested doctor registered on the stub server; its row. */
    static JsonObject doctor(String phone) {
        JsonObject doctor = AppRun.server().store().addDoctor(phone, "secret1", "王医生");
        doctor.addProperty("examineState", "3");
        return doctor;
    }

    /**
     * A patient of the doctor on the stub server, as the server's patient sync serves it: one the
     * doctor built (SMS) or one who follows the doctor on WeChat.
     */
    static JsonObject patient(JsonObject doctor, String name, String phone, boolean built) {
        Store store = AppRun.server().store();
        long doctorId = doctor.get("id").getAsLong();
        JsonObject p = new JsonObject();
        p.addProperty("doctorId", doctorId);
        p.addProperty("realName", name);
        p.addProperty("noteName", "");
        p.addProperty("note", "");
        p.addProperty("sign", 1);
        p.addProperty("doctorUseState", 1);
        p.addProperty("photoAddress", "");
        p.addProperty("createTime", "2026-01-01 10:00:00");
        p.addProperty("lastModifiedTime", store.clock());
        p.addProperty("phoneNum", phone);
        p.addProperty("idCardNum", "");
        p.addProperty("isBuilt", built ? 1 : 0);
        p.addProperty("maternal", "-1");
        p.addProperty("sex", "女");
        p.addProperty("isPay", 0);
        p.addProperty("perfect", 0);
        if (!built) {
            p.addProperty("userId", store.newId());
            JsonObject user = new JsonObject();
            user.addProperty("chatName", name);
            user.addProperty("photoAddress", "");
            p.add("user", user);
        }
        p.addProperty("_doctorId", doctorId);
        store.insert("patients", p);
        p.addProperty("_mt", store.clock());
        return p;
    }

    /** Logs the doctor in from the launcher; returns HomeActivity. */
    static Activity login(JsonObject doctor) {
        Activity login = AppRun.toLogin();
        AppRun.typeLogin(login, doctor.get("phoneNum").getAsString(), "secret1");
        return AppRun.follow(login);
    }

    /** Taps the Patients tab and waits until its list shows the given number of rows. */
    static ListView patientsTab(Activity home, final int rows) {
        FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        ((FragmentActivity) home).getSupportFragmentManager().executePendingTransactions();
        final ListView list = (ListView) home.findViewById(R.id.patientFraListView);
        AppRun.waitUntil(() -> list.getCount() - list.getHeaderViewsCount() >= rows);
        return list;
    }

    /** How many attachments of the archive record screen the server holds. */
    static int uploaded(Activity detail) {
        int count = 0;
        for (FilePickGridLayout.ItemData item
                : ((FilePickGridLayout) detail.findViewById(R.id.pat_archive_attach_grid_layout)).getItemData()) {
            if (item.remoteUrl != null && AppRun.server().store().file(item.remoteUrl) != null) {
                count++;
            }
        }
        return count;
    }

    /** Lets the main looper run what a tap posted (ButterKnife takes one tap a frame). */
    static void idle() {
        AppRun.waitUntil(() -> true);
    }

    /** Taps the list row that shows the text, as a user does (the list's item click). */
    static void clickRow(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts all rows of the list show, scrolled into view or not. */
    static String rows(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** The texts a view and its children show. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
