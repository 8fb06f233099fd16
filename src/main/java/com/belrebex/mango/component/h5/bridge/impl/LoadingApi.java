/*
 * Shows or hides the web view's loading indicator on request, and replies success with true either
 * way.
 */
package com.belrebex.mango.component.h5.bridge.impl;

import com.belrebex.mango.common.api.JsonResult;

public class LoadingApi extends BaseNativeApi{
    @Override
    public boolean handle(String method){
        boolean ret = true;
        switch (method) {
            case "show":
                this.show();
                break;
            case "hide":
                this.hide();
                break;
            // Other method names return false, and the page gets no reply.
            default:
                ret = false;
        }
        return ret;
    }

    public final void show(){
        webView.getUiHelper().showLoading();
        jsCallback.onSuccess(new JsonResult(true));
    }

    public final void hide(){
        webView.getUiHelper().hideLoading();
        jsCallback.onSuccess(new JsonResult(true));
    }
}
