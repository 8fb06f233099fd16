/*
 * Binds the view with id listView to SelectProfessionalActivity's professionalView field, and
 * clears that field on unbind.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class SelectProfessionalActivity$$ViewBinder<T extends SelectProfessionalActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required lookup: it fails with the quoted field description if the layout has no such
        // view.
        view = finder.findRequiredView(source, R.id.listView, "field 'professionalView'");
        target.professionalView = finder.castView(view, R.id.listView, "field 'professionalView'");
    }

    @Override public void unbind(T target) {
        target.professionalView = null;
    }
}
