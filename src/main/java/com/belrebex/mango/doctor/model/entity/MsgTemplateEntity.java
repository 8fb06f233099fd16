package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.MsgTemplateEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 群发消息模板
 */
public class MsgTemplateEntity {

    private Long id;
    private String content;
    private Long lastModified;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MsgTemplateEntityDao myDao;

    public MsgTemplateEntity() {
    }

    public MsgTemplateEntity(Long id) {
        this.id = id;
    }

    public MsgTemplateEntity(Long id, String content, Long lastModified) {
        this.id = id;
        this.content = content;
        this.lastModified = lastModified;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getMsgTemplateEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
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
