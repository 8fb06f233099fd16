/*
 * Sets a new password after the forgot-password code check. The user types the password twice,
 * validatePasswords turns the pair into an error message or null, and only null lets the request
 * go out. The request posts the phone number stored by the previous screen and the new password as
 * JSON to the reset endpoint. ResetPasswordCallback gets the new password and handles the
 * response.
 */
package com.callalix.yimidoctor.loginRegistor.forgetPassword.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.forgetPassword.a.ResetPasswordCallback;
import com.callalix.yimidoctor.loginRegistor.forgetPassword.b.ForgetPasswordApi;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.c.HttpRequestHelper;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends BaseActivity {
    /**
     * Request-type value passed to HttpRequestHelper for the reset call.
     */
    private final int defaultValue = 0;

    private AudioPlayer requestManager = new AudioPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpassword);
        super.setPageName("忘记密码时设置密码的界面");
        initViews();
    }

    /**
     * initial title
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText("重置密码");
        findViewById(R.id.title).setBackgroundColor(getResources().getColor(R.color.titleGreen));
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
    }


    public void onAffirmEvent(View v) {
        EditText newPasswordEd = (EditText) findViewById(R.id.etNewPassword);
        EditText reNewPasswordEd = (EditText) findViewById(R.id.etReNewPassword);
        // Both entries are trimmed, so leading and trailing spaces never become part of the
        // password.
        final String newPassword = newPasswordEd.getText().toString().trim();
        final String reNewPassword = reNewPasswordEd.getText().toString().trim();
        String msg = validatePasswords(newPassword, reNewPassword);
        if(msg != null){
            ToastUtil.show(msg, this);
        }else{
            ResetPasswordCallback cb = new ResetPasswordCallback(this, newPassword);
            // The phone number comes from shared preferences, where
            // ForgetPasswordSendVerificationCodeActivity saved it.
            String phone = DoctorSharepreferenceBean.getPhoneNum(this);
            Map<String, Object> paras = new HashMap<String, Object>();
            paras.put("phoneNum", phone);
            paras.put("password", newPassword);
            String data = JsonUtil.toJson(paras);
            HttpRequestHelper.post(ForgetPasswordApi.getResetPasswordUrl(), null, data, defaultValue, false, requestManager, cb);
        }
    }

    /**
     * Runs every check and lets each failing one overwrite the message, so the last failure wins.
     * For example, "abc" and "abd" fail the 6 to 12 length check and then the match check, and the
     * mismatch message is returned. Returns null only when both entries are equal and newPassword
     * is 6 to 12 characters long.
     */
    public String validatePasswords(String newPassword, String reNewPassword){
        String errorMsg = null;
        if(TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(reNewPassword)){
            errorMsg = "密码不能为空";
        }
        if (!StringValidator.isLengthBetween(newPassword, 6, 12)) {
            errorMsg =  "密码长度为6-12位";
        }
        if(!newPassword.equals(reNewPassword)){
            errorMsg = "两次密码不一致，请重新输入";
        }
        return errorMsg;
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }


}
