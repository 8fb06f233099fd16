package com.belrebex.mango.doctor.view.fragment;

import android.text.TextUtils;

import com.belrebex.mango.doctor.model.domain.patient.PatientWithLabelDO;
import com.belrebex.mango.doctor.view.widget.IndexScroll;

/**
 * Tells the index bar how to read the list. Each item's letter comes from its label field, and
 * getIndexBase reports how many header rows come before the data.
 */
class PatientFragment$6
        implements IndexScroll.IndexMatcherHandle {
    final PatientFragment fragment;

    PatientFragment$6(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getIndexLabel(Object data) {
        String archiveCode = "";
        // Null data or an empty label gives an empty string, not null; any non-null item that is
        // not a PatientWithLabelDO fails the cast.
        if (data != null) {
            PatientWithLabelDO obj = (PatientWithLabelDO) data;
            archiveCode = (TextUtils.isEmpty(obj.label) ? "" : obj.label);
        }
        return archiveCode;
    }

    @Override
    public int getIndexBase() {
        // ListView positions count header rows, so this value separates adapter positions from
        // list positions.
        return fragment.patListView.getHeaderViewsCount();
    }
}
