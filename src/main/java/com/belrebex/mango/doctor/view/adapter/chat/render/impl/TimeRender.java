/*
 * Renders the timestamp row between chat messages. Both sides share one title layout, and binding
 * only writes the message's creation time, formatted by DateUtil.formatChatTime, into time_title.
 * Unlike the text renderer, it neither marks the message read nor calls a parent bindView.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;

public class TimeRender extends ChatMsgViewAdapter.ChatRenderer {

  @Override
  public int getViewType(boolean isRight) {
    return R.layout.item_chat_msg_time_title;
  }

  @Override
  public void bindView(RichAdapter.ViewHolderFactory holder, ChatEntity msg,
      ChatMsgViewAdapter.ChatUser user, ChatMsgViewAdapter.OnChatUserClick callback,
      boolean isRight) {
    // 时间
    ((TextView) holder.findView(R.id.time_title)).setText(DateUtil.formatChatTime(msg.getCreateTime()));
  }
}
