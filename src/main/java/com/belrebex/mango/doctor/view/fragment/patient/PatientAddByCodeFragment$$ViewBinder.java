/*
 * Connects PatientAddByCodeFragment to its layout. bind looks up each view by id and casts it into
 * the matching fragment field; if a view is missing, it fails with the quoted field or method
 * name. It also puts a debouncing click listener on the share view that calls click_share, so
 * rapid repeat taps are dropped. unbind clears the six view fields again.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.toolbox.NetworkImageView;
import com.belrebex.mango.doctor.R;

public class PatientAddByCodeFragment$$ViewBinder<T extends PatientAddByCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wechatScan, "field 'weChatScanTv'");
    target.weChatScanTv = finder.castView(view, R.id.wechatScan, "field 'weChatScanTv'");
    view = finder.findRequiredView(source, R.id.pat_add_doctor_qr_img, "field 'qrImg'");
    target.qrImg = finder.castView(view, R.id.pat_add_doctor_qr_img, "field 'qrImg'");
    view = finder.findRequiredView(source, R.id.nameView, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.nameView, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.cardNumberView, "field 'cardNumTv'");
    target.cardNumTv = finder.castView(view, R.id.cardNumberView, "field 'cardNumTv'");
    view = finder.findRequiredView(source, R.id.organizationView, "field 'organizationTv'");
    target.organizationTv = finder.castView(view, R.id.organizationView, "field 'organizationTv'");
    view = finder.findRequiredView(source, R.id.professionalView, "field 'professionalTv'");
    target.professionalTv = finder.castView(view, R.id.professionalView, "field 'professionalTv'");
    view = finder.findRequiredView(source, R.id.shareYIMIView, "method 'click_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click_share();
      }
    });
  }

  /**
   * Only the fields are cleared. The click listener stays on the share view and keeps a reference
   * to the target as long as that view exists.
   */
  @Override public void unbind(T target) {
    target.weChatScanTv = null;
    target.qrImg = null;
    target.nameTv = null;
    target.cardNumTv = null;
    target.organizationTv = null;
    target.professionalTv = null;
  }
}
