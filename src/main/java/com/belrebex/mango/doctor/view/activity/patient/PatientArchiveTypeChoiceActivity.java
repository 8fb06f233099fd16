/*
 * Lets the user pick an archive type, hands it back as the int extra PATIENT_ARCHIVE_TYPE with
 * RESULT_OK, then closes. The three handlers differ only in the value: cf gives 1, jc gives 2, mz
 * gives 3, so the numbering does not follow the binding order.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Intent;

import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.doctor.R;

public final class PatientArchiveTypeChoiceActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_archive_type_choice;
    }
    @Override
    public void initViews() {
    }
    @OnClick(R.id.pat_archive_type_cf)
    void click_CF() {
        Intent intent = new Intent();
        intent.putExtra("PATIENT_ARCHIVE_TYPE", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.pat_archive_type_mz)
    void click_MZ() {
        Intent intent = new Intent();
        intent.putExtra("PATIENT_ARCHIVE_TYPE", 3);
        setResult(RESULT_OK, intent);
        finish();
    }
    @OnClick(R.id.pat_archive_type_jc)
    void click_JC() {
        Intent intent = new Intent();
        intent.putExtra("PATIENT_ARCHIVE_TYPE", 2);
        setResult(RESULT_OK, intent);
        finish();
    }
}
