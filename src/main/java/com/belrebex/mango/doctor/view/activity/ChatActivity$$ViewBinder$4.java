/*
 * Passes long presses on the hold-to-talk view to onVoiceLongPress and returns its result;
 * returning true marks the long press as consumed, so no click follows it.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

class ChatActivity$$ViewBinder$4 implements View.OnLongClickListener {
    final ChatActivity$$ViewBinder this$0;
    final ChatActivity val$target;

    ChatActivity$$ViewBinder$4(ChatActivity$$ViewBinder this$0, ChatActivity target) {
        this.this$0 = this$0;
        this.val$target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.val$target.onVoiceLongPress(view);
    }
}
