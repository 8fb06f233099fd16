/*
 * Wires the expert-selection screen. bind finds five required views and stores them in the
 * activity's fields. It also attaches debounced click listeners that route the complete button to
 * onCompleteClick, view1 to onBackClick and view2 to onCancelClick. view1 and view2 only receive
 * listeners and are never stored, and unbind clears the five stored fields.
 */
package com.belrebex.mango.doctor.view.activity.hospital;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.EmptyView;

public class HospitalExpertActivity$$ViewBinder<T extends HospitalExpertActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        target.emptyView = (EmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
        view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.listView, "field 'listView'");
        view = (View) finder.findRequiredView(source, R.id.deptNameText, "field 'deptNameText'");
        target.deptNameTextView = (TextView) finder.castView(view, R.id.deptNameText, "field 'deptNameText'");
        // The complete button is kept as a plain View, so it needs no castView call; the same view
        // also receives a click listener below.
        view = (View) finder.findRequiredView(source, R.id.completeBtn, "field 'completeBtn' and method 'OnClick_completeBtn'");
        target.completeButton = view;
        // Clicks reach the activity through doClick of ButterKnife's debouncing listener rather
        // than through onClick directly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCompleteClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.completeText, "field 'completeText'");
        target.completeTextView = (TextView) finder.castView(view, R.id.completeText, "field 'completeText'");
        view = (View) finder.findRequiredView(source, R.id.view1, "method 'OnClick_view1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view2, "method 'OnClick_view2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    /**
     * The listeners on view1, view2 and the complete button are not removed here; only the field
     * references are set to null.
     */
    @Override
    public void unbind(T target) {
        target.emptyView = null;
        target.listView = null;
        target.deptNameTextView = null;
        target.completeButton = null;
        target.completeTextView = null;
    }
}
