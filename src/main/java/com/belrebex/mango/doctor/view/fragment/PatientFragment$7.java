package com.belrebex.mango.doctor.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.model.domain.patient.PatientWithLabelDO;
import com.belrebex.mango.doctor.view.activity.patient.PatientBasicActivity;

/**
 * Opens PatientBasicActivity for the tapped patient row, passing the patient under the "PATIENT"
 * extra, and records a tracking event.
 */
class PatientFragment$7 implements AdapterView.OnItemClickListener {
    final PatientFragment fragment;

    PatientFragment$7(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, int i, long l) {
        // i includes header rows, so the item is read through the adapter the ListView reports,
        // which wraps patAdapter together with the headers, and not through patAdapter directly.
        PatientWithLabelDO obj = (PatientWithLabelDO) adapterView.getAdapter().getItem(i);
        // Header rows give null and letter-label rows have isLabel set; taps on either do nothing.
        if (obj != null && !obj.isLabel) {
            Intent intent = new Intent(fragment.getActivity(), PatientBasicActivity.class);
            intent.putExtra("PATIENT", obj.patient);
            fragment.startActivity(intent);

            UmTracker.trackWithDoctorId("PatientList");
        }
    }
}
