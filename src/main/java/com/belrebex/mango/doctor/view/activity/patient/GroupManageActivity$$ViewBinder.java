/*
 * Binds the group management screen's views to a GroupManageActivity through ButterKnife, and
 * releases them again. bind fills four GroupLayout2 sections, two plain placeholder views and the
 * EmptyView, and unbind nulls the same seven fields. No click listeners are attached here, because
 * the activity sets its own listeners in initViews.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.EmptyView;
import com.belrebex.mango.doctor.view.widget.GroupLayout2;

public class GroupManageActivity$$ViewBinder<T extends GroupManageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each id must exist in the bound layout; otherwise findRequiredView fails with a message
    // naming the quoted field.
    view = finder.findRequiredView(source, R.id.pat_group_ill_layout, "field 'illGroup'");
    target.illGroupLayout = finder.castView(view, R.id.pat_group_ill_layout, "field 'illGroup'");
    view = finder.findRequiredView(source, R.id.pat_group_area_layout, "field 'areaGroup'");
    target.areaGroupLayout = finder.castView(view, R.id.pat_group_area_layout, "field 'areaGroup'");
    view = finder.findRequiredView(source, R.id.pat_group_crowd_layout, "field 'crowdGroup'");
    target.crowdGroupLayout = finder.castView(view, R.id.pat_group_crowd_layout, "field 'crowdGroup'");
    view = finder.findRequiredView(source, R.id.pat_group_other_layout, "field 'otherGroup'");
    target.otherGroupLayout = finder.castView(view, R.id.pat_group_other_layout, "field 'otherGroup'");
    view = finder.findRequiredView(source, R.id.empty_area_group, "field 'emptyArea'");
    // The two empty placeholders stay plain Views, so no cast is needed; the activity hands them
    // to the area and other sections.
    target.emptyAreaView = view;
    view = finder.findRequiredView(source, R.id.empty_other_group, "field 'emptyOther'");
    target.emptyOtherView = view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity drop its references to these views after unbinding.
    target.illGroupLayout = null;
    target.areaGroupLayout = null;
    target.crowdGroupLayout = null;
    target.otherGroupLayout = null;
    target.emptyAreaView = null;
    target.emptyOtherView = null;
    target.emptyView = null;
  }
}
