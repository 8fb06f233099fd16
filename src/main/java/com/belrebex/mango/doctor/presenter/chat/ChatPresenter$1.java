/*
 * Background task for ChatPresenter.loadChats: reads the unread chats through the presenter's chat
 * manager and posts them, as one list, in a single ChatMsgsEvent.
 */
package com.belrebex.mango.doctor.presenter.chat;

import com.belrebex.mango.component.event.ChatMsgsEvent;
import com.belrebex.mango.doctor.model.entity.ChatEntity;

import java.util.ArrayList;

class ChatPresenter$1 implements Runnable {
	final ChatPresenter presenter;
	
	ChatPresenter$1(final ChatPresenter presenter) {
		this.presenter = presenter;
	}
	
	public void run() {
		ArrayList<ChatEntity> entities = this.presenter.chatManager.fetchUnreadChats();
		this.presenter.postEvent(new ChatMsgsEvent(entities));
	}
}
