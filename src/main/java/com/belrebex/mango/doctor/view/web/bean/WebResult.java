package com.belrebex.mango.doctor.view.web.bean;

/**
 * The answer of a native method to the web page's callback (JSBridge.onSuccess), serialized to
 * JSON as {"success": true|false, "code": 0|-1, "data": ...}.
 */
public class WebResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAILURE = -1;

    private final boolean success;
    private final int code;
    private final Object data;

    public WebResult(boolean success, int code, Object data) {
        this.success = success;
        this.code = code;
        this.data = data;
    }

    public static WebResult success(Object data) {
        return new WebResult(true, CODE_SUCCESS, data);
    }

    public static WebResult failure(Object data) {
        return new WebResult(false, CODE_FAILURE, data);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
