package com.belrebex.mango.doctor.view.activity.find;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced imgMore listener. It forwards to OnClick_imgMore, which moves to the next tab.
 */
class HealthPropagandaActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final HealthPropagandaActivity$$ViewBinder binder;

  final HealthPropagandaActivity activity;

  HealthPropagandaActivity$$ViewBinder$1(HealthPropagandaActivity$$ViewBinder binder,
      HealthPropagandaActivity activity) {

    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.OnClick_imgMore();
  }
}
