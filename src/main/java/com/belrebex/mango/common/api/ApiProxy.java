package com.belrebex.mango.common.api;

import java.util.Map;

/**
 * Sends API requests. A request without a callback is sent synchronously and its response holds
 * the result; with a callback it is queued and the response only supports cancel.
 */
public interface ApiProxy {

    <T> ApiResponse<T> execute(ApiRequest<T> request);

    <T> ApiResult<T> get(String url, Map<String, String> headers, ResultParser<T> parser);

    <T> ApiResponse<T> getAsync(String url, Map<String, String> headers, ResultParser<T> parser,
                                ApiCallback<T> callback);

    <T> ApiResult<T> post(String url, Map<String, String> headers, Map<String, String> body,
                          ResultParser<T> parser);

    <T> ApiResponse<T> postAsync(String url, Map<String, String> headers, Map<String, String> body,
                                 ResultParser<T> parser, ApiCallback<T> callback);
}
