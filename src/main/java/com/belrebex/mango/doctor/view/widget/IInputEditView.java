/*
 * Declares the text operations of an input view: text, hint, length limit, edit watchers and
 * selection.
 */
package com.belrebex.mango.doctor.view.widget;

import android.text.TextWatcher;

public interface IInputEditView {
    void setText(CharSequence text);
    void setHint(CharSequence hint);
    void setMaxLength(int maxLength);
    CharSequence getText();
    void addTextWatcher(TextWatcher textWatcher);
    void setSelection(int selectedIndex);
}
