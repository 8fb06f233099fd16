/*
 * Parcelable clinic type that exposes only an id and a name.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcelable;

public interface IRefClinic extends Parcelable {

    long getId();

    String getName();

}
