/*
 * Edits the doctor's name. The current name arrives in the "name" intent extra and is placed in
 * the text field with the cursor at its end. When the header's right button is pressed, the input
 * is checked, returned to the caller under "amendName" with result code 1, and sent to the server
 * through DoctorInfoApi. The soft keyboard is forced open on each resume and hidden on submit or
 * back.
 */
package com.callalix.yimidoctor.myself.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.myself.request.DoctorInfoApi;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

// 修改姓名界面
public class DoctorMyAmendNameActivity extends BaseActivity {
	private EditText nameEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageName("我-修改姓名的界面");
		setContentView(R.layout.doctormy_amendname);
		initViews();
	}

	@Override
	public void onResume() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
		super.onResume();
	}

	private void initViews() {
		String nameBefore = getIntent().getStringExtra("name");
		nameEditText = (EditText) findViewById(R.id.etAmendName);
		nameEditText.setText(nameBefore);
		// The "name" extra must be present, because a null value makes length() throw here.
		nameEditText.setSelection(nameBefore.length());

		((ImageView) findViewById(R.id.iconForShow)).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tvForShow)).setText("完成");
		((TextView) findViewById(R.id.tvTitle)).setText("修改姓名");
	}

	@SuppressLint("NewApi")
	public void onForShowEvent(View v) {
		nameEditText = (EditText) findViewById(R.id.etAmendName);
		String nameNew = nameEditText.getText().toString();

		// Empty input is reported first. Otherwise the text must be 2 to 12 characters long and
		// pass the Chinese check, so a 1-character or 13-character entry gets the second toast.
		if (TextUtils.isEmpty(nameNew))
			ToastUtil.show("请输入姓名", this);
		else if (!StringValidator.isLengthInRange(nameNew, 2, 12) || !StringValidator.isChinese(nameNew))
			ToastUtil.show("请输入2-12位中文字符", this);
		else {
			Intent intent = new Intent();
			intent.putExtra("amendName", nameNew);
			// Result code 1 is the value DoctorMyInformationActivity checks before reading
			// "amendName". This method does not call finish itself.
			setResult(1, intent);

			DoctorInfoApi.updateDoctorInfo((Activity) this, "name", nameNew, true);
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	@Override
	public void onBackEvent(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		finish();
	}
}
