/*
 * Renders a text message bubble. create picks the right or left layout, and bind shows the content
 * and makes it long-pressable. A long press on the text opens a MessageActionMenu for that
 * TextView and the bound patient.
 */
package com.callalix.yimidoctor.ui.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.bean.ChatEntityBean;
import com.callalix.yimidoctor.chat.ui.menu.MessageActionMenu;
import com.callalix.yimidoctor.patientManager.bean.Patient;

public class TextRenderView extends BaseRenderView implements View.OnLongClickListener {
    private TextView messageView;

    public static TextRenderView create(Context context, ViewGroup parent, boolean mine) {
        int layoutResId = mine ? R.layout.msg_text_right : R.layout.msg_text_left;
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        TextRenderView holder = (TextRenderView) view;
        holder.setParentView(parent);
        holder.setMine(mine);
        return holder;
    }

    public TextRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        messageView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void bind(ChatEntityBean bean, Patient patient, Context context) {
        super.bind(bean, patient, context);
        String content = bean.getContent();
        messageView.setText(content);
        messageView.setOnLongClickListener(this);
    }

    public TextView getMessageContent() {
        return messageView;
    }

    public void setMessageContent(TextView messageContent) {
        // This replaces the held TextView, so later bind calls and the menu use the new view.
        this.messageView = messageContent;
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the message text opens the menu. patient is the field inherited from
        // BaseRenderView.
        switch (v.getId()) {
            case R.id.tv_chatcontent:
                new MessageActionMenu(getContext(), messageView,patient).show();
                break;

            default:
                break;
        }
        // Returning false reports the long press as not consumed, so the view's default long-click
        // handling still runs.
        return false;
    }
}
