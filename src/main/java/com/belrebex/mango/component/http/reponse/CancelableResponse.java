/*
 * Returned for an asynchronous call, it keeps the queued Volley request only so the caller can
 * cancel it, while results reach the request's callback instead.
 */
package com.belrebex.mango.component.http.reponse;

import com.android.volley.Request;
import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.ResultParser;

/**
 * 异步请求的可取消响应
 */
public final class CancelableResponse<T> implements ApiResponse<T> {

    private final Request<T> request;

    public CancelableResponse(Request<T> request) {
        this.request = request;
    }

    /**
     * Result, parsing and status all throw UnsupportedOperationException here, so callers must
     * read outcomes from the callback.
     */
    @Override
    public ApiResult<T> getResult() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ApiResult<T> parseResult(ResultParser<T> parser) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getStatusCode() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancel() {
        request.cancel();
    }
}
