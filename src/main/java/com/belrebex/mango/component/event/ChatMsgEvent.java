/*
 * Event carrying a list of chat entities in a final field; the list reference is stored as given,
 * so its contents are shared with the sender.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.ChatEntity;

import java.util.List;

public final class ChatMsgEvent {

    public final List<ChatEntity> chats;

    public ChatMsgEvent(final List<ChatEntity> chats) {
        this.chats = chats;
    }
}
