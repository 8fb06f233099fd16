/*
 * Uploads one captured location through AccountManager when run. It passes the values returned by
 * the location's d() and e(), in that order, and the location is fixed at construction.
 */
package com.belrebex.mango.doctor.view.activity;

import com.baidu.location.BDLocation;
import com.belrebex.mango.doctor.model.manager.AccountManager;

class HomeActivity$3 implements Runnable {
  final HomeActivity activity;

  final BDLocation location;

  HomeActivity$3(HomeActivity activity, BDLocation location) {
    this.activity = activity;
    this.location = location;
  }

  @Override public void run() {
    AccountManager.INSTANCE.uploadLocation(location.d(), location.e());
  }
}
