/*
 * Click listener for the title bar's back view; a tap finishes ServiceSubscribeActivity.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;

class ServiceSubscribeActivity$1 implements View.OnClickListener {
  final ServiceSubscribeActivity activity;

  ServiceSubscribeActivity$1(ServiceSubscribeActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
