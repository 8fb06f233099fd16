/*
 * Lets the doctor edit their name. The current name arrives as the "name" extra and fills the
 * field. The submit text validates the entry, stores it in the activity result and asks
 * DoctorPresenter to update the "name" field while a loading dialog shows. The outcome arrives as
 * an UpdateDoctorInfoEvent, which closes the dialog, reports success or failure and usually
 * finishes the screen.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.UpdateDoctorInfoEvent;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import javax.inject.Inject;

/**
 * 医生我的--更改姓名
 */
public final class DoctorMyAmendNameActivity extends BaseActivity {

	@Bind(R.id.etAmendName)
	EditText nameEdit;
	@Bind(R.id.tvForShow)
	TextView submitText;

	@Inject
	DoctorPresenter doctorPresenter;

	private LoadingDialog loadingDialog;

	@Override
	public int getLayoutId() {
		return R.layout.doctormy_amendname;
	}

	@Override
	public void initViews() {
		CDI.getDefaultComponent().inject(this);
		initTitle();
	}

	private void initTitle() {
		String name = getIntent().getStringExtra("name");
		if (name == null)
			name = "";
		nameEdit.setText(name);
		// Places the cursor after the existing name.
		nameEdit.setSelection(name.length());

		((ImageView) findViewById(R.id.iconForShow)).setVisibility(View.GONE);
		submitText.setText("完成");
		((TextView) findViewById(R.id.tvTitle)).setText("修改姓名");
	}

	@OnClick (R.id.tvForShow)
	public void onForShowEvent(View view) {
		String name = nameEdit.getText().toString();
		if (TextUtils.isEmpty(name)) {
			ToastUtil.a(DoctorMyAmendNameActivity.this, "请输入姓名");
			return;
		} else if (name.length() < 2 || name.length() > 12 || !Strings.isChinese(name)) {
			ToastUtil.a(DoctorMyAmendNameActivity.this, "请输入2-12位中文字符");
			return;
		}

		Intent intent = new Intent();
		intent.putExtra("amendName", name);
		// Result code 1 and the "amendName" extra are set before the request runs; a failed update
		// later replaces them with RESULT_CANCELED.
		setResult(1, intent);
		showLoadingDialog();
		doctorPresenter.updateDoctorField("name", name);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏
	}

	/**
	 * A failure with an empty message returns before finish, so the screen stays open with the
	 * canceled result already set. A success finishes with result code 1 from the submit step.
	 */
	public void onEventMainThread(UpdateDoctorInfoEvent event) {
		if (this.loadingDialog != null && this.loadingDialog.isVisible()) {
			this.loadingDialog.dismiss();
		}
		ApiResult<String> result = event.result;
		if (result.isSuccess()) {
			Toasts.showLongToast(DoctorMyAmendNameActivity.this, "更改信息成功！");
		} else {
			setResult(RESULT_CANCELED);
			if (TextUtils.isEmpty(result.getMessage())) return;
			ToastUtil.a(DoctorMyAmendNameActivity.this, result.getMessage());
		}
		this.finish();
	}

	@Override
	public void onBackEvent(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏
		this.finish();
	}

	@Override
	public void onResume() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the soft keyboard open each time the screen resumes, so the name can be typed at
		// once.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
		super.onResume();
	}

	/**
	 * A new dialog is created only when none exists or the current one is hidden, so repeated
	 * submits don't stack dialogs.
	 */
	private void showLoadingDialog() {
		if (this.loadingDialog == null) {
			this.loadingDialog = LoadingDialog.show(this, "加载中...");
		} else if (!this.loadingDialog.isVisible()) {
			loadingDialog = LoadingDialog.show(this, "加载中...");
		}
	}
}
