/*
 * Signs in for the day from the home screen. It waits for the unsigned marker, opens the sign
 * screen, taps the button, then checks both the screen and the stub server's doctor record.
 * Success means the toast, a day count going from 0 to 1, one entry in the server's sign days, a
 * positive point total and a button that no longer takes taps.
 */
package com.belrebex.mango.jobs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The daily sign-in from the home sign view; the server's points and days. */
@RunWith(RobolectricTestRunner.class)
public class SignJobTest {

    @Test
    public void signingInFromHomeAddsTheDayAndPoints() {
        HomeSteps.doctor("13800004901", "陈医生");
        // The doctor record is held so its sign days and points can be read after the tap.
        JsonObject doctor = AppRun.server().store().doctorByPhone("13800004901");
        Activity home = HomeSteps.login("13800004901");
        AppRun.waitUntil(() -> home.findViewById(R.id.unSignFlag).getVisibility() == View.VISIBLE);

        home.findViewById(R.id.signView).performClick();
        Activity sign = AppRun.next(home);
        assertEquals(SignActivity.class, sign.getClass());
        TextView days = (TextView) sign.findViewById(R.id.sign_days_tv);
        // Waiting for 0 ensures the screen has loaded the server's state before the tap, so the
        // later 1 comes from the tap.
        AppRun.waitUntil(() -> "0".equals(days.getText().toString()));
        sign.findViewById(R.id.sign_btn).performClick();

        AppRun.waitUntil(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitUntil(() -> "1".equals(days.getText().toString()));
        assertEquals(1, doctor.getAsJsonArray("_signDays").size());
        assertTrue(doctor.get("integralTotal").getAsInt() > 0);
        assertTrue(!sign.findViewById(R.id.sign_btn).isClickable());
    }
}
