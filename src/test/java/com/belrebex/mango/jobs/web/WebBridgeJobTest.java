package com.belrebex.mango.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.me.AttestationActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientSearchActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;
import com.belrebex.mango.jobs.chat.PatientChatJobTest;
import com.belrebex.mango.jobs.push.PushJobTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

/** Each JS bridge action, called by the page as native://webview/<method>, does its effect and replies. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class WebBridgeJobTest {

    /** The page calls the app: location.href = native://webview/<method>?data=<json>&callback=<cb>. */
    public static boolean call(Activity web, String method, String json, String callback) throws Exception {
        // The data is URL-encoded so that characters such as & and quotes stay inside one query
        // value. callback is appended as-is and left out when null.
        WebView webView = WebContainerJobTest.webView(web);
        PostingWebView shadow = Shadow.extract(webView);
        String url = "native://webview/" + method + "?data=" + URLEncoder.encode(json, "UTF-8")
                + (callback == null ? "" : "&callback=" + callback);
        // Returns the client's verdict: true means the container took the native URL instead of
        // letting the WebView navigate to it.
        boolean handled = shadow.getWebViewClient().shouldOverrideUrlLoading(webView, url);
        // Draining the looper runs posted work, such as the reply's loadUrl, before the caller
        // inspects any state.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    /**
     * Replies reach the page as a javascript: URL given to loadUrl, so the last loaded URL is the
     * latest reply.
     */
    static String lastJs(Activity web) {
        return ((PostingWebView) Shadow.extract(WebContainerJobTest.webView(web))).getLastLoadedUrl();
    }

    /**
     * Collects the text of every TextView in the tree, depth first in child order, each followed
     * by a newline.
     */
    static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /**
     * Gives an empty string when there is no dialog or the latest one is no longer showing, which
     * lets the hide step assert absence.
     */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? text(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * A screen can be started either plainly or for a result, so both queues are tried, in that
     * order.
     */
    static Intent started(Activity web) {
        Intent intent = shadowOf(web).getNextStartedActivity();
        return intent != null ? intent : shadowOf(web).getNextStartedActivityForResult().intent;
    }

    @Test
    public void eachBridgeActionDoesItsEffectAndReplies() throws Exception {
        Activity home = AppRun.startLoggedIn("13800000157", true);
        ((TabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.me_money_layout).performClick();
        final ActiveWebViewActivity web = (ActiveWebViewActivity) AppRun.next(home);
        // Prefix of every success reply. The callback id follows it, so each startsWith check also
        // proves the reply went to its own callback.
        String ok = "javascript:if(JSBridge.onSuccess){JSBridge.onSuccess('";

        // the supported APIs, as a reply
        assertTrue(call(web, "getSurpportedAPIs", "{}", "c1"));
        assertTrue(lastJs(web).startsWith(ok + "c1',"));
        // The supported-API reply is a JSON map in which share must be true.
        assertTrue(lastJs(web).contains("\"share\":true"));

        // a title button that opens a page
        call(web, "addBtn", "{\"text\":\"帮助\",\"relatedUrl\":\"" + AppRun.server().baseUrl() + "/sop/help\"}", "c2");
        assertTrue(lastJs(web).startsWith(ok + "c2',"));
        assertTrue(AppRun.text(web).contains("帮助"));
        ((ViewGroup) web.findViewById(R.id.btnContainer)).getChildAt(0).performClick();
        // The title button starts a new web container with relatedUrl passed as the WEB_URL extra.
        assertEquals(AppRun.server().baseUrl() + "/sop/help", started(web).getStringExtra("WEB_URL"));

        // tips and loading dialogs
        call(web, "showtips", "{\"msg\":\"请先完善资料\"}", null);
        assertTrue(dialogText().contains("请先完善资料"));
        call(web, "loading", "{\"type\":\"show\",\"msg\":\"提交中\"}", null);
        assertTrue(dialogText().contains("提交中"));
        call(web, "loading", "{\"type\":\"hide\"}", null);
        // After hide, the loading dialog no longer shows, so its message is absent from
        // dialogText.
        assertFalse(dialogText().contains("提交中"));

        // copy to the clipboard
        call(web, "copy", "{\"content\":\"Y00001\"}", null);
        ClipboardManager clip = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Y00001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("拷贝成功", ShadowToast.getTextOfLatestToast());
        // a page off the white list, reached by a link, runs no action; the app's own page again does
        String page = WebContainerJobTest.webView(web).getUrl();
        WebContainerJobTest.webView(web).loadUrl("http://news.example.com/a.html");
        call(web, "copy", "{\"content\":\"Y00002\"}", null);
        // The clipboard still holds the earlier value, so copy did nothing on the off-list host.
        assertEquals("Y00001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Reloading the saved page puts the WebView back on the app's page for every later call.
        WebContainerJobTest.webView(web).loadUrl(page);
        // text holding '&' is copied whole
        call(web, "copy", "{\"content\":\"A&B\"}", null);
        // This holds because call URL-encodes the JSON; a raw & would split the data parameter in
        // two.
        assertEquals("A&B", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // the doctor is read again from the server
        AppRun.server().store().doctorByPhone("13800000157").addProperty("name", "王主任");
        call(web, "refreshDoctorInfo", "{}", null);
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "王主任".equals(DoctorManager.INSTANCE.getDoctor().getName());
            }
        });

        // native screens
        call(web, "auth", "{}", null);
        assertEquals(AttestationActivity.class.getName(), started(web).getComponent().getClassName());
        call(web, "nf_referral", "{}", null);
        assertEquals(ReferralHomeActivity.class.getName(), started(web).getComponent().getClassName());
        call(web, "nf_addPatient", "{}", null);
        Intent add = started(web);
        assertEquals(PatientAddBySelectActivity.class.getName(), add.getComponent().getClassName());
        // PATIENT_ADD_TYPE is read with getShortExtra and a short default, matching an extra
        // stored as a short.
        assertEquals(2, add.getShortExtra("PATIENT_ADD_TYPE", (short) 0));
        call(web, "nf_callPatient", "{}", null);
        Intent pick = started(web);
        assertEquals(PatientChoiceActivity.class.getName(), pick.getComponent().getClassName());
        // nf_callPatient opens the choice screen with type 5, while the inside share uses type 3.
        assertEquals(5, pick.getIntExtra("PATIENT_CHOICE_TYPE", 0));

        // the version check, asked for by the user: the server's answer is shown
        call(web, "checkUpdate", "{}", null);
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已经是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // shake and vibrate
        SensorManager sensors = (SensorManager) web.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered in the shadow sensor manager before startShake, so its
        // listener has a sensor to attach to; stopShake must then remove it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        call(web, "startShake", "{\"timeInterval\":1000}", null);
        assertEquals(1, shadowOf(sensors).getListeners().size());
        call(web, "stopShake", "{}", null);
        assertEquals(0, shadowOf(sensors).getListeners().size());
        call(web, "vibrate", "{}", null);
        // The vibrate action's duration, read from the shadow vibrator, must be 300 ms.
        assertEquals(300, shadowOf((Vibrator) web.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // an unknown method
        assertTrue(call(web, "fly", "{}", null));
        assertEquals("不支持此操作,请更新app至最新版本!", ShadowToast.getTextOfLatestToast());

        // the search screen: the page gets the patients still picked (a second tap on a row, or a tap on its chip, un-picks)
        JsonObject doctor = AppRun.server().store().doctorByPhone("13800000157");
        // Seeds two followers and syncs them with the agin push. Waiting for a DAO count of 2
        // ensures the search list can show both.
        PatientChatJobTest.weChatPatient(doctor, "张三", 5701);
        PatientChatJobTest.weChatPatient(doctor, "李四", 5702);
        PushJobTest.push("{\"messageType\":\"agin\"}");
        AppRun.waitUntil(() -> DaoManager.getSession().getPatientEntityDao().count() == 2);
        // With patientType 1 and selectType 2, the page opens PatientSearchActivity for a result.
        call(web, "selectPatient", "{\"patientType\":1,\"selectType\":2}", "c4");
        ShadowActivity.IntentForResult search = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(PatientSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search screen is built from the captured intent, so its result can be handed back to
        // the web activity by hand.
        Activity searchScreen = AppRun.open(search.intent);
        ListView rows = (ListView) searchScreen.findViewById(R.id.listView);
        AppRun.waitUntil(() -> rows.getChildCount() > 0);
        // a keyword that matches nobody empties the list; clearing it lists everyone again
        TextView keyword = (TextView) searchScreen.findViewById(R.id.keyWordText);
        keyword.setText("王五");
        // Filtering follows the keyword's text changes, and the poll allows for the list to
        // refresh later.
        AppRun.waitUntil(() -> rows.getChildCount() == 0);
        keyword.setText("");
        AppRun.waitUntil(() -> rows.getChildCount() == 2);
        View choice = searchScreen.findViewById(R.id.choiceView);
        rows.getChildAt(0).performClick();
        // choiceView shows after the first pick and is gone once the same row is tapped again.
        assertEquals(View.VISIBLE, choice.getVisibility());
        rows.getChildAt(0).performClick();
        assertEquals(View.GONE, choice.getVisibility());
        // Row 0 is picked again and row 1 added, so both patients are picked when the chip strip
        // is checked.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        // each pick shows as a chip with the patient's name; tapping a chip un-picks that patient
        RecyclerView strip = (RecyclerView) searchScreen.findViewById(R.id.recyclerView);
        AppRun.waitUntil(() -> strip.getChildCount() == 2);
        String chips = AppRun.text(strip);
        assertTrue(chips.contains("张三") && chips.contains("李四"));
        // The test doesn't assume which patient's chip comes first, so it reads the name from the
        // chip and derives the kept patient from it.
        String unpicked = ((TextView) strip.getChildAt(0).findViewById(R.id.nameText)).getText().toString();
        strip.getChildAt(0).performClick();
        AppRun.waitUntil(() -> strip.getChildCount() == 1);
        assertFalse(AppRun.text(strip).contains(unpicked));
        // Polls until row 0's checker drawable was created from ic_choice once the chip tap has
        // been handled.
        AppRun.waitUntil(() -> R.mipmap.ic_choice == shadowOf(((ImageView) rows.getChildAt(0).findViewById(R.id.checker)).getDrawable()).getCreatedFromResId());
        searchScreen.findViewById(R.id.submitBtn).performClick();
        // Hands the search screen's result code and intent back to the web activity, as the system
        // would on finish. The reply must then list only the kept patient under callback c4.
        shadowOf(web).receiveResult(search.intent, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
        assertTrue(lastJs(web).startsWith(ok + "c4',"));
        String kept = "张三".equals(unpicked) ? "李四" : "张三";
        assertTrue(lastJs(web).contains("\"name\":\"" + kept + "\"") && !lastJs(web).contains("\"name\":\"" + unpicked + "\""));
        assertTrue(lastJs(web).contains("\"phone\":\"13900000001\""));

        // a timed-out session: the token error dialog
        call(web, "timeout", "{}", null);
        assertTrue(dialogText().contains(web.getString(R.string.otherlogin_token_error)));

        // a new page one level deeper, which returnWebview closes back to level 1; closeweb closes the first
        call(web, "opennewweb", "{\"url\":\"" + AppRun.server().baseUrl() + "/sop/page/pv/wealth/records.html\",\"title\":\"记录\"}", "c3");
        ActiveWebViewActivity second = (ActiveWebViewActivity) AppRun.open(started(web));
        assertEquals(2, second.getOpenLevel());
        // The requested title is expected as the second text line of the new screen.
        assertEquals("记录", AppRun.text(second).split("\n")[1]);
        // returnWebview with sequence 1 finishes the second container and leaves the level-1 one
        // open.
        call(second, "returnWebview", "{\"sequence\":1}", null);
        assertTrue(second.isFinishing());
        assertFalse(web.isFinishing());
        call(web, "closeweb", "{}", null);
        assertTrue(web.isFinishing());

        // the page rebuilt from its saved state (after a rotation, say) while the tips still show
        Bundle saved = new Bundle();
        // onSaveInstanceState is protected, so it is called by reflection to capture the state a
        // rotation would save.
        ReflectionHelpers.callInstanceMethod(web, "onSaveInstanceState", ReflectionHelpers.ClassParameter.from(Bundle.class, saved));
        // Builds a new activity from the same intent, restores it from that bundle with the tips
        // dialog still shown, then tears it down. This step has no assertion; it only requires
        // that no lifecycle call throws.
        Robolectric.buildActivity(ActiveWebViewActivity.class, web.getIntent()).setup(saved).pause().stop().destroy();
    }
}
