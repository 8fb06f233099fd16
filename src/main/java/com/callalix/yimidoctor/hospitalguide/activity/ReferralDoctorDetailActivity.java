/*
 * Shows one doctor's profile, requested from the doctor detail URL for the DOCTOR_ID extra, and
 * lets the user book with that doctor. The loaded bean arrives in onDataLoaded, which fills the
 * views and only then gives the confirm button its listener. Confirming puts the doctor and the
 * normal order type into GuideSession and opens GuideInfoOutpatientActivity. Each resume checks
 * that the session is still valid.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.bean.ReferralDoctorBean;
import com.callalix.yimidoctor.hospitalguide.manager.GuideSession;
import com.callalix.yimidoctor.util.ApiUrls;
import com.callalix.yimidoctor.util.EventTracker;

/**
 * 专家详情界面
 */
public class ReferralDoctorDetailActivity extends BaseReferralFragmentActivity<ReferralDoctorBean> {

    public static final String DOCTOR_ID = "doctor_id";
    private long doctorId;
    private String titleName;
    private ImageView avatarView;
    private TextView nameView;
    private TextView jobTitleView;
    private TextView expertView;
    private TextView contentView;
    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_detail);

        doctorId = getIntent().getLongExtra(DOCTOR_ID, -1);
        // -1 is the default for a missing extra; the page closes without requesting anything.
        if (doctorId == -1) {
            finish();
            return;
        }

        // Prepared before the request, so the image loader already exists when onDataLoaded calls
        // displayImage.
        initImageLoader(R.drawable.ic_specialist_head);
        titleName = getIntent().getStringExtra("title_name");
        bindTitleBar();
        bindViews();
        requestDetail(ApiUrls.doctorDetailUrl(doctorId));
    }

    // 设置标题栏
    private void bindTitleBar() {
        // Hides the right-hand title area; the title falls back to the app name when no title
        // extra came in.
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        String name;
        if (TextUtils.isEmpty(titleName)) {
            name = getString(R.string.app_name);
        } else {
            name = titleName;
        }
        ((TextView) this.findViewById(R.id.tvTitle)).setText(name);
    }

    private void bindViews() {
        avatarView = (ImageView) findViewById(R.id.dd_icon);
        nameView = (TextView) findViewById(R.id.dd_name);
        jobTitleView = (TextView) findViewById(R.id.dd_job_title);
        expertView = (TextView) findViewById(R.id.dd_expert);
        contentView = (TextView) findViewById(R.id.dd_content);
        confirmButton = (Button) findViewById(R.id.dd_confirm);
    }

    @Override
    protected void onDataLoaded(final ReferralDoctorBean data) {
        // The listener below captures this bean, so confirming books the doctor that was actually
        // shown.
        displayImage(data.getImg(), avatarView);
        nameView.setText(data.getName());
        jobTitleView.setText(data.getJobTitle());
        expertView.setText(getString(R.string.label_professional,
                data.getExpert()));// 拼接字符串
        contentView.setText(data.getDesc0());
        // 点击跳转事件
        confirmButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View source) {
                // 加入事件追踪
                // 统计特需专家挂号次数
                EventTracker.trackEvent(
                        ReferralDoctorDetailActivity.this, "refOutpatientSpecial");
                // 设置专家数据并跳转到挂号页面
                GuideSession.setDoctor(data);
                // The order type comes from OrderTypeConverter applied to ORDER_NORMAL, while the
                // department page stores the literal "0".
                GuideSession.setOrderType(OrderTypeConverter
                        .convertToType(IGuideInfo.ORDER_NORMAL));
                Intent toInfo = new Intent(
                        ReferralDoctorDetailActivity.this,
                        GuideInfoOutpatientActivity.class);
                startActivity(toInfo);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // An invalid session closes the page; a valid one is marked with startDoctor and then
        // touched.
        if (!GuideSession.isValid()) {
            GuideSession.handleInvalid(this);
            finish();
        } else {
            GuideSession.startDoctor();
            GuideSession.touch();
        }

    }

    @Override
    protected Class getBeanClass() {
        return ReferralDoctorBean.class;
    }
}
