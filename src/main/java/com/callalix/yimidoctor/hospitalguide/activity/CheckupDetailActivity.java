/*
 * Shows one checkup package. onCreate reads the id from the intent, sets the title and views, and
 * requests the record from ApiUrls.getCheckupUrl. onDataLoaded fills the image, name, price and
 * two descriptions, and attaches a CheckupSubmitListener holding the record to the confirm button.
 * Each resume checks the referral login: a logged-out user is sent to login and the screen closes,
 * otherwise the checkup and common selections in ReferralSessionManager are cleared.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.bean.CheckupBean;
import com.callalix.yimidoctor.hospitalguide.session.ReferralSessionManager;
import com.callalix.yimidoctor.util.ApiUrls;

/**
 * 体检详情页面
 * 
 */
public class CheckupDetailActivity extends BaseReferralFragmentActivity<CheckupBean> {

    public static final String EXTRA_CHECKUP_ID = "checkup_id";

    private ImageView iconView;

    private TextView nameText;

    private TextView priceText;

    private TextView summaryText;

    private TextView contentText;

    private Button confirmButton;

    private long checkupId;

    private String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkup_detail);
        // -1 marks a missing id; the screen then closes before any loader, title or request is set
        // up.
        checkupId = getIntent().getLongExtra(EXTRA_CHECKUP_ID, -1);
        if (checkupId == -1) {
            finish();
            return;
        }
        // Must run before requestDetail, so that displayImage in onDataLoaded has a loader to use.
        initImageLoader(R.drawable.ic_referral_default);
        titleName = getIntent().getStringExtra(BaseReferralPageListActivity.EXTRA_TITLE_NAME);
        initTitle();
        initViews();
        requestDetail(ApiUrls.getCheckupUrl(checkupId));

    }

    private void initTitle() {
        // 隐藏oA的后退键
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        // Falls back to the app name when the title extra is missing or empty.
        String titleNameToShow = getString(R.string.app_name);
        if (!TextUtils.isEmpty(titleName)) {
            titleNameToShow = titleName;
        }
        // 顶部的标题
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

        tvTitle.setText(titleNameToShow);
    }

    private void initViews() {
        iconView = (ImageView) findViewById(R.id.cd_icon);
        nameText = (TextView) findViewById(R.id.cd_name);
        priceText = (TextView) findViewById(R.id.cd_price);
        summaryText = (TextView) findViewById(R.id.cd_summary);
        contentText = (TextView) findViewById(R.id.cd_content);
        confirmButton = (Button) findViewById(R.id.cd_confirm);
    }

    @Override
    protected void onDataLoaded(CheckupBean data) {
        // A null record from a failed parse leaves the views empty and the button with no
        // listener.
        if (data != null) {
            displayImage(data.getImg(), iconView);

            nameText.setText(data.getName());
            // The price is filled into the label_hc_price resource as a format argument.
            priceText.setText(getString(R.string.label_hc_price, data.getPrice()));
            summaryText.setText(data.getDesc0());
            contentText.setText(data.getDesc1());

            // The listener is attached only after the record arrives, so taps before that do
            // nothing.
            confirmButton.setOnClickListener(new CheckupSubmitListener(this, data));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so selections made on later screens are cleared each
        // time this one comes back.
        if (!ReferralSessionManager.isLoggedIn()) {
            // 未登录
            ReferralSessionManager.startLogin(this);
            finish();// 关闭当前页面
        } else {
            // 重置集合
            ReferralSessionManager.clearCheckupSelection();
            ReferralSessionManager.clearCommonSelection();
        }
    }

    @Override
    protected Class getBeanClass() {
        return CheckupBean.class;
    }

}
