/*
 * Touch handler for the message list: while a history page is loading it swallows every touch, and
 * otherwise a touch closes the bottom panel if it is open or else hides the soft keyboard.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.MotionEvent;
import android.view.View;

class ChatActivity$1 implements View.OnTouchListener {
    final ChatActivity this$0;

    ChatActivity$1(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.this$0.loadingMore) {
            return true;
        }

        if (this.this$0.bottomView.getVisibility() == View.VISIBLE) {
            this.this$0.bottomView.setVisibility(View.GONE);
        } else {
            this.this$0.inputMethodManager.hideSoftInputFromWindow(this.this$0.sendEdt.getWindowToken(), 0);
        }
        // Returning false lets the list still scroll and handle the touch as usual.
        return false;
    }
}
