/*
 * Holds one advertisement row stored through greenDAO. It has a Long key and boxed columns, any of
 * which may be null. The DAO layer hands the entity a DaoSession through __setDaoSession, which
 * also caches the entity's own DAO. delete, update and refresh then act on the matching table row
 * through that DAO. An entity created with new and never attached has no DAO, so those three calls
 * throw DaoException and never reach the database.
 */
package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.doctor.model.dao.BannerEntityDao;
import com.belrebex.mango.doctor.model.dao.DaoSession;

import de.greenrobot.dao.DaoException;

/**
 * 广告位(签到页等)的广告; skipType 决定点击后打开 nativeUrl 还是 h5Url
 */
public class BannerEntity {

    /**
     * A boxed Long, so null stands for a key not yet set. delete, update and refresh find the row
     * by this value.
     */
    private Long id;
    private Integer adAreaId;
    private String adAreaName;
    private String title;
    private String subTitle;
    private String img;
    /**
     * Boxed and possibly null. Code that branches on skipType to pick nativeUrl or h5Url has to
     * handle null before unboxing it, or it throws NullPointerException.
     */
    private Integer skipType;
    private String nativeUrl;
    private String h5Url;
    private String doctorID;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BannerEntityDao myDao;

    /**
     * Every field stays null until setters or the DAO fill them.
     */
    public BannerEntity() {
    }

    public BannerEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes the ten columns in field order. Swapping two String arguments, such as nativeUrl and
     * h5Url, compiles fine but stores each in the other's column.
     */
    public BannerEntity(Long id, Integer adAreaId, String adAreaName, String title, String subTitle, String img, Integer skipType, String nativeUrl, String h5Url, String doctorID) {
        this.id = id;
        this.adAreaId = adAreaId;
        this.adAreaName = adAreaName;
        this.title = title;
        this.subTitle = subTitle;
        this.img = img;
        this.skipType = skipType;
        this.nativeUrl = nativeUrl;
        this.h5Url = h5Url;
        this.doctorID = doctorID;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao as well, so later delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getBannerEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAdAreaId() {
        return adAreaId;
    }

    public void setAdAreaId(Integer adAreaId) {
        this.adAreaId = adAreaId;
    }

    public String getAdAreaName() {
        return adAreaName;
    }

    public void setAdAreaName(String adAreaName) {
        this.adAreaName = adAreaName;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Integer getSkipType() {
        return skipType;
    }

    public void setSkipType(Integer skipType) {
        this.skipType = skipType;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public void setNativeUrl(String nativeUrl) {
        this.nativeUrl = nativeUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // This guard turns a detached entity into a DaoException instead of a NullPointerException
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
        // Writes this object's current field values to the row that has the same id.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this object's fields with the row stored under its id, which discards any
        // changes made through setters but not yet saved.
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    // KEEP METHODS END

}
