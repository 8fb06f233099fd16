/*
 * Runs real tasks under Robolectric and records which callbacks fire, in what order, and on which
 * thread. A second task with the same group and name is dropped while the first exclusive one is
 * still running. AppRun.waitUntil idles the main looper between checks, which is where the
 * main-thread callbacks get to run.
 */
package com.belrebex.mango.common.thread.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.belrebex.mango.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** The exclusive rule and the callback order on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class AsyncTaskTest {

    /** Records the callbacks in order, each marked with whether it ran on the main thread. */
    static class Recorder implements ITaskCallback<String> {
        final List<String> calls = new ArrayList<String>();

        private void add(String call) {
            calls.add(call + (Looper.myLooper() == Looper.getMainLooper() ? "" : "@worker"));
        }

        public void onStart() { add("start"); }
        public void onFinish() { add("finish"); }
        public void onCancel() { add("cancel"); }
        public void onError(Throwable e) { add("error:" + e.getMessage()); }
        public void onSuccess(String data) { add("success:" + data); }
        public void onProgress(long current, long total, Object... extras) { }
    }

    /**
     * Waits for isDone by pumping the main looper. Asserting straight after start would miss the
     * callbacks.
     */
    private static void awaitDone(final AsyncTask<?> task) {
        AppRun.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return task.isDone();
            }
        });
    }

    @Test
    public void callbacksRunOnTheMainThreadStartFinishThenResult() {
        Recorder ok = new Recorder();
        awaitDone(AsyncTask.newTask(new Callable<String>() {
            public String call() {
                return "42";
            }
        }, ok).start());
        // onStart comes first and onFinish comes before the result, so a success handler sees the
        // task already finished.
        assertEquals(Arrays.asList("start", "finish", "success:42"), ok.calls);

        Recorder failed = new Recorder();
        awaitDone(AsyncTask.newTask(new Callable<String>() {
            public String call() {
                throw new IllegalStateException("boom");
            }
        }, failed).start());
        // A thrown exception reaches onError with its message, also after onFinish.
        assertEquals(Arrays.asList("start", "finish", "error:boom"), failed.calls);
    }

    @Test
    public void aSecondExclusiveTaskOfTheSameGroupAndNameIsDroppedWhileTheFirstRuns() throws Exception {
        // The latch keeps each running work call blocked, so the first task stays running while
        // its twin is started.
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicInteger runs = new AtomicInteger();
        Callable<String> work = new Callable<String>() {
            public String call() throws Exception {
                runs.incrementAndGet();
                release.await();
                return "done";
            }
        };
        AsyncTask<String> first = AsyncTask.newTask(work, new Recorder()).setGroup("patient").setName("sync").setExclusive(true).start();
        Recorder dropped = new Recorder();
        // Same group and name as the first task.
        AsyncTask<String> twin = AsyncTask.newTask(work, dropped).setGroup("patient").setName("sync").setExclusive(true).start();
        // Same name as the first task but a different group.
        AsyncTask<String> other = AsyncTask.newTask(work, new Recorder()).setGroup("chat").setName("sync").setExclusive(true).start();

        // The twin is done at once without running its work.
        assertTrue(twin.isDone());
        assertFalse(first.isDone());
        // The runs count reaches 2 only when the first task and the "chat" task both run. This
        // shows that the exclusive rule keys on the group as well as the name.
        AppRun.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return runs.get() == 2;
            }
        });
        release.countDown();
        awaitDone(first);
        awaitDone(other);
        assertEquals(2, runs.get());
        // The dropped twin got no callback at all, not even onStart.
        assertTrue(dropped.calls.isEmpty());

        // The latch is already at zero, so this work returns at once; the count goes from 2 to 3.
        awaitDone(AsyncTask.newTask(work, new Recorder()).setGroup("patient").setName("sync").setExclusive(true).start());
        assertEquals("once the first is done, the same task runs again", 3, runs.get());
    }
}
