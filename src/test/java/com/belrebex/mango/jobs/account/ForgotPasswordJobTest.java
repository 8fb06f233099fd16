/*
 * Drives the forgot-password path from Login: the send-code screen, then the reset screen, which
 * on success logs the doctor straight in to Home. The new password is checked in the server store
 * and in the local account.
 */
package com.belrebex.mango.jobs.account;

import static com.belrebex.mango.jobs.account.Steps.click;
import static com.belrebex.mango.jobs.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.account.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Forgot password: a code to the phone, a new password, then logged in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordJobTest {

    @Test
    public void resetPasswordWithCodeLogsInWithTheNewOne() {
        final String phone = "13900000041";
        // The doctor is stored with examineState 3; with it the final login is expected to reach
        // Home.
        AppRun.server().store().addDoctor(phone, "secret1", "钱医生").addProperty("examineState", "3");
        Activity login = AppRun.toLogin();
        click(login, R.id.forget_password);
        Activity send = AppRun.next(login);

        // Ten digits, one short of the eleven in the valid numbers here, must fail the phone check
        // with its toast.
        type(send, R.id.etPhoneNum, "2390000004");
        click(send, R.id.tvGetVCode);
        Steps.toast("请输入正确的手机号码");
        type(send, R.id.etPhoneNum, phone);
        click(send, R.id.tvGetVCode);
        // No toast is awaited for the send; the test instead polls until the server holds a code
        // for this phone.
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppRun.server().lastVerifyCode(phone) != null;
            }
        });
        type(send, R.id.etVCode, AppRun.server().lastVerifyCode(phone));
        click(send, R.id.nextBtn);
        Activity reset = AppRun.follow(send);
        assertEquals(ResetPasswordActivity.class, reset.getClass());
        assertTrue(AppRun.text(reset).contains("重置密码"));

        type(reset, R.id.etNewPassword, "newpass9");
        click(reset, R.id.nextBtn);
        assertEquals(HomeActivity.class, AppRun.follow(reset).getClass());
        assertEquals("newpass9", AppRun.server().store().doctorByPhone(phone).get("_password").getAsString());
        // Both copies must agree: the server store and AccountManager carry newpass9.
        assertEquals("newpass9", AccountManager.INSTANCE.getAccount().password);
    }
}
