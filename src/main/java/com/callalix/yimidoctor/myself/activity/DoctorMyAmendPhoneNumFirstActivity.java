/*
 * First step of the phone change: shows the phone number stored in DoctorSharepreferenceBean under
 * the title, and the change button opens DoctorMyAmendPhoneNumSecondActivity without waiting for a
 * result; back simply finishes.
 */
package com.callalix.yimidoctor.myself.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 修改手机号第一个界面(原始的手机号)
 * 
 */
public class DoctorMyAmendPhoneNumFirstActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amendphonenum_first);
		super.setPageName("我-修改手机号第一个界面");
		initViews();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tvTitle)).setText("手机号码");
		String phoneNum = DoctorSharepreferenceBean.getPhoneNum(DoctorMyAmendPhoneNumFirstActivity.this);
		((TextView) findViewById(R.id.tvPhoneNum)).setText(phoneNum);
	}

	@Override
	public void onBackEvent(View v) {
		finish();
	}

	/**
	 * 点击更换手机号
	 */
	public void onChangePhoneNumEvent(View v) {
		// This screen does not finish here, so it stays on the back stack beneath the second step.
		startActivity(new Intent(DoctorMyAmendPhoneNumFirstActivity.this, DoctorMyAmendPhoneNumSecondActivity.class));
	}
}
