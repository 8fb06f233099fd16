/*
 * Click listener that ShareActivity$$ViewBinder attaches to the cancel button; each click that
 * DebouncingOnClickListener passes to doClick calls click_Cancel on the stored activity, which
 * closes the share sheet.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShareActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final ShareActivity$$ViewBinder binder;

  final ShareActivity activity;

  ShareActivity$$ViewBinder$1(ShareActivity$$ViewBinder binder, ShareActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.click_Cancel();
  }
}
