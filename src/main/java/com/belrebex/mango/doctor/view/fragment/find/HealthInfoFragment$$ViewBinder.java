/*
 * Connects a HealthInfoFragment to its single pull-to-refresh list. bind finds the required view
 * by id and fails if it is missing or of another type. unbind clears the field, and
 * HealthInfoPageTask checks that field for null before it updates the list.
 */
package com.belrebex.mango.doctor.view.fragment.find;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

public class HealthInfoFragment$$ViewBinder<T extends HealthInfoFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        target.pullToRefreshListView = (PullToRefreshListView) finder.castView((View) finder.findRequiredView(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'"), R.id.pullToRefreshListView, "field 'pullToRefreshListView'");
    }

    @Override
    public void unbind(final T target) {
        target.pullToRefreshListView = null;
    }
}
