/*
 * Forwards debounced clicks on the input-method button to toggleVoiceInput, which swaps between
 * the text input row and the hold-to-talk view.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder this$0;
    final ChatActivity val$target;

    ChatActivity$$ViewBinder$3(ChatActivity$$ViewBinder this$0, ChatActivity target) {
        this.this$0 = this$0;
        this.val$target = target;
    }

    @Override
    public void doClick(View view) {
        this.val$target.toggleVoiceInput();
    }
}
