/*
 * Events the web page sends to native code; each constant wraps a WebEvent built once with its
 * name.
 */
package com.belrebex.mango.doctor.view.web;

import com.belrebex.mango.doctor.view.web.bean.WebEvent;

/**
 * 
 * web端发送native端的事件
 */
public enum HybridEvents {
    
    activeweb(new WebEvent("activeweb"))
    ;
    
    private WebEvent webEvent;
    private HybridEvents(WebEvent webEvent) {
        this.webEvent = webEvent;
    }
    
    public WebEvent getWebEvent() {
        return webEvent;
    }
}
