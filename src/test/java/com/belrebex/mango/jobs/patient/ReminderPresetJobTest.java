package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.CallSuccessWaitIncomeActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindContentChoiceActivity;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A follow-up reminder's text picked from the presets, the reminder done by a free call, the text
 * sent as a chat draft; a health-education reminder offers the health articles instead of presets.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderPresetJobTest {

    @Test
    public void aPickedPresetGoesOutByChatAfterAFreeCallDidTheReminder() {
        JsonObject doctor = Seed.doctor("13900000026");
        JsonObject li = Seed.patient(doctor, "李四", "13700000026");
        li.addProperty("isBuilt", 0); // a WeChat patient: chat is offered
        li.addProperty("userId", 526);
        final JsonObject reminder = Seed.reminderDueToday(li, 2, 3);
        final long begun = reminder.get("lastFinishTime").getAsLong();
        final FragmentActivity home = Seed.patientsTab("13900000026");
        AppRun.waitUntil(() -> AppRun.text(home).startsWith("患者（1）"));
        ListView patients = (ListView) Seed.header(home, R.id.patientFraListView);
        patients.performItemClick(null, patients.getHeaderViewsCount() + 1, 0);
        Activity basic = AppRun.next(home);
        Seed.tap(basic.findViewById(R.id.pat_operate_remind_sf_layout));
        final Activity detail = AppRun.next(basic);
        EditText content = (EditText) detail.findViewById(R.id.remind_content_edt);

        // the presets of a follow-up reminder; the one picked comes back into the text
        Seed.tap(detail.findViewById(R.id.remind_content_change_btn));
        Intent choose = shadowOf(detail).getNextStartedActivity();
        Activity presets = AppRun.open(choose);
        assertEquals(RemindContentChoiceActivity.class, presets.getClass());
        ListView list = (ListView) presets.findViewById(R.id.remind_content_lv);
        assertEquals(5, list.getCount());
        String picked = (String) list.getItemAtPosition(2);
        assertTrue(AppRun.text(presets).contains(picked));
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(presets.isFinishing());
        shadowOf(detail).receiveResult(choose, shadowOf(presets).getResultCode(), shadowOf(presets).getResultIntent());
        assertEquals(picked, content.getText().toString());

        // a free call: the server rings, and the reminder is done for today on the server and in the app
        final Store db = AppRun.server().store();
        ReminderJobTest.sendBy(detail, "拨打免费电话");
        Activity waiting = AppRun.next(detail);
        assertEquals(CallSuccessWaitIncomeActivity.class, waiting.getClass());
        AppRun.waitUntil(() -> !db.table("calls").isEmpty() && reminder.get("lastFinishTime").getAsLong() > begun);
        AppRun.waitUntil(() -> detail.findViewById(R.id.remind_time_tip_tv).getVisibility() == View.GONE);
        assertEquals(reminder.get("lastFinishTime").getAsLong(),
                (long) DaoManager.getSession().getPatientReminderEntityDao().loadAll().get(0).getLastFinishTime());

        // chat: the text goes to the patient's chat as its draft, and is sent
        ReminderJobTest.sendBy(detail, "发送在线消息");
        Activity chat = AppRun.next(detail);
        assertEquals(ChatActivity.class, chat.getClass());
        AppRun.waitUntil(() -> !db.find("chats", c -> picked.equals(c.get("content").getAsString())).isEmpty());

        // health education: the change button opens the health articles
        Seed.tap(basic.findViewById(R.id.pat_operate_remind_jk_layout));
        Activity education = AppRun.next(basic);
        Seed.tap(education.findViewById(R.id.remind_content_change_btn));
        final Activity health = AppRun.next(education);
        assertEquals(HealthPropagandaActivity.class, health.getClass());
        AppRun.waitUntil(() -> AppRun.text(health).contains("慢病管理"));
    }
}
