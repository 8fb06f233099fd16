package com.belrebex.mango.common.api;

/**
 * Response of an API call, from which the result is parsed.
 */
public interface ApiResponse<T> {

    /**
     * The result parsed with the response's own parser.
     */
    ApiResult<T> getResult();

    ApiResult<T> parseResult(ResultParser<T> parser);

    int getStatusCode();

    /**
     * Cancels the request behind the response, if it is still running.
     */
    void cancel();
}
