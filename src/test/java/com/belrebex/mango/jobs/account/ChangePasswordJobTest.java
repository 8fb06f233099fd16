/*
 * Walks a logged-in doctor from Home through Settings and the security screen to the password
 * screen, then submits twice on that one screen: first with a wrong old password, then with the
 * right one.
 */
package com.belrebex.mango.jobs.account;

import static com.belrebex.mango.jobs.account.Steps.click;
import static com.belrebex.mango.jobs.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.account.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change the password from Settings → 账号安全; a wrong old password shows the server's message. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordJobTest {

    @Test
    public void changePasswordAfterAWrongOldOne() {
        Activity settings = Steps.settings(AppRun.startLoggedIn("13900000071", true));
        click(settings, R.id.safeSetting);
        Activity safe = AppRun.next(settings);
        click(safe, R.id.resetPwd);
        Activity modify = AppRun.next(safe);
        assertEquals(ModifyPasswordActivity.class, modify.getClass());

        type(modify, R.id.etOldPassword, "wrong12");
        type(modify, R.id.etNewPassword, "better7");
        click(modify, R.id.nextBtn);
        Steps.toast("原密码错误");
        // Only the old password is retyped; the new-password field still holds better7 from the
        // refused try, which the store check at the end expects.
        type(modify, R.id.etOldPassword, "secret1");
        click(modify, R.id.nextBtn);
        Steps.toast("更改密码成功");
        assertTrue(modify.isFinishing());
        // The fake server keeps the password as typed under _password, so a plain string compare
        // shows the change reached it.
        assertEquals("better7",
                AppRun.server().store().doctorByPhone("13900000071").get("_password").getAsString());
    }
}
