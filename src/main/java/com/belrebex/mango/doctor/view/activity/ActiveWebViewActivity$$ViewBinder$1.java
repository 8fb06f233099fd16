/*
 * Click listener on the title view, built on Butter Knife's debouncing base, that turns a tap into
 * target.OnClick_titleText so rapid repeat taps cause one reload.
 */
package com.belrebex.mango.doctor.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActiveWebViewActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final ActiveWebViewActivity$$ViewBinder binder;

  final ActiveWebViewActivity target;

  ActiveWebViewActivity$$ViewBinder$1(final ActiveWebViewActivity$$ViewBinder binder, final ActiveWebViewActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(final View view)
  {
    this.target.OnClick_titleText();
  }
}
