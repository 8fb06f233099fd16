/*
 * Logs in through the login screen against the stub server, first with a wrong password and then
 * with the right one.
 */
package com.belrebex.mango.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.view.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Log in with phone and password; a wrong password shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneOpensHome() {
        // The doctor is stored with examine state 3, the state AttestationJobTest's passing review
        // sets before Home opens.
        AppRun.server().store().addDoctor("13800000002", "secret1", "李医生")
                .addProperty("examineState", "3");
        Activity login = AppRun.toLogin();

        AppRun.typeLogin(login, "13800000002", "wrong");
        // The login answer arrives asynchronously, so the test waits until a toast appears before
        // reading it.
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        AppRun.typeLogin(login, "13800000002", "secret1");
        // The right password on the same screen leads on to Home.
        assertEquals(HomeActivity.class, AppRun.follow(login).getClass());
    }
}
