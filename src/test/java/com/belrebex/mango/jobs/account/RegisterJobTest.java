/*
 * Registers a new doctor across four screens chained from Login: phone and code, password,
 * invitation code, then name, organization, department and title. Each screen is first fed a wrong
 * value that must be refused with a toast, then a valid one on the same screen. At the end the
 * doctor lands on the not-attested home, and both the server store and the local managers must
 * hold the new doctor.
 */
package com.belrebex.mango.jobs.account;

import static com.belrebex.mango.jobs.account.Steps.click;
import static com.belrebex.mango.jobs.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity;
import com.belrebex.mango.doctor.view.activity.account.InviteCodeActivity;
import com.belrebex.mango.doctor.view.activity.account.RegisterDoctorInfoActivity;
import com.belrebex.mango.doctor.view.activity.account.ResetPasswordActivity;
import com.belrebex.mango.doctor.view.activity.me.SelectOrganizationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register with an SMS code, a password, an invitation code and the doctor's details; then logged in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {

    @Test
    public void registerWithCodePasswordInvitationAndDetailsLogsIn() {
        // This doctor is the inviter: its _invitingCode is typed later and its name must show in
        // the confirmation dialog.
        JsonObject inviter = AppRun.server().store().addDoctor("13800000031", "secret1", "赵医生");
        final String phone = "13900000031";
        Activity login = AppRun.toLogin();
        click(login, R.id.registerBtn);
        Activity send = AppRun.next(login);

        type(send, R.id.etPhoneNum, phone);
        click(send, R.id.tvGetVCode);
        Steps.toast("您的验证码已发送");
        String code = AppRun.server().lastVerifyCode(phone);
        // Picks a code sure to be wrong: if the sent code is 1234 the test types 4321, otherwise
        // 1234.
        type(send, R.id.etVCode, code.equals("1234") ? "4321" : "1234");
        click(send, R.id.nextBtn);
        Steps.toast("验证码错误");
        type(send, R.id.etVCode, code);
        click(send, R.id.nextBtn);
        Activity password = AppRun.follow(send);
        assertEquals(ResetPasswordActivity.class, password.getClass());

        // abc12 has five characters, one short of the 6-12 range the toast names.
        type(password, R.id.etNewPassword, "abc12");
        click(password, R.id.nextBtn);
        Steps.toast("密码长度为6-12位");
        type(password, R.id.etNewPassword, "abc123");
        click(password, R.id.nextBtn);
        Activity invite = AppRun.next(password);
        assertEquals(InviteCodeActivity.class, invite.getClass());

        type(invite, R.id.etInvitationCode, "Y99999");
        click(invite, R.id.nextBtn);
        Steps.toast("邀请码无效");
        // The code is typed lower-cased, so it must be accepted in that form.
        type(invite, R.id.etInvitationCode, inviter.get("_invitingCode").getAsString().toLowerCase());
        click(invite, R.id.nextBtn);
        // The dialog does not show at once, so the test polls for it before reading its message.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()
                .toString().contains("赵医生"));
        Steps.confirm();
        Activity info = AppRun.next(invite);
        assertEquals(RegisterDoctorInfoActivity.class, info.getClass());

        // Latin letters break the rule of 2-12 Chinese characters.
        type(info, R.id.etDoctorName, "Zhang");
        click(info, R.id.nextBtn);
        Steps.toast("请输入2-12位中文字符");
        type(info, R.id.etDoctorName, "张三");
        click(info, R.id.tvDoctorOrganization);
        Activity orgs = AppRun.follow(info);
        Steps.pick(orgs, R.id.listView, 0);                 // 北京市: its districts come next
        AppRun.waitUntil(() -> AppRun.text(orgs).contains("东城区"));
        // The register screen hears the districts too and starts the picker again; it is singleTop
        // and on top, so the system hands that start to the picker shown.
        assertEquals(SelectOrganizationActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        Steps.pick(orgs, R.id.listView, 0);                 // 东城区 ends the choice
        // Pause then resume on the register screen, as when the picker closes, so whatever it does
        // on resume runs before the next field is tapped.
        Steps.back(info);
        click(info, R.id.tvDoctorDept);
        // Department and title take the same path: open the picker, take its first row, come back.
        Steps.pick(AppRun.follow(info), R.id.listView, 0);
        Steps.back(info);
        click(info, R.id.tvDoctorProfessional);
        Steps.pick(AppRun.follow(info), R.id.listView, 0);
        Steps.back(info);
        // Only the organization is checked on screen; name, password and inviter are checked in
        // the store below.
        assertEquals(true, AppRun.text(info).contains("东城区"));

        click(info, R.id.nextBtn);
        assertEquals(HomeNoAttestationActivity.class, AppRun.follow(info).getClass());

        JsonObject doctor = AppRun.server().store().doctorByPhone(phone);
        assertNotNull(doctor);
        assertEquals("张三", doctor.get("name").getAsString());
        assertEquals("abc123", doctor.get("_password").getAsString());
        assertEquals("东城区", doctor.get("organizationName").getAsString());
        // _invitedBy holds the inviter's id, linking the new doctor to the code typed.
        assertEquals(inviter.get("id").getAsLong(), doctor.get("_invitedBy").getAsLong());
        assertEquals(phone, AccountManager.INSTANCE.getAccount().phoneNum);
        assertEquals("张三", DoctorManager.instance.getDoctor().getName());
    }
}
