/*
 * Butter Knife view binder for PatientSetSexActivity: bind finds the two rows and the two
 * checkmark TextViews, stores them in the activity's fields and gives each row its own click
 * listener. unbind nulls the same four fields so the activity no longer holds the views.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientSetSexActivity$$ViewBinder<T extends PatientSetSexActivity>
  implements ButterKnife.ViewBinder<T>
{

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView throws with the quoted description if the id is missing from the layout, so
    // each bound id must exist there.
    view = ((View)finder.findRequiredView(source, R.id.male_layout, "field 'maleListItem' and method 'chooseMale'"));
    target.maleListItem = view;
    view.setOnClickListener(new PatientSetSexActivity$$ViewBinder$1(this, target));
    view = ((View)finder.findRequiredView(source, R.id.female_layout, "field 'femaleListItem' and method 'chooseFemale'"));
    target.femaleListItem = view;
    view.setOnClickListener(new PatientSetSexActivity$$ViewBinder$2(this, target));
    // castView fails with a message naming the field when the found view is not a TextView.
    target.maleCheckText=((TextView)finder.castView((View)finder.findRequiredView(source, R.id.male_check, "field 'maleCheckText'"), R.id.male_check, "field 'maleCheckText'"));
    target.femaleCheckText=((TextView)finder.castView((View)finder.findRequiredView(source, R.id.female_check, "field 'femaleCheckText'"), R.id.female_check, "field 'femaleCheckText'"));
  }

  @Override
  public void unbind(T target)
  {
    target.maleListItem = null;
    target.femaleListItem = null;
    target.maleCheckText = null;
    target.femaleCheckText = null;
  }
}
