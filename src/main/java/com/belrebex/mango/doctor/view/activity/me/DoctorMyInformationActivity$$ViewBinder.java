/*
 * Binds DoctorMyInformationActivity. For each row it finds the required view, casts it into the
 * matching field and attaches one of the numbered listener classes, each forwarding a click to one
 * activity method. The avatar row gets only a listener and no field. unbind nulls the seven fields
 * and leaves the listeners on their views.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class DoctorMyInformationActivity$$ViewBinder<T extends DoctorMyInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only describes the binding in the error raised when the id is missing.
        // The listener attached below calls showHeadPicture.
        view = (View) finder.findRequiredView(source, R.id.doctorImgView, "field 'doctorImgView' and method 'onSeeHeadImageEvent'");
        target.doctorImgView = finder.castView(view, R.id.doctorImgView, "field 'doctorImgView'");
        view.setOnClickListener(new DoctorMyInformationActivity$$ViewBinder$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.doctor_info_name, "field 'nameView' and method 'onChangeNameEvent'");
        // The same view object serves as both field and click target, so a tap anywhere on the
        // name row runs changeName.
        target.nameView = finder.castView(view, R.id.doctor_info_name, "field 'nameView'");
        view.setOnClickListener(new DoctorMyInformationActivity$$ViewBinder$2(this, target));
        // This row's listener calls onChangePhoneEvent, which opens the phone-number screen.
        view = (View) finder.findRequiredView(source, R.id.doctor_info_mobile, "field 'mobileView' and method 'onChangePhoneEvent'");
        target.mobileView = finder.castView(view, R.id.doctor_info_mobile, "field 'mobileView'");
        view.setOnClickListener(new DoctorMyInformationActivity$$ViewBinder$3(this, target));
        view = (View) finder.findRequiredView(source, R.id.doctor_info_organization, "field 'organizationView' and method 'changeOrganization'");
        target.organizationView = finder.castView(view, R.id.doctor_info_organization, "field 'organizationView'");
        view.setOnClickListener(new DoctorMyInformationActivity$$ViewBinder$4(this, target));
        view = (View) finder.findRequiredView(source, R.id.doctor_info_department, "field 'departmentView' and method 'changeDepartment'");
        target.departmentView = finder.castView(view, R.id.doctor_info_department, "field 'departmentView'");
        view.setOnClickListener(new DoctorMyInformationActivity$$ViewBinder$5(this, target));
        view = (View) finder.findRequiredView(source, R.id.doctor_info_professional, "field 'professionalView' and method 'changeProfessional'");
        target.professionalView = finder.castView(view, R.id.doctor_info_professional, "field 'professionalView'");
        view.setOnClickListener(new DoctorMyInformationActivity$$ViewBinder$6(this, target));
        view = (View) finder.findRequiredView(source, R.id.doctor_info_qr, "field 'rqView' and method 'onMyCode'");
        // rqView is the QR row, and its listener calls openMyCode.
        target.rqView = finder.castView(view, R.id.doctor_info_qr, "field 'rqView'");
        view.setOnClickListener(new DoctorMyInformationActivity$$ViewBinder$7(this, target));
        // This view is found but not stored, because the avatar row needs only its click handler,
        // onChangePictureEvent.
        view = (View) finder.findRequiredView(source, R.id.doctor_info_avatar, "method 'onChangePictureEvent'");
        view.setOnClickListener(new DoctorMyInformationActivity$$ViewBinder$8(this, target));
    }

    @Override public void unbind(T target) {
        target.doctorImgView = null;
        target.nameView = null;
        target.mobileView = null;
        target.organizationView = null;
        target.departmentView = null;
        target.professionalView = null;
        target.rqView = null;
    }
}
