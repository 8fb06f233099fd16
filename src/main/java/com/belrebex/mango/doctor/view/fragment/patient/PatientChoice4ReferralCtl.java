/*
 * Referral mode of the patient list. A tap selects a patient row in the referral adapter. Once a
 * patient is selected, it returns that patient to the calling activity as a RESULT_OK result under
 * "PATIENT" and finishes. Its query uses the common filter flags but never returns an empty list:
 * when nothing matches, an entry with id Long.MIN_VALUE is appended. Only the first default
 * patient is preselected.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.adapter.patient.BasePatientListAdapter;
import com.belrebex.mango.doctor.view.adapter.patient.PatientReferralListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PatientChoice4ReferralCtl implements IPatientChoiceUIController {

    private Activity activity;

    private PatientReferralListAdapter adapter;

    public PatientChoice4ReferralCtl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public BasePatientListAdapter createAdapter() {
        adapter = new PatientReferralListAdapter(activity);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, int headerCount) {
        // List positions count header rows while the adapter does not; with one header, tapping
        // position 3 checks adapter row 2. Only rows of view type 0 change the selection.
        if (adapter.getItemViewType(position - headerCount) == 0) {
            adapter.selectPosition(position - headerCount);
            adapter.notifyDataSetChanged();
        }

        // A tap on any other row type still returns whatever was selected before, or nothing if no
        // row was.
        PatientEntity item = adapter.getSelectedItem();
        if (null != item) {
            Intent i = new Intent();
            i.putExtra("PATIENT", item);
            activity.setResult(Activity.RESULT_OK, i);
            activity.finish();
        }
    }

    @Override
    public List<PatientEntity> queryPatients(PatientPresenter presenter, String searchKey, List<PatientGroupEntity> groups) {
        List<PatientEntity> patients = presenter.filterPatients(searchKey, groups, false, true);
        if (!Verifier.isNotEmpty(patients)) {
            // 列表为空时追加一个占位项
            if(patients == null){
                // filterPatients can return null here, so a fresh one-slot list is created to hold
                // the appended entry.
                patients = new ArrayList<PatientEntity>(1);
            }
            PatientEntity platDoctorPatient = new PatientEntity();
            platDoctorPatient.setId(Long.MIN_VALUE);
            patients.add(platDoctorPatient);
        }

        return patients;
    }

    @Override
    public void setPatients(List<PatientEntity> patientList) {
        if (Verifier.isNotEmpty(patientList)) {
            adapter.selectItem(patientList.get(0));
        }
    }
}
