package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Tapping sign_layout runs closeScreen, which finishes the activity. Clicks that come too close
 * together are dropped.
 */
class SignActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final SignActivity$$ViewBinder binder;
  final SignActivity target;

  SignActivity$$ViewBinder$2(SignActivity$$ViewBinder binder, SignActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.closeScreen();
  }
}
