/*
 * Shows a patient's stored archives in a list and keeps that list current. afterViewCreated binds
 * the adapter and then starts both loadArchives and syncArchives through submitTask. Every reload
 * path ends in loadArchives, which reads the store and hands the list to showArchives: a sync
 * event for this patient, an archive event, or a successful edit result. patientId is read once in
 * onCreate from the arguments. It scopes the read, the sync, both event filters and the edit
 * screen's extras, so without the argument every one of them uses -1.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.PatientArchiveEvent;
import com.belrebex.mango.component.event.PatientArchiveSyncEvent;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientArchiveEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientArchivePresenter;
import com.belrebex.mango.doctor.view.activity.patient.PatientArchiveAddEditActivity;
import com.belrebex.mango.doctor.view.adapter.patient.PatientArchiveListAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * One patient's archives from the local store (offline archives), newest first as the store
 * lists them. The stored list shows at once; a sync with the server follows and the list reloads
 * when its PatientArchiveSyncEvent arrives, and again after any local add or update
 * (PatientArchiveEvent). An archive's arrow opens PatientArchiveAddEditActivity on it.
 *
 * Arguments: PATIENT_ID (long, required).
 */
public final class PatientArchiveListFragment extends BaseFragment {

    /**
     * Bundle key of the patient id; create writes it and onCreate reads it back.
     */
    private static final String PATIENT_ID = "PATIENT_ID";
    /**
     * Request code of the edit screen; onActivityResult reloads only for this code together with
     * RESULT_OK.
     */
    static final int REQUEST_EDIT = 1;

    /**
     * Set by the patient component's injection call in onCreate; both background tasks go through
     * it.
     */
    @Inject
    PatientArchivePresenter archivePresenter;

    long patientId;
    ListView listView;
    PatientArchiveListAdapter adapter;

    public static PatientArchiveListFragment create(long patientId) {
        PatientArchiveListFragment fragment = new PatientArchiveListFragment();
        Bundle args = new Bundle();
        args.putLong(PATIENT_ID, patientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle or key gives -1, which then flows into the store read, the sync and the
        // event filters below.
        patientId = getArguments() == null ? -1 : getArguments().getLong(PATIENT_ID, -1);
        CDI.patientComponent(getActivity()).injectPatientArchiveListFragment(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_patient_archive_list;
    }

    @Override
    public void afterViewCreated(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.pat_archive_list_lv);
        adapter = new PatientArchiveListAdapter(getActivity());
        adapter.setArrowClickListener(new PatientArchiveListAdapter.ArrowClickListener() {
            @Override
            public void onArrowClick(PatientArchiveEntity item) {
                openArchive(item);
            }
        });
        listView.setAdapter(adapter);

        // The stored rows are requested first; the sync is a separate task, and its event triggers
        // a second load.
        loadArchives();
        syncArchives();
    }

    void openArchive(PatientArchiveEntity item) {
        // Placeholder rows carry reserved local ids and have no archive behind them, so taps on
        // the no-data row or a gap row stop here, as does a row with a null id.
        if (item == null || item.getLocalId() == null
                || item.getLocalId() == PatientArchiveListAdapter.NO_DATA_LOCAL_ID
                || item.getLocalId() == PatientArchiveListAdapter.GAP_LOCAL_ID) {
            return;
        }
        Intent intent = new Intent(getActivity(), PatientArchiveAddEditActivity.class);
        // The edit screen gets the patient and the archive's local id from these two extras.
        intent.putExtra("PATIENT_ID", patientId);
        intent.putExtra("PATIENT_ARCHIVE_LOCAL_ID", item.getLocalId().longValue());
        startActivityForResult(intent, REQUEST_EDIT);
    }

    /**
     * Reads the stored archives; an empty list shows the adapter's "no data" end row.
     */
    void loadArchives() {
        // compute does the store read and its result is passed to onSuccess.
        submitTask(new Callback<List<PatientArchiveEntity>>() {
            @Override
            public List<PatientArchiveEntity> compute() throws Exception {
                return archivePresenter.listArchivesByPatient(patientId);
            }

            @Override
            public void onSuccess(List<PatientArchiveEntity> list) {
                showArchives(list);
            }
        });
    }

    void showArchives(List<PatientArchiveEntity> list) {
        // A result that arrives before the view is bound has no adapter to go to and is dropped.
        if (adapter == null) {
            return;
        }
        List<PatientArchiveEntity> items = new ArrayList<>();
        if (list != null) {
            for (PatientArchiveEntity entity : list) {
                // Archives waiting to be deleted on the server are no longer shown.
                if (!PatientArchiveEntity.SyncStatus.SYNC_DEL.equals(entity.getSync())) {
                    items.add(entity);
                }
            }
        }
        // With nothing left, for example when all three stored archives are SYNC_DEL, one row with
        // NO_DATA_LOCAL_ID is shown; openArchive ignores taps on it.
        if (items.isEmpty()) {
            items.add(new PatientArchiveEntity(PatientArchiveListAdapter.NO_DATA_LOCAL_ID));
        }
        adapter.setItems(items);
    }

    /**
     * The result arrives as a PatientArchiveSyncEvent when the server sent data.
     */
    void syncArchives() {
        submitTask(new Runnable() {
            @Override
            public void run() {
                archivePresenter.syncPatientArchives(patientId);
            }
        });
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PatientArchiveSyncEvent event) {
        // Sync events for any other patient id are ignored.
        if (event.syncId == patientId) {
            loadArchives();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PatientArchiveEvent event) {
        // An event with no archive or no owner id reloads anyway; otherwise only an archive
        // belonging to this patient does.
        if (event.archive == null || event.archive.getMirrUserId() == null
                || event.archive.getMirrUserId() == patientId) {
            loadArchives();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the list as it is.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            loadArchives();
        }
    }
}
