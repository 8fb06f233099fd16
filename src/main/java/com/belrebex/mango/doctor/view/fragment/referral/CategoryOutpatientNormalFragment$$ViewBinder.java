/*
 * Connects the normal category fragment's list, empty-state view and empty-state title to the
 * layout views with matching ids on bind, and releases them on unbind.
 */
package com.belrebex.mango.doctor.view.fragment.referral;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class CategoryOutpatientNormalFragment$$ViewBinder<T extends com.belrebex.mango.doctor.view.fragment.referral.CategoryOutpatientNormalFragment>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required and fails with the quoted field name if the id is absent; typed
     * fields are also cast to the field's type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.category_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.category_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = view;
        view = finder.findRequiredView(source, R.id.emptyView_title, "field 'emptyViewTitle'");
        target.emptyViewTitle = finder.castView(view, R.id.emptyView_title, "field 'emptyViewTitle'");
    }

    /**
     * Nulling the fields drops the fragment's references to views of a destroyed layout.
     */
    @Override public void unbind(T target) {
        target.listView = null;
        target.emptyView = null;
        target.emptyViewTitle = null;
    }
}
