/*
 * Shows a hint row: the same layout on either side, with the message content as plain text in its
 * title view. It extends ChatRenderer directly rather than BaseRender, and its bindView passes
 * nothing on to a parent.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;

public class HintRender extends ChatMsgViewAdapter.ChatRenderer {
    @Override
    public int getViewType(boolean isRight) {
        // The side flag is ignored, so sent and received hints look the same.
        return R.layout.item_chat_msg_hint;
    }

    @Override
    public void bindView(RichAdapter.ViewHolderFactory factory,
                         ChatEntity item,
                         ChatMsgViewAdapter.ChatUser user,
                         ChatMsgViewAdapter.OnChatUserClick userClickListener,
                         boolean right) {
        TextView titleView = (TextView) factory.findView(R.id.hint_title);
        titleView.setText(item.getContent());
    }
}
