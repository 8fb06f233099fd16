package com.belrebex.mango.doctor.view.widget.share;

import android.app.Activity;
import android.content.Intent;

import com.belrebex.mango.doctor.model.domain.ShareDO;

/**
 * Runs the share target the user picked on the share sheet, and passes the sheet's activity
 * results on to it (e.g. the contact picked for an SMS).
 */
public class ShareActionHelper {

    private final Activity activity;
    private ShareTarget shareTarget;

    public ShareActionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareTarget(ShareTarget shareTarget) {
        this.shareTarget = shareTarget;
    }

    public ShareTarget getShareTarget() {
        return shareTarget;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Shares through the current target; without one nothing happens.
     */
    public void share(ShareDO content) {
        if (shareTarget != null) {
            shareTarget.share(content);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return shareTarget != null && shareTarget.onActivityResult(requestCode, resultCode, data);
    }
}
