/*
 * Security-settings screen: it hides the title bar's right-hand action and sets the title. Its
 * click handlers open either the password-change screen or the first step of the phone-number
 * change, and back just finishes.
 */
package com.callalix.yimidoctor.myself.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 医生-安全设置
 */
public class DoctorMySafeSettingActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctormysafesetting);
		super.setPageName("我-安全设置界面");
		initViews();
	}

	private void initViews() {

		// The shared title bar's right-hand action area is not used on this screen.
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("安全设置");

	}

	@Override
	public void onBackEvent(View view) {

		this.finish();

	}

	public void onAmendPasswordEvent(View view) {

		Intent intent = new Intent(this, DoctorMyAmendPWDActivity.class);
		startActivity(intent);

	}

	public void onAmendPhoneNumEvent(View view) {

		Intent intent = new Intent(this, DoctorMyAmendPhoneNumFirstActivity.class);
		startActivity(intent);

	}

}
