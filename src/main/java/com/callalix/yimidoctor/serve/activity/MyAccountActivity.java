/*
 * Shows the withdrawable balance and whether a payee account is bound, and routes taps to the
 * withdrawal, payee-account and withdrawal-history screens. Account records are reloaded and the
 * views rebuilt in every onResume. That way, returning from the binding or edit screens refreshes
 * the bound/unbound tip and the screen the payee row opens. onClick chooses between
 * BindingAccountActivity and HadBindingAccountActivity using the records loaded at the last
 * resume.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.serve.bean.AlipayInfoBean;
import com.callalix.yimidoctor.serve.bean.AlipayInfoSharepreferenceBean;
import com.callalix.yimidoctor.serve.bean.BankInfoBean;
import com.callalix.yimidoctor.serve.bean.BankInfoSharepreference;
import com.callalix.yimidoctor.ui.widget.YMPreferenceView;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.EventTracker;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener
{
	private TextView	payeeTitleView;
	private YMPreferenceView payeePreferenceView;
	/**
	 * Saved payee records, or null when absent. Both are refreshed on each resume and read by
	 * initViews and onClick.
	 */
	private AlipayInfoBean alipayInfo;
	private BankInfoBean bankInfo;

	private TextView integralNumView;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccount);
		setPageName("积分账户");
	}
	
	@Override
	public void onResume()
	{
		// Reloads the records before rebuilding views, so changes made on the screens opened from
		// here show up when the user returns.
		loadAccountInfo();
		initViews();
		super.onResume();
	}

	private void loadAccountInfo()
	{
		// 判断绑定账户的类型
		alipayInfo = AlipayInfoSharepreferenceBean.getDoctorAlipayInfoBean(this);
		bankInfo = BankInfoSharepreference.getDoctorAlipayInfoBean(this);
	}

	private void initViews()
	{
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(getString(R.string.payee_account));
		// The balance is padded with one space on each side before it is inserted into the format
		// resource.
		String integralNumStr = String.format(getString(R.string.withdrawals_number), " " + DoctorSharepreferenceBean.getMoney(this) + " ");
		SpannableString msp = new SpannableString(integralNumStr);
		// Enlarges the text to twice its size, from index 5 up to but not including the last
		// character. A formatted string shorter than six characters would give an end before the
		// start.
		msp.setSpan(new RelativeSizeSpan(2f), 5, integralNumStr.length()-1, Spannable.SPAN_INCLUSIVE_INCLUSIVE); 
		
		
		integralNumView = (TextView) findViewById(R.id.tvIntegralNum);
		integralNumView.setText(msp);
		payeePreferenceView = (YMPreferenceView) findViewById(R.id.account_payee_layout);
		// Listeners are set again on every resume; this only replaces the same listener.
		payeePreferenceView.setOnClickListener(this);
		
		// The tip reads unbound only when neither an Alipay record nor a bank record is saved.
		if(alipayInfo == null && bankInfo == null) {
			payeePreferenceView.setTip(R.string.binding_no);
		} else {
			payeePreferenceView.setTip(R.string.binding_yes);
		}
		findViewById(R.id.account_withdrawals_tv).setOnClickListener(this);
		findViewById(R.id.account_withdrawals_history).setOnClickListener(this);
		
	}


	/**
	 * This public method takes a View, the signature an XML onClick handler needs; it is not
	 * registered in this class.
	 */
	public void onAccountRecordEvent(View v)
	{
		Intent intent = new Intent();
		intent.setClass(MyAccountActivity.this, AccountRecordActivity.class);
		startActivity(intent);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.account_withdrawals_tv :  // 提现
				EventTracker.onEvent(MyAccountActivity.this, "accountDepositButton");
				Intent intent = new Intent().setClass(MyAccountActivity.this,AccountGetDepositActivity.class);
				
				startActivity(intent);
				
				break;
			case R.id.account_payee_layout :  // 收款账户 
			{
				Intent i;
				// The target screen depends on the records loaded at the last resume. With no
				// account it opens the binding form and logs accountBindingButton; otherwise it
				// opens the bound-account view.
				if(alipayInfo == null && bankInfo == null) {
					i = new Intent(MyAccountActivity.this, BindingAccountActivity.class);
					EventTracker.onEvent(MyAccountActivity.this, "accountBindingButton");
				}
				else
					i = new Intent(MyAccountActivity.this, HadBindingAccountActivity.class);
				startActivity(i);
			}
				break;
			case R.id.account_withdrawals_history :  // 提现记录
			{
				EventTracker.onEvent(MyAccountActivity.this, "accountDepositRecordButton");
				Intent i = new Intent(MyAccountActivity.this, AccountGetDepositRecordActivity.class);
				startActivity(i);
			}
				break;

		}
	}
}
