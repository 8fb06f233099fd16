/*
 * Binds PatientBasicActivity's archive list and six add-archive controls to its fields and click
 * methods, and clears those fields again. bind looks each view up by resource id in source through
 * the finder and stores it in the matching field. For every view except the list, it also attaches
 * a listener that forwards the click to the activity method named in the description string.
 * unbind nulls the same seven fields.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshListView;

public class PatientBasicActivity$$ViewBinder<T extends com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when the id is missing and puts the description string in the error,
   * so a layout lacking any of these ids fails here rather than with a null field later. One local
   * view variable is reused for each lookup, and target is final so the anonymous listeners can
   * call into it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView wraps the cast to the field's type so that a view of the wrong class fails with the
    // same field description instead of a bare ClassCastException.
    view = finder.castView((View) finder.findRequiredView(source, R.id.pat_archive_lv, "field 'archiveListView'"), R.id.pat_archive_lv, "field 'archiveListView'");
    target.archiveListView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.patient_basic_archive_add, "field 'archiveAddView' and method 'click_AddArchive'");
    target.archiveAddView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a fast double tap runs click_AddArchive once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
   @Override public void doClick(
     android.view.View p0
   ) {
      target.click_AddArchive();
    }
    });
    // The choice layout is both a field and a click target: tapping anywhere on it calls
    // click_AddArchiveCancelFrame.
    view = finder.findRequiredView(source, R.id.patient_basic_archive_choice_layout, "field 'archiveAddChoiceLayout' and method 'click_AddArchiveCancelFrame'");
    target.archiveAddChoiceLayout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
   @Override public void doClick(
     android.view.View p0
   ) {
      target.click_AddArchiveCancelFrame();
    }
    });
    view = finder.findRequiredView(source, R.id.pat_archive_add_cancel, "field 'archiveAddCancelView' and method 'click_AddArchiveCancel'");
    target.archiveAddCancelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
   @Override public void doClick(
     android.view.View p0
   ) {
      target.click_AddArchiveCancel();
    }
    });
    view = finder.findRequiredView(source, R.id.pat_archive_add_cf, "field 'archiveAddCF' and method 'click_AddArchiveCF'");
    target.archiveAddCF = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
   @Override public void doClick(
     android.view.View p0
   ) {
      target.click_AddArchiveCF();
    }
    });
    view = finder.findRequiredView(source, R.id.pat_archive_add_mz, "field 'archiveAddMZ' and method 'click_AddArchiveMZ'");
    target.archiveAddMZ = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
   @Override public void doClick(
     android.view.View p0
   ) {
      target.click_AddArchiveMZ();
    }
    });
    view = finder.findRequiredView(source, R.id.pat_archive_add_jc, "field 'archiveAddJC' and method 'click_AddArchiveJC'");
    target.archiveAddJC = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
   @Override public void doClick(
     android.view.View p0
   ) {
      target.click_AddArchiveJC();
    }
    });
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind stay on the views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.archiveListView = null;
    target.archiveAddView = null;
    target.archiveAddChoiceLayout = null;
    target.archiveAddCancelView = null;
    target.archiveAddCF = null;
    target.archiveAddMZ = null;
    target.archiveAddJC = null;
  }
}
