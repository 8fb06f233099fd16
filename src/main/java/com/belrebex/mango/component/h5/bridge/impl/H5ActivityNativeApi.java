/*
 * Lets the page open another web page in a new H5Activity or close the current one. The host
 * context is cast to Activity; if it is not one, the ClassCastException reaches BridgeContext,
 * which replies with an error.
 */
package com.belrebex.mango.component.h5.bridge.impl;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.doctor.view.activity.h5.H5Activity;

/**
 * h5 Activity相关接口
 */
public class H5ActivityNativeApi extends BaseNativeApi {

    @Override
    public boolean handle(String method) {
        boolean ret = true;
        switch (method) {
            case "openweb":
                ret = openWeb();
                break;
            case "closeweb":
                ret = closeWeb();
                break;
            // test is handled here even though ApiDefinition does not list it.
            case "test":
                ret = ping();
                break;
            default:
                ret = false;
        }
        return ret;
    }

    private boolean openWeb() {
        // Without data the method returns false and the page gets no reply. url and title are each
        // optional and are copied to the WEB_URL and WEB_TITLE extras.
        JsonObject data = parseParams(JsonObject.class);
        if (data != null) {
            Activity activity = (Activity) context;
            Intent intent = new Intent(context, H5Activity.class);
            if (data.has("url")) {
                intent.putExtra("WEB_URL", data.get("url").getAsString());
            }
            if (data.has("title")) {
                intent.putExtra("WEB_TITLE", data.get("title").getAsString());
            }
            // Request code 1 is what onActivityResult matches to reply once the opened page
            // returns.
            activity.startActivityForResult(intent, 1);
            return true;
        }
        return false;
    }

    private boolean closeWeb() {
        Activity activity = (Activity) context;
        activity.finish();
        return true;
    }

    /**
     * 测试接口，始终返回 true
     */
    private boolean ping() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent results) {
        // Replies success for any result code, including a cancelled one.
        if (requestCode == 1) {
            jsCallback.onSuccess(new JsonResult("success"));
        }
    }

}
