/*
 * Follows the invite flow from the Me tab: the invite screen has to show the inviting code that
 * the stub server issued, together with a bitmap QR image. The share button opens ShareActivity,
 * and a WeChat tap must hand UMSocialService a text that includes the same code.
 */
package com.belrebex.mango.jobs.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.ShareActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.google.gson.JsonObject;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Invite colleagues: the server's code, its QR code, and a share to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class InviteJobTest {

    @Test
    public void inviteShowsTheCodeAndItsQrAndSharesIt() {
        JsonObject doctor = MeSteps.doctor("13800004701", "蒋医生");
        // The code is taken from the server's record, so the test does not depend on any
        // particular value.
        String code = doctor.get("_invitingCode").getAsString();
        Activity home = MeSteps.login("13800004701");
        MeSteps.meTab(home).getView().findViewById(R.id.me_invite_layout).performClick();
        Activity invite = AppRun.next(home);
        assertEquals(InviteDoctorActivity.class, invite.getClass());
        // The code arrives from a request, so the test waits until the screen text contains it.
        AppRun.waitUntil(() -> AppRun.text(invite).contains("我的邀请码：" + code));
        assertTrue(((ImageView) invite.findViewById(R.id.invite_qr_code_img)).getDrawable() instanceof BitmapDrawable);

        invite.findViewById(R.id.invite_share_btn).performClick();
        Activity share = AppRun.next(invite);
        assertEquals(ShareActivity.class, share.getClass());
        share.findViewById(R.id.share_wechat).performClick();
        // The share goes out asynchronously, so the test waits until at least one is recorded.
        AppRun.waitUntil(() -> !UMSocialService.getShares().isEmpty());
        String sent = UMSocialService.getShares().get(0);
        assertNotNull(sent);
        // The first recorded share is checked, which is the only one this test triggers.
        assertTrue(sent, sent.contains("填写我的邀请码" + code));
    }
}
