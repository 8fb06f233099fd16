/*
 * Shows the raw data text as a long toast for any method name. Empty or missing data returns
 * false, and no reply is sent in either case.
 */
package com.belrebex.mango.component.h5.bridge.impl;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;

/**
 * H5 noticate message api
 */
public class ToastApi extends BaseNativeApi {
    @Override
    public boolean handle(String method) {
        if (Strings.isEmpty((CharSequence) params)) {
            return false;
        }

        Toasts.showLongToast(context, params);
        return true;
    }
}
