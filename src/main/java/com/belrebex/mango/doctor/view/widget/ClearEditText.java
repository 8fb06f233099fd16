/*
 * An EditText that shows a clear icon at its right end while it has focus and holds text, and
 * empties the field when a tap is released over that icon. The field registers itself as its own
 * focus and text listener, and both callbacks go through setClearIconVisible, which swaps only the
 * right compound drawable.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belrebex.mango.doctor.R;

public class ClearEditText  extends EditText implements TextWatcher, View.OnFocusChangeListener {
    private Drawable clearIcon;
    /**
     * Holds the last focus state, so onTextChanged can keep the icon hidden while an unfocused
     * field's text changes.
     */
    private boolean hasFocus;


    public ClearEditText(Context context) {
        this(context, null);
    }
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initClearIcon();
    }

    private void initClearIcon(){
        // Index 2 is the right compound drawable; one set in XML is kept as the icon, otherwise
        // the bundled delete icon is used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.icon_del);
        }
        // setCompoundDrawables draws a drawable within its own bounds, so they must be set first
        // or the icon has no size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);

        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area is the strip between the right padding and the start of the
                // drawable zone; vertical position is ignored. The right drawable is non-null only
                // while the icon shows, so a hidden icon takes no taps.
                boolean isIn = event.getX() > getWidth() - getTotalPaddingRight() &&
                        (event.getX() < getWidth() - getPaddingRight());
                if (isIn) {
                    // Clearing fires onTextChanged, which hides the icon again.
                    setText("");
                }
            }
        }
        // EditText still gets the event, so cursor and focus handling go on after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }


    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
