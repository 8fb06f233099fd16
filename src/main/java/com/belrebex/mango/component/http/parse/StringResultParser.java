/*
 * Wraps the body text unchanged as the data of a JsonResult, so a null or empty body is passed
 * through as it is.
 */
package com.belrebex.mango.component.http.parse;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.common.api.ResultParser;

/**
 * 基本结果字符串, 直接返回该结果的 JsonResult
 */
public final class StringResultParser implements ResultParser<String> {

    @Override
    public ApiResult<String> parse(String body) {
        return new JsonResult<String>(body);
    }
}
