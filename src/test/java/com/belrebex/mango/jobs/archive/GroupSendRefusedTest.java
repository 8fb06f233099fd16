/*
 * Repeats the history-to-resend path with a single built patient, then changes that patient's row
 * on the stub server once the resend screen is open. The server rejects the send; the test waits
 * for the server's message to show as a toast and checks that the groupSends table still holds
 * only the seeded row.
 */
package com.belrebex.mango.jobs.archive;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Group send: a send the server refuses shows the server's message and records nothing. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendRefusedTest {

    @Test
    public void aSendTheServerRefusesShowsItsMessage() {
        JsonObject doctor = Clinic.doctor("13800000322");
        JsonObject gone = Clinic.patient(doctor, "赵六", "13900000323", true);
        JsonObject record = new JsonObject();
        record.addProperty("doctorId", doctor.get("id").getAsLong());
        record.addProperty("builtIds", gone.get("id").getAsString());
        // The record names no WeChat patient, so its WeChat id field is empty.
        record.addProperty("weChatIds", "");
        record.addProperty("messageInfo", "本周六义诊");
        record.addProperty("createTime", "2026-12-02 10:00");
        AppRun.server().store().insert("groupSends", record);
        Activity home = Clinic.login(doctor);
        // Only the one seeded patient is expected on the Patients tab.
        Clinic.patientsTab(home, 1);
        home.findViewById(R.id.groupSendMSGView).performClick();
        Activity send = AppRun.next(home);
        ((View) send.findViewById(R.id.actText).getParent()).performClick();
        Activity history = AppRun.next(send);
        final ListView list = ((PullToRefreshListView) history.findViewById(R.id.patient_group_send_record_list))
                .getRefreshableView();
        AppRun.waitUntil(() -> Clinic.rows(list).contains("本周六义诊"));
        Clinic.clickRow(list, "本周六义诊");
        Activity resend = AppRun.next(history);

        // The patient was deleted on the server since.
        gone.addProperty("sign", 10);
        // The change to sign comes after the resend screen has loaded its patients, so the app
        // still offers the patient while the server now answers with a refusal.
        resend.findViewById(R.id.sendBtn).performClick();
        // The send runs asynchronously, so the test polls the latest toast rather than reading it
        // right away.
        AppRun.waitUntil(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at the seeded row alone.
        assertEquals(1, AppRun.server().store().table("groupSends").size());
    }
}
