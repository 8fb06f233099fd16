/*
 * Models one home-feed entry persisted through greenDAO. It has boxed columns for type, source,
 * texts, links, flags, and create and expire times. It also keeps a msgCount that lives only in
 * memory. msgCount is transient, is not a constructor argument and starts at 0 on each new object,
 * so it has to be set again after entries are loaded. As with the other entities here, delete,
 * update and refresh need a session attached through __setDaoSession; without one, they throw
 * DaoException.
 */
package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.FeedsEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 首页消息流(feed)
 */
public class FeedsEntity {

    /**
     * Null until a key is assigned. delete, update and refresh find the row by this key.
     */
    private Long id;
    private Integer type;
    private String sourceId;
    private String title;
    private String subTitle;
    private String icon;
    private String action;
    private String actionOrLink;
    private String kv;
    /**
     * top, level, status, h5 and receive are boxed Integers that may be null. Unboxing one into an
     * int without a null check throws NullPointerException.
     */
    private Integer top;
    private Integer level;
    private Integer status;
    private Integer h5;
    /**
     * The getter returns this same Date object, so calling setTime on the returned value changes
     * the entity's createTime too.
     */
    private java.util.Date createTime;
    /**
     * This class never compares expireTime with the current time. An entry past its expiry is
     * still returned unchanged by every getter.
     */
    private java.util.Date expireTime;
    private String groupTitle;
    private String pictureUrl;
    private String outerId;
    /**
     * docID and doctorId are two separate columns whose names differ only in letter case. Each has
     * its own getter, setter and constructor slot, so make sure to pick the intended one.
     */
    private String docID;
    private String doctorId;
    private Integer receive;
    
        // KEEP FIELDS - put your custom fields here
        /** 同一来源的未读条数, 不入库 */
        private transient int msgCount;
        // KEEP FIELDS END

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FeedsEntityDao myDao;

    /**
     * Every field stays null and msgCount stays 0 until setters or the DAO fill them.
     */
    public FeedsEntity() {
    }

    public FeedsEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes all 21 persistent columns in field order, from id first to receive last. msgCount is
     * not among them and stays 0.
     */
    public FeedsEntity(Long id, Integer type, String sourceId, String title, String subTitle, String icon, String action, String actionOrLink, String kv, Integer top, Integer level, Integer status, Integer h5, java.util.Date createTime, java.util.Date expireTime, String groupTitle, String pictureUrl, String outerId, String docID, String doctorId, Integer receive) {
        this.id = id;
        this.type = type;
        this.sourceId = sourceId;
        this.title = title;
        this.subTitle = subTitle;
        this.icon = icon;
        this.action = action;
        this.actionOrLink = actionOrLink;
        this.kv = kv;
        this.top = top;
        this.level = level;
        this.status = status;
        this.h5 = h5;
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.groupTitle = groupTitle;
        this.pictureUrl = pictureUrl;
        this.outerId = outerId;
        this.docID = docID;
        this.doctorId = doctorId;
        this.receive = receive;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Caches this entity's DAO from the session. Passing null detaches the entity, and later
        // DAO calls then throw.
        myDao = daoSession != null ? daoSession.getFeedsEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActionOrLink() {
        return actionOrLink;
    }

    public void setActionOrLink(String actionOrLink) {
        this.actionOrLink = actionOrLink;
    }

    public String getKv() {
        return kv;
    }

    public void setKv(String kv) {
        this.kv = kv;
    }

    public Integer getTop() {
        return top;
    }

    public void setTop(Integer top) {
        this.top = top;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getH5() {
        return h5;
    }

    public void setH5(Integer h5) {
        this.h5 = h5;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public java.util.Date getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(java.util.Date expireTime) {
        this.expireTime = expireTime;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getOuterId() {
        return outerId;
    }

    public void setOuterId(String outerId) {
        this.outerId = outerId;
    }

    public String getDocID() {
        return docID;
    }

    public void setDocID(String docID) {
        this.docID = docID;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public Integer getReceive() {
        return receive;
    }

    public void setReceive(Integer receive) {
        this.receive = receive;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // A detached entity fails here with DaoException rather than with a NullPointerException
        // on myDao.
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
        // Writes the persistent columns back to the row with this id. msgCount is not one of them,
        // so it is never saved.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the columns from the row with this id, which discards any unsaved setter
        // changes.
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    public int getMsgCount() {
        // Returns whatever setMsgCount last stored, or 0 on an object where it was never set.
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        // Stores the value with no range check, so a negative number is kept as given.
        this.msgCount = msgCount;
    }
    // KEEP METHODS END

}
