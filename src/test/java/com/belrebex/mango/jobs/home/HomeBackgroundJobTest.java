/*
 * Logs in a doctor whose server data already holds one signed patient and one reminder, with
 * location permission granted and a GPS fix preset. It then waits for the home screen's background
 * work: the fix reaching the server's locations table, the patient landing in the local database,
 * and the second tab's badge showing the reminder. Finally it removes the network and broadcasts
 * the change to get the offline toast.
 */
package com.belrebex.mango.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.widget.TabWidget;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

/** On home the app uploads the location, syncs patients, shows today's reminders, warns when offline. */
@RunWith(RobolectricTestRunner.class)
public class HomeBackgroundJobTest {

    @Test
    public void homeUploadsLocationSyncsPatientsBadgesRemindersAndWarnsOffline() throws Exception {
        HomeSteps.doctor("13800001401", "吴医生");
        // Seeds the patient through the server's own endpoint, URL-encoding the Chinese name. The
        // mirrUserId in the reply then ties the reminder to this patient.
        JsonObject added = (JsonObject) HomeSteps.call("13800001401", "/medical/user/putSigningUser",
                "realName=" + URLEncoder.encode("刘患者", "UTF-8") + "&phoneNumber=13900001401");
        long patient = added.get("mirrUserId").getAsLong();
        // A single, enabled reminder that begins now, so it falls on today and is the one the
        // badge is expected to count.
        HomeSteps.call("13800001401", "/medical/reminder/addReminderManage", "mirrUserId=" + patient
                + "&reminderType=1&period=0&isOpen=1&isSingleReminder=1&beginTime=" + System.currentTimeMillis()
                + "&lastFinishTime=" + System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        // The LocationManager shadow returns this fix when the app asks for the last known GPS
        // location, so the uploaded coordinates can be compared exactly.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Activity home = HomeSteps.login("13800001401");

        final List<JsonObject> locations = AppRun.server().store().table("locations");
        // The upload runs in the background, so the test polls until the server table gains a row
        // instead of reading it right away.
        AppRun.waitUntil(() -> !locations.isEmpty());
        assertEquals("31.2304", locations.get(0).get("latitude").getAsString());
        assertEquals("121.4737", locations.get(0).get("longitude").getAsString());
        AppRun.waitUntil(() -> DaoManager.getSession().getPatientEntityDao().count() == 1);
        assertEquals("刘患者", DaoManager.getSession().getPatientEntityDao().loadAll().get(0).getRealName());
        // Tab index 1 carries the reminder badge, which must read 1 and also be visible.
        final TextView badge = (TextView) ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(1)
                .findViewById(R.id.unReadMsgView);
        AppRun.waitUntil(() -> "1".equals(badge.getText().toString()) && badge.isShown());

        // The app learns it is offline from a null active network together with the connectivity
        // broadcast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.waitUntil(() -> "无网络访问".equals(ShadowToast.getTextOfLatestToast()));
    }
}
