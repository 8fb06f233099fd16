/*
 * Runs the phone-number change from Settings on a logged-in doctor: a taken number must be
 * refused, a free one gets a code, and the confirmed change sends the doctor to Login. The stored
 * doctor and a fresh login with the new number both check that the change took effect.
 */
package com.belrebex.mango.jobs.account;

import static com.belrebex.mango.jobs.account.Steps.click;
import static com.belrebex.mango.jobs.account.Steps.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Change the phone number: a code to the new number, then Login, where the new number logs
 * in; a number already registered is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneJobTest {

    @Test
    public void changePhoneWithACodeThenLogInWithTheNewNumber() {
        // This second doctor owns the number typed first, so the code request hits the
        // already-registered rule.
        AppRun.server().store().addDoctor("13900000082", "other12", "孙医生");
        final String phone = "13900000083";
        Activity settings = Steps.settings(AppRun.startLoggedIn("13900000081", true));
        click(settings, R.id.safeSetting);
        Activity safe = AppRun.next(settings);
        Steps.clickText(safe, "更换手机号");
        Activity modify = AppRun.next(safe);
        assertEquals(ModifyPhoneNumActivity.class, modify.getClass());

        type(modify, R.id.etPhoneNum, "13900000082");
        click(modify, R.id.tvGetVCode);
        Steps.toast("该手机号已经被注册过");
        type(modify, R.id.etPhoneNum, phone);
        click(modify, R.id.tvGetVCode);
        Steps.toast("您的验证码已发送");
        // The code is read from the server's record of what was sent to this exact number, so it
        // must be the new number and not the refused one.
        type(modify, R.id.etVCode, AppRun.server().lastVerifyCode(phone));
        click(modify, R.id.nextBtn);
        Steps.toast("修改手机号成功");
        Activity login = AppRun.follow(modify);
        assertEquals(LoginActivity.class, login.getClass());
        assertEquals(phone, AppRun.server().store().doctorByPhone(phone).get("phoneNum").getAsString());

        // Only the number changed, so the same password secret1 must now log in paired with the
        // new number.
        AppRun.typeLogin(login, phone, "secret1");
        assertEquals(HomeActivity.class, AppRun.follow(login).getClass());
    }
}
