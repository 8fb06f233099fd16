/*
 * Shows one examination item. onCreate reads the id from the intent, sets the title and views, and
 * requests the record from ApiUrls.getExaminationUrl. onDataLoaded fills the image, name, price
 * and summary, joins two further descriptions into the content text, and attaches an
 * ExaminationSubmitListener holding the record to the confirm button. Each resume checks the
 * referral login: a logged-out user is sent to login and the screen closes, otherwise the
 * examination and common selections in ReferralSessionManager are cleared.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.bean.ExaminationBean;
import com.callalix.yimidoctor.hospitalguide.session.ReferralSessionManager;
import com.callalix.yimidoctor.util.ApiUrls;

/**
 * 检查详情页面
 * 
 */
public class ExaminationDetailActivity extends BaseReferralFragmentActivity<ExaminationBean> {

    public static final String EXTRA_EXAMINATION_ID = "examination_id";

    private ImageView iconView;

    private TextView nameText;

    private TextView priceText;

    private TextView summaryText;

    private TextView contentText;

    private Button confirmButton;

    private long examinationId;

    private String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exanimation_detail);
        // -1 marks a missing id; the screen then closes before any loader, title or request is set
        // up.
        examinationId = getIntent().getLongExtra(EXTRA_EXAMINATION_ID, -1);
        if (examinationId == -1) {
            finish();
            return;
        }
        // Must run before requestDetail, so that displayImage in onDataLoaded has a loader to use.
        initImageLoader(R.drawable.ic_referral_default);
        titleName = getIntent().getStringExtra(BaseReferralPageListActivity.EXTRA_TITLE_NAME);
        initTitle();
        initViews();
        requestDetail(ApiUrls.getExaminationUrl(examinationId));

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

    @Override
    protected void onDataLoaded(ExaminationBean data) {
        // A null record from a failed parse leaves the views empty and the button with no
        // listener.
        if (data != null) {
            displayImage(data.getImg(), iconView);

            nameText.setText(data.getName());
            // Uses label_price here, unlike the checkup screen, with the price as its format
            // argument.
            priceText.setText(getString(R.string.label_price, data.getPrice()));
            summaryText.setText(data.getDesc0());

            StringBuilder builder = new StringBuilder();
            // desc2 comes first, then a blank line, then desc1. A null part shows as the text
            // "null", because StringBuilder.append writes null that way.
            builder.append(data.getDesc2()).append("\n\n").append(data.getDesc1());
            contentText.setText(builder);

            // The listener is attached only after the record arrives, so taps before that do
            // nothing.
            confirmButton.setOnClickListener(new ExaminationSubmitListener(this, data));
        }
    }

    private void initViews() {
        iconView = (ImageView) findViewById(R.id.ed_icon);
        nameText = (TextView) findViewById(R.id.ed_name);
        priceText = (TextView) findViewById(R.id.ed_price);
        summaryText = (TextView) findViewById(R.id.ed_summary);
        contentText = (TextView) findViewById(R.id.ed_content);
        confirmButton = (Button) findViewById(R.id.ed_confirm);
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
            ReferralSessionManager.clearExaminationSelection();
            ReferralSessionManager.clearCommonSelection();
        }
    }

    @Override
    protected Class getBeanClass() {
        return ExaminationBean.class;
    }

}
