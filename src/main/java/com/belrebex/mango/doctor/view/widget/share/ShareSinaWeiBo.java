/*
 * Shares to Sina Weibo by passing the content to postShare with the SINA media, which posts it,
 * reports the result and closes the sheet on success.
 */
package com.belrebex.mango.doctor.view.widget.share;

import android.app.Activity;

import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares to Sina Weibo.
 */
public class ShareSinaWeiBo extends ShareTarget {

    public ShareSinaWeiBo(Activity activity) {
        super(activity);
    }

    @Override
    public void share(ShareDO content) {
        postShare(content, SHARE_MEDIA.SINA);
    }
}
