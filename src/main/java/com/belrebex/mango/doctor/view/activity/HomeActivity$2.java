/*
 * Forwards every location the Baidu location client delivers to handleLocation on the HomeActivity
 * it was created with.
 */
package com.belrebex.mango.doctor.view.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class HomeActivity$2 implements BDLocationListener {
  final HomeActivity activity;

  HomeActivity$2(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onReceiveLocation(BDLocation bdLocation) {
    activity.handleLocation(bdLocation);
  }
}
