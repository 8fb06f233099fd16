/*
 * Wraps a social-sharing service for one activity. The constructor obtains and configures the
 * service, and setContent returns the same instance so calls can be chained. share prepares SMS
 * and WeChat handlers before passing the activity to the service.
 */
package com.belrebex.mango.doctor.view.widget;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class ShareWindow {
    private final UMSocialService socialService;
    private final Activity activity;

    public ShareWindow(Activity activity) {
        this.activity = activity;
        socialService = UMServiceFactory.a("com.umeng.share");
        socialService.c()
                .b(SHARE_MEDIA.TENCENT, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    public ShareWindow setContent(String content) {
        socialService.a(content);
        return this;
    }

    /**
     * Handlers are rebuilt on every call, before the service receives the activity.
     */
    public void share() {
        configSms();
        configWeChat();
        socialService.a(activity, false);
    }

    public void configWeChat() {
        UMWXHandler wxHandler = new UMWXHandler(activity,"YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET");
        wxHandler.e();
        // A second handler is built with the same credentials; only this one is given d(true)
        // before e().
        wxHandler = new UMWXHandler(activity,"YOUR_WECHAT_APP_ID","YOUR_WECHAT_APP_SECRET");
        wxHandler.d(true);
        wxHandler.e();
    }

    public void configSms() {
        SmsHandler smsHandler = new SmsHandler();
        smsHandler.e();
    }
}
