package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.ServerPackageEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 服务包
 */
public class ServerPackageEntity {

    private Long id;
    private String serviceName;
    private String introduce;
    private String description;
    private String defaultPrice;
    private Integer newBuyMsgFlag;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ServerPackageEntityDao myDao;

    public ServerPackageEntity() {
    }

    public ServerPackageEntity(Long id) {
        this.id = id;
    }

    public ServerPackageEntity(Long id, String serviceName, String introduce, String description, String defaultPrice, Integer newBuyMsgFlag) {
        this.id = id;
        this.serviceName = serviceName;
        this.introduce = introduce;
        this.description = description;
        this.defaultPrice = defaultPrice;
        this.newBuyMsgFlag = newBuyMsgFlag;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getServerPackageEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDefaultPrice() {
        return defaultPrice;
    }

    public void setDefaultPrice(String defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    public Integer getNewBuyMsgFlag() {
        return newBuyMsgFlag;
    }

    public void setNewBuyMsgFlag(Integer newBuyMsgFlag) {
        this.newBuyMsgFlag = newBuyMsgFlag;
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

    // KEEP METHODS END

}
