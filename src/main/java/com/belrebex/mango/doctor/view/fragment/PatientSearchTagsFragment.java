/*
 * Builds the patient-group filter screen and reports tag selections to the host activity through
 * OnTagSelectChange. afterViewCreated loads the group list from PatientGroupPresenter. Disease and
 * other groups become check boxes, while community and crowd groups become radio buttons, each
 * tagged with its PatientGroupEntity. Check boxes report onTagChanged with single=false and radio
 * groups report with single=true. diSelectTag lets the host clear one tag again: it finds the view
 * by its entity tag and unchecks it.
 */
package com.belrebex.mango.doctor.view.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseFragment;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.group.GroupListDO;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;

import java.util.List;

import javax.inject.Inject;

public class PatientSearchTagsFragment extends BaseFragment {
    @Bind(R.id.conditionLayout)
    ViewGroup conditionLayout;
    @Bind(R.id.illnessGroupView)
    ViewGroup illnessGroupView;
    @Bind(R.id.otherGroupView)
    ViewGroup otherGroupView;
    @Bind(R.id.communityGrouopView)
    RadioGroup communityGrouopView;
    @Bind(R.id.crowdGroupView)
    RadioGroup crowdGroupView;

    @Inject
    PatientGroupPresenter patientGroupPresenter;

    /**
     * The listeners are created in afterViewCreated before any item view is built, because
     * createCheckView attaches onCheckedChangeListener to each check box and diSelectTag
     * reattaches the radio listener.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private RadioGroup.OnCheckedChangeListener onRadioCheckedChangeListener;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_patient_search_tags;
    }

    @Override
    protected boolean initOnce() {
        return true;
    }

    @Override
    public void afterViewCreated(View view) {
        CDI.patientComponent(getActivity()).injectPatientSearchTagsFragment(this);

        onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The tag is the entity that createCheckView stored with setTag.
                PatientGroupEntity tag = (PatientGroupEntity) compoundButton.getTag();
                if (null != onTagSelectChange) {
                    onTagSelectChange.onTagChanged(tag, checked, false);
                }
            }
        };

        // A radio group reports only the newly checked button, always as selected=true with
        // single=true. Deselection inside a group is reported separately by diSelectTag.
        onRadioCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                View radioButton = radioGroup.findViewById(checkId);
                PatientGroupEntity tag = (PatientGroupEntity) radioButton.getTag();
                if (null != onTagSelectChange) {
                    onTagSelectChange.onTagChanged(tag, true, true);
                }
            }
        };

        // Each of the four lists is optional. A null list leaves its container empty.
        GroupListDO groups = this.patientGroupPresenter.getGroupList();

        List<PatientGroupEntity> diseaseList = groups.diseaseList;
        if (null != diseaseList) {
            for (PatientGroupEntity entity : diseaseList) {
                View itemView = createCheckView(entity);
                illnessGroupView.addView(itemView);
            }
        }

        List<PatientGroupEntity> districtsList = groups.districtsList;
        if (null != districtsList) {
            for (PatientGroupEntity entity : districtsList) {
                View itemView = createRadioView(entity);
                communityGrouopView.addView(itemView);
            }
        }
        // The listener is attached after the buttons are added, and createRadioView sets each
        // button's initial checked state before it joins the group. Restoring the host's selection
        // therefore does not call onTagChanged back.
        communityGrouopView.setOnCheckedChangeListener(onRadioCheckedChangeListener);

        List<PatientGroupEntity> groupsList = groups.groupsList;
        if (null != groupsList) {
            for (PatientGroupEntity entity : groupsList) {
                View itemView = createRadioView(entity);
                crowdGroupView.addView(itemView);
            }
        }
        crowdGroupView.setOnCheckedChangeListener(onRadioCheckedChangeListener);

        List<PatientGroupEntity> otherList = groups.otherList;
        if (null != otherList) {
            for (PatientGroupEntity entity : otherList) {
                View itemView = createCheckView(entity);
                otherGroupView.addView(itemView);
            }
        }
    }

    /**
     * This field is set only in onAttach. It stays null when the host does not implement
     * OnTagSelectChange, in which case no selections are reported and every item starts unchecked.
     */
    OnTagSelectChange onTagSelectChange;

