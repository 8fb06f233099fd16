/*
 * Settings screen for the logged-in doctor: its click handlers open sub-screens, a share popup, an
 * exit confirm dialog and a confirm dialog for calling customer service. The invite-code row is
 * kept in step with stored state: initViews locates it, onResume rebuilds it from the stored
 * invitation code and registration time, and onActivityResult restyles it when
 * InputInviteCodeActivity returns a code under request code 2. A request-code-1 result carries a
 * phone number that is posted to the invite-SMS endpoint with the stored token. logout clears
 * stored doctor and customer data, stops push, and restarts at the login screen.
 */
package com.callalix.yimidoctor.myself.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.bean.CustomerSharedpreferencesBean;
import com.callalix.yimidoctor.home.activity.HomeActivity;
import com.callalix.yimidoctor.loginRegistor.login.activity.LoginActivity;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorBean;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.myself.callback.InviteSmsResultListener;
import com.callalix.yimidoctor.myself.callback.popup.SharePopupWindow;
import com.callalix.yimidoctor.myself.request.MyselfUrls;
import com.callalix.yimidoctor.share.helper.ShareHelper;
import com.callalix.yimidoctor.ui.widget.YMPreferenceView;
import com.callalix.yimidoctor.util.AudioPlayer;
import com.callalix.yimidoctor.util.DateUtil;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.JsonUtil;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.http.HttpRequestHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面的activity
 */
public class DoctorMySettingActivity extends BaseActivity {

	/**
	 * 邀请 码的 item
	 * 
	 */
	private YMPreferenceView inviteItem;

