/*
 * Collects a new payout account as either Alipay details or bank card details, with
 * isAlipaySelected choosing which of the two forms updateTabs shows. Each field is filled by
 * starting AddAccountInfoActivity or BankListActivity for a result. onActivityResult then routes
 * the returned value into the matching TextView by request code. onSubmitEvent checks that the
 * visible form's fields are non-empty, then opens a confirmation dialog whose listener is built
 * from the entered values. setupViews must run after setContentView, because findViews and
 * updateTabs look up views in the inflated layout.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.serve.bean.BankBean;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.ToastUtil;

/**
 * 绑定新账户界面
 * 
 */
public class BindingAccountActivity extends BaseActivity
{
	/**
	 * Selects the form that is shown and submitted; true means Alipay. setupViews sets it to true,
	 * and the two tab handlers toggle it.
	 */
	private boolean isAlipaySelected;

	private TextView alipayAccountView;
	private TextView alipayUserNameView;
	
	private TextView bankCardView;
	private TextView bankTypeView;
	private TextView bankUserNameView;

	/**
	 * The bank picked in BankListActivity; only its name reaches the screen, through bankTypeView.
	 */
	private BankBean bankBean;
	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult. Each
	 * code routes a result to exactly one TextView, so the five values must stay distinct.
	 */
	private final int requestAlipayAccount = 1;
	private final int requestAlipayName = 2;
	private final int requestBankCard = 3;
	private final int requestBankUserName = 4;
	private final int requestBankType = 5;

	/*----------------------------------onCreate--------------------------------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout must be inflated before setupViews, since every findViewById call there
		// depends on it.
		setContentView(R.layout.accountbindingalipay);
		setPageName("绑定账户的界面");
		setupViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A result with no Intent, such as a plain back press, is ignored. Otherwise resultCode is
		// never read, so the request code alone decides which field is updated.
		if (data != null)
		{
			Bundle bundle = null;
			switch (requestCode)
			{
				case requestAlipayAccount:
				{
					// All four text cases read the same "alipayInfoStr" extra, including bank card
					// number and bank user name, so AddAccountInfoActivity's reply key must not
					// vary with infoType.
					bundle = data.getExtras();
					String alipayInfoStr = bundle.getString("alipayInfoStr");
					alipayAccountView.setText(alipayInfoStr);
				}
					break;
				case requestAlipayName:
				{
					bundle = data.getExtras();
					String alipayInfoStr = bundle.getString("alipayInfoStr");
					alipayUserNameView.setText(alipayInfoStr);
				}
					break;
				case requestBankCard:
				{
					bundle = data.getExtras();
					String alipayInfoStr = bundle.getString("alipayInfoStr");
					bankCardView.setText(alipayInfoStr);
				}
					break;
				case requestBankUserName:
				{
					bundle = data.getExtras();
					String alipayInfoStr = bundle.getString("alipayInfoStr");
					bankUserNameView.setText(alipayInfoStr);
				}
					break;
				case requestBankType:
				{
					// The bank comes back as a serialized BankBean under "bean". If the Intent
					// carries no extras, the previously chosen bankBean stays and its name is
					// shown again.
					bundle = data.getExtras();
					if(bundle != null)
						bankBean = (BankBean) bundle.getSerializable("bean");
					bankTypeView.setText(bankBean.getBankName());
				}
					
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/*----------------------------------View处理方法--------------------------------------------------*/

	private void setupViews()
	{
		initTitleBar();
		findViews();
		// A fresh binding opens on the Alipay form by default.
		isAlipaySelected = true;
		updateTabs();
	}

	private void initTitleBar()
	{
		findViewById(R.id.rlForShow).setVisibility(View.GONE);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("绑定账户");
	}

	private void findViews()
	{
		alipayUserNameView = (TextView) findViewById(R.id.alipayUserNameView);
		alipayAccountView = (TextView) findViewById(R.id.alipayAccountView);
		
		bankUserNameView = (TextView) findViewById(R.id.bankUserNameView);
		bankTypeView = (TextView) findViewById(R.id.bankTypeView);
		bankCardView = (TextView) findViewById(R.id.bankCardView);
	}


	
	/**
	 * 点击提交
	 */
	public void onSubmitEvent(View v)
	{
		// Only the visible form is validated and submitted; whatever was typed into the hidden
		// form is ignored.
		if (isAlipaySelected)
			submitAlipay();
		else
			submitBankCard();
	}

	private void updateTabs()
	{
		// Views are looked up again on every call; the id bankcradView is spelled that way and
		// must match the layout.
		View alipayLayout = this.findViewById(R.id.alipayView);
		View bankLayout = this.findViewById(R.id.bankcradView);

		ImageView selectAlipayIcon = (ImageView) this.findViewById(R.id.imgSelectAlipay);
		ImageView selectBankCardIcon = (ImageView) this.findViewById(R.id.imgSelectBankCard);

		// The visible section and the two icon drawables switch together, so the highlighted icon
		// always matches the form that onSubmitEvent will submit.
		if (isAlipaySelected)
		{
			alipayLayout.setVisibility(View.VISIBLE);
			bankLayout.setVisibility(View.GONE);
			selectAlipayIcon.setBackgroundResource(R.drawable.chs_xuanzhong);
			selectBankCardIcon.setBackgroundResource(R.drawable.chs_weixuanzhong);
		}
		else
		{
			alipayLayout.setVisibility(View.GONE);
			bankLayout.setVisibility(View.VISIBLE);
			selectAlipayIcon.setBackgroundResource(R.drawable.chs_weixuanzhong);
			selectBankCardIcon.setBackgroundResource(R.drawable.chs_xuanzhong);
		}

	}

