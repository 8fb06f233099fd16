package com.belrebex.mango.doctor.view.web.bean;

import com.belrebex.mango.doctor.view.web.HybridMethods;

/**
 * A "native://" call of a web page, parsed by Hybrid.parseUrl: the bridge method, the name of the
 * JS callback to answer, and the raw JSON parameters ("data").
 */
public class SimpleUrl {

    private HybridMethods method;
    private String callback;
    private String params;

    public HybridMethods getMethod() {
        return method;
    }

    public void setMethod(HybridMethods method) {
        this.method = method;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    @Override
    public String toString() {
        return "SimpleUrl{method=" + method + ", callback='" + callback + "', params='" + params + "'}";
    }
}
