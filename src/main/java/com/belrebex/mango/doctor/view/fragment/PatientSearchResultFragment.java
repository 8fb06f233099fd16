/*
 * Searches patients and lists them, showing the empty view when nothing matches. onAttach takes
 * the host activity as condition source and check callback. afterViewCreated then injects the
 * presenter, builds the adapter from those two, and runs the first search. refreshData snapshots
 * the current condition and submits a task whose callback queries PatientPresenter and loads the
 * adapter. refreshData is public, so it can be called again to rerun the search.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.adapter.PatientSearchAdapter;
import com.belrebex.mango.doctor.view.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists patients that match the host activity's search condition. If the host does not implement
 * PatientSearchCondition, the search runs with a null keyword, null groups and WeChat-only off.
 */
public final class PatientSearchResultFragment extends BaseFragment {

    /**
     * refreshData reads getKeyword, getGroups and isWeChatOnly on every run. isFilterEnabled is
     * read only once, when afterViewCreated builds the adapter.
     */
    public interface PatientSearchCondition {
        String getKeyword();

        boolean isFilterEnabled();

        List<PatientGroupEntity> getGroups();

        boolean isWeChatOnly();
    }

    @Bind(R.id.emptyView)
    EmptyView emptyView;

    @Bind(R.id.listView)
    ListView listView;

    @Inject
    PatientPresenter patientPresenter;

    PatientSearchAdapter patientSearchAdapter;
    /**
     * Both fields are assigned only in onAttach. Each stays null when the host does not implement
     * the matching interface.
     */
    PatientSearchCondition patientSearchCondition;
    PatientSearchAdapter.CheckInterface checkInterface;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_patient_search_result;
    }

    @Override
    public void afterViewCreated(View view) {
        // Injection has to happen first because refreshData, called at the end of this method,
        // needs patientPresenter.
        CDI.patientComponent(getActivity()).injectPatientSearchResultFragment(this);
        Activity activity = getActivity();
        patientSearchAdapter = new PatientSearchAdapter(activity);
        // This expects onAttach to have run already. A host that is not a CheckInterface passes
        // null here, and with no condition the adapter's checkable setting is left as constructed.
        patientSearchAdapter.setCheckInterface(checkInterface);
        if (null != patientSearchCondition) {
            patientSearchAdapter.setCheckable(patientSearchCondition.isFilterEnabled());
        }
        // The flag is read from the host activity's intent. When the extra is missing it defaults
        // to false and setNoPhoneHidesCheck is not called.
        if (activity.getIntent().getBooleanExtra("PATIENT_SEARCH_PARAM_SELECT_PHONE_PATIENT", false)) {
            patientSearchAdapter.setNoPhoneHidesCheck(true);
        }
        listView.setAdapter(patientSearchAdapter);
        refreshData();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof PatientSearchCondition) {
            this.patientSearchCondition = (PatientSearchCondition)activity;
        }
        if(activity instanceof PatientSearchAdapter.CheckInterface) {
            this.checkInterface = (PatientSearchAdapter.CheckInterface)activity;
        }
    }

    public void refreshData() {
        // The condition is copied into final locals so the callback searches with the values as
        // they stood at submission, even if the host changes them while the task is pending.
        final String searchText;
        final List<PatientGroupEntity> selectedGroups;
        final boolean weChatOnly;
        if (null != patientSearchCondition) {
            searchText = patientSearchCondition.getKeyword();
            selectedGroups = patientSearchCondition.getGroups();
            weChatOnly = patientSearchCondition.isWeChatOnly();
        } else {
            selectedGroups = null;
            searchText = null;
            weChatOnly = false;
        }
        submitTask("search patient", 1, new Callback() {

            @SuppressWarnings("unused")
            @Override
            public Object doInBackground() throws Exception {
                return searchPatients();
            }

            @SuppressWarnings("unused")
            @Override
            public void onSuccess(Object rawResult) {
                // The cast is unchecked. It relies on doInBackground returning searchPatients's
                // List<PatientEntity>.
                List<PatientEntity> results = (List<PatientEntity>) rawResult;
                showResults(results);
            }

            public List<PatientEntity> searchPatients() throws Exception {
                // The snapshot values are passed as they are, including nulls when the host gives
                // no condition. The final argument is always true here.
                return patientPresenter.searchPatients(searchText, selectedGroups,
                        weChatOnly, true);
            }

            public void showResults(List<PatientEntity> results) {
                // Null and empty results both show the empty view and clear the adapter's previous
                // patients.
                if (null != results && !results.isEmpty()) {
                    patientSearchAdapter.setPatients(results);
                    patientSearchAdapter.notifyDataSetChanged();
                    emptyView.hide();
                } else {
                    patientSearchAdapter.setPatients(new ArrayList<PatientEntity>());
                    patientSearchAdapter.notifyDataSetChanged();
                    emptyView.showEmpty();
                }
            }
        });
    }
}
