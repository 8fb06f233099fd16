/*
 * Stand-in for the Umeng analytics SDK (not served by any registry; an analytics service is not
 * rebuilt): only the members the app calls. a(boolean) turns the reporting of crashes on or off.
 */
package com.umeng.analytics;

public final class AnalyticsConfig {
    static boolean reportCrashes;

    private AnalyticsConfig() {
    }

    public static void a(boolean enable) {
        reportCrashes = enable;
    }
}
