package com.belrebex.mango.common.api;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.http.ErrorCode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ApiResult the app builds: code 200 is success, any other code is a failure whose message
 * tells why. toString gives the result as a JSON object {"code":..,"message":..,"data":..}, which
 * the H5 bridge hands to pages as it is.
 */
public class JsonResult<T> implements ApiResult<T> {

    public static final int SUCCESS_CODE = 200;

    protected int code = SUCCESS_CODE;

    protected String message;

    protected T data;

    public JsonResult() {
    }

    /**
     * A success carrying the data.
     */
    public JsonResult(T data) {
        this.data = data;
    }

    public JsonResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public JsonResult(int code, String message) {
        this(code, message, null);
    }

    /**
     * A failure with the code and message of the error code.
     */
    public JsonResult(ErrorCode errorCode) {
        this(errorCode.code, errorCode.message, null);
    }

    /**
     * A success carrying the data.
     */
    public static <T> JsonResult<T> success(T data) {
        return new JsonResult<T>(data);
    }

    public static <T> JsonResult<T> error(int code, String message) {
        return new JsonResult<T>(code, message, null);
    }

    /**
     * Same as error.
     */
    public static <T> JsonResult<T> failure(int code, String message) {
        return error(code, message);
    }

    @Override
    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message == null ? JSONObject.NULL : message);
            json.put("data", toJsonValue(data));
        } catch (Exception e) {
            // only reached for values org.json refuses (NaN, infinite numbers)
        }
        return json.toString();
    }

    private static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof String
                || value instanceof Number || value instanceof Boolean || value instanceof Character) {
            return value instanceof Character ? value.toString() : value;
        }
        String json = Jsons.toJson(value);
        try {
            String trimmed = json.trim();
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed);
            } else if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed);
            }
        } catch (Exception e) {
            // fall through to the text form
        }
        return json;
    }
}
