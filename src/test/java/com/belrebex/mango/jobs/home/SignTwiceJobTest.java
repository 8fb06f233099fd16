/*
 * Opens the sign screen, then signs the doctor in directly on the stub server to act as the other
 * device, and only then taps the app's sign button. The app must show the server's already-signed
 * message, and the server must still hold a single sign day.
 */
package com.belrebex.mango.jobs.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A second sign-in the same day (signed meanwhile on another device) gets the server's 612 answer. */
@RunWith(RobolectricTestRunner.class)
public class SignTwiceJobTest {

    @Test
    public void aSecondSignTheSameDayShowsTheServersAnswer() {
        HomeSteps.doctor("13800004902", "褚医生");
        JsonObject doctor = AppRun.server().store().doctorByPhone("13800004902");
        Activity home = HomeSteps.login("13800004902");
        home.findViewById(R.id.signView).performClick();
        Activity sign = AppRun.next(home);
        TextView days = (TextView) sign.findViewById(R.id.sign_days_tv);
        AppRun.waitUntil(() -> "0".equals(days.getText().toString()));

        // This direct call with an empty query is the other device's sign-in, made while the app's
        // screen still shows 0 days.
        HomeSteps.call("13800004902", "/medical/operatingActivity/signDown", "");
        sign.findViewById(R.id.sign_btn).performClick();

        AppRun.waitUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // Still one day, so the app's late request added nothing.
        assertEquals(1, doctor.getAsJsonArray("_signDays").size());
    }
}
