/*
 * Reply channel a native API gets with each page request; it carries a success result, an error
 * message, or intermediate events.
 */
package com.belrebex.mango.component.h5.bridge;

import com.belrebex.mango.common.api.ApiResult;

public interface JsCallback {
    /**
     * JS 回调Java方法，调用成功
     */
    <T> void onSuccess(ApiResult<T> result);

    /**
     * Reports a failed call to the page with a message.
     */
    void onError(String errMsg);

    /**
     * Same as onError.
     */
    default void onFailure(String errMsg) {
        onError(errMsg);
    }

    /**
     * 主动通知H5接口信息，一次Java调用，H5回调多次事件
     */
    <T> void onEvent(JsEvent<T> event);
}
