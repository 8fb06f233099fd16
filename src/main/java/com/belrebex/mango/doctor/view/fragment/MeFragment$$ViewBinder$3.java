/*
 * Click listener that MeFragment$$ViewBinder puts on R.id.me_service_layout. The
 * DebouncingOnClickListener base drops rapid repeat taps, then doClick calls serverClick.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder viewBinder;

  final MeFragment fragment;

  MeFragment$$ViewBinder$3(MeFragment$$ViewBinder viewBinder, MeFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.serverClick();
  }
}
