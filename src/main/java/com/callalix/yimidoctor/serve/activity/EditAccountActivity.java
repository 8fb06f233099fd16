/*
 * Edits the saved payout account using the same two-form layout as the new-binding screen,
 * prefilled from the stored Alipay and bank records. loadAccountInfo must run before setupViews,
 * because bindViews and updateTabs read alipayInfo, bankInfo and isAlipaySelected. Field entry
 * works the same way: a child activity is started for a result, and onActivityResult writes the
 * reply into the view matched by request code. On submit, the visible form is validated. The
 * confirmation message gains a leading question when the other kind of account is already saved,
 * and the Edit confirm listeners receive the values.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.serve.bean.AlipayInfoBean;
import com.callalix.yimidoctor.serve.bean.AlipayInfoSharepreferenceBean;
import com.callalix.yimidoctor.serve.bean.BankBean;
import com.callalix.yimidoctor.serve.bean.BankInfoBean;
import com.callalix.yimidoctor.serve.bean.BankInfoSharepreference;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.ToastUtil;

/**
 * 修改绑定账户的界面
 * 
 */
public class EditAccountActivity extends BaseActivity
{
	private boolean isAlipaySelected;

	private TextView alipayAccountView;
	private TextView alipayUserNameView;

	private TextView bankCardView;
	private TextView bankTypeView;
	private TextView bankUserNameView;

	private BankBean bankBean;
	/**
	 * Stored Alipay record, or null when none is saved. bindViews uses it for prefill, and
	 * submitBankCard uses it to decide the switch-over question.
	 */
	AlipayInfoBean alipayInfo;
	/**
	 * Stored bank record, or null when none is saved. bindViews uses it for prefill, and
	 * submitAlipay uses it to decide the switch-over question.
	 */
	BankInfoBean bankInfo;
	/**
	 * Request codes pairing each startActivityForResult call with its branch in onActivityResult;
	 * they must stay distinct.
	 */
	private final int requestAlipayAccount = 1;
	private final int requestAlipayName = 2;
	private final int requestBankCard = 3;
	private final int requestBankUserName = 4;
	private final int requestBankType = 5;

	/*--------------------onCreate-----------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountbindingalipay);

		// Runs before setupViews so the saved records and the initial tab exist when the views are
		// filled.
		loadAccountInfo();
		setupViews();
	}

	private void loadAccountInfo()
	{
		// 判断绑定账户的类型
		alipayInfo = AlipayInfoSharepreferenceBean.getDoctorAlipayInfoBean(this);
		bankInfo = BankInfoSharepreference.getDoctorAlipayInfoBean(this);
		// Alipay is chosen whenever an Alipay record exists, even if a bank record exists too. The
		// bank form opens only when Alipay is absent, including when nothing is saved at all.
		if (alipayInfo != null)
			isAlipaySelected = true;
		else
			isAlipaySelected = false;
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Calls that return no Intent are ignored. Otherwise the request code alone picks the
		// target field, and resultCode is not read.
		if (data != null)
		{
			Bundle bundle = null;
			switch (requestCode)
			{
			case requestAlipayAccount:
			{
				bundle = data.getExtras();
				// The four text cases all read the "alipayInfoStr" extra, whichever field infoType
				// named.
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
				// Without extras, the earlier bankBean is kept and its name is written again.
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

	/*--------------------View-----------------------------*/

	private void setupViews()
	{
		initTitleBar();
		bindViews();
		updateTabs();
	}

	private void initTitleBar()
	{
		findViewById(R.id.rlForShow).setVisibility(View.GONE);

		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText("绑定账户");
	}

	private void bindViews()
	{
		alipayUserNameView = (TextView) findViewById(R.id.alipayUserNameView);
		alipayAccountView = (TextView) findViewById(R.id.alipayAccountView);

		bankUserNameView = (TextView) findViewById(R.id.bankUserNameView);
		bankTypeView = (TextView) findViewById(R.id.bankTypeView);
		bankCardView = (TextView) findViewById(R.id.bankCardView);

		// Both sections are prefilled independently, so when both records exist the hidden form
		// also carries the saved values.
		if (alipayInfo != null)
		{

			String account = alipayInfo.getAccount();
			String userName = alipayInfo.getUserName();
			alipayUserNameView.setText(userName);
			alipayAccountView.setText(account);
		}
		if (bankInfo != null)
		{

			String bank_card = bankInfo.getBankNum();
			String bank_type = bankInfo.getBankName();
			String bank_user = bankInfo.getUserName();
			bankCardView.setText(bank_card);
			bankTypeView.setText(bank_type);
			bankUserNameView.setText(bank_user);
		}
	}

