package com.belrebex.mango.doctor.model.domain.patient;

import android.text.TextUtils;

import com.belrebex.mango.doctor.model.entity.PatientEntity;

public final class PatientWithLabelDO {
    /**
     * The label name. It only has value if {@code isLabel}
     * was initialized as true.
     */
    public String label;

    /**
     * Is this object a label or not. Label is used to
     * identify sections in ListView.
     */
    public boolean isLabel;

    /**
     * The corresponding patient. It only has value if
     * {@code isLabel} was initialized as false;
     */
    public PatientEntity patient;

    /**
     * Labels compare by text and patient rows by PatientEntity.equals. A label row never equals a
     * patient row.
     */
    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (!(obj instanceof PatientWithLabelDO)) {
            return false;
        }
        PatientWithLabelDO target = (PatientWithLabelDO) obj;
        if (this.isLabel != target.isLabel) {
            return false;
        }
        if (this.isLabel) {
            return TextUtils.equals(this.label, target.label);
        } else {
            // Non-label rows must hold a patient, or this throws NullPointerException.
            return this.patient.equals(target.patient);
        }
    }
}
