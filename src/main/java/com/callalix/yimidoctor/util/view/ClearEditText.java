/*
 * EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties the text when that icon is tapped. It is its own focus listener and text
 * watcher, so both focus changes and edits recompute whether the icon is shown.
 */
package com.callalix.yimidoctor.util.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.callalix.yimidoctor.R;

/**
 * 带删除功能的EditText
 */
public class ClearEditText extends EditText implements TextWatcher,
        View.OnFocusChangeListener {
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClearDrawable();
    }

    private void initClearDrawable() {
    	// Index 2 is the right drawable, so one set in XML is reused, otherwise
    	// R.drawable.icon_del; bounds are set because setCompoundDrawables does not size drawables
    	// itself.
    	clearDrawable = getCompoundDrawables()[2];
        if (null == clearDrawable) {
            clearDrawable = getResources().getDrawable(
                    R.drawable.icon_del);
        }
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
                clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the icon is shown, so taps where a hidden icon
        // would be do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[2] != null) {
            // The hit area is the strip between the drawable's left edge and the right padding:
            // with width 300, paddingRight 10 and totalPaddingRight 50, an up event at x between
            // 250 and 290 clears the text.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (touchable) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Cached so onTextChanged, which gets no focus argument, ignores text changes made while
        // unfocused.
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置删除图片是否可见
     */
    protected void setClearIconVisible(boolean visible) {
        // The left, top and bottom compound drawables are kept as they are; only the right slot is
        // swapped.
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
