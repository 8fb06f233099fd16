/*
 * A single-field editor reused for five kinds of payout details, selected by the infoType extra
 * and prefilled from infoName. The title, plus a hint for type 1 only, depends on the type. A
 * TextWatcher enables the 完成 button only while the field is non-empty. Confirming returns the text
 * under the key "alipayInfoStr" with result code 1. Bank card numbers (type 3) are validated
 * before returning.
 */
package com.callalix.yimidoctor.serve.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.StringValidator;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 添加支付宝账户和真实姓名的界面
 */
public class AddAccountInfoActivity extends BaseActivity {
    private EditText nameInput; // 信息输入框
    /**
     * Defaults to 1 (account) when the caller passes no infoType extra.
     */
    private int infoType; // 信息类型，1 账户 2 用户名 3 银行卡号 4 开户名 5 开户银行
    private String infoName; // 输入框展示的内容

    private View confirmLayout;
    private TextView confirmText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctormy_amendname);
        readIntent();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        infoType = intent.getIntExtra("infoType", 1);
        infoName = intent.getStringExtra("infoName");
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        initNameInput();
        initTitleAndHint();
    }

    /**
     * 初始化输入框
     */
    private void initNameInput() {
        nameInput = (EditText) findViewById(R.id.etAmendName);
        // Turning null into "" lets setText and setSelection below work; setSelection puts the
        // cursor after any prefilled text.
        if (infoName == null) {
            infoName = "";
        }
        nameInput.setText(infoName);
        nameInput.setSelection(infoName.length());

        NameTextWatcher nameTextWatcher = new NameTextWatcher();
        nameInput.addTextChangedListener(nameTextWatcher);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard as the editor opens. Both exit paths hide it again before
        // finishing.
        imm.toggleSoftInput(2, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 初始化标题和输入框提示文
     */
    private void initTitleAndHint() {
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        String title = "";
        // Types outside 1–5 leave the title empty, and only type 1 sets a hint.
        switch (infoType) {
            case 1:
                title = "支付宝账户";
                String hintText = "账户为手机号码或邮箱地址";
                nameInput.setHint(hintText);
                nameInput.setHintTextColor(Color.parseColor("#8c8c8c"));
                break;
            case 2:
                title = "支付宝真实姓名";
                break;
            case 3:
                title = "银行卡号";
                break;
            case 4:
                title = "开户姓名";
                break;
            case 5:
                title = "开户银行";
                break;
        }
        titleView.setText(title);
        ImageView imageView = (ImageView) findViewById(R.id.iconForShow);
        imageView.setVisibility(View.GONE);
        confirmText = (TextView) findViewById(R.id.tvForShow);
        confirmText.setText("完成");
        confirmLayout = findViewById(R.id.rlForShow);
        // Sets the button's starting state by the same rule as the watcher, because the watcher
        // only reacts to later edits. For example, an editor opened with no prefill starts
        // disabled.
        if (TextUtils.isEmpty(infoName)) {
            // A low-alpha white that marks the button as disabled, the same value the watcher
            // uses.
            int color = 0x36FFFFFF;
            confirmText.setTextColor(color);
            confirmLayout.setClickable(false);
        } else {
            int color = Color.WHITE;
            confirmText.setTextColor(color);
            confirmLayout.setClickable(true);
        }
    }

    /**
     * 点击完成按钮后的回调方法
     */
    public void onForShowEvent(View view) {
        String infoStr = nameInput.getText().toString();
        if (infoType == 3) {
            // A card number needs at least 16 characters and must also pass StringValidator. For
            // example, a 15-digit entry is rejected before the validator runs.
            if (infoStr.length() < 16) {
                ToastUtil.showToast("请输入正确的银行卡号", this);
                return;
            }
            if (StringValidator.isInvalidCardNumber(infoStr)) {
                ToastUtil.showToast("请输入正确的银行卡号", this);
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("alipayInfoStr", infoStr);
        // Result code 1 is returned. The caller shown here inspects only the data and its request
        // code, not this result code.
        setResult(1, intent);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        finish();
    }

    @Override
    public void onBackEvent(View view) {
        // 重写点击返回键后的事件
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
        finish();
    }

    /**
     * 名称文本内容改变监听器
     */
    private class NameTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same enable/disable rule as initTitleAndHint, applied after each edit. Clearing the
            // field disables the button again.
            if (s.length() == 0) {
                confirmLayout.setClickable(false);
                confirmText.setTextColor(0x36FFFFFF);
            } else {
                confirmLayout.setClickable(true);
                confirmText.setTextColor(0xFFFFFFFF);
            }
        }

    }
}
