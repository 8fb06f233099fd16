package com.belrebex.mango.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.stub.Store;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** In the patient chat, a face put into a text, hold-to-talk voice, and the resend of a failed message. */
@RunWith(RobolectricTestRunner.class)
public class PatientChatSendJobTest {

    @Test
    public void faceVoiceAndResend() throws IOException {
        JsonObject doctor = AppRun.server().store().addDoctor("13800000552", "secret1", "王医生");
        doctor.addProperty("examineState", "3");
        PatientChatJobTest.weChatPatient(doctor, "李四", 502);
        final ChatActivity chat = PatientChatJobTest.openChat("13800000552");
        final Store db = AppRun.server().store();
        AppRun.waitUntil(() -> db.table("chatGroups").size() == 1 && AppRun.text(chat).contains("李四"));

        // a face from the face panel goes into the text, which is sent
        chat.findViewById(R.id.face_trigger).performClick();
        AppRun.waitUntil(() -> chat.findViewById(R.id.gridview) != null);
        GridView faces = (GridView) chat.findViewById(R.id.gridview);
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        EditText input = (EditText) chat.findViewById(R.id.chat_input_text);
        final String text = input.getText().toString();
        assertTrue(text.length() > 0);
        chat.findViewById(R.id.sendPatientView).performClick();
        AppRun.waitUntil(() -> !db.find("chats", c -> text.equals(c.get("content").getAsString())).isEmpty());

        // hold to talk: a press too short is dropped, a longer one is sent as voice
        chat.findViewById(R.id.chat_input_method_btn).performClick();
        View talk = chat.findViewById(R.id.chat_input_voice);
        assertEquals(View.VISIBLE, talk.getVisibility());
        talk.performLongClick();
        release(talk);
        assertEquals("内容太短", ShadowToast.getTextOfLatestToast());
        talk.performLongClick();
        assertEquals("松开 结束", ((android.widget.TextView) talk).getText().toString());
        microphoneWrites();
        final long pressed = System.currentTimeMillis(); // the app times the press by the wall clock
        AppRun.waitUntil(() -> System.currentTimeMillis() - pressed > 1100);
        release(talk);
        AppRun.waitUntil(() -> !db.find("chats", c -> "voice".equals(c.get("type").getAsString())).isEmpty());

        // a text the server refuses shows as failed; once the server takes it, a tap on the mark resends it
        final JsonObject group = db.table("chatGroups").get(0);
        final String members = group.get("_members").getAsString();
        group.addProperty("_members", ""); // the doctor is not (yet) a member on the server
        AppRun.waitUntil(() -> true);
        input.setText("明天复诊");
        chat.findViewById(R.id.sendPatientView).performClick();
        final ListView list = (ListView) chat.findViewById(R.id.listView);
        AppRun.waitUntil(() -> failureMark(list) != null);
        group.addProperty("_members", members);
        failureMark(list).performClick();
        AppRun.waitUntil(() -> !db.find("chats", c -> "明天复诊".equals(c.get("content").getAsString())).isEmpty());
        AppRun.waitUntil(() -> failureMark(list) == null);
        // the mark is also gone while the resend is still sending (2); every stored chat ends sent (0)
        AppRun.waitUntil(() -> {
            for (ChatEntity c : DaoManager.getSession().getChatEntityDao().loadAll()) {
                if (c.getSendState() != 0) {
                    return false;
                }
            }
            return true;
        });

        // the chat rebuilt from its saved state (after a rotation, say) restores its face pages
        Bundle saved = new Bundle();
        ReflectionHelpers.callInstanceMethod(chat, "onSaveInstanceState", ReflectionHelpers.ClassParameter.from(Bundle.class, saved));
        Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup(saved).pause().stop().destroy();
    }

    /** The finger lifts off the talk button, inside it. */
    private static void release(View talk) {
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** What the microphone records goes into the recording's file (there is no microphone under Robolectric). */
    private static void microphoneWrites() throws IOException {
        File dir = new File(FileManager.getChatAudioPath("x.amr")).getParentFile();
        for (File f : dir.listFiles()) {
            if (f.getName().endsWith(".amr")) {
                try (FileOutputStream out = new FileOutputStream(f)) {
                    out.write("#!AMR\n".getBytes("US-ASCII"));
                    out.write(new byte[32]);
                }
                // and the device's media player knows the clip's length
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getAbsolutePath()),
                        new ShadowMediaPlayer.MediaInfo(1500, 0));
            }
        }
    }

    /** The send-failure mark shown on the list's last message (its row as the list's adapter builds it), or null. */
    private static View failureMark(ListView list) {
        int last = list.getAdapter().getCount() - 1;
        View row = list.getAdapter().getView(last, null, list);
        View mark = row.findViewById(R.id.sendFailureImageView);
        return mark != null && mark.getVisibility() == View.VISIBLE ? mark : null;
    }
}
