/*
 * Shows all patient groups in four sections by type (illness, area, crowd and other), each a
 * GroupLayout2, with an EmptyView over them for the loading, empty and error states. Groups are
 * read through the presenter once the group loader has synced. If it has not, the loader runs, and
 * its PatientGroupSyncEvent either starts the read or shows the error. After that,
 * PatientGroupEvent handlers add, move, update or remove single groups in the sections without a
 * reload, and tapping a group opens its detail screen.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.PatientGroupEvent;
import com.belrebex.mango.component.event.PatientGroupSyncEvent;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.biz.api.ApiLoaderManager;
import com.belrebex.mango.doctor.biz.api.loader.PatientGroupLoader;
import com.belrebex.mango.doctor.model.domain.group.GroupListDO;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.view.widget.EmptyView;
import com.belrebex.mango.doctor.view.widget.GroupLayout2;

import javax.inject.Inject;

public class GroupManageActivity extends BaseActivity implements View.OnClickListener,
        GroupLayout2.GroupClickListener {
    @Inject
    PatientGroupPresenter groupPresenter;
    @Inject
    PatientGroupLoader    patientGroupLoader;

    @Bind(R.id.pat_group_ill_layout)
    GroupLayout2          illGroupLayout;
    @Bind(R.id.pat_group_area_layout)
    GroupLayout2          areaGroupLayout;
    @Bind(R.id.pat_group_crowd_layout)
    GroupLayout2          crowdGroupLayout;
    @Bind(R.id.pat_group_other_layout)
    GroupLayout2          otherGroupLayout;
    @Bind(R.id.empty_area_group)
    View                  emptyAreaView;
    @Bind(R.id.empty_other_group)
    View                  emptyOtherView;

    @Bind(R.id.emptyView)
    EmptyView emptyView;

    /**
     * Last loaded result; it stays null until the first load succeeds, and the group event handler
     * relies on that to leave the loading state alone.
     */
    GroupListDO groupList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pat_group_manage;
    }

    @Override
    protected void initViews() {
        // Injection comes first because the loader and presenter are used below.
        CDI.patientComponent(this).injectGroupManageActivity(this);

        setupRightIcon();
        // The EmptyView button calls onClick, which shows loading again and reruns the loader.
        emptyView.setMainBtn(this);
        // Only the area and other sections get their own placeholder for when they hold no groups.
        areaGroupLayout.setEmptyView(emptyAreaView);
        otherGroupLayout.setEmptyView(emptyOtherView);

        illGroupLayout.setGroupClickListener(this);
        areaGroupLayout.setGroupClickListener(this);
        crowdGroupLayout.setGroupClickListener(this);
        otherGroupLayout.setGroupClickListener(this);

        emptyView.showLoading();
        // When the loader has already synced, groups are read from the database directly.
        // Otherwise the loader runs first, and its PatientGroupSyncEvent triggers loadGroups.
        if (ApiLoaderManager.isSynced(PatientGroupLoader.class)) {
            loadGroups();
        } else {
            ApiLoaderManager.runLoader(patientGroupLoader);
        }
    }

    private void setupRightIcon() {
        // Empty text with the plus glyph from the icon font.
        setRightTextAndIcon("", getString(R.string.icon_font_plus));
    }

    @Override
    protected void onRightLayoutClick(View v) {
        // Opens the editor without a GROUP extra, unlike the edit path that GroupDetailActivity
        // uses.
        startActivity(new Intent(this, PatientGroupAddEditActivity.class));

        UmTracker.trackEvent("0238010000200");
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Loads groups
    ////////////////////////////////////////////////////////////////////////////////

    private void loadGroups() {
        // Reads the grouped lists through the presenter in doInBackground. In onSuccess it stores
        // them and fills the four sections: diseaseList to illness, districtsList to area,
        // groupsList to crowd and otherList to other.
        runTask("loadDataFromDB", new Callback() {
            public GroupListDO fetchGroups() throws Exception {
                return groupPresenter.loadGroupList();
            }

            @Override
            public Object doInBackground() throws Exception {
                return fetchGroups();
            }

            public void applyGroups(GroupListDO result) {
                groupList = result;
                illGroupLayout.setGroups(groupList.diseaseList);
                areaGroupLayout.setGroups(groupList.districtsList);
                crowdGroupLayout.setGroups(groupList.groupsList);
                otherGroupLayout.setGroups(groupList.otherList);

                refreshEmptyState();
            }

            @Override
            public void onSuccess(Object result) {
                applyGroups((GroupListDO) result);
            }
        });
    }

    final void refreshEmptyState() {
        // The empty state shows when nothing is loaded or all four sections have no groups;
        // otherwise the overlay is hidden.
        if (groupList == null || allSectionsEmpty()) {
            emptyView.showEmpty();
        } else {
            emptyView.hide();
        }
    }

    private boolean allSectionsEmpty() {
        return illGroupLayout.getGroups().isEmpty() && areaGroupLayout.getGroups().isEmpty()
                && crowdGroupLayout.getGroups().isEmpty() && otherGroupLayout.getGroups().isEmpty();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Events
    ////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // Retry from the EmptyView button: the loader runs again, and its sync event decides
        // between loading groups and showing the error.
        emptyView.showLoading();
        ApiLoaderManager.runLoader(patientGroupLoader);
    }

    @Override
    public void onGroupSelected(PatientGroupEntity group, boolean editMode) {
        // GroupDetailActivity requires the GROUP extra and closes if it is missing; editMode is
        // not used.
        startActivity(new Intent(this, GroupDetailActivity.class).putExtra("GROUP", group));
    }

    @Override
    public void onMoreClicked(int position) {

    }

    ////////////////////////////////////////////////////////////////////////////////
    // Update
    ////////////////////////////////////////////////////////////////////////////////

    public void onEventMainThread(PatientGroupSyncEvent e) {
        // A failed sync leaves the sections as they were and shows the error state.
        if (e.synced) {
            loadGroups();
        } else {
            emptyView.showError();
        }
    }

    public void onEventMainThread(PatientGroupEvent e) {
        PatientGroupEntity newGroup = e.group;
        // As in GroupDetailActivity, the event's own group is used or loaded by id; an event with
        // neither, a non-positive id or an unknown id is ignored.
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

        GroupLayout2 targetGroup;
        // The type picks the section: 1 illness, 2 area, 3 crowd, and any other value falls into
        // other.
        switch (newGroup.getType()) {
            case 1:
                targetGroup = illGroupLayout;
                break;
            case 2:
                targetGroup = areaGroupLayout;
                break;
            case 3:
                targetGroup = crowdGroupLayout;
                break;
            default:
                targetGroup = otherGroupLayout;
                break;
        }

        switch (e.mode) {
            case PatientGroupEvent.ACTION_ADD:
                targetGroup.addGroup(newGroup);
                break;
            case PatientGroupEvent.ACTION_UPDATE:
                // When the section for the group's type does not hold it, the group is new there
                // or its type changed. Since the old section is unknown, it is removed from all
                // four sections before being added. Example: a group changed from type 1 to 3 is
                // missing from crowd, so it leaves illness and joins crowd.
                if (targetGroup.getGroups().contains(newGroup)) {
                    targetGroup.refreshGroup(newGroup);
                } else {
                    illGroupLayout.removeGroup(newGroup);
                    areaGroupLayout.removeGroup(newGroup);
                    crowdGroupLayout.removeGroup(newGroup);
                    otherGroupLayout.removeGroup(newGroup);
                    targetGroup.addGroup(newGroup);
                }
                break;
            case PatientGroupEvent.ACTION_REMOVE:
                // Removal looks only in the section for the group's current type.
                targetGroup.removeGroup(newGroup);
                break;
        }
        // Before the first load finishes, the loading indicator is left in place instead of being
        // replaced by the empty state.
        if (groupList != null) {
            refreshEmptyState();
        }
    }
}
