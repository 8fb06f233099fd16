/*
 * Binds the required view with id etAmendName to the activity's editText. Binding fails if the
 * layout lacks that view or it is not an EditText. unbind clears the field.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientDetailUpdateItemActivity$$ViewBinder<T extends PatientDetailUpdateItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.etAmendName, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.etAmendName, "field 'editText'");
  }

  @Override
  public void unbind(T target) {
    target.editText = null;
  }
}
