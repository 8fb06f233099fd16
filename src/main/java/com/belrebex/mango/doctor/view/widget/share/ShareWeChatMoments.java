/*
 * Shares to WeChat Moments by setting up a WeChat handler built with the app's id and secret, then
 * posting through postShare with the WEIXIN_CIRCLE media.
 */
package com.belrebex.mango.doctor.view.widget.share;

import android.app.Activity;

import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Shares to the WeChat Moments.
 */
public class ShareWeChatMoments extends ShareTarget {

    public ShareWeChatMoments(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareDO content) {
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, WECHAT_APP_ID, WECHAT_APP_SECRET);
        // Unlike ShareWeChatUser, this handler gets d(true) before e(); both calls run before
        // postShare.
        wxCircleHandler.d(true);
        wxCircleHandler.e();
        postShare(content, SHARE_MEDIA.WEIXIN_CIRCLE);
    }
}
