/*
 * Clickable text span that opens the patient detail screen for the PatientEntity attached to the
 * span, flagging it to open in edit mode.
 */
package com.belrebex.mango.doctor.view.span;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.view.View;

import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.util.SpecialTextUtil;
import com.belrebex.mango.doctor.view.activity.patient.PatientDetailActivity;

public final class FullInfoSpan extends SpecialTextUtil.SpecialTextClickableSpan {

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Only delegates, so the drawing comes from the parent span.
        super.updateDrawState(ds);
    }


    @Override
    public void onClick(View widget) {
        Context context = getContext();
        // The attached data must be a PatientEntity, or the cast throws ClassCastException.
        PatientEntity patientEntity = (PatientEntity) getData();
        Intent intent = new Intent(context, PatientDetailActivity.class);
        intent.putExtra("PATIENT", patientEntity);
        intent.putExtra("PATIENT_DETAIL_IS_ENTER_EDIT", true);
        context.startActivity(intent);
    }


}
