/*
 * Registration screen where the user enters a phone number, asks for a verification code and
 * submits the code for checking. Getting a code strips spaces, rejects empty or non-mobile numbers
 * and hands off to VerificationSender together with the code label view. Next strips spaces,
 * requires a phone and a code, and saves the phone number to DoctorSharepreferenceBean for later
 * steps. It then posts both as JSON to the check URL, with SendCodeCallback handling the reply.
 * Setup also adds a tappable agreement link and hides the keyboard when the root layout is tapped.
 */
package com.callalix.yimidoctor.loginRegistor.registor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.loginRegistor.registor.callback.SendCodeCallback;
import com.callalix.yimidoctor.loginRegistor.registor.request.ApiUrls;
import com.callalix.yimidoctor.loginRegistor.registor.request.VerificationSender;
import com.callalix.yimidoctor.util.ActivityCollector;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.PhoneFormatWatcher;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册流程--设置手机号（发送验证码）
 */
public class RegisterSendVerificationCodeActivity extends BaseActivity {

    Button nextButton;
    private AudioPlayer requestTag = new AudioPlayer();
    /**
     * Static and not reassigned here, so every check request passes 1 as its type argument.
     */
    private static int verificationType = 1;
    EditText phoneInput;
    EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendverificationcode);
        ActivityCollector.getInstance().addActivity(this);
        ((RelativeLayout) findViewById(R.id.screen))
                .setOnClickListener(new KeyboardHideListener(this));
        initViews();

    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("注册");
        findViewById(R.id.title).setBackgroundColor(
                getResources().getColor(R.color.titleGreen));
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        setupAgreementLink();

        nextButton = (Button) findViewById(R.id.btnNext);
        codeInput = (EditText) findViewById(R.id.etVerificationCode);
        codeInput.addTextChangedListener(new CodeInputWatcher(this));

        phoneInput = (EditText) findViewById(R.id.etPhone);
        phoneInput.addTextChangedListener(new PhoneFormatWatcher(phoneInput));
        phoneInput.addTextChangedListener(new PhoneInputWatcher(this));

    }

    public void onGetVerificationCodeEvent(View v) {
        //友盟 发送验证码统计
        EventTracker.onEvent(this, "registorVerificationCode");

        TextView tvVerifiction = (TextView) findViewById(R.id.tvVerificationCode);
        // Spaces are removed before validation, so input shown as "138 1234 5678" is checked as
        // "13812345678".
        String phone = phoneInput.getText().toString().replaceAll(" ", "");
        // Empty is checked first, so ListUtil.isMobileNumber only sees non-empty input.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空", this);
        } else if (!ListUtil.isMobileNumber(phone)) {
            ToastUtil.show("请输入正确的手机号码", this);
        } else {
            VerificationSender.sendCode(this, phone, tvVerifiction);
        }
    }

    public void onNextEvent(View v) {

        EditText etVerification = (EditText) findViewById(R.id.etVerificationCode);

        // Reads the field by id again and strips spaces as above; unlike the send path, no
        // mobile-format check is applied here.
        String phone = ((EditText) findViewById(R.id.etPhone)).getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("手机号不能为空", this);
        } else {
            String verification = etVerification.getText().toString();
            if (TextUtils.isEmpty(verification)) {
                ToastUtil.show("请输入验证码", this);
            } else {
                SendCodeCallback callback = new SendCodeCallback(this);

                // Phone and code go as the phoneNum and code fields of the JSON body.
                String url = ApiUrls.getCheckCodeUrl();
                Map<String, Object> requestMap = new HashMap<String, Object>();
                requestMap.put("phoneNum", phone);
                requestMap.put("code", verification);
                String requestString = JsonUtil.toJson(requestMap);
                // Stored before the request completes, so it is saved even if the check later
                // fails; RegisterInformationActivity reads it back via getPhoneNum.
                DoctorSharepreferenceBean.savePhoneNum(this, phone);

                DialogUtil.showProgressDialog(this, false);

                HttpRequestHelper.sendPost(url,
                        null,
                        requestString,
                        verificationType, false, requestTag, callback);
            }
        }
    }

    public void onAgreementEvent(View v) {
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key first runs onBackEvent, which finishes, and then still falls through to
            // super.onKeyDown.
            case KeyEvent.KEYCODE_BACK:
                onBackEvent(null);
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the soft keyboard when the root layout with id screen is tapped, using that view's
     * window token; clicks on other views do nothing.
     */
    private class KeyboardHideListener implements View.OnClickListener {
        private Context context;

        public KeyboardHideListener(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.screen:
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The hide case has no break and falls into default, which only breaks, so the
                // outcome is the same.
                default:
                    break;
            }
        }

    }

    /**
     * Appends rather than replaces, so any text the layout already holds stays in front of the
     * tip. LinkMovementMethod is required for the ClickableSpan to receive taps.
     */
    public void setupAgreementLink() {
        TextView textView = (TextView) findViewById(R.id.wenxintishi);
        textView.setVisibility(View.VISIBLE);
        String text = "温馨提示：您的手机号仅用于注册，不会泄露患者或第三方。注册即表示同意《蓝鲸健康服务协议》";
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        // 末尾10个字符为协议名称，可点击
        style.setSpan(new AgreementSpan(text), text.length() - 10,
                text.length(), 17);
        textView.append(style);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Green underlined link for the agreement title. The constructor ignores its argument, and a
     * tap opens RegisterAgreementActivity.
     */
    private class AgreementSpan extends ClickableSpan {
        public AgreementSpan(String s) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Color and underline are applied every time the span is drawn, replacing the
            // TextView's default link look.
            ds.setColor(Color.parseColor("#4ad491"));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View paramView) {
            Intent localIntent = new Intent(RegisterSendVerificationCodeActivity.this, RegisterAgreementActivity.class);
            RegisterSendVerificationCodeActivity.this.startActivity(localIntent);
        }
    }

}
