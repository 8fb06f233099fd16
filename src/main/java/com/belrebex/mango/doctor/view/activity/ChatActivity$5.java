/*
 * Runnable that scrolls the chat list to its last row; setBottomPanelVisible posts it with a 200
 * ms delay.
 */
package com.belrebex.mango.doctor.view.activity;

class ChatActivity$5 implements Runnable {
    final ChatActivity this$0;

    ChatActivity$5(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        this.this$0.scrollToBottom();
    }
}
