/*
 * A plain notice row in the chat. create inflates msg_hint, whose root must be a HintRenderView,
 * and setContent writes text into the title view that onFinishInflate looks up.
 */
package com.callalix.yimidoctor.ui.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;

public class HintRenderView extends FrameLayout {
    private TextView titleView;

    public HintRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static HintRenderView create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.msg_hint, parent, false);
        HintRenderView holder = (HintRenderView) view;
        return holder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.hint_title);
    }

    /**
     * This needs onFinishInflate to have run, because titleView is set only there.
     */
    public void setContent(CharSequence textContent) {
        titleView.setText(textContent);
    }
}
