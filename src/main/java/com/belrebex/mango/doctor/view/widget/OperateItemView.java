/*
 * Shows an icon-font glyph and a name label inside a FrameLayout filled from a layout resource.
 * The icon text, name and icon colour come from XML attributes or from the setters. Each setter
 * stores its value and calls updateViews, which rewrites both children and picks colours from the
 * enabled flag.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

/**
 * 操作item，包括图标、名称
 */
public class OperateItemView extends FrameLayout {
    private CharSequence nameText;
    private CharSequence iconText;
    private ColorStateList iconColor;
    /**
     * Taken from the inflated icon view before any override, and used whenever iconColor is null.
     */
    private ColorStateList defaultIconColor;
    /**
     * Package-visible; assigning it directly does not refresh the views, while setEnableStatus
     * does.
     */
    boolean enabled = true;

    private FontIcon iconView;
    private TextView nameView;

    public OperateItemView(Context context) {
        this(context, null);
    }

    public OperateItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attaches the layout's children to this view; onFinishInflate later looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.widget_operate_item, this, true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OperateItemView);
            iconText = a.getText(R.styleable.OperateItemView_oiv_icon);
            nameText = a.getText(R.styleable.OperateItemView_oiv_name);
            iconColor = a.getColorStateList(R.styleable.OperateItemView_oiv_iconColor);
            a.recycle();
            setClickable(true); // 设置可点击
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (FontIcon) findViewById(R.id.widget_img_fi);
        nameView = (TextView) findViewById(R.id.widget_name_tv);
        defaultIconColor = iconView.getTextColors();
        // Must run before any setter, since updateViews writes to the two views found here.
        updateViews();
    }

    private void updateViews() {
        iconView.setText(iconText);
        nameView.setText(nameText);
        if (enabled) {
            // iconColor is null when the attribute is absent or a setter passed null.
            iconView.setTextColor(iconColor != null ? iconColor : defaultIconColor);
            nameView.setTextColor(Color.parseColor("#6b7391"));
        } else {
            // The disabled grey replaces the icon colour only on screen; iconColor is kept and
            // comes back on re-enable.
            iconView.setTextColor(Color.parseColor("#dddddd"));
            nameView.setTextColor(Color.parseColor("#dddddd"));
        }
    }

    public void setIconFont(CharSequence iconText, ColorStateList iconColorStateList) {
        this.iconText = iconText;
        this.iconColor = iconColorStateList;
        updateViews();
    }

    public void setName(CharSequence name) {
        this.nameText = name;
        updateViews();
    }

    public void setEnableStatus(boolean enabled) {
        this.enabled = enabled;
        updateViews();
    }
}
