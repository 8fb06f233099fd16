/*
 * Binds SignActivity's day counter and sign button into its fields. It attaches a debounced click
 * on the button that calls sign, and another on sign_layout that calls closeScreen. unbind clears
 * only the two fields and leaves the listeners in place.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class SignActivity$$ViewBinder<T extends SignActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    target.checkInDaysTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.sign_days_tv, "field 'checkInDaysTv'"), R.id.sign_days_tv, "field 'checkInDaysTv'"));
    // One lookup serves both the confirmBtn field and the button's click listener, so both refer
    // to the same view.
    View view = (View)finder.findRequiredView(source, R.id.sign_btn, "field 'confirmBtn' and method 'sign'");
    target.confirmBtn = ((Button)finder.castView(view, R.id.sign_btn, "field 'confirmBtn'"));
    view.setOnClickListener(new SignActivity$$ViewBinder$1(this, target));
    ((View)finder.findRequiredView(source, R.id.sign_layout, "method 'finishActivity'")).setOnClickListener(new SignActivity$$ViewBinder$2(this, target));
  }

  @Override
  public void unbind(T target)
  {
    target.checkInDaysTv = null;
    target.confirmBtn = null;
  }
}
