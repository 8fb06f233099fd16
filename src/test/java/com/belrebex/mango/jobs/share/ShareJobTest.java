/*
 * Drives a logged-in doctor from the Me tab into the web container, then calls the page's share
 * bridge action three ways and checks what reaches the social service stub and the server store. A
 * follower patient is inserted into the stub store, and an "agin" push makes the app sync it into
 * its local DAO, which the final "inside" share needs. The sheet helper turns whatever intent the
 * web activity started into a live ShareActivity. Each platform click appends a line to
 * UMSocialService.getShares(), so the three asserted entries follow the click order.
 */
package com.belrebex.mango.jobs.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.ShareActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.jobs.push.PushJobTest;
import com.belrebex.mango.jobs.web.PostingWebView;
import com.belrebex.mango.jobs.web.WebBridgeJobTest;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** A page shares to WeChat, Moments and Weibo through the share sheet, and "inside" to a patient's chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class ShareJobTest {

    /**
     * Template whose single %s is the share type. imgUrl is empty and pageUrl is the loopback
     * page, so the expected WEIXIN share line ends with that address.
     */
    static final String SHARE = "{\"type\":\"%s\",\"btnText\":\"分享\",\"title\":\"控糖小知识\",\"content\":\"每天走一万步\","
            + "\"imgUrl\":\"\",\"pageUrl\":\"http://127.0.0.1/a.html\"}";

    /**
     * Takes the next plainly started intent and falls back to the started-for-result queue when
     * the web activity used startActivityForResult. Both reads consume the intent, so each sheet
     * is handed out only once and every click needs a fresh call.
     */
    static ShareActivity sheet(Activity web) {
        Intent intent = shadowOf(web).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(web).getNextStartedActivityForResult().intent;
        }
        return (ShareActivity) AppRun.open(intent);
    }

    @Test
    public void pageSharesToPlatformsAndInsideToAPatientChat() throws Exception {
        Store store = AppRun.server().store();
        Activity home = AppRun.startLoggedIn("13800000156", true);
        // The doctor's id is read back from the store so that the follower row can be tied to this
        // doctor through both doctorId and _doctorId.
        final long doctorId = store.doctorByPhone("13800000156").get("id").getAsLong();
        // a patient follows the doctor on WeChat; the server pushes "agin"
        JsonObject follower = new JsonObject();
        follower.addProperty("doctorId", doctorId);
        follower.addProperty("userId", 9001);
        follower.addProperty("noteName", "微信患者");
        follower.addProperty("realName", "");
        follower.addProperty("sign", 1);
        follower.addProperty("isBuilt", 0);
        follower.addProperty("createTime", "2026-12-01 10:00:00");
        follower.addProperty("phoneNum", "");
        follower.addProperty("note", "");
        follower.addProperty("doctorUseState", 1);
        follower.addProperty("photoAddress", "");
        follower.addProperty("idCardNum", "");
        follower.addProperty("maternal", "-1");
        follower.addProperty("sex", "");
        follower.addProperty("isPay", 0);
        follower.addProperty("perfect", 0);
        follower.addProperty("_doctorId", doctorId);
        follower.addProperty("_mt", store.clock());
        store.insert("patients", follower);
        // The push makes the app re-sync its patients asynchronously, so the follower only appears
        // in the local DAO later; the inside step waits for that.
        PushJobTest.push("{\"messageType\":\"agin\"}");

        ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        // Idling the main looper lets the tab switch finish before the Me tab's wealth entry is
        // looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.me_money_layout).performClick();
        ActiveWebViewActivity web = (ActiveWebViewActivity) AppRun.next(home);

        // share at once, to a WeChat friend
        WebBridgeJobTest.call(web, "share", String.format(SHARE, "wechat"), null);
        ShareActivity sheet = sheet(web);
        sheet.findViewById(R.id.share_wechat).performClick();
        // The toast and the finishing sheet show that the immediate share completed and closed its
        // sheet.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());

        // a share button in the title bar, to Moments and Weibo
        WebBridgeJobTest.call(web, "addShareBtn", String.format(SHARE, "wechat"), "s1");
        ViewGroup buttons = (ViewGroup) web.findViewById(R.id.btnContainer);
        buttons.getChildAt(0).performClick();
        sheet(web).findViewById(R.id.share_moments).performClick();
        // Each button click opens a new sheet, so sheet(web) is called again to get it before
        // picking the next platform.
        buttons.getChildAt(0).performClick();
        sheet(web).findViewById(R.id.share_weibo).performClick();
        List<String> shares = UMSocialService.getShares();
        // Three entries are expected: the immediate WeChat share plus the two button shares, in
        // click order. Only the first is checked whole: platform key, content, then pageUrl.
        assertEquals(3, shares.size());
        assertEquals("WEIXIN: 每天走一万步 http://127.0.0.1/a.html", shares.get(0));
        assertTrue(shares.get(1).startsWith("WEIXIN_CIRCLE: 每天走一万步"));
        assertTrue(shares.get(2).startsWith("SINA: 每天走一万步"));

        // inside: the picked WeChat patient's chat gets the page as news
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !DaoManager.getSession().getPatientEntityDao().loadAll().isEmpty();
            }
        });
        PatientEntity patient = DaoManager.getSession().getPatientEntityDao().loadAll().get(0);
        WebBridgeJobTest.call(web, "addShareBtn", String.format(SHARE, "inside"), "s2");
        buttons.getChildAt(0).performClick();
        // The inside type starts PatientChoiceActivity for a result, with choice type 3, instead
        // of showing a share sheet.
        ShadowActivity.IntentForResult pick = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(PatientChoiceActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(3, pick.intent.getIntExtra("PATIENT_CHOICE_TYPE", 0));
        // Plays the picker's answer, RESULT_OK with the patient in the PATIENT extra, and this
        // makes the web activity open the chat.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("PATIENT", patient));
        Activity chat = AppRun.next(web);
        assertEquals(ChatActivity.class, chat.getClass());
        // Polls the server's chats table until some row's JSON mentions the share title, which
        // shows the shared page was sent to the server as a chat message.
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (JsonObject c : store.table("chats")) {
                    if (c.toString().contains("控糖小知识")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
