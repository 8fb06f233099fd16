/*
 * Rebuilds ChatEntityDomain objects for its CREATOR field by handing the Parcel to the
 * package-private Parcel constructor, and allocates typed arrays of the requested size.
 */
package com.belrebex.mango.doctor.model.domain.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatEntityDomainCreator implements Parcelable.Creator<ChatEntityDomain> {
    @Override
    public ChatEntityDomain createFromParcel(Parcel source) {
        return new ChatEntityDomain(source);
    }

    @Override
    public ChatEntityDomain[] newArray(int size) {
        return new ChatEntityDomain[size];
    }
}
