/*
 * Extends a patient group with its list of member patients and supports copying and Android
 * parceling. clone copies the group fields and deep-copies the member list, falling back to a JSON
 * round trip if that fails. The parcel writer and the parcel constructor must keep the same field
 * order.
 */
package com.belrebex.mango.doctor.model.domain.group;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.belrebex.mango.common.json.Jsons;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailDO extends PatientGroupEntity implements Parcelable, Cloneable {
    public List<PatientEntity> doctorGroupManageList;

    public GroupDetailDO() {
    }

    /**
     * Copies only the six group fields; the member list stays null until it is assigned.
     */
    public GroupDetailDO(PatientGroupEntity group) {
        this.id = group.id;
        this.groupName = group.groupName;
        this.type = group.type;
        this.createType = group.createType;
        this.createTime = group.createTime;
        this.total = group.total;
    }

    @Override
    public GroupDetailDO clone() {
        GroupDetailDO clone = null;
        try {
            // super.clone copies fields shallowly, so the member list is then replaced with
            // per-element clones. A null element makes entity.clone() throw, which lands in the
            // catch; the catch returns a JSON copy instead, or null if serialization gives an
            // empty string.
            clone = (GroupDetailDO) super.clone();
            clone.doctorGroupManageList = deepCloneList(this.doctorGroupManageList);
        } catch (Exception e) {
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

    private List<PatientEntity> deepCloneList(List<PatientEntity> entities) {
        if (entities == null) {
            return null;
        }
        List<PatientEntity> clone = new ArrayList<>(entities.size());
        for (PatientEntity entity : entities) {
            clone.add(entity.clone());
        }
        return clone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps null boxed fields null across the parcel, and this write order must
        // match the read order in the Parcel constructor exactly.
        dest.writeValue(this.id);
        dest.writeValue(this.type);
        dest.writeString(this.groupName);
        dest.writeValue(this.createType);
        dest.writeValue(this.createTime);
        dest.writeValue(this.total);
        dest.writeTypedList(this.doctorGroupManageList);
    }

    protected GroupDetailDO(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.groupName = in.readString();
        this.createType = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
        // A null list written by writeTypedList reads back as null.
        this.doctorGroupManageList = in.createTypedArrayList(PatientEntity.CREATOR);
    }

    public static final Creator<GroupDetailDO> CREATOR = new Creator<GroupDetailDO>() {
        @Override
        public GroupDetailDO createFromParcel(Parcel source) {
            return new GroupDetailDO(source);
        }

        @Override
        public GroupDetailDO[] newArray(int size) {
            return new GroupDetailDO[size];
        }
    };
}
