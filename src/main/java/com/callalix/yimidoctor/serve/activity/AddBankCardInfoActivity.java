/*
 * Collects an Alipay account and real name for withdrawals. Each field is edited in
 * AddAccountInfoActivity, started for a result with infoType 1 or 2. Returned text is copied into
 * the matching TextView in onActivityResult. Submitting requires both fields to be non-empty. It
 * then shows a confirm dialog whose BankAccountConfirmListener receives both values.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 提现时绑定支付宝账户的界面
 */
public class AddBankCardInfoActivity extends BaseActivity {

    /**
     * The request codes equal the infoType values sent to the editor and the cases in
     * onActivityResult; changing one means changing all three.
     */
    private final int accountRequestCode = 1;
    private final int userNameRequestCode = 2;
    private TextView accountView; // 支付宝账户输入框
    private TextView userNameView; // 支付宝真实姓名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountbindingbankcard);
        super.setPageName("绑定银行卡账户的界面");
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Data is null when the editor closes through its back handler. In that case the field
        // keeps its old text and super is not called.
        if (data != null) {
            switch (requestCode) {
                case 1: {
                    // Reads the "alipayInfoStr" extra that AddAccountInfoActivity puts in its
                    // result; the result code is not checked.
                    String infoStr = data.getExtras().getString("alipayInfoStr");
                    accountView.setText(infoStr);
                    break;
                }
                case 2: {
                    String infoStr = data.getExtras().getString("alipayInfoStr");
                    userNameView.setText(infoStr);
                    break;
                }
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initViews() {
        initTitle();
        bindViews();
    }

    private void initTitle() {
        View rightView = findViewById(R.id.rlForShow);
        rightView.setVisibility(View.GONE);

        TextView textView = (TextView) findViewById(R.id.tvTitle);
        textView.setText("绑定账户");
    }

    private void bindViews() {
        accountView = (TextView) findViewById(R.id.alipayAccount);
        userNameView = (TextView) findViewById(R.id.alipayUserName);
    }

    /**
     * 添加支付宝账户的事件响应
     */
    public void onAddAccountEvent(View v) {
        Intent intent = new Intent();
        intent.setClass(AddBankCardInfoActivity.this, AddAccountInfoActivity.class);
        intent.putExtra("infoType", 1);
        // No infoName is sent, so the editor opens empty even if the field already holds a value.
        startActivityForResult(intent, accountRequestCode);
    }

    /**
     * 添加支付宝真实姓名的事件响应
     */
    public void onAddUserNameEvent(View v) {
        Intent intent = new Intent();
        intent.setClass(AddBankCardInfoActivity.this, AddAccountInfoActivity.class);
        intent.putExtra("infoType", 2);
        startActivityForResult(intent, userNameRequestCode);
    }

    /**
     * 点击提交按钮后的事件响应
     */

    public void onSubmitEvent(View v) {
        String accountIntent = accountView.getText().toString();
        // The account is checked before the name, so at most one toast is shown per tap.
        if (TextUtils.isEmpty(accountIntent)) {
            ToastUtil.showToast("请输入支付宝账户", this);
        } else {
            String userNameIntent = userNameView.getText().toString();
            if (TextUtils.isEmpty(userNameIntent)) {
                ToastUtil.showToast("请输入支付宝真实姓名", this);
            } else {
                String title = "请确认您的收款账户";
                String messageStr = "支付宝账户:" + accountIntent + ",支付宝真实姓名:" + userNameIntent;
                String leftBtnStr = "取消";
                String rightBtnStr = "确认";
                // The listener receives the values as they are at tap time, the same ones
                // displayed in the dialog.
                DialogUtil.showConfirmDialog(this, title, messageStr, leftBtnStr, rightBtnStr, null, new BankAccountConfirmListener(this, accountIntent, userNameIntent));
            }
        }

    }
}
