package com.belrebex.mango.common.api;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Everything a proxy needs to send one API call.
 */
public interface ApiRequest<T> {

    /**
     * Form parameters; for GET they are appended to the URL.
     */
    Map<String, String> getParams();

    /**
     * 0 is GET, 1 is POST.
     */
    byte getMethod();

    String getUrl();

    /**
     * Timeout in milliseconds.
     */
    int getTimeout();

    ContentType getContentType();

    HttpBody getBody();

    /**
     * Null for a synchronous call.
     */
    ApiCallback<T> getCallback();

    ResultParser<T> getResultParser();

    Type getResponseType();

    Map<String, String> getHeaders();
}
