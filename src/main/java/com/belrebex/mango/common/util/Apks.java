package com.belrebex.mango.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Package (APK) helpers: the app's manifest meta-data, installing a downloaded APK and handing a
 * download link to the system.
 */
public final class Apks {

    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private static final String TAG = "Apks";

    private Apks() {
    }

    /**
     * The meta-data of the app's application element, or null when it has none or cannot be read.
     */
    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData;
        } catch (Exception e) {
            Log.w(TAG, "read meta-data failed", e);
            return null;
        }
    }

    /**
     * Opens the system installer for the APK at the uri. Returns false when no installer could be
     * started.
     */
    public static boolean install(Context context, Uri apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apk, APK_MIME_TYPE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "install apk failed, uri=" + apk, e);
            return false;
        }
    }

    /**
     * Hands the link to the system (browser or download app) to download. Returns false when no
     * app could take it.
     */
    public static boolean download(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "open download url failed, url=" + url, e);
            return false;
        }
    }
}
