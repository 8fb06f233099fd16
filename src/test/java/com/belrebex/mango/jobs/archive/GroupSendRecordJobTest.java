/*
 * Seeds a doctor, one built and one WeChat patient, and an earlier groupSends row that names both.
 * The test then goes from Home to the send screen and on to its history. The history row shows the
 * message and its create time. Tapping it closes the history and opens a new send screen filled in
 * with that message and both patients. Sending it adds a second row with the same ids and text.
 */
package com.belrebex.mango.jobs.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendRecordActivity;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The group-send history lists the doctor's sends; a record resends its message to the same patients. */
@RunWith(RobolectricTestRunner.class)
public class GroupSendRecordJobTest {

    @Test
    public void aRecordOfTheHistoryIsSentAgainToTheSamePatients() {
        JsonObject doctor = Clinic.doctor("13800000321");
        JsonObject built = Clinic.patient(doctor, "张三", "13900000321", true);
        JsonObject wechat = Clinic.patient(doctor, "李四", "13900000322", false);
        // The record goes straight into the store, with its ids in the same string form the app
        // writes on a send, so the history list has something to load.
        JsonObject record = new JsonObject();
        record.addProperty("doctorId", doctor.get("id").getAsLong());
        record.addProperty("builtIds", built.get("id").getAsString());
        record.addProperty("weChatIds", wechat.get("id").getAsString());
        record.addProperty("messageInfo", "复诊请带上病历");
        record.addProperty("createTime", "2026-12-01 09:30");
        AppRun.server().store().insert("groupSends", record);
        Activity home = Clinic.login(doctor);
        Clinic.patientsTab(home, 2);
        home.findViewById(R.id.groupSendMSGView).performClick();
        Activity send = AppRun.next(home);

        ((View) send.findViewById(R.id.actText).getParent()).performClick();
        // The history screen opens from a tap on the parent of actText, the title-bar action.
        Activity history = AppRun.next(send);
        assertEquals(PatientGroupSendRecordActivity.class, history.getClass());
        // PullToRefreshListView wraps the list; rows are read from its refreshable view.
        final ListView list = ((PullToRefreshListView) history.findViewById(R.id.patient_group_send_record_list))
                .getRefreshableView();
        // The history loads asynchronously; rows() renders every row, so the check holds even for
        // rows off screen.
        AppRun.waitUntil(() -> Clinic.rows(list).contains("复诊请带上病历"));
        assertTrue(Clinic.rows(list).contains("2026-12-01 09:30"));

        Clinic.clickRow(list, "复诊请带上病历");
        // Picking a record closes the history; the resend screen is started from it.
        assertTrue(history.isFinishing());
        Activity resend = AppRun.next(history);
        assertEquals(PatientGroupSendActivity.class, resend.getClass());
        assertEquals("复诊请带上病历", ((EditText) resend.findViewById(R.id.msgInfoView)).getText().toString());
        String shown = Clinic.texts(resend.findViewById(R.id.patientView));
        assertTrue(shown, shown.contains("张三") && shown.contains("李四"));

        // The count field shows the text asserted here once the message is filled in.
        assertEquals("7", ((TextView) resend.findViewById(R.id.tvNumCount)).getText().toString());
        assertTrue(resend.findViewById(R.id.sendBtn).isEnabled());
        resend.findViewById(R.id.sendBtn).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        List<JsonObject> sends = AppRun.server().store().table("groupSends");
        // The seeded row comes first, so index 1 is the row this resend added.
        assertEquals(2, sends.size());
        assertEquals("复诊请带上病历", sends.get(1).get("messageInfo").getAsString());
        assertEquals(built.get("id").getAsString(), sends.get(1).get("builtIds").getAsString());
        assertEquals(wechat.get("id").getAsString(), sends.get(1).get("weChatIds").getAsString());
    }
}
