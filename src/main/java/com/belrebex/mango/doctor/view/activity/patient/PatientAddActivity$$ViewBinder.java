/*
 * Connects a PatientAddActivity to its layout. bind looks up each required view by id, casts it to
 * the type of the target field and stores it, and it gives the complete button a click handler;
 * unbind later clears every field bind set. The quoted field descriptions appear only in the error
 * raised when a required view is missing from the layout.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.doctor.R;

public class PatientAddActivity$$ViewBinder<T extends PatientAddActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.nameView, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameView, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.phoneView, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phoneView, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.sexView, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sexView, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.patient_headImg, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.patient_headImg, "field 'avatarImg'");
    // The complete button is stored as a plain View, so it needs no cast. Its listener calls
    // click_Complete on the target, and the debouncing listener drops rapid repeat taps.
    view = finder.findRequiredView(source, R.id.completeView, "field 'completeView' and method 'click_Complete'");
    target.completeView = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.click_Complete();
        }
      });
    view = finder.findRequiredView(source, R.id.illnessView, "field 'illnessGl'");
    target.illnessGl = finder.castView(view, R.id.illnessView, "field 'illnessGl'");
    view = finder.findRequiredView(source, R.id.areaView, "field 'areaGl'");
    target.areaGl = finder.castView(view, R.id.areaView, "field 'areaGl'");
    view = finder.findRequiredView(source, R.id.crowdView, "field 'crowdGl'");
    target.crowdGl = finder.castView(view, R.id.crowdView, "field 'crowdGl'");
    view = finder.findRequiredView(source, R.id.maternal_date_tv, "field 'maternalTv'");
    target.maternalTv = finder.castView(view, R.id.maternal_date_tv, "field 'maternalTv'");
  }

  /**
   * Nulls the same nine fields that bind set, so the activity no longer holds references to the
   * views.
   */
  @Override public void unbind(final T target) {
    target.nameTv = null;
    target.phoneTv = null;
    target.sexTv = null;
    target.avatarImg = null;
    target.completeView = null;
    target.illnessGl = null;
    target.areaGl = null;
    target.crowdGl = null;
    target.maternalTv = null;
  }
}
