package com.belrebex.mango.doctor.model.entity;

import com.belrebex.mango.doctor.model.dao.DaoSession;
import com.belrebex.mango.doctor.model.dao.PatientGroupMapEntityDao;

import de.greenrobot.dao.DaoException;

/**
 * 患者与分组的对应关系
 */
public class PatientGroupMapEntity {

    private Long id;
    private Long groupId;
    private Long mirrUserId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PatientGroupMapEntityDao myDao;

    public PatientGroupMapEntity() {
    }

    public PatientGroupMapEntity(Long id) {
        this.id = id;
    }

    public PatientGroupMapEntity(Long id, Long groupId, Long mirrUserId) {
        this.id = id;
        this.groupId = groupId;
        this.mirrUserId = mirrUserId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPatientGroupMapEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getMirrUserId() {
        return mirrUserId;
    }

    public void setMirrUserId(Long mirrUserId) {
        this.mirrUserId = mirrUserId;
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
