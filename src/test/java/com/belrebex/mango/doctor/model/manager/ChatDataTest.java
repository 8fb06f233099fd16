/*
 * Posts three patient messages to the stub server and fetches the newest two through ChatManager
 * on a worker thread. It then checks how they were stored, how the local query pages by create
 * time, and the feed row built from the newest message.
 */
package com.belrebex.mango.doctor.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.FutureTask;

/** Chat messages from the server into the doctor's database, paged back newest first; their feeds. */
@RunWith(RobolectricTestRunner.class)
public class ChatDataTest {

    /**
     * Message texts in list order, so the order itself can be compared.
     */
    private static List<String> contents(List<ChatEntity> chats) {
        List<String> out = new ArrayList<String>();
        for (ChatEntity chat : chats) {
            out.add(chat.getContent());
        }
        return out;
    }

    @Test
    public void fetchedMessagesAreStoredAsReceivedAndPagedNewestFirst() throws Exception {
        JsonObject doctor = AppRun.server().store().addDoctor("13800000091", "secret1", "王医生");
        int doctorId = doctor.get("id").getAsInt();
        AccountManager.INSTANCE.saveAccount(new Account(doctorId,
                AppRun.server().store().loginToken("13800000091"), "13800000091", "secret1"));
        DaoManager.closeSession();
        AppRun.server().patientSays(doctorId, 501, "医生您好");
        AppRun.server().patientSays(doctorId, 501, "血压偏高");
        // The reply to the last message carries the group id that every query below uses.
        final String groupId = AppRun.server().patientSays(doctorId, 501, "怎么办").get("gId").getAsString();

        final ChatManager chats = new ChatManager();
        final FutureTask<List<ChatEntity>> fetch = new FutureTask<List<ChatEntity>>(
                () -> chats.fetchChatsFromServer(groupId, new Date(Long.MAX_VALUE / 2), 2));
        new Thread(fetch).start();
        AppRun.waitUntil(fetch::isDone);
        assertEquals(Arrays.asList("怎么办", "血压偏高"), contents(fetch.get()));

        // A null time starts from the newest; only the two fetched messages were stored, not the
        // first.
        List<ChatEntity> stored = chats.queryLocalChats(groupId, null, 10);
        assertEquals(Arrays.asList("怎么办", "血压偏高"), contents(stored));
        // Fetched messages are saved as incoming and already read, with the patient's id as
        // initiator.
        assertTrue(stored.get(0).getIsInto());
        assertTrue(stored.get(0).getIsRead());
        assertEquals("501", stored.get(0).getInitiatorId());
        // Passing the newest message's create time returns only the messages older than it.
        assertEquals(Arrays.asList("血压偏高"), contents(chats.queryLocalChats(groupId, stored.get(0).getCreateTime(), 10)));

        PatientEntity patient = new PatientEntity();
        patient.setUserId(501L);
        patient.setRealName("张三");
        chats.insertFeed(stored.get(0), patient);
        // The only feed row: type 0, the patient id as source, the name as title, the message text
        // as subtitle, and the message's time.
        FeedsEntity feed = DaoManager.getSession().getFeedsEntityDao().loadAll().get(0);
        assertEquals(0, (int) feed.getType());
        assertEquals("501", feed.getSourceId());
        assertEquals("张三", feed.getTitle());
        assertEquals("怎么办", feed.getSubTitle());
        assertEquals(stored.get(0).getCreateTime(), feed.getCreateTime());
    }
}
