/*
 * Listener for the selected-groups layout. When the user deselects a group there, it clears the
 * same group in the layout for its type and removes it from the selected layout; a selection there
 * does nothing.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.view.widget.GroupLayout2;

class PatientGroupChoiceActivity$2 implements GroupLayout2.GroupClickListener {

    private final PatientGroupChoiceActivity activity;

    PatientGroupChoiceActivity$2(PatientGroupChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupSelected(PatientGroupEntity patientGroup, boolean selected) {
        if (!selected) {
            // Types 1 to 4 map to the ill, area, crowd and other layouts. Any other type skips
            // this step and is only removed from the selected layout.
            switch (patientGroup.getType()) {
                case 1:
                    activity.illGroupLayout.deselectGroup(patientGroup);
                    break;
                case 2:
                    activity.areaGroupLayout.deselectGroup(patientGroup);
                    break;
                case 3:
                    activity.crowdGroupLayout.deselectGroup(patientGroup);
                    break;
                case 4:
                    activity.otherGroupLayout.deselectGroup(patientGroup);
                    break;
            }
            // 当前选择标签移除此标签
            activity.curSelGroupLayout.removeGroup(patientGroup);
        }
    }

    @Override
    public void onMoreClicked(int type) {
        // nothing to do
    }
}
