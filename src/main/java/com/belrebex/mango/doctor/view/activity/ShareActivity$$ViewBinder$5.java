/*
 * Click listener that ShareActivity$$ViewBinder attaches to the Weibo button; each click passed to
 * doClick calls click_ShareSinaWeiBo, which sets a Sina Weibo target and shares the content.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareActivity$$ViewBinder$5 extends DebouncingOnClickListener {
  final ShareActivity$$ViewBinder binder;

  final ShareActivity activity;

  ShareActivity$$ViewBinder$5(ShareActivity$$ViewBinder binder, ShareActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_ShareSinaWeiBo();
  }
}
