/*
 * Loads one page of ten older messages for the current group, reading the local store first and
 * topping up from the server when the local page is short. lastMsgTime is the paging cursor shared
 * with the activity: it moves to the creation time of the last entity of each page, and reachedTop
 * is set once the server gives back less than was asked for or nothing. onSuccess inserts the page
 * above the existing rows while keeping the reading position, and onFinish sends queued messages
 * and clears loadingMore so the next page can be requested.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.doctor.model.entity.ChatEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ChatActivity$4 extends SimpleCallback {
    final ChatActivity this$0;

    ChatActivity$4(ChatActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public Object compute() throws Exception {
        return loadMessages();
    }

    public List<ChatEntity> loadMessages() throws Exception {
        int pageSize = 10;
        List<ChatEntity> list = this.this$0.chatManager.queryLocalChats(this.this$0.groupId, this.this$0.lastMsgTime, pageSize);
        if (list == null) {
            list = new ArrayList<ChatEntity>();
        }
        int count = list.size();

        // Example: 4 local rows leave a gap of 6, the cursor moves to the 4th row's time and the
        // server is asked for 6; receiving 5 adds them and marks the top reached.
        if (count < pageSize) {
            if (count == 0) {
                // With nothing local and no cursor yet, the server fetch starts from the current
                // time.
                if (this.this$0.lastMsgTime == null) {
                    this.this$0.lastMsgTime = new Date();
                }
            } else {
                this.this$0.lastMsgTime = list.get(count - 1).getCreateTime();
            }
            // The cursor is null here only when the last local row has no creation time; then no
            // server call is made and paging stops.
            if (this.this$0.lastMsgTime != null) {
                int pageSize2 = pageSize - count;
                List<ChatEntity> pages = this.this$0.chatManager.fetchChatsFromServer(this.this$0.groupId, this.this$0.lastMsgTime, pageSize2);
                // A null server result is treated as the end of history, the same as a short page.
                if (pages == null) {
                    this.this$0.reachedTop = true;
                } else if (pages.size() < pageSize2) {
                    this.this$0.reachedTop = true;
                    list.addAll(pages);
                } else {
                    list.addAll(pages);
                }
            } else {
                this.this$0.reachedTop = true;
            }
        }

        List<ChatEntity> chatItems = null;
        if (list.size() > 0) {
            // The next call continues from the last entity returned, local or fetched.
            this.this$0.lastMsgTime = list.get(list.size() - 1).getCreateTime();
            chatItems = this.this$0.chatManager.addTimeSeparators(list);
            // Once the top is reached a hint row is put first, above every message of this page.
            if (this.this$0.reachedTop) {
                chatItems.add(0, this.this$0.chatManager.createHintEntity("已经到顶了"));
            }
        }
        // Null rather than an empty list when nothing was found, so showMessages skips the insert.
        return chatItems;
    }

    @Override
    public void onSuccess(Object result) {
        showMessages((List<ChatEntity>) result);
    }

    @Override
    public void onFinish() {
        this.this$0.sendPendingMessages();
        this.this$0.loadingMore = false;
    }

    public void showMessages(List<ChatEntity> response) {
        if (this.this$0.reachedTop) {
            // With no more history the loading header is taken off the list.
            this.this$0.listView.removeHeaderView(this.this$0.loadingHeader);
        }
        if (response != null) {
            this.this$0.adapter.insertItems(0, response);
            this.this$0.adapter.notifyDataSetChanged();
            int height = this.this$0.loadingHeader.getHeight();
            // Keeps the reading position: the row that was first before the insert now sits at
            // response.size() + 1 (the +1 covers the header slot) and is placed one header height
            // down, or two when the header was just removed. Example: 10 new rows with a 40 px
            // header select index 11 at 40 px.
            int offset = this.this$0.listView.getHeaderViewsCount() == 0 ? height * 2 : height;
            this.this$0.listView.setSelectionFromTop(response.size() + 1, offset);
        }
    }
}
