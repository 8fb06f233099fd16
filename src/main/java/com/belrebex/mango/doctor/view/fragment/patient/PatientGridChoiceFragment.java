/*
 * Turns a list of patients into grid cells and routes taps on them. setPatient stores the list and
 * refreshGrid rebuilds the cells: members first, then the add tile, then the delete tile while any
 * member remains. Tile taps go through onCellClick and delete-mark taps through the adapter's
 * CallBack, and both change the adapter's choice mode. leaveChoiceMode is the only place that
 * turns choice mode off, and it reports onDismissed. patients is the sole source of the cells and
 * is changed only by setPatient and by a removal.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.group.GroupPatientDisplayDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.adapter.patient.PatientChoiceGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group as a grid of avatars, followed by an add tile and, when there are
 * members, a delete tile. The add tile hands the current members to CallBack.onAddClick so
 * the host can pick more; the delete tile switches the grid into choice mode, where each member's
 * delete mark removes it (CallBack.onPatientRemoved). Leaving choice mode calls onDismissed.
 */
public final class PatientGridChoiceFragment extends BaseFragment {

    public interface CallBack {
        void onPatientRemoved(PatientEntity p);

        void onDismissed();

        void onAddClick(List<PatientEntity> members);
    }

    private CallBack callBack;
    /**
     * Holds its own copy of the references given to setPatient, so later changes to the caller's
     * list do not reach the grid.
     */
    private final List<PatientEntity> patients = new ArrayList<>();

    GridView gridView;
    PatientChoiceGridAdapter adapter;

    public static PatientGridChoiceFragment create() {
        return new PatientGridChoiceFragment();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces the shown members; may be called before the view exists.
     */
    public void setPatient(List<PatientEntity> list) {
        patients.clear();
        if (list != null) {
            patients.addAll(list);
        }
        // Before afterViewCreated the adapter is null and refreshGrid returns early; the list is
        // kept and shown once the view is built.
        refreshGrid();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_patient_grid_choice;
    }

    @Override
    public void afterViewCreated(View rootView) {
        gridView = (GridView) rootView.findViewById(R.id.pat_grid_choice_gv);
        adapter = new PatientChoiceGridAdapter(getActivity());
        adapter.setCallBack(new PatientChoiceGridAdapter.CallBack() {
            @Override
            public void onMemberClick(GroupPatientDisplayDO m) {
                // Only member cells carry a patient; marks on the add and delete cells do nothing
                // here.
                if (m.type == GroupPatientDisplayDO.T_PAT && m.pat != null) {
                    // List.remove finds the patient through PatientEntity's equals.
                    patients.remove(m.pat);
                    if (callBack != null) {
                        callBack.onPatientRemoved(m.pat);
                    }
                    // Removing the last member ends choice mode, because the rebuilt grid no
                    // longer has a delete tile to toggle it.
                    if (patients.isEmpty()) {
                        leaveChoiceMode();
                    }
                    refreshGrid();
                }
            }
        });
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick((GroupPatientDisplayDO) parent.getAdapter().getItem(position));
            }
        });
        // Shows any members that were set before the view existed.
        refreshGrid();
    }

    void onCellClick(GroupPatientDisplayDO cell) {
        if (cell == null) {
            return;
        }
        switch (cell.type) {
            // The add tile first closes choice mode, then hands over a copy so the host's changes
            // do not alter patients.
            case GroupPatientDisplayDO.T_ADD:
                if (adapter.isChoiceMode()) {
                    leaveChoiceMode();
                }
                if (callBack != null) {
                    callBack.onAddClick(new ArrayList<>(patients));
                }
                break;
            // The delete tile toggles: the first tap turns choice mode on, the next turns it off
            // and reports onDismissed.
            case GroupPatientDisplayDO.T_DEL:
                if (adapter.isChoiceMode()) {
                    leaveChoiceMode();
                } else {
                    adapter.setChoiceMode(true);
                }
                break;
            default:
                // A tap on a member outside the delete mark leaves choice mode.
                if (adapter.isChoiceMode()) {
                    leaveChoiceMode();
                }
                break;
        }
    }

    private void leaveChoiceMode() {
        adapter.setChoiceMode(false);
        if (callBack != null) {
            callBack.onDismissed();
        }
    }

    @SuppressWarnings("unchecked")
    void refreshGrid() {
        if (adapter == null) {
            return;
        }
        // Capacity covers one cell per member plus the two tiles; for example, 3 members give 5
        // cells, while 0 members give only the add cell.
        List<GroupPatientDisplayDO> cells = new ArrayList<>(patients.size() + 2);
        for (PatientEntity p : patients) {
            GroupPatientDisplayDO cell = new GroupPatientDisplayDO();
            cell.type = GroupPatientDisplayDO.T_PAT;
            cell.pat = p;
            cells.add(cell);
        }
        cells.add(GroupPatientDisplayDO.createAddDO());
        if (!patients.isEmpty()) {
            cells.add(GroupPatientDisplayDO.createDelDO());
        }
        adapter.setData(cells);
    }
}
