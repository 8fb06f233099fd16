package com.belrebex.mango.common.thread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One-shot signal between a worker that produces a result and threads that wait for it: success
 * or failure. Only the first signal counts; later ones are ignored. T names the kind of result
 * waited for.
 */
public final class ResultSignal<T> {

    /**
     * How long awaitSuccess waits at most, in milliseconds.
     */
    public static final long DEFAULT_TIMEOUT = 60 * 1000;

    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile boolean success;

    public void signalSuccess() {
        signal(true);
    }

    public void signalFailure() {
        signal(false);
    }

    private synchronized void signal(boolean success) {
        if (latch.getCount() > 0) {
            this.success = success;
            latch.countDown();
        }
    }

    /**
     * Blocks until signaled (at most DEFAULT_TIMEOUT) and tells whether the signal was a success.
     * A timeout or an interrupt counts as failure.
     */
    public boolean awaitSuccess() {
        return awaitSuccess(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
    }

    public boolean awaitSuccess(long timeout, TimeUnit unit) {
        try {
            if (!latch.await(timeout, unit)) {
                return false;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return success;
    }

}
