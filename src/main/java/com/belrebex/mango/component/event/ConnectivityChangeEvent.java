/*
 * Carries a single final flag; true means the device is now connected.
 */
package com.belrebex.mango.component.event;

/**
 * 网络连接状态改变
 */
public final class ConnectivityChangeEvent {

    public final boolean connected;

    public ConnectivityChangeEvent(boolean connected) {
        this.connected = connected;
    }

}
