/*
 * Debounced click listener that drops the clicked view and calls the fragment's
 * OnClick_avatarView, which opens the doctor information screen.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragment2$$ViewBinder$2 extends DebouncingOnClickListener {
  final HomeFragment2$$ViewBinder binder;

  final HomeFragment2 target;

  HomeFragment2$$ViewBinder$2(HomeFragment2$$ViewBinder binder, HomeFragment2 fragment) {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClick_avatarView();
  }
}
