/*
 * Contract for a native API the page can call. ApiManager attaches it once with the host context
 * and web view, BridgeContext invokes it by method name, and BridgeCenter forwards the activity
 * lifecycle and activity results.
 */
package com.belrebex.mango.component.h5.bridge;

import android.content.Context;
import android.content.Intent;

import com.belrebex.mango.component.h5.view.H5WebView;

/**
 * JS Bridge NativeApi
 */
public interface NativeApi {
    /**
     * 绑定Android环境
     */
    void attach(Context context, H5WebView view);

    /**
     * 執行JS API 调用Java接口
     */
    boolean invoke(String method, String params, JsCallback jsCallback) throws Exception;

    void onPause();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, Intent results);

    void onDestroy();
}
