/*
 * Drives the app's push handling under Robolectric, as JPush would deliver it. push wraps a JSON
 * message in the JPush broadcast, lets the main looper deliver it to the app's receiver, then
 * builds and starts PushDispatcherService from whatever service intent that receiver started. The
 * test logs in a doctor whose home is the unattested screen. It then sends one message type after
 * another and waits for each one's effect: the stub server's request log, the local chat table,
 * DoctorManager's doctor, or the next activity. requested and count read the server's recorded
 * request strings, so a check compares a count taken before a push with the count after it. The
 * order of pushes matters: doctorReview comes after the server's examineState change, and
 * loginOther comes last because it leaves the doctor at login.
 */
package com.belrebex.mango.jobs.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.HomeNoAttestationActivity;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.service.PushDispatcherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

/** Push messages, sent as JPush delivers them, reach their handlers through the dispatcher service. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /** Sends the JPush broadcast and runs the service the receiver starts; false when it starts none. */
    public static boolean push(String json) {
        Application app = RuntimeEnvironment.getApplication();
        // The action and the extra key are the library's own constants, so the receiver declared
        // in the manifest matches this broadcast as it would a real delivery.
        Intent broadcast = new Intent(JPushInterface.f);
        broadcast.putExtra(JPushInterface.x_2, json);
        app.sendBroadcast(broadcast);
        // Idling runs the receiver's onReceive before the started services are read; without it
        // the next line would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        // getNextStartedService consumes the intent, and null means the receiver started nothing,
        // as with the malformed JSON below.
        if (started == null) {
            return false;
        }
        // Robolectric does not run a started service by itself, so one is built from the
        // receiver's own intent and given flags 0 and start id 1.
        Robolectric.buildService(PushDispatcherService.class, started).create().startCommand(0, 1);
        return true;
    }

    /**
     * Matches the exact path or the path plus a query string, so "GET /medical/group" matches "GET
     * /medical/group?x=1" but not a longer path such as "GET /medical/groupMaps".
     */
    static Callable<Boolean> requested(final String path) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (String request : AppRun.server().requests()) {
                    if (request.equals(path) || request.startsWith(path + "?")) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Counts with contains, so any request whose text holds the path counts, including ones with
     * queries or longer paths; callers only compare counts taken before and after a push.
     */
    static int count(String path) {
        int n = 0;
        for (String request : AppRun.server().requests()) {
            if (request.contains(path)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void eachMessageTypeReachesItsHandler() throws Exception {
        Activity home = AppRun.startLoggedIn("13800000060", false);
        assertEquals(HomeNoAttestationActivity.class, home.getClass());
        final long doctorId = AppRun.server().store().doctorByPhone("13800000060").get("id").getAsLong();

        // a malformed push is dropped
        assertTrue(!push("{not json"));

        // talk: the patient's unread message is fetched into the chats, and the feeds reload
        AppRun.server().patientSays(doctorId, 501, "医生您好");
        // The snapshot is taken before the push, so the wait below needs a feeds reload caused by
        // this push and not by login.
        final int feeds = count("/medical/feeds/getAll");
        assertTrue(push("{\"messageType\":\"talk\"}"));
        // Passes only once the patient's line is in the local chat table and the feeds have also
        // been requested again.
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ChatEntity chat : DaoManager.getSession().getChatEntityDao().loadAll()) {
                    if ("医生您好".equals(chat.getContent())) {
                        return count("/medical/feeds/getAll") > feeds;
                    }
                }
                return false;
            }
        });

        // These two types only reload the feeds, so each one takes its own snapshot first; push's
        // return is not checked here.
        for (String type : new String[] {"messageNewsbox", "referralHosp"}) {
            final int before = count("/medical/feeds/getAll");
            push("{\"messageType\":\"" + type + "\"}");
            AppRun.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return count("/medical/feeds/getAll") > before;
                }
            });
        }

        // agin: the patients and groups are fetched again
        push("{\"messageType\":\"agin\"}");
        AppRun.waitUntil(requested("GET /medical/group"));

        // buyComplete: the service packages and their doctors are fetched again
        push("{\"messageType\":\"buyComplete\"}");
        // The bare servicePackage path and the doctor-list path are distinct to requested, so each
        // needs its own wait.
        AppRun.waitUntil(requested("GET /medical/servicePackage"));
        AppRun.waitUntil(requested("GET /medical/servicePackage/getServicePackageDoctor"));

        // system: a system line is saved into the chat
        push("{\"messageType\":\"talk\",\"initiatorType\":\"system\",\"content\":\"患者已付款\",\"gId\":\"77\",\"patientId\":\"501\"}");
        // A system message carries its text and group id in the push itself, so the wait checks
        // for a chat row with both.
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (ChatEntity chat : DaoManager.getSession().getChatEntityDao().loadAll()) {
                    if ("患者已付款".equals(chat.getContent()) && "77".equals(chat.getGId())) {
                        return true;
                    }
                }
                return false;
            }
        });

        // ActInvDocSuc refreshes the doctor; doctorReview also tells the screen, which opens Home once attested
        AppRun.server().store().doctorByPhone("13800000060").addProperty("name", "王主任");
        push("{\"messageType\":\"ActInvDocSuc\"}");
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "王主任".equals(DoctorManager.INSTANCE.getDoctor().getName());
            }
        });
        // A refresh alone opens no screen, so the unattested home stays where it is.
        assertNull(shadowOf(home).getNextStartedActivity());
        AppRun.server().store().doctorByPhone("13800000060").addProperty("examineState", "3");
        push("{\"messageType\":\"doctorReview\"}");
        // follow moves to the screen started after the server marked the doctor attested, which
        // must be HomeActivity.
        home = AppRun.follow(home);
        assertEquals(HomeActivity.class, home.getClass());

        // loginOther from another phone: the token error dialog, whose button leads to login
        push("{\"messageType\":\"loginOther\",\"deviceId\":\"another-phone\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(home.getString(R.string.otherlogin_token_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's handling is posted to the main looper, so idling lets it start the
        // login screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class, AppRun.next(home).getClass());
    }
}
