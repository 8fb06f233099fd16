package com.belrebex.mango.common.thread.task;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's pool of worker threads. Background work (AsyncTask, the H5 bridge) runs here.
 */
public final class TaskScheduler {

    public static final TaskScheduler instance = new TaskScheduler();

    /**
     * Number of threads kept alive: the CPU count, at least 2 and at most 4.
     */
    public final int corePoolSize;

    public final int maxPoolSize;

    private final ThreadPoolExecutor executor;

    private TaskScheduler() {
        int cpus = Runtime.getRuntime().availableProcessors();
        corePoolSize = Math.max(2, Math.min(cpus, 4));
        maxPoolSize = corePoolSize;
        final AtomicInteger count = new AtomicInteger();
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "mango-task-" + count.incrementAndGet());
                t.setDaemon(true);
                return t;
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Runs the runnable on a worker thread.
     */
    public void schedule(Runnable runnable) {
        executor.execute(runnable);
    }

    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }

}
