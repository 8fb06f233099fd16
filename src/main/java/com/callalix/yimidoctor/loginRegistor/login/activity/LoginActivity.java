/*
 * Login screen and entry point for registration, password recovery, help and a demo "experience"
 * mode. On creation it shows any pending update info, registers for version events, joins the
 * ActivityCollector and clears the push alias. It then reads whether a login on another device
 * sent the user here and fills in the saved phone number. A normal login clears the experience
 * flags, starts patient and chat services for the stored doctor, then calls LoginService.
 * Experience mode sets those flags, stores a demo doctor and either auto-logs in or jumps straight
 * to the home screen. Back must be pressed twice within two seconds to close.
 */
package com.callalix.yimidoctor.loginRegistor.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.c.ChatManager;
import com.callalix.yimidoctor.home.activity.ActiveWebViewActivity;
import com.callalix.yimidoctor.home.activity.HomeActivity;
import com.callalix.yimidoctor.loginRegistor.forgetPassword.activity.ForgetPasswordSendVerificationCodeActivity;
import com.callalix.yimidoctor.loginRegistor.login.a.AutoLogin;
import com.callalix.yimidoctor.loginRegistor.login.b.LoginService;
import com.callalix.yimidoctor.loginRegistor.registor.activity.RegisterSendVerificationCodeActivity;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.b.PatientManager;
import com.callalix.yimidoctor.util.ActivityCollector;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.PhoneFormatWatcher;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.c.ChatConnectionHelper;
import com.callalix.yimidoctor.versionManager.VersionChecker;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity {
    private Button loginButton;
    private EditText accountInput;
    private EditText passwordInput;

    /**
     * Set from the "otherLogin" intent extra (default false); readIntentExtras must run before
     * initLoginViews, which shows the toast based on it.
     */
    private boolean isOtherLogin;

    /**
     * Starts at 0, so the first back press always counts as more than two seconds since the last
     * one.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        showVersionUpdate(VersionChecker.getInstance().getUpdateInfo());
        registerVersionReceiver();
        ActivityCollector.getInstance().addActivity(LoginActivity.this);
        findViewById(R.id.screen).setOnClickListener(new HideKeyboardListener(this));
        clearJPushAlias();
        readIntentExtras();
        this.initLoginViews();
    }

    private void clearJPushAlias() {
        JPushInterface.setAliasAndTags(getApplicationContext(), null, null);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isOtherLogin = bundle.getBoolean("otherLogin", false);
        }
    }

    private void initLoginViews() {
        EditText phoneEditText = (EditText) findViewById(R.id.etLoginUser);
        String phoneNum = DoctorSharepreferenceBean.getPhoneNum(this);
        phoneEditText.addTextChangedListener(new PhoneFormatWatcher(phoneEditText));
        // The text is set after the watcher is attached, so the stored number is also run through
        // PhoneFormatWatcher.
        phoneEditText.setText(phoneNum);
        if (isOtherLogin) {
            ToastUtil.show("该账号已在其他设备上登陆", this);
        }
        loginButton = (Button) findViewById(R.id.btnLogin);
    }

    public void onLoginEvent(View v) {
        EventTracker.onEvent(this, "loginButton");
        EditText accountText = (EditText) findViewById(R.id.etLoginUser);
        EditText passwordText = (EditText) findViewById(R.id.etLoginPassword);
        // Trims the account and removes inner spaces left by the phone formatting; the password is
        // only trimmed.
        String account = accountText.getText().toString().trim().replaceAll(" ", "");
        String password = passwordText.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("手机号不能为空", this);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.show("密码不能为空", this);
        } else {
            // The experience flags are cleared before the services start and before login, so the
            // real account is not treated as the demo.
            clearExperienceMode();
            initChatService();
            LoginService.login(this, account, password, true);
        }
    }

    public void onRegisterEvent(View v) {
        EventTracker.onEvent(this, "loginButton");
        clearExperienceMode();
        Intent intent = new Intent(this, RegisterSendVerificationCodeActivity.class);
        startActivity(intent);
    }

    /**
     * forget password
     *
     * @param v
     */
    public void onForgetPasswordEvent(View v) {
        EventTracker.onEvent(this, "forgotPassword");
        clearExperienceMode();
        Intent intent = new Intent(this, ForgetPasswordSendVerificationCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always reported as handled and never reaches the base class, so only
        // handleBackKey decides whether the screen closes.
        boolean eventConsumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey(keyCode, event);
            eventConsumed = true;
        } else {
            eventConsumed = super.onKeyDown(keyCode, event);
        }
        return eventConsumed;
    }

    // a second back press within two seconds closes the screen
    private void handleBackKey(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            // Example: a first press at time t shows the toast and stores t. A press at t+1500 ms
            // finishes the screen, while one at t+2500 ms shows the toast again and resets the
            // timer.
            if((System.currentTimeMillis() - lastBackPressTime) > 2000){
                ToastUtil.show("再按一次退出程序", LoginActivity.this);
                lastBackPressTime = System.currentTimeMillis();
            }else{
                finish();
            }
        }
    }

    public void onHelpEvent(View view){
        Intent intent = new Intent(this, ActiveWebViewActivity.class);
        intent.putExtra("url", ImageUrlUtil.getHelpUrl());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MobclickAgent.onKillProcess(this);
    }

    private void initChatService() {
        // Uses whatever doctor is stored in shared preferences at call time: the previous account
        // on the login path, or the demo doctor saved just before in enterExperienceMode.
        PatientManager.getInstance(this, DoctorSharepreferenceBean.getDoctorBean(this).getId()).refresh();
        ChatManager.getInstance(this).initialize();
    }

    public void experienceEvent(View view) {
        EventTracker.onEvent(this, "experienceButton");
        // Read before enterExperienceMode, which sets the status to true. Reading it afterwards
        // would always skip the auto-login branch.
        boolean hasExperienceStatus = DoctorSharepreferenceBean.isExpericeneStatus(this);
        enterExperienceMode();

        if(!hasExperienceStatus){
            startAutoLogin();
        }else{
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("homePageTag", "home");
            startActivity(intent);
            finish();
        }
    }

    private void startAutoLogin() {
        new AutoLogin(this).start();

    }

    private void enterExperienceMode() {
        // Order matters: the demo doctor must be saved before initChatService, which reads the
        // stored doctor's id. The chat connection is disabled last.
        ImageUrlUtil.setExperienceMode(true);
        DoctorSharepreferenceBean.saveExperienceDoctor(this);
        DoctorSharepreferenceBean.setExperienceStatus(this, true);
        initChatService();
        ChatConnectionHelper.setEnabled(false);
    }

    private void clearExperienceMode() {
        DoctorSharepreferenceBean.setExperienceStatus(this, false);
        ImageUrlUtil.setExperienceMode(false);
    }

    /**
     * Attached to the R.id.screen background; tapping it hides the soft keyboard, and the id check
     * ignores clicks from any other view.
     */
    private class HideKeyboardListener implements View.OnClickListener {
        private Context context;

        public HideKeyboardListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (R.id.screen == v.getId()) {
                InputMethodManager imm = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
