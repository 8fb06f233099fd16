/*
 * A plain Fragment that only inflates fragment_patient_search2 and returns it, with no state or
 * behaviour of its own. The empty public constructor lets the framework recreate it.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.mango.doctor.R;

public class PatientSearchActivityFragment extends Fragment {

    public PatientSearchActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot set to false leaves adding the view to the container to the
        // fragment framework.
        View root = inflater.inflate(R.layout.fragment_patient_search2, container, false);
        return root;
    }
}
