package com.belrebex.mango.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread Handler and shortcuts to post to it. MAIN, main and mainHandler are the same
 * Handler.
 */
public final class Handlers {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final Handler main = MAIN;

    public static final Handler mainHandler = MAIN;

    private Handlers() {
    }

    /**
     * Runs the runnable on the main thread, after what is already queued there.
     */
    public static boolean post(Runnable runnable) {
        return MAIN.post(runnable);
    }

    /**
     * Same as post.
     */
    public static boolean postMain(Runnable runnable) {
        return MAIN.post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        return MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

}
