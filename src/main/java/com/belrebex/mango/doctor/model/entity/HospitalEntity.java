/*
 * Holds one referral hospital row as a greenDAO entity. The plain fields are its columns, and the
 * two transient fields attach it to a DaoSession so that delete, update and refresh act on its own
 * row. The Parcelable part lets it travel between Android components as an IHospital. Equality and
 * hashing rest only on id. A parcel round trip carries the six columns but not the session, so the
 * rebuilt copy comes back detached.
 */
package com.belrebex.mango.doctor.model.entity;

import android.os.Parcel;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.HospitalEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 转诊医院; isOpen: 1 已开通, 0 未开通, -1 暂未合作
 */
public class HospitalEntity implements IHospital {

    /**
     * This is the only field that equals and hashCode read. It is null on an entity built with the
     * no-argument constructor until setId is called.
     */
    private Long id;
    private String name;
    private String address;
    private String img;
    private Integer isOpen;
    private String specDept;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient HospitalEntityDao myDao;

    public HospitalEntity() {
    }

    public HospitalEntity(Long id) {
        this.id = id;
    }

    public HospitalEntity(Long id, String name, String address, String img, Integer isOpen, String specDept) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.img = img;
        this.isOpen = isOpen;
        this.specDept = specDept;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. myDao becomes null, and delete, update and refresh
        // then throw DaoException instead of touching the database.
        myDao = daoSession != null ? daoSession.getHospitalEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public String getSpecDept() {
        return specDept;
    }

    public void setSpecDept(String specDept) {
        this.specDept = specDept;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The check runs on every call because the session can be cleared after loading, and an
        // entity rebuilt from a Parcel never has one.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // This demands an exact class match, so a subclass instance is never equal to a
        // HospitalEntity, even with the same id.
        if (o == null || o.getClass() != HospitalEntity.class) {
            return false;
        }
        HospitalEntity other = (HospitalEntity) o;
        // A null id gives false, so two unsaved entities are equal only when they are the same
        // object. Entities with id 5 and id 5 compare equal even if their names differ.
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // This stays consistent with equals: equal ids give equal hashes, and every null-id entity
        // hashes to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the boxed Long and Integer so that null survives the trip. The field
        // order here must match the Parcel constructor exactly, or values are read into the wrong
        // fields.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.img);
        dest.writeValue(this.isOpen);
        dest.writeString(this.specDept);
    }

    protected HospitalEntity(Parcel in) {
        // Fields are read in the same order writeToParcel wrote them. daoSession and myDao are not
        // restored, so the result stays detached until a session is set.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.address = in.readString();
        this.img = in.readString();
        this.isOpen = (Integer) in.readValue(Integer.class.getClassLoader());
        this.specDept = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel. newArray returns an array
     * of the given size filled with nulls.
     */
    public static final Creator<HospitalEntity> CREATOR = new Creator<HospitalEntity>() {
        @Override
        public HospitalEntity createFromParcel(Parcel source) {
            return new HospitalEntity(source);
        }

        @Override
        public HospitalEntity[] newArray(int size) {
            return new HospitalEntity[size];
        }
    };
    // KEEP METHODS END

}
