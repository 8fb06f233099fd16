/*
 * Searches test values on the server and keeps a short local history of searches. The history is
 * read newest first and capped at six rows; saving a search either refreshes the date of a stored
 * record or inserts a new one and then trims older rows.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.http.HttpApiProxy;
import com.belrebex.mango.doctor.model.dao.TestValuesSearchEntityDao;
import com.belrebex.mango.doctor.model.entity.TestValuesSearchEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public final class TestValuesManager {

    /**
     * Caps the rows loadRecentSearches returns and the rows the trim in saveSearchRecord keeps.
     */
    private final static int maxRecentSearches = 6;

    private final TestValuesSearchEntityDao testValuesSearchEntityDao;

    @Inject
    HttpApiProxy apiProxy;
    @Inject
    AccountManager accountManager;

    @Inject
    public TestValuesManager() {
        testValuesSearchEntityDao = DaoManager.getSession().getTestValuesSearchEntityDao();
    }

    public ApiResult<List<TestValuesSearchEntity>> searchTestValues(String keyword, int page) {
        // The page size is fixed at 10; page and keyword are sent as given.
        return Apis.SEARCH_TEST_VALUES.execute(keyword, page, 10);
    }

    public List<TestValuesSearchEntity> loadRecentSearches() {
        QueryBuilder<TestValuesSearchEntity> queryBuilder = testValuesSearchEntityDao.queryBuilder();
        queryBuilder.orderDesc(TestValuesSearchEntityDao.Properties.SearchDate);
        queryBuilder.limit(maxRecentSearches);
        return queryBuilder.list();
    }

    public void saveSearchRecord(TestValuesSearchEntity testSearch) {
        // A stored record with the same id means only its date is refreshed, and no other field of
        // testSearch is written.
        TestValuesSearchEntity persisted = testValuesSearchEntityDao.load(testSearch.getId());

        if (persisted == null) {
            testSearch.setSearchDate(new Date());
            testValuesSearchEntityDao.insert(testSearch);

            // drop records older than the most recent ones
            QueryBuilder<TestValuesSearchEntity> queryBuilder = testValuesSearchEntityDao.queryBuilder();
            queryBuilder.orderDesc(TestValuesSearchEntityDao.Properties.SearchDate);
            // The trim skips the six newest rows and deletes at most five after them; for example,
            // with nine rows after the insert the rows ranked seven to nine are deleted, and with
            // six or fewer nothing is.
            queryBuilder.limit(5);
            queryBuilder.offset(maxRecentSearches);
            List<TestValuesSearchEntity> searchRecords = queryBuilder.list();
            testValuesSearchEntityDao.deleteInTx(searchRecords);
        } else {
            persisted.setSearchDate(new Date());
            testValuesSearchEntityDao.update(persisted);
        }
    }

    public void clearSearchHistory() {
        testValuesSearchEntityDao.deleteAll();
    }
}
