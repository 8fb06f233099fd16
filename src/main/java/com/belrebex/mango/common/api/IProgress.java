package com.belrebex.mango.common.api;

/**
 * Life-cycle hooks of an asynchronous call: start, progress, success with its data, error or
 * cancel, and finish.
 */
public interface IProgress<T> {

    void onStart();

    void onFinish();

    void onCancel();

    void onError(Throwable e);

    void onSuccess(T data);

    /**
     * @param current bytes or items done so far
     * @param total   the total, or a value &lt;= 0 when unknown
     */
    void onProgress(long current, long total, Object... extras);
}
