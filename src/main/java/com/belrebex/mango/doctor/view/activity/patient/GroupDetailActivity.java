/*
 * Lets the user edit one patient group: its name and type through a separate editor screen, and
 * its member list through an embedded grid fragment and a patient search screen. The group arrives
 * as the "GROUP" intent extra. initViews turns it into originalGroup, with members fetched from
 * the group presenter, and into a clone in currentGroup that every later edit changes. hasChanges
 * compares the two, which decides whether the save button is enabled and whether leaving asks for
 * confirmation. Saving sends currentGroup through the presenter and closes the screen on success,
 * while the event handlers keep currentGroup in step with changes made elsewhere.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.PatientGroupEvent;
import com.belrebex.mango.component.event.PatientUpdateEvent;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.group.GroupDetailDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;
import com.belrebex.mango.doctor.view.fragment.patient.PatientGridChoiceFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GroupDetailActivity extends BaseActivity {
    /**
     * Snapshot of the state the screen opened with, assigned only in initViews; hasChanges
     * compares currentGroup against it, and the removal event matches on its id.
     */
    GroupDetailDO originalGroup;
    /**
     * Working copy that edits, activity results and events change; it is also what saveGroup
     * sends.
     */
    GroupDetailDO    currentGroup;
    @Inject
    PatientGroupPresenter groupPresenter;
    @Inject
    PatientPresenter      patientPresenter;
    @Bind(R.id.pat_grp_info_layout)
    View                  infoLayout;
    @Bind(R.id.pat_grp_arrow)
    View                  infoArrow;
    @Bind(R.id.pat_grp_name_tv)
    TextView              groupNameTv;
    @Bind(R.id.pat_grp_type_tv)
    TextView              groupTypeTv;
    @Bind(R.id.group_detail_scroll)
    ScrollView            scrollView;
    /**
     * Grid of the current members; it reports removals and add clicks back through the callback
     * set in initViews.
     */
    PatientGridChoiceFragment memberFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pat_group_detail;
    }

    @Override
    protected void initViews() {
        // Injection runs first because buildDetail below already needs groupPresenter.
        CDI.patientComponent(this).injectGroupDetailActivity(this);

        PatientGroupEntity group = getIntent().getParcelableExtra("GROUP");
        // Without a group there is nothing to show, so the screen warns and closes before any view
        // is touched.
        if (group == null) {
            Toasts.show("标签信息出错", this);
            finish();
            return;
        }

        originalGroup = buildDetail(group);
        currentGroup = originalGroup.clone();

        // The right title button becomes the save action, handled by onRightLayoutClick.
        setRightText("保存");

        memberFragment = PatientGridChoiceFragment.create();
        memberFragment.setCallBack(new PatientGridChoiceFragment.CallBack() {
            @Override
            public void onPatientRemoved(PatientEntity p) {
                removeMember(p);
            }

            @Override
            public void onDismissed() {
                UmTracker.trackEvent("0238011602300");
            }

            @Override
            public void onAddClick(List<PatientEntity> members) {
                openMemberSearch();
                UmTracker.trackEvent("0238011601300");
            }
        });

        getSupportFragmentManager().beginTransaction().replace(R.id.pat_member_holder, memberFragment).commit();

        // refreshMembers hands the list to memberFragment, so these calls must come after the
        // fragment is created.
        updateSaveButton();
        refreshHeader();
        refreshMembers();

        // Scrolls back to the top and moves focus to the info row, so the screen opens showing the
        // group header.
        scrollView.smoothScrollTo(0, 0);
        infoLayout.requestFocus();
    }

    /**
     * Combines the passed group with its member list, looked up by group id through the presenter;
     * the members live in doctorGroupManageList.
     */
    private GroupDetailDO buildDetail(PatientGroupEntity group) {
        GroupDetailDO d = new GroupDetailDO(group);
        d.doctorGroupManageList = groupPresenter.getGroupMembers(group.getId());
        return d;
    }

    private void refreshHeader() {
        groupNameTv.setText(currentGroup.getGroupName());
        groupTypeTv.setText(currentGroup.getTypeName());
        // createType is a Boolean where null counts as false; the arrow appears only when it is
        // true, which is the same test onInfoLayoutClick uses to allow editing.
        if (currentGroup.getCreateType() != null && currentGroup.getCreateType()) {
            infoArrow.setVisibility(View.VISIBLE);
        } else {
            infoArrow.setVisibility(View.GONE);
        }
    }

    private void refreshMembers() {
        memberFragment.setPatient(currentGroup.doctorGroupManageList);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Data and change handling
    ////////////////////////////////////////////////////////////////////////////////

    void updateSaveButton() {
        // The save button is enabled only while hasChanges reports an edit, so undoing an edit,
        // such as re-adding a removed member, disables it again.
        if (hasChanges()) {
            setRightEnabled(true);
        } else {
            setRightEnabled(false);
        }
    }

    boolean hasChanges() {
        return hasGroupInfoChanges(originalGroup, currentGroup) ||
                hasMemberChanges(originalGroup.doctorGroupManageList, currentGroup.doctorGroupManageList);
    }

    /**
     * Compares membership and ignores order, treating a null list like an empty one. Different
     * sizes count as a change at once. With equal non-zero sizes, any original patient missing
     * from current, checked by equals, is a change. Example: orig [A, B] and current [B, A] give
     * false, while orig [A, B] and current [A, C] give true.
     */
    private boolean hasMemberChanges(List<PatientEntity> orig, List<PatientEntity> current) {
        int origSize = Verifier.isNotEmpty(orig) ? orig.size() : 0;
        int newSize = Verifier.isNotEmpty(current) ? current.size() : 0;

        boolean changed = origSize != newSize;

        if (!changed && origSize != 0) {
            for (PatientEntity dp : orig) {
                if (!current.contains(dp)) {
                    changed = true;
                    break;
                }
            }
        }

        return changed;
    }

    /**
     * Names are compared with TextUtils.equals, which accepts null on either side, but type is
     * compared by calling equals on orig.type, so orig must carry a non-null type;
     * onActivityResult passes the returned group as orig.
     */
    private boolean hasGroupInfoChanges(PatientGroupEntity orig, PatientGroupEntity group) {
        return !TextUtils.equals(orig.groupName, group.groupName) || !orig.type.equals(group.type);
    }

    /**
     * Runs the save through runTask. onStart shows the loading dialog and onFinish dismisses it,
     * around the request made in doInBackground with currentGroup converted by buildSaveParam.
     */
    void saveGroup() {
        runTask("request update/add group", new Callback() {
            @Override
            public void onSuccess(Object result) {
                // The cast holds because doInBackground returns the ApiResult from
                // requestSaveGroup.
                onSaveResult((ApiResult<PatientGroupEntity>) result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return requestSaveGroup();
            }

            public ApiResult<PatientGroupEntity> requestSaveGroup() throws Exception {
                return groupPresenter.saveGroup(groupPresenter.buildSaveParam(currentGroup));
            }

            @Override
            public void onFinish() {
                DialogUtil.dismissLoading();
            }

            @Override
            public void onStart() {
                DialogUtil.showLoading(GroupDetailActivity.this, getString(R.string.request_loading));
            }

            public void onSaveResult(ApiResult<PatientGroupEntity> apiResult) {
                // On success the screen closes; on failure the server message is shown and the
                // edits stay, so the user can save again.
                if (apiResult.success()) {
                    Toasts.show("修改成功", App.getContext());
                    finish();
                } else {
                    Toasts.show(apiResult.msg(), App.getContext());
                }
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Delete
    ////////////////////////////////////////////////////////////////////////////////

    private void removeMember(PatientEntity p) {
        // Removes the patient by equals from the working list; only the save button is refreshed
        // here, not the fragment's view.
        currentGroup.doctorGroupManageList.remove(p);
        updateSaveButton();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Events
    ////////////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.pat_grp_info_layout)
    void onInfoLayoutClick() {
        if (currentGroup.getCreateType() != null && currentGroup.getCreateType()) {
            // The editor receives currentGroup, so it starts from any unsaved name or type change;
            // its answer comes back as request code 17 in onActivityResult.
            Intent detail = new Intent(this, PatientGroupAddEditActivity.class);
            detail.putExtra("GROUP", currentGroup);
            startActivityForResult(detail, 17);

            UmTracker.trackEvent("0238011604300");

        } else {
            Toasts.show(getString(R.string.group_default_not_edit), App.getContext());
        }
    }

    @Override
    protected void onRightLayoutClick(View v) {
        saveGroup();
    }

    @Override
    public void onBackEvent(View v) {
        // The toolbar back button and the system back key both go through confirmSave when edits
        // are unsaved, so neither path leaves without asking.
        if (hasChanges()) {
            confirmSave();
        } else {
            super.onBackEvent(v);
        }
    }

    @Override
    public void onBackPressed() {
        if (hasChanges()) {
            confirmSave();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens patient search with the current members preselected and multiple choice enabled. The
     * cast requires doctorGroupManageList to be an ArrayList, or it throws ClassCastException. The
     * chosen list comes back as request code 18.
     */
    final void openMemberSearch() {
        Intent it = new Intent(this, PatientSearchActivity.class);
        it.putParcelableArrayListExtra("PATIENT_SEARCH_PARAM_FIRST_SELECTED",
                (ArrayList<PatientEntity>) currentGroup.doctorGroupManageList);
        it.putExtra("PATIENT_SEARCH_PARAM_CHOICE_MUTILE", true);
        startActivityForResult(it, 18);
    }

    private void confirmSave() {
        // Declining discards the edits by closing the screen; accepting calls saveGroup, which
        // closes the screen only if the save succeeds.
        new AlertDialog.Builder(this)
                .setMessage(R.string.warn_save)
                .setNegativeButton(R.string.save_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.save_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveGroup();
                    }
                }).show();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Results
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed child screen leaves the working copy unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Result from the group editor: name and type are copied only when they differ, so an
            // unchanged return neither redraws the header nor touches the save button.
            case 17:
                if (data == null || data.getExtras() == null || !data.getExtras().containsKey("GROUP")) {
                    // no returned group
                    return;
                }
                PatientGroupEntity g = data.getParcelableExtra("GROUP");
                if (hasGroupInfoChanges(g, currentGroup)) {
                    currentGroup.groupName = g.groupName;
                    currentGroup.type = g.type;
                    refreshHeader();
                    updateSaveButton();
                }
                break;
            // Result from patient search: the returned list replaces the members as a whole when
            // its membership differs. Example: members [A, B] and a returned [A, B, C] differ in
            // size, so the list becomes [A, B, C] and the grid and save button are refreshed.
            case 18:
                if (data == null || data.getExtras() == null || !data.getExtras().containsKey("PATIENT_LIST")) {
                    // no returned patient
                    return;
                }
                List<PatientEntity> patientEntities = data.getParcelableArrayListExtra("PATIENT_LIST");
                if (hasMemberChanges(patientEntities, currentGroup.doctorGroupManageList)) {
                    currentGroup.doctorGroupManageList = patientEntities;
                    refreshMembers();
                    updateSaveButton();
                }
                break;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Events
    ////////////////////////////////////////////////////////////////////////////////

    public void onEventMainThread(PatientGroupEvent e) {
        PatientGroupEntity newGroup = e.group;
        // An event carries either the group itself or only its id; with neither, with an id that
        // is not positive, or with an id the presenter cannot find, the event is ignored.
        if (newGroup == null) {
            if (e.groupId == null || e.groupId <= 0) {
                // no data to set up
                return;
            }
            // only the id is given, load the group
            newGroup = groupPresenter.getGroup(e.groupId);
            if (newGroup == null) {
                return;
            }
        }

        switch (e.mode) {
            case PatientGroupEvent.ACTION_UPDATE:
                // Only an update to this same group matters. Name and type are taken from the new
                // group while the unsaved member list is kept. originalGroup is left as it is, so
                // hasChanges then compares the updated values with those the screen opened with.
                if (currentGroup.getId().equals(newGroup.getId())) {
                    List<PatientEntity> patientEntities = currentGroup.doctorGroupManageList;
                    currentGroup = new GroupDetailDO(newGroup);
                    currentGroup.doctorGroupManageList = patientEntities;

                    refreshHeader();
                    updateSaveButton();
                }
                break;
            case PatientGroupEvent.ACTION_REMOVE:
                // If this group was removed elsewhere, the screen closes without asking about
                // unsaved edits.
                if (originalGroup.getId().equals(newGroup.getId())) {
                    finish();
                }
                break;
        }
    }

    public void onEventMainThread(PatientUpdateEvent e) {
        // The event carries only the patient id, so the updated patient is reloaded through the
        // presenter.
        PatientEntity p = patientPresenter.getPatient(e.patientId);

        if (p != null && Verifier.isNotEmpty(currentGroup.doctorGroupManageList)
                && currentGroup.doctorGroupManageList.contains(p)) {

            List<PatientGroupEntity> groups = null;
            // Picks the patient's group list that matches this group's type: 1 illness, 2 area, 3
            // crowd, 4 other; any other type leaves groups null.
            switch (currentGroup.getType()) {
                case 1:
                    groups = p.getIllnessGroups();
                    break;
                case 2:
                    groups = p.getAreaGroups();
                    break;
                case 3:
                    groups = p.getCrowGroups();
                    break;
                case 4:
                    groups = p.getOtherGroups();
                    break;
            }

            // If the patient no longer lists this group, or no list matched the type, the patient
            // is dropped from the members. Example: for a type 2 group, a member whose area groups
            // no longer contain currentGroup is removed, and the grid and save button update.
            if (groups == null || !groups.contains(currentGroup)) {
                currentGroup.doctorGroupManageList.remove(p);
                refreshMembers();
                updateSaveButton();
            }
        }
    }
}
