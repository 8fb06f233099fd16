/*
 * Binds the views of PatientChoiceFragment's layout to its fields by id and clears them again on
 * unbind. Every view except the bottom holder is required, so binding fails when one is missing.
 * The bottom holder is looked up as optional, so bottomStub can be null. emptyView is stored as a
 * plain View without a cast, and unbind nulls each field so the fragment keeps no view references
 * afterwards.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientChoiceFragment$$ViewBinder<T extends com.belrebex.mango.doctor.view.fragment.patient.PatientChoiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pat_choice_list, "field 'patientLv'");
        target.patientLv = finder.castView(view, R.id.pat_choice_list, "field 'patientLv'");
        view = finder.findOptionalView(source, R.id.pat_choice_bottom_holder, null);
        target.bottomStub = finder.castView(view, R.id.pat_choice_bottom_holder, "field 'bottomStub'");
        target.emptyView = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.emptyView_title, "field 'emptyViewTitle'");
        target.emptyViewTitle = finder.castView(view, R.id.emptyView_title, "field 'emptyViewTitle'");
        view = finder.findRequiredView(source, R.id.stub_index_label, "field 'indexLabelViewStub'");
        target.indexLabelViewStub = finder.castView(view, R.id.stub_index_label, "field 'indexLabelViewStub'");
        view = finder.findRequiredView(source, R.id.patient_list_index, "field 'indexScroll'");
        target.indexScroll = finder.castView(view, R.id.patient_list_index, "field 'indexScroll'");
    }

    @Override
    public void unbind(T target) {
        target.patientLv = null;
        target.bottomStub = null;
        target.emptyView = null;
        target.emptyViewTitle = null;
        target.indexLabelViewStub = null;
        target.indexScroll = null;
    }
}
