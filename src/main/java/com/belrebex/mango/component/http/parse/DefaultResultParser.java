/*
 * Chooses a parser on each call from the response type given at construction: a null type or
 * String returns the raw body through StringResultParser, and any other type is decoded by
 * JsonResultParser.
 */
package com.belrebex.mango.component.http.parse;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.ResultParser;

import java.lang.reflect.Type;

/**
 * 默认的结果解析器, 根据类型来确定使用哪个具体解析器
 */
public final class DefaultResultParser<T> implements ResultParser<T> {

    private final Type type;

    public DefaultResultParser(Type type) {
        this.type = type;
    }

    @Override
    public ApiResult<T> parse(String body) {
        if (type == null || type == String.class) {
            return (ApiResult<T>) new StringResultParser().parse(body);
        }

        return new JsonResultParser<T>(type).parse(body);
    }

}
