/*
 * Holds a colour string and a palette index for a special service; it can be sent as a Parcelable,
 * which writes color and then index, or through Java serialization.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @desc 特色服务的显示颜色
 */
public class ColorDO implements Parcelable, Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms readable as long as the class's fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 颜色, 如 "#ff6600"; empty means the default styling */
    public String color;

    /** 配色序号: 1 绿色, 其他 橙色 */
    public int index;

    public ColorDO() {

    }

    public static final Creator<ColorDO> CREATOR = new Creator<ColorDO>() {
        @Override
        public ColorDO createFromParcel(Parcel in) {
            return new ColorDO(in);
        }

        @Override
        public ColorDO[] newArray(int size) {
            return new ColorDO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeInt(this.index);
    }

    protected ColorDO(Parcel in) {
        this.color = in.readString();
        this.index = in.readInt();
    }
}
