/*
 * Lets the user choose the groups attached to the patient passed in the PATIENT extra and reports
 * the new choice back. Four type layouts list every known group, and curSelGroupLayout holds the
 * current picks; PatientGroupChoiceActivity$2 and $4 keep both sides in step as groups are
 * toggled. Known groups come from the presenter's local cache and are synced through
 * PatientGroupChoiceActivity$3 when the cache is empty or the user retries. New groups arrive from
 * PatientGroupAddEditActivity or from group events. On either back path, a GROUP_LIST result is
 * set only if hasSelectionChanged finds that the picks differ from the entry state.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import butterknife.Bind;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.PatientGroupEvent;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.group.GroupListDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.widget.EmptyView;
import com.belrebex.mango.doctor.view.widget.GroupLayout2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * 用户标签选择页面
 */
public class PatientGroupChoiceActivity extends BaseActivity {

    /**
     * Both presenters stay null until CDI.patientComponent(this).injectPatientGroupChoiceActivity(this) runs in initViews.
     */
    @Inject
    PatientGroupPresenter groupPresenter;
    @Inject
    PatientPresenter patientPresenter;

    /**
     * 已选择标签
     */
    @Bind(R.id.pat_group_sel_layout)
    GroupLayout2 curSelGroupLayout;
    /**
     * 疾病
     */
    @Bind(R.id.pat_group_ill_layout)
    GroupLayout2 illGroupLayout;
    /**
     * 区域
     */
    @Bind(R.id.pat_group_area_layout)
    GroupLayout2 areaGroupLayout;
    /**
     * 群体
     */
    @Bind(R.id.pat_group_crowd_layout)
    GroupLayout2 crowdGroupLayout;
    /**
     * 其他
     */
    @Bind(R.id.pat_group_other_layout)
    GroupLayout2 otherGroupLayout;

    @Bind(R.id.pat_group_ill_frame_layout)
    View illLayout;
    @Bind(R.id.pat_group_area_frame_layout)
    View areaLayout;
    @Bind(R.id.pat_group_crowd_frame_layout)
    View crowdLayout;
    @Bind(R.id.pat_group_other_frame_layout)
    View otherLayout;

    @Bind(R.id.empty_area_group)
    View emptyArea;
    @Bind(R.id.empty_other_group)
    View emptyOther;

    @Bind(R.id.aboveView)
    EmptyView emptyView;

    /**
     * Read from the "PATIENT" intent extra. initViews closes the page when it is absent.
     */
    PatientEntity patient;
    /**
     * 此页面打开时的标签信息
     */
    GroupListDO originalGroups;

    /**
     * 可编辑的标签列表（已选择的标签以此为准）
     */
    GroupListDO editableGroups;

