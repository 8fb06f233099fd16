package com.belrebex.mango.common.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * External storage helpers.
 */
public final class SDCards {

    private SDCards() {
    }

    private static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's root directory: its external files directory when storage is mounted, else its
     * internal files directory.
     */
    private static File getRootDir(Context context) {
        File root = null;
        if (isMounted()) {
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        return root;
    }

    /**
     * The directory at the relative path under the app's root directory, e.g. "cache/img". With
     * create it is made (with its parents) when missing.
     */
    public static File resolveDir(Context context, String path, boolean create) {
        File dir = new File(getRootDir(context), path);
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
