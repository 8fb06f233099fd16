/*
 * Lets a user who forgot their password prove ownership of a phone number. Tapping the code button
 * checks the typed number and issues a GET for a verification code, while the next button posts
 * the number and the entered code as JSON to the check-code endpoint. Both requests share one
 * requestManager instance and hand their responses to callback objects. The phone number is
 * written to shared preferences before the check request, and the reset-password screen later
 * reads it from there.
 */
package com.callalix.yimidoctor.loginRegistor.forgetPassword.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.forgetPassword.a.GetCodeCallback;
import com.callalix.yimidoctor.loginRegistor.forgetPassword.a.SendCodeCallback;
import com.callalix.yimidoctor.loginRegistor.forgetPassword.b.ForgetPasswordApi;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.loginRegistor.registor.c.ApiUrls;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.PhoneFormatWatcher;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.c.HttpRequestHelper;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordSendVerificationCodeActivity extends BaseActivity {
    Button nextButton;
    EditText phoneInput;

    private EditText verificationCodeInput;

    /**
     * Request-type values passed to HttpRequestHelper: the code fetch uses 0 and the code check
     * uses 2.
     */
    private final int initialType = 0;
    private final int sendCodeType = 2;

    /**
     * One instance is passed to both the GET in onGetVerificationCodeEvent and the POST in
     * onNextEvent.
     */
    private AudioPlayer requestManager = new AudioPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendverificationcode);
        super.setPageName("忘记密码时发送验证码的页面");
        initViews();
    }

    /**
     * initial title
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("忘记密码");
        findViewById(R.id.title).setBackgroundColor(getResources().getColor(R.color.titleGreen));
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        nextButton = (Button) findViewById(R.id.btnNext);
        phoneInput = (EditText) findViewById(R.id.etPhone);
        phoneInput.addTextChangedListener(new PhoneFormatWatcher(phoneInput));
        verificationCodeInput = (EditText) findViewById(R.id.etVerificationCode);
        verificationCodeInput.addTextChangedListener(new VerificationCodeWatcher(this));
    }

    public void onNextEvent(View v) {
        String verificationCode = verificationCodeInput.getText().toString();
        // Only the code is checked here; the phone number is not validated again before the check
        // request.
        if (TextUtils.isEmpty(verificationCode)) {
            ToastUtil.show("请输入验证码", this);
            return;
        }

        // Removes every space, so formatted input such as "138 0013 8000" is sent as
        // "13800138000".
        String phone = phoneInput.getText().toString().replaceAll(" ", "");
        SendCodeCallback sendCodeCb = new SendCodeCallback(this);
        String url = ForgetPasswordApi.getCheckCodeUrl();
        Map<String, Object> paras = new HashMap<String, Object>();
        paras.put("phoneNum", phone);
        paras.put("code", verificationCode);
        String data = JsonUtil.toJson((paras));
        // Saved before the request is sent, so the number is stored even if the check fails;
        // ResetPasswordActivity reads it back as the account to reset.
        DoctorSharepreferenceBean.savePhoneNum(this, phone);
        HttpRequestHelper.post(url, null, data, sendCodeType, false, requestManager, sendCodeCb);
    }


    public void onGetVerificationCodeEvent(View view)
    {
        TextView verificationCodeTextView = (TextView) findViewById(R.id.tvVerificationCode);
        final String phone = phoneInput.getText().toString().replaceAll(" ", "");
        // Checked in order: first empty, then format; the request goes out only when both pass.
        if(TextUtils.isEmpty(phone))
        {
            ToastUtil.show("手机号不能为空", this);
        }
        else if (!ListUtil.isPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号码", this);
        }else
        {
            // The callback receives the view showing the code prompt, the shared requestManager
            // and the number.
            GetCodeCallback cb = new GetCodeCallback(this, requestManager, phone, verificationCodeTextView);
            HttpRequestHelper.get(ApiUrls.getVerificationCodeUrl(phone), null, null, initialType, false, requestManager, cb);
        }
    }


    @Override
    public void onBackEvent(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen on back and still passes the event to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackEvent(null);
        }
        return super.onKeyDown(keyCode, event);
    }
}
