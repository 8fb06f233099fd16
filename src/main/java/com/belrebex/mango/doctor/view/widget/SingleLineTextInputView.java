/*
 * A single-line text field with a clear button that implements IInputEditView by forwarding calls
 * to its EditText. The maximum length and hint come from XML attributes or from setDefaultType,
 * which can also attach a watcher that groups phone or id-card characters with spaces. Each
 * watcher strips spaces, rebuilds the grouped text, and writes it back while a flag makes its own
 * nested callback return. It then restores the cursor with cursorAfter and shows the clear button
 * only while text remains. getText trims only the ends, so inner grouping spaces are kept.
 */
package com.belrebex.mango.doctor.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.doctor.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 单行输入
 */

public class SingleLineTextInputView extends LinearLayout implements IInputEditView {
    // 用户输入
    EditText editText;
    private View clearView;

    private CharSequence hint;
    /**
     * Applies when the XML does not set a maximum length, and also when the view is created
     * without attributes.
     */
    private int DEFAULT_MAX_LENGTH = 16;
    private int maxLength = DEFAULT_MAX_LENGTH;
    /**
     * TYPE_DEFAULT is 3, not 0, so a zero passed to setDefaultType means TYPE_NAME.
     */
    public static final int TYPE_DEFAULT = 3;
    public static final int TYPE_NAME = 0;
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_ID_CARD = 2;

    public SingleLineTextInputView(Context context) {
        super(context);
        initView(context, null);
    }

