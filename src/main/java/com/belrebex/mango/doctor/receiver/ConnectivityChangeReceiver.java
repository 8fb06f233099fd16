/*
 * Turns system connectivity broadcasts into ConnectivityChangeEvents, posting one only when the
 * state actually flips. The connected field holds the last known state between broadcasts.
 */
package com.belrebex.mango.doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.common.net.Networks;
import com.belrebex.mango.component.event.ConnectivityChangeEvent;
import com.belrebex.mango.component.event.EventBus;

public final class ConnectivityChangeReceiver extends BroadcastReceiver {

    // assume that network is available
    public volatile boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // connected starts true. The first broadcast while online posts nothing, and the first one
        // while offline posts false. The field is updated only after the event is posted.
        if (Networks.isConnected(context)) {
            if (!connected) {
                // network state changes from disconnected to connected
                EventBus.post(new ConnectivityChangeEvent(true));
                connected = true;
            }
        } else {
            if (connected) {
                // network state changes from connected to disconnected
                EventBus.post(new ConnectivityChangeEvent(false));
                connected = false;
            }
        }
    }
}
