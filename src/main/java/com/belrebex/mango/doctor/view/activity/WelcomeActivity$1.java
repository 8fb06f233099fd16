/*
 * Startup work that WelcomeActivity posts with a delay to Handlers.MAIN. It initialises the image
 * loader with the App instance, uploads stored crash logs, then asks the activity to route to the
 * next page. The order matters because routing may finish the activity.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.monitor.CrashHandler;
import com.belrebex.mango.doctor.App;

class WelcomeActivity$1 implements Runnable {
  final WelcomeActivity activity;

  WelcomeActivity$1(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ImageLoaders.initImageLoader(App.getInstance());
    CrashHandler.uploadCrashLogs();
    activity.routeToNextPage();
  }
}
