/*
 * Screen for editing the doctor's speciality text: it loads the stored value into the edit box,
 * opens the keyboard, and keeps a character counter and the Done action in step through
 * SpecialityTextWatcher. After an edit, Done is clickable only for 1 to 50 characters. Pressing it
 * hides the keyboard, stores the text locally, then sends it to the server as the speciality field
 * through DoctorInfoApi.
 */
package com.callalix.yimidoctor.myself.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.myself.request.DoctorInfoApi;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 修改擅长界面
 */
public class DoctorMySpecialityActivity extends BaseActivity {

	/**
	 * 擅长
	 * 
	 */
	private EditText specialityEdit;

	private TextView numCountView;
	/**
	 * "超出字数限制"
	 * 
	 */
	private TextView countOverView;

	private TextView submitView;
	private View submitLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctorspeciality);
		super.setPageName("我-擅长编辑界面");
		initViews();
	}

	/**
	 * 
	 * 初始化有的view
	 * 
	 */
	private void initViews() {
		String speciality = DoctorSharepreferenceBean.getSpeciality(this);

		specialityEdit = (EditText) findViewById(R.id.etSpeciality);

		specialityEdit.setText(speciality);

		// The cursor is placed after the existing text, so typing appends to it.
		specialityEdit.setSelection(speciality.length());

		specialityEdit.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the keyboard open for the focused field as the screen starts.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);

		// 显示当前输入框内字数的 TextView
		numCountView = (TextView) findViewById(R.id.tvNumCount);
		// 当字数超过最大字数时的提示
		countOverView = (TextView) findViewById(R.id.tvCountOver);

		// 初始化字数。
		numCountView.setText("" + speciality.length());
		// 将标题栏的图标隐藏
		ImageView icon = (ImageView) findViewById(R.id.iconForShow);
		icon.setVisibility(View.GONE);
		// 提交 的TextView控件
		submitView = (TextView) findViewById(R.id.tvForShow);

		// 默认情况下显示
		submitView.setVisibility(View.VISIBLE);

		submitView.setText("完成");

		submitLayout = findViewById(R.id.rlForShow);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("擅长介绍");

		SpecialityTextWatcher watcher = new SpecialityTextWatcher();

		specialityEdit.addTextChangedListener(watcher);

		// Sets the starting Done state from the stored length. This check separates only empty
		// from non-empty text, so the over-50 warning first appears when the watcher runs on an
		// edit.
		updateCountState(speciality.length());

	}

	/**
	 * 动态更新 界面上字数的显示等。
	 * 
	 */
	private void updateCountState(int count) {

		if (count == 0) {
			countOverView.setVisibility(View.GONE);
			submitLayout.setClickable(false);
			// 0x36ffffff is white at alpha 0x36 (54 of 255, about 21%), the dimmed look paired
			// with an unclickable action. 0xffffffff is opaque white.
			submitView.setTextColor(0x36ffffff);

		} else {
			countOverView.setVisibility(View.GONE);
			submitLayout.setClickable(true);
			submitView.setTextColor(0xffffffff);
		}

	}

	/**
	 * 保存擅长并提交。
	 * 
	 * @param view
	 */
	public void onForShowEvent(View view) {

		final String speciality = specialityEdit.getText().toString();

		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(specialityEdit.getWindowToken(), 0);

		// 先存起来。
		DoctorSharepreferenceBean.saveSpeciality(this, speciality);

		// 提交到服务器。
		DoctorInfoApi.updateDoctorInfo(DoctorMySpecialityActivity.this, "speciality", speciality, true);
	}

	@Override
	public void onBackEvent(View view) {

		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

		this.finish();

	}

	/**
	 * 用来判断 擅长的字数监听器。
	 * 
	 * 
	 */
	private class SpecialityTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			// Example: 51 characters shows the warning and disables Done, 50 enables it, and 0
			// disables it without the warning.
			int countSize = s.length();

			numCountView.setText("" + countSize);
			if (countSize > 50) {
				countOverView.setVisibility(View.VISIBLE);
				submitLayout.setClickable(false);
				submitView.setTextColor(0x36ffffff);
			} else {
				if (countSize == 0) {
					countOverView.setVisibility(View.GONE);
					submitLayout.setClickable(false);
					submitView.setTextColor(0x36ffffff);
				} else {
					countOverView.setVisibility(View.GONE);
					submitLayout.setClickable(true);
					submitView.setTextColor(0xffffffff);
				}
			}

		}

	}

}
