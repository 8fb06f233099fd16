/*
 * Stores one public-account message through greenDAO, keyed by an Integer msgId rather than a
 * Long. openId and doctorId link the message to an account and a doctor. msgType, msgBody,
 * direction and sendState are free-form columns whose values are not checked here. delete, update
 * and refresh work only after __setDaoSession has attached a session; otherwise they throw
 * DaoException.
 */
package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.GzhMsgEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 公众号消息
 */
public class GzhMsgEntity {

    /**
     * The key the single-argument constructor sets. delete, update and refresh find the row by it,
     * so it must be set before they run.
     */
    private Integer msgId;
    private Integer openId;
    /**
     * An Integer here, while FeedsEntity keeps doctorId as a String, so matching the two needs a
     * conversion.
     */
    private Integer doctorId;
    private String msgType;
    private String msgBody;
    private String direction;
    /**
     * The getter returns this same Date object, so changing the returned value changes the
     * message's createTime too.
     */
    private java.util.Date createTime;
    /**
     * Boxed and possibly null, for example on an object built with the key-only constructor. Check
     * for null before unboxing.
     */
    private Integer sendState;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GzhMsgEntityDao myDao;

    /**
     * Every field stays null until setters or the DAO fill them.
     */
    public GzhMsgEntity() {
    }

    public GzhMsgEntity(Integer msgId) {
        this.msgId = msgId;
    }

    /**
     * Arguments follow field order. The three leading Integers (msgId, openId, doctorId) can be
     * swapped without a compile error.
     */
    public GzhMsgEntity(Integer msgId, Integer openId, Integer doctorId, String msgType, String msgBody, String direction, java.util.Date createTime, Integer sendState) {
        this.msgId = msgId;
        this.openId = openId;
        this.doctorId = doctorId;
        this.msgType = msgType;
        this.msgBody = msgBody;
        this.direction = direction;
        this.createTime = createTime;
        this.sendState = sendState;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Caches this entity's DAO. Passing null detaches the entity, so later DAO calls throw.
        myDao = daoSession != null ? daoSession.getGzhMsgEntityDao() : null;
    }

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public Integer getOpenId() {
        return openId;
    }

    public void setOpenId(Integer openId) {
        this.openId = openId;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public Integer getSendState() {
        return sendState;
    }

    public void setSendState(Integer sendState) {
        this.sendState = sendState;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // This guard raises DaoException for a detached message instead of a NullPointerException.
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
        // Writes the current field values, including sendState, to the row with this msgId.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the row with this msgId, which discards unsaved setter changes.
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    // KEEP METHODS END

}
