/*
 * Binds CallSuccessWaitIncomeActivity's showPhonePic view into its phoneAnimView field, fails if
 * the layout lacks that id, and sets the field back to null on unbind.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class CallSuccessWaitIncomeActivity$$ViewBinder<T extends CallSuccessWaitIncomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.showPhonePic, "field 'phoneAnimView'");
    target.phoneAnimView = view;
  }

  @Override
  public void unbind(T target) {
    target.phoneAnimView = null;
  }
}
