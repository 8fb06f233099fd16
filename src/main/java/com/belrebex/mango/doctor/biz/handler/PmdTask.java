/*
 * Shows a list of HTML descriptions one at a time in an AutoTextView, as a scrolling marquee. The
 * task reposts itself every 3000 ms. updateItems converts the items and shows or hides the
 * container. start and stop switch the paused flag and remove any pending post. Each run shows the
 * item at index and then moves index back by one, wrapping to the last item.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.doctor.model.domain.home.PmdBean;
import com.belrebex.mango.doctor.view.widget.AutoTextView;

import java.util.List;

/**
 * 跑马灯动画显示任务类
 */
public final class PmdTask implements Runnable {

    private View container;
    private AutoTextView textView;
    /**
     * Counts down, not up, and is not reset when the items change.
     */
    private int index = 0;
    /**
     * Starts paused, so a run posted before start does nothing.
     */
    private boolean paused = true;
    /**
     * An empty array makes both start and run return at once.
     */
    private Spanned[] descriptions = new Spanned[0];

    public PmdTask(View container, AutoTextView textView) {
        this.container = container;
        this.textView = textView;
    }

    public void updateItems(List<PmdBean> pmdList){
        if (pmdList != null && pmdList.size() > 0) {
            int len = pmdList.size();
            // Filled in a local array and then assigned, so run never sees a half-filled array.
            Spanned[] descriptions = new Spanned[len];
            for (int i =0 ; i < len ; i++ ) {
                PmdBean item = pmdList.get(i);
                descriptions[i] = Html.fromHtml(item.getIntegral_desc());
            }
            this.descriptions = descriptions;
            container.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list only hides the container; the old descriptions stay and keep
            // cycling if the task is running.
            container.setVisibility(View.GONE);
        }
    }

    public void start(){
        if(descriptions.length == 0){
            return;
        }
        // stop removes any pending post first, so calling start twice does not make two chains of
        // runs.
        stop();
        paused = false;
        Handlers.postDelayed(this, 0);
    }

    @Override
    public void run() {
        if(paused || descriptions.length == 0){
            return;
        }

        // Wraps from below zero, or from past the end after an update, back to the last item.
        if(index < 0 || index >= descriptions.length){
            index = descriptions.length - 1;
        }

        // With 3 items and index 0: 0 is shown and index becomes -1; the next run wraps it to 2,
        // then shows 2, 1, 0 and so on.
        textView.setText(descriptions[index--]);
        textView.showDefaultAnimation();
        Handlers.postDelayed(this,3000);
    }

    public void stop(){
        // Set first, so a run already dispatched returns without posting itself again.
        paused = true;
        Handlers.mainHandler.removeCallbacks(this);
    }
}
