package com.belrebex.mango.common.storage;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one PrefsProxy per preferences file and keeps them for reuse.
 */
public final class SPrefsManager {

    private static final String DEFAULT_NAME = "__default__";

    private static final Map<String, PrefsProxy> cache = new HashMap<String, PrefsProxy>();

    private SPrefsManager() {
    }

    /**
     * The app's default preferences file.
     */
    public static PrefsProxy getDefaultPrefs(Context context) {
        synchronized (cache) {
            PrefsProxy proxy = cache.get(DEFAULT_NAME);
            if (proxy == null) {
                proxy = new PrefsProxy(
                        PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()));
                cache.put(DEFAULT_NAME, proxy);
            }
            return proxy;
        }
    }

    /**
     * The named preferences file, private to the app.
     */
    public static PrefsProxy getPrefs(Context context, String name) {
        synchronized (cache) {
            PrefsProxy proxy = cache.get(name);
            if (proxy == null) {
                proxy = new PrefsProxy(
                        context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
                cache.put(name, proxy);
            }
            return proxy;
        }
    }

    /**
     * Forgets the kept proxies; the files and their values stay. The next get creates a fresh
     * proxy.
     */
    public static void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }
}
