/*
 * Fallback for messages this build cannot display. It reuses the time-title layout on both sides
 * and shows a fixed Chinese notice saying the message cannot be shown in this version, in place of
 * the content.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;

public class InvalidRender extends ChatMsgViewAdapter.ChatRenderer {

    @Override
    public int getViewType(boolean isRight) {
        return R.layout.item_chat_msg_time_title;
    }

    @Override
    public void bindView(RichAdapter.ViewHolderFactory factory,
                         ChatEntity item,
                         ChatMsgViewAdapter.ChatUser user,
                         ChatMsgViewAdapter.OnChatUserClick userClickListener,
                         boolean right) {
        TextView titleView = (TextView) factory.findView(R.id.time_title);
        // The item is never read, so whatever the unsupported message holds has no effect on the
        // row.
        titleView.setText("该消息在此版本无法显示");
    }
}
