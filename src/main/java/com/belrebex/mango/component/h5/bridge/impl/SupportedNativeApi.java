/*
 * Answers any action name by sending ApiManager's list of supported APIs through onSuccess, and
 * always reports the action as handled.
 */
package com.belrebex.mango.component.h5.bridge.impl;

import com.belrebex.mango.component.h5.bridge.ApiManager;

public final class SupportedNativeApi extends BaseNativeApi {

    @Override
    public boolean handle(String action) {
        onSuccess(ApiManager.getSupportedApis());
        return true;
    }
}
