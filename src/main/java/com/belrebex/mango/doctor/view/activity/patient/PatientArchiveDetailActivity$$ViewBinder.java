/*
 * Finds each view of the archive detail layout by id, stores it in the activity's fields, and
 * attaches listener objects built from the binder and target to the clickable ones. bind must run
 * before the activity uses these fields; unbind sets every field back to null.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

/**
 * Binds the archive screen's rows, operation buttons, recorder and attachment grid, and sends the
 * clicks of the time row, type row, album, camera, recorder, shelter and referral flag to the
 * activity.
 */
public class PatientArchiveDetailActivity$$ViewBinder<T extends PatientArchiveDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the layout, so each of
    // these ids must exist.
    view = finder.findRequiredView(source, R.id.pat_archive_time_layout, "field 'timeLayout' and method 'initBackButton'");
    target.timeLayout = view;
    // Each click listener object receives the binder and the target activity.
    view.setOnClickListener(new PatientArchiveDetailActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.pat_archive_time_tv, "field 'timeText'");
    // castView casts the found view to the field's declared type.
    target.timeText = finder.castView(view, R.id.pat_archive_time_tv, "field 'timeText'");
    view = finder.findRequiredView(source, R.id.pat_archive_time_arrow, "field 'timeArrow'");
    target.timeArrow = view;
    view = finder.findRequiredView(source, R.id.pat_archive_type_layout, "field 'typeLayout' and method 'onTypeClick'");
    target.typeLayout = view;
    view.setOnClickListener(new PatientArchiveDetailActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.pat_archive_type_tv, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.pat_archive_type_tv, "field 'typeText'");
    view = finder.findRequiredView(source, R.id.pat_archive_type_arrow, "field 'typeArrow'");
    target.typeArrow = view;
    view = finder.findRequiredView(source, R.id.pat_archive_name_edt, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.pat_archive_name_edt, "field 'nameEdit'");
    // The bottom operation area is only stored; no click handler is attached.
    view = finder.findRequiredView(source, R.id.pat_archive_bottom_operate, "field 'bottomOperate'");
    target.bottomOperate = view;
    view = finder.findRequiredView(source, R.id.pat_archive_operate_album, "field 'operateAlbum' and method 'onAlbumClick'");
    target.operateAlbum = view;
    view.setOnClickListener(new PatientArchiveDetailActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.pat_archive_operate_camera, "field 'operateCamera' and method 'onCameraClick'");
    target.operateCamera = view;
    view.setOnClickListener(new PatientArchiveDetailActivity$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.pat_archive_operate_audio_record, "field 'operateAudioRecord' and method 'onAudioClick'");
    target.operateAudioRecord = view;
    view.setOnClickListener(new PatientArchiveDetailActivity$$ViewBinder$5(this, target));
    view = finder.findRequiredView(source, R.id.pat_archive_record, "field 'recordView'");
    target.recordView = finder.castView(view, R.id.pat_archive_record, "field 'recordView'");
    // The shelter layout is clickable and gets its own listener.
    view = finder.findRequiredView(source, R.id.pat_archive_shelter_layout, "field 'shelterLayout' and method 'onAudioRecordStop'");
    target.shelterLayout = view;
    view.setOnClickListener(new PatientArchiveDetailActivity$$ViewBinder$6(this, target));
    view = finder.findRequiredView(source, R.id.pat_archive_referral, "field 'referralView' and method 'onReferralClick'");
    target.referralView = view;
    view.setOnClickListener(new PatientArchiveDetailActivity$$ViewBinder$7(this, target));
    view = finder.findRequiredView(source, R.id.pat_archive_attach_grid_layout, "field 'attachGrid'");
    target.attachGrid = finder.castView(view, R.id.pat_archive_attach_grid_layout, "field 'attachGrid'");
  }

  /**
   * Only the view fields are cleared; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    // After unbind these fields are null, so the activity must not use them until bind runs again.
    target.timeLayout = null;
    target.timeText = null;
    target.timeArrow = null;
    target.typeLayout = null;
    target.typeText = null;
    target.typeArrow = null;
    target.nameEdit = null;
    target.bottomOperate = null;
    target.operateAlbum = null;
    target.operateCamera = null;
    target.operateAudioRecord = null;
    target.recordView = null;
    target.shelterLayout = null;
    target.referralView = null;
    target.attachGrid = null;
  }
}
