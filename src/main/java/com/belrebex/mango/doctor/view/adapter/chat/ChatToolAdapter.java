/*
 * Binds each ChatToolEnum item's icon text and name into the item_chat_tool row layout.
 */
package com.belrebex.mango.doctor.view.adapter.chat;

import android.content.Context;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.chat.ChatToolEnum;

public class ChatToolAdapter extends RichAdapter<ChatToolEnum> {

    public ChatToolAdapter(Context context) {
        super(context, R.layout.item_chat_tool);
    }

    @Override
    public void bindItem(ViewHolderFactory holderFactory, int position) {
        TextView iconView = holderFactory.getView(R.id.fontIcon);
        TextView nameView = holderFactory.getView(R.id.nameText);

        // The enum constant supplies both strings directly; the adapter holds no other state.
        ChatToolEnum toolEnum = getItem(position);
        iconView.setText(toolEnum.iconText);
        nameView.setText(toolEnum.name);
    }

}
