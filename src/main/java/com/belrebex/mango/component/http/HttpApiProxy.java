/*
 * Adds path-based calls to ApiProxy, where a ResultParser turns each reply into T. execute returns
 * an ApiResult directly, while enqueue takes a callback and returns an ApiResponse. Each comes
 * with and without a string-map body.
 */
package com.belrebex.mango.component.http;

import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiProxy;
import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.ResultParser;

import java.util.Map;

public interface HttpApiProxy extends ApiProxy {

    <T> ApiResult<T> execute(String path, Map<String, String> headers, ResultParser<T> parser);


    <T> ApiResult execute(String path, Map<String, String> headers, Map<String, String> body, ResultParser<T> parser);


    <T> ApiResponse<T> enqueue(String path, Map<String, String> headers, ResultParser<T> parser, ApiCallback<T> callback);


    <T> ApiResponse<T> enqueue(String path, Map<String, String> headers, Map<String, String> body,
                               ResultParser<T> parser, ApiCallback<T> callback);


}
