/*
 * Lets a user enter a mobile number and a verification code, request the code, and then move on to
 * setting or resetting a password. The number field is regrouped as 3-4-4 while it is typed, and
 * every edit to either field rechecks whether the next button should be enabled. Requesting a code
 * disables the request button until an event reports the outcome: success starts a one-second
 * countdown on the main handler, and failure re-enables the button. The next button sends the
 * number and code to the presenter, and a successful result opens the password screen with the
 * same action and a title.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.RegisteredEvent;
import com.belrebex.mango.component.event.SendVCodeEvent;
import com.belrebex.mango.component.h5.H5Urls;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter;

import javax.inject.Inject;

/**
 * 发送驗證碼
 */
public final class SendVCodeActivity extends BaseActivity {

    @Inject
    AccountPresenter accountPresenter;

    /**
     * Set only while the number field is being rewritten, so that the change callback triggered by
     * setText skips reformatting.
     */
    private boolean formatting = false;

    @Bind(R.id.nextBtn)
    Button nextBtn;
    @Bind(R.id.etVCode)
    EditText etVCode;
    @Bind(R.id.etPhoneNum)
    EditText etPhoneNum;
    @Bind(R.id.tvGetVCode)
    TextView tvGetVCode;

    private int disabledColor;
    private int enabledColor;
    /**
     * Read from the intent extras. A value of 1 shows the agreement and requests a code with the
     * second flag set to true, and 1 or 2 picks the title for the password screen.
     */
    private byte action;

    /**
     * The countdown currently posted to the main handler, if any.
     */
    private CountDown countDown;

    @Override
    protected void onDestroy() {
        // Removing the pending runnable keeps the countdown from touching views after the activity
        // is destroyed.
        if (countDown != null) {
            Handlers.main.removeCallbacks(countDown);
        }
        super.onDestroy();
    }

    @Override
    public String getIdentifier() {
        return accountPresenter.getTag();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_v_code;
    }

    @Override
    public void initViews() {
        disabledColor = getResources().getColor(R.color.white_30);
        enabledColor = getResources().getColor(R.color.white);
        Bundle extras = getIntent().getExtras();
        // Expects the extras bundle to be present, because a missing bundle throws here; a missing
        // action key reads as 0.
        action = extras.getByte("action");
        setTitle(extras.getString("title"));
        CDI.createLoginComponent(this).inject(this);
        if (action == 1) {
            showAgreement();
        }
        etPhoneNum.setText("");
    }

    @OnTextChanged(value = R.id.etVCode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        // The button is enabled only when there are at least 4 code characters and at least 11
        // digits once spaces are removed; the argument is ignored, so callers may pass null.
        if (etVCode.getText().length() >= 4 &&
                Strings.stripSpaces(etPhoneNum.getText()).length() >= 11) {
            if (!nextBtn.isEnabled()) {
                nextBtn.setTextColor(enabledColor);
                nextBtn.setEnabled(true);
            }
        } else {
            if (nextBtn.isEnabled()) {
                nextBtn.setTextColor(disabledColor);
                nextBtn.setEnabled(false);
            }
        }
    }

    @OnTextChanged(R.id.etPhoneNum)
    void onPhoneNumChanged(CharSequence s, int st, int b, int c) {
        if (!formatting) {
            String str = Strings.stripSpaces(s);
            StringBuilder sb = new StringBuilder(13);
            int len = str.length();
            // group the digits as 3-4-4
            for (int i = 0; i < len; i++) {
                sb.append(str.charAt(i));
                // A space follows indices 2 and 6 unless that character is the last one, so
                // "13800138000" becomes "138 0013 8000", 13 characters, which matches the
                // builder's capacity.
                if ((i + 2) % 4 == 0 && i + 1 != len) {
                    sb.append(' ');
                }
            }
            int newLen = sb.length();
            formatting = true;
            etPhoneNum.setText(sb);
            // Putting the cursor at the end keeps further typing after the inserted spaces.
            etPhoneNum.setSelection(newLen);
            formatting = false;
            // Rechecks the next button, since a change to the number can cross the 11-digit limit.
            onTextChanged(null);
        }
    }

