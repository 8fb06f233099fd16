/*
 * Connects AttestationActivity's view fields to its layout. bind looks up each id in the given
 * source, casts the view to the field's widget type and assigns it. unbind clears the same nine
 * fields so the activity no longer holds the views. No click listeners are attached here.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class AttestationActivity$$ViewBinder<T extends AttestationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error. castView fails the same way if the view is not of the expected type.
    view = (View) finder.findRequiredView(source, R.id.imgOfficePic, "field 'imgOfficePic'");
    target.officePic = (ImageView) finder.castView(view, R.id.imgOfficePic, "field 'imgOfficePic'");
    view = (View) finder.findRequiredView(source, R.id.imgInfoPic, "field 'imgInfoPic'");
    target.infoPic = (ImageView) finder.castView(view, R.id.imgInfoPic, "field 'imgInfoPic'");
    view = (View) finder.findRequiredView(source, R.id.rlAddOfficeImgView, "field 'rlAddOfficeImgView'");
    // The view with id rlAddOfficeImgView must be declared as a LinearLayout in the layout,
    // because that is the field's type.
    target.addOfficePicLayout = (LinearLayout) finder.castView(view, R.id.rlAddOfficeImgView, "field 'rlAddOfficeImgView'");
    view = (View) finder.findRequiredView(source, R.id.rlAddInfoImgView, "field 'rlAddInfoImgView'");
    target.addInfoPicLayout = (LinearLayout) finder.castView(view, R.id.rlAddInfoImgView, "field 'rlAddInfoImgView'");
    view = (View) finder.findRequiredView(source, R.id.rlRenzhengshuoming, "field 'rlRenzhengshuoming'");
    // The three RelativeLayout panels bound here are the explanation, reviewing and failed
    // sections that the activity switches between by visibility.
    target.explanationLayout = (RelativeLayout) finder.castView(view, R.id.rlRenzhengshuoming, "field 'rlRenzhengshuoming'");
    view = (View) finder.findRequiredView(source, R.id.rlRenzhengzhong, "field 'rlRenzhengzhong'");
    target.reviewingLayout = (RelativeLayout) finder.castView(view, R.id.rlRenzhengzhong, "field 'rlRenzhengzhong'");
    view = (View) finder.findRequiredView(source, R.id.rlRenzhengshibai, "field 'rlRenzhengshibai'");
    target.failedLayout = (RelativeLayout) finder.castView(view, R.id.rlRenzhengshibai, "field 'rlRenzhengshibai'");
    view = (View) finder.findRequiredView(source, R.id.btnChangeOfficePic, "field 'btnChangeOfficePic'");
    target.changeOfficePicButton = (Button) finder.castView(view, R.id.btnChangeOfficePic, "field 'btnChangeOfficePic'");
    view = (View) finder.findRequiredView(source, R.id.btnChangeInfoPic, "field 'btnChangeInfoPic'");
    target.changeInfoPicButton = (Button) finder.castView(view, R.id.btnChangeInfoPic, "field 'btnChangeInfoPic'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is reset here in the same order, so both lists must change
    // together when a binding is added.
    target.officePic = null;
    target.infoPic = null;
    target.addOfficePicLayout = null;
    target.addInfoPicLayout = null;
    target.explanationLayout = null;
    target.reviewingLayout = null;
    target.failedLayout = null;
    target.changeOfficePicButton = null;
    target.changeInfoPicButton = null;
  }
}
