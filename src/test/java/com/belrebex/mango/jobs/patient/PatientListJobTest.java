/*
 * Seeds three patients, one of them with a reminder due today, and checks the Patients tab: rows
 * grouped under pinyin initials, the today count, the A–Z index scrolling the list, the four
 * header shortcuts and a click on a patient row. Each shortcut and the row click are checked by
 * the intent the home screen starts, not by opening the target screen.
 */
package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientWithLabelDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientGroupSendActivity;
import com.belrebex.mango.doctor.view.activity.patient.RemindListActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralRecordListActivity;
import com.belrebex.mango.doctor.view.widget.IndexScroll;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The patient list with its A–Z index, shortcuts and today's reminder count. */
@RunWith(RobolectricTestRunner.class)
public class PatientListJobTest {

    @Test
    public void patientsAreListedByLetterWithShortcutsAndTodaysCount() {
        JsonObject doctor = Seed.doctor("13900000017");
        Seed.patient(doctor, "张三", "13700000001");
        Seed.patient(doctor, "李四", "13700000002");
        Seed.reminderDueToday(Seed.patient(doctor, "王五", "13700000003"), 2, 7);
        final FragmentActivity home = Seed.patientsTab("13900000017");
        AppRun.waitUntil(() -> AppRun.text(home).startsWith("患者（3）"));

        ListView list = (ListView) Seed.header(home, R.id.patientFraListView);
        StringBuilder rows = new StringBuilder();
        // Rows start after the list headers and each is either a letter label or a patient, so the
        // loop renders both kinds into one string.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            PatientWithLabelDO row = (PatientWithLabelDO) list.getItemAtPosition(i);
            rows.append(row.isLabel ? row.label : row.patient.getPatientName()).append(' ');
        }
        // 李, 王 and 张 begin with L, W and Z in pinyin, so each name follows its own label, in that
        // letter order.
        assertEquals("L 李四 W 王五 Z 张三 ", rows.toString());
        TextView count = (TextView) Seed.header(home, R.id.remind_count_tv);
        assertEquals(View.VISIBLE, count.getVisibility());
        // Only 王五 has a reminder due today, hence the badge shows 1.
        assertEquals("1", count.getText().toString());

        assertTrue(AppRun.text(home).contains("L\n李四\n男\n"));
        // the index: "A" has no patient, so the list stays; "Z" moves it to the Z rows
        IndexScroll index = (IndexScroll) Seed.header(home, R.id.patient_list_index);
        touch(index, 0);
        assertEquals(0, list.getFirstVisiblePosition());
        touch(index, 25);
        // Z is slot 25, and the rows before it are L, 李四, W and 王五, so the Z label sits at header
        // count + 4.
        assertEquals(list.getHeaderViewsCount() + 4, list.getFirstVisiblePosition());

        Class<?>[] targets = {PatientAddBySelectActivity.class, PatientGroupSendActivity.class,
                RemindListActivity.class, ReferralRecordListActivity.class};
        int[] shortcuts = {R.id.addPatientView, R.id.groupSendMSGView, R.id.patientRemindView, R.id.referralRecordView};
        // Shortcut i must start targets[i], so the two arrays are kept in the same order.
        for (int i = 0; i < shortcuts.length; i++) {
            Seed.tap(Seed.header(home, shortcuts[i]));
            assertEquals(targets[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // Header count + 1 is the first patient row, 李四, right after its L label.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        PatientEntity patient = shadowOf(home).getNextStartedActivity().getParcelableExtra("PATIENT");
        assertEquals("李四", patient.getPatientName());
    }

    /** A finger put on the index at the entry's slot (27 slots, A–Z and #) and lifted. */
    private static void touch(IndexScroll index, int entry) {
        // Aims at the middle of the slot; getHeight() / 27 is integer division, so with a height
        // of 540 each slot is 20 pixels and entry 25 lands at y = 510.
        float y = (entry + 0.5f) * (index.getHeight() / 27);
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        // Runs the main-looper tasks queued within the next 100 ms, so any scroll the touch posted
        // happens before the position is read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
