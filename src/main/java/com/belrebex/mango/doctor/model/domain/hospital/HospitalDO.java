/*
 * Parcelable hospital record, exposed through IHospital, holding address, grade, contact and
 * distance text plus nested lists of DeptDO, ClinicDO, SpecDoctorDO and SpecServiceDO entries.
 * writeToParcel flattens the scalars first, then the lists, then description. The Parcel
 * constructor reads back in that same sequence, rebuilding each typed list with its element
 * class's CREATOR.
 */
package com.belrebex.mango.doctor.model.domain.hospital;

import android.os.Parcel;

import com.belrebex.mango.doctor.model.entity.IHospital;

import java.util.ArrayList;

public final class HospitalDO implements IHospital{

    public long                     id;
    public String                   name;
    public String                   address;
    public String                   province;
    public String                   city;
    public String                   img;
    public String                   generalName;
    public String                   grade;
    public String                   gradeString;
    public String                   hospitalPhone;
    public int                      organizationId;

    /**
     * distance is kept as text rather than a number, and isOpen is an int rather than a boolean;
     * both are parceled as they are.
     */
    public String                   distance;
    public int                      isOpen;

    public String                   description;
    public ArrayList<String>        specDeptList;       //专科科室名称-Name
    public ArrayList<DeptDO>        deptList;           //一级科室数据
    public ArrayList<ClinicDO>      clinicList;
    public ArrayList<SpecDoctorDO>  specDoctList;       //大专家、名医
    public ArrayList<SpecServiceDO> specServiceList;

    /**
     * Returns the primitive id boxed as a Long, as the overridden IHospital signature requires.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
    public HospitalDO(){

    }

    public static final Creator<HospitalDO> CREATOR = new Creator<HospitalDO>() {
        @Override
        public HospitalDO createFromParcel(Parcel in) {
            return new HospitalDO(in);
        }

        @Override
        public HospitalDO[] newArray(int size) {
            return new HospitalDO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.img);
        dest.writeString(this.generalName);
        dest.writeString(this.grade);
        dest.writeString(this.gradeString);
        dest.writeString(this.hospitalPhone);
        dest.writeInt(this.organizationId);
        dest.writeString(this.distance);
        dest.writeInt(this.isOpen);
        // Lists may be null: writeStringList and writeTypedList write a length of -1 for null, and
        // the matching create calls return null. A null list therefore comes back null, not empty.
        dest.writeStringList(this.specDeptList);
        dest.writeTypedList(this.deptList);
        dest.writeTypedList(this.clinicList);
        dest.writeTypedList(this.specDoctList);
        dest.writeTypedList(this.specServiceList);
        // description is declared before the lists but written after them. The constructor reads
        // it last too, and moving either side alone would misalign the reads.
        dest.writeString(this.description);
    }

    protected HospitalDO(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.address = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.img = in.readString();
        this.generalName = in.readString();
        this.grade = in.readString();
        this.gradeString = in.readString();
        this.hospitalPhone = in.readString();
        this.organizationId = in.readInt();
        this.distance = in.readString();
        this.isOpen = in.readInt();
        this.specDeptList = in.createStringArrayList();
        // Each element is rebuilt by DeptDO.CREATOR, which calls DeptDO's Parcel constructor once
        // per element.
        this.deptList = in.createTypedArrayList(DeptDO.CREATOR);
        this.clinicList = in.createTypedArrayList(ClinicDO.CREATOR);
        this.specDoctList = in.createTypedArrayList(SpecDoctorDO.CREATOR);
        this.specServiceList = in.createTypedArrayList(SpecServiceDO.CREATOR);
        this.description = in.readString();
    }
}
