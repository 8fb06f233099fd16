/*
 * Holds a LeakCanary reference watcher and the app's StrictMode policies. watch passes an object
 * to the watcher only once installLeakCanary has stored one; before that, calls do nothing.
 * setupStrictMode applies a thread policy and a VM policy that report violations to the log.
 */
package com.belrebex.mango.component.monitor;

import android.os.StrictMode;

import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.HomeActivity;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;
import com.belrebex.mango.doctor.view.activity.h5.H5Activity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddActivity;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

public final class AppMonitor {
    /**
     * Null until installLeakCanary runs; watch checks it before each use.
     */
    private static RefWatcher refWatcher;

	public static void init(App instance) {
    }

    public static void watch(Object object) {
        if(refWatcher != null) {
            refWatcher.watch(object);
        }
    }

    private static void installLeakCanary(App app) {
        refWatcher = LeakCanary.install(app);
    }

    /**
     * The thread policy logs each detected violation and also flashes the screen.
     */
    private static void setupStrictMode() {
        StrictMode.ThreadPolicy.Builder threadPolicyBuilder =
                new StrictMode.ThreadPolicy.Builder()
                        .detectAll()
                        .penaltyLog()
                        .penaltyFlashScreen();

        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        // Each listed activity may have at most one live instance; a second one counts as a VM
        // violation and is logged.
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder()
                        .detectAll()
                        .setClassInstanceLimit(H5Activity.class, 1)
                        .setClassInstanceLimit(HomeActivity.class, 1)
                        .setClassInstanceLimit(LoginActivity.class, 1)
                        .setClassInstanceLimit(PatientAddActivity.class, 1)
                        .setClassInstanceLimit(ChatActivity.class, 1)
                        .penaltyLog()
                        .build());
    }
}
