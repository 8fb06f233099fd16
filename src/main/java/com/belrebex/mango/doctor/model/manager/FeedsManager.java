/*
 * Stores and reads single feed records in the local FeedsEntity table through a DAO taken from the
 * shared session at construction.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.doctor.model.dao.FeedsEntityDao;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;

import javax.inject.Inject;

/**
 * 动态
 */
@PerActivity
public final class FeedsManager {
    private final FeedsEntityDao feedsDao = DaoManager.getSession().getFeedsEntityDao();

    @Inject
    public FeedsManager() {

    }

    /**
     * 插入一条记录
     */
    public long insertFeed(FeedsEntity feed) {
        // Returns the row id the DAO reports for the inserted record.
        return feedsDao.insert(feed);
    }

    /**
     * 获取一条记录
     */
    public FeedsEntity loadFeed(long id) {
        return feedsDao.load(id);
    }

}
