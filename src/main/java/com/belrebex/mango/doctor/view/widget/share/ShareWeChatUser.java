/*
 * Shares to a WeChat friend by posting through postShare with the WEIXIN media.
 */
package com.belrebex.mango.doctor.view.widget.share;

import android.app.Activity;

import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Shares to a WeChat friend.
 */
public class ShareWeChatUser extends ShareTarget {

    public ShareWeChatUser(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareDO content) {
        // A new handler with the app's WeChat id and secret is built on each share and e() is
        // called on it before posting, without the d(true) call used for Moments.
        new UMWXHandler(activity, WECHAT_APP_ID, WECHAT_APP_SECRET).e();
        postShare(content, SHARE_MEDIA.WEIXIN);
    }
}
