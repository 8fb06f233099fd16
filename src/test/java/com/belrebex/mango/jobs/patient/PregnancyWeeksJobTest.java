/*
 * Seeds a patient whose maternal field holds a due date 100 days ahead, links her directly in the
 * server's store to the doctor's 孕产期 group, then opens her details from the Patients tab and
 * expects the weeks shown to match.
 */
package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** A pregnant patient's details count her weeks from the due date. */
@RunWith(RobolectricTestRunner.class)
public class PregnancyWeeksJobTest {

    /** A patient due in 100 days, in the 孕产期 group, is 25 weeks and 5 days along, at any hour. */
    @Test
    public void theDetailsCountThePregnancyFromTheDueDate() {
        JsonObject doctor = Seed.doctor("13900000029");
        JsonObject li = Seed.patient(doctor, "李四", "13700000003");
        Calendar due = Calendar.getInstance();
        // Setting the due date to midnight keeps the day count whole whatever time the test runs;
        // 280 − 100 = 180 days = 25 weeks 5 days, the text asserted below.
        due.set(Calendar.HOUR_OF_DAY, 0);
        due.set(Calendar.MINUTE, 0);
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        due.add(Calendar.DATE, 100);
        // The due date is stored as a string of epoch milliseconds.
        li.addProperty("maternal", String.valueOf(due.getTimeInMillis()));
        Store db = AppRun.server().store();
        synchronized (db) {
            // The doctor's 孕产期 group already exists after seeding; it is matched on doctorId too,
            // so another doctor's group of the same name is not picked.
            JsonObject crowd = db.first("groups", g -> "孕产期".equals(g.get("groupName").getAsString())
                    && g.get("doctorId").getAsLong() == doctor.get("id").getAsLong());
            JsonObject map = new JsonObject();
            map.addProperty("groupId", crowd.get("id").getAsLong());
            map.addProperty("mirrUserId", li.get("id").getAsLong());
            map.addProperty("_doctorId", doctor.get("id").getAsLong());
            db.insert("groupMaps", map);
            map.addProperty("_mt", db.clock());
        }
        final FragmentActivity home = Seed.patientsTab("13900000029");
        AppRun.waitUntil(() -> AppRun.text(home).startsWith("患者（1）"));
        ListView list = (ListView) Seed.header(home, R.id.patientFraListView);
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Activity basic = AppRun.next(home);
        Seed.tap(basic.findViewById(R.id.pat_basic_info));
        Activity detail = AppRun.next(basic);
        // The detail text is the failure message, so a mismatch shows what was rendered.
        assertTrue(AppRun.text(detail), AppRun.text(detail).contains("已孕25周5天"));
    }
}
