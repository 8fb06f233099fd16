/*
 * Shows the user's count of consecutive sign-in days and a sign button, both set in onCreate from
 * two intent extras. A click on the button posts the saved token through HttpRequestHelper to a
 * SubmitSignListener that holds this activity, then shows a progress dialog that is created once
 * and reused. setSignState, hideProgress, openHomePage and reloadServeData are package-visible
 * rather than private, so other code in the package can call them. hasSigned decides whether the
 * button can be clicked and whether a tap on the background layout closes the screen. The close
 * view always closes it.
 */
package com.callalix.yimidoctor.home.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.a.c.a.af;
import com.a.c.p;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.home.HomeNavigator;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.serve.manager.ServeManager;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.ApiUrls;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

import java.util.HashMap;

public class SignActivity extends BaseActivity implements View.OnClickListener {

	static final String TAG = SignActivity.class.getSimpleName();

	/**
	 * Intent extra key for the day count to show; when the extra is missing the screen shows 0.
	 */
	public static final String EXTRA_SIGN_DAYS = "sign_days";

	/**
	 * Intent extra key telling whether the user has already signed; a missing extra counts as not
	 * signed.
	 */
	public static final String EXTRA_HAS_SIGNED = "extra_has_signed";

	private TextView signDaysText;

	private Button signButton;

	private p requestQueue;

	private ProgressDialog progressDialog;

	/**
	 * Holds the state last passed to setSignState, so onClick and the button's look always agree.
	 */
	private boolean hasSigned;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = af.a(this);
		setContentView(R.layout.activity_sign);
		initViews();
		hasSigned = getIntent().getBooleanExtra(EXTRA_HAS_SIGNED, false);
		// The int extra becomes text by concatenation, for example 5 becomes "5", because
		// setSignState takes the count as a string.
		setSignState("" + getIntent().getIntExtra(EXTRA_SIGN_DAYS, 0), hasSigned);
	}

	private void initViews() {
		signDaysText = (TextView) findViewById(R.id.sign_days_tv);
		signButton = (Button) findViewById(R.id.sign_btn);

		signButton.setOnClickListener(this);
		findViewById(R.id.sign_layout).setOnClickListener(this);
		findViewById(R.id.sign_close).setOnClickListener(this);
	}

	/**
	 * Stores hasSigned again here so that later calls, not only onCreate, keep onClick in step.
	 * The signed drawable and setClickable(false) then stop a second submit through the button.
	 */
	final void setSignState(String signDays, boolean hasSigned) {
		this.hasSigned = hasSigned;
		signDaysText.setText(signDays);
		signButton.setBackgroundResource(hasSigned ? R.drawable.sign_done_btn : R.drawable.sign_btn);
		signButton.setClickable(!hasSigned);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// A tap on the background layout closes the screen only once hasSigned is true; before
			// that the tap does nothing.
			case R.id.sign_layout:
				if (hasSigned) {
					finish();
				}
				break;
			case R.id.sign_close:
				finish();
				break;
			// Reachable by touch only while setSignState has left the button clickable, that is,
			// while hasSigned is false.
			case R.id.sign_btn:
				submitSign();
				break;
			default:
				break;
		}
	}

	/**
	 * 请求连续签到天数
	 */
	private void requestSignDays() {
		SignDaysRequest signDaysRequest = new SignDaysRequest(this, ApiUrls.getSignDaysUrl(), null, new SignDaysSuccessListener(this), new SignDaysErrorListener(this));
		requestQueue.a(signDaysRequest);
	}

	/**
	 * 提交签到
	 */
	private void submitSign() {
		HashMap<String, String> params = new HashMap<String, String>();
		// The token from DoctorSharepreferenceBean is the only parameter posted.
		params.put("token", DoctorSharepreferenceBean.getToken(this));
		HttpRequestHelper.postRequest(ApiUrls.getSignUrl(), params, null, 0, false, new AudioPlayer(), new SubmitSignListener(this));
		// The dialog is shown after the request is handed off; hideProgress is the matching call
		// that takes it down.
		showProgress(this);
	}

	/**
	 * 以POST方式提交签到记录
	 */
	private void requestSignRecord() {
		SignRecordRequest signRecordRequest = new SignRecordRequest(this, 1, ApiUrls.getSignUrl(), new SignRecordSuccessListener(this), new SignRecordErrorListener(this));
		requestQueue.a(signRecordRequest);
		showProgress(this);
	}

	final void openHomePage() {
		HomeNavigator.navigate(this, false, false, false);
	}

	/**
	 * Clears ServeManager's data before loading, so the reload starts from empty rather than
	 * adding to old entries.
	 */
	final void reloadServeData() {
		ServeManager serveManager = ServeManager.getInstance(this);
		serveManager.clearData();
		serveManager.loadData();
	}

	private void showProgress(Context context) {
		// Builds the indeterminate dialog only on first use; later calls show the same instance
		// again.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage(context.getString(R.string.request_loading));
		}
		progressDialog.show();
	}

	/**
	 * Uses hide rather than dismiss so showProgress can show the same dialog again; onDestroy
	 * dismisses it for good.
	 */
	final void hideProgress() {
		if (progressDialog != null) {
			progressDialog.hide();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (requestQueue != null) {
			requestQueue.a(this);
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

}
