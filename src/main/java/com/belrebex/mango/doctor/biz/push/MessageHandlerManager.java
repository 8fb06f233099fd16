/*
 * Singleton that owns the ordered list of push message handlers, each obtained by dependency
 * injection. The constructor injects the fields, subscribes to the event bus and then fills the
 * list, and that order matters because the list reads the injected fields. On a LogoutEvent the
 * singleton drops itself, so the next getInstance builds a fresh manager with newly injected
 * handlers.
 */
package com.belrebex.mango.doctor.biz.push;

import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.LogoutEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class MessageHandlerManager {

    @Inject
    ChatMessageHandler chatMessageHandler;

    @Inject
    PatientMsgHandler patientMessageHandler;

    @Inject
    ServicePackageMsgHandler servicePackageMsgHandler;

    @Inject
    DoctorReviewMsgHandler doctorReviewMsgHandler;

    @Inject
    LoginOtherMsgHandler loginOtherMsgHandler;

    @Inject
    FeedsMsgHandler feedsMsgHandler;

    @Inject
    GzhMessageHandler gzhMessageHandler;

    /**
     * This initializer calls getInstance during class loading, so the first access to the class
     * already creates the manager.
     */
    private static volatile MessageHandlerManager instance = getInstance();

    private final List<MessageHandler> handlers = new ArrayList<MessageHandler>();

    private MessageHandlerManager() {
        // Injection must run before registerHandlers; otherwise the list would hold seven nulls.
        CDI.getSingletonComponent().inject(this);
        EventBus.register(this);
        registerHandlers();
    }

    /**
     * Double-checked locking. The volatile field makes a published instance fully constructed for
     * other threads, and the second read inside the lock stops two threads from both creating one.
     */
    public static MessageHandlerManager getInstance() {
        MessageHandlerManager result = instance;
        if (result == null) {
            synchronized (MessageHandlerManager.class) {
                result = instance;
                if (result == null) {
                    result = new MessageHandlerManager();
                    instance = result;
                }
            }
        }
        return result;
    }

    private void registerHandlers() {

        // The list keeps insertion order, so callers walking it see the chat handler first and the
        // gzh handler last.
        handlers.add(chatMessageHandler);
        handlers.add(feedsMsgHandler);
        handlers.add(patientMessageHandler);
        handlers.add(servicePackageMsgHandler);
        handlers.add(doctorReviewMsgHandler);
        handlers.add(loginOtherMsgHandler);
        handlers.add(gzhMessageHandler);

    }

    public static List<MessageHandler> getHandlers() {
        // Returns the manager's live list, not a copy, so changes made by a caller affect every
        // later caller.
        return MessageHandlerManager.getInstance().handlers;
    }

    public void onEventMainThread(LogoutEvent event) {
        synchronized (MessageHandlerManager.class) {
            EventBus.unregister(this);
            // Clearing the field while holding the class lock makes a concurrent getInstance
            // either see the old manager or build a new one after the clear.
            instance = null;
        }
    }

}
