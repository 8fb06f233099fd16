/*
 * Looks up the hospital list and the empty-state view by their layout ids and casts each one into
 * the matching field of a HospitalSearchFragment. The description strings passed with each lookup
 * are used in error messages when a view is missing or has the wrong type; unbind sets both fields
 * back to null.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.EmptyView;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

public class HospitalSearchFragment$$ViewBinder<T extends HospitalSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.hospital_list, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PullToRefreshListView) finder.castView(view, R.id.hospital_list, "field 'pullToRefreshListView'");
    view = (View) finder.findRequiredView(source, R.id.aboveView, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.aboveView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.pullToRefreshListView = null;
    target.emptyView = null;
  }
}
