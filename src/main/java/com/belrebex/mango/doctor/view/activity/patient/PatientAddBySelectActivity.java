/*
 * Screen for adding a patient, with two tabs that each swap a different fragment into one
 * container. initViews picks the starting tab by clicking it through its bound listener. Each tab
 * handler marks its own view selected, clears the other, and replaces the fragment with a new
 * instance. The screen ends when a PatientAddEvent reaches onEventMainThread, which returns the
 * new patient id to the caller.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.PatientAddEvent;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByCodeFragment;
import com.belrebex.mango.doctor.view.fragment.patient.PatientAddByPhoneNumFragment;

public final class PatientAddBySelectActivity extends BaseActivity {

    @Bind(R.id.rlLeft)
    View leftView;
    @Bind(R.id.rlRight)
    View rightView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_add_method_select;
    }
    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);

        // type 2 opens the add-by-code tab, anything else the phone number tab
        short type = getIntent().getShortExtra("PATIENT_ADD_TYPE", (short) 1);
        // getShortExtra falls back to 1 when the extra is missing or was not stored as a short, so
        // an int extra of 2 still opens the left tab.
        if(type == 2) {
            rightView.performClick();
        }else {
            leftView.performClick();
        }
    }
    @OnClick(R.id.rlLeft)
    void click_AddPatientManual() {
        leftView.setSelected(true);
        rightView.setSelected(false);
        switchFragment(new PatientAddByPhoneNumFragment());
    }
    @OnClick(R.id.rlRight)
    public void onRightClickEvent(View v){
        leftView.setSelected(false);
        rightView.setSelected(true);
        switchFragment(new PatientAddByCodeFragment());
        // v is null only on a direct call; through the listener or performClick it is rightView.
        if(v!=null){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace drops whatever fragment is in contextFragment, and with no back stack entry,
        // Back leaves the screen rather than returning to the other tab.
        transaction.replace(R.id.contextFragment, fragment);
        transaction.commit();
    }

    public void onEventMainThread(PatientAddEvent event) {
        setResult(RESULT_OK, new Intent().putExtra("PATIENT_ID", event.patientId));
        finish();
    }
}
