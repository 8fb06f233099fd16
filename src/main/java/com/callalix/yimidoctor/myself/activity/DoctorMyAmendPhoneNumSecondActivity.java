/*
 * Second step of the phone change: displays the currently stored number next to an input for the
 * new one. Pressing next checks the input with ListUtil.isPhoneNum; if it passes, the number goes
 * to DoctorInfoApi.submitNewPhoneNum, otherwise a toast is shown.
 */
package com.callalix.yimidoctor.myself.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.myself.request.DoctorInfoApi;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 修改手机号第二个界面
 * 
 */
public class DoctorMyAmendPhoneNumSecondActivity extends BaseActivity {

    /**
     * Bound once in initViews, so onNextEvent must only run after onCreate.
     */
    private EditText newPhoneEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amendphonenum_second);
        super.setPageName("我-修改手机号第二个界面-填写手机号发送验证码");
        initViews();
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText("更换手机号");
        newPhoneEditText = (EditText) findViewById(R.id.etNewPhoneNum);

        String oldPhoneNum = DoctorSharepreferenceBean.getPhoneNum(this);
        ((TextView) findViewById(R.id.tvChangePhoneNumToShow)).setText(oldPhoneNum);
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }

    /**
     * 点击下一步提交新手机号
     */
    public void onNextEvent(View v) {
        // The text is not trimmed, so any surrounding spaces reach the phone-number check exactly
        // as typed.
        String newPhoneNum = newPhoneEditText.getText().toString();
        if (!ListUtil.isPhoneNum(newPhoneNum)) {
            ToastUtil.show("请输入正确手机号码", this);
        } else {
            DoctorInfoApi.submitNewPhoneNum(this, newPhoneNum, true);
        }
    }
}
