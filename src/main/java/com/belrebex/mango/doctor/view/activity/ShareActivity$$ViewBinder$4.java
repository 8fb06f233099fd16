/*
 * Click listener that ShareActivity$$ViewBinder attaches to the Moments button; each click passed
 * to doClick calls click_ShareWeChatMoments, which sets a WeChat Moments target and shares the
 * content.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final ShareActivity$$ViewBinder binder;

  final ShareActivity activity;

  ShareActivity$$ViewBinder$4(ShareActivity$$ViewBinder binder, ShareActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_ShareWeChatMoments();
  }
}
