/*
 * Renders a hint row in the chat list by reading the "content" field of the message body's JSON
 * and showing it in hint_title.
 */
package com.belrebex.mango.doctor.model.domain.chat.render;

import android.text.TextUtils;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.component.msg.IRenderer;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.GzhMsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class HintRender implements IRenderer {
    @Override
    public int getViewId(boolean isSelfItem) {
        return R.layout.item_chat_msg_hint;
    }

    @Override
    public void render(RichAdapter.ViewHolderFactory holder, IChatUser user, int position, boolean isSelfItem) {
        // Assumes the adapter's items are GzhMsgEntity; any other item type throws
        // ClassCastException.
        GzhMsgEntity msgEntity = (GzhMsgEntity) holder.getAdapter().getItem(position);
        TextView hintTitle = (TextView) holder.findView(R.id.hint_title);
        // An empty body clears hint_title, so it does not keep text from a previous item.
        if (!TextUtils.isEmpty(msgEntity.getMsgBody())) {
            JSONObject obj = null;
            try {
                obj = new JSONObject(msgEntity.getMsgBody());
                // optString returns "" when "content" is absent, so a body such as {} shows an
                // empty title.
                String title = obj != null ? obj.optString("content", "") : "";
                hintTitle.setText(title);
            } catch (JSONException e) {
                // On malformed JSON the exception is only printed, and hint_title keeps whatever
                // text it already had.
                e.printStackTrace();
            }
        } else {
            hintTitle.setText("");
        }
    }
}
