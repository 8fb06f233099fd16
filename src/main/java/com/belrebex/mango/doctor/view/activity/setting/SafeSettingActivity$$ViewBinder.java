/*
 * Binds SafeSettingActivity by routing debounced clicks on the resetPwd view to
 * onAmendPasswordEvent; no view reference is stored, so unbind has nothing to clear.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class SafeSettingActivity$$ViewBinder<T extends SafeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.resetPwd, "method 'onAmendPasswordEvent'");
    // The debouncing listener keeps a quick double tap from opening the password screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAmendPasswordEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
