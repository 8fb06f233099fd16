/*
 * Registration screen that sets the account password. The two entered values are trimmed and
 * validated. On success the password is saved to DoctorSharepreferenceBean, where
 * RegisterInformationActivity later reads it for the register request, and
 * RegisterInvitationCodeActivity is started. initViews relabels the button and hints of the
 * password layout.
 */
package com.callalix.yimidoctor.loginRegistor.registor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.util.ActivityCollector;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

public class RegisterSetPassword extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpassword);
        ActivityCollector.getInstance().addActivity(this);
        initViews();
    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("设置密码");
        findViewById(R.id.title).setBackgroundColor(
                getResources().getColor(R.color.titleGreen));
        findViewById(R.id.rlForShow).setVisibility(View.GONE);

        Button btnAffrim = (Button) findViewById(R.id.btnAffirm);
        btnAffrim.setText("下一步");

        EditText etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        etNewPassword.setHint("请输入密码");

        EditText etReNewPassword = (EditText) findViewById(R.id.etReNewPassword);
        etReNewPassword.setHint("请再次输入密码");
    }

    public void onAffirmEvent(View sender) {
        EditText etNewPassword = (EditText) findViewById(R.id.etNewPassword);
        EditText etReNewPassword = (EditText) findViewById(R.id.etReNewPassword);

        // Both values are trimmed, so " abc123 " is checked and saved as "abc123".
        String newPassword = etNewPassword.getText().toString().trim();
        String reNewPassword = etReNewPassword.getText().toString().trim();

        String error = validatePassword(newPassword, reNewPassword);
        if (error != null) {
            ToastUtil.show(error, this);
        } else {
            DoctorSharepreferenceBean.savePassword(this, newPassword);
            // This activity is not finished, so it stays on the back stack beneath the next
            // screen.
            startActivity(new Intent(this, RegisterInvitationCodeActivity.class));
        }
    }

    /**
     * Returns null when valid, otherwise one message. Checks run in order and each later failure
     * overwrites the earlier message. So any mismatch reports the mismatch text, and matching
     * entries outside 6 to 12 characters, e.g. "abc" twice, give the length text.
     */
    private String validatePassword(String newPassword, String reNewPassword) {
        String error = null;
        if (TextUtils.isEmpty(newPassword)
                || TextUtils.isEmpty(reNewPassword)) {
            error = "密码不能为空";
        }
        if (newPassword.length() > 12 || reNewPassword.length() > 12
                || newPassword.length() < 6 || reNewPassword.length() < 6) {
            error = "密码长度为6-12位";
        }
        if (!newPassword.equals(reNewPassword)) {
            error = "两次密码不一致，请重新输入";
        }
        return error;
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }
}
