package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks on sendBtn (R.id.sendPatientView) call sendTextMessage. The debouncing base drops rapid
 * repeat clicks.
 */
class ChatActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder this$0;
    final ChatActivity val$target;

    ChatActivity$$ViewBinder$1(ChatActivity$$ViewBinder this$0, ChatActivity target) {
        this.this$0 = this$0;
        this.val$target = target;
    }

    @Override
    public void doClick(View view) {
        this.val$target.sendTextMessage();
    }
}
