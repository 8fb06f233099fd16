/*
 * Security settings menu whose entries open other screens: the bound resetPwd click opens password
 * change, and onAmendPhoneNumEvent opens phone-number change. It keeps no state, and back just
 * finishes the activity.
 */
package com.belrebex.mango.doctor.view.activity.setting;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.account.ModifyPasswordActivity;
import com.belrebex.mango.doctor.view.activity.account.ModifyPhoneNumActivity;

public final class SafeSettingActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_setting;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onBackEvent(View view) {
        finish();
    }

    @OnClick(R.id.resetPwd)
    public void onAmendPasswordEvent(View view) {
        this.startActivity(new Intent(this, ModifyPasswordActivity.class));
    }

    public void onAmendPhoneNumEvent(View view) {
        startActivity(new Intent(this, ModifyPhoneNumActivity.class));
    }
}
