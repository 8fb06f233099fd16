package com.belrebex.mango.common.api;

/**
 * Turns a response body into an ApiResult.
 */
public interface ResultParser<T> {

    ApiResult<T> parse(String body);
}
