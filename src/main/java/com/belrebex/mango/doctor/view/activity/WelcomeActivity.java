/*
 * Splash screen that hides the status and navigation bars, starts UmTracker and, 800 ms later,
 * runs startup work and picks the next screen. routeToNextPage compares the stored version code
 * with the app's. On a newer build it stores the new code, migrates data for old installs and
 * opens the guide. Otherwise an account with a token opens home and anything else opens login.
 * Back moves the task to the background instead of closing the splash.
 */
package com.belrebex.mango.doctor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.storage.PrefsProxy;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.component.app.jobs.JPushInitJob;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.config.ApkConfig;
import com.belrebex.mango.component.event.TokenInvalidOrLoginOtherEvent;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DataCleanManager;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;

public final class WelcomeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View
                .SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void initViews() {
        UmTracker.init(this);
        scheduleStart();
    }

    public void scheduleStart () {
        // The 800 ms delay keeps the splash on screen before WelcomeActivity$1 runs the startup
        // work and navigation.
        Handlers.MAIN.postDelayed(new WelcomeActivity$1(this), 800L);
    }

    // Migrates stored data when upgrading from a version code below 20.
    private void cleanOnUpgrade(int oldVerCode) {
        // Example: a previous code of 15 restores the saved login and clears data, while 20 or
        // more skips both.
        if (oldVerCode < 20) {
            restoreSavedLogin();
            cleanCacheAndInitPush();
        }
    }

    private void restoreSavedLogin() {
        PrefsProxy sp = AppSPrefs.getPrefs("doctor");
        if (null != sp) {
            String phoneNum = sp.getStringOrEmpty("phoneNum");
            String pwd = sp.getStringOrEmpty("password");
            // Both the phone number and the password must be non-empty. Otherwise the account is
            // left unchanged.
            if (!Strings.isEmpty((CharSequence) phoneNum) && !Strings.isEmpty((CharSequence) pwd)) {
                AccountManager.INSTANCE.getAccount().phoneNum = phoneNum;
                AccountManager.INSTANCE.getAccount().password = pwd;
            }
        }
    }

    private void cleanCacheAndInitPush() {
        try {
            // Any failure while clearing is swallowed, so the push setup below still runs.
            DataCleanManager.cleanApplicationData(this);
        } catch (Throwable e) {}
        //初始化推送服务
        new JPushInitJob().run();
    }

    final void routeToNextPage() {
        Account ac;
        int oldVerCode = AppSPrefs.getInt("versioncode");
        // Example: a stored code of 20 with an app code of 21 takes the upgrade branch. Equal
        // codes fall through to the account check, so the guide shows once per upgrade. The new
        // code is stored before cleanOnUpgrade runs.
        if (oldVerCode < ApkConfig.getVersionCode()) {
            AppSPrefs.putInt("versioncode", ApkConfig.getVersionCode());
            cleanOnUpgrade(oldVerCode);
            startPage(GuideActivity.class);
        } else if ((ac = AccountManager.INSTANCE.getAccount()) != null) {
            // A non-empty token counts as logged in, so the push alias is refreshed before home
            // opens. An empty token, like a missing account, leads to login.
            if (!Strings.isEmpty((CharSequence) ac.token)) {
                AccountManager.INSTANCE.updatePushAlias();
                openHome((byte) 1, (byte) 11, true);
            } else {
                startPage(LoginActivity.class);
            }
        } else {
            startPage(LoginActivity.class);
        }
    }

    private void startPage(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        // Every page started here gets from_page set to 1 as a byte. Finishing afterwards removes
        // the splash, so back cannot return to it.
        intent.putExtra("from_page", (byte) 1);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and the task is moved to the background. The splash stays alive, so the
        // delayed startup can still run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(TokenInvalidOrLoginOtherEvent token) {
        Tags.Login.d("receive token invalid event in welcome page");
    }
}
