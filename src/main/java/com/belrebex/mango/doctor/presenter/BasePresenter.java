/*
 * Base for presenters that hands background work to AsyncTask and posts events through EventBus.
 * Every task a presenter starts goes into the group named by getTag, which defaults to the
 * concrete class name. All tasks are marked non-exclusive. Unnamed tasks get a name made from the
 * current time in milliseconds.
 */
package com.belrebex.mango.doctor.presenter;

import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.common.thread.task.ITaskCallback;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.event.EventBus;

import java.util.concurrent.Callable;

public abstract class BasePresenter {
    /**
     * Set lazily by getTag; a subclass may assign it first to pick its own task group.
     */
    protected String tag;

    /**
     * Posts the event on EventBus.
     */
    public void postEvent(Object event) {
        EventBus.post(event);
    }

    /**
     * Same as runNamedTask.
     */
    protected void submitTask(String name, Runnable runnable) {
        runNamedTask(name, runnable);
    }

    protected void runTask(Runnable runnable) {
        AsyncTask.newTask(runnable)
                .setName("TASK_" + System.currentTimeMillis())
                .setGroup(getTag())
                .setExclusive(false)
                .start();
    }

    protected void runNamedTask(String name, Runnable runnable) {
        AsyncTask.newTask(runnable)
                .setName(name)
                .setGroup(getTag())
                .setExclusive(false)
                .start();
    }

    /**
     * The callable's result is delivered to the callback through AsyncTask's ITaskCallback.
     */
    protected <Result> void runCallable(Callable<Result> callable, ITaskCallback<Result> callback) {
        AsyncTask.newTask(callable, callback)
                .setName("TASK_" + System.currentTimeMillis())
                .setGroup(getTag())
                .setExclusive(false)
                .start();
    }

    /**
     * The same object is passed as both the work and its callback, so Callback must implement both
     * roles.
     */
    protected <Result> void runCallback(final Callback<Result> callback) {
        AsyncTask.newTask(callback, callback)
                .setName("TASK_" + System.currentTimeMillis())
                .setGroup(getTag())
                .setExclusive(false)
                .start();
    }

    /**
     * Unlike the other helpers, this returns the started task so the caller can keep a handle on
     * it.
     */
    protected <Result> AsyncTask<Result> startNamedTask(String name, final Callback<Result> callback) {
        AsyncTask<Result> task = AsyncTask.newTask(callback, callback)
                .setName(name)
                .setGroup(getTag())
                .setExclusive(false);

        task.start();
        return task;
    }


    public String getTag() {
        // Computed on first use and cached, so all tasks from one presenter share one group name.
        if (tag == null) {
            tag = getClass().getName();
        }
        return tag;
    }
}
