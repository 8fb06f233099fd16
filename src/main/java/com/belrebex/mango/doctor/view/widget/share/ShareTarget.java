package com.belrebex.mango.doctor.view.widget.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * One place to share to (SMS, WeChat friend, WeChat Moments, Weibo), used by ShareActionHelper
 * from the share sheet. The platform targets post through the Umeng social service; after a share
 * the sheet closes.
 */
public abstract class ShareTarget {

    /**
     * Descriptor of the app's Umeng social service, the one ShareWindow uses too.
     */
    static final String UMENG_DESCRIPTOR = "com.umeng.share";
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    protected final Activity activity;

    protected ShareTarget(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shares the content; null content shares nothing.
     */
    public abstract void share(ShareDO content);

    /**
     * A result of a screen this target started; false when it was not this target's.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * The text to share: the content (or the default content), then the link.
     */
    static String buildText(ShareDO content) {
        String text = !TextUtils.isEmpty(content.content) ? content.content : content.defaultContent;
        if (text == null) {
            text = content.title != null ? content.title : "";
        }
        String link = !TextUtils.isEmpty(content.url) ? content.url : content.targetUrl;
        if (!TextUtils.isEmpty(link) && !text.contains(link)) {
            text = TextUtils.isEmpty(text) ? link : text + " " + link;
        }
        return text;
    }

    /**
     * Posts the content to the platform through Umeng, tells the user, and closes the sheet.
     */
    protected void postShare(ShareDO content, SHARE_MEDIA media) {
        if (content == null) {
            Toast.makeText(activity, "没有可分享的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        UMSocialService service = UMServiceFactory.a(UMENG_DESCRIPTOR);
        service.a(buildText(content));
        boolean shared = service.a(activity, media);
        Toast.makeText(activity, shared ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
        if (shared) {
            activity.finish();
        }
    }
}
