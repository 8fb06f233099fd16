package com.belrebex.mango.jobs.patient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.widget.wheelview.WheelView;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A new reminder's schedule set on the wheels (period and repeat) and saved; a change refused by the server. */
@RunWith(RobolectricTestRunner.class)
public class ReminderWheelJobTest {

    @Test
    public void thePeriodAndRepeatTurnedOnTheWheelsAreSaved() {
        JsonObject doctor = Seed.doctor("13900000027");
        final JsonObject zhao = Seed.patient(doctor, "赵六", "13700000027");
        final FragmentActivity home = Seed.patientsTab("13900000027");
        AppRun.waitUntil(() -> AppRun.text(home).startsWith("患者（1）"));
        ListView patients = (ListView) Seed.header(home, R.id.patientFraListView);
        patients.performItemClick(null, patients.getHeaderViewsCount() + 1, 0);
        Activity basic = AppRun.next(home);
        Seed.tap(basic.findViewById(R.id.pat_operate_remind_mz_layout));
        final Activity detail = AppRun.next(basic);
        Seed.tap(detail.findViewById(R.id.remind_time_set_btn));
        Intent pickIntent = shadowOf(detail).getNextStartedActivity();
        final Activity pick = AppRun.open(pickIntent);
        assertEquals("未开启", ((TextView) pick.findViewById(R.id.remind_time_tip_tv)).getText().toString());

        // a user taps the period wheel two rows below its middle (1 → 3) and the repeat wheel one row below
        Seed.tap(pick.findViewById(R.id.remind_time_set_tv));
        final WheelView period = (WheelView) pick.findViewById(R.id.remind_wv_mid);
        AppRun.waitUntil(() -> period.getHeight() > 0);
        tap(period, 2);
        tap((WheelView) pick.findViewById(R.id.remind_wv_right), 1);
        assertEquals(2, period.getCurrentItem());
        assertEquals(1, ((WheelView) pick.findViewById(R.id.remind_wv_left)).getCurrentItem());
        Seed.tap(pick.findViewById(R.id.remind_complete_tv));
        final View wheels = pick.findViewById(R.id.remind_time_set_layout);
        AppRun.waitUntil(() -> wheels.getVisibility() == View.GONE);

        // saved on the server and in the app, and shown on both screens
        Store db = AppRun.server().store();
        JsonObject saved = db.first("reminders", r -> r.get("mirrUserId").getAsLong() == zhao.get("id").getAsLong());
        assertEquals(3, saved.get("period").getAsInt());
        assertEquals(1, saved.get("isSingleReminder").getAsInt());
        assertEquals(1, saved.get("isOpen").getAsInt());
        PatientReminderEntity stored = DaoManager.getSession().getPatientReminderEntityDao().loadAll().get(0);
        assertEquals(3, (int) stored.getPeriod());
        assertEquals(true, stored.isSingleReminder());
        assertEquals("3天后提醒", ((TextView) pick.findViewById(R.id.remind_time_tip_tv)).getText().toString());
        assertEquals(View.VISIBLE, pick.findViewById(R.id.remind_close_tv).getVisibility());
        AppRun.waitUntil(() -> "下次提醒时间：3天后".equals(((TextView) detail.findViewById(R.id.remind_time_tip_tv)).getText().toString()));

        // a reminder gone from the server meanwhile: the change is refused and the wheels stay open
        synchronized (db) {
            db.table("reminders").remove(saved);
        }
        Seed.tap(pick.findViewById(R.id.remind_time_set_tv));
        Seed.tap(pick.findViewById(R.id.remind_complete_tv));
        AppRun.waitUntil(() -> "更新提醒失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, wheels.getVisibility());
    }

    /**
     * A finger taps the wheel the given rows (of its five) below the middle; the wheel turns there as the app animates
     * it, with the clock moving between frames (the main looper's idle would spin on the wheel's self-posting steps).
     */
    private static void tap(WheelView wheel, int rows) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int step = 0; !main.isIdle(); step++) {
            if (step > 500) {
                throw new AssertionError("the wheel does not stop");
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            main.runOneTask();
        }
    }
}
