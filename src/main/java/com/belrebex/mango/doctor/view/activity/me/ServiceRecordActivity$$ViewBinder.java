/*
 * Wires ServiceRecordActivity's layout to the activity. bind copies lvRecord and emptyView into
 * its fields and attaches a debounced click forwarder to each of the three filter tabs. unbind
 * nulls only the two fields and leaves the listeners on the views.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

public class ServiceRecordActivity$$ViewBinder<T extends ServiceRecordActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView throws if source has no view with this id, and castView fails if the view
    // is of the wrong type; the quoted strings only label those errors.
    target.recordList = ((PullToRefreshListView)finder.castView((View)finder.findRequiredView(source, R.id.lvRecord, "field 'lvRecord'"), R.id.lvRecord, "field 'lvRecord'"));
    target.emptyView = ((View)finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"));
    ((View)finder.findRequiredView(source, R.id.tvAllServiceRecord, "method 'onAllClickEvent'")).setOnClickListener(new ServiceRecordActivity$$ViewBinder$1(this, target));
    ((View)finder.findRequiredView(source, R.id.tvServicing, "method 'onLeftClickEvent'")).setOnClickListener(new ServiceRecordActivity$$ViewBinder$2(this, target));
    ((View)finder.findRequiredView(source, R.id.tvServiceFinished, "method 'onMinClickEvent'")).setOnClickListener(new ServiceRecordActivity$$ViewBinder$3(this, target));
  }

  @Override
  public void unbind(T target)
  {
    target.recordList = null;
    target.emptyView = null;
  }
}
