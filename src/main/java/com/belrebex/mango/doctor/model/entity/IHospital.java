package com.belrebex.mango.doctor.model.entity;

import android.os.Parcelable;

/**
 * A hospital as the referral and hospital screens pass it around: the cached {@link HospitalEntity}
 * of the referral list or the full HospitalDO of the hospital detail.
 */
public interface IHospital extends Parcelable {

    Long getId();

    String getName();
}
