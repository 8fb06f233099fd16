/*
 * Final step of the phone change: takes the new number from the "newPhoneNum" extra and shows it
 * along with an underlined link for a code that did not arrive. Submitting sends the entered code
 * with that number through DoctorInfoApi.changePhoneNum. The link opens a full-screen popup whose
 * confirm button resends a code to the same number and then closes it, while its cancel button
 * just closes it. Both popup actions work through the shared regetCodePopup field.
 */
package com.callalix.yimidoctor.myself.activity;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.myself.request.DoctorInfoApi;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/** 修改手机号第三个界面(填写验证码) */
public class DoctorMyAmendPhoneNumThirdActivity extends BaseActivity {

    /**
     * Read once in onCreate and reused for both submit and resend; it is null if the extra is
     * missing.
     */
    private String newPhoneNum;
    private EditText codeEditText;
    /**
     * Holds the most recently shown popup. It is null until the link is first tapped and is
     * replaced by a new instance on each tap.
     */
    private PopupWindow regetCodePopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amendphonenum_third);
        super.setPageName("我-修改手机号第三个界面-验证验证码修改手机");
        readIntentExtras();
        initViews();
    }

    /**
     * 读取intent信息
     */
    private void readIntentExtras() {
        newPhoneNum = this.getIntent().getStringExtra("newPhoneNum");
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvTitle)).setText("填写验证码");
        codeEditText = (EditText) findViewById(R.id.etVerficationCode);
        // 展示新手机号
        TextView newPhoneNumText = (TextView) findViewById(R.id.tvNewPhoneNum);
        newPhoneNumText.setText(newPhoneNum);
        // 设置下划线
        TextView noGetCode = (TextView) findViewById(R.id.tvNoGetCode);
        // The underline flag is added to the existing paint flags.
        noGetCode.getPaint().setFlags(noGetCode.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }

    /**
     * 重新获取点击事件【弹出popupwindow】
     */
    public void onNoGetCodeEvent(View v) {
        showRegetCodePopup();
    }

    // popupwindow重新获取验证码
    private void showRegetCodePopup() {
        // 加载布局
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View outView = mLayoutInflater.inflate(R.layout.popupwindow_regetcode, null);
        // 设置popupwindow
        regetCodePopup = new PopupWindow(outView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置popupWindow的属性
        regetCodePopup.setFocusable(true);
        // A background drawable is set so that outside touches, together with setOutsideTouchable,
        // can dismiss the popup.
        regetCodePopup.setBackgroundDrawable(new BitmapDrawable());
        regetCodePopup.setOutsideTouchable(true);
        // 展示位置
        View relParent = findViewById(R.id.llAmendphonenum_third);
        regetCodePopup.showAtLocation(relParent, Gravity.BOTTOM, 0, 0);
        // 设置背景色为半透明度
        LinearLayout llPopupwindowregetcode = (LinearLayout) outView.findViewById(R.id.llPopupwindowregetcode);
        // Alpha runs from 0 to 255, so 90 leaves the popup backdrop about 35% opaque over the
        // screen below.
        llPopupwindowregetcode.getBackground().setAlpha(90);
        // 对popupwindow添加点击事件
        outView.setOnClickListener(new DismissPopupListener(this));
        outView.setOnKeyListener(new KeyDismissListener(this));
    }

    /**
     * 提交
     */
    public void onSumbitEvent(View v) {
        codeEditText = (EditText) findViewById(R.id.etVerficationCode);
        String code = codeEditText.getText().toString();
        // Only emptiness is checked here, so any non-empty code is sent as typed.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码", this);
        } else {
            DoctorInfoApi.changePhoneNum(this, newPhoneNum, code, true);
        }
    }

    /**
     * 取消点击事件
     */
    public void onCancleEvent(View v) {
        if (null != regetCodePopup) {
            regetCodePopup.dismiss();
        }
    }

    /**
     * 确认重新获取
     */
    public void onReGetCodeEvent(View v) {
        DoctorInfoApi.sendVerificationCode(this, newPhoneNum, false, true);
        // onCancleEvent ignores its view argument, so passing null is allowed; the popup closes
        // right after the resend call is made.
        onCancleEvent(null);
    }
}
