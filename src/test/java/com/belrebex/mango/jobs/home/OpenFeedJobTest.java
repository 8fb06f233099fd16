/*
 * Seeds one feed per routed action, plus an H5 feed, a type 4 feed and a WeChat patient feed. It
 * taps each one on home and checks the started screen and its extras. Rows are found by title,
 * because the list order is the app's. The unread count after the route loop depends on which
 * feeds were seeded with status 1. The WeChat case adds the patient to the store only after login,
 * so the tap has to fetch patients before the chat opens.
 */
package com.belrebex.mango.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity;
import com.belrebex.mango.doctor.view.activity.me.FeedsDetailActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A feed on home opens the screen its action names; H5 feeds the web container; type 4 the detail;
 * a WeChat patient's feed the chat with that patient.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenFeedJobTest {

    /**
     * Scans the adapter for a row whose title matches. A missing title fails the test with an
     * AssertionError rather than returning a position.
     */
    private static int position(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((FeedsEntity) list.getAdapter().getItem(i)).getTitle())) {
                return i;
            }
        }
        throw new AssertionError("no feed " + title);
    }

    @Test
    public void eachFeedActionOpensItsScreen() {
        AppRun.server().store().table("feeds").clear();
        long id = HomeSteps.doctor("13800001001", "钱医生");
        // A LinkedHashMap keeps insertion order, so feed ids 10001 to 10008 follow the routes in
        // the order they are listed.
        Map<String, Class<?>> routes = new LinkedHashMap<>();
        routes.put("checkin", SignActivity.class);
        routes.put("drug_inquiry", DrugSearchActivity.class);
        routes.put("upload_avatar", DoctorMyInformationActivity.class);
        routes.put("invitate", InviteDoctorActivity.class);
        routes.put("addPatient", PatientAddBySelectActivity.class);
        routes.put("nf_addPatient", PatientAddBySelectActivity.class);
        routes.put("customer_service", ChatActivity.class);
        routes.put("nf_referral", ReferralHomeActivity.class);
        int n = 0;
        for (String action : routes.keySet()) {
            n++;
            // Each routed feed uses its action as its title so that position() can find it, and
            // status 1 makes all eight unread.
            HomeSteps.feed(10000 + n, id, 1, "s" + n, action, action, 0, 0, 1);
        }
        String page = AppRun.server().baseUrl() + "/restController/baseHtml/help";
        // The H5 feed carries the page URL as its action, with h5 set to 1; status 0 keeps it out
        // of the unread count.
        HomeSteps.feed(10100, id, 1, "h5", "帮助", page, 1, 0, 0);
        // A type 4 feed with status 1: the only unread feed the route loop never taps.
        HomeSteps.feed(10200, id, 4, "77", "转诊通知", "nf_addPatient", 0, 0, 1);
        HomeSteps.feed(10300, id, 1, "1010", "孙女士的微信消息", "wechat_service", 0, 0, 0);

        Activity home = HomeSteps.login("13800001001");
        // Eight routed feeds plus the H5, type 4 and WeChat feeds make 11 rows.
        ListView list = HomeSteps.feeds(home, routes.size() + 3);
        // Nine feeds start unread. Tapping the eight routed ones leaves only the type 4 feed,
        // which is why the unread count checked after this loop is 1.
        for (Map.Entry<String, Class<?>> route : routes.entrySet()) {
            HomeSteps.click(list, position(list, route.getKey()));
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(route.getKey(), route.getValue().getName(), next.getComponent().getClassName());
            if (route.getKey().endsWith("addPatient")) {
                // nf_addPatient must carry add type 2 and addPatient type 1; the default of 0
                // would fail either check.
                assertEquals(route.getKey().startsWith("nf") ? 2 : 1, next.getShortExtra("PATIENT_ADD_TYPE", (short) 0));
            }
        }
        // Clicked feeds are read now: the home tab badge no longer counts them.
        assertEquals(1, new com.belrebex.mango.doctor.model.manager.HomeManager().countUnreadFeeds());

        HomeSteps.click(list, position(list, "帮助"));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(ActiveWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web container receives the exact page URL and is told it needs the login token.
        assertEquals(page, web.getStringExtra("WEB_URL"));
        assertTrue(web.getBooleanExtra("WEB_NEED_TOKEN", false));

        HomeSteps.click(list, position(list, "转诊通知"));
        Activity detail = AppRun.next(home);
        assertEquals(FeedsDetailActivity.class, detail.getClass());
        ListView items = (ListView) detail.findViewById(com.belrebex.mango.doctor.R.id.listview);
        // The detail screen lists one item for this feed, and tapping it gives the same add type 2
        // as a direct nf_addPatient feed.
        assertEquals(1, items.getAdapter().getCount());
        HomeSteps.click(items, 0);
        Intent add = shadowOf(detail).getNextStartedActivity();
        assertEquals(PatientAddBySelectActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, add.getShortExtra("PATIENT_ADD_TYPE", (short) 0));

        // A WeChat patient who wrote after the patients were synced: the list is fetched again, then the chat opens.
        Store db = AppRun.server().store();
        // The stub server's thread works on this same store, so the insert and the timestamp
        // writes happen under its lock.
        synchronized (db) {
            JsonObject p = JsonParser.parseString("{'userId':1010,'realName':'孙女士','noteName':'','note':'','sign':1,"
                    + "'doctorUseState':1,'photoAddress':'','createTime':'2026-12-01 09:00:00','phoneNum':'13900001010',"
                    + "'idCardNum':'','isBuilt':0,'maternal':'-1','sex':'女','isPay':0,'perfect':1}").getAsJsonObject();
            p.addProperty("doctorId", id);
            p.addProperty("_doctorId", id);
            db.insert("patients", p);
            // Stamping the row with the store's clock after the insert marks it as changed after
            // the app's earlier patient sync.
            long t = db.clock();
            p.addProperty("lastModifiedTime", t);
            p.addProperty("_mt", t);
        }
        HomeSteps.click(list, position(list, "孙女士的微信消息"));
        // The progress dialog shows that the tap waits on a patient fetch instead of opening the
        // chat at once.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        final Activity chat = AppRun.follow(home);
        assertEquals(ChatActivity.class, chat.getClass());
        // The chat receives the patient as the PATIENT parcelable, matching the 1010 that is also
        // the feed's sourceId.
        assertEquals(1010L, (long) ((PatientEntity) chat.getIntent().getParcelableExtra("PATIENT")).getUserId());
        AppRun.waitUntil(() -> AppRun.text(chat).contains("孙女士"));
    }
}
