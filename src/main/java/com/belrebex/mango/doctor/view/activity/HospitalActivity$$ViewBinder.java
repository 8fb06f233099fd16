/*
 * Binds HospitalActivity's views from the inflated layout onto its fields and wires clicks on the
 * two tab layouts to the activity's tab handlers; unbind clears those fields again.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.mango.doctor.R;

public class HospitalActivity$$ViewBinder<T extends HospitalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent, so every view bound
    // here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.city_choice_layout, "field 'cityTabLayout' and method 'click_cityChoice'");
    target.cityTabLayout = view;
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCityTabClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.dept_choice_layout, "field 'deptTabLayout' and method 'click_deptChoice'");
    target.deptTabLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeptTabClick();
      }
    });
    view = finder.findRequiredView(source, R.id.city_choice_tv, "field 'cityTabTv'");
    // castView converts the view to the field's TextView type and reports the quoted description
    // if the view has another type.
    target.cityTabTv = finder.castView(view, R.id.city_choice_tv, "field 'cityTabTv'");
    view = finder.findRequiredView(source, R.id.dept_choice_tv, "field 'deptTabTv'");
    target.deptTabTv = finder.castView(view, R.id.dept_choice_tv, "field 'deptTabTv'");
    view = finder.findRequiredView(source, R.id.city_choice_arrow_tv, "field 'cityArrowTv'");
    target.cityArrowTv = finder.castView(view, R.id.city_choice_arrow_tv, "field 'cityArrowTv'");
    view = finder.findRequiredView(source, R.id.dept_choice_arrow_tv, "field 'deptArrowTv'");
    target.deptArrowTv = finder.castView(view, R.id.dept_choice_arrow_tv, "field 'deptArrowTv'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.cityTabLayout = null;
    target.deptTabLayout = null;
    target.cityTabTv = null;
    target.deptTabTv = null;
    target.cityArrowTv = null;
    target.deptArrowTv = null;
  }
}
