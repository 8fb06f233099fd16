/*
 * Forwards a debounced click on the finished tab to ServiceRecordActivity.onMinClickEvent, passing
 * the clicked view. ServiceRecordActivity$$ViewBinder creates one in bind and sets it on
 * tvServiceFinished.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceRecordActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final ServiceRecordActivity$$ViewBinder binder;
  final ServiceRecordActivity target;

  ServiceRecordActivity$$ViewBinder$3(ServiceRecordActivity$$ViewBinder binder, ServiceRecordActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onMinClickEvent(view);
  }
}
