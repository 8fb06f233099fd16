/*
 * Click listener that FindFragment$$ViewBinder attaches to R.id.jianchazhiView. Its
 * DebouncingOnClickListener base drops rapid repeat taps, and doClick then calls the fragment's
 * click_jianchazhiView.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  final FindFragment$$ViewBinder viewBinder;

  final FindFragment fragment;

  FindFragment$$ViewBinder$2(FindFragment$$ViewBinder viewBinder, FindFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.click_jianchazhiView();
  }
}
