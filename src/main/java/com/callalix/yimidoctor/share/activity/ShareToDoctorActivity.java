/*
 * Shows the sharing screen and turns each tap into one share action. Each share handler builds a
 * new platform share object around this activity and calls share() at once. The WeChat, Moments,
 * Sina and SMS handlers first record an EventTracker event, and the QQ and Qzone handlers do not.
 * The SMS handler sends the text from ShareHelper.getShareContent. The lifecycle methods pass each
 * resume, pause and destroy on to MobclickAgent.
 */
package com.callalix.yimidoctor.share.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.share.platform.QqShare;
import com.callalix.yimidoctor.share.platform.QzoneShare;
import com.callalix.yimidoctor.share.platform.ShareHelper;
import com.callalix.yimidoctor.share.platform.WechatMomentsShare;
import com.callalix.yimidoctor.share.platform.SinaShare;
import com.callalix.yimidoctor.share.platform.WechatShare;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.CameraUtils;
import com.umeng.analytics.MobclickAgent;

public class ShareToDoctorActivity extends Activity {

    public void shareQQEvent(View view) {
        new QqShare(ShareToDoctorActivity.this).share();
    }

    public void shareQzoneEvent(View view) {
        new QzoneShare(ShareToDoctorActivity.this).share();
    }

    public void shareWechatEvent(View view) {
        // The event is recorded before share() runs, so it is logged whatever the share call then
        // does.
        EventTracker.onEvent(ShareToDoctorActivity.this, "myInformationShareWXSuccess");
        new WechatShare(ShareToDoctorActivity.this).share();
    }

    public void shareFriendEvent(View view) {
        EventTracker.onEvent(ShareToDoctorActivity.this, "myInformationShareFriendsCricleSuccess");
        new WechatMomentsShare(ShareToDoctorActivity.this).share();
    }

    public void shareSinaEvent(View view) {
        EventTracker.onEvent(ShareToDoctorActivity.this, "myInformationShareSinaSuccess");
        new SinaShare(ShareToDoctorActivity.this).share();
    }

    public void shareSmsEvent(View view) {
        EventTracker.onEvent(ShareToDoctorActivity.this, "myInformationShareSMSSuccess");
        // The message body is the same text ShareHelper builds for sharing, sent through
        // CameraUtils.sendSms.
        CameraUtils.sendSms(ShareToDoctorActivity.this, ShareHelper.getShareContent(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_tdc);
        // 获取友盟在线参数
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setDebugMode(true);
        // This must come after setContentView, because findViewById finds rlForShow only once the
        // share_tdc layout is inflated.
        hideTipView();
    }

    private void hideTipView() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each visible period of the screen is
        // reported as one start and one end.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy, once the screen is being torn down.
        MobclickAgent.onKillProcess(this);
    }

    public void onBackEvent(View view) {
        finish();
    }
}
