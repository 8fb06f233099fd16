package com.belrebex.mango.component.h5.bridge.impl;

import com.belrebex.mango.common.api.JsonResult;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonJsResult extends JsonResult<JSONObject> {

    /**
     * A success whose data is an empty JSON object, to fill with put.
     */
    public static JsonJsResult build() {
        JsonJsResult result = new JsonJsResult();
        result.data = new JSONObject();
        return result;
    }

    /**
     * Chainable; a failed put is ignored.
     */
    public JsonJsResult put(String key, String value) {
        try {
            this.data.put(key, value);
        } catch (JSONException e) {
        }
        return this;
    }
}
