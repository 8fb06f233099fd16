/*
 * Screen where the doctor types an invitation code. Submitting hides the keyboard, upper-cases the
 * code, and sends a request to the URL ApiUrls builds from it. A loading dialog is then shown
 * while InvitationCodeCallback handles the reply. DoctorMySettingActivity opens this screen with
 * request code 2 and reads an inviteCode extra from its result.
 */
package com.callalix.yimidoctor.myself.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.callback.InvitationCodeCallback;
import com.callalix.yimidoctor.loginRegistor.registor.request.ApiUrls;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

import java.util.Map;

/**
 * 医生端的邀请码，输入邀请码的界面
 */
public class InputInviteCodeActivity extends BaseActivity {

	/**
	 * 输入 邀请码的 edit
	 * 
	 */
	private EditText inviteCodeEdit;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		super.setPageName("我-修改姓名的界面");
		setContentView(R.layout.doctormy_invite_code);
		initViews();

	}

	@Override
	public void onResume() {
		/**
		 * 跳转进来时，让输入法显示
		 */
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is forced open each time the screen resumes, before the superclass call.
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
		super.onResume();
	}

	private void initViews() {
		inviteCodeEdit = (EditText) findViewById(R.id.inviteCode);

		// 将标题栏的图标隐藏
		ImageView icon = (ImageView) findViewById(R.id.iconForShow);
		icon.setVisibility(View.GONE);
		// 提交 的TextView控件
		TextView submitView = (TextView) findViewById(R.id.tvForShow);
		// The title bar's submit text is hidden, and submission goes through
		// onInputInviteCodeEvent instead.
		submitView.setVisibility(View.GONE);

		TextView etTitle = (TextView) findViewById(R.id.tvTitle);
		etTitle.setText(getString(R.string.invite_code));

	}

	public void onInputInviteCodeEvent(View view) {
		// 先获取输入框的值
		String inviteCode = inviteCodeEdit.getText().toString();

		// Empty input only shows a toast, and no request is sent.
		if (TextUtils.isEmpty(inviteCode)) {
			ToastUtil.show("请输入邀请码", this);
		} else {

			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			// Because the code is upper-cased before the URL is built, "ab12" and "AB12" send the
			// same request, and the callback receives the upper-cased form.
			inviteCode = inviteCode.toUpperCase();
			String inviteCodeUrl = ApiUrls.getInviteCodeUrl(inviteCode);

			// This request has no header, no body and no gzip; the code travels only in the URL.
			Map<String, String> headerParams = null;
			String bodyParams = null;
			boolean needGzip = false;
			AudioPlayer audio = new AudioPlayer();

			HttpRequestHelper.sendRequest(inviteCodeUrl, headerParams, bodyParams, 0, needGzip, audio, new InvitationCodeCallback(this, inviteCode, true));

			// The loading dialog is shown after sendRequest returns, not before it.
			DialogUtil.showLoadingDialog(this, false);

		}
	}

	@Override
	public void onBackEvent(View view) {

		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

		this.finish();

	}

}
