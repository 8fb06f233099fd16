/*
 * Holds the body of a 200 reply and parses it only when asked: each getResult or parseResult call
 * runs a parser again over the same text.
 */
package com.belrebex.mango.component.http.reponse;

import com.belrebex.mango.common.api.ApiResponse;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.ResultParser;

/**
 * 成功的response, 当http返回的结果为200时, 生成该Response
 */
public final class SuccessResponse<T> implements ApiResponse<T> {
    private final ResultParser<T> parser;
    private final String responseText;

    public SuccessResponse(ResultParser<T> parser, String responseText) {
        this.responseText = responseText;
        this.parser = parser;
    }

    @Override
    public ApiResult<T> getResult() {
        // Uses the parser given at construction, while parseResult lets a caller apply another
        // one. A null parser on either path throws NullPointerException.
        return parseResult(this.parser);
    }

    @Override
    public ApiResult<T> parseResult(ResultParser<T> parser) {
        return parser.parse(responseText);
    }

    @Override
    public int getStatusCode() {
        return 200;
    }

    @Override
    public void cancel() {
        //do nothing
    }

    @Override
    public String toString() {
        return "{" +
                "statusCode=" + getStatusCode() +
                ", responseText='" + responseText + '\'' +
                '}';
    }
}
