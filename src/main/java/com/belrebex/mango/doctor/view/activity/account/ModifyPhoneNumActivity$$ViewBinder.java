/*
 * ButterKnife view binder for ModifyPhoneNumActivity. bind looks up each view by id in the source,
 * stores it in the activity's field and attaches the listener classes that forward events to the
 * activity's handlers. unbind clears the view fields but leaves the listeners attached.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ModifyPhoneNumActivity$$ViewBinder<T extends ModifyPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when an id is absent, so every view
    // listed here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onNextStepBtnClick'");
    target.nextButton = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
    view.setOnClickListener(new ModifyPhoneNumActivity$$ViewBinder$1(this, target));
    // The code field gets two listeners: $2 for the keyboard action and $3, which re-checks the
    // submit button after each edit.
    view = (View) finder.findRequiredView(source, R.id.etVCode, "field 'etVCode', method 'onEditorAction', and method 'onTextChanged'");
    target.vCodeInput = finder.castView(view, R.id.etVCode, "field 'etVCode'");
    ((TextView) view).setOnEditorActionListener(new ModifyPhoneNumActivity$$ViewBinder$2(this, target));
    ((TextView) view).addTextChangedListener(new ModifyPhoneNumActivity$$ViewBinder$3(this, target));
    // $4 sends every phone edit to formatPhoneNum while the text is still changing.
    view = (View) finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum' and method 'onPhoneNumChanged'");
    target.phoneNumInput = finder.castView(view, R.id.etPhoneNum, "field 'etPhoneNum'");
    ((TextView) view).addTextChangedListener(new ModifyPhoneNumActivity$$ViewBinder$4(this, target));
    view = (View) finder.findRequiredView(source, R.id.tvGetVCode, "field 'tvGetVCode' and method 'onGetVCodeBtnClick'");
    target.getVCodeText = finder.castView(view, R.id.tvGetVCode, "field 'tvGetVCode'");
    view.setOnClickListener(new ModifyPhoneNumActivity$$ViewBinder$5(this, target));
    target.iconView = (View) finder.findRequiredView(source, android.R.id.icon, "field 'icon'");
    // Taps on the content root and on the list both go to hideKeyboard; the list view is not kept
    // in a field.
    view = (View) finder.findRequiredView(source, android.R.id.content, "field 'content' and method 'onContentViewClick'");
    target.contentView = view;
    view.setOnClickListener(new ModifyPhoneNumActivity$$ViewBinder$6(this, target));
    view = (View) finder.findRequiredView(source, android.R.id.list, "method 'onContentViewClick'");
    view.setOnClickListener(new ModifyPhoneNumActivity$$ViewBinder$7(this, target));
  }

  @Override public void unbind(T target) {
    target.nextButton = null;
    target.vCodeInput = null;
    target.phoneNumInput = null;
    target.getVCodeText = null;
    target.iconView = null;
    target.contentView = null;
  }
}
