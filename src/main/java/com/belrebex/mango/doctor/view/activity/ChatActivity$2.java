/*
 * Scroll listener on the message list that pages in older history when the user comes to rest at
 * the very top.
 */
package com.belrebex.mango.doctor.view.activity;

import android.widget.AbsListView;

class ChatActivity$2 implements AbsListView.OnScrollListener {
    final ChatActivity this$0;

    ChatActivity$2(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // States 0 and 2 are idle and fling; only then, and only with position 0 (the loading
        // header while it is present) first on screen, is the top edge checked.
        if ((scrollState == 0 || scrollState == 2)
                && this.this$0.listView.getFirstVisiblePosition() == 0) {
            int top = 0;
            if (this.this$0.listView.getChildCount() > 0) {
                top = this.this$0.listView.getChildAt(0).getTop();
            }
            // A negative top means the first row is partly off screen, so the list scrolls
            // smoothly back to position 0; a top of exactly 0 means it is fully shown and the next
            // page is requested.
            if (top < 0) {
                this.this$0.listView.smoothScrollToPosition(0, 200);
            } else if (top == 0) {
                this.this$0.loadMoreHistory();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
