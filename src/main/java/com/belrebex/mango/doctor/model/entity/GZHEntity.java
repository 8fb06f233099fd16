package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.component.msg.IChatUser;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.GZHEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 关注的公众号
 */
public class GZHEntity implements IChatUser {

    private Integer openId;
    private String name;
    private String showName;
    private String config;
    private Integer function;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GZHEntityDao myDao;

    public GZHEntity() {
    }

    public GZHEntity(Integer openId) {
        this.openId = openId;
    }

    public GZHEntity(Integer openId, String name, String showName, String config, Integer function) {
        this.openId = openId;
        this.name = name;
        this.showName = showName;
        this.config = config;
        this.function = function;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGZHEntityDao() : null;
    }

    public Integer getOpenId() {
        return openId;
    }

    public void setOpenId(Integer openId) {
        this.openId = openId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public Integer getFunction() {
        return function;
    }

    public void setFunction(Integer function) {
        this.function = function;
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

    @Override
    public String getHeaderUrl() {
        // A public account has no avatar of its own; the default avatar is shown.
        return null;
    }

    @Override
    public String getIdString() {
        return openId + "";
    }

    @Override
    public int getDefaultAvatar() {
        // The generic message head the home feed list shows for non-patient sources.
        return R.mipmap.ic_head_message;
    }
    // KEEP METHODS END

}
