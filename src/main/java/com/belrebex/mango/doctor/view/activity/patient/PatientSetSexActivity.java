/*
 * Screen for picking a patient's sex, with one checkmark per row and a header button that returns
 * the choice. initViews injects the presenters, labels the right header text and restores the sex
 * passed in under PATIENT_ADD_SEX. The row clicks keep one checkmark visible and the other gone.
 * onRightLayoutClick reads that state back as 男 or 女 and finishes with RESULT_OK.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import javax.inject.Inject;

/**
 *性别选择
 *
 *
 */
public class PatientSetSexActivity extends BaseActivity {

    @Bind(R.id.male_layout)
    View maleListItem;// 男的 性别
    @Bind(R.id.male_check)
    TextView maleCheckText;//男性别对勾

    @Bind(R.id.female_layout)
    View femaleListItem;//女的 性别
    @Bind(R.id.female_check)
    TextView femaleCheckText;//女性别对勾

    @Inject
    PatientPresenter patientPresenter;
    @Inject PatientGroupPresenter groupPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_set_sex;
    }


    @Override
    protected void initViews() {
        // Injection runs first so the presenters are set before anything later in the screen uses
        // them.
        CDI.patientComponent(this).injectPatientSetSexActivity(this);

        setRightText("完成");
        restoreSavedSex();
    }

    public void initData() {

    }

    @Override
    protected void onRightLayoutClick(View v) {
        // Only the male checkmark is read: visible gives 男 and any other state gives 女. The click
        // handlers must therefore keep exactly one mark visible.
        String sex = maleCheckText.getVisibility() == View.VISIBLE ? "男" : "女";
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("PATIENT_ADD_SEX", sex);
        intent.putExtras(bundle);
        PatientSetSexActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    private void restoreSavedSex() {
        Bundle bundle = getIntent().getExtras();
        // Only 女 changes the screen; any other value leaves both checkmarks as the layout declares
        // them.
        if (bundle.getString("PATIENT_ADD_SEX").equals("女")) {
            maleCheckText.setVisibility(View.GONE);
            femaleCheckText.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.male_layout) void chooseMale(){
        maleCheckText.setVisibility(View.VISIBLE);
        femaleCheckText.setVisibility(View.GONE);
    }

    @OnClick(R.id.female_layout) void chooseFemale(){
        femaleCheckText.setVisibility(View.VISIBLE);
        maleCheckText.setVisibility(View.GONE);
    }
}
