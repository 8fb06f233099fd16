/*
 * Constant app id and secret for the messaging platform's open service.
 */
package com.belrebex.mango.component.util;

public final class SocialKeys {

    /** 微信服务平台应用id */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** 微信服务平台应用秘钥 */
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
}
