/*
 * Stand-in for the Umeng share SDK's WeChat handler (not served by any registry): only the members
 * the app calls. d(true) makes it the Moments handler; e() adds it to the share board.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
    private boolean moments;
    private boolean added;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void d(boolean toMoments) {
        moments = toMoments;
    }

    public void e() {
        added = true;
    }
}
