/*
 * Runs the free-call path on Robolectric against the stub server: a doctor with one seeded patient
 * opens that patient's home from the Patients tab and taps the phone action twice. The first
 * dialog is cancelled and must start nothing; the second is confirmed and must open the waiting
 * screen, after which the server's store holds a call naming the patient.
 */
package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.CallSuccessWaitIncomeActivity;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A free call from the patient home: the server rings both parties while the doctor waits. */
@RunWith(RobolectricTestRunner.class)
public class FreeCallJobTest {

    @Test
    public void aConfirmedCallIsRungByTheServerWhileTheWaitingScreenShows() {
        JsonObject doctor = Seed.doctor("13900000021");
        final JsonObject zhang = Seed.patient(doctor, "张三", "13700000001");
        final FragmentActivity home = Seed.patientsTab("13900000021");
        // The header count reads 患者（1） only once the list has loaded the seeded patient, so
        // clicking any earlier would hit an empty list.
        AppRun.waitUntil(() -> AppRun.text(home).startsWith("患者（1）"));
        ListView list = (ListView) Seed.header(home, R.id.patientFraListView);
        // Position header count + 1 skips the letter label row, which comes first after the
        // headers, and lands on the only patient.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Activity basic = AppRun.next(home);
        final Store db = AppRun.server().store();

        // cancelled first: nothing is rung
        Seed.tap(basic.findViewById(R.id.pat_operate_phone_layout));
        Seed.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertNull(shadowOf(basic).getNextStartedActivity());

        Seed.tap(basic.findViewById(R.id.pat_operate_phone_layout));
        Seed.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Activity waiting = AppRun.follow(basic);
        assertEquals(CallSuccessWaitIncomeActivity.class, waiting.getClass());
        // The call row is written after the waiting screen opens, so the test polls the store for
        // it rather than reading it at once.
        AppRun.waitUntil(() -> !db.table("calls").isEmpty());
        JsonObject call = db.first("calls", c -> true);
        assertEquals(zhang.get("id").getAsLong(), call.get("mirrUserId").getAsLong());
        assertEquals("1", call.get("integralId").getAsString());
    }
}
