package com.belrebex.mango.component.h5.bridge.impl;

import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.h5.bridge.JsCallback;
import com.belrebex.mango.component.h5.bridge.NativeApi;
import com.belrebex.mango.component.h5.view.H5WebView;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * base native api
 */
public abstract class BaseNativeApi implements NativeApi {

    protected Context context;
    protected H5WebView webView;
    protected JsCallback jsCallback;
    protected String params;
    /**
     * While true, invoke ignores requests and returns false.
     */
    protected boolean paused = false;

    @Override
    public void attach(Context context, H5WebView webView) {
        this.context = context;
        this.webView = webView;
        // Re-attaching clears an earlier pause.
        this.paused = false;
    }

    /**
     * Subclasses dispatch on the method name and return false for unknown ones.
     */
    public boolean handle(String method) {
        return false;
    }

    /**
     * Callback and params are stored in fields before handle runs, so handlers read them from this
     * instance. Each call overwrites the previous call's values.
     */
    @Override
    public synchronized boolean invoke(String method, String params, JsCallback jsCallback) throws Exception {
        boolean ret = false;

        if (!paused) {
            this.jsCallback = jsCallback;
            this.params = params;
            ret = handle(method);
        }
        return ret;
    }

    /**
     * 把参数JSON字符串转换成指定类型
     *
     * @param type 指定类型
     * @param <T>  T
     * @return T
     */
    protected <T> T parseParams(Type type) {
        // Stays null when params is null or JSONObject parsing fails.
        Object ret = null;
        if (params != null) {
            // org.json's JSONObject is built directly; any other type goes through Jsons.
            if (type == JSONObject.class) {
                try {
                    ret = new JSONObject(params.trim());
                } catch (JSONException ignored) {
                }
            } else {
                ret = Jsons.fromJson(params.trim(), type);
            }
        }
        // Unchecked cast: a mismatched T fails at the caller's assignment.
        return (T) ret;
    }

    /**
     * Replies success to the page with "success" as data; returns true for handle to return.
     */
    protected boolean onSuccess() {
        return onSuccess("success");
    }

    /**
     * Replies success to the page with the data; returns true for handle to return.
     */
    protected boolean onSuccess(Object data) {
        if (jsCallback != null) {
            jsCallback.onSuccess(new JsonResult<Object>(data));
        }
        return true;
    }

    /**
     * Replies an error to the page for bad parameters; returns false for handle to return.
     */
    protected boolean onError() {
        return onError("参数错误");
    }

    /**
     * Replies the error message to the page; returns false for handle to return.
     */
    protected boolean onError(String errMsg) {
        if (jsCallback != null) {
            jsCallback.onError(errMsg);
        }
        return false;
    }

    @Override
    public void onPause() {
        this.paused = true;
    }

    @Override
    public void onResume() {
        this.paused = false;
    }

    @Override
    public synchronized void onActivityResult(int requestCode, int resultCode, Intent results) {

    }

    @Override
    public void onDestroy() {
        // Destroy leaves the API paused and without a context; attach restores both.
        this.paused = true;
        this.context = null;
    }
}
