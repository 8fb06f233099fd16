/*
 * Follows one reminder due today for a seeded patient: the today badge, the to-do list, its detail
 * screen, a refused empty SMS, a sent SMS that marks the reminder done, and the schedule closed
 * and opened again. The seeded reminder object is read after each step and shows the server's
 * changes to it.
 */
package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientRemindDO;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Today's to-do, a reminder sent by SMS and marked done, its schedule closed and started. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobTest {

    @Test
    public void aReminderDueTodayIsSentBySmsThenItsScheduleIsClosedAndStarted() {
        JsonObject doctor = Seed.doctor("13900000025");
        JsonObject wang = Seed.patient(doctor, "王五", "13700000003");
        JsonObject reminder = Seed.reminderDueToday(wang, 2, 7);
        final FragmentActivity home = Seed.patientsTab("13900000025");
        AppRun.waitUntil(() -> "1".contentEquals(((TextView) Seed.header(home, R.id.remind_count_tv)).getText()));
        Seed.tap(Seed.header(home, R.id.patientRemindView));
        final Activity todo = AppRun.next(home);
        final ListView list = (ListView) todo.findViewById(R.id.patient_reminder_list);
        AppRun.waitUntil(() -> AppRun.text(todo).contains("王五"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        final Activity detail = AppRun.next(todo);
        // The 今日提醒 tip shows because the reminder is due today; it hides once the reminder is
        // done.
        assertEquals("今日提醒", ((TextView) detail.findViewById(R.id.remind_time_tip_tv)).getText().toString());

        // the server refuses an empty text; then the text goes out by SMS and the reminder is done for today
        EditText content = (EditText) detail.findViewById(R.id.remind_content_edt);
        content.setText("");
        sendBy(detail, "发送短信通知");
        // The refusal text comes from the server, so the test waits for the toast.
        AppRun.waitUntil(() -> "缺少参数 content".equals(ShadowToast.getTextOfLatestToast()));
        content.setText("王先生，明天上午请来复诊。");
        sendBy(detail, "发送短信通知");
        AppRun.waitUntil(() -> "发送短信通知成功".equals(ShadowToast.getTextOfLatestToast()));
        Store db = AppRun.server().store();
        assertEquals("王先生，明天上午请来复诊。", db.first("sentReminds", r -> true).get("content").getAsString());
        AppRun.waitUntil(() -> detail.findViewById(R.id.remind_time_tip_tv).getVisibility() == View.GONE);
        // Done is recorded in lastFinishTime, which must now be later than beginTime.
        assertTrue(reminder.get("lastFinishTime").getAsLong() > reminder.get("beginTime").getAsLong());
        // Once the reminder is done, the to-do list's first entry becomes an empty placeholder.
        AppRun.waitUntil(() -> ((PatientRemindDO) list.getItemAtPosition(0)).isEmpty);

        // the schedule is closed, then started again
        Seed.tap(detail.findViewById(R.id.remind_time_set_btn));
        Intent pickIntent = shadowOf(detail).getNextStartedActivity();
        final Activity pick = AppRun.open(pickIntent);
        final View close = pick.findViewById(R.id.remind_close_tv);
        assertEquals(View.VISIBLE, close.getVisibility());
        Seed.tap(close);
        AppRun.waitUntil(() -> close.getVisibility() == View.GONE);
        // Closing writes isOpen 0 on the server row; the close button hides once the answer
        // arrives.
        assertEquals(0, reminder.get("isOpen").getAsInt());
        // Setting a time and completing starts the schedule again: isOpen goes back to 1 and the
        // close button reappears.
        Seed.tap(pick.findViewById(R.id.remind_time_set_tv));
        Seed.tap(pick.findViewById(R.id.remind_complete_tv));
        AppRun.waitUntil(() -> close.getVisibility() == View.VISIBLE);
        assertEquals(1, reminder.get("isOpen").getAsInt());
    }

    /** Taps send on the reminder screen and picks the way from its menu. */
    static void sendBy(Activity detail, String way) {
        // The send button opens a popup menu of ways to send.
        Seed.tap(detail.findViewById(R.id.remind_content_send_btn));
        try {
            // the menu is a popup window: its view is the newest window on the screen
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            // mViews is a hidden field of WindowManagerGlobal listing the root view of every
            // window; its last entry is the newest, the popup just opened.
            List<?> shown = (List<?>) views.get(WindowManagerGlobal.getInstance());
            // The way's text is found in the popup, and the parent of that text view is tapped.
            Seed.tap((View) Seed.find((View) shown.get(shown.size() - 1), way).getParent());
        } catch (ReflectiveOperationException e) {
            // A missing field or an access failure ends the test with an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
