/*
 * Debounced click listener that forwards each accepted click, with the clicked view, to the
 * fragment's plusClick, which opens or closes the home menu.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFragment2$$ViewBinder$1 extends DebouncingOnClickListener {
  final HomeFragment2$$ViewBinder binder;

  final HomeFragment2 target;

  HomeFragment2$$ViewBinder$1(HomeFragment2$$ViewBinder binder, HomeFragment2 fragment) {
    this.binder = binder;
    this.target = fragment;
  }

  @Override
  public void doClick(View view) {
    this.target.plusClick(view);
  }
}
