/*
 * Edits a patient's contact number. The field is prefilled from the "info" extra with the cursor
 * at its end, and the keyboard is opened on entry. Done returns a non-empty number in the "info"
 * extra with result code 2. An empty field shows a toast and keeps the screen open. Back closes
 * without a result.
 */
package com.callalix.yimidoctor.patientManager.activity.remindActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.ToastUtil;

public class UpdatePatientPhoneNumActivity extends BaseActivity {

	private EditText phoneEditText;
	private InputMethodManager inputMethodManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageName("病患修改基础信息的界面");
		setContentView(R.layout.patient_updatephonenum);
		initViews();
	}

	// 初始化
	private void initViews() {
		// 获得传递数据
		String phoneNum = getIntent().getStringExtra("info");
		phoneEditText = (EditText) findViewById(R.id.etPhoneNum);
		phoneEditText.setText(phoneNum);
		// Puts the cursor after the prefilled number; the caller must supply the "info" extra,
		// since its length is read here.
		phoneEditText.setSelection(phoneNum.length());
		ImageView iconView = (ImageView) findViewById(R.id.iconForShow);
		iconView.setVisibility(View.GONE);
		TextView showText = (TextView) findViewById(R.id.tvForShow);
		showText.setText("完成");
		TextView titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText("修改联系方式");
		// 获取键盘的管理类
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the keyboard open as the screen appears.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// 完成事件
	@SuppressLint("NewApi")
	public void onForShowEvent(View v) {
		// 判断联系方式是否为空
		String phoneNum = phoneEditText.getText().toString();
		// An empty field shows "请输入联系方式" and leaves the screen open.
		if (TextUtils.isEmpty(phoneNum)) {
			ToastUtil.showToast("请输入联系方式", this);
		} else {
			// 传递数据
			Intent it = new Intent();
			it.putExtra("info", phoneNum);
			// Result code 2 with the number under the same "info" key it arrived in.
			this.setResult(2, it);
			// 隐藏键盘
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			this.finish();

		}
	}

	// 返回
	@Override
	public void onBackEvent(View v) {
		this.finish();
		// finish only requests the close, so the clicked view's window token is still usable to
		// hide the keyboard.
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
