/*
 * Task that sends one chat message, either a new one built from text and type or a stored one
 * being resent. doSend stores a new entity locally, reports it through postProgress so the adapter
 * shows it with a sending mark, uploads it, and on a server response copies back the server time
 * and id, sets send state 0 and writes a feed entry. A last progress report clears the sending
 * mark whether or not the upload returned anything. onSuccess shows a failure toast only when no
 * entity could be created.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.domain.chat.ChatResponseDomain;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;

import java.util.Date;

class ChatActivity$6 extends SimpleCallback {
    final ChatActivity this$0;
    final ChatEntity val$item;
    final AppConstants.MsgType val$msgType;
    final String val$text;

    ChatActivity$6(ChatActivity this$0, ChatEntity val$item, String val$text, AppConstants.MsgType val$msgType) {
        this.this$0 = this$0;
        this.val$item = val$item;
        this.val$text = val$text;
        this.val$msgType = val$msgType;
    }

    @Override
    public Object compute() throws Exception {
        return doSend();
    }

    public ChatEntity doSend() throws Exception {

        ChatEntity entity;
        // A null item means a new message; a resend passes null text and type and reuses the
        // stored entity.
        if (this.val$item == null) {
            entity = this.this$0.chatManager.createChatEntity(this.val$text, this.this$0.groupId, this.val$msgType);
            if (entity == null) {
                return null;
            }
            this.this$0.chatManager.insertChat(entity);
            // The args are entity, sending flag and created flag; only a new entity is added to
            // the adapter, since a resent one is already listed. The 100 and 30 are max and
            // progress values that onProgress does not read.
            postProgress(100L, 30L, entity, true, true);
        } else {
            entity = this.val$item;
            postProgress(100L, 30L, entity, true, false);
        }

        ChatResponseDomain response = this.this$0.chatManager.uploadChat(entity);
        if (response != null) {
            entity.setCreateTime(new Date(response.getCreateTime().longValue()));
            entity.setId(response.getId());
            // Send state 0 is written only after the server answered; without a response the
            // stored entity is left as it was.
            entity.setSendState(0);
            this.this$0.chatManager.updateChat(entity);
            // The feed entry is tied to the patient when present, else to the customer record.
            ChatMsgViewAdapter.ChatUser user = (this.this$0.patient != null) ? this.this$0.patient : this.this$0.customer;
            this.this$0.chatManager.insertFeed(entity, user);
        }

        // Sending false removes the sending mark in every case, including a null upload response.
        postProgress(100L, 60L, entity, false, false);

        return entity;
    }

    @Override
    public void onProgress(long max, long p, Object... args) {
        ChatEntity entity = (ChatEntity) args[0];
        boolean sending = (Boolean) args[1];
        boolean created = (Boolean) args[2];
        if (created) {
            this.this$0.adapter.addMessage(entity);
        }
        if (sending) {
            this.this$0.adapter.addSendingId(entity.getLocalId());
        } else {
            this.this$0.adapter.removeSendingId(entity.getLocalId());
        }
        this.this$0.adapter.notifyDataSetChanged();
        this.this$0.scrollToBottom();
    }

    @Override
    public void onSuccess(Object result) {
        showSendError((ChatEntity) result);
    }

    /**
     * A null result means createChatEntity gave nothing, so nothing was shown or stored and only
     * this toast reports it.
     */
    public void showSendError(ChatEntity response) {
        if (response == null) {
            Toasts.showLongToast(this.this$0.getBaseContext(), "发送失败");
        }
    }
}
