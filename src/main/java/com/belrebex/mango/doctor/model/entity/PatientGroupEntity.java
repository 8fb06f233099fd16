/*
 * Holds one patient group row as a greenDAO entity. Its columns are public fields, and transient
 * session fields let delete, update and refresh act on its own row. Parcelable and Cloneable
 * support let groups be passed or copied. getTypeName maps the numeric type to its display label.
 * Equality and hashing rest only on id, so a clone or a parcel copy equals its source whenever the
 * id is set. Parceling drops the session, while clone keeps it.
 */
package com.belrebex.mango.doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.PatientGroupEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 患者分组(标签): type 1 疾病, 2 区域, 3 群体, 4 其他
 */
public class PatientGroupEntity implements Parcelable, Cloneable {

    /**
     * The fields are public, so callers can change them directly and skip the setters. Every
     * column value is boxed and may be null.
     */
    public Long id;
    public String groupName;
    public Integer type;
    public Boolean createType;
    public Long createTime;
    public Integer total;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PatientGroupEntityDao myDao;

    public PatientGroupEntity() {
    }

    public PatientGroupEntity(Long id) {
        this.id = id;
    }

    public PatientGroupEntity(Long id, String groupName, Integer type, Boolean createType, Long createTime, Integer total) {
        this.id = id;
        this.groupName = groupName;
        this.type = type;
        this.createType = createType;
        this.createTime = createTime;
        this.total = total;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, so delete, update and refresh then throw DaoException.
        myDao = daoSession != null ? daoSession.getPatientGroupEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Boolean getCreateType() {
        return createType;
    }

    public void setCreateType(Boolean createType) {
        this.createType = createType;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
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

    /**
     * 分组类型的名称: 1 疾病, 2 区域, 3 群体, 4 其他; "" for a missing or unknown type.
     */
    public String getTypeName() {
        // The null check must come first, because switching on a null Integer unboxes it and
        // throws NullPointerException.
        if (type == null) {
            return "";
        }
        // For example, type 3 gives 群体, while type 7 falls to default and gives the empty string.
        switch (type) {
            case 1:
                return "疾病";
            case 2:
                return "区域";
            case 3:
                return "群体";
            case 4:
                return "其他";
            default:
                return "";
        }
    }

    /**
     * Field copy; the copy keeps the DAO session of this entity.
     */
    @Override
    public PatientGroupEntity clone() {
        try {
            // Object.clone makes a shallow copy. All six column values are immutable strings or
            // boxed numbers, so the copy's fields can be reassigned without affecting the source.
            return (PatientGroupEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // This is unreachable while the class implements Cloneable, because Object.clone
            // throws CloneNotSupportedException only for classes that do not.
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and accepts subclasses, so a subclass instance with the same id
        // counts as equal.
        if (!(o instanceof PatientGroupEntity)) {
            return false;
        }
        PatientGroupEntity other = (PatientGroupEntity) o;
        // A null id gives false, so unsaved groups are equal only to themselves. A clone with id
        // 12 still equals its source after its groupName is changed.
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // This matches equals: equal ids hash alike, and all null-id groups hash to 0.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as GroupDetailDO writes its base fields.
        dest.writeValue(this.id);
        // The write order is id, type, groupName, createType, createTime, total. The Parcel
        // constructor reads in that same order, so any reordering has to be made in both places.
        dest.writeValue(this.type);
        dest.writeString(this.groupName);
        // writeValue keeps null for the boxed Boolean, Long and Integer, and writeString does the
        // same for groupName.
        dest.writeValue(this.createType);
        dest.writeValue(this.createTime);
        dest.writeValue(this.total);
    }

    protected PatientGroupEntity(Parcel in) {
        // A rebuilt object has no session, so delete, update and refresh throw DaoException until
        // __setDaoSession is called on it.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.groupName = in.readString();
        this.createType = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.createTime = (Long) in.readValue(Long.class.getClassLoader());
        this.total = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android uses this static field to recreate groups from a Parcel. newArray returns an array
     * of the given size filled with nulls.
     */
    public static final Creator<PatientGroupEntity> CREATOR = new Creator<PatientGroupEntity>() {
        @Override
        public PatientGroupEntity createFromParcel(Parcel source) {
            return new PatientGroupEntity(source);
        }

        @Override
        public PatientGroupEntity[] newArray(int size) {
            return new PatientGroupEntity[size];
        }
    };
    // KEEP METHODS END

}
