/*
 * Changes the password. When the confirm button is pressed, three fields (old, new and repeated
 * new) are read and trimmed, then checked by two validators that each return a message or null.
 * DoctorInfoApi.updatePassword is called with the old and repeated new password only when both
 * validators return null. A non-null message is shown as a toast and nothing is sent.
 */
package com.callalix.yimidoctor.myself.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.myself.request.DoctorInfoApi;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

public class DoctorMyAmendPWDActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctoramendpassword);
		super.setPageName("我-修改密码界面");
		initViews();
	}

	/**
	 * 初始化界面视图
	 */
	private void initViews() {
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tvTitle)).setText("修改密码");
	}

	@Override
	public void onBackEvent(View v) {
		finish();
	}

	/**
	 * 确定
	 */
	public void onAffirmEvent(View v) {
		EditText etOldPassword = (EditText) findViewById(R.id.etOldPassword);
		EditText etNewPassword = (EditText) findViewById(R.id.etNewPassword);
		EditText etReNewPassword = (EditText) findViewById(R.id.etReNewPassword);
		String oldPassword = etOldPassword.getText().toString().trim();
		String newPassword = etNewPassword.getText().toString().trim();
		String reNewPassword = etReNewPassword.getText().toString().trim();

		// The old password is checked before the new ones, so each press shows at most one toast.
		String oldPasswordTip = this.checkOldPassword(oldPassword);
		if (null != oldPasswordTip) {
			ToastUtil.show(oldPasswordTip, this);
		} else {
			String newPasswordTip = this.checkNewPassword(newPassword, reNewPassword);
			if (null != newPasswordTip) {
				ToastUtil.show(newPasswordTip, this);
			} else {
				// 修改密码,进入网络通讯
				DoctorInfoApi.updatePassword(this, oldPassword, reNewPassword, true);
			}
		}
	}

	/**
	 * The checks are not exclusive: each failing rule overwrites result, so the message from the
	 * last failing rule is returned, and null means every rule passed.
	 */
	private String checkOldPassword(String password) {
		String result = null;
		// 旧密码非空验证
		if (TextUtils.isEmpty(password)) {
			result = "旧密码不能为空";
		}
		// 旧密码长度6-12
		if (!StringValidator.isLengthInRange(password, 6, 12)) {
			result = "旧密码长度为6-12位";
		}
		return result;
	}

	private String checkNewPassword(String newPassword, String reNewPassword) {
		String result = null;

		// 新密码非空 验证
		if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(reNewPassword)) {
			result = "新密码不能为空";
		}
		// 新密码长度为6-12
		if (!StringValidator.isLengthInRange(newPassword, 6, 12) || !StringValidator.isLengthInRange(reNewPassword, 6, 12)) {
			result = "新密码长度为6-12位";
		}
		// 两次新密码是否一致
		if (!newPassword.equals(reNewPassword)) {
			result = "两次新密码不一致，请重新输入";
		}

		return result;
	}
}
