/*
 * Binds the five views of the group-send detail screen by looking each id up in the source and
 * casting it into the matching target field. unbind nulls the same five fields so the activity no
 * longer holds its views. findRequiredView is ButterKnife's lookup that fails when an id is
 * absent, so the layout must contain every one of these ids.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class PatientGroupSendDetailActivity$$ViewBinder<T extends PatientGroupSendDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msgInfoView, "field 'msgInfoView'");
    target.msgInfoView = finder.castView(view, R.id.msgInfoView, "field 'msgInfoView'");
    view = finder.findRequiredView(source, R.id.all_count_tv, "field 'allCountTv'");
    target.allCountTv = finder.castView(view, R.id.all_count_tv, "field 'allCountTv'");
    view = finder.findRequiredView(source, R.id.wechat_count_tv, "field 'wechatCountTv'");
    target.wechatCountTv = finder.castView(view, R.id.wechat_count_tv, "field 'wechatCountTv'");
    view = finder.findRequiredView(source, R.id.message_count_tv, "field 'messageCountTv'");
    target.messageCountTv = finder.castView(view, R.id.message_count_tv, "field 'messageCountTv'");
    // The head_images id fills the field named gridView, so the id and field names differ here.
    view = finder.findRequiredView(source, R.id.head_images, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.head_images, "field 'gridView'");
  }

  /**
   * Only fields set in bind are cleared; the order does not matter since each is independent.
   */
  @Override public void unbind(T target) {
    target.msgInfoView = null;
    target.allCountTv = null;
    target.wechatCountTv = null;
    target.messageCountTv = null;
    target.gridView = null;
  }
}
