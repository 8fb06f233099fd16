/*
 * Event whose data is a JSONObject filled by chained put calls; JsEvent.toString sends its JSON
 * text as one escaped string value.
 */
package com.belrebex.mango.component.h5.bridge.impl;

import com.belrebex.mango.component.h5.bridge.JsEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonJsEvent extends JsEvent<JSONObject> {
    public JsonJsEvent(String name) {
        super(name, new JSONObject());
    }

    public JsonJsEvent(String name, JSONObject data) {
        super(name, data);
    }

    public static JsonJsEvent create(String name) {
        return new JsonJsEvent(name, new JSONObject());
    }

    /**
     * A JSONException from put is ignored, so the pair is left out and the chain keeps going.
     */
    public JsonJsEvent put(String key, String value) {
        try {
            this.data.put(key, value);
        } catch (JSONException ignored) {

        }

        return this;
    }
}
