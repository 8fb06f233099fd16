/*
 * Binds ServiceSubscribeActivity's list, tip text and empty view from the layout into its fields.
 * No click handlers are attached, and unbind nulls all three fields.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

public class ServiceSubscribeActivity$$ViewBinder<T extends ServiceSubscribeActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The error labels use the names pullToRefreshListView and subscribeTip, not the target fields
    // listView and tipView. These labels appear only in the exception thrown when a view is
    // missing or has the wrong type.
    target.listView = ((PullToRefreshListView)finder.castView((View)finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'"), R.id.pullToRefreshListView, "field 'pullToRefreshListView'"));
    target.tipView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.subscribe_tip, "field 'subscribeTip'"), R.id.subscribe_tip, "field 'subscribeTip'"));
    target.emptyView = ((View)finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'"));
  }

  @Override
  public void unbind(T target)
  {
    target.listView = null;
    target.tipView = null;
    target.emptyView = null;
  }
}