    @OnClick(R.id.tvGetVCode)
    void onGetVCodeBtnClick() {
        String phoneNum = checkPhoneNumber();
        if (phoneNum != null) {
            // Stays unclickable until a SendVCodeEvent, a RegisteredEvent or the end of the
            // countdown makes it clickable again.
            tvGetVCode.setClickable(false);
            accountPresenter.sendVCode(phoneNum, action == 1);
        }
    }

    @OnClick(R.id.nextBtn)
    void onNextStepBtnClick() {
        String phoneNum = checkPhoneNumber();
        if (phoneNum != null) {
            final String vCode = etVCode.getText().toString();
            if (Strings.isBlank(vCode)) {
                Toasts.showShortToast(this, "请输入验证码");
            } else {
                accountPresenter.registerAccount(new Callback<ApiResult<String>>() {
                    @Override
                    public void onSuccess(ApiResult<String> result) {
                        // A failed result with no message ends silently.
                        if (result.isSuccess()) {
                            startResetPasswordActivity();
                        } else if (result.getMessage() != null) {
                            Toasts.showShortToast(SendVCodeActivity.this,
                                    result.getMessage());
                        }
                    }
                }, phoneNum, vCode);
            }
        }
    }

    final void startResetPasswordActivity() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("action", action);
        switch (action) {
            case 1:
                intent.putExtra("title", "设置密码");
                intent.putExtra("action", action);
                break;
            case 2:
                intent.putExtra("title", "重置密码");
                intent.putExtra("action", action);
                break;
        }

        startActivity(intent);
    }

    /**
     * Returns the number with spaces stripped, or null after showing a toast for an empty or
     * invalid number.
     */
    private String checkPhoneNumber() {
        String phoneNum = null;
        String str = Strings.stripSpaces(etPhoneNum.getText());
        if (TextUtils.isEmpty(str)) {
            Toasts.showShortToast(this, "手机号不能为空");
        } else if (!Strings.isMobileNumber(str)) {
            Toasts.showShortToast(this, "请输入正确的手机号码");
        } else {
            phoneNum = str;
        }
        return phoneNum;
    }

    public void onEventMainThread(SendVCodeEvent event) {
        if (event.success) {
            if (countDown != null) {
                Handlers.main.removeCallbacks(countDown);
            }
            countDown = new CountDown();
            // The first run happens at once and shows 59. Each later run comes a second after the
            // one before, and the run that brings the count to 0, about 59 seconds in, restores
            // the label and clickability.
            Handlers.main.postDelayed(countDown, 0);
            Toasts.showShortToast(this, "您的验证码已发送");
        } else {
            Toasts.showShortToast(this, event.message);
            tvGetVCode.setClickable(true);
        }
    }

    public void onEventMainThread(RegisteredEvent event) {
        // Only a success event is handled: it re-enables the request button and shows a toast
        // saying the number is already registered.
        if (event.success) {
            tvGetVCode.setClickable(true);
            Toasts.showShortToast(SendVCodeActivity.this, "该手机号已经被注册过");
        }
    }

    public void showAgreement() {
        String agreementContent = "温馨提示：您的手机号仅用于注册，不会泄露患者或第三方。"
                + "注册即表示同意<a style='color:#4ad491'" +
                " href='" + H5Urls.AGREEMENT.getUrl() + "'>《芒果医生服务协议》</a>";
        TextView agreetextview = (TextView) findViewById(R.id.agreementTV);
        agreetextview.append(Html.fromHtml(agreementContent));
        // The movement method lets the appended link respond to taps.
        agreetextview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private class CountDown implements Runnable {
        private int second = 60;

        @Override
        public void run() {
            if (--second == 0) {
                Handlers.main.removeCallbacks(this);
                tvGetVCode.setText("获取验证码");
                tvGetVCode.setClickable(true);
                second = 60;
            } else {
                tvGetVCode.setText(second + "秒后重发");
                Handlers.main.postDelayed(this, 1000);
            }
        }
    }
}
