/*
 * Connects MsgTempletAddActivity's multi-line input field to its layout. bind looks up the
 * required view by id and casts it into the field, and unbind clears the field so the activity no
 * longer holds the view.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.MultiLineTextInputView;

public class MsgTempletAddActivity$$ViewBinder<T extends MsgTempletAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.multiLineTextInputView = (MultiLineTextInputView) finder.castView((View) finder.findRequiredView(source, R.id.mutliLineTextInputView, "field 'mutliLineTextInputView'"), R.id.mutliLineTextInputView, "field 'mutliLineTextInputView'");
    }

    @Override
    public void unbind(T target) {
        target.multiLineTextInputView = null;
    }
}
