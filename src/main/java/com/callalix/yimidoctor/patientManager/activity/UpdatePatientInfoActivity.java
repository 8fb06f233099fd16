/*
 * A single-field editor started for a result: it shows the "info" text from the intent, titles
 * itself from "infoType" and forces the soft keyboard open. On confirm it validates the text by
 * infoType, returns it under "info" with the matching UpdatePatientActivity request code as the
 * result code, and finishes.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.CheckUtil;
import com.callalix.yimidoctor.util.IdCardUtil;
import com.callalix.yimidoctor.util.StringUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

public class UpdatePatientInfoActivity extends BaseActivity {

    private EditText inputEdit;
    private InputMethodManager inputMethodManager;
    /**
     * The label from the caller; it drives the title, the toast wording and which check runs.
     */
    private String infoType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setPageName("病患修改基础信息的界面");
        setContentView(R.layout.doctormy_amendname);
        initViews();

    }

    private void initViews() {
        Intent intent = getIntent();
        String info = intent.getStringExtra("info");
        inputEdit = (EditText) findViewById(R.id.etAmendName);
        inputEdit.setText(info);
        // The "info" extra must be non-null; the cursor is placed at its end.
        inputEdit.setSelection(info.length());
        ImageView ivRight = (ImageView) findViewById(R.id.iconForShow);
        ivRight.setVisibility(View.GONE);
        TextView tvRight = (TextView) findViewById(R.id.tvForShow);
        tvRight.setText("完成");

        infoType = intent.getStringExtra("infoType");
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("修改" + infoType);
        //若标题为患者身份证，则不显示标题前缀
        if (TextUtils.equals("患者身份证", infoType)) {
            tvTitle.setText(infoType);
        }
        /**
         * 自动弹键盘
         */
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //强制显示键盘
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    //右侧完成按钮
    @SuppressLint("NewApi")
    public void onForShowEvent(View v) {
        inputEdit = (EditText) findViewById(R.id.etAmendName);
        String returnInfo = inputEdit.getText().toString();
        // Empty text only shows "请输入" plus the label and keeps the screen open.
        if (TextUtils.isEmpty(returnInfo)) {
            ToastUtil.show("请输入" + infoType, this);
        } else {
            if (infoType.equals("姓名") && (!StringUtil.isLengthInRange(returnInfo, 2, 12) || !StringUtil.isChinese(returnInfo))) {
                ToastUtil.show("请输入2-12位中文字符", this);
            } else if (infoType.equals("联系方式") && !CheckUtil.isMobileNumber(returnInfo)) {
                ToastUtil.show("请输入正确的手机号码", this);
            } else {
                Intent intent = new Intent();
                intent.putExtra("info", returnInfo);
                // An infoType other than the three handled ones finishes without setting a result,
                // so the caller gets no data.
                if (infoType.equals("姓名")) {
                    setResult(UpdatePatientActivity.REQUEST_NAME, intent);
                }
                if (infoType.equals("联系方式")) {
                    setResult(UpdatePatientActivity.REQUEST_PHONE, intent);
                }
                if (infoType.equals("患者身份证")) {
                    // An invalid ID card returns before the keyboard is hidden or the screen
                    // finishes, so the user can correct it.
                    if (TextUtils.isEmpty(returnInfo) || !IdCardUtil.isValid(returnInfo)) {
                        ToastUtil.show(getString(R.string.input_right_patient_idcardno), this);
                        return;
                    }
                    setResult(UpdatePatientActivity.REQUEST_ID_CARD, intent);
                }
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                        0);// 隐藏键盘
                finish();
            }
        }

    }

    //左侧返回按钮
    @Override
    public void onBackEvent(View v) {
        // Finishing without setResult returns no Intent, which UpdatePatientActivity's
        // onActivityResult ignores.
        finish();
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                0);// 隐藏键盘
    }


}
