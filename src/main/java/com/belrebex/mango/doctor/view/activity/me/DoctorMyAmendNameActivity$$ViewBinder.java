/*
 * Binds DoctorMyAmendNameActivity's name field and submit text by id, and routes clicks on the
 * submit text to onForShowEvent. unbind clears both fields but leaves the click listener on the
 * view.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class DoctorMyAmendNameActivity$$ViewBinder<T extends DoctorMyAmendNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.etAmendName, "field 'etAmendName'");
    target.nameEdit = (EditText) finder.castView(view, R.id.etAmendName, "field 'etAmendName'");
    view = (View) finder.findRequiredView(source, R.id.tvForShow, "field 'tvForShow' and method 'onForShowEvent'");
    target.submitText = (TextView) finder.castView(view, R.id.tvForShow, "field 'tvForShow'");
    // ButterKnife's debouncing listener drops a click that arrives right after another, so a quick
    // double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForShowEvent(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nameEdit = null;
    target.submitText = null;
  }
}
