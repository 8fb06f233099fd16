/*
 * Lets the user enter an invitation code or skip it during registration. Using a code upper-cases
 * it, puts it into the URL from ApiUrls.getInvitationCodeUrl and posts with no body, leaving the
 * outcome to InvitationCodeCallback. Skipping goes straight to RegisterInformationActivity through
 * onNextEvent. The activity registers with ActivityCollector, and an InvitationCodeWatcher
 * observes the code field.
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
import com.callalix.yimidoctor.loginRegistor.registor.callback.InvitationCodeCallback;
import com.callalix.yimidoctor.loginRegistor.registor.request.ApiUrls;
import com.callalix.yimidoctor.util.ActivityCollector;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

public class RegisterInvitationCodeActivity extends BaseActivity {

    /**
     * 邀请码输入框
     */
    private EditText codeInput;

    Button useCodeButton;

    /**
     * Passed as the request tag to HttpRequestHelper.
     */
    private AudioPlayer requestTag = new AudioPlayer();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registerinvitationcode);
        ActivityCollector.getInstance().addActivity(this);
        initViews();
    }

    private void initViews() {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("邀请码");
        findViewById(R.id.title).setBackgroundColor(
                getResources().getColor(R.color.titleGreen));
        findViewById(R.id.rlForShow).setVisibility(View.GONE);

        useCodeButton = (Button) findViewById(R.id.btnUseInvitationCode);
        codeInput = (EditText) findViewById(R.id.etInvitationCode);
        codeInput.addTextChangedListener(new InvitationCodeWatcher(this));
    }

    public void onHowGetInvitationCode(View v) {
    }

    public void onUseInvitationCodeEvent(View v) {

        String invitationCode = ((EditText) findViewById(R.id.etInvitationCode)).getText().toString();
        // Empty input only shows a toast and sends nothing.
        if (TextUtils.isEmpty(invitationCode)) {
            ToastUtil.show("请输入邀请码", this);
        } else {
            // Upper-cased before both the URL and the callback see it, so both get the same value,
            // e.g. "ab12x" becomes "AB12X".
            invitationCode = invitationCode.toUpperCase();

            InvitationCodeCallback callback = new InvitationCodeCallback(this,invitationCode,false);
            // The code travels only in the URL; the body argument is null.
            HttpRequestHelper.sendPost(ApiUrls.getInvitationCodeUrl(invitationCode), null, null, 0, false, requestTag, callback);
            DialogUtil.showProgressDialog(this, false);
        }
    }

    public void onNoUseInvitationCodeEvent(View v) {
        onNextEvent();
    }

    /**
     * Takes no View, unlike the click handlers; in this class it is reached from
     * onNoUseInvitationCodeEvent.
     */
    public void onNextEvent() {
        Intent intent = new Intent(this, RegisterInformationActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }
}
