package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * chat_more_btn clicks call OnClick_chat_more_btn, which toggles the tools panel. Repeat clicks are
 * debounced.
 */
class ChatActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder this$0;
    final ChatActivity val$target;

    ChatActivity$$ViewBinder$2(ChatActivity$$ViewBinder this$0, ChatActivity target) {
        this.this$0 = this$0;
        this.val$target = target;
    }

    @Override
    public void doClick(View view) {
        this.val$target.OnClick_chat_more_btn();
    }
}