	/**
	 * 邀请 码的布局
	 */
	private View inviteView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doctormysetting);
		super.setPageName("我-设置界面");
		initViews();
	}

	/**
	 * The invite row is rebuilt from stored preferences every time the screen comes to the front,
	 * including after returning from any sub-screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 刷新一下 邀请码的 展示情况
		refreshInviteState();

	}

	/**
	 * There are two cases. A stored code shows the row with the code upper-cased in the title, the
	 * tip marker on, the row unclickable and the arrow hidden. An empty code leaves the row as
	 * laid out, unless the account is more than seven days old, in which case the row is hidden.
	 */
	private void refreshInviteState() {

		DoctorBean docBean = DoctorSharepreferenceBean.getDoctorBean(this);

		String docCreateTime = docBean.getCreateTime();

		String invitedCode = DoctorSharepreferenceBean.getUserInvitationCode(this);

		if (!"".equals(invitedCode)) {// 如果code有值

			inviteView.setVisibility(View.VISIBLE);

			// 然后要看看还需不需要显示红点
			inviteItem.setTipsDisplay(true);

			inviteItem.setTitle(getString(R.string.invite_title, invitedCode.toUpperCase()));

			inviteItem.setClickable(false);

			// 然后把右箭头隐藏
			inviteItem.getRightIcon().setVisibility(View.GONE);

		} else {// 如果没有邀请码
			// The current time is formatted as yyyy-MM-dd HH:mm:ss so it can be passed to
			// DateUtil.daysBetween as a string alongside the stored creation time.
			Date currentDate = new Date();

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			String currentTime = sdf.format(currentDate);

			int inviteDays = 0;
			// 看看注册时间是否超过了七天。
			try {
				// If parsing fails, the count stays 0, which is not above 7, so the row's
				// visibility is left unchanged. For example, a result of 8 days hides the row,
				// while exactly 7 keeps it.
				inviteDays = DateUtil.daysBetween(docCreateTime, currentTime);

			} catch (ParseException e) {

			}

			if (inviteDays > 7) {
				inviteView.setVisibility(View.GONE);

			}
		}

	}

	/**
	 * 将界面初始化
	 */
	private void initViews() {
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("设置");
		TextView tvCallPhoneNum = (TextView) findViewById(R.id.tvNumber);

		tvCallPhoneNum.getPaint().setFlags(tvCallPhoneNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		String phoneNum = getString(R.string.customerphonenum);
		// The listener keeps the customer-service number from the string resource. Clicking the
		// underlined number only opens a confirm dialog.
		CallServiceClickListener callServiceClickListener = new CallServiceClickListener(phoneNum);
		tvCallPhoneNum.setOnClickListener(callServiceClickListener);
		// 客服电话下方的那条横线
		tvCallPhoneNum.getPaint().setFlags(tvCallPhoneNum.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// 邀请码的这个view
		inviteView = findViewById(R.id.invite_view);

		// 邀请码的item
		inviteItem = (YMPreferenceView) findViewById(R.id.invite_layout);

		// 看看要不要显示红点
		inviteItem.setTipsDisplay(false);

		inviteItem.setTitleColor(getResources().getColor(R.color.blue_primary));

	}

	/**
	 * 点击基本信息执行的操作
	 * 
	 */

	public void onBaseInformationEvent(View view) {

		Intent intent = new Intent(this, DoctorMyInformationActivity.class);
		startActivity(intent);

	}

	/**
	 * 点击安全设置执行的操作
	 * 
	 */

	public void onSafeSettingEvent(View view) {

		Intent intent = new Intent(this, DoctorMySafeSettingActivity.class);
		startActivity(intent);

	}

	/**
	 * 关于界面
	 * 
	 */
	public void onAboutMangoDoctorEvent(View view) {
		Intent intent = new Intent(this, AboutMangoDoctorActivity.class);
		startActivity(intent);
	}

	/**
	 * 意见反馈界面
	 * 
	 */
	public void onSuggestionFeedBackEvent(View view) {

		Intent intent = new Intent(this, SuggestionFeedBackActivity.class);
		startActivity(intent);
	}

	/**
	 * 触发邀请码的Activity，
	 * 
	 */
	public void onInviteEvent(View view) {
		// 准备参数
		Intent intent = new Intent(this, InputInviteCodeActivity.class);

		// 触发事件
		startActivityForResult(intent, 2);

	}

	/**
	 * 分享应用的弹窗
	 */
	private SharePopupWindow shareHelper;

	/**
	 * The popup is created on the first click, anchored to the view with id sreenView, and the
	 * same instance is reused on later clicks.
	 */
	public void onShareYIMIEvent(View view) {

		View parentView = findViewById(R.id.sreenView);

		if (shareHelper == null) {
			shareHelper = new SharePopupWindow(this, parentView);

		}
		shareHelper.show();

	}

	@Override
	public void onBackEvent(View view) {
		finish();

	}

	/**
	 * 退出执行的操作
	 * 
	 */
	public void onExitEvent(View view) {

		// Only the confirm button carries a listener, and ExitConfirmListener is given this
		// activity.
		DialogUtil.showConfirmDialog(this, null, "确定退出？", "取消", "确认", null, new ExitConfirmListener(this));

	}

	/**
	 * Holds the number to call. A click asks for confirmation and passes this listener, with its
	 * phoneNumber, to CallServiceConfirmListener.
	 */
	class CallServiceClickListener implements View.OnClickListener {

		String phoneNumber;

		private CallServiceClickListener(String pn) {
			this.phoneNumber = pn;
		}

		@Override
		public void onClick(View v) {
			DialogUtil.showConfirmDialog(DoctorMySettingActivity.this, null, "是否拨打客服电话？", "取消", "确定", null, new CallServiceConfirmListener(this));
		}
	}

	/**
	 * 活动返回时的回调 重写页面回调
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null Intent, as Android delivers when the started screen finishes without setting
		// result data, means neither branch runs.
		if (data != null) {
			// 分享短信
			if (requestCode == 1) {

				// ShareHelper.onSmsShared runs for every request-code-1 result with data, before
				// the phone number is checked.
				ShareHelper.onSmsShared(this);

				String telNumber = data.getStringExtra("phone");
				String name = data.getStringExtra("name");
				String token = DoctorSharepreferenceBean.getToken(this);

				// The number must pass StringValidator.isPhoneNumber and a token must be stored.
				// Otherwise the toast tells a bad number (token present) apart from a missing
				// login.
				if (StringValidator.isPhoneNumber(telNumber) && token != null) {
					// 分享短信 走联网流程
					String inviteSmsUrl = MyselfUrls.getInviteSmsUrl();
					Log.i("", "-----------短信分享芒果医生的url：" + inviteSmsUrl);
					Map<String, String> paramsHead = new HashMap<String, String>();
					paramsHead.put("token", token);
					Map<String, Object> paramsBody = new HashMap<String, Object>();
					paramsBody.put("phoneNum", telNumber);
					String paramsBodyString = JsonUtil.toJson(paramsBody);

					// The token goes in the request header and the number in a JSON body keyed
					// phoneNum. The 0 and false arguments and the AudioPlayer pass straight to
					// HttpRequestHelper, and InviteSmsResultListener handles the reply.
					HttpRequestHelper.sendRequest(inviteSmsUrl, paramsHead, paramsBodyString, 0, false, new AudioPlayer(), new InviteSmsResultListener(this));

				} else if (token != null) {
					ToastUtil.show("抱歉，手机号码不正确", this);

				} else {
					ToastUtil.show("用户未登陆", this);
				}
			}

			else if (requestCode == 2) {
				if (data != null) {

					// Applies the same has-code styling as refreshInviteState, using the code
					// returned in the inviteCode extra.
					String inviteCode = data.getStringExtra("inviteCode");

					inviteItem.setTitle(getString(R.string.invite_title, inviteCode.toUpperCase()));

					inviteItem.setTipsDisplay(true);

					inviteItem.setClickable(false);
					// 把右箭头隐藏
					inviteItem.getRightIcon().setVisibility(View.GONE);
				}

			}

		}

	}

	/**
	 * Stored doctor info is deleted first. A new bean holding only the stored phone number and an
	 * empty token is then saved in its place. Customer data, the push alias and tags, and the push
	 * service are cleared next. Finally HomeActivity.finishApp and a CLEAR_TOP intent to
	 * LoginActivity reset the screens before this one finishes.
	 */
	final void logout() {

		DoctorSharepreferenceBean.deleteDoctorInfo(DoctorMySettingActivity.this);
		// 保存账号
		DoctorBean docBean = new DoctorBean();
		String phoneNum = DoctorSharepreferenceBean.getPhoneNum(DoctorMySettingActivity.this);
		docBean.setPhoneNum(phoneNum);
		docBean.setToken("");// 置空
		DoctorSharepreferenceBean.saveDoctorBean(DoctorMySettingActivity.this, docBean);
		CustomerSharedpreferencesBean.deleteCustomerBean(DoctorMySettingActivity.this);
		JPushInterface.setAliasAndTags(getApplicationContext(), null, null);
		JPushInterface.stopPush(getApplicationContext());

		// 清掉之前的activity ,gotoLogin
		HomeActivity.finishApp();
		Intent intent = new Intent();
		intent.setClass(DoctorMySettingActivity.this, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除栈中位于登录界面之上的activity
		startActivity(intent);
		DoctorMySettingActivity.this.finish();

	}

}
