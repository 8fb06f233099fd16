/*
 * Read-only view of the saved payout account, filled from the stored Alipay and bank records when
 * the screen is created. The edit button opens EditAccountActivity and finishes this screen, so
 * leaving the editor does not return to a view showing the old values.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.serve.bean.AlipayInfoBean;
import com.callalix.yimidoctor.serve.bean.AlipayInfoSharepreferenceBean;
import com.callalix.yimidoctor.serve.bean.BankInfoBean;
import com.callalix.yimidoctor.serve.bean.BankInfoSharepreference;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.EventTracker;

/**
 * 已经绑定了账户
 * 
 */
public class HadBindingAccountActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accounthavebindingaccount);
		initTitleBar();
		// Called after initTitleBar, once the layout and title are in place.
		super.setPageName("积分账户");
		showBoundAccounts();
	}

	private void initTitleBar()
	{
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("绑定账户");
	}

	/**
	 * 点击编辑
	 */
	public void onEditEvent(View v)
	{
		EventTracker.onEvent(this, "accountUpdateButton");
		Intent intent = new Intent();
		intent.setClass(HadBindingAccountActivity.this, EditAccountActivity.class);
		
		startActivity(intent);
		// Finishing here removes this screen from the back stack, so only the editor remains in
		// its place.
		finish();
	}

	/**
	 * 展现已经绑定的账户
	 */
	private void showBoundAccounts()
	{
		AlipayInfoBean bean = AlipayInfoSharepreferenceBean.getDoctorAlipayInfoBean(this);
		BankInfoBean bankInfoBean = BankInfoSharepreference.getDoctorAlipayInfoBean(this);
		View bankView = findViewById(R.id.bankView);
		View alipayView = findViewById(R.id.alipayView);
		// Each record toggles the two sections independently.
		if (bean != null)
		{
			bankView.setVisibility(View.GONE);
			alipayView.setVisibility(View.VISIBLE);
			String account = bean.getAccount();
			TextView textView = (TextView) findViewById(R.id.alipayAccountView);
			String userName = bean.getUserName();
			TextView textView2 = (TextView) findViewById(R.id.alipayUserNameView);
			textView.setText(userName);
			textView2.setText(account);
		}
		// This block runs after the Alipay one. If both records exist, the bank section ends up
		// visible and the Alipay section hidden.
		if(bankInfoBean != null){
			bankView.setVisibility(View.VISIBLE);
			alipayView.setVisibility(View.GONE);
			String bankNum = bankInfoBean.getBankNum();
			String bankName = bankInfoBean.getBankName();
			String userName = bankInfoBean.getUserName();
			TextView bankCardView = (TextView) findViewById(R.id.bankCardView);
			TextView bankNameView = (TextView) findViewById(R.id.bankNameView);
			TextView bankUserNameView = (TextView) findViewById(R.id.bankUserNameView);
			bankCardView.setText(bankNum);
			bankNameView.setText(bankName);
			bankUserNameView.setText(userName);
		}
	}
}
