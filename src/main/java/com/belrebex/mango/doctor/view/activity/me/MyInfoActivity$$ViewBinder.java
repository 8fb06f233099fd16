/*
 * Connects MyInfoActivity's layout to its fields and tap handlers. bind looks up each view id in
 * the source, stores the cast view in the matching target field and, for tappable rows, attaches a
 * listener that calls the target method. The description strings name the field and method, so a
 * failed lookup reports which binding lacked its view. unbind clears only the fields; it leaves
 * the listeners in place, and those still hold a reference to target.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.YMPreferenceView2;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes binding fail rather than
   * leave a null field. The single view variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doctorImgView, "field 'doctorImgView' and method 'onSeeHeadImageEvent'");
    target.headImageView = finder.castView(view, R.id.doctorImgView, "field 'doctorImgView'");
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double tap
    // runs onSeeHeadImageEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSeeHeadImageEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_info_name, "field 'nameView' and method 'onChangeNameEvent'");
    target.nameView = finder.castView(view, R.id.doctor_info_name, "field 'nameView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onChangeNameEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_info_mobile, "field 'mobileView' and method 'onChangePhoneEvent'");
    target.mobileView = finder.castView(view, R.id.doctor_info_mobile, "field 'mobileView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onChangePhoneEvent();
      }
    });
    // The organization, department and professional rows get listeners here like the others. The
    // activity's bindDoctorInfo also sets these rows not clickable, so whether these listeners
    // fire depends on which of the two runs last.
    view = finder.findRequiredView(source, R.id.doctor_info_organization, "field 'organizationView' and method 'changeOrganization'");
    target.organizationView = finder.castView(view, R.id.doctor_info_organization, "field 'organizationView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeOrganization();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_info_department, "field 'departmentView' and method 'changeDepartment'");
    target.departmentView = finder.castView(view, R.id.doctor_info_department, "field 'departmentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeDepartment();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_info_professional, "field 'professionalView' and method 'changeProfessional'");
    target.professionalView = finder.castView(view, R.id.doctor_info_professional, "field 'professionalView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.changeProfessional();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_info_qr, "field 'rqView' and method 'onMyCode'");
    target.rqView = finder.castView(view, R.id.doctor_info_qr, "field 'rqView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_info_skill, "field 'skillView' and method 'onSkill'");
    target.skillView = finder.castView(view, R.id.doctor_info_skill, "field 'skillView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSkill();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_info_introduction, "field 'introductionView' and method 'onIntroduction'");
    target.introductionView = finder.castView(view, R.id.doctor_info_introduction, "field 'introductionView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onIntroduction();
      }
    });
    // bottomTipsPhone is bound as a field only, with no listener; the tap target for calling
    // support is the separate my_info_bottom view below.
    view = finder.findRequiredView(source, R.id.my_info_bottom_tips_phone, "field 'bottomTipsPhone'");
    target.bottomTipsPhone = finder.castView(view, R.id.my_info_bottom_tips_phone, "field 'bottomTipsPhone'");
    // The avatar row and the bottom bar are needed only for their click handlers, so they get no
    // field and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.doctor_info_avatar, "method 'onChangePictureEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onChangePictureEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_bottom, "method 'onCallCustom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCallCustom();
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity no longer points at the views; the avatar and
   * bottom views had no fields and are not listed.
   */
  @Override public void unbind(T target) {
    target.headImageView = null;
    target.nameView = null;
    target.mobileView = null;
    target.organizationView = null;
    target.departmentView = null;
    target.professionalView = null;
    target.rqView = null;
    target.skillView = null;
    target.introductionView = null;
    target.bottomTipsPhone = null;
  }
}
