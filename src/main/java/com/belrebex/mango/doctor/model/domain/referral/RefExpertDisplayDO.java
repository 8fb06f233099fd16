/*
 * Groups referral items by clinic and expands the groups back into items, and moves a group across
 * Parcels. parseRefItemList builds one RefExpertDisplayDO per clinic with its doctors from
 * OUTPATIENT_EXPERT ReferralItemDO entries. parseRefExpertList expands each group back into one
 * item per doctor. equals matches a group against a ReferralItemDO or IRefClinic by clinic id, and
 * against another group through dept.equals.
 */
package com.belrebex.mango.doctor.model.domain.referral;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.component.util.Verifier;

import java.util.ArrayList;
import java.util.List;

public class RefExpertDisplayDO implements Parcelable {
    public IRefClinic dept;
    public List<IRefDoctor> doctorList;

    /**
     * Groups items by clinic in first-seen order. Type 0 items [A/d1, B/d2, A/d3] give A:[d1, d3]
     * and B:[d2]. When Verifier.isNotEmpty rejects the input, an empty list is returned.
     */
    public static List<RefExpertDisplayDO> parseRefItemList(List<ReferralItemDO> refItemList) {
        List<RefExpertDisplayDO> result;
        if (!Verifier.isNotEmpty(refItemList)) {
            result = new ArrayList<>(0);
        } else {
            // hasDeptList runs parallel to result, so the clinic at index i owns the group at
            // result index i; this is how indexOf finds the group to extend.
            List<IRefClinic> hasDeptList = new ArrayList<>(3);
            result = new ArrayList<>(3);
            for (ReferralItemDO rido : refItemList) {
                // A clinic enters hasDeptList only when its first item is OUTPATIENT_EXPERT. Later
                // items for that clinic then join its group whatever their type. contains depends
                // on the clinic classes' equals.
                if (hasDeptList.contains(rido.clinic)) {
                    if (rido.doctor != null) {
                        result.get(hasDeptList.indexOf(rido.clinic)).doctorList.add(rido.doctor);
                    }
                } else {
                    // 0: 专家号
                    if (rido.type == ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT) {
                        RefExpertDisplayDO red = new RefExpertDisplayDO();
                        // Every expert clinic that is seen first must be a DepartmentBean; any
                        // other IRefClinic throws ClassCastException.
                        red.dept = (DepartmentBean) rido.clinic;
                        red.doctorList = new ArrayList<>(3);
                        if (rido.doctor != null) {
                            red.doctorList.add(rido.doctor);
                        }

                        result.add(red);
                        hasDeptList.add(rido.clinic);
                    }

                }
            }

        }
        return result;
    }

    public static List<ReferralItemDO> parseRefExpertList(List<RefExpertDisplayDO> expertDisplayList) {
        List<ReferralItemDO> result;
        if (!Verifier.isNotEmpty(expertDisplayList)) {
            result = new ArrayList<>(0);
        } else {
            result = new ArrayList<>();
            for (RefExpertDisplayDO red : expertDisplayList) {
                // Groups with a null or empty doctorList add nothing. For example, A:[d1, d3] and
                // B:[] give two items, both for A.
                if (red.doctorList != null && !red.doctorList.isEmpty()) {
                    for (IRefDoctor doctor : red.doctorList) {
                        ReferralItemDO rido = new ReferralItemDO();
                        rido.type = ReferralCategoryDisplayEntity.Type.OUTPATIENT_EXPERT;
                        rido.clinic = red.dept;
                        rido.doctor = doctor;
                        result.add(rido);
                    }
                }
            }
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the dept's class name, so readParcelable can rebuild the
        // concrete clinic type.
        dest.writeParcelable(this.dept, 0);
        dest.writeList(this.doctorList);
    }

    public RefExpertDisplayDO() {
    }

    protected RefExpertDisplayDO(Parcel in) {
        this.dept = in.readParcelable(IRefClinic.class.getClassLoader());
        // readList appends into an existing list, so doctorList is created first. It is non-null
        // after reading, even when null was written.
        this.doctorList = new ArrayList<>();
        in.readList(this.doctorList, IRefDoctor.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        // Matching a ReferralItemDO or any IRefClinic compares only clinic ids. Matching another
        // group defers to dept.equals. Null or any other type gives false.
        boolean flag = false;

        if (o != null) {
            if (o.getClass() == ReferralItemDO.class) {
                flag = (((ReferralItemDO) o).clinic.getId() == dept.getId());
            } else if (o instanceof IRefClinic) {
                flag = (((IRefClinic) o).getId() == dept.getId());
            } else if (o.getClass() == RefExpertDisplayDO.class) {
                RefExpertDisplayDO red = (RefExpertDisplayDO) o;
                flag = dept.equals(red.dept);
            }
        }
        return flag;
    }

    public static final Parcelable.Creator<RefExpertDisplayDO> CREATOR = new Parcelable.Creator<RefExpertDisplayDO>() {
        @Override
        public RefExpertDisplayDO createFromParcel(Parcel source) {
            return new RefExpertDisplayDO(source);
        }

        @Override
        public RefExpertDisplayDO[] newArray(int size) {
            return new RefExpertDisplayDO[size];
        }
    };
}
