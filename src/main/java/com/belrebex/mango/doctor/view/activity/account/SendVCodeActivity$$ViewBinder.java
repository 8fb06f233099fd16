/*
 * Connects the activity's four views to its fields and handlers: each view is looked up by id in
 * the source, cast and stored on the target, then given a listener that forwards to one of the
 * activity's methods. Clicks go through a debouncing listener, the code field reports after each
 * edit and the phone field reports during each edit. unbind clears the four fields but leaves the
 * listeners attached to the views.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class SendVCodeActivity$$ViewBinder<T extends SendVCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view fails here
    // with a readable message rather than as a later null dereference.
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onNextStepBtnClick'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextStepBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etVCode, "field 'etVCode' and method 'onTextChanged'");
    target.etVCode = finder.castView(view, R.id.etVCode, "field 'etVCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onTextChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum' and method 'onPhoneNumChanged'");
    target.etPhoneNum = finder.castView(view, R.id.etPhoneNum, "field 'etPhoneNum'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPhoneNumChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.tvGetVCode, "field 'tvGetVCode' and method 'onGetVCodeBtnClick'");
    target.tvGetVCode = finder.castView(view, R.id.tvGetVCode, "field 'tvGetVCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVCodeBtnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nextBtn = null;
    target.etVCode = null;
    target.etPhoneNum = null;
    target.tvGetVCode = null;
  }
}
