/*
 * Builds a full-size error overlay for a failed H5 page entirely in code. Every constructor calls
 * the same initViews, so inflation from XML and creation in code give identical content. An opaque
 * light-grey background hides the page, and the view consumes touches. A vertical box holding a
 * 16sp title and a 13sp hint is centred in the view, with sizes in sp so they follow the user's
 * font scale.
 */
package com.belrebex.mango.component.h5.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shown over an H5 page that failed to load: a notice centred on a plain background, built in
 * code like WebWaitingView.
 */
public class WebErrorView extends RelativeLayout {

    public WebErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public WebErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WebErrorView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Converts dp to pixels for the hint margin; for example, density 3.0 gives 8 × 3 = 24 px.
        float scale = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        // Swallows touches so the broken page below cannot be used.
        setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        // Centres the title and hint across the box's width, since they differ in length.
        box.setGravity(Gravity.CENTER_HORIZONTAL);

        TextView title = new TextView(context);
        title.setText("页面加载失败");
        title.setTextColor(Color.DKGRAY);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Centres each wrapped line inside the text view when the message spans more than one
        // line.
        title.setGravity(Gravity.CENTER);
        box.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView hint = new TextView(context);
        hint.setText("网络不给力，请检查网络设置后重试");
        hint.setTextColor(Color.GRAY);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hint.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams hlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The cast truncates: density 1.5 gives 12 px, and 1.33 gives 10.64, stored as 10.
        hlp.topMargin = (int) (8 * scale);
        box.addView(hint, hlp);

        RelativeLayout.LayoutParams blp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Keeps the box centred both ways whatever size the overlay is given.
        blp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(box, blp);
    }
}
