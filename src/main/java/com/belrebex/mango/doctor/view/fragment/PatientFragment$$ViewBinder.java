/*
 * Connects PatientFragment to its layout. bind looks up four required views, casts them into the
 * fragment's fields, then attaches the debouncing click listeners that call the fragment's click
 * handlers. The four shortcut views are looked up as optional, while the search view is required.
 * unbind clears only the four view fields and leaves the click listeners on their views.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientFragment$$ViewBinder<T extends com.belrebex.mango.doctor.view.fragment.PatientFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is absent; castView
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.patientFraListView, "field 'patListView'");
    target.patListView = finder.castView(view, R.id.patientFraListView, "field 'patListView'");
    view = finder.findRequiredView(source, R.id.patient_list_index, "field 'indexScroll'");
    target.indexScroll = finder.castView(view, R.id.patient_list_index, "field 'indexScroll'");
    view = finder.findRequiredView(source, R.id.stub_index_label, "field 'indexLabelViewStub'");
    target.indexLabelViewStub = finder.castView(view, R.id.stub_index_label, "field 'indexLabelViewStub'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // A null result means no listener is attached here; PatientFragment's initListView also sets
    // its own listeners on these views inside the header it inflates.
    view = finder.findOptionalView(source, R.id.addPatientView, null);
    if (view != null) {
      view.setOnClickListener(new PatientFragment$$ViewBinder$1(this, target));
    }
    view = finder.findOptionalView(source, R.id.groupSendMSGView, null);
    if (view != null) {
      view.setOnClickListener(new PatientFragment$$ViewBinder$2(this, target));
    }
    view = finder.findOptionalView(source, R.id.referralRecordView, null);
    if (view != null) {
      view.setOnClickListener(new PatientFragment$$ViewBinder$3(this, target));
    }
    view = finder.findOptionalView(source, R.id.patientRemindView, null);
    if (view != null) {
      view.setOnClickListener(new PatientFragment$$ViewBinder$4(this, target));
    }
    // Unlike the four lookups above, a missing search view is an error rather than a skipped
    // listener.
    view = finder.findRequiredView(source, R.id.searchView, "method 'click_PatSearch'");
    view.setOnClickListener(new PatientFragment$$ViewBinder$5(this, target));
  }

  /**
   * Drops the four view references set in bind; patientPresenter and the listeners set in bind are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.patListView = null;
    target.indexScroll = null;
    target.indexLabelViewStub = null;
    target.progressBar = null;
  }
}
