/*
 * Binds the record list, the empty view and the empty-view title to the activity by id. The list
 * is cast to PullToRefreshListView and the title to TextView. Each lookup is required, so a
 * missing id or wrong view type fails at bind time. unbind sets all three fields to null.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

public class PatientGroupSendRecordActivity$$ViewBinder<T extends PatientGroupSendRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.patient_group_send_record_list, "field 'listView'");
    target.listView = (PullToRefreshListView) finder.castView(view, R.id.patient_group_send_record_list, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = (View) finder.findRequiredView(source, R.id.emptyView_title, "field 'emptyViewTitle'");
    target.emptyViewTitle = (TextView) finder.castView(view, R.id.emptyView_title, "field 'emptyViewTitle'");
  }

  @Override
  public void unbind(T target) {
    target.listView = null;
    target.emptyView = null;
    target.emptyViewTitle = null;
  }
}
