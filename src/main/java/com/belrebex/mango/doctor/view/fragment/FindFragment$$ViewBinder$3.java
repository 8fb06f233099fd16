/*
 * Click listener that FindFragment$$ViewBinder attaches to R.id.yaopinView. Its
 * DebouncingOnClickListener base drops rapid repeat taps before doClick calls the fragment's
 * click_yaopinView.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  final FindFragment$$ViewBinder viewBinder;

  final FindFragment fragment;

  FindFragment$$ViewBinder$3(FindFragment$$ViewBinder viewBinder, FindFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.click_yaopinView();
  }
}
