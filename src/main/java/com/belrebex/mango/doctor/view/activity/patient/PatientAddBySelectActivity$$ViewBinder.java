/*
 * Looks up rlLeft and rlRight in the source, stores them in the activity's leftView and rightView,
 * and attaches the two debouncing tab listeners. findRequiredView throws if a view is absent,
 * using the description in its message; unbind clears only the fields, leaving the listeners set.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientAddBySelectActivity$$ViewBinder<T extends PatientAddBySelectActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.rlLeft, "field 'leftView' and method 'click_AddPatientManual'");
        activity.leftView = view;
        view.setOnClickListener(new PatientAddBySelectActivity$$ViewBinder$1(this, activity));
        view = (View) finder.findRequiredView(source, R.id.rlRight, "field 'rightView' and method 'onRightClickEvent'");
        activity.rightView = view;
        view.setOnClickListener(new PatientAddBySelectActivity$$ViewBinder$2(this, activity));
    }

    @Override
    public void unbind(T activity) {
        activity.leftView = null;
        activity.rightView = null;
    }
}
