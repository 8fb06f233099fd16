/*
 * About screen that shows the app version, lets the user start a version-upgrade check and hides a
 * developer-mode switch behind rapid taps on the icon view. initViews runs dependency injection
 * before it touches any view. The check task is kept in a field so that a new check is submitted
 * only when none is pending.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.thread.task.AsyncTask;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.config.ApkConfig;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.VersionUpgradeHandler;
import com.belrebex.mango.doctor.model.domain.client.VersionUpgradeInfo;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter;
import javax.inject.Inject;

public final class AboutActivity extends BaseActivity {
    @Inject
    AccountPresenter accountPresenter;

    @Bind(R.id.version_tips)
    TextView versionTips;

    /**
     * Last submitted upgrade check. It stays set after completion and is used only as the guard
     * against overlapping checks.
     */
    private AsyncTask<ApiResult<VersionUpgradeInfo>> versionUpgradeTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        // Must run before anything reads accountPresenter, which stays null until this call.
        CDI.getDefaultComponent().inject(this);

        versionTips.setText(getString(R.string.about_tips, ApkConfig.getVersion()));
        setupDebugModeEntry();
    }

    @OnClick(R.id.checkVersion)
    void onCheckVersionEvent(View view) {
        // Null means no check has run yet and isDone means the last one finished; taps while a
        // check is still running are ignored.
        if (versionUpgradeTask == null || versionUpgradeTask.isDone()) {
            versionUpgradeTask = submitTask("VersionUpgradeTask", new VersionUpgradeHandler(this, view));
        }
    }

    public void onAdviceEvent(View view) {
        this.startActivity(new Intent(this, FeedBackActivity.class));
        UmTracker.trackWithDoctorId("MySetupFeedback");
    }

    // Rapid repeated taps on the icon switch on developer mode.
    private void setupDebugModeEntry(){
        findViewById(android.R.id.icon).setOnClickListener(new View.OnClickListener() {
            // The counters live in the anonymous listener, so they persist across taps but start
            // over when the activity is recreated.
            private int clickCount = 0;
            private long firstClickTime = 0;

            @Override
            public void onClick(View v) {
                if (firstClickTime == 0) {
                    firstClickTime = System.currentTimeMillis();
                }
                // Post-increment makes the sixth tap the first to reach this test (taps 1 to 5 see
                // 0 to 4). If that tap is within 1000 ms of the first, developer mode is set;
                // every later tap in the window sets it again and shows the toast again. If the
                // window has passed, the count restarts and this tap opens a new window.
                if (clickCount++ >= 5) {
                    long currClickTime = System.currentTimeMillis();
                    if (currClickTime - firstClickTime < 1000) {
                        // Stored in shared preferences, so developer mode stays on after the
                        // activity closes.
                        AppSPrefs.putBoolean("debug_model", true);
                        Toasts.show(AboutActivity.this, "已进入开发者模式");
                    } else {
                        clickCount = 0;
                        firstClickTime = currClickTime;
                    }
                }
            }
        });
    }
}
