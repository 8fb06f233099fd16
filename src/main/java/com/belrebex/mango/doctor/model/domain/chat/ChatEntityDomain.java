/*
 * Makes a chat entity passable through an Android Parcel. writeToParcel writes ten string fields
 * and then the creation time in a fixed order. The Parcel constructor, reached through the shared
 * CREATOR, reads them back in that same order into the inherited setters.
 */
package com.belrebex.mango.doctor.model.domain.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.doctor.model.entity.ChatEntity;

import java.util.Date;

public final class ChatEntityDomain extends ChatEntity implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, because Parcel keeps no field names. Swapping two lines on one side silently puts
        // values into the wrong fields.
        dest.writeString(getId());
        dest.writeString(getContent());
        dest.writeString(getGId());
        dest.writeString(getType());
        dest.writeString(getThumbnailContent());
        dest.writeString(getOtherContent());
        dest.writeString(getInitiatorId());
        dest.writeString(getInitiatorType());
        dest.writeString(getAcceptorId());
        dest.writeString(getAcceptorType());
        // writeValue is used for the Date because it can hold null. readValue below returns it
        // using the Date class loader.
        dest.writeValue(getCreateTime());
    }

    public static final Parcelable.Creator<ChatEntityDomain> CREATOR = new ChatEntityDomainCreator();

    ChatEntityDomain(Parcel in) {
        setId(in.readString());
        setContent(in.readString());
        setGId(in.readString());
        setType(in.readString());
        setThumbnailContent(in.readString());
        setOtherContent(in.readString());
        setInitiatorId(in.readString());
        setInitiatorType(in.readString());
        setAcceptorId(in.readString());
        setAcceptorType(in.readString());
        // The cast relies on writeToParcel having written a Date or null in this position.
        setCreateTime((Date) in.readValue(Date.class.getClassLoader()));
    }
}
