package com.belrebex.mango.doctor.view.web;

import com.belrebex.mango.doctor.view.web.bean.SimpleUrl;

import org.json.JSONObject;

import java.net.URLDecoder;

public class Hybrid {
    
    public static final String SUPPORTED_API = "JSBridge.SURPPORTED_API";
    public static final String ON_SUCCESS = "JSBridge.onSuccess";
    public static final String ON_EVENT = "JSBridge.onEvent";
    
    /**
     * Turns "path?key=value&..." into a SimpleUrl and returns null when the path names no
     * HybridMethods constant.
     */
    public static SimpleUrl parseUrl(String url) {
        int pos = url.indexOf("?");
        String path = null;
        // A url that starts with "?" leaves path null; the resulting exception is caught below,
        // and null is returned.
        if (pos > 0) {
            path = url.substring(0, pos);
        } else if (pos < 0) {
            path = url;
        }
        
        HybridMethods method = null;
        try {
            // Slashes become underscores, so "webview/closeweb" matches webview_closeweb; the
            // match is exact and case-sensitive.
            method = HybridMethods.valueOf(path.replace("/", "_"));
        } catch (Throwable e) { e.printStackTrace(); }
        
        SimpleUrl u = null;
        if (null != method) {
            u = new SimpleUrl();
            u.setMethod(method);
            if (pos >= 0) {
                url = url.substring(pos+1);
                String[] params = url.split("&");
                
                for (String p : params) {
                    pos = p.indexOf("=");
                    // Pairs without "=" are skipped, and each value is URL-decoded after the split,
                    // so an encoded '&' inside the data stays part of it.
                    if (pos != -1) {
                        String key = p.substring(0, pos).trim();
                        String value = URLDecoder.decode(p.substring(pos+1));
                        if ("callback".equals(key)) {
                            u.setCallback(value);
                        } else if ("data".equals(key)) {
                            try {
                                // A "callback" inside the JSON data replaces any earlier callback;
                                // if absent, or the JSON is invalid, the previous callback is
                                // kept.
                                JSONObject json = new JSONObject(value);
                                if (json.has("callback")) {
                                    u.setCallback(json.optString("callback"));
                                }
                            } catch (Throwable e) {}
                            u.setParams(value);
                        }
                    }
                }
            }
        }
        
        return u;
    }
    
    
}
