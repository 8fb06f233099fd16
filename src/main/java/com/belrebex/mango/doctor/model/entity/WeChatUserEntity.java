/*
 * Holds a WeChat-side user linked to a patient (id, chat name, photo address, ID card number) as a
 * greenDAO entity that can also be passed between Android components as a Parcelable. An instance
 * only gets a DAO through __setDaoSession; until then, and after a null session, delete, update
 * and refresh throw DaoException. Parcelling covers only the four data fields, written and read
 * back in the same order, so the transient session and DAO are not carried. A copy rebuilt from a
 * Parcel is therefore detached until a session is set again.
 */
package com.belrebex.mango.doctor.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.WeChatUserEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 患者关联的微信端用户
 */
public class WeChatUserEntity implements Parcelable {

    /**
     * Boxed Long, so the key can be null here and is carried through the Parcel as a nullable
     * value.
     */
    private Long id;
    private String chatName;
    private String photoAddress;
    private String idCardNumber;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WeChatUserEntityDao myDao;

    public WeChatUserEntity() {
    }

    public WeChatUserEntity(Long id) {
        this.id = id;
    }

    public WeChatUserEntity(Long id, String chatName, String photoAddress, String idCardNumber) {
        this.id = id;
        this.chatName = chatName;
        this.photoAddress = photoAddress;
        this.idCardNumber = idCardNumber;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears the DAO too, which detaches the entity so the active operations
        // below throw.
        myDao = daoSession != null ? daoSession.getWeChatUserEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getPhotoAddress() {
        return photoAddress;
    }

    public void setPhotoAddress(String photoAddress) {
        this.photoAddress = photoAddress;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The same guard is in each of the three active operations, so a detached or unparcelled
        // copy fails here instead of with a NullPointerException.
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
    public int describeContents() {
        // No file descriptors are written to the Parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used because id may be null, which writeLong could not take; the three
        // strings follow in a fixed order that the Parcel constructor must read back identically.
        dest.writeValue(this.id);
        dest.writeString(this.chatName);
        dest.writeString(this.photoAddress);
        dest.writeString(this.idCardNumber);
    }

    protected WeChatUserEntity(Parcel in) {
        // readValue returns the Long written above or null; reordering any read or write here
        // would shift every later field.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.chatName = in.readString();
        this.photoAddress = in.readString();
        this.idCardNumber = in.readString();
    }

    /**
     * Parcelable needs this static creator to rebuild instances and arrays; createFromParcel goes
     * through the protected Parcel constructor, so rebuilt objects have no DAO session.
     */
    public static final Creator<WeChatUserEntity> CREATOR = new Creator<WeChatUserEntity>() {
        @Override
        public WeChatUserEntity createFromParcel(Parcel source) {
            return new WeChatUserEntity(source);
        }

        @Override
        public WeChatUserEntity[] newArray(int size) {
            return new WeChatUserEntity[size];
        }
    };
    // KEEP METHODS END

}
