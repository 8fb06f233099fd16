/*
 * Represents a patient as a group member, built from a PatientEntity or read from a parcel, and
 * identified by id alone. parsePatientList converts entity lists, and clone gives a field copy.
 * The parcel write and read methods share a fixed field order.
 */
package com.belrebex.mango.doctor.model.domain.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.entity.PatientEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupPatientDO implements Parcelable, Cloneable {
    public long id;
    public long mirrUserId;
    public String doctorUsersRealName;
    public String usersPhotoAddress;

    @Override
    public boolean equals(Object o) {
        // Only exact GroupPatientDO instances can match, and only id is compared, so two objects
        // with the same id but different names are equal.
        if (o != null && o.getClass() == GroupPatientDO.class) {
            GroupPatientDO patientDO = (GroupPatientDO) o;
            return id == patientDO.id;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.mirrUserId);
        dest.writeString(this.doctorUsersRealName);
        dest.writeString(this.usersPhotoAddress);
    }

    @Override
    public GroupPatientDO clone() {
        GroupPatientDO clone = null;
        try {
            // All fields are primitives or Strings, so this shallow copy is complete. The JSON
            // round trip runs only if this copy throws.
            clone = (GroupPatientDO) super.clone();
        } catch (CloneNotSupportedException e) {
            Tags.Patient.e(e.getMessage());
            String json = Jsons.toJson(this);
            //noinspection ReplaceNullCheck
            if (TextUtils.isEmpty(json)) {
                clone = null;
            } else {
                clone = Jsons.fromJson(json, this.getClass());
            }
        }
        return clone;
    }

    public GroupPatientDO() {
    }

    public GroupPatientDO(PatientEntity entity) {
        // The entity's id goes into mirrUserId while id stays 0, so objects built this way compare
        // equal to one another until id is set.
        this.mirrUserId = entity.getId();
        this.doctorUsersRealName = entity.getShowName();
        this.usersPhotoAddress = entity.getPhotoAddress();
    }

    protected GroupPatientDO(Parcel in) {
        this.id = in.readLong();
        this.mirrUserId = in.readLong();
        this.doctorUsersRealName = in.readString();
        this.usersPhotoAddress = in.readString();
    }

    public static final Creator<GroupPatientDO> CREATOR = new Creator<GroupPatientDO>() {
        @Override
        public GroupPatientDO createFromParcel(Parcel source) {
            return new GroupPatientDO(source);
        }

        @Override
        public GroupPatientDO[] newArray(int size) {
            return new GroupPatientDO[size];
        }
    };

    /**
     * Always returns a new list: null or empty input gives an empty one, and null entries are
     * skipped, so [a, null, b] gives two items.
     */
    public static List<GroupPatientDO> parsePatientList(List<PatientEntity> entities) {
        List<GroupPatientDO> list = new ArrayList<>((entities == null ? 0 : entities.size()));
        if (Verifier.isNotEmpty(entities)) {
            for (PatientEntity entity : entities) {
                if (entity != null) {
                    list.add(new GroupPatientDO(entity));
                }
            }
        }
        return list;
    }
}
