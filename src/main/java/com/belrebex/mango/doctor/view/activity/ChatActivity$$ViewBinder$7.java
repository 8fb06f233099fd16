/*
 * Watches the message text field and passes each onTextChanged call, with its arguments unchanged,
 * to ChatActivity.onInputTextChanged, which swaps the more-features and send buttons. The before
 * and after hooks are empty, so only the during-change callback reaches the activity.
 */
package com.belrebex.mango.doctor.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ChatActivity$$ViewBinder$7 implements TextWatcher {
    final ChatActivity$$ViewBinder this$0;
    final ChatActivity val$target;

    ChatActivity$$ViewBinder$7(ChatActivity$$ViewBinder this$0, ChatActivity target) {
        this.this$0 = this$0;
        this.val$target = target;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.val$target.onInputTextChanged(s, start, before, count);
    }
}
