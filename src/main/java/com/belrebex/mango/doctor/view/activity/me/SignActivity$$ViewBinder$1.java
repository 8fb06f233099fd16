package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Tapping the sign button runs sign, which sends the sign-in. Clicks that come too close
 * together are dropped.
 */
class SignActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final SignActivity$$ViewBinder binder;
  final SignActivity target;

  SignActivity$$ViewBinder$1(SignActivity$$ViewBinder binder, SignActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.sign();
  }
}
