/*
 * Click listener that FindFragment$$ViewBinder attaches to R.id.daozhenView. Its
 * DebouncingOnClickListener base filters rapid repeat taps, and doClick then calls the fragment's
 * click_daozhenView.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final FindFragment$$ViewBinder viewBinder;

  final FindFragment fragment;

  FindFragment$$ViewBinder$1(FindFragment$$ViewBinder viewBinder, FindFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.click_daozhenView();
  }
}
