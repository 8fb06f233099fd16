package com.belrebex.mango.component;

import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.thread.task.ITaskCallback;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.doctor.App;

import java.util.concurrent.Callable;

/**
 * Every hook is a no-op, so subclasses override only the ones they need.
 */
public abstract class Callback<Result> implements ApiCallback<Result>, ITaskCallback<Result>,
        Callable<Result> {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    /**
     * By default there is no work and the result is null.
     */
    public Result compute() throws Exception {
        return doInBackground();
    }

    /**
     * The work, for subclasses that override this instead of compute. Null by default.
     */
    public Result doInBackground() throws Exception {
        return null;
    }

    @Override
    public void onSuccess(Result result) {
    }

    @Override
    public void onProgress(long done, long total, Object... extras) {
    }

    /**
     * Passes the throwable to onException.
     */
    @Override
    public void onError(Throwable e) {
        onException(e);
    }

    /**
     * Called with what the work or the call threw. Does nothing by default.
     */
    public void onException(Throwable e) {
    }

    /**
     * Called for a failed result with its code and message; shows the message by default.
     */
    public void onError(int errno, String errorMessage) {
        showError(errno, errorMessage);
    }

    @Override
    public void onCancel() {
    }

    public void showError(int errno, String errorMessage) {
        if (!Strings.isEmpty(errorMessage)) {
            Toasts.showLongToast(App.getInstance(), errorMessage);
        }
    }

    /**
     * On failure onSuccess is never called; onError(code, message) is, which by default goes to
     * showError. showError ignores the code and shows a toast only for a non-empty message.
     */
    @Override
    public void onResult(ApiResult<Result> apiResult) {
        if (apiResult.isSuccess()) {
            onSuccess(apiResult.getData());
        } else {
            onError(apiResult.getCode(), apiResult.getMessage());
        }
    }

    /**
     * onProgress runs later, on the thread behind Handlers, not inside this call. The extras array
     * is captured as is.
     */
    protected final void postProgress(final long done, final long total, final Object... extras)
            throws Exception {
        Handlers.post(new Runnable() {
            @Override
            public void run() {
                onProgress(done, total, extras);
            }
        });
    }

    @Deprecated
    @Override
    public final Result call() throws Exception {
        return compute();
    }
}
