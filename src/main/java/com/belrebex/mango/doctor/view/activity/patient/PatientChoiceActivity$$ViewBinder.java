/*
 * Looks up the search text, the title layout and the search layout in the source by id and stores
 * them on the activity. The search text also gets a listener that calls click_Search. Each lookup
 * is required, so a layout missing one of these ids, or a search view that is not a TextView,
 * fails at bind time. unbind sets all three fields back to null.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientChoiceActivity$$ViewBinder<T extends PatientChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pat_choice_search_tv, "field 'searchTv' and method 'click_Search'");
    target.searchTv = (TextView) finder.castView(view, R.id.pat_choice_search_tv, "field 'searchTv'");
    view.setOnClickListener(new PatientChoiceActivity$$ViewBinder$1(this, target));
    view = (View) finder.findRequiredView(source, R.id.pat_choice_title_layout, "field 'titleLayout'");
    target.titleLayout = view;
    view = (View) finder.findRequiredView(source, R.id.pat_choice_search_layout, "field 'searchLayout'");
    target.searchLayout = view;
  }

  @Override
  public void unbind(T target) {
    target.searchTv = null;
    target.titleLayout = null;
    target.searchLayout = null;
  }
}
