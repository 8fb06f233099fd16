/*
 * bind finds the required R.id.invite_share_btn view and attaches a debounced click listener that
 * calls the activity's shareBtnClick; no field is bound, so unbind has nothing to clear.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class InviteDoctorActivity$$ViewBinder<T extends InviteDoctorActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    ((View)finder.findRequiredView(source, R.id.invite_share_btn, "method 'shareBtnClick'")).setOnClickListener(new InviteDoctorActivity$$ViewBinder$1(this, target));
  }

  @Override
  public void unbind(T target)
  {
  }
}
