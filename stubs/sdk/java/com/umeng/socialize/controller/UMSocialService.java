/*
 * Stand-in for the Umeng share SDK (not served by any registry; WeChat, Moments and Weibo are other
 * apps and services that are not rebuilt): only the members the app calls. A share is not sent
 * anywhere: it is recorded ("TARGET: content") in getShares(), where a run or test can see it.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class UMSocialService {
    private static final List<String> shares = Collections.synchronizedList(new ArrayList<String>());

    private final Config config = new Config();
    private String content;

    UMSocialService() {
    }

    /** The service's configuration. */
    public Config c() {
        return config;
    }

    /** Sets the text to share. */
    public void a(String content) {
        this.content = content;
    }

    /** Opens the share board for the content. */
    public void a(Activity activity, boolean forceLogin) {
        shares.add("BOARD: " + content);
    }

    /** Shares the content straight to one target; false when the target is switched off. */
    public boolean a(Context context, SHARE_MEDIA target) {
        if (config.removed.contains(target)) {
            return false;
        }
        shares.add(target + ": " + content);
        return true;
    }

    /** What was shared, oldest first. */
    public static List<String> getShares() {
        return shares;
    }

    public static class Config {
        final Set<SHARE_MEDIA> removed = EnumSet.noneOf(SHARE_MEDIA.class);

        /** Takes these targets off the share board. */
        public void b(SHARE_MEDIA... targets) {
            Collections.addAll(removed, targets);
        }
    }
}
