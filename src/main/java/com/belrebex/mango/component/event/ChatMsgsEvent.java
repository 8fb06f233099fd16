/*
 * Event carrying a list of chat messages; the list is stored as given, not copied.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.entity.ChatEntity;

import java.util.ArrayList;

public final class ChatMsgsEvent {
    public ArrayList<ChatEntity> messages;
    public ChatMsgsEvent(ArrayList<ChatEntity> messages) {this.messages = messages;}
}
