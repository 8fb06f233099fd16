/*
 * Builds a vertical LinearLayout in code from an EditText with a counter TextView under it, and
 * reads the max length and hint from attributes. A TextWatcher added in initView calls updateCount
 * after every edit. updateCount sets the counter text and picks its color through getNowCount and
 * isOverLimit. The IInputEditView methods pass through to the EditText, but getText returns a
 * trimmed copy, so the counter can include spaces that getText drops.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.mango.doctor.R;

/**
 * 多行输入: a multi-line edit box with a "count/max" counter under it. The limit is not enforced
 * while typing; the counter turns red past it and callers check isOverLimit before saving.
 */
public class MultiLineTextInputView extends LinearLayout implements IInputEditView {

    /**
     * Used when the attribute is absent; a negative mltv_maxLength hides the counter and turns off
     * the over-limit check.
     */
    private static final int DEFAULT_MAX_LENGTH = 200;
    private static final int COUNT_COLOR = 0xFF999999;
    private static final int OVER_LIMIT_COLOR = Color.RED;

    /**
     * Both are created in initView and added in this order, so the counter always sits below the
     * edit box.
     */
    EditText editText;
    TextView countView;

    private int maxLength = DEFAULT_MAX_LENGTH;

    public MultiLineTextInputView(Context context) {
        super(context);
        initView(context, null);
    }

    public MultiLineTextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MultiLineTextInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        final float density = getResources().getDisplayMetrics().density;

        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        // The box is at least five lines tall; with wrap_content its height grows as more lines
        // are typed.
        editText.setMinLines(5);
        // Removing the background also removes the EditText's default underline; padding is set
        // explicitly next.
        editText.setBackgroundDrawable(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 12 dp in pixels, 36 px at density 3. The counter reuses it at the sides, with half of it
        // (18 px) below.
        int padding = (int) (12 * density);
        editText.setPadding(padding, padding, padding, padding);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        countView = new TextView(context);
        countView.setGravity(Gravity.END);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countView.setPadding(padding, 0, padding, padding / 2);
        addView(countView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineTextInputView);
            maxLength = a.getInteger(R.styleable.MultiLineTextInputView_mltv_maxLength, DEFAULT_MAX_LENGTH);
            CharSequence hint = a.getString(R.styleable.MultiLineTextInputView_mltv_hint);
            a.recycle();
            if (!TextUtils.isEmpty(hint)) {
                editText.setHint(hint);
            }
        }

        // Only afterTextChanged is used, so the counter is refreshed once the edit has been
        // applied and length reflects the new text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Shows the starting value, such as "0/200", before any typing.
        updateCount();
    }

    private void updateCount() {
        int count = getNowCount();
        // Integer.MAX_VALUE hides the counter just as a negative value does. isOverLimit still
        // compares against MAX_VALUE, which no text length exceeds.
        if (maxLength >= 0 && maxLength != Integer.MAX_VALUE) {
            countView.setVisibility(VISIBLE);
            // With 205 characters and a max of 200 this shows "205/200", colored red below.
            countView.setText(count + "/" + maxLength);
        } else {
            countView.setVisibility(GONE);
        }
        // The color is set even while the counter is hidden, so it is already right if a later
        // setMaxLength shows it.
        countView.setTextColor(isOverLimit() ? OVER_LIMIT_COLOR : COUNT_COLOR);
    }

    /**
     * Number of characters typed so far.
     */
    public int getNowCount() {
        // Counts every character, leading and trailing spaces included, unlike getText.
        return editText == null ? 0 : editText.getText().length();
    }

    /**
     * True when the text is longer than the max length. A negative max length means no limit.
     */
    public boolean isOverLimit() {
        // With a max of 0, any text at all is over the limit.
        return maxLength >= 0 && getNowCount() > maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public void setMaxLength(int maxLength) {
        // Only the counter is refreshed; text already longer than the new limit is kept and simply
        // shown in red.
        this.maxLength = maxLength;
        if (editText != null) {
            updateCount();
        }
    }

    @Override
    public void setText(CharSequence text) {
        if (editText != null) {
            // EditText.setText fires the internal TextWatcher, so the counter follows the new
            // text.
            editText.setText(text);
        }
    }

    @Override
    public void setHint(CharSequence hint) {
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    /**
     * The text with leading and trailing whitespace trimmed.
     */
    @Override
    public String getText() {
        // A field holding only spaces returns an empty string here, while getNowCount still counts
        // those spaces.
        return editText == null ? null : editText.getText().toString().trim();
    }

    @Override
    public void addTextWatcher(TextWatcher textWatcher) {
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void setSelection(int selectedIndex) {
        if (editText != null) {
            // The index must lie within the current text length, or EditText throws
            // IndexOutOfBoundsException.
            editText.setSelection(selectedIndex);
        }
    }
}
