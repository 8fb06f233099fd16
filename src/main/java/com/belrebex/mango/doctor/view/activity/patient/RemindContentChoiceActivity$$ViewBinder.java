/*
 * Connects the remind_content_lv list in the target's view tree to its listView field when bind
 * runs, which fails if that view is missing. unbind clears the field so the activity no longer
 * holds the view.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class RemindContentChoiceActivity$$ViewBinder<T extends RemindContentChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.remind_content_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.remind_content_lv, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
  }
}
