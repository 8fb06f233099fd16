/*
 * Binds the search screen's views to the activity's fields and attaches both listeners. unbind
 * clears the same fields afterwards. bind looks up each required view by id in source and casts it
 * where the field has a narrower type. It attaches the text watcher to the search field and the
 * debounced click listener to the cancel view. unbind nulls all seven bound fields, so the
 * activity stops referencing the views.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

public class TestValuesSearchActivity$$ViewBinder<T extends com.belrebex.mango.doctor.view.activity.find.TestValuesSearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every view bound
    // here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged_etSearch'");
    target.searchEdit = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
    ((TextView) view).addTextChangedListener(new TestValuesSearchActivity$$ViewBinder$1(this, target));
    view = finder.castView((View) finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'"), R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    target.refreshListView = (PullToRefreshListView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.historyListView, "field 'historyListView'"), R.id.historyListView, "field 'historyListView'");
    target.historyListView = (ListView) view;
    view = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = view;
    view = (View) finder.findRequiredView(source, R.id.emptyView2, "field 'emptyView2'");
    target.emptyView2 = view;
    view = (View) finder.findRequiredView(source, R.id.cancleBtn, "field 'cancleBtn' and method 'onClick_cancleBtn'");
    target.cancelButton = view;
    // The listener holds target, so a click reaches the activity's onClearClick.
    view.setOnClickListener(new TestValuesSearchActivity$$ViewBinder$2(this, target));
    view = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = view;
  }

  @Override
  public void unbind(T target) {
    target.searchEdit = null;
    target.refreshListView = null;
    target.historyListView = null;
    target.emptyView = null;
    target.emptyView2 = null;
    target.cancelButton = null;
    target.loadingView = null;
  }
}
