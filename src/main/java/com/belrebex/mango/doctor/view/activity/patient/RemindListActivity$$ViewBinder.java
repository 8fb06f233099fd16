/*
 * Binds the view with id patient_reminder_list into the activity's remindListView field through
 * ButterKnife's finder, and sets that field back to null on unbind so the activity stops holding
 * the view.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class RemindListActivity$$ViewBinder<T extends RemindListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.patient_reminder_list, "field 'remindListView'");
    target.remindListView = finder.castView(view, R.id.patient_reminder_list, "field 'remindListView'");
  }

  @Override public void unbind(T target) {
    target.remindListView = null;
  }
}
