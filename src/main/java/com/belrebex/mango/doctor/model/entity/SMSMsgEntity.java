/*
 * Holds one SMS message row as a greenDAO entity, with ten column fields and a String key.
 * Transient session fields let delete, update and refresh act on its own row. It is built either
 * empty or with every column at once. No equals, hashCode or parcel support is defined, so two
 * instances are equal only when they are the same object.
 */
package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.SMSMsgEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 发给未关注患者的短信消息
 */
public class SMSMsgEntity {

    /**
     * The key is a String, not a Long. Neither constructor generates one; the caller supplies it
     * through the full constructor or setId.
     */
    private String id;
    private String content;
    private String contentHeader;
    /**
     * The getter and setter pass the same Date object in and out. Mutating a returned Date
     * therefore changes this entity's value as well.
     */
    private java.util.Date lastModified;
    private String type;
    private String doctorId;
    private String doctorUserId;
    private String phoneNum;
    /**
     * sendState and isInto are boxed, so they can be null. Unboxing them without a check throws
     * NullPointerException.
     */
    private Integer sendState;
    private Boolean isInto;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SMSMsgEntityDao myDao;

    /**
     * This constructor leaves every field null, including the key.
     */
    public SMSMsgEntity() {
    }

    /**
     * The arguments map one to one onto the fields in declaration order.
     */
    public SMSMsgEntity(String id, String content, String contentHeader, java.util.Date lastModified, String type, String doctorId, String doctorUserId, String phoneNum, Integer sendState, Boolean isInto) {
        this.id = id;
        this.content = content;
        this.contentHeader = contentHeader;
        this.lastModified = lastModified;
        this.type = type;
        this.doctorId = doctorId;
        this.doctorUserId = doctorUserId;
        this.phoneNum = phoneNum;
        this.sendState = sendState;
        this.isInto = isInto;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the active operations below
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getSMSMsgEntityDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHeader() {
        return contentHeader;
    }

    public void setContentHeader(String contentHeader) {
        this.contentHeader = contentHeader;
    }

    public java.util.Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(java.util.Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorUserId() {
        return doctorUserId;
    }

    public void setDoctorUserId(String doctorUserId) {
        this.doctorUserId = doctorUserId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public Integer getSendState() {
        return sendState;
    }

    public void setSendState(Integer sendState) {
        this.sendState = sendState;
    }

    public Boolean getIsInto() {
        return isInto;
    }

    public void setIsInto(Boolean isInto) {
        this.isInto = isInto;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The check runs on every call because the session can be cleared after loading, by
        // passing null to __setDaoSession.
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
        // This writes the current field values back to the row with this entity's key.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // This overwrites the in-memory fields with the values stored for this entity's key.
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    // KEEP METHODS END

}
