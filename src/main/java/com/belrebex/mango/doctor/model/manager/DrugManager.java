/*
 * Searches drugs on the server and keeps a local history of searches in the DrugSearchEntity
 * table, trimmed to the newest six by search date. recordSearch writes the history,
 * listRecentSearches reads it newest first, and clearSearchHistory empties it.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.http.HttpApiProxy;
import com.belrebex.mango.doctor.model.dao.DrugSearchEntityDao;
import com.belrebex.mango.doctor.model.entity.DrugSearchEntity;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 药品
 */
@PerActivity
public final class DrugManager {
    @Inject
    AccountManager accountManager;
    /**
     * Taken from the shared DAO session when the manager is constructed.
     */
    private final DrugSearchEntityDao searchEntityDao = DaoManager.getSession().getDrugSearchEntityDao();

    @Inject
    HttpApiProxy apiProxy;

    @Inject
    public DrugManager() {

    }

    /**
     * 搜索药品
     */
    public ApiResult<List<DrugSearchEntity>> searchDrugs(String key, int page) {
        // Page size is fixed at 10; page goes to the server unchanged.
        int pageSize = 10;
        return Apis.SEARCH_DRUGS.execute(key, page, pageSize);
    }


    /**
     * 获取最近的搜索纪录
     */
    public List<DrugSearchEntity> listRecentSearches() {
        return searchEntityDao
                .queryBuilder()
                .orderDesc(DrugSearchEntityDao.Properties.SearchDate)
                .limit(6)
                .list();
    }


    /**
     * 记录一次搜索
     */
    public void recordSearch(DrugSearchEntity searchEntity) {
        // The lookup by id decides between a new row and a refreshed date; for a known id only the
        // stored row's search date changes, and other fields of searchEntity are not written.
        DrugSearchEntity old = searchEntityDao.load(searchEntity.getId());
        if (old == null) {
            searchEntity.setSearchDate(new Date());
            searchEntityDao.insert(searchEntity);
            //保留前6条
            List<DrugSearchEntity> list = searchEntityDao
                    .queryBuilder()
                    .orderDesc(DrugSearchEntityDao.Properties.SearchDate)
                    .limit(5)
                    .offset(6)
                    .list();
            // The query skips the newest six and returns up to five more, e.g. seven rows after
            // the insert leave one, the oldest, to delete.
            searchEntityDao.deleteInTx(list);
        } else {
            old.setSearchDate(new Date());
            searchEntityDao.update(old);

        }
    }


    /**
     * 清空最近搜索纪录
     */
    public void clearSearchHistory() {
        searchEntityDao.deleteAll();
    }

}
