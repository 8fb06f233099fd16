/*
 * Connects PatientSearchTagsFragment's five condition views to their layout ids in source.
 * illnessGroupView, otherGroupView and conditionLayout are cast to ViewGroup, while
 * communityGrouopView and crowdGroupView are cast to RadioGroup. unbind nulls all five.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientSearchTagsFragment$$ViewBinder<T extends PatientSearchTagsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, so the layout must contain all five. A missing one fails and names the
    // quoted field.
    view = (View) finder.findRequiredView(source, R.id.illnessGroupView, "field 'illnessGroupView'");
    target.illnessGroupView = (ViewGroup) finder.castView(view, R.id.illnessGroupView, "field 'illnessGroupView'");
    view = (View) finder.findRequiredView(source, R.id.otherGroupView, "field 'otherGroupView'");
    target.otherGroupView = (ViewGroup) finder.castView(view, R.id.otherGroupView, "field 'otherGroupView'");
    view = (View) finder.findRequiredView(source, R.id.communityGrouopView, "field 'communityGrouopView'");
    // The community and crowd containers must be RadioGroup instances in the layout, because the
    // fragment attaches its radio listener to both.
    target.communityGrouopView = (RadioGroup) finder.castView(view, R.id.communityGrouopView, "field 'communityGrouopView'");
    view = (View) finder.findRequiredView(source, R.id.crowdGroupView, "field 'crowdGroupView'");
    target.crowdGroupView = (RadioGroup) finder.castView(view, R.id.crowdGroupView, "field 'crowdGroupView'");
    view = (View) finder.findRequiredView(source, R.id.conditionLayout, "field 'conditionLayout'");
    target.conditionLayout = (ViewGroup) finder.castView(view, R.id.conditionLayout, "field 'conditionLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets diSelectTag's null check on conditionLayout skip its work once the
    // views are gone.
    target.illnessGroupView = null;
    target.otherGroupView = null;
    target.communityGrouopView = null;
    target.crowdGroupView = null;
    target.conditionLayout = null;
  }
}
