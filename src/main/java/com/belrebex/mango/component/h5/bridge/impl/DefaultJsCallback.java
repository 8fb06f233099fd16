/*
 * Answers a page request by loading javascript: URLs that call window.JSBridge.onSuccess, onError
 * or onEvent, with the request's callback id as the first argument. The id and the error text are
 * escaped into string literals, while results and events are inserted as their toString text.
 * Nothing is sent when the callback id is null or empty, so requests without callback= get no
 * reply.
 */
package com.belrebex.mango.component.h5.bridge.impl;

import android.webkit.WebView;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.component.h5.bridge.JsCallback;
import com.belrebex.mango.component.h5.bridge.JsEvent;

public class DefaultJsCallback implements JsCallback {
    public final static String JS_BRIDGE_PREFIX = "javascript:window.JSBridge";
    private final String callbackId;
    private final WebView webView;

    public DefaultJsCallback(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    @Override
    public <T> void onSuccess(ApiResult<T> result) {
        // Example: id 12 gives javascript:window.JSBridge.onSuccess("12",<result text>); the
        // result text is inserted without escaping.
        if (!Strings.isEmpty((CharSequence) callbackId)) {
            StringBuilder sb = new StringBuilder(JS_BRIDGE_PREFIX);
            sb.append(".onSuccess(\"");
            sb.append(escapeJs(callbackId));
            sb.append("\",");
            sb.append(result.toString());
            sb.append(");");

            evaluate(sb.toString());
        }
    }

    @Override
    public void onError(String errMsg) {
        if (!Strings.isEmpty((CharSequence) callbackId)) {
            StringBuilder sb = new StringBuilder(JS_BRIDGE_PREFIX);
            sb.append(".onError(\"");
            sb.append(escapeJs(callbackId));
            sb.append("\",\"");
            sb.append(escapeJs(errMsg));
            sb.append("\");");

            evaluate(sb.toString());
        }
    }

    @Override
    public <T> void onEvent(JsEvent<T> event) {
        if (!Strings.isEmpty((CharSequence) callbackId)) {
            StringBuilder sb = new StringBuilder(JS_BRIDGE_PREFIX);

            sb.append(".onEvent(\"");
            sb.append(escapeJs(callbackId));
            sb.append("\",");
            sb.append(event.toString());
            sb.append(");");

            evaluate(sb.toString());
        }
    }

    private static String escapeJs(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                String h = Integer.toHexString(c);
                sb.append("\\u");
                for (int k = h.length(); k < 4; k++) {
                    sb.append('0');
                }
                sb.append(h);
            }
        }
        return sb.toString();
    }

    /**
     * loadUrl runs the script in the page. An exception is printed and dropped, so the caller
     * never learns that a reply failed.
     */
    private void evaluate(String code) {
        try {
            webView.loadUrl(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
