/*
 * Renders system notices in one layout for both sides, with the content parsed as HTML. When the
 * bound user is a patient, the phrase 免费电话 becomes a green link with no underline. Tapping the
 * link opens CallSuccessWaitIncomeActivity with that patient attached. Each bind creates a new
 * BlueSpan and gives it the context and patient, which onClick and updateDrawState read back
 * later.
 */
package com.belrebex.mango.doctor.view.adapter.chat.render.impl;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.belrebex.mango.component.base.RichAdapter;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.ChatEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.util.SpecialTextUtil;
import com.belrebex.mango.doctor.view.activity.CallSuccessWaitIncomeActivity;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class SystemRender extends ChatMsgViewAdapter.ChatRenderer {

    @Inject
    public SystemRender(){

    }


    @Override
    public int getViewType(boolean isRight) {
        return R.layout.item_chat_msg_system;
    }

    @Override
    public void bindView(RichAdapter.ViewHolderFactory factory,
                         ChatEntity item,
                         ChatMsgViewAdapter.ChatUser user,
                         ChatMsgViewAdapter.OnChatUserClick userClickListener,
                         boolean right) {

        TextView paoTextView = (TextView) factory.findView(R.id.textView);
        paoTextView.setText(item.getContent());
        paoTextView.setText(Html.fromHtml(item.getContent()));
        // instanceof is false for null, so a null or non-patient user gets no link and the text
        // stays plain.
        if (user instanceof PatientEntity) {
            BlueSpan blueSpan = new BlueSpan();
            blueSpan.setContext(factory.getContext());
            SpecialTextUtil.addClickableSpan(paoTextView, Pattern.compile("免费电话"), blueSpan);
            // The patient can be set after the span is added because it is read only when the link
            // is clicked.
            blueSpan.setData(user);
        }
    }

    public class BlueSpan extends SpecialTextUtil.SpecialTextClickableSpan {

        @Override
        public void onClick(View view) {
            // The cast holds because bindView stores data only inside its PatientEntity check.
            PatientEntity leftUser = (PatientEntity) getData();
            if (leftUser != null) {
                Context context = getContext();
                context.startActivity(new Intent(context, CallSuccessWaitIncomeActivity.class)
                        .putExtra("PATIENT", leftUser));
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint paint) {
            // Uses the context given in bindView to draw the link green, with no underline, a
            // transparent background and no shadow.
            paint.setColor(getContext().getResources().getColor(R.color.green_secondary));
            paint.setUnderlineText(false);
            paint.bgColor = getContext().getResources().getColor(android.R.color.transparent);
            paint.clearShadowLayer();
        }
    }
}
