/*
 * Holds the status and raw text of a non-200 reply and turns them into a JsonResult.error.
 * Building an instance whose status equals TOKEN_INVALID's code posts
 * TokenInvalidOrLoginOtherEvent on the EventBus. The error message is the body's "message" field
 * when the body is JSON, otherwise the whole body text.
 */
package com.belrebex.mango.component.http.reponse;

import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.common.api.ResultParser;
import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.TokenInvalidOrLoginOtherEvent;
import com.belrebex.mango.component.http.ErrorCode;
import com.belrebex.mango.component.log.Tags;

import org.json.JSONObject;

/**
 * 失败的response
 * <p>
 * 当返回的status不等于200或者网络协议上错误的时候, 可以处理的错误
 */
public final class FailureResponse<T> implements ApiResponse<T> {

    private final int statusCode;
    private final String responseText;

    public FailureResponse(int statusCode, String responseText) {
        this.statusCode = statusCode;
        this.responseText = responseText;
        // Running in the constructor means each instance built with that status posts the event
        // once, even if its result is never read.
        notifyTokenInvalid(statusCode);
    }

    @Override
    public ApiResult<T> getResult() {
        // An error body is never decoded into T, so no parser is needed.
        return parseResult(null);
    }

    @Override
    public ApiResult<T> parseResult(ResultParser<T> parser) {
        ApiResult<T> result;

        try {
            String srcMessage = null;
            // Example: status 401 with body {"message":"expired"} gives error(401, "expired"),
            // while a non-JSON body such as "Bad Gateway" is used verbatim. A JSON body without a
            // message key makes getString throw, which ends in PARSE_RESULT_EX.
            if (Jsons.isJson(responseText)) {
                JSONObject object = new JSONObject(responseText);
                if (object != null) {
                    srcMessage = object.getString("message");
                }
            }

            if (srcMessage == null) {
                srcMessage = responseText;
            }

            result = JsonResult.error(statusCode, srcMessage);
        } catch (Exception e) {
            Tags.API.logException(e, "parse result ex, result=" + responseText + ", statusCode=" + statusCode);
            result = new JsonResult<T>(ErrorCode.PARSE_RESULT_EX);
        }

        return result;

    }

    private void notifyTokenInvalid(int statusCode) {
        if (statusCode == ErrorCode.TOKEN_INVALID.code) {
            EventBus.post(new TokenInvalidOrLoginOtherEvent());
        }
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void cancel() {
        //do nothing
    }

    @Override
    public String toString() {
        return "{" +
                "statusCode=" + statusCode +
                ", responseText='" + responseText + '\'' +
                '}';
    }
}
