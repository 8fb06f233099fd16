/*
 * Fills the two text input fields of InfoUpdateActivity2 from the layout ids multi_line_edt and
 * single_line_edt, and sets them back to null on unbind. The activity's code that reads these
 * fields depends on bind having run first.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.MultiLineTextInputView;
import com.belrebex.mango.doctor.view.widget.SingleLineTextInputView;

public class InfoUpdateActivity2$$ViewBinder<T extends InfoUpdateActivity2> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the bound layout, so the layout must
        // contain both widgets.
        view = finder.findRequiredView(source, R.id.multi_line_edt, "field 'multiLineTextInputView'");
        target.multiLineTextInput = finder.<MultiLineTextInputView>castView(view, R.id.multi_line_edt, "field 'multiLineTextInputView'");
        view = finder.findRequiredView(source, R.id.single_line_edt, "field 'singleLineTextInputView'");
        target.singleLineTextInput = finder.<SingleLineTextInputView>castView(view, R.id.single_line_edt, "field 'singleLineTextInputView'");
    }
    
    @Override
    public void unbind(T target) {
        target.multiLineTextInput = null;
        target.singleLineTextInput = null;
    }
}
