/*
 * Carries patient-search options, namely filter flags, a keyword and a selection mode, between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order.
 */
package com.belrebex.mango.doctor.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientSearchParam implements Parcelable {

    public static int MODE_VIEW_DETAIL = 0;
    public static int MODE_CHOICE_SINGLE = 1;
    public static int MODE_CHOICE_MUTILE = 2;

    public boolean onlyWeChat;
    public boolean onlySign;
    public boolean showTags;
    public String keyWord;
    public int selectMode;
    public boolean showCheck;

    public PatientSearchParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0. showCheck is written after showTags even
        // though it is declared last, and the constructor reads the fields back in this same
        // order.
        dest.writeByte(this.onlyWeChat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onlySign ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showTags ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCheck ? (byte) 1 : (byte) 0);
        dest.writeString(this.keyWord);
        dest.writeInt(this.selectMode);
    }

    protected PatientSearchParam(Parcel in) {
        this.onlyWeChat = in.readByte() != 0;
        this.onlySign = in.readByte() != 0;
        this.showTags = in.readByte() != 0;
        this.showCheck = in.readByte() != 0;
        // readString gives null back when null was written, so a null keyWord stays null.
        this.keyWord = in.readString();
        this.selectMode = in.readInt();
    }

    public static final Parcelable.Creator<PatientSearchParam> CREATOR = new Parcelable.Creator<PatientSearchParam>() {
        @Override
        public PatientSearchParam createFromParcel(Parcel source) {
            return new PatientSearchParam(source);
        }

        @Override
        public PatientSearchParam[] newArray(int size) {
            return new PatientSearchParam[size];
        }
    };
}
