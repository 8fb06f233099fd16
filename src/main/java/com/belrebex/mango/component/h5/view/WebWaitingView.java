/*
 * A loading overlay built in code: a rounded, translucent dark-grey square centred in the layout,
 * a spinner near its top and a white "加载中..." label below the spinner. Every constructor builds
 * the same children through initViews.
 */
package com.belrebex.mango.component.h5.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

public class WebWaitingView extends RelativeLayout {

    public WebWaitingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public WebWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WebWaitingView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Sizes are given in dp and multiplied by screen density; at density 2 the square is 240
        // px wide with 40 px corners.
        float scale = context.getResources().getDisplayMetrics().density;
    	View accordion = new View(context);
        accordion.setId(R.id.accordion);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(20 * scale);
        drawable.setColor(Color.DKGRAY);
        // An alpha of 150 out of 255 leaves the page partly visible through the square.
        drawable.setAlpha(150);
        accordion.setBackgroundDrawable(drawable);
        RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams((int)(120 * scale),(int)(120 * scale));
        slp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(accordion, slp);

        ProgressBar icon = new ProgressBar(context);
        icon.setId(R.id.icon);
        RelativeLayout.LayoutParams ilp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        ilp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The ids set above let RelativeLayout rules place the spinner relative to the square and
        // the label relative to the spinner.
        ilp.addRule(RelativeLayout.ALIGN_TOP, R.id.accordion);
        // The 10 is added in raw pixels without scaling, so at density 2 the margin is 40 + 10 =
        // 50 px.
        ilp.topMargin = (int) (20 * scale) + 10;
        addView(icon, ilp);
        
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tlp.addRule(RelativeLayout.BELOW, R.id.icon);
        addView(text, tlp);
    }
}
