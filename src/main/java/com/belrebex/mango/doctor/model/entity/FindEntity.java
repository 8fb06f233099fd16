/*
 * Describes one entry on the discover page, stored through greenDAO with a Long key. Titles, type,
 * link and icon columns are Strings, while sort, img and footImg are boxed Integers that may be
 * null. Before delete, update or refresh, the entity must be attached through __setDaoSession, or
 * those calls throw DaoException.
 */
package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.FindEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 发现页入口
 */
public class FindEntity {

    private Long id;
    private String mainTitle;
    private String viceTitle;
    private String type;
    private String actionOrLink;
    private String iconLink;
    private String footUrl;
    /**
     * Boxed and possibly null. Sorting entries by this value must handle null, because unboxing or
     * comparing a null Integer throws NullPointerException.
     */
    private Integer sort;
    /**
     * img and footImg hold Integer values, while iconLink and footUrl hold Strings. Keep the two
     * kinds apart when reading icons.
     */
    private Integer img;
    private Integer footImg;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FindEntityDao myDao;

    /**
     * All columns stay null until setters or the DAO fill them.
     */
    public FindEntity() {
    }

    public FindEntity(Long id) {
        this.id = id;
    }

    /**
     * Ten arguments in field order: seven Strings first, then three Integers. Swapping adjacent
     * Strings such as mainTitle and viceTitle compiles without any warning.
     */
    public FindEntity(Long id, String mainTitle, String viceTitle, String type, String actionOrLink, String iconLink, String footUrl, Integer sort, Integer img, Integer footImg) {
        this.id = id;
        this.mainTitle = mainTitle;
        this.viceTitle = viceTitle;
        this.type = type;
        this.actionOrLink = actionOrLink;
        this.iconLink = iconLink;
        this.footUrl = footUrl;
        this.sort = sort;
        this.img = img;
        this.footImg = footImg;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Caches the FindEntity DAO from the session. A null session leaves myDao null, which
        // detaches the entity.
        myDao = daoSession != null ? daoSession.getFindEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getViceTitle() {
        return viceTitle;
    }

    public void setViceTitle(String viceTitle) {
        this.viceTitle = viceTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActionOrLink() {
        return actionOrLink;
    }

    public void setActionOrLink(String actionOrLink) {
        this.actionOrLink = actionOrLink;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getFootUrl() {
        return footUrl;
    }

    public void setFootUrl(String footUrl) {
        this.footUrl = footUrl;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }

    public Integer getFootImg() {
        return footImg;
    }

    public void setFootImg(Integer footImg) {
        this.footImg = footImg;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // A detached entity fails here with DaoException before any database access.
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
        // Writes the current field values to the row with this id.
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the stored row, which discards unsaved setter changes.
        myDao.refresh(this);
    }

    // KEEP METHODS - put your custom methods here

    // KEEP METHODS END

}