    public SingleLineTextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SingleLineTextInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_single_line_text_input_view, this);
        editText = (EditText) findViewById(R.id.widget_text_tv);
        clearView = findViewById(R.id.widget_text_clear);
        if (attrs != null) {
            // The attribute names come from the MultiLineTextInputView styleable, so XML uses the
            // mltv_ attributes on this view too.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineTextInputView);
            maxLength = a.getInteger(R.styleable.MultiLineTextInputView_mltv_maxLength, DEFAULT_MAX_LENGTH);
            hint = a.getString(R.styleable.MultiLineTextInputView_mltv_hint);
            a.recycle();
        }

        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        // Runs even without attrs, so a new field always has a length filter, 16 by default.
        setMaxLength(maxLength);

        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText != null) {
                    // With a formatting watcher attached, this change also hides the clear button,
                    // since the rebuilt text is empty.
                    editText.setText("");
                }

            }
        });
    }

    @Override
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (editText != null) {
            // A value of 0 or more replaces every existing filter with one length limit, and 0
            // rejects all input. A negative value removes all filters.
            if (maxLength >= 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            } else {
                editText.setFilters(new InputFilter[0]);
            }
        }
    }

    @Override
    public void setText(CharSequence text){
        if (editText!=null) {
            editText.setText(text);
        }
    }

    @Override
    public void setHint(CharSequence hint){
        if (editText!=null) {
            editText.setHint(hint);
        }
    }

    @Override
    public void addTextWatcher(TextWatcher textWatcher){
        if (editText!=null) {
            editText.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public void setSelection(int selectedIndex){
        if (editText!=null) {
            editText.setSelection(selectedIndex);
        }
    }

    @Override
    public String getText() {
        // Returns null only when the field is missing; otherwise an empty field gives "".
        return editText == null ? null : editText.getText().toString().trim();
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type{

    }

    /**
     * Set default attr based on u input type
     * @param type switch the attrs：hint,maxLength
     */
    public void setDefaultType(@Type int type){
        switch (type){
            case TYPE_NAME:
                setHint("请输入姓名");
                setMaxLength(16);
                break;
            case TYPE_PHONE:
                setHint("请输入联系方式");
                // Integer.MAX_VALUE keeps a length filter in place but puts no practical limit on
                // the length.
                setMaxLength(Integer.MAX_VALUE);
                //add spaces to format phone number
                editText.addTextChangedListener(new PhoneNumberTextWatcher(this));
                break;
            case TYPE_ID_CARD:
                setHint("请输入身份证");
                setMaxLength(Integer.MAX_VALUE);
                //add spaces to format id card number
                editText.addTextChangedListener(new IdCardTextWatcher(this));
                break;
            case TYPE_DEFAULT:
            default:
                setHint("");
                setMaxLength(Integer.MAX_VALUE);
                break;
        }
    }

    public void setInputType(int inputType){
        if (editText!=null){
            editText.setInputType(inputType);
        }
    }

    /**
     * Formats an id card number by inserting a space after the 3rd, 6th and 14th characters.
     */
    /**
     * The place in the rewritten text sb that follows the same non-space characters as position
     * end of the edited text s.
     */
    private static int cursorAfter(CharSequence s, int end, StringBuilder sb) {
        // Counts the non-space characters before end in s, then walks sb until that many are
        // passed. Example: "110 105" plus a typed "1" gives s "110 1051" and end 8, so 7
        // characters; sb "110 105 1" reaches 7 at index 8, so the cursor is 9. An end of 0 returns
        // 0.
        int charsBeforeCursor = Strings.removeSpaces(s.subSequence(0, end)).length();
        int cursor = 0;
        // Stops right after the last counted character, so the cursor sits before a space that
        // follows it rather than after.
        for (int seen = 0; cursor < sb.length() && seen < charsBeforeCursor; cursor++) {
            if (sb.charAt(cursor) != ' ') {
                seen++;
            }
        }
        return cursor;
    }

    public static class IdCardTextWatcher implements TextWatcher {
        // guards against re-entry while the text is rewritten
        boolean formatting = false;
        private SingleLineTextInputView inputView;

        public IdCardTextWatcher(SingleLineTextInputView inputView){
            this.inputView = inputView;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below calls this method again before it returns; the flag makes that nested
            // call do nothing.
            if (formatting) {
                return;
            }

            String str = Strings.removeSpaces(s);
            // The 18 only sets the starting capacity; longer input still gets through.
            StringBuilder sb = new StringBuilder(18);

            int length = str.length();
            for (int i = 0; i < length; i++) {
                sb.append(str.charAt(i));
                // Spaces go after indexes 2, 5 and 13, giving groups of 3, 3, 8 and the rest, e.g.
                // "110105199001011234" becomes "110 105 19900101 1234". No space is added after
                // the final character.
                if ((i == 2 || i == 5 || i == 13) && i + 1 != length) {
                    sb.append(' ');
                }
            }

            int sbLength = sb.length();
            // start + count is the position in s just after the inserted text.
            int cursor = cursorAfter(s, start + count, sb);
            formatting = true;
            inputView.editText.setText(sb);
            // The cursor stays after the same characters it followed before the rewrite.
            inputView.editText.setSelection(cursor);
            formatting = false;

            // The clear button is hidden only when the rebuilt text is empty.
            if (sbLength == 0) {
                inputView.clearView.setVisibility(GONE);
            } else {
                inputView.clearView.setVisibility(VISIBLE);
            }
        }

        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Formats a phone number into 3-4-4 groups separated by spaces.
    */
    public static class PhoneNumberTextWatcher implements TextWatcher {
        // guards against re-entry while the text is rewritten
        boolean formatting = false;
        private SingleLineTextInputView inputView;

        public PhoneNumberTextWatcher(SingleLineTextInputView inputView){
            this.inputView = inputView;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (formatting) {
                return;
            }

            String str = Strings.removeSpaces(s);
            StringBuilder sb = new StringBuilder(13);
            // Spaces are added only when Strings.isPhoneNumber accepts the stripped text;
            // otherwise the text is written back with no spaces.
            boolean needFormatting = Strings.isPhoneNumber((CharSequence) str);

            int length = str.length();
            for (int i = 0; i < length; i++) {
                sb.append(str.charAt(i));
                // (i + 2) % 4 == 0 holds at i = 2, 6, 10, so "13812345678" becomes "138 1234
                // 5678"; at i = 10 the length test stops a trailing space.
                if (needFormatting && ((i + 2) % 4 == 0) && (i + 1 != length)) {
                    sb.append(' ');
                }
            }

            int sbLength = sb.length();
            int cursor = cursorAfter(s, start + count, sb);
            formatting = true;
            inputView.editText.setText(sb);
            // The cursor is moved after setText, after the same characters it followed before.
            inputView.editText.setSelection(cursor);
            formatting = false;

            // sbLength is taken before the rewrite; both watchers use the same rule for showing
            // the clear button.
            if (sbLength == 0) {
                inputView.clearView.setVisibility(GONE);
            } else {
                inputView.clearView.setVisibility(VISIBLE);
            }
        }

        public void afterTextChanged(Editable s) {
        }
    }
}
