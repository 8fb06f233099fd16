/*
 * Runs the login flow for a screen. login shows a loading dialog and asks the presenter to log in,
 * and the result comes back as a success or failure event through the event bus, which the
 * constructor registers this object on. Success opens the home screen, closes the dialog and
 * unregisters. Failure closes the dialog and shows any message; only after a saved-account login
 * does it also go to the login screen and unregister. Two static helpers send the user to the
 * login screen: one through a single shared token-error dialog, one directly for manual login.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.LoginFailureEvent;
import com.belrebex.mango.component.event.LoginSuccessEvent;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.account.Account;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;
import com.belrebex.mango.doctor.view.activity.account.LoginActivity;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;

/**
 * 登陆业务处理
 */
public final class LoginHandler {

    private final LoginPresenter presenter;

    private final BaseActivity activity;

    private LoadingDialog loadingDialog;

    /**
     * Static, so one dialog is shared by every instance and every caller of showTokenErrorDialog.
     * The constructor sets it back to null, so the next call creates a new dialog without
     * dismissing one made before.
     */
    private static AlertDialog tokenErrorDialog;

    /**
     * Set to true only by loginSavedAccount and never cleared, so every later failure on this
     * handler leaves the screen.
     */
    private boolean autoLogin = false;

    public LoginHandler(LoginPresenter presenter, BaseActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
        // The handler must be registered before any login call, or the result events are lost. A
        // failed manual login keeps it registered, so the user can retry on the same handler.
        EventBus.register(this);
        tokenErrorDialog = null;
    }

    public void login(String phoneNum, String password) {
        // Each call replaces the stored dialog, so only the latest one is dismissed when a result
        // event arrives.
        loadingDialog = LoadingDialog.show(activity, "登录中...");
        presenter.login(phoneNum, password);
    }

    public void loginSavedAccount() {
        Account account = AccountManager.INSTANCE.getAccount();
        login(account.phoneNum, account.password);
        autoLogin = true;
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        // The home screen is opened before the dialog is dismissed and the handler unregisters, so
        // no later event reaches this handler.
        activity.openHome((byte) 2, (byte) 11, true);
        Tags.Login.info("login success, goto home page, event=" + event.loginName);
        if (loadingDialog != null) loadingDialog.dismiss();
        EventBus.unregister(this);
    }

    public void onEventMainThread(LoginFailureEvent event) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(event.message)) {
            Toasts.showShortToast(activity, event.message);
        }
        // A failed manual login leaves the user on the current screen to try again. A failed
        // automatic login leaves no screen to retry on, so it opens the login activity and
        // finishes this one.
        if (autoLogin) {
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(loginIntent);
            activity.finish();
            EventBus.unregister(this);
        }
    }


    /**
     * 显示tokenerror消息
     */
    public static synchronized void showTokenErrorDialog(final Activity activity) {
        // Does nothing while the activity is finishing. The class-level lock keeps two calls from
        // each building a dialog at the same time.
        if (!activity.isFinishing()) {
            if (tokenErrorDialog != null) {
                tokenErrorDialog.dismiss();
            }
            AccountManager.INSTANCE.stopPush();
            tokenErrorDialog =
                    new AlertDialog.Builder(activity).setTitle(R.string.dialog_tips_title).setMessage(R.string.otherlogin_token_error)
                            .setPositiveButton(activity.getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    intent.putExtra("login_type", (byte) 3);
                                    // SINGLE_TOP reuses a login activity already on top of the
                                    // task instead of stacking a second one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    activity.startActivity(intent);
                                    dialog.dismiss();
                                    activity.finish();
                                }
                            }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Returns true only for the search key, so that key is consumed and
                            // all others pass on. Together with setCancelable(false), the back key
                            // cannot close the dialog either.
                            return keyCode == KeyEvent.KEYCODE_SEARCH;
                        }
                    }).create();
            tokenErrorDialog.setCancelable(false);
            tokenErrorDialog.setCanceledOnTouchOutside(false);
            // Checked again just before show, because showing a dialog on an activity that has
            // started finishing raises a window error.
            if(!activity.isFinishing()){
                tokenErrorDialog.show();
            }
        }
    }

    /**
     * Opens the login screen in manual mode and finishes the caller, without stopping push or
     * asking the user first.
     */
    public static void goToLogin(Activity activity){
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("login_type", LoginActivity.LOGIN_TYPE_MANUAL);
        activity.startActivity(intent);
        activity.finish();
    }
}
