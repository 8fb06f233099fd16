/*
 * Background task for ChatPresenter.saveChat: stores one chat through the chat manager, then posts
 * that same entity in a ChatMsgsEvent.
 */
package com.belrebex.mango.doctor.presenter.chat;

import com.belrebex.mango.component.event.ChatMsgsEvent;
import com.belrebex.mango.doctor.model.entity.ChatEntity;

import java.util.ArrayList;

class ChatPresenter$2 implements Runnable {
	final ChatPresenter presenter;
	final ChatEntity entity;
	
	ChatPresenter$2(final ChatPresenter presenter, final ChatEntity entity) {
		this.presenter = presenter;
		this.entity = entity;
	}
	
	public void run() {
		this.presenter.chatManager.insertChat(this.entity);
		// A one-element list lets a saved chat travel in the same event type that loadChats posts
		// for a whole batch.
		final ArrayList<ChatEntity> entities = new ArrayList<ChatEntity>();
		entities.add(this.entity);
		this.presenter.postEvent(new ChatMsgsEvent(entities));
	}
}
