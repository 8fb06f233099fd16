/*
 * Connects PatientSearchResultFragment's emptyView and listView fields to the views with the
 * matching ids in source, casting each to its field type. unbind sets both fields back to null.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.EmptyView;

public class PatientSearchResultFragment$$ViewBinder<T extends PatientSearchResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails and names the quoted field when the id is absent, so the bound layout
    // must contain both ids.
    view = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.emptyView = null;
    target.listView = null;
  }
}
