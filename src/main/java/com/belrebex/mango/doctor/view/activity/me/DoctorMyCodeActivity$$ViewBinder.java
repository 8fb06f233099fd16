/*
 * Wires DoctorMyCodeActivity's six view fields to the views with matching ids in the given source,
 * and nulls them again on unbind. Each field goes through the same find-then-cast step, and no
 * click listeners are attached.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class DoctorMyCodeActivity$$ViewBinder<T extends DoctorMyCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted text only names the field
        // in that error. castView then casts the view to the field's declared type, here TextView.
        view = (View) finder.findRequiredView(source, R.id.wechatScan, "field 'weChatScanTv'");
        target.weChatScanTv = finder.castView(view, R.id.wechatScan, "field 'weChatScanTv'");
        view = (View) finder.findRequiredView(source, R.id.changeTypeView, "field 'changeTypeView'");
        // changeTypeView is declared as a plain View, so it is assigned without a cast.
        target.changeTypeView = view;
        view = (View) finder.findRequiredView(source, R.id.patientNumView, "field 'patientNumView'");
        target.patientNumView = finder.castView(view, R.id.patientNumView, "field 'patientNumView'");
        view = (View) finder.findRequiredView(source, R.id.surplusNumView, "field 'surplusNumView'");
        target.surplusNumView = finder.castView(view, R.id.surplusNumView, "field 'surplusNumView'");
        view = (View) finder.findRequiredView(source, R.id.lvShowAddPatient, "field 'lvShowAddPatient'");
        target.lvShowAddPatient = finder.castView(view, R.id.lvShowAddPatient, "field 'lvShowAddPatient'");
        view = (View) finder.findRequiredView(source, R.id.codeView, "field 'codeView'");
        target.codeView = finder.castView(view, R.id.codeView, "field 'codeView'");
    }

    @Override public void unbind(T target) {
        target.weChatScanTv = null;
        target.changeTypeView = null;
        target.patientNumView = null;
        target.surplusNumView = null;
        target.lvShowAddPatient = null;
        target.codeView = null;
    }
}
