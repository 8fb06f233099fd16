/*
 * Stand-in for the Baidu location SDK (not served by any registry): only the members the app calls.
 * Being a device service, it is not rebuilt: started with h(), it hands the listener the device's
 * last known position from Android's LocationManager (GPS, then network), on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {
    private final Context context;
    private BDLocationListener listener;
    private LocationClientOption option;

    public LocationClient(Context context) {
        this.context = context;
    }

    /** Registers the listener. */
    public void b(BDLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts: delivers the last known fix, if the device has one. */
    public void h() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException | IllegalArgumentException ignored) {
        }
        if (fix == null || listener == null) {
            return;
        }
        final BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude());
        final BDLocationListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onReceiveLocation(location);
            }
        });
    }
}
