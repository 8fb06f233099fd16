/*
 * Attaches one debouncing listener to each of the three archive-type views, in the order cf, mz,
 * jc. findRequiredView throws if an id is missing from the layout, and then the views after it
 * stay without a listener.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientArchiveTypeChoiceActivity$$ViewBinder<T extends PatientArchiveTypeChoiceActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source) {
        ((View) finder.findRequiredView(source, R.id.pat_archive_type_cf, "method 'click_CF'")).setOnClickListener(new PatientArchiveTypeChoiceActivity$$ViewBinder$1(this, activity));
        ((View) finder.findRequiredView(source, R.id.pat_archive_type_mz, "method 'click_MZ'")).setOnClickListener(new PatientArchiveTypeChoiceActivity$$ViewBinder$2(this, activity));
        ((View) finder.findRequiredView(source, R.id.pat_archive_type_jc, "method 'click_JC'")).setOnClickListener(new PatientArchiveTypeChoiceActivity$$ViewBinder$3(this, activity));
    }

    /**
     * No fields are bound, so there is nothing here to clear.
     */
    @Override
    public void unbind(T activity) {
    }
}
