/*
 * Stand-in for the Umeng analytics SDK (not served by any registry; an analytics service is not
 * rebuilt): only the members the app calls, under the names the app calls them by. Page views and
 * events go to the log and are sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end " + page);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** Starts the session for the application. */
    public static void d(Context context) {
    }

    /** Debug mode on or off. */
    public static void d(boolean debug) {
    }

    /** Automatic activity tracking on or off. */
    public static void b(boolean auto) {
    }

    /** An event. */
    public static void b(Context context, String event) {
        Log.d(TAG, "event " + event);
    }

    /** An event with its parameters. */
    public static void a(Context context, String event, Map<String, String> params) {
        Log.d(TAG, "event " + event + " " + params);
    }
}
