/*
 * Drives the app from login to a shared page ending up as a news message. A stub server store gets
 * an attested doctor with one WeChat patient. The doctor logs in, waits for that patient to reach
 * the local database, then opens a web page from Home's fourth tab. The page calls the "share"
 * bridge twice, and the test hands each picker result back to the page by hand. The first share is
 * cancelled and opens nothing. The second picks the patient, opens the chat, and is checked on the
 * server, in the local database and on screen.
 */
package com.belrebex.mango.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.jobs.web.PostingWebView;
import com.belrebex.mango.jobs.web.WebBridgeJobTest;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A page shared "inside" reaches the picked WeChat patient's chat as a news card. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class PatientChatNewsJobTest {

    /**
     * An "inside" share with no image. The title and content come back later as the card's two
     * lines joined by a newline, and the pageUrl must appear in the server's stored content.
     */
    static final String SHARE = "{\"type\":\"inside\",\"title\":\"控糖小知识\",\"content\":\"每天走一万步\","
            + "\"imgUrl\":\"\",\"pageUrl\":\"http://127.0.0.1/a.html\"}";

    @Test
    public void pageSharedInsideIsANewsCardInThePatientsChat() throws Exception {
        Store db = AppRun.server().store();
        JsonObject doctor = db.addDoctor("13800000554", "secret1", "王医生");
        // The same attested state the other chat jobs give their doctor before logging in.
        doctor.addProperty("examineState", "3");
        // The patient's id 504 is the acceptorId the sent card is checked against further down.
        PatientChatJobTest.weChatPatient(doctor, "赵六", 504);
        Activity login = AppRun.toLogin();
        AppRun.typeLogin(login, "13800000554", "secret1");
        Activity home = AppRun.follow(login);
        // Waits for the patient sync to fill the local database before anything is shared.
        AppRun.waitUntil(() -> !DaoManager.getSession().getPatientEntityDao().loadAll().isEmpty());
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        // Runs the main looper's pending work so the tab's content is laid out before its layout
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.me_money_layout).performClick();
        ActiveWebViewActivity web = (ActiveWebViewActivity) AppRun.next(home);

        // the page shares inside; the doctor backs out of the patient picker: no chat opens
        WebBridgeJobTest.call(web, "share", SHARE, "n1");
        // The share starts the patient picker. PATIENT_CHOICE_TYPE must be 3; the default 0 would
        // mean the extra is missing.
        Intent pick = shadowOf(web).getNextStartedActivity();
        assertEquals(3, pick.getIntExtra("PATIENT_CHOICE_TYPE", 0));
        // Robolectric does not deliver results by itself, so the cancelled result with no data is
        // passed to the page directly.
        shadowOf(web).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // Nothing started after the cancel, so no chat opened for the first share.
        assertNull(shadowOf(web).getNextStartedActivity());

        // again; the doctor picks the WeChat patient
        WebBridgeJobTest.call(web, "share", SHARE, "n2");
        pick = shadowOf(web).getNextStartedActivity();
        PatientChoiceActivity choice = (PatientChoiceActivity) AppRun.open(pick);
        final ListView patients = (ListView) choice.findViewById(R.id.pat_choice_list);
        // The list fills asynchronously, so this waits until row 0 exists and shows the patient's
        // name.
        AppRun.waitUntil(() -> patients.getCount() > 0 && rowText(patients, 0).contains("赵六"));
        // The clicked view is a fresh row built by the adapter, not an on-screen child.
        patients.performItemClick(patients.getAdapter().getView(0, null, patients), 0, 0);
        choice.findViewById(R.id.ps_bottom_btn).performClick();
        assertTrue(choice.isFinishing());
        // The picker's own result code and intent are forwarded to the page, which then starts the
        // chat.
        shadowOf(web).receiveResult(pick, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        final ChatActivity chat = (ChatActivity) AppRun.next(web);

        // the card is on the server, in the app's database, and shown in the chat
        AppRun.waitUntil(() -> !db.find("chats", c -> "news".equals(c.get("type").getAsString())).isEmpty());
        JsonObject sent = db.find("chats", c -> "news".equals(c.get("type").getAsString())).get(0);
        assertEquals("504", sent.get("acceptorId").getAsString());
        assertTrue(sent.get("content").getAsString().contains("http://127.0.0.1/a.html"));
        AppRun.waitUntil(() -> AppRun.text(chat).contains("控糖小知识\n每天走一万步"));
        List<ChatEntity> stored = DaoManager.getSession().getChatEntityDao().loadAll();
        // One stored chat shows that the cancelled first share left nothing behind.
        assertEquals(1, stored.size());
        assertEquals("news", stored.get(0).getType());
        // A send state of 0 marks the message as sent, so this waits for the server's
        // acknowledgement to reach the local row.
        AppRun.waitUntil(() -> DaoManager.getSession().getChatEntityDao().loadAll().get(0).getSendState() == 0);
    }

    /**
     * Builds row `at` anew from the adapter and reads its text, whether or not the row is on
     * screen.
     */
    private static String rowText(ListView list, int at) {
        return AppRun.text(list.getAdapter().getView(at, null, list));
    }
}
