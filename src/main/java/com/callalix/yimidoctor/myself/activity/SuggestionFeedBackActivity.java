/*
 * Feedback screen: a text box whose length drives a counter, an over-limit warning and whether the
 * title bar's Submit action is clickable. A submit handler sends the trimmed text through
 * DoctorInfoApi.submitFeedback. Submit starts dimmed and unclickable until the first edit.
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
import com.callalix.yimidoctor.myself.request.DoctorInfoApi;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 意见反馈的界面
 */
public class SuggestionFeedBackActivity extends BaseActivity {

	/**
	 * 反馈意见部分的edit
	 * 
	 */
	private EditText feedbackEdit;

	private TextView numCountView;

	private TextView countOverView;

	private TextView submitView;
	private View submitLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.suggestionfeedback);
		super.setPageName("我-意见反馈界面");
		initViews();

	}

	@Override
	public void onResume() {
		/**
		 * 跳转进来时，让输入法显示
		 */
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
		super.onResume();
	}

	private void initViews() {
		// 将标题栏的图标隐藏
		ImageView icon = (ImageView) findViewById(R.id.iconForShow);
		icon.setVisibility(View.GONE);
		// 提交 的TextView控件
		submitView = (TextView) findViewById(R.id.tvForShow);

		// 默认情况下显示
		submitView.setVisibility(View.VISIBLE);

		submitView.setText("提交");

		TextView etTitle = (TextView) findViewById(R.id.tvTitle);
		etTitle.setText("意见反馈");

		// Dimmed white (alpha 0x36) until the watcher sees an edit, matching the unclickable state
		// set on submitLayout below.
		submitView.setTextColor(0x36ffffff);

		// 显示当前输入框内字数的 TextView
		numCountView = (TextView) findViewById(R.id.tvNumCount);
		// 当字数超过最大字数时的提示
		countOverView = (TextView) findViewById(R.id.tvCountOver);

		// 初始化意见反馈的输入框。
		feedbackEdit = (EditText) findViewById(R.id.etSuggestionFeedBack);
		FeedBackTextWatcher watcher = new FeedBackTextWatcher();

		feedbackEdit.addTextChangedListener(watcher);

		submitLayout = findViewById(R.id.rlForShow);
		// Starts unclickable, and FeedBackTextWatcher resets this on each edit.
		submitLayout.setClickable(false);

	}

	/**
	 * 提交意见反馈。
	 * 
	 * @param view
	 */
	public void onForShowEvent(View view) {

		String feedback = feedbackEdit.getText().toString();

		// The watcher counts untrimmed text, so this trim is what catches blank input. For
		// example, three spaces have length 3 and enable Submit, but they trim to empty and no
		// request is made.
		feedback = feedback.trim();
		// Text that is empty or only spaces is not sent.
		if (feedback.length() == 0) {
			return;
		}
		DoctorInfoApi.submitFeedback(this, feedback, true);

	}

	@Override
	public void onBackEvent(View view) {
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

		this.finish();

	}

	/**
	 * 文字输入框 监听器。
	 * 
	 */
	private class FeedBackTextWatcher implements TextWatcher {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		/**
		 * 主要实现的这个方法
		 */
		@Override
		public void afterTextChanged(Editable s) {

			// The limit is 200 characters. Unlike the speciality screen, a count of 0 still
			// enables Submit, and onForShowEvent then ignores the empty text. Example: 201 shows
			// the warning and disables Submit, while 200 enables it.
			int counts = s.length();

			numCountView.setText("" + counts);
			if (counts > 200) {
				countOverView.setVisibility(View.VISIBLE);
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
