/*
 * Thread helpers; isMainThread compares the caller's Looper with the main one.
 */
package com.belrebex.mango.common.thread;

import android.os.Looper;

/**
 * Thread helpers.
 */
public final class Threads {

    private Threads() {
    }

    public static boolean isMainThread() {
        // A thread without a Looper has null here, so it reads as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
