/*
 * Lets the user withdraw cash in whole hundreds. On creation it reads the stored balance, rounds
 * it down to a multiple of 100 and shows that figure in the input hint. On confirm, checkAmount
 * validates the typed amount against that rounded balance. An error message opens a confirm dialog
 * wired to DepositConfirmListener. An empty message records a tracking event and passes the raw
 * input text to CallHelper.submitDeposit. onCreate must set roundedBalance before onAffirmEvent
 * reads it.
 */
package com.callalix.yimidoctor.serve.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.serve.request.CallHelper;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 提现界面
 */
public class AccountGetDepositActivity extends BaseActivity {

    private EditText moneyInput;
    private String inputAmount;
    /**
     * The stored balance rounded down to a multiple of 100; it is the upper limit checkAmount
     * enforces.
     */
    private int roundedBalance;
    /**
     * The stored balance after integer division by 100; for example "1250" becomes 12, which gives
     * a roundedBalance of 1200.
     */
    private int balanceHundreds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountgetdeposit);
        super.setPageName("提现界面");
        initViews();
    }

    private void initViews() {
        initTitle();
        initMoneyInput();
    }

    private void initTitle() {
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText("提现");

        View rightView = findViewById(R.id.rlForShow);
        rightView.setVisibility(View.GONE);
    }

    private void initMoneyInput() {
        moneyInput = (EditText) findViewById(R.id.moneyView);
        String balance = DoctorSharepreferenceBean.getMoney(this);
        // A stored balance that is not a plain integer makes Integer.valueOf throw
        // NumberFormatException, and onCreate fails.
        balanceHundreds = Integer.valueOf(balance);
        balanceHundreds /= 100;
        roundedBalance = balanceHundreds * 100;
        // The hint shows roundedBalance, not the exact balance, so the user is offered only an
        // amount that passes the balance check.
        String hint = String.format(getResources().getString(R.string.getdepsit_hint), roundedBalance);
        moneyInput.setHint(hint);
    }

    /**
     * 点击提现事件
     */
    public void onAffirmEvent(View v) {
        // Kept in a field because checkAmount reads it and the submit call sends this same text.
        inputAmount = moneyInput.getText().toString();
        String dialogMessageStr = checkAmount();
        if (!TextUtils.isEmpty(dialogMessageStr)) {// 校验错误
            // Any non-empty message means validation failed, and nothing is submitted.
            DialogUtil.showConfirmDialog(this, null, dialogMessageStr, "好的", "了解积分如何变现", null, new DepositConfirmListener(this));
        } else {
            EventTracker.trackEvent(this, "accountSubmitDeposit");
            CallHelper.submitDeposit(this, inputAmount, true);
        }
    }

    /**
     * 校验提现金额
     *
     * @return 若校验出错则返回提示信息，否则为空字符串
     */
    private String checkAmount() {
        String dialogMessageStr = "";
        // 校验空值
        if (TextUtils.isEmpty(inputAmount)) {
            return "请输入提款金额";
        }
        // 校验是否为整百数
        int amount = Integer.valueOf(inputAmount);
        // The amount is parsed just above, so non-numeric or out-of-range text throws
        // NumberFormatException. The checks run in sequence and a later failure overwrites an
        // earlier message. For example, 150 against a rounded balance of 100 first gets the
        // whole-hundred message and ends with the insufficient-balance one.
        if (amount % 100 != 0) {
            dialogMessageStr = "提现金额需为整百数，请重新输入";
        }
        // 校验余额是否充足
        if (amount > roundedBalance) {
            dialogMessageStr = "您的现金账户余额不足" + amount + "元，请重新输入";
        }
        // 校验是否为0
        if (amount == 0) {
            dialogMessageStr = "提现金额需为整百数，请重新输入";
        }
        return dialogMessageStr;
    }
}
