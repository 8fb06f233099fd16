/*
 * Shows the list of banks. The fromBinding extra decides whether BankListAdapter is built with
 * BindingAccountActivity or EditAccountActivity as its target class. CallHelper.loadBankList then
 * fills that adapter.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.serve.adapter.BankListAdapter;
import com.callalix.yimidoctor.serve.request.CallHelper;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 开户银行列表界面
 */
public class BankListActivity extends BaseActivity {
	private boolean fromBinding;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accountbanklist);
		readFromBinding();
		initTitle();
		initList();
	}

	private void readFromBinding() {
		Intent intent = getIntent();
		// Defaults to true, so callers that omit the extra get BindingAccountActivity.
		fromBinding = intent.getBooleanExtra("fromBinding", true);
	}
	
	/**
	 * 初始化界面抬头
	 */
	private void initTitle() {
		TextView textView = (TextView) findViewById(R.id.tvTitle);
		textView.setText("开户银行");
		
		View rightView = findViewById(R.id.rlForShow);
		rightView.setVisibility(View.GONE);

	}
	
	private void initList() {
		ListView bankList = (ListView) findViewById(R.id.banklistView);
		BankListAdapter adapter;
		if (fromBinding) {
			adapter = new BankListAdapter(this, BindingAccountActivity.class);	
		} else {
			adapter = new BankListAdapter(this, EditAccountActivity.class);
		}
		bankList.setAdapter(adapter);
		// The adapter is attached before loading, so the list shows whatever the load adds to it.
		CallHelper.loadBankList(this, adapter);
	}

}
