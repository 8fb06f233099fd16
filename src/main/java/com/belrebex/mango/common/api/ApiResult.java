package com.belrebex.mango.common.api;

/**
 * Result of an API call: a code (200 on success, else an HTTP status or client error code), a
 * message and the parsed data.
 */
public interface ApiResult<T> {

    boolean isSuccess();

    int getCode();

    String getMessage();

    T getData();

    /**
     * Same as isSuccess.
     */
    default boolean success() {
        return isSuccess();
    }

    /**
     * Same as getCode.
     */
    default int code() {
        return getCode();
    }

    /**
     * Same as getData.
     */
    default T data() {
        return getData();
    }

    /**
     * Same as getData.
     */
    default T getValue() {
        return getData();
    }

    /**
     * Same as getMessage.
     */
    default String msg() {
        return getMessage();
    }
}
