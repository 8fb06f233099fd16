package com.belrebex.mango.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.service.PushDispatcherService;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/**
 * Chat with a WeChat patient, opened from the patient's page: the latest messages, a text
 * sent, the patient panel, a new message brought by a `talk` push, older history on scrolling up;
 * the 点击完善 link in the chat of a patient whose details are not complete.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientChatJobTest {

    @Test
    public void chatWithAWeChatPatient() {
        JsonObject doctor = AppRun.server().store().addDoctor("13800000551", "secret1", "王医生");
        doctor.addProperty("examineState", "3");
        long doctorId = doctor.get("id").getAsLong();
        weChatPatient(doctor, "张三", 501);
        JsonObject unsigned = weChatPatient(doctor, "赵四", 502);
        unsigned.addProperty("sign", 0);
        unsigned.addProperty("perfect", 0);
        JsonObject feed = JsonParser.parseString("{'type':1,'sourceId':'502','title':'赵四的微信消息','action':'wechat_service','h5':0,"
                + "'kv':'{}','top':0,'level':1,'status':0,'groupTitle':'微信消息','outerId':'502'}").getAsJsonObject();
        feed.addProperty("_doctorId", doctorId);
        AppRun.server().store().table("feeds").clear();
        AppRun.server().store().insert("feeds", feed);
        for (int i = 1; i <= 12; i++) {
            AppRun.server().patientSays(doctorId, 501, "消息" + i);
        }

        Activity login = AppRun.toLogin();
        AppRun.typeLogin(login, "13800000551", "secret1");
        FragmentActivity home = (FragmentActivity) AppRun.follow(login);

        // a WeChat message on Home from a patient neither signed nor complete: the chat's banner links 点击完善 to the details
        final ListView feeds = (ListView) home.findViewById(R.id.listView);
        AppRun.waitUntil(() -> feeds.getAdapter() != null && feeds.getAdapter().getCount() == 1);
        feeds.performItemClick(feeds.getAdapter().getView(0, null, feeds), 0, 0);
        ChatActivity unfinished = (ChatActivity) AppRun.follow(home);
        TextView banner = (TextView) unfinished.findViewById(R.id.chat_per_tv);
        SpannableString text = SpannableString.valueOf(banner.getText());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("点击完善", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(banner);
        Activity details = AppRun.next(unfinished);
        assertEquals(PatientDetailActivity.class, details.getClass());
        assertTrue(AppRun.text(details).contains("赵四"));

        final ChatActivity chat = openChat(home);
        AppRun.waitUntil(() -> AppRun.text(chat).contains("消息12"));
        assertTrue(AppRun.text(chat).contains("张三"));

        // a text to the patient reaches the server
        ((EditText) chat.findViewById(R.id.chat_input_text)).setText("请按时服药");
        chat.findViewById(R.id.sendPatientView).performClick();
        AppRun.waitUntil(() -> !AppRun.server().store().find("chats",
                c -> "请按时服药".equals(c.get("content").getAsString()) && "user".equals(c.get("acceptorType").getAsString())).isEmpty());
        AppRun.waitUntil(() -> AppRun.text(chat).contains("请按时服药"));

        // the patient panel opens from the title bar; this patient never paid
        chat.findViewById(R.id.pullView).performClick();
        AppRun.waitUntil(() -> chat.findViewById(R.id.patientDetailView).getVisibility() == View.VISIBLE);
        assertFalse(AppRun.text(chat.findViewById(R.id.patientDetailView)).contains("已购买"));
        chat.findViewById(R.id.pullView).performClick();

        // the patient writes; the talk push brings the message into the open chat
        AppRun.server().patientSays(doctorId, 501, "好的，谢谢医生");
        push("{\"messageType\":\"talk\"}");
        AppRun.waitUntil(() -> AppRun.text(chat).contains("好的，谢谢医生"));

        // scrolling up to the top loads the older messages, down to the first
        final ListView list = (ListView) chat.findViewById(R.id.listView);
        AppRun.waitUntil(() -> {
            dragDown(list);
            return AppRun.text(chat).contains("已经到顶了");
        });
        assertTrue(AppRun.text(chat).contains("消息1\n"));
    }

    /** A WeChat patient (not built by the doctor) of the doctor on the server, with its WeChat user id. */
    public static JsonObject weChatPatient(JsonObject doctor, String name, long userId) {
        Store db = AppRun.server().store();
        synchronized (db) {
            long doctorId = doctor.get("id").getAsLong();
            JsonObject p = new JsonObject();
            p.addProperty("doctorId", doctorId);
            p.addProperty("userId", userId);
            p.addProperty("noteName", "");
            p.addProperty("realName", name);
            p.addProperty("note", "");
            p.addProperty("sign", 1);
            p.addProperty("doctorUseState", 1);
            p.addProperty("photoAddress", "");
            p.addProperty("createTime", "2026-12-01 09:00:00");
            p.addProperty("phoneNum", "13900000001");
            p.addProperty("idCardNum", "");
            p.addProperty("isBuilt", 0);
            p.addProperty("maternal", "-1");
            p.addProperty("sex", "男");
            p.addProperty("isPay", 0);
            p.addProperty("perfect", 1);
            p.addProperty("_doctorId", doctorId);
            db.insert("patients", p);
            long t = db.clock();
            p.addProperty("lastModifiedTime", t);
            p.addProperty("_mt", t);
            return p;
        }
    }

    /** Login, the Patients tab, the patient's page, its chat button. */
    static ChatActivity openChat(String phone) {
        Activity login = AppRun.toLogin();
        AppRun.typeLogin(login, phone, "secret1");
        return openChat((FragmentActivity) AppRun.follow(login));
    }

    /** From Home: the Patients tab, the first patient's page, its chat button. */
    static ChatActivity openChat(final FragmentActivity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        AppRun.waitUntil(() -> {
            ListView patients = (ListView) home.findViewById(R.id.patientFraListView);
            return patients != null && patients.getCount() > patients.getHeaderViewsCount() + 1;
        });
        ListView patients = (ListView) home.findViewById(R.id.patientFraListView);
        patients.performItemClick(null, patients.getHeaderViewsCount() + 1, 0);
        Activity basic = AppRun.next(home);
        basic.findViewById(R.id.pat_operate_chat_layout).performClick();
        return (ChatActivity) AppRun.next(basic);
    }

    /** Sends the push as JPush delivers it and runs the service the app's receiver starts. */
    static void push(String json) {
        Application app = RuntimeEnvironment.getApplication();
        Intent broadcast = new Intent(JPushInterface.f);
        broadcast.putExtra(JPushInterface.x_2, json);
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(PushDispatcherService.class, started).create().startCommand(0, 1);
    }

    /** A finger drags the list down slowly and lifts: it scrolls toward the top and comes to rest. */
    static void dragDown(ListView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, 10 + i * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, 310, 0));
    }
}
