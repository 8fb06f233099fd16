/*
 * A time separator row in the chat. create inflates msg_time_title, whose root must be a
 * TimeRenderView, and setTime shows a timestamp formatted by DateUtil.formatChatTime.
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
import com.callalix.yimidoctor.util.DateUtil;

import java.util.Date;

public class TimeRenderView extends FrameLayout {
    public TimeRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView timeView;

    public static TimeRenderView create(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.msg_time_title, parent, false);
        TimeRenderView holder = (TimeRenderView) view;
        return holder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timeView = (TextView) findViewById(R.id.time_title);
    }

    public void setTime(long ts) {
        // ts is milliseconds since the epoch, as Date(long) expects. Call this only after
        // onFinishInflate has set timeView.
        Date date = new Date(ts);
        timeView.setText(DateUtil.formatChatTime(date));
    }
}
