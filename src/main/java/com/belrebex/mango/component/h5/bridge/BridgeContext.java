package com.belrebex.mango.component.h5.bridge;

import android.webkit.WebView;

import com.belrebex.mango.component.h5.bridge.impl.DefaultJsCallback;
import com.belrebex.mango.component.log.Tags;

import java.net.URLDecoder;

/**
 * JS Bridge
 *
 */
public class BridgeContext implements Runnable {
    public final static String PREFIX = "native://";

    String apiName;
    String method;
    String params;
    String callbackId;

    WebView webView;
    NativeApi api;

    /**
     * sample: native://ApiName/method?data={"k":"v","k2":"v2"}&callback=12312312
     *
     * @param url the request url target to native api
     * @return the native js context
     */
    public static BridgeContext parse(String url) {
        // Ten characters is the nine-character prefix plus at least one more.
        if (url == null || url.length() < 10) {
            return null;
        }

        // Only the data and callback values are decoded, after splitting, so encoded '/', '?',
        // '&' or '=' inside the data stay part of it.
        url = url.substring(PREFIX.length());

        int i = url.indexOf('/');
        int queryStart = url.indexOf('?');

        if (i < 1) {
            return null;
        }

        BridgeContext context = new BridgeContext();
        // A '?' before the first '/' does not count as a query, so the method then runs to the end
        // of the string.
        boolean hasQuery = queryStart > i;
        String apiName = url.substring(0, i);
        String method = url.substring(i + 1, hasQuery ? queryStart : url.length());

        context.apiName = apiName;
        context.method = method;

        String params = null;
        String callbackId = null;
        if (hasQuery) {
            url = url.substring(queryStart + 1);
            // A query shorter than five characters holds no usable pair, so the context is
            // returned with null data and a null callback.
            if (url == null || url.length() < 5) {
                return context;
            }

            String l = null;
            String r = null;
            // Only the text before the first '&' and the text after it are read, so in
            // a=1&callback=7&x=1 the callback value is 7&x=1. If both pairs use the same key, the
            // second one wins.
            int j = url.indexOf('&');
            if (j > 0) {
                l = url.substring(0, j);
                r = url.substring(j + 1);
            } else {
                l = url;
            }

            String k;
            String v;
            if (l != null) {
                j = l.indexOf('=');
                k = j < 0 ? l : l.substring(0, j);
                // A key without '=' gets a null value; keys other than data and callback are
                // ignored.
                v = j < 0 ? null : URLDecoder.decode(l.substring(j + 1));

                if ("data".equals(k)) {
                    params = v;
                } else if ("callback".equals(k)) {
                    callbackId = v;
                }
            }
            if (r != null) {
                j = r.indexOf('=');
                k = j < 0 ? r : r.substring(0, j);
                v = j < 0 ? null : URLDecoder.decode(r.substring(j + 1));

                if ("data".equals(k)) {
                    params = v;
                } else if ("callback".equals(k)) {
                    callbackId = v;
                }
            }

            if (params != null) {
                // One pair of surrounding double quotes is removed, so data=%22abc%22 becomes abc;
                // a lone quote character becomes null.
                if (params.length() > 0 && params.charAt(0) == '"' && params.charAt(params.length() - 1) == '"') {
                    if (params.length() < 2) {
                        params = null;
                    } else {
                        params = params.substring(1, params.length() - 1);
                    }
                }
            }
        }

        context.callbackId = callbackId;
        context.params = params;
        return context;
    }

    public void execute() {
        JsCallback callback = new DefaultJsCallback(callbackId, webView);
        try {
            api.invoke(method, params, callback);
        } catch (Throwable t) {
            Tags.H5.error(t, "call native api ex, api=%s, params=%s%n", apiName, params);
            callback.onError("call native api ex");
        }
    }

    @Override
    public void run() {
        execute();
    }
}
