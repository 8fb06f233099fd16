/*
 * A settings row inflated from ym_preference_layout, with a title, a tip text, optional left,
 * right and bubble icons, an optional background and an optional divider line. The constructor
 * only reads styled attributes into fields and appends the divider layout. onFinishInflate then
 * finds the children and applies those values. The setters and getters work on the children found
 * there, so they depend on onFinishInflate having run, which happens when the row is inflated from
 * XML.
 */
package com.callalix.yimidoctor.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;

public class YMPreferenceView extends FrameLayout {
    /**
     * 0 means "no resource" in the resource id fields, matching what getResourceId returns when an
     * attribute is absent.
     */
    private static final int DEFAULT_ID = 0;

    /**
     * These defaults are in dp and are converted to pixels in onFinishInflate when no size
     * attribute is given.
     */
    private static final float DEFAULT_TITLE_SIZE_DP = 16;

    private static final float DEFAULT_TIP_SIZE_DP = 16;

    private static final float DEFAULT_MARGIN_DP = 8f;

    private TextView titleView;

    private TextView tipView;

    private ImageView leftIcon;

    private ImageView rightIcon;

    private ImageView bubbleIcon;

    private String titleText;

    private int titleColor;

    private String tipText;

    private int tipColor;

    private int rightIconRes = DEFAULT_ID;

    private int rightIconSize;

    private int leftIconRes = DEFAULT_ID;

    private int bubbleRes = DEFAULT_ID;

    private int backgroundRes = DEFAULT_ID;

    private float titleSize;

    private float tipSize;

    private float titleMarginLeft;

    private View rootView;
    private View lineView;

    private boolean showLine;

    public YMPreferenceView(Context context) {
        this(context, null);
    }

    public YMPreferenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YMPreferenceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        rootView = LayoutInflater.from(getContext()).inflate(R.layout.ym_preference_layout, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.YMPreferenceStyle);
        // Attributes are read by index. Absent dimensions come back as -1 and absent colors as
        // Color.WHITE, and onFinishInflate treats both as unset.
        backgroundRes = ta.getResourceId(8, DEFAULT_ID);
        leftIconRes = ta.getResourceId(0, DEFAULT_ID);
        rightIconRes = ta.getResourceId(7, DEFAULT_ID);
        bubbleRes = ta.getResourceId(9, DEFAULT_ID);
        titleText = ta.getString(1);
        tipText = ta.getString(4);
        titleColor = ta.getColor(2, Color.WHITE);
        tipColor = ta.getColor(5, Color.WHITE);
        showLine = ta.getBoolean(10, false);
        rightIconSize = ta.getDimensionPixelSize(11, -1);
        titleSize = ta.getDimension(3, -1);
        tipSize = ta.getDimension(6, -1);
        titleMarginLeft = ta.getDimension(12, -1);

        ta.recycle();

        if(showLine) {
            // Because attach is true, the divider layout is added as another child after the main
            // layout.
            lineView = LayoutInflater.from(getContext()).inflate(R.layout.ym_preference_line, this, true);
        }
    }

    @Override
    protected void onFinishInflate() {

        leftIcon = (ImageView) findViewById(R.id.ym_pref_icon_left);
        rightIcon = (ImageView) findViewById(R.id.ym_pref_icon_right);
        titleView = (TextView) findViewById(R.id.ym_pref_title);
        tipView = (TextView) findViewById(R.id.ym_pref_tip);
        bubbleIcon = (ImageView) findViewById(R.id.ym_pref_bubbling);

        titleView.setText(titleText);
        tipView.setText(tipText);

        // The -1 default and any explicit size of zero or less both fall back to 16 dp. The result
        // is in pixels, so it is applied with COMPLEX_UNIT_PX and is not scaled again.
        if(titleSize <= 0) {
            titleSize = DisplayUtil.dpToPx(getContext(), DEFAULT_TITLE_SIZE_DP);
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        if(tipSize <= 0) {
            tipSize = DisplayUtil.dpToPx(getContext(), DEFAULT_TIP_SIZE_DP);
        }
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipSize);

        // Without a resource the icon is GONE and takes no space. The left icon's visibility also
        // decides the title margin further down.
        if (leftIconRes != DEFAULT_ID) {
            leftIcon.setImageResource(leftIconRes);
        } else {
            // 隐藏
            leftIcon.setVisibility(GONE);
        }

        if (rightIconRes != DEFAULT_ID) {
            rightIcon.setImageResource(rightIconRes);
        } else {
            // 隐藏
            rightIcon.setVisibility(GONE);
        }

        // A background drawable can bring its own padding and replace the view's padding. The
        // padding set in XML is therefore saved before setBackgroundResource and restored after
        // it.
        if (backgroundRes != DEFAULT_ID) {
            final int paddingLeft = getPaddingLeft();
            final int paddingRight = getPaddingRight();
            final int paddingTop = getPaddingTop();
            final int paddingBottom = getPaddingBottom();
            setBackgroundResource(backgroundRes);
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        if (bubbleRes != DEFAULT_ID) {
            bubbleIcon.setImageResource(bubbleRes);
        } else {
            bubbleIcon.setVisibility(GONE);
        }

        // Color.WHITE is 0xFFFFFFFF, which equals -1 as an int. An absent color and an explicit
        // white both leave the layout's text color in place.
        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }

        if (tipColor != -1) {
            tipView.setTextColor(tipColor);
        }

        // -1 keeps the right icon's size from the layout; any other value makes it a square of
        // that many pixels.
        if (rightIconSize != -1) {
            ViewGroup.LayoutParams layoutParams = rightIcon.getLayoutParams();
            layoutParams.height = rightIconSize;
            layoutParams.width = rightIconSize;
            rightIcon.setLayoutParams(layoutParams);
        }

        // This step must follow the left icon step. The title gets a default 8 dp margin only next
        // to a visible left icon, otherwise 0, and an explicit titleMarginLeft overrides either.
        int titleDefaultMarginLeft = 0;
        if(leftIcon.getVisibility() == VISIBLE) {
            titleDefaultMarginLeft = DisplayUtil.dpToPx(getContext(), DEFAULT_MARGIN_DP);
        }
        titleMarginLeft = titleMarginLeft == -1 ? titleDefaultMarginLeft : titleMarginLeft;
        // The cast requires the title's parent layout to give it margin layout params.
        ViewGroup.MarginLayoutParams marginLayoutParams = (MarginLayoutParams) titleView.getLayoutParams();
        marginLayoutParams.leftMargin = (int) titleMarginLeft;
        titleView.setLayoutParams(marginLayoutParams);
    }

    public void setTitle(CharSequence charSequence) {
        titleView.setText(charSequence);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTip(CharSequence charSequence) {
        tipView.setText(charSequence);
    }

    /**
     * This takes a string resource id, not a number to display.
     */
    public void setTip(int stringId) {
        tipView.setText(stringId);
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public CharSequence getTip() {
        return tipView.getText();
    }

    /**
     * Hidden tips are GONE, so they take no space in the row.
     */
    public void setTipsDisplay(boolean b) {
        if (b) {
            tipView.setVisibility(VISIBLE);
        } else {
            tipView.setVisibility(GONE);
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTipsColor(int color) {
        tipView.setTextColor(color);
    }
}
