/*
 * Builds a JsonResult from a response body by deserializing it to the stored type with
 * Jsons.fromJson. An empty body counts as success without data, and a null decode is treated as an
 * error unless the type is Void.
 */
package com.belrebex.mango.component.http.parse;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.common.api.ResultParser;
import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.http.ErrorCode;
import com.belrebex.mango.component.log.Tags;

import java.lang.reflect.Type;

/**
 * 简单的采用Json解析的结果解析器
 */
public final class JsonResultParser<T> implements ResultParser<T>  {

    private final Type type;

    public JsonResultParser(Type type) {
        this.type = type;
    }

    /**
     * 解析为统一的结果
     *
     * @param body 解析字符串
     */
    @Override
    public ApiResult<T> parse(String body) {
        JsonResult<T> result;
        // Null and "" both return SUCCESS_CODE with null data before Jsons is consulted.
        if (body == null || body.isEmpty()) {
            return new JsonResult<T>(JsonResult.SUCCESS_CODE, "返回值为空", null);
        }

        T data = Jsons.fromJson(body, type);
        if (data != null) {
            result = new JsonResult<T>(data);
        } else {
            // For Void a null decode is expected, so it becomes a success result and nothing is
            // logged.
            if (type == Void.class) {
                result = new JsonResult<T>(data);
                return result;
            }
            Tags.API.logError("parse result error, result=" + body + ", statusCode=" + 200);
            result = new JsonResult<T>(ErrorCode.PARSE_RESULT_ERROR);
        }

        return result;

    }


}
