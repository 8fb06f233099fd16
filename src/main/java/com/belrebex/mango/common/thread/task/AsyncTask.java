package com.belrebex.mango.common.thread.task;

import android.util.Log;

import com.belrebex.mango.common.thread.Handlers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Work run on the TaskScheduler's threads, with its callback called on the main thread: onStart
 * before the work, then onFinish, then onSuccess with the result or onError with what it threw
 * (onCancel instead when cancelled first).
 * <p>
 * A task has a name and a group. An exclusive task is not started while another started task with
 * the same group and name is still unfinished.
 */
public final class AsyncTask<Result> implements Runnable {

    /** Unfinished exclusive tasks, by group + name. */
    private static final Map<String, AsyncTask<?>> running = new HashMap<String, AsyncTask<?>>();

    private final Callable<Result> callable;
    private final ITaskCallback<Result> callback;

    private String name;
    private String group = "default";
    private boolean exclusive;

    private volatile boolean started;
    private volatile boolean done;
    private volatile boolean cancelled;
    private volatile Future<?> future;

    private AsyncTask(Callable<Result> callable, ITaskCallback<Result> callback) {
        this.callable = callable;
        this.callback = callback;
    }

    /**
     * A task that runs the runnable, with no callback.
     */
    public static AsyncTask<Void> newTask(final Runnable runnable) {
        return new AsyncTask<Void>(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                runnable.run();
                return null;
            }
        }, null);
    }

    /**
     * A task that computes the callable's result and hands it to the callback.
     */
    public static <Result> AsyncTask<Result> newTask(Callable<Result> callable, ITaskCallback<Result> callback) {
        return new AsyncTask<Result>(callable, callback);
    }

    /**
     * Same as newTask(runnable).
     */
    public static AsyncTask<Void> create(Runnable runnable) {
        return newTask(runnable);
    }

    public AsyncTask<Result> setName(String name) {
        this.name = name;
        return this;
    }

    public AsyncTask<Result> setGroup(String group) {
        this.group = group;
        return this;
    }

    public AsyncTask<Result> setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
        return this;
    }

    /**
     * Hands the task to the TaskScheduler. A task starts at most once; an exclusive task whose
     * twin is still unfinished is dropped (it is then done without having run).
     */
    public AsyncTask<Result> start() {
        synchronized (this) {
            if (started) {
                return this;
            }
            started = true;
        }
        if (exclusive) {
            synchronized (running) {
                AsyncTask<?> twin = running.get(key());
                if (twin != null && !twin.isDone()) {
                    done = true;
                    return this;
                }
                running.put(key(), this);
            }
        }
        if (callback != null) {
            Handlers.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        callback.onStart();
                    }
                }
            });
        }
        future = TaskScheduler.instance.submit(this);
        return this;
    }

    /**
     * Same as start.
     */
    public AsyncTask<Result> submit() {
        return start();
    }

    /**
     * Cancels the task: unstarted work is skipped and the callback gets onCancel instead of the
     * result. With mayInterruptIfRunning the worker thread is interrupted too.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (done) {
            return false;
        }
        cancelled = true;
        Future<?> f = future;
        if (f != null) {
            f.cancel(mayInterruptIfRunning);
        }
        if (f == null || f.isCancelled()) {
            // the worker will not deliver, so do it here
            finish(null, null);
        }
        return true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * True once the task has finished, failed, been cancelled or been dropped.
     */
    public boolean isDone() {
        return done;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        Result result = null;
        Throwable error = null;
        try {
            result = callable.call();
        } catch (Throwable e) {
            error = e;
        }
        finish(result, error);
    }

    private void finish(final Result result, final Throwable error) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        if (exclusive) {
            synchronized (running) {
                if (running.get(key()) == this) {
                    running.remove(key());
                }
            }
        }
        if (callback == null) {
            if (error != null) {
                Log.e("AsyncTask", "task " + this + " failed", error);
            }
            return;
        }
        Handlers.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
                if (cancelled) {
                    callback.onCancel();
                } else if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    private String key() {
        return group + "/" + name;
    }

    @Override
    public String toString() {
        return "AsyncTask{name=" + name + ", group=" + group + ", exclusive=" + exclusive
                + ", done=" + done + ", cancelled=" + cancelled + "}";
    }
}
