package com.belrebex.mango.doctor.biz.api;

import com.belrebex.mango.common.thread.task.TaskScheduler;
import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader;
import com.belrebex.mango.doctor.biz.api.loader.PatientListLoader;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Runs the loaders that copy server data into the local database, and remembers, for this process,
 * which loader classes have already stored a fresh copy.
 */
public final class ApiLoaderManager {

    /**
     * Loader classes whose last run stored the server data, so their screens can read the
     * database directly.
     */
    private static final Set<Class<?>> synced = Collections.synchronizedSet(new HashSet<Class<?>>());

    /**
     * The loaders this manager owns; screens take their own loader instances by injection.
     */
    @Inject
    PatientListLoader patientListLoader;
    @Inject
    PatientGroupLoader patientGroupLoader;

    @Inject
    public ApiLoaderManager() {
    }

    /**
     * True when one of the loader class's runs in this process has already stored the server
     * data. False before the first successful run, or after a failed one.
     */
    public static boolean isSynced(Class<? extends Runnable> loaderClass) {
        return synced.contains(loaderClass);
    }

    /**
     * Runs the loader on a worker thread. The loader reports its outcome through markSynced and its
     * own events.
     */
    public static void runLoader(Runnable loader) {
        if (loader != null) {
            TaskScheduler.instance.schedule(loader);
        }
    }

    /**
     * Called by a loader when a run ends; a failed run makes the next screen load again.
     */
    public static void markSynced(Class<? extends Runnable> loaderClass, boolean success) {
        if (success) {
            synced.add(loaderClass);
        } else {
            synced.remove(loaderClass);
        }
    }
}
