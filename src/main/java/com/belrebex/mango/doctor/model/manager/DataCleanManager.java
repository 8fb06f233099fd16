package com.belrebex.mango.doctor.model.manager;

import android.content.Context;

import java.io.File;

/**
 * Wipes what an older install left on disk, for the upgrade path of WelcomeActivity.
 */
public final class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * Empties the internal and external cache directories, the databases and the files directory.
     * The shared preferences stay: the caller has just written the new version code and copied the
     * saved phone number and password there. The database session is dropped first, so the next
     * getSession opens a fresh database.
     */
    public static void cleanApplicationData(Context context) {
        DaoManager.closeSession();
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
        deleteChildren(new File(context.getApplicationInfo().dataDir, "databases"));
        deleteChildren(context.getFilesDir());
    }

    /**
     * Deletes everything inside dir but keeps dir itself. A null or missing directory is skipped.
     */
    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
