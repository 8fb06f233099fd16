package com.belrebex.mango.common.api;

/**
 * Callback of an asynchronous API call. onResult receives every result, success or failure, that
 * the transport could map to an ApiResult; onError receives the errors it could not map.
 */
public interface ApiCallback<T> extends IProgress<T> {

    void onResult(ApiResult<T> result);
}
