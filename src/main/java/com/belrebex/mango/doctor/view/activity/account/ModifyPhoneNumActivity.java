/*
 * Screen for changing the current account's phone number. The user types a new number, which
 * formatPhoneNum groups with spaces, requests a verification code, and then submits the code;
 * nextBtn is enabled only once both fields are long enough. Replies arrive through event handlers
 * and a Callback. A sent code starts a CountDown on the main handler that blocks resending, and a
 * successful doctor update sends the user back to login.
 */
package com.belrebex.mango.doctor.view.activity.account;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.RegisteredEvent;
import com.belrebex.mango.component.event.SendVCodeEvent;
import com.belrebex.mango.component.event.UpdateDoctorInfoEvent;
import com.belrebex.mango.component.util.ViewUtils;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.handler.LoginHandler;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.presenter.account.AccountPresenter;
import com.belrebex.mango.doctor.presenter.me.DoctorPresenter;

import javax.inject.Inject;

public final class ModifyPhoneNumActivity extends BaseActivity {
	@Bind(R.id.nextBtn)
	Button nextButton;
	@Bind(R.id.etVCode)
	EditText vCodeInput;
	@Bind(R.id.etPhoneNum)
	EditText phoneNumInput;
	@Bind(R.id.tvGetVCode)
	TextView getVCodeText;
	@Bind(android.R.id.icon)
	View iconView;
	@Bind(android.R.id.content)
	View contentView;
	/**
	 * Filled by ModifyPhoneNumActivity_MembersInjector; initViews requests injection before any
	 * handler can use these presenters.
	 */
	@Inject
	AccountPresenter accountPresenter;
	@Inject
	DoctorPresenter doctorPresenter;

	/**
	 * Button text colors loaded in initViews; they must be set before updateSubmitState first
	 * runs, because that method applies them.
	 */
	private int disabledTextColor;
	private int enabledTextColor;

	/**
	 * Re-entry guard: formatPhoneNum's own setText fires the phone field's watcher again
	 * synchronously, and this flag makes that nested call do nothing.
	 */
	private boolean formattingPhone = false;

	/**
	 * The countdown currently posted to the main handler, if any.
	 */
	private CountDown countDown;

	@Override
	public int getLayoutId() {
		return R.layout.activity_modify_phone_num;
	}

	@Override
	public void initViews() {
		this.setTitle("手机号码");
		CDI.getDefaultComponent().inject(this);
		TextView tvPhoneNum = (TextView) this.findViewById(R.id.tvPhoneNum);
		tvPhoneNum.setText(AccountManager.INSTANCE.getAccount().phoneNum);
		this.disabledTextColor = this.getResources().getColor(R.color.white_30);
		this.enabledTextColor = this.getResources().getColor(R.color.white);
		// Sets the initial button state. A null argument works because the method reads the two
		// fields, not its parameter.
		this.updateSubmitState(null);
		this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
	}

	@Override
	protected void onDestroy() {
		// Cancels a pending countdown tick so it cannot update getVCodeText after the activity is
		// destroyed.
		if (this.countDown != null) {
			Handlers.MAIN.removeCallbacks(this.countDown);
		}
		super.onDestroy();
	}

