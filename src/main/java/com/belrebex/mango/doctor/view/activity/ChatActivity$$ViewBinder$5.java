/*
 * Routes every touch on the hold-to-talk view to onVoiceTouch; its boolean result tells Android
 * whether the event was consumed, and false lets the view's own handling, including long-press
 * detection, go on.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatActivity$$ViewBinder$5 implements View.OnTouchListener {
    final ChatActivity$$ViewBinder this$0;
    final ChatActivity val$target;

    ChatActivity$$ViewBinder$5(ChatActivity$$ViewBinder this$0, ChatActivity target) {
        this.this$0 = this$0;
        this.val$target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.val$target.onVoiceTouch(view, event);
    }
}
