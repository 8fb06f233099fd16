/*
 * Click listener that MeFragment$$ViewBinder puts on R.id.me_invite_layout. The
 * DebouncingOnClickListener base drops rapid repeat taps, then doClick calls inviteClick.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MeFragment$$ViewBinder$4 extends DebouncingOnClickListener {
  final MeFragment$$ViewBinder viewBinder;

  final MeFragment fragment;

  MeFragment$$ViewBinder$4(MeFragment$$ViewBinder viewBinder, MeFragment fragment) {
    this.viewBinder = viewBinder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.inviteClick();
  }
}