	@OnTextChanged(value = R.id.etVCode, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	void updateSubmitState(Editable text) {
		// The button is enabled only when the code has at least 4 characters and the phone has at
		// least 11 once spaces are removed, so "138 1234 5678" counts as 11. The isEnabled checks
		// change the button only on a real state change.
		if (this.vCodeInput.getText().length() < 4 || Strings.removeSpaces(this.phoneNumInput.getText()).length() < 11) {
			if (this.nextButton.isEnabled()) {
				this.nextButton.setTextColor(this.disabledTextColor);
				this.nextButton.setEnabled(false);
			}
		} else {
			if (!this.nextButton.isEnabled()) {
				this.nextButton.setTextColor(this.enabledTextColor);
				this.nextButton.setEnabled(true);
			}
		}
	}

	// Groups the digits as "xxx xxxx xxxx" while typing
	@OnTextChanged(R.id.etPhoneNum)
	void formatPhoneNum(CharSequence s, int start, int before, int count) {
		if (!this.formattingPhone) {
			String phoneNum = Strings.removeSpaces(s);
			StringBuilder result = new StringBuilder(13);
			int i = 0;
			for (int length = phoneNum.length(); i < length; ++i) {
				result.append(phoneNum.charAt(i));
				// For "13812345678", (i + 2) % 4 == 0 at i = 2, 6 and 10. The i = 10 case is the
				// last digit, so no trailing space is added, giving "138 1234 5678": 13
				// characters, the builder's initial capacity.
				if ((i + 2) % 4 == 0 && i + 1 != length) {
					result.append(' ');
				}
			}
			int resultLength = result.length();
			// setText re-runs the watcher chain, so the guard is raised around it; setSelection
			// then puts the cursor at the end of the reformatted text.
			this.formattingPhone = true;
			this.phoneNumInput.setText(result);
			this.phoneNumInput.setSelection(resultLength);
			this.formattingPhone = false;
			// The phone field has no after-change watcher, so the submit state is refreshed here.
			this.updateSubmitState(null);
		}
	}

	@OnClick(R.id.tvGetVCode)
	void onGetVCodeBtnClick() {
		String phoneNum = getValidPhone();
		if (phoneNum != null) {
			this.accountPresenter.sendVCode(phoneNum, true);
			// The code link stays unclickable until a failed SendVCodeEvent, a successful
			// RegisteredEvent or the end of the countdown makes it clickable again.
			this.getVCodeText.setClickable(false);
		}
	}

	/**
	 * A blank code is rejected locally. On success ModifyPhoneNumActivity$1 updates the doctor's
	 * phone number, and the resulting UpdateDoctorInfoEvent ends the flow.
	 */
	@OnClick(R.id.nextBtn)
	void onNextStepBtnClick() {
		final String phoneNum = getValidPhone();
		if (phoneNum != null) {
			String vCode = this.vCodeInput.getText().toString();
			if (Strings.isBlank((CharSequence) vCode)) {
				Toasts.showShortToast(this, "请输入验证码");
			} else {
				// The callback keeps phoneNum so that the doctor update uses the number that was
				// validated, not whatever the field holds later.
				this.accountPresenter.registerAccount(new ModifyPhoneNumActivity$1(this, phoneNum), phoneNum, vCode);
			}
		}
	}

	public void onEventMainThread(UpdateDoctorInfoEvent event) {
		if (event.result.isSuccess()) {
			Toasts.showShortToast(this, "修改手机号成功");
			LoginHandler.goToLogin(this);
		} else {
			Toasts.showLongToast(this, event.result.getMessage());
		}
	}

	/**
	 * Returns the number with spaces removed, or null after showing a toast when it is empty or
	 * fails Strings.isPhoneNum; callers treat null as already reported.
	 */
	private String getValidPhone() {
		String phoneNum = Strings.removeSpaces(this.phoneNumInput.getText());
		if (TextUtils.isEmpty(phoneNum)) {
			Toasts.showShortToast(this, "手机号不能为空");
			phoneNum = null;
		} else if (!Strings.isPhoneNum(phoneNum)) {
			Toasts.showShortToast(this, "请输入正确的手机号码");
			phoneNum = null;
		}
		return phoneNum;
	}

	public void onEventMainThread(SendVCodeEvent event) {
		if (event.success) {
			// Any running countdown is removed first, so only one CountDown ticks at a time;
			// posting it with a 0 ms delay runs its first tick on the next main-loop pass.
			if (this.countDown != null) {
				Handlers.MAIN.removeCallbacks(this.countDown);
			}
			this.countDown = new CountDown();
			Handlers.MAIN.postDelayed(this.countDown, 0L);
			Toasts.showShortToast(this, "您的验证码已发送");
		} else {
			Toasts.showShortToast(this, event.message);
			this.getVCodeText.setClickable(true);
		}
	}

	public void onEventMainThread(RegisteredEvent event) {
		// A successful RegisteredEvent makes the code link clickable again and shows a toast; an
		// unsuccessful one changes nothing here.
		if (event.success) {
			this.getVCodeText.setClickable(true);
			Toasts.showShortToast(this, "该手机号已经被注册过");
		}
	}

	@OnClick({android.R.id.content, android.R.id.list})
	void hideKeyboard(View sourceView) {
		// The clicked view is ignored, and the keyboard is hidden through phoneNumInput whichever
		// view was tapped.
		ViewUtils.hideSoftInput(this, this.phoneNumInput);
	}

	@OnEditorAction(R.id.etVCode)
	boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Done on the code keyboard submits through onNextStepBtnClick, which runs its own checks
		// whatever nextBtn's enabled state is. Returning true for every action marks it handled,
		// so the default IME handling never runs.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			ViewUtils.hideSoftInput(this, this.vCodeInput);
			this.onNextStepBtnClick();
		}
		return true;
	}

	private class CountDown implements Runnable {
		/**
		 * Counts down from 60. The first run shows 59, and each later run is posted 1000 ms after
		 * the previous one. When the count reaches 0, about 59 s after the send, the label and
		 * clickability are restored and the count resets for reuse.
		 */
		private int secondsLeft = 60;

		@Override
		public void run() {
			if (--this.secondsLeft == 0) {
				Handlers.MAIN.removeCallbacks(this);
				ModifyPhoneNumActivity.this.getVCodeText.setText("获取验证码");
				ModifyPhoneNumActivity.this.getVCodeText.setClickable(true);
				this.secondsLeft = 60;
			} else {
				ModifyPhoneNumActivity.this.getVCodeText.setText(this.secondsLeft + "秒后重发");
				Handlers.MAIN.postDelayed(this, 1000L);
			}
		}
	}

	// Hides the icon while the soft keyboard takes up screen space
	private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
		private boolean keyboardVisible = false;

		@Override
		public void onGlobalLayout() {
			int heightDiff = ModifyPhoneNumActivity.this.contentView.getRootView().getHeight()
					- ModifyPhoneNumActivity.this.contentView.getHeight();
			// A gap of at least 100 dp between the root and content heights is treated as an open
			// keyboard; at density 3.0 that is 300 px. keyboardVisible limits visibility changes
			// to real transitions.
			if (heightDiff >= 100.0F * ModifyPhoneNumActivity.this.getResources().getDisplayMetrics().density) {
				if (!this.keyboardVisible) {
					ModifyPhoneNumActivity.this.iconView.setVisibility(View.GONE);
					this.keyboardVisible = true;
				}
			} else {
				if (this.keyboardVisible) {
					ModifyPhoneNumActivity.this.iconView.setVisibility(View.VISIBLE);
					this.keyboardVisible = false;
				}
			}
		}
	}
}