    public void onAttach(Activity activity){
        super.onAttach(activity);
        if(activity instanceof OnTagSelectChange){
            this.onTagSelectChange = (OnTagSelectChange)activity;
        }
    }

    private View createCheckView(PatientGroupEntity entity) {
        CheckBox checkBox = (CheckBox) LayoutInflater.from(getActivity()).inflate(R.layout.item_patient_search_condition_check, null);

        // The label is the group name, followed by the count in parentheses when total is
        // positive. For example, name "Diabetes" with total 12 gives "Diabetes(12)", while a total
        // of 0 or null gives just "Diabetes".
        StringBuilder tagText = new StringBuilder(entity.getGroupName());
        Integer num = entity.total;
        if (null != num && 0 < num) {
            tagText.append("(").append(num).append(")");
        }
        checkBox.setText(tagText.toString());
        checkBox.setTag(entity);

        // The initial state comes from the host, so a rebuilt view shows the host's current
        // selection.
        if(null != onTagSelectChange) {
            checkBox.setChecked(onTagSelectChange.isTagSelected(entity));
        }

        // The listener is attached after setChecked, so the initial check does not fire
        // onTagChanged.
        checkBox.setOnCheckedChangeListener(onCheckedChangeListener);

        return checkBox;
    }

    private View createRadioView(PatientGroupEntity entity) {
        RadioButton radioButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(R.layout.item_patient_search_condition_radio, null);

        StringBuilder tagText = new StringBuilder(entity.getGroupName());
        Integer num = entity.total;
        if (null != num && 0 < num) {
            tagText.append("(").append(num).append(")");
        }
        radioButton.setText(tagText.toString());
        radioButton.setTag(entity);

        if(null != onTagSelectChange) {
            radioButton.setChecked(onTagSelectChange.isTagSelected(entity));
        }

        return radioButton;
    }

    public interface OnTagSelectChange{
        /**
         * selected tells whether the tag was checked or unchecked. single is true for tags from a
         * radio group, where one choice per group is kept, and false for check boxes.
         */
        public void onTagChanged(PatientGroupEntity patientGroupEntity, boolean selected, boolean single);
        public boolean isTagSelected(PatientGroupEntity patientGroupEntity);
    }

    /**
     * Unchecks the view tagged with entity, if conditionLayout is still bound and holds such a
     * view. Check boxes and unchecked radio buttons take the else branch.
     */
    public void diSelectTag(PatientGroupEntity entity) {
        if (null != conditionLayout) {
            // findViewWithTag matches tags with equals, so the lookup depends on
            // PatientGroupEntity's equality.
            CompoundButton hasSelectedView = (CompoundButton) conditionLayout.findViewWithTag(entity);
            if (null != hasSelectedView) {
                if (hasSelectedView instanceof RadioButton && hasSelectedView.isChecked()
                        && hasSelectedView.getParent() instanceof RadioGroup) {
                    RadioGroup radioGroup = (RadioGroup) hasSelectedView.getParent();
                    // The listener is detached around clearCheck so the clear does not pass
                    // through onRadioCheckedChangeListener, which would report it as a selection.
                    // The deselection is then reported explicitly with selected=false and
                    // single=true.
                    radioGroup.setOnCheckedChangeListener(null);
                    radioGroup.clearCheck();
                    radioGroup.setOnCheckedChangeListener(onRadioCheckedChangeListener);
                    if (null != onTagSelectChange) {
                        onTagSelectChange.onTagChanged(entity, false, true);
                    }
                } else {
                    // For a checked box this fires onCheckedChangeListener, which reports
                    // onTagChanged(entity, false, false). A view that is already unchecked does
                    // not change and reports nothing.
                    hasSelectedView.setChecked(false);
                }
            }
        }
    }
}
