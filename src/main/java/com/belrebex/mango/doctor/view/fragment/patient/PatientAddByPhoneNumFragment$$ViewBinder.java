/*
 * Connects the phone-number patient form's layout to its fragment. `bind` looks up each required
 * view by id, stores five of them in the fragment's fields, and routes clicks on four views to the
 * fragment's handler methods. `unbind` clears those fields.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.ClearEditText;

public class PatientAddByPhoneNumFragment$$ViewBinder<T extends PatientAddByPhoneNumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field or method that needs this view. It is passed along with the
    // id so that a failed lookup can be reported.
    view = finder.findRequiredView(source, R.id.nameView, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameView, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phoneNumETView, "field 'phoneNumTv'");
    target.phoneNumTv = finder.castView(view, R.id.phoneNumETView, "field 'phoneNumTv'");
    view = finder.findRequiredView(source, R.id.selectIconMan, "field 'sexManLayout' and method 'click_SexMan'");
    target.sexManLayout = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so the handler runs only
    // once per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_SexMan();
      }
    });
    view = finder.findRequiredView(source, R.id.selectIconWoman, "field 'sexWomanLayout' and method 'click_SexWoman'");
    target.sexWomanLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_SexWoman();
      }
    });
    view = finder.findRequiredView(source, R.id.completeView, "field 'completeView' and method 'click_Complete'");
    target.completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_Complete();
      }
    });
    // The contacts view has no field on the fragment; it only gets a click listener.
    view = finder.findRequiredView(source, R.id.contactsView, "method 'click_Constant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click_Constant();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay attached to the views.
    target.nameTv = null;
    target.phoneNumTv = null;
    target.sexManLayout = null;
    target.sexWomanLayout = null;
    target.completeView = null;
  }
}