	/**
	 * 点击提交
	 */
	public void onSubmitEvent(View v)
	{
		// Only the visible form is submitted; switching tabs decides whether an Alipay or a bank
		// account is saved.
		if (isAlipaySelected)
			submitAlipay();
		else
			submitBankCard();
	}

	private void updateTabs()
	{
		View alipayLayout = this.findViewById(R.id.alipayView);
		// The id bankcradView is spelled this way in the layout and must stay matched.
		View bankLayout = this.findViewById(R.id.bankcradView);

		ImageView selectAlipayIcon = (ImageView) this.findViewById(R.id.imgSelectAlipay);
		ImageView selectBankCardIcon = (ImageView) this.findViewById(R.id.imgSelectBankCard);

		// The visible section and the two icon drawables switch together, so the highlighted icon
		// matches the form that will be submitted.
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
		intent.setClass(EditAccountActivity.this, AddAccountInfoActivity.class);
		// infoType 3 marks the bank card field; the current text goes along as infoName.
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
		intent.setClass(EditAccountActivity.this, BankListActivity.class);
		// fromBinding is false here, unlike the new-binding screen, so BankListActivity can tell
		// the two callers apart.
		intent.putExtra("fromBinding",false);
		startActivityForResult(intent, requestBankType);
	}

	/**
	 * 添加银行用户名
	 */
	public void onAddBankUserNameEvent(View v)
	{
		Intent intent = new Intent();
		intent.setClass(EditAccountActivity.this, AddAccountInfoActivity.class);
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
		intent.setClass(EditAccountActivity.this, AddAccountInfoActivity.class);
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
		intent.setClass(EditAccountActivity.this, AddAccountInfoActivity.class);
		intent.putExtra("infoType", 1);
		intent.putExtra("infoName", alipayAccountView.getText().toString());
		startActivityForResult(intent, requestAlipayAccount);
	}
	
	/*----------------------------------绑定服务提交方法--------------------------------------------------*/
	/**
	 * 提交支付宝账户信息
	 */
	private void submitAlipay(){
		

		// Account is checked before real name; the first empty value shows a toast and returns.
		String alipayAccount = alipayAccountView.getText().toString();
		if(TextUtils.isEmpty(alipayAccount)){
			ToastUtil.show("请输入支付宝账户", EditAccountActivity.this);
			return;
		}
		String alipayRealName = alipayUserNameView.getText().toString();
		if(TextUtils.isEmpty(alipayRealName)){
			ToastUtil.show("请输入支付宝真实姓名", EditAccountActivity.this);
			return;
		}
		
		// The prefix is added only when a bank record was loaded in onCreate. Example: with a
		// saved bank card, the message starts with the switch question and then lists the Alipay
		// details.
		String messageBank = "";
		if(bankInfo != null){
			messageBank = "您当前已经绑定了银行卡账户，是否更改为支付宝账户？";
		}
		String message = messageBank+"支付宝账户:"+alipayAccount+",支付宝真实姓名:"+alipayRealName;
		DialogUtil.showConfirmDialog(EditAccountActivity.this,
				"请确认您的收款账户", message, "取消", "确认", null,
				new EditAlipayConfirmListener(EditAccountActivity.this, alipayAccount, alipayRealName));
	}
		
	/**
	 * 提交银行信息
	 */
	private void submitBankCard(){
		// Checked in the order user name, bank name, card number; the first empty one stops the
		// submit.
		String userName = bankUserNameView.getText().toString();
		if(TextUtils.isEmpty(userName)){
			ToastUtil.show("请输入开户姓名", EditAccountActivity.this);
			return;
		}
			
		String bankName = bankTypeView.getText().toString();
		if(TextUtils.isEmpty(bankName)){
			ToastUtil.show("请输入开户银行", EditAccountActivity.this);
			return;
		}
			
		String bankCard = bankCardView.getText().toString();
		if(TextUtils.isEmpty(bankCard)){
			ToastUtil.show("请输入银行卡号", EditAccountActivity.this);
			return;
		}
			
		// The prefix is added only when an Alipay record was loaded, so the dialog asks about
		// replacing it before listing the card details.
		String messageAlipay = "";
		if(alipayInfo != null){
			messageAlipay = "您当前已经绑定了支付宝账户，是否更改为银行卡账户？";
		}
		String message = messageAlipay+"银行卡号:"+bankCard+",开户银行:"+bankName + ",开户姓名："+userName;
		// Despite its name, this holds the dialog title.
		String alipayUserName = "请确认您的收款账户";
		DialogUtil.showConfirmDialog(EditAccountActivity.this,
				alipayUserName, message, "取消", "确认", null,
				new EditBankConfirmListener(EditAccountActivity.this, bankName, userName, bankCard));
	}
}