	/**
	 * 点击绑定银行卡
	 */
	public void onBindingBankCardEvent(View v)
	{
		isAlipaySelected = false;
		updateTabs();
	}

	/**
	 * 点击绑定支付宝方式
	 */
	public void onBindingAlipayEvent(View v)
	{
		isAlipaySelected = true;
		updateTabs();
	}

	/**
	 * 添加银行账号
	 */
	public void onAddBankCardEvent(View v)
	{
		Intent intent = new Intent();
		intent.setClass(BindingAccountActivity.this, AddAccountInfoActivity.class);
		// infoType tells AddAccountInfoActivity which field is being edited: 3 here, and 4, 2 and
		// 1 in the other handlers, each paired with its own request code. infoName passes the
		// field's current text along.
		intent.putExtra("infoType", 3);
		intent.putExtra("infoName", bankCardView.getText().toString());
		startActivityForResult(intent, requestBankCard);
	}

	/**
	 * 添加银行类型
	 */
	public void onAddBankTypeEvent(View v)
	{
		Intent intent = new Intent();
		intent.setClass(BindingAccountActivity.this, BankListActivity.class);
		// fromBinding is true here; EditAccountActivity opens the same list with false.
		intent.putExtra("fromBinding",true);
		startActivityForResult(intent, requestBankType);		
	}

	/**
	 * 添加银行用户名
	 */
	public void onAddBankUserNameEvent(View v)
	{
		Intent intent = new Intent();
		intent.setClass(BindingAccountActivity.this, AddAccountInfoActivity.class);
		intent.putExtra("infoType", 4);
		intent.putExtra("infoName", bankUserNameView.getText().toString());
		startActivityForResult(intent, requestBankUserName);
	}

	/**
	 * 添加支付宝名称
	 */
	public void onAddAlipayUserNameEvent(View v)
	{
		Intent intent = new Intent();
		intent.setClass(BindingAccountActivity.this, AddAccountInfoActivity.class);
		intent.putExtra("infoType", 2);
		intent.putExtra("infoName", alipayUserNameView.getText().toString());
		startActivityForResult(intent, requestAlipayName);
	}

	/**
	 * 添加支付宝账号 
	 */
	public void onAddAlipayAccountEvent(View v)
	{
		Intent intent = new Intent();
		intent.setClass(BindingAccountActivity.this, AddAccountInfoActivity.class);
		intent.putExtra("infoType", 1);
		intent.putExtra("infoName", alipayAccountView.getText().toString());
		startActivityForResult(intent, requestAlipayAccount);
	}
	
	/*----------------------------------绑定服务提交方法--------------------------------------------------*/
	
	/**
	 * 提交支付宝账户信息
	 */
	private void submitAlipay(){
		

		// Checks run account first, then real name. The first empty field shows a toast and
		// returns, so the user sees one prompt per tap.
		String alipayAccount = alipayAccountView.getText().toString();
		if(TextUtils.isEmpty(alipayAccount)){
			ToastUtil.show("请输入支付宝账户", BindingAccountActivity.this);
			return;
		}
		String alipayRealName = alipayUserNameView.getText().toString();
		if(TextUtils.isEmpty(alipayRealName)){
			ToastUtil.show("请输入支付宝真实姓名", BindingAccountActivity.this);
			return;
		}
		String message = "支付宝账户:"+alipayAccount+",支付宝真实姓名:"+alipayRealName;
		// The validated strings are handed to the listener at this point, so the listener carries
		// exactly the values shown in the dialog message.
		DialogUtil.showConfirmDialog(BindingAccountActivity.this,
				"请确认您的收款账户", message, "取消", "确认", null,
				new BindingAlipayConfirmListener(BindingAccountActivity.this, alipayAccount, alipayRealName));
	}
	
	/**
	 * 提交银行信息
	 */
	private void submitBankCard(){
		// Bank fields are checked in the order user name, bank name, card number; the first empty
		// one shows a toast and stops.
		String userName = bankUserNameView.getText().toString();
		if(TextUtils.isEmpty(userName)){
			ToastUtil.show("请输入开户姓名", BindingAccountActivity.this);
			return;
		}
		
		String bankName = bankTypeView.getText().toString();
		if(TextUtils.isEmpty(bankName)){
			ToastUtil.show("请输入开户银行", BindingAccountActivity.this);
			return;
		}
		
		String bankCard = bankCardView.getText().toString();
		if(TextUtils.isEmpty(bankCard)){
			ToastUtil.show("请输入银行卡号", BindingAccountActivity.this);
			return;
		}
		
		String message = "银行卡号:"+bankCard+",开户银行:"+bankName + ",开户姓名："+userName;
		// Despite its name, this variable holds the dialog title.
		String alipayUserName = "请确认您的收款账户";
		DialogUtil.showConfirmDialog(BindingAccountActivity.this,
				alipayUserName, message, "取消", "确认", null,
				new BindingBankConfirmListener(BindingAccountActivity.this, bankName, userName, bankCard));
	}
}
