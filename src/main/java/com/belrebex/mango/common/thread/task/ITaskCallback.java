package com.belrebex.mango.common.thread.task;

import com.belrebex.mango.common.api.IProgress;

/**
 * Receives the life cycle of an AsyncTask on the main thread: onStart before the work, then
 * onFinish, then onSuccess with the result, onError or onCancel.
 */
public interface ITaskCallback<Result> extends IProgress<Result> {
}
