/*
 * Runs the phone-and-password login screen. initViews injects the presenter and account manager,
 * fills in the saved phone number and avatar, and asks the presenter to log out unless the intent
 * asks for an automatic login. As the user types, the phone number is regrouped with spaces, the
 * clear icons appear or hide, and the login button is enabled only for 11 digits plus a password.
 * A global layout listener compares the content height with the window height to detect the soft
 * keyboard and moves or hides the avatar, help button and bottom area while it is open.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.TokenInvalidOrLoginOtherEvent;
import com.belrebex.mango.component.h5.H5Urls;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.component.util.ViewUtils;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.account.LoginPresenter;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.DevSettingActivity;

import javax.inject.Inject;

public final class LoginActivity extends BaseActivity {
    @Inject LoginPresenter loginPresenter;
    @Inject AccountManager accountManager;

    @Bind(R.id.login_user_icon) TextView loginUserIcon;
    @Bind(R.id.login_pwd_icon) TextView loginPwdIcon;

    @Bind(R.id.etPhoneNum) EditText etPhoneNum;
    @Bind(R.id.etPassword) EditText etPassword;
    @Bind(R.id.clear_phone_num_icon) View clearPhoneNumIcon;
    @Bind(R.id.clear_pwd_icon) View clearPwdIcon;
    @Bind(R.id.loginBtn) Button loginBtn;
    @Bind(R.id.defaultHead) ImageView defaultHead;
    @Bind(R.id.forget_password) TextView forgetPassword;

    @Bind(android.R.id.content) View contentView;
    @Bind(R.id.helpBtn) View helpBtn;
    @Bind(android.R.id.list) View bottomView;

    /**
     * Both colours are resolved in initViews and applied by updateLoginButton.
     */
    private int enabledTextColor;
    private int disabledTextColor;

    /**
     * Raw pixels, not scaled by density, used as the avatar's top margin while the keyboard is
     * open on low-density screens.
     */
    private final static int MIN_HEAD_MARGIN = 10;

    private LoginHandler loginHandler;
    /**
     * True while the saved avatar is shown. The first phone edit after that swaps in the launcher
     * icon, because the photo belongs to the saved number.
     */
    private boolean headPhotoShown = false;
    /**
     * Values read from the "login_type" intent extra in checkLoginType.
     */
    public static final byte LOGIN_TYPE_AUTO = 1;
    public static final byte LOGIN_TYPE_MANUAL = 2;
    public static final byte STATE_NORMAL = 1;
    public static final byte STATE_ACTIVE = 2;
    public static final byte STATE_LOCKED = 3;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        disabledTextColor = getResources().getColor(R.color.white_30);
        enabledTextColor = getResources().getColor(R.color.white);

        // Injection must run before the next lines, which read accountManager and pass
        // loginPresenter to the LoginHandler.
        CDI.createLoginComponent(this).inject(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());

        setupDebugEntry();
        String phoneNum = accountManager.getAccount().phoneNum;
        String password = accountManager.getAccount().password;
        if (!Strings.isEmpty((CharSequence) phoneNum)) {
            // setText calls onPhoneNumChanged, which formats the number and shows the clear icon.
            // It runs while headPhotoShown is still false, so the photo loaded next is not reset
            // straight away.
            etPhoneNum.setText(phoneNum);
            DoctorBean doctor = DoctorManager.instance.getDoctor();
            // The photo is shown only when a doctor record exists with a non-empty head photo;
            // otherwise the layout's default image stays.
            if (doctor != null && !Strings.isEmpty((CharSequence) doctor.getHeadPhoto())) {
                ImageLoaders.displayLoader.display(defaultHead, doctor.getHeaderUrl());
                headPhotoShown = true;
            }
        }

        loginHandler = new LoginHandler(loginPresenter, LoginActivity.this);
        checkLoginType();
    }


    private void checkLoginType() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra counts as an automatic login. Any other value, such as
            // LOGIN_TYPE_MANUAL, logs the presenter out first.
            byte type = intent.getByteExtra("login_type", LOGIN_TYPE_AUTO);
            if (type != LOGIN_TYPE_AUTO) {
                loginPresenter.logout();
            }
        }
    }


    @OnTextChanged( value = R.id.etPassword )
    void onPasswordChanged( CharSequence text, int start, int before, int count ){
        // The login button is refreshed on every change. The clear button handlers refresh
        // it themselves.
        if(text.length() == 0){
            // The clear icon is visible only while the password is not empty.
            clearPwdIcon.setVisibility(View.GONE);
        }else{
            clearPwdIcon.setVisibility(View.VISIBLE);
        }
        updateLoginButton();
    }

    private boolean updatingPhoneText = false;
    @OnTextChanged(value = R.id.etPhoneNum)
    void onPhoneNumChanged(CharSequence text, int start, int before, int count) {
        // setText below fires this watcher again; the flag makes that nested call return at once
        // instead of reformatting forever.
        if (updatingPhoneText) {
            return;
        }
        String origin = Strings.removeWhitespace(text);
        StringBuilder formated = new StringBuilder(13);
        int len = origin.length();
        for (int i=0;i<len;i++) {
            formated.append(origin.charAt(i));
            // Adds a space after the 3rd, 7th, 11th… digit, but never at the end. "13812345678"
            // becomes "138 1234 5678", 13 chars, which matches the builder's starting capacity.
            if (((i+2)%4 == 0) && (i+1)!=len) {
                formated.append(' ');
            }
        }
        int newPos = formated.length();
        updatingPhoneText = true;
        etPhoneNum.setText(formated);
        // The cursor always ends up after the last character, even if the user was editing in the
        // middle.
        etPhoneNum.setSelection(newPos);
        updatingPhoneText = false;
        if(newPos == 0){
            clearPhoneNumIcon.setVisibility(View.GONE);
        }else{
            clearPhoneNumIcon.setVisibility(View.VISIBLE);
            // Only the non-empty case refreshes the login button here; onPhoneNumClearBtnClick
            // refreshes it after clearing.
            updateLoginButton();
        }
        if(headPhotoShown){
            defaultHead.setImageResource(R.mipmap.ic_launcher);
            headPhotoShown = false;
        }
    }


    @OnEditorAction(value = R.id.etPassword)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action starts a login. Every action returns true, so the editor treats all
        // of them as handled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideSoftInput(LoginActivity.this, etPassword );
            onLoginBtnClick();
        }
        return true;
    }

    @OnClick({ R.id.loginArea, android.R.id.content })
    void onContentViewClick(View view) {
        // A tap on the background or the login area only hides the keyboard.
        ViewUtils.hideSoftInput(LoginActivity.this, etPassword);
    }

    private void updateLoginButton() {
        // Spaces added by the formatter are removed before counting, so "138 1234 5678" counts as
        // 11.
        int phone = Strings.removeWhitespace( etPhoneNum.getText()).length();
        int password = etPassword.getText().toString().length();
        if (phone == 11 && password > 0) {
            loginBtn.setTextColor(enabledTextColor);
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setTextColor(disabledTextColor);
            loginBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.loginBtn)
    void onLoginBtnClick() {
        // This is also reached from the keyboard's Done action, where the button may be disabled.
        // Only emptiness is checked here, not the 11-digit length.
        final String phoneNum = Strings.removeWhitespace( etPhoneNum.getText() );
        final String password = etPassword.getText().toString();

        if (TextUtils.isEmpty(phoneNum)) {
            Toasts.showShortToast("手机号不能为空", LoginActivity.this);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            Toasts.showShortToast("密码不能为空", LoginActivity.this);
            return;
        }
        loginHandler.login(phoneNum, password);
    }

    @OnClick(R.id.registerBtn)
    void onRegisterBtnClick() {
        // Registration and password recovery open the same screen, told apart by the title and the
        // action byte: 1 here, 2 for recovery.
        Intent intent = new Intent(this, SendVCodeActivity.class);
        intent.putExtra("title", "注册");
        intent.putExtra("action", (byte)1);
        startActivity(intent);
    }

    @OnClick(R.id.forget_password)
    void onForgetPasswordBtnClick(){
        Intent intent = new Intent(this, SendVCodeActivity.class);
        intent.putExtra("title", "忘记密码");
        intent.putExtra("action", (byte)2);
        startActivity(intent);
    }

    @OnClick(R.id.helpBtn)
    void onHelpBtnClick() {
        startActivity(new Intent(this, ActiveWebViewActivity.class)
                .putExtra("WEB_TITLE", "帮助")
                .putExtra("WEB_SIMPLE", true)
                .putExtra("WEB_URL", H5Urls.HELP.getUrl()));
    }

    @OnClick(R.id.clear_phone_num_icon)
    void onPhoneNumClearBtnClick(){
        etPhoneNum.setText("");
        updateLoginButton();
    }

    @OnClick(R.id.clear_pwd_icon)
    void onPasswordClearBtnClick(){
        etPassword.setText("");
        updateLoginButton();
    }

    @OnFocusChange({R.id.etPhoneNum, R.id.etPassword})
    void onFocusChange(View v, boolean hasFocus) {
        // Any view other than the phone field is treated as the password field and recolours the
        // password icon.
        TextView view = (v == etPhoneNum) ? loginUserIcon : loginPwdIcon;
        if (hasFocus) {
                view.setTextColor(getResources().getColor(R.color.green_secondary));
        } else {
            view.setTextColor(getResources().getColor(R.color.b_text_secondary));
        }
    }


    /**
     * 接口调试入口
     */
    private void setupDebugEntry() {
        // The avatar becomes a link to the developer settings screen only when the "debug_model"
        // preference is true; otherwise it has no click listener.
        boolean showDebugEntry = AppSPrefs.getBoolean("debug_model");
        if (showDebugEntry) {
            defaultHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(LoginActivity.this, DevSettingActivity.class));
                }
            });
        }
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Threshold in dp, multiplied by density below. At density 3 the keyboard counts as open
         * once the height gap reaches 300 px.
         */
        int keypadMarginHeight = 100;
        boolean headAdjusted = false;
        int savedTopMargin;
        @Override
        public void onGlobalLayout() {
            int vh = contentView.getRootView().getHeight();
            int h = contentView.getHeight();
            // The gap between the root view's height and the content height is taken as the
            // keyboard height.
            int keypadHeight = vh - h;
            float density = getResources().getDisplayMetrics().density;

            if (keypadHeight < keypadMarginHeight * density) {
                // When the keyboard closes, a moved avatar gets its saved margin back; otherwise
                // the avatar is made visible again, since it may have been hidden.
                if (headAdjusted) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) defaultHead.getLayoutParams();
                    params.setMargins(0, savedTopMargin, 0, 0);
                    defaultHead.setLayoutParams(params);
                    headAdjusted = false;
                } else {
                    defaultHead.setVisibility(View.VISIBLE);
                }
                helpBtn.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.VISIBLE);
            } else {
                // headAdjusted stops a second pass from overwriting savedTopMargin with the
                // reduced margin. On density 2 or more it stays false, so the hiding steps repeat
                // on each layout, with the same result.
                if (!headAdjusted) {
                    // 屏幕密度低于 2 时调整头像边距，其它的直接隐藏
                    if (density < 2) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) defaultHead.getLayoutParams();
                        savedTopMargin = params.topMargin;
                        params.setMargins(0, MIN_HEAD_MARGIN, 0, 0);
                        defaultHead.setLayoutParams(params);
                        headAdjusted = true;
                    } else {
                        defaultHead.setVisibility(View.GONE);
                    }
                    helpBtn.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public String getIdentifier() {
        // The identifier is taken from the presenter's tag.
        return loginPresenter.getTag();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background and consumes the event.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onEventMainThread(TokenInvalidOrLoginOtherEvent e) {
        // On this screen the event is only logged.
        Tags.Login.d("receive token invalid event in login page");
    }
}
