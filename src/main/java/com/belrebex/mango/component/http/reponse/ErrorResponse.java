/*
 * Reports a fixed error code and message as JsonResult.error from both result methods, whatever
 * parser is passed, and returns that code from getStatusCode in place of an HTTP status.
 */
package com.belrebex.mango.component.http.reponse;

import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.common.api.ResultParser;
import com.belrebex.mango.component.http.ErrorCode;

/**
 * 错误的响应
 */
public final class ErrorResponse<T> implements ApiResponse<T> {

    private final String message;

    private final int code;

    public ErrorResponse(ErrorCode errorCode) {
        this.message = errorCode.message;
        this.code = errorCode.code;
    }

    /**
     * A message alone is paired with INTERNAL_ERROR's code.
     */
    public ErrorResponse(String message) {
        this.message = message;
        this.code = ErrorCode.INTERNAL_ERROR.code;
    }

    public ErrorResponse(int code, String message) {
        this.message = message;
        this.code = code;
    }


    @Override
    public ApiResult<T> getResult() {
        return JsonResult.error(code, message);
    }

    /**
     * The parser is ignored because there is no body to decode.
     */
    @Override
    public ApiResult<T> parseResult(ResultParser<T> parser) {
        return JsonResult.error(code, message);
    }

    @Override
    public int getStatusCode() {
        // The error code serves as the status, so a caller checking for 200 sees a failure.
        return code;
    }

    @Override
    public void cancel() {
        //do nothing
    }

    @Override
    public String toString() {
        return "{" +
                "errorMsg='" + message + '\'' +
                ", errorCode=" + code +
                '}';
    }
}
