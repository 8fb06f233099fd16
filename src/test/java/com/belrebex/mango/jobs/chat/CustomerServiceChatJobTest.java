/*
 * Starts on Home for a doctor who is not yet attested and opens the customer-service chat from
 * contact_custom. It waits until the screen is up and the stub server holds a chat group. It then
 * checks that an empty send is refused, and that a typed message reaches the server addressed to
 * the customer side and is stored once in the local database. Last, it checks that the hotline
 * button asks in a dialog before starting an ACTION_CALL intent to the number in the app's
 * resources.
 */
package com.belrebex.mango.jobs.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.DaoManager;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The customer-service chat from the not-yet-attested home: a message to the service, an empty one refused, the hotline. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceChatJobTest {

    @Test
    public void aMessageReachesTheServiceAndTheHotlineIsDialled() {
        Activity home = AppRun.startLoggedIn("13800000541", false);
        home.findViewById(R.id.contact_custom).performClick();
        final ChatActivity chat = (ChatActivity) AppRun.next(home);
        assertTrue(AppRun.text(chat).contains("示例客服"));
        // The chat group is created on the server by the app after the screen opens, so the test
        // waits for the group as well as the list view.
        AppRun.waitUntil(() -> chat.findViewById(R.id.listView) != null && !chat.isFinishing()
                && AppRun.server().store().table("chatGroups").size() > 0);

        // an empty message is refused (once the app has its chat group: before that a tap does nothing)
        AppRun.waitUntil(() -> {
            // Each poll taps again and then reads the latest toast, so the wait ends at the first
            // tap the app answers.
            chat.findViewById(R.id.sendPatientView).performClick();
            return "没有内容".equals(ShadowToast.getTextOfLatestToast());
        });
        AppRun.waitUntil(() -> true); // the next frame: the send button takes clicks again

        ((EditText) chat.findViewById(R.id.chat_input_text)).setText("您好，请问如何认证？");
        chat.findViewById(R.id.sendPatientView).performClick();
        AppRun.waitUntil(() -> !AppRun.server().store().find("chats", c -> "您好，请问如何认证？".equals(c.get("content").getAsString())).isEmpty());
        // The refused empty send stored nothing, so the first chat row is the typed message.
        JsonObject sent = AppRun.server().store().table("chats").get(0);
        assertEquals("customer", sent.get("acceptorType").getAsString());
        assertTrue(AppRun.text(chat).contains("您好，请问如何认证？"));
        // The local chat table holds just the one message that was sent.
        assertEquals(1, DaoManager.getSession().getChatEntityDao().count());

        // the hotline asks first, then calls
        chat.findViewById(R.id.call400Btn).performClick();
        // The confirmation dialog shows right on the tap, so no wait comes before it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The call is started after the confirm, so the test polls for a started activity before
        // taking it.
        AppRun.waitUntil(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + chat.getString(R.string.customerphonenum), call.getDataString());
    }
}
