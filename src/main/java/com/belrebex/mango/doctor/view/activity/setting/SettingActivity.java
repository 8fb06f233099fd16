/*
 * Shows the settings screen and routes its row taps: logout asks for confirmation before handing
 * off to LoginHandler, while the about, message-reminder and security rows each open their own
 * activity. Click wiring comes from the @OnClick annotations, and initViews must run first so that
 * the injected AccountManager and the self reference are set.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.model.manager.AccountManager;

import javax.inject.Inject;

/**
 * 设置页面
 */
public final class SettingActivity extends BaseActivity {
    /**
     * Points at this activity so the anonymous dialog listener can pass it on, since this inside
     * the listener refers to the listener itself.
     */
    SettingActivity self;
    @Inject
    AccountManager accountManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        // Fills the @Inject fields from the singleton component, and must happen before anything
        // reads accountManager.
        CDI.getSingletonComponent().inject(this);
        self = this;

    }

    @OnClick(R.id.logout_btn)
    void onLogoutEvent() {
        new AlertDialog.Builder(this).setTitle(R.string.dialog_tips_title).setMessage("确定要退出？")
                .setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginHandler.goToLogin(self);
                    }
                })
                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.aboutView)
    void onAboutMangoDoctorEvent(View view) {
        startActivity(new Intent(this, AboutActivity.class));
        // Logs a fixed event key after the about screen has been started.
        UmTracker.trackWithDoctorId("MySetupAboutMangoDoctor");
    }

    @OnClick(R.id.messageRemind)
    public void onMsgRemindEvent(View view) {
        startActivity(new Intent(this, MessageRemindActivity.class));
    }

    @OnClick(R.id.safeSetting)
    public void onSafeSettingEvent(View view) {
        startActivity(new Intent(this, SafeSettingActivity.class));
    }
}
