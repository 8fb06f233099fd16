package com.belrebex.mango.component.http.volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiRequest;
import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.IProgress;
import com.belrebex.mango.component.log.Logs;
import com.belrebex.mango.component.log.Tags;

/**
 * Volley处理异常及结果
 */
public abstract class BaseCallbackWarp<T, I> implements Response.ErrorListener, Response.Listener<I>, IProgress<T> {

    private long startTime;
    private long endTime;
    protected final ApiCallback<T> callback;
    protected final ApiRequest<T> request;

    public BaseCallbackWarp(ApiRequest<T> request) {
        this.request = request;
        // Read once here, and the delivery methods call it without a null check.
        this.callback = request.getCallback();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        onFinish();
        // When the error converts to a response, its error result goes to onResult. Only an error
        // that cannot be converted reaches onError, with the raw VolleyError.
        ApiResponse response = Volleys.toErrorResponse(error);

        if (response != null) {
            try {
                callback.onResult(response.getResult());
            } catch (Exception ex) {
                callback.onError(ex);
            }
        } else {
            callback.onError(error);
        }

        Volleys.logApi("async", request, response, endTime - startTime);
    }

    protected abstract ApiResult<T> parseResult(I result);

    @Override
    public void onResponse(I result) {
        onFinish();

        try {
            // Exceptions from parsing and from the callback's own onResult both end in onError.
            callback.onResult(parseResult(result));
        } catch (Exception ex) {
            callback.onError(ex);
        }

        if (Tags.API.isDebugEnabled()) {
            Logs.debug(Tags.API.tag, String.format("async request %s, costTime=%d,%n request=%s,%n response=%s",
                    "success", endTime - startTime, request, result));
        }

    }

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
        // A failing callback onStart is only logged, so the request still goes ahead.
        try {
            callback.onStart();
        } catch (Exception ex) {
            Tags.API.logException(ex, "async request call onBeforeCall ex,request=" + request);
        }
    }

    @Override
    public void onFinish() {
        endTime = System.currentTimeMillis();

        try {
            callback.onFinish();
        } catch (Exception ex) {
            Tags.API.logException(ex, "async request apply onAfterCall ex, request=" + request);
        }
    }

    @Override
    public void onCancel() {
        callback.onCancel();
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onSuccess(T data) {
        callback.onSuccess(data);
    }

    @Override
    public void onProgress(long current, long total, Object... extras) {
        callback.onProgress(current, total, extras);
    }
}
