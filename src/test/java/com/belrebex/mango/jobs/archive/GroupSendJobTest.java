/*
 * Runs the Patients tab's group send end to end against the stub server. Clinic seeds a doctor
 * with one SMS-built patient and one WeChat patient and logs in; the test opens the send screen
 * and checks that a send with nobody picked is refused. It then picks both patients on the choice
 * screen, hands that screen's result back by hand, and sends. The groupSends table must then hold
 * one row that splits the ids into builtIds and weChatIds, and the success dialog's button must
 * return to Home with the Patients tab current.
 */
package com.belrebex.mango.jobs.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.content.DialogInterface;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * One message to picked patients from the Patients tab; the patient the doctor built gets an
 * SMS from the server, the WeChat follower an app message; "返回" leads back to the Patients tab.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSendJobTest {

    @Test
    public void pickedPatientsGetOneMessageAndBackLeadsToPatientsTab() {
        JsonObject doctor = Clinic.doctor("13800000311");
        JsonObject built = Clinic.patient(doctor, "张三", "13900000311", true);
        JsonObject wechat = Clinic.patient(doctor, "李四", "13900000312", false);
        Activity home = Clinic.login(doctor);
        // Waits until both seeded patients are listed, so the app has synced them before the
        // group-send view on Home is tapped.
        Clinic.patientsTab(home, 2);

        home.findViewById(R.id.groupSendMSGView).performClick();
        Activity send = AppRun.next(home);
        assertEquals(PatientGroupSendActivity.class, send.getClass());

        // A message with no patient picked yet is refused.
        ((EditText) send.findViewById(R.id.msgInfoView)).setText("明天上午门诊停诊");
        // This tap comes before any patient is picked, so the send is refused with a toast and
        // nothing reaches the server.
        send.findViewById(R.id.sendBtn).performClick();
        assertEquals("请选择病患！", ShadowToast.getTextOfLatestToast());

        ViewGroup patients = (ViewGroup) send.findViewById(R.id.patientView);
        // The second-to-last child of patientView opens the choice screen; this position depends
        // on that view's layout.
        patients.getChildAt(patients.getChildCount() - 2).performClick();
        Activity choice = AppRun.next(send);
        assertEquals(PatientChoiceActivity.class, choice.getClass());
        final ListView list = (ListView) choice.findViewById(R.id.pat_choice_list);
        // The choice list fills asynchronously; waiting for the second name keeps clickRow from
        // failing with its AssertionError on a row not yet shown.
        AppRun.waitUntil(() -> Clinic.rows(list).contains("李四"));
        Clinic.clickRow(list, "张三");
        Clinic.clickRow(list, "李四");
        choice.findViewById(R.id.ps_bottom_btn).performClick();
        assertTrue(choice.isFinishing());
        // Robolectric does not deliver an activity result on its own, so the test feeds the choice
        // screen's result code and intent back to the send screen, together with the intent that
        // started the choice screen.
        shadowOf(send).receiveResult(shadowOf(send).getNextStartedActivityForResult().intent,
                shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());

        ((EditText) send.findViewById(R.id.msgInfoView)).setText("明天上午门诊停诊");
        // With two patients picked, the send reaches the server and the success dialog appears
        // later; the wait polls until the latest dialog is an AlertDialog.
        send.findViewById(R.id.sendBtn).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您已成功将该条信息发送给2个病患",
                ((TextView) done.findViewById(android.R.id.message)).getText().toString());

        // One pick of each kind leaves each id field holding a single id, written as a string.
        List<JsonObject> sends = AppRun.server().store().table("groupSends");
        assertEquals(1, sends.size());
        assertEquals(built.get("id").getAsString(), sends.get(0).get("builtIds").getAsString());
        assertEquals(wechat.get("id").getAsString(), sends.get(0).get("weChatIds").getAsString());
        assertEquals("明天上午门诊停诊", sends.get(0).get("messageInfo").getAsString());

        // The positive button leaves the send screen; follow returns the activity it started.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity back = AppRun.follow(send);
        assertTrue(send.isFinishing());
        assertEquals(HomeActivity.class, back.getClass());
        assertEquals("Home_Tab_12",
                ((FragmentTabHost) back.findViewById(android.R.id.tabhost)).getCurrentTabTag());
    }
}
