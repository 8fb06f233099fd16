/*
 * Invitation code step of doctor sign-up. onTextChanged disables nextBtn when the input becomes
 * empty and enables it once text is typed. A tap on nextBtn uppercases the code, stores it and
 * sends it for verification, and the result callback may lead to goRegisterInfo. goRegisterInfo
 * also runs directly from nextTV, and it passes the stored code to the registration screen.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.view.dialog.IDialog;

public final class InviteCodeActivity extends BaseActivity implements IDialog.OnClickListener {


    @Bind(R.id.nextBtn) Button nextBtn;

    /**
     * Set only when a non-empty code is submitted. It is null until then and is not cleared if the
     * server rejects the code.
     */
    private String invitationCode;
    private int textColorDisabled;
    private int textColorEnabled;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void initViews() {
        setTitle("邀请码");
        // Both colours are read once here, so onTextChanged only swaps stored values.
        textColorDisabled = getResources().getColor(R.color.white_30);
        textColorEnabled = getResources().getColor(R.color.white);
    }

    @OnTextChanged(value = R.id.etInvitationCode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable s) {
        // Each branch acts only on a change of state. For example, typing a second character
        // leaves an already enabled button untouched.
        if (s.length() == 0) {
            if(nextBtn.isEnabled()) {
                nextBtn.setTextColor(textColorDisabled);
                nextBtn.setEnabled(false);
            }
        } else {
            if(!nextBtn.isEnabled()) {
                nextBtn.setTextColor(textColorEnabled);
                nextBtn.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.nextBtn)
    public void onUseInvitationCodeEvent() {
        // The text is read at click time, so a button state that lags behind the input is still
        // covered by the empty check below.
        final EditText editText = (EditText) findViewById(R.id.etInvitationCode);
        final String code = editText.getText().toString();
        if(TextUtils.isEmpty(code)) {
            Toasts.show(this, "请输入邀请码");
        } else {
            // For example, the input "ab12" is sent and stored as "AB12".
            invitationCode = code.toUpperCase();
            AccountManager.INSTANCE.verifyInvitingCode(new InviteCodeActivity$1(this),
                    invitationCode);
        }
    }

    @OnClick(R.id.nextTV)
    void goRegisterInfo() {
        Intent registerIntent = new Intent(InviteCodeActivity.this, RegisterDoctorInfoActivity.class);
        // If nextTV is tapped before any submit, this extra is null.
        registerIntent.putExtra("invitationCode", invitationCode);
        startActivity(registerIntent);
    }

    @Override
    public void onClick(IDialog dialog, int which) {

    }
}
