/*
 * Wires ShareActivity's five share-sheet buttons to their click handlers when ButterKnife binds
 * the activity. bind finds each view by id in source through the finder and gives it its own
 * listener class holding the target. unbind does nothing, so the listeners stay on the views for
 * as long as the views exist.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belrebex.mango.doctor.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout and puts the given description
    // in its message. A layout missing any of these five buttons therefore fails at bind time
    // instead of on a click.
    view = finder.findRequiredView(source, R.id.share_cancel, "method 'click_Cancel'");
    view.setOnClickListener(new ShareActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.share_sms, "method 'click_ShareSMS'");
    view.setOnClickListener(new ShareActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.share_wechat, "method 'click_ShareWeChatUser'");
    view.setOnClickListener(new ShareActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.share_moments, "method 'click_ShareWeChatMoments'");
    view.setOnClickListener(new ShareActivity$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.share_weibo, "method 'click_ShareSinaWeiBo'");
    view.setOnClickListener(new ShareActivity$$ViewBinder$5(this, target));
  }

  @Override
  public void unbind(T target) {
  }
}
