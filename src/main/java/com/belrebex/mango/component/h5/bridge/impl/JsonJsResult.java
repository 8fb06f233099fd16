package com.belrebex.mango.component.h5.bridge.impl;

import com.belrebex.mango.common.api.JsonResult;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonJsResult extends JsonResult<JSONObject> {

    /**
     * Returns a plain JsonResult, not a JsonJsResult, so put is unavailable on the result.
     */
    public static JsonResult create() {
        return new JsonResult(new JSONObject());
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