    /**
     * 最新的标签列表
     */
    GroupListDO latestGroups;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pat_group_choice;
    }

    @Override
    protected void initViews() {
        // Injection comes first because groupPresenter is read further down; without it both
        // presenters would still be null.
        CDI.patientComponent(this).injectPatientGroupChoiceActivity(this);
        patient = getIntent().getParcelableExtra("PATIENT");
        // Without a patient there is nothing to edit, so the page shows an error toast and closes,
        // and return skips the rest of setup.
        if (patient == null) {
            Toasts.show("病患信息出错", App.getInstance());
            finish();
            return;
        }

        setupTitle();

        //设置EmptyView
        emptyView.setMainBtn(new PatientGroupChoiceActivity$1(this));

        //设置GroupLayout的点击事件
        illGroupLayout.setGroupClickListener(groupClickListener);
        // Like illGroupLayout above, each type layout shares groupClickListener, so its selection
        // changes reach curSelGroupLayout.
        areaGroupLayout.setGroupClickListener(groupClickListener);
        crowdGroupLayout.setGroupClickListener(groupClickListener);
        otherGroupLayout.setGroupClickListener(groupClickListener);

        //设置群组的空视图
        areaGroupLayout.setEmptyView(emptyArea);
        // Only the area and other layouts get placeholder views for an empty list.
        otherGroupLayout.setEmptyView(emptyOther);

        //设置已选择标签的点击处理
        curSelGroupLayout.setGroupClickListener(new PatientGroupChoiceActivity$2(this));

        //获取当前病患的标签列表
        originalGroups = new GroupListDO();
        // originalGroups records the patient's groups at entry and is compared later in
        // hasSelectionChanged; editableGroups is a clone of it used for drawing the selection.
        originalGroups.diseaseList = patient.getIllnessGroups();
        originalGroups.districtsList = patient.getAreaGroups();
        originalGroups.groupsList = patient.getCrowGroups();
        originalGroups.otherList = patient.getOtherGroups();
        try {
            editableGroups = (GroupListDO) originalGroups.clone();
        } catch (CloneNotSupportedException e) {
            // A failed clone is only logged.
            Tags.Referral.error(e, e.getMessage());
        }

        // A cached list lets the page draw at once. An empty cache shows progress and starts a
        // sync, which redraws through PatientGroupChoiceActivity$3.
        latestGroups = groupPresenter.getLocalGroups();
        if (latestGroups.isEmpty()) {
            emptyView.showProgress();
            requestAllGroups();
        } else {
            emptyView.hide();
            showGroups();
        }

    }

    /**
     * The title bar gets an empty title and a plus icon, whose click arrives in
     * onRightLayoutClick.
     */
    private void setupTitle() {
        setTitleBar("", getString(R.string.icon_font_plus));
    }

    /**
     * 同步所有标签
     */
    final void requestAllGroups() {
        // Runs PatientGroupChoiceActivity$3 under the task name requestAllGroup; this is also the
        // empty view's retry action.
        runTask("requestAllGroup", new PatientGroupChoiceActivity$3(this));
    }

    /**
     * 显示标签
     */
    final void showGroups() {
        //当前已选择的标签
        List<PatientGroupEntity> groups = editableGroups.getAll();
        // The selected layout lists every group from editableGroups and, further down, gets a deep
        // copy of that list as its selection, so the two lists are separate objects.
        curSelGroupLayout.setGroups(groups);

        //标签布局显示所有标签
        illGroupLayout.setGroups(latestGroups.diseaseList);
        areaGroupLayout.setGroups(latestGroups.districtsList);
        crowdGroupLayout.setGroups(latestGroups.groupsList);
        otherGroupLayout.setGroups(latestGroups.otherList);

        //显示用户已选择的标签
        curSelGroupLayout.setSelectGroups(GroupListDO.deepCloneList(groups));
        // Each type layout shows the latest groups of its type and marks the ones the patient
        // already has.
        illGroupLayout.setSelectGroups(editableGroups.diseaseList);
        areaGroupLayout.setSelectGroups(editableGroups.districtsList);
        crowdGroupLayout.setSelectGroups(editableGroups.groupsList);
        otherGroupLayout.setSelectGroups(editableGroups.otherList);

    }


    /**
     * 添加新标签
     */
    @Override

    protected void onRightLayoutClick(View view) {
        UmTracker.trackEvent("0214110307300");
        Intent intent = new Intent(this, PatientGroupAddEditActivity.class);
        // Request code 19 is matched in onActivityResult to receive the created group.
        startActivityForResult(intent, 19);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 19:
                    // A missing GROUP extra leaves everything unchanged.
                    if (data != null && data.getExtras() != null && data.getExtras().containsKey("GROUP")) {
                        PatientGroupEntity patientGroup = data.getParcelableExtra("GROUP");
                        // The new group is added and selected in the layout for its type. A type
                        // outside 1 to 4 goes only into the selected layout below.
                        switch (patientGroup.type){
                            case 1:
                                illGroupLayout.addGroupAndSelect(patientGroup, true);
                                break;
                            case 2:
                                areaGroupLayout.addGroupAndSelect(patientGroup, true);
                                break;
                            case 3:
                                crowdGroupLayout.addGroupAndSelect(patientGroup, true);
                                break;
                            case 4:
                                otherGroupLayout.addGroupAndSelect(patientGroup, true);
                                break;
                        }
                        curSelGroupLayout.addGroupAndSelect(patientGroup, true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackEvent(View view) {
        // A result is set only when the selection differs from the entry state; otherwise this
        // method sets none. The cast requires getSelectGroups to return an ArrayList.
        if (hasSelectionChanged()) {
            //有发生变化，设置返回值
            setResult(Activity.RESULT_OK, new Intent().putExtra("GROUP_LIST", (ArrayList<? extends Parcelable>) this.curSelGroupLayout.getSelectGroups()));
        }

        super.onBackEvent(view);
    }

    @Override
    public void onBackPressed() {
        // Mirrors onBackEvent for the system back key, so both exits report changes the same way.
        if (hasSelectionChanged()) {
            //有发生变化，设置返回值
            setResult(Activity.RESULT_OK, new Intent().putExtra("GROUP_LIST", (ArrayList<? extends Parcelable>) this.curSelGroupLayout.getSelectGroups()));
        }
        super.onBackPressed();
    }

    /**
     * Shows the empty state when no groups are known and hides it otherwise.
     */
    final void updateEmptyView() {
        if (latestGroups.isEmpty()) {
            emptyView.showEmpty();
        } else {
            emptyView.hide();
        }
    }

    /**
     * Same check as updateEmptyView, so a failed sync still leaves any previously loaded groups
     * visible.
     */
    final void updateEmptyViewOnFailure() {
        if (latestGroups.isEmpty()) {
            emptyView.showEmpty();
        } else {
            emptyView.hide();
        }
    }

    /**
     * 检查修改后的标签列表是否与原来的标签列表不同.<br>
     * 通过检查数量，无论顺序怎么样,都不相等时，则标签已发生修改
     *
     * @return 修改后的标签列表是否与原来的标签列表不同
     */
    private boolean hasSelectionChanged() {
        // Example: original A,B against selected B,A gives equal counts of 2, and each original
        // group is contained, so the result is false. Original A,B against selected A,C finds B
        // missing and returns true.
        boolean hasChanged = false;
        List<PatientGroupEntity> originalLabels = originalGroups.getAll();
        List<PatientGroupEntity> labels = curSelGroupLayout.getSelectGroups();
        // Any list that Verifier.isNotEmpty rejects counts as 0, and the loop below only runs when
        // both counts are equal and non-zero.
        int oriLabelsCount = !Verifier.isNotEmpty(originalLabels) ? 0 : originalLabels.size();
        int labelsCount = !Verifier.isNotEmpty(labels) ? 0 : labels.size();
        if (oriLabelsCount != labelsCount) {
            hasChanged = true;
        } else if (oriLabelsCount != 0) {

            //只要有标签不同，则表明发生变化了
            Iterator<PatientGroupEntity> iterator = originalLabels.iterator();
            while (iterator.hasNext()) {
                // contains relies on PatientGroupEntity equality, so the order of either list does
                // not matter.
                if (!labels.contains(iterator.next())) {
                    hasChanged = true;
                    break;
                }
            }
        }

        return hasChanged;
    }


    /**
     * Created during construction, so it already exists when initViews hands it to the type
     * layouts.
     */
    private GroupLayout2.GroupClickListener groupClickListener = new PatientGroupChoiceActivity$4(this);

    /**
     * Applies group add, update and remove events to the type layouts without changing
     * curSelGroupLayout.
     */
    public void onEventMainThread(PatientGroupEvent event) {
        PatientGroupEntity patientGroup = event.group;
        if (patientGroup == null) {
            // Events that carry only an id look the group up through the presenter. A null id, an
            // id not above 0, or an id the presenter cannot find ends handling here.
            if (event.groupId != null && event.groupId > 0) {
                patientGroup = groupPresenter.getGroup(event.groupId);
            }
            if (patientGroup == null) return;
        }

        GroupLayout2 groupLayout;
        switch (patientGroup.getType()) {
            case 1:
                groupLayout = illGroupLayout;
                break;
            case 2:
                groupLayout = areaGroupLayout;
                break;
            case 3:
                groupLayout = crowdGroupLayout;
                break;
            // Unlike onActivityResult, any type other than 1 to 3 falls to the other layout.
            default:
                groupLayout = otherGroupLayout;
                break;
        }

        // Modes other than the three listed are ignored.
        switch (event.mode) {
            case PatientGroupEvent.ACTION_ADD:
                groupLayout.addGroup(patientGroup);
                break;
            case PatientGroupEvent.ACTION_UPDATE:
                groupLayout.refreshGroup(patientGroup);
                break;
            case PatientGroupEvent.ACTION_REMOVE:
                groupLayout.removeGroup(patientGroup);
                break;
        }
    }
}
