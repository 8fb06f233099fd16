/*
 * Wires click handling for the doctor registration screen. bind looks up each clickable view in
 * the source and attaches a listener that forwards the click to the matching handler on the target
 * activity. The organization, department and professional-title rows each have two views, a text
 * and an icon, and both route to the same handler. The next button routes to the submit handler.
 * No view references are kept, so unbind has nothing to release.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class RegisterDoctorInfoActivity$$ViewBinder<T extends RegisterDoctorInfoActivity>
        implements ButterKnife.ViewBinder<T> {
    public RegisterDoctorInfoActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the layout, naming the handler in its
        // message. A layout missing any of these ids therefore fails when bind runs, not on the
        // first click.
        View view = (View) finder.findRequiredView(source, R.id.tvDoctorOrganization, "method \'onOrgBtnClick\'");
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrgBtnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.select_org_icon, "method \'onOrgBtnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOrgBtnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvDoctorDept, "method \'onDeptBtnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeptBtnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.select_dept_icon, "method \'onDeptBtnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeptBtnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tvDoctorProfessional, "method \'onProBtnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProBtnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.select_pro_icon, "method \'onProBtnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProBtnClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.nextBtn, "method \'onDoneBtnClick\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDoneBtnClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
