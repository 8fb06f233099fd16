/*
 * Butter Knife binder for DrugSearchActivity. bind looks up each required view in the source by
 * id, casts it where the field needs a narrower type and stores it on the target. It also wires
 * two listeners: a text watcher on the search box and a debounced click listener on the cancel
 * button. unbind nulls every field that bind set. The activity's initViews and its text handler
 * dereference these fields, so bind has to have run before them.
 */
package com.belrebex.mango.doctor.view.activity.find;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

public class DrugSearchActivity$$ViewBinder<T extends DrugSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent; the description string names the field and
        // method for that failure message.
        view = (View) finder.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged_etSearch'");
        // The text watcher attached just below goes on this same view object, so typing into
        // searchEdit reaches onSearchTextChanged.
        target.searchEdit = (EditText) finder.castView(view, R.id.etSearch, "field 'etSearch'");
        ((TextView) view).addTextChangedListener(new DrugSearchActivity$$ViewBinder$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
        target.resultListView = (PullToRefreshListView) finder.castView(view, R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
        view = (View) finder.findRequiredView(source, R.id.historyListView, "field 'historyListView'");
        target.historyListView = (ListView) finder.castView(view, R.id.historyListView, "field 'historyListView'");
        // The two empty views are kept as plain View fields, so they are stored without a cast
        // step.
        target.emptyView = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView2 = (View) finder.findRequiredView(source, R.id.emptyView2, "field 'emptyView2'");
        view = (View) finder.findRequiredView(source, R.id.cancleBtn, "field 'cancleBtn' and method 'onClick_cancleBtn'");
        // cancelButton is also a plain View; the same object then gets the listener that clears
        // the search text.
        target.cancelButton = view;
        view.setOnClickListener(new DrugSearchActivity$$ViewBinder$2(this, target));
        target.loadingView = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    }
    @Override public void unbind(T target) {
        target.searchEdit = null;
        target.resultListView = null;
        target.historyListView = null;
        target.emptyView = null;
        target.emptyView2 = null;
        target.cancelButton = null;
        target.loadingView = null;
    }
}
