package com.callalix.yimidoctor.hospitalguide.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ag;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callalix.yimidoctor.R;

/**
 * 转诊医院Activity
 */
public class ReferralHospitalActivity extends BaseReferralFragmentActivity implements View.OnClickListener {

    /**
     * Intent extra key for the hospital id. If it is missing, getLongExtra falls back to -1 and
     * onCreate closes the screen.
     */
    public static final String EXTRA_HOSPITAL_ID = "hospital_id";
    /**
     * 总页数
     */
    private final int pageCount = 3;
    /**
     * These indices are both pager positions and switch case labels. They stay usable in a switch
     * only while they are final and set from constants.
     */
    private final int outpatientTab = 0;
    private final int checkupTab = 1;
    private final int examinationTab = 2;

    private View outpatientLabel, checkupLabel, examinationLabel;
    private View arrowOutpatient, arrowCheckup, arrowExamination;
    private ViewPager viewPager;

    private long hospitalId;
    private String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_hospital);
        hospitalId = getIntent().getLongExtra(EXTRA_HOSPITAL_ID, -1);
        // setContentView has already run at this point. Returning right after finish() stops title
        // and pager setup when there is no id.
        if (hospitalId == -1) {
            finish();
            return;
        }
        // Optional extra. When it is null or empty, setupTitle shows the app name instead.
        titleName = getIntent().getStringExtra("title_name");

        // This runs before initViews so imageLoader is in place before the pager adapter can
        // create fragments, which receive it in getItem.
        initImageLoader(R.drawable.ic_referral_default);
        setupTitle();
        initViews();
    }

    private void setupTitle() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        String titleStr = TextUtils.isEmpty(titleName) ? getString(R.string.app_name) : titleName;
        ((TextView) findViewById(R.id.tvTitle)).setText(titleStr);
    }

    /**
     * 初始化widget和事件响应
     */
    private void initViews() {
        outpatientLabel = findViewById(R.id.rh_label_outpatient_layout);
        checkupLabel = findViewById(R.id.rh_label_checkup_layout);
        examinationLabel = findViewById(R.id.rh_label_examination_layout);

        outpatientLabel.setOnClickListener(this);
        checkupLabel.setOnClickListener(this);
        examinationLabel.setOnClickListener(this);

        arrowOutpatient = findViewById(R.id.rh_arrow_up_1);
        arrowCheckup = findViewById(R.id.rh_arrow_up_2);
        arrowExamination = findViewById(R.id.rh_arrow_up_3);

        viewPager = (ViewPager) findViewById(R.id.rh_view_pager);
        viewPager.setAdapter(new ReferralPagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setCurrentItem(0, true);
        // The pager already sits on page 0, so setCurrentItem(0) does not change the page. The
        // first tab is therefore highlighted directly here.
        selectTab(0);
    }

    @Override
    protected void onDataLoaded(Object result) {

    }

    @Override
    protected Class getBeanClass() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // A click only moves the pager. This method never touches the label or arrow state itself.
        switch (v.getId()) {
            case R.id.rh_label_outpatient_layout:
                viewPager.setCurrentItem(outpatientTab, true);
                break;
            case R.id.rh_label_checkup_layout:
                viewPager.setCurrentItem(checkupTab, true);
                break;
            case R.id.rh_label_examination_layout:
                viewPager.setCurrentItem(examinationTab, true);
                break;
        }
    }

    /**
     * 选择某个Tab
     *
     * @param index 选中的tab
     */
    void selectTab(int index) {
        // Exactly one label ends up selected and one arrow visible. INVISIBLE keeps each arrow's
        // space, so the labels don't shift. An index outside 0–2 leaves everything unchanged.
        switch (index) {
            case outpatientTab:
                outpatientLabel.setSelected(true);
                checkupLabel.setSelected(false);
                examinationLabel.setSelected(false);
                arrowOutpatient.setVisibility(View.VISIBLE);
                arrowCheckup.setVisibility(View.INVISIBLE);
                arrowExamination.setVisibility(View.INVISIBLE);
                break;
            case checkupTab:
                outpatientLabel.setSelected(false);
                checkupLabel.setSelected(true);
                examinationLabel.setSelected(false);
                arrowOutpatient.setVisibility(View.INVISIBLE);
                arrowCheckup.setVisibility(View.VISIBLE);
                arrowExamination.setVisibility(View.INVISIBLE);
                break;
            case examinationTab:
                outpatientLabel.setSelected(false);
                checkupLabel.setSelected(false);
                examinationLabel.setSelected(true);
                arrowOutpatient.setVisibility(View.INVISIBLE);
                arrowCheckup.setVisibility(View.INVISIBLE);
                arrowExamination.setVisibility(View.VISIBLE);
                break;
        }
    }

    /***
     * 代表整个医院的ViewPager适配器
     */
    private class ReferralPagerAdapter extends ag {

        public ReferralPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to pageCount-1 falls through and returns null.
            Fragment fragment = null;
            switch (position) {
                case outpatientTab:
                    // Each page is built fresh for the same hospitalId and is handed the
                    // activity's imageLoader.
                    OutpatientFragment outpatientFragment = OutpatientFragment.newInstance(hospitalId);
                    outpatientFragment.setImageLoader(imageLoader);
                    fragment = outpatientFragment;
                    break;
                case checkupTab:
                    CheckupFragment checkupFragment = CheckupFragment.newInstance(hospitalId);
                    checkupFragment.setImageLoader(imageLoader);
                    fragment = checkupFragment;
                    break;
                case examinationTab:
                    ExaminationFragment examinationFragment = ExaminationFragment.newInstance(hospitalId);
                    examinationFragment.setImageLoader(imageLoader);
                    fragment = examinationFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

    }

}
