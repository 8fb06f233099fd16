/*
 * Binds a MeFragment to its layout. bind stores three views in the target's doctorName, tvCardNum
 * and doctorImgView fields, and gives four layout rows a numbered listener class that calls one
 * click method each. unbind clears only the three stored fields.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails when the id is missing from source, and the quoted text names the field or
    // method for that error.
    view = (View) finder.findRequiredView(source, R.id.tvDoctorName, "field 'doctorName'");
    // castView converts the view to the field's declared type, which is taken from the assignment.
    // It fails with the field description if the layout holds a different widget type.
    target.doctorName = finder.castView(view, R.id.tvDoctorName, "field 'doctorName'");
    view = (View) finder.findRequiredView(source, R.id.tvCardNum, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tvCardNum, "field 'tvCardNum'");
    view = (View) finder.findRequiredView(source, R.id.doctorImgView, "field 'doctorImgView'");
    target.doctorImgView = finder.castView(view, R.id.doctorImgView, "field 'doctorImgView'");
    view = (View) finder.findRequiredView(source, R.id.my_info_layout, "method 'myInfoViewClick'");
    view.setOnClickListener(new MeFragment$$ViewBinder$1( this, target));
    view = (View) finder.findRequiredView(source, R.id.me_money_layout, "method 'moneyClick'");
    view.setOnClickListener(new MeFragment$$ViewBinder$2( this, target));
    view = (View) finder.findRequiredView(source, R.id.me_service_layout, "method 'serverClick'");
    view.setOnClickListener(new MeFragment$$ViewBinder$3( this, target));
    view = (View) finder.findRequiredView(source, R.id.me_invite_layout, "method 'inviteClick'");
    view.setOnClickListener(new MeFragment$$ViewBinder$4( this, target));
  }

  /**
   * The click listeners stay attached to their views. Only the field references are dropped, so
   * the fragment stops holding the old views.
   */
  @Override
  public void unbind(T target) {
    target.doctorName = null;
    target.tvCardNum = null;
    target.doctorImgView = null;
  }
}
