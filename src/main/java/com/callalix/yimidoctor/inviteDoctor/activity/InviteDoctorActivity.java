/*
 * Shows the logged-in doctor's invite code as text, as a QR image and inside a share message, and
 * sends SMS invitations to phone numbers returned from another screen. On creation the code last
 * cached in preferences for this doctor is drawn at once, and then an InviteCodeRequest is queued
 * on requestQueue with listeners that receive this activity. The share button opens a popup that
 * is created once and reused, filled each time from the inviteCode field. A result with request
 * code 1 and non-null data checks the returned phone number and posts it with the login token as a
 * header.
 */
package com.callalix.yimidoctor.inviteDoctor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.c.a.af;
import com.a.c.p;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.myself.api.MyselfUrls;
import com.callalix.yimidoctor.myself.ui.InviteSmsResultListener;
import com.callalix.yimidoctor.myself.ui.popup.SharePopupWindow;
import com.callalix.yimidoctor.share.helper.ShareHelper;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.PreferenceHelper;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.ApiUrls;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description: 邀请医生页面
 * 
 */
public class InviteDoctorActivity extends BaseActivity implements OnClickListener {
	@SuppressWarnings("unused")
	static final String TAG = InviteDoctorActivity.class.getSimpleName();

	private TextView inviteCodeView;
	private ImageView qrCodeView;
	private Button shareButton;
	private TextView shareMsgView;

	/**
	 * Set once in initViews from preferences and read again whenever the share popup text is
	 * built.
	 */
	private String inviteCode;
	private p requestQueue;

	private SharePopupWindow shareDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite_doctor);
		// Must be assigned before initViews, because initViews calls requestInviteCode, which
		// queues on this field.
		requestQueue = af.a(this);
		initHeader();
		initViews();
	}

	private void initHeader() {
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		findViewById(R.id.backView).setOnClickListener(new BackClickListener(this));
		((TextView) findViewById(R.id.tvTitle))
				.setText(getString(
						R.string.title_doctor,
						DoctorSharepreferenceBean.getDoctorName(this),
						DoctorSharepreferenceBean.getCardNum(this)));

	}

	private void initViews() {
		inviteCodeView = (TextView) findViewById(R.id.invite_code_tv);
		qrCodeView = (ImageView) findViewById(R.id.invite_qr_code_img);
		shareButton = (Button) findViewById(R.id.invite_share_btn);
		shareMsgView = (TextView) findViewById(R.id.invite_share_tv);
		// Puts the label in place with an empty code first, so the screen has text even when no
		// code is cached; showInviteCode replaces it only for a non-empty code.
		inviteCodeView.setText(getResources().getString(R.string.my_invite_code, ""));
		shareButton.setOnClickListener(this);

		// The key is "invite_code" followed by the doctor ID, so each doctor on the device has a
		// separate cached code; for doctor ID 42 the key is "invite_code42". When nothing is
		// stored, the empty default is returned.
		inviteCode = PreferenceHelper.getString(this, "mango_share_preference", "invite_code"
				+ DoctorSharepreferenceBean.getDoctorID(this), "");
		// The cached code is drawn before the network request, so the screen does not wait on the
		// request to show a known code.
		showInviteCode(inviteCode);
		requestInviteCode();
	}

	private void showInviteCode(String code) {
		// A null or empty code leaves the placeholder label, the QR image and the share message as
		// they were.
		if (!TextUtils.isEmpty(code)) {
			inviteCodeView.setText(getResources().getString(R.string.my_invite_code, code));
			Bitmap bitmap = com.callalix.yimidoctor.loginRegistor.login.helper.QrCodeGenerator.createQrCode(code);
			// When QR generation returns null, the image view keeps whatever it showed before.
			if (bitmap != null) {
				qrCodeView.setImageBitmap(bitmap);
			}

			shareMsgView.setText(getResources().getString(R.string.invite_share_msg, code));
		}
	}

	private void requestInviteCode() {
		// Built with method argument 0 and a null body; both listeners are given this activity.
		InviteCodeRequest req = new InviteCodeRequest(this, 0, ApiUrls.getInviteCodeUrl(), null,
				new InviteCodeResponseListener(this), new InviteCodeErrorListener(this));
		requestQueue.a(req);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.invite_share_btn:
			// Tracking fires only when the launching intent carries start_from equal to 2; a
			// missing extra reads as 0 and is skipped.
			if (getIntent().getIntExtra("start_from", 0) == 2) {
				EventTracker.onEvent(InviteDoctorActivity.this, "homeInviteColleaguesShare");
			}

			View parent = findViewById(R.id.act_root_layout);
			// The popup is created once, anchored to the root layout, and reused on later clicks.
			if (shareDialog == null) {
				shareDialog = new SharePopupWindow(this, parent);
			}
			// The text is rebuilt on every click from the current inviteCode, so it always matches
			// the code the screen was given.
			shareDialog.setShareText(getResources().getString(R.string.invite_share_msg, inviteCode));
			shareDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// On every stop requestQueue is given the activity itself, the same object passed as the
		// first argument of the InviteCodeRequest queued earlier.
		requestQueue.a(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result intent does nothing at all, even for request code 1.
		if (data != null) {
			if (requestCode == 1) {
				ShareHelper.handleShareResult(this);

				String phone = data.getStringExtra("phone");
				String name = data.getStringExtra("name");
				// Despite the variable name, this holds the login token, and it is what goes into
				// the token header below.
				String doctorId = DoctorSharepreferenceBean.getToken(this);
				// Three outcomes: a valid phone with a token sends the request; an invalid phone
				// with a token shows the wrong-number toast; no token shows a toast with empty
				// text.
				if (StringValidator.isPhoneNumber(phone) && doctorId != null) {
					String InviteUrl = MyselfUrls.getInviteSmsUrl();
					Log.i("", InviteUrl + "");
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("token", doctorId);
					Map<String, Object> bodyParam = new HashMap<String, Object>();
					bodyParam.put("phoneNum", phone);
					// The body is a JSON object with the single key phoneNum holding the returned
					// phone number.
					String param = JsonUtil.toJson(bodyParam);
					int method = 0;
					// The method value 0 and the false flag go straight to HttpRequestHelper;
					// InviteSmsResultListener receives the outcome with this activity.
					HttpRequestHelper.sendRequest(InviteUrl, headers, param, method, false, new AudioPlayer(),
							new InviteSmsResultListener(this));
				} else if (doctorId != null) {
					ToastUtil.show("抱歉，手机号码不正确", this);
				} else {
					ToastUtil.show("", this);
				}

			}
		}
	}
}
