/*
 * Listener shared by the four per-type layouts in initViews. It mirrors each selection change into
 * curSelGroupLayout, adding and selecting a group when it is chosen and removing it when it is
 * cleared.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.view.widget.GroupLayout2;

class PatientGroupChoiceActivity$4 implements GroupLayout2.GroupClickListener {

    PatientGroupChoiceActivity$4(PatientGroupChoiceActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onGroupSelected(PatientGroupEntity patientGroup, boolean selected) {
            if (selected) {
                activity.curSelGroupLayout.addGroupAndSelect(patientGroup, true);
            } else {
                // Removal here does not touch the per-type layout that raised the event.
                activity.curSelGroupLayout.removeGroup(patientGroup);
            }
        }

        @Override
        public void onMoreClicked(int type) {
            // nothing to do now
        }

    private final PatientGroupChoiceActivity activity;
}
