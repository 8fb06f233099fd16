package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 转诊医院的体检套餐: the same fields as a checkup item (CheckupBean), its own type for the
 * examination detail screen and its parcel.
 */
public class ExaminationBean extends CheckupBean {

    public ExaminationBean() {
    }

    protected ExaminationBean(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ExaminationBean> CREATOR = new Parcelable.Creator<ExaminationBean>() {
        @Override
        public ExaminationBean createFromParcel(Parcel source) {
            return new ExaminationBean(source);
        }

        @Override
        public ExaminationBean[] newArray(int size) {
            return new ExaminationBean[size];
        }
    };
}
