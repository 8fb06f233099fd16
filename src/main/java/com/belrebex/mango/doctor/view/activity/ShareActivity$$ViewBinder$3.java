/*
 * Click listener that ShareActivity$$ViewBinder attaches to the WeChat button; each click passed
 * to doClick calls click_ShareWeChatUser, which sets a WeChat chat target and shares the content.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final ShareActivity$$ViewBinder binder;

  final ShareActivity activity;

  ShareActivity$$ViewBinder$3(ShareActivity$$ViewBinder binder, ShareActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_ShareWeChatUser();
  }
}
