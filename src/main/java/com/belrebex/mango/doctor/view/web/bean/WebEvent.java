package com.belrebex.mango.doctor.view.web.bean;

/**
 * An event the app sends to the web page (JSBridge.onEvent), serialized to JSON as
 * {"name": ..., "data": ...}.
 */
public class WebEvent {

    private final String name;
    private Object data;

    public WebEvent(String name) {
        this.name = name;
    }

    public WebEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
