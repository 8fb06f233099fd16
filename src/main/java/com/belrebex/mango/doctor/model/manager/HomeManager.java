/*
 * Supplies the home screen with its operation cards and its feed list, both cached in local
 * greenDAO tables through DaoManager's shared session. Cards come from the cache unless a refresh
 * is asked for or fewer than three are stored, and otherwise from the server, with three built-in
 * cards when the request fails. loadFeeds pulls new feeds from the server, keeps each stored row's
 * status, unpins stored rows the server no longer pins and writes the batch. getFeeds then reads
 * the pinned groups ahead of the rest, each tagged with its count of status 1 rows. Several
 * methods take the doctor id from DoctorManager's current doctor.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.dao.FeedsEntityDao;
import com.belrebex.mango.doctor.model.dao.TopCardEntityDao;
import com.belrebex.mango.doctor.model.domain.me.SignDO;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.TopCardEntity;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Dagger scope annotation: a component of this scope hands out one shared manager instance.
 */
@PerActivity
public final class HomeManager {
    /**
     * Both DAOs are taken from DaoManager's session when the manager is built, so that session
     * must exist before this class is injected.
     */
    private final TopCardEntityDao topCardDao = DaoManager.getSession().getTopCardEntityDao();
    private final FeedsEntityDao feedsDao = DaoManager.getSession().getFeedsEntityDao();


    @Inject
    public HomeManager() {
    }

    /**
     * Returns the cached cards unless refresh is true or fewer than three are stored; with refresh
     * false and two stored cards, for example, the server is asked anyway.
     */
    public List<TopCardEntity> loadTopCards(boolean refresh) {
        List<TopCardEntity> cards;
        if (!refresh) {
            cards = topCardDao.loadAll();
            if (cards != null && cards.size() >= 3) {
                return cards;
            }
        }

        // On success a non-empty reply replaces the whole card table in one transaction; an empty
        // or null reply leaves the cache untouched but is still what the caller gets back.
        ApiResult<List<TopCardEntity>> result = Apis.GET_MAIN_OPERATION_AREA.execute("version", "1");
        if (result.isSuccess()) {
            List<TopCardEntity> temp = result.getData();
            if (temp != null && temp.size() > 0) {
                topCardDao.deleteAll();
                topCardDao.insertInTx(temp);
            }
            cards = result.getData();
        } else {
            // The defaults are returned but not written to the cache.
            cards = defaultTopCards();
        }
        return cards;
    }

    /**
     * Builds a new list on each call, so callers may change it; the sort values 1 to 3 follow the
     * list order.
     */
    public static List<TopCardEntity> defaultTopCards() {
        List<TopCardEntity> cards = new ArrayList<>();
        TopCardEntity card1 = new TopCardEntity();
        card1.setAvatar(R.mipmap.ic_home_tool_transform);
        card1.setMainTitle("安排转诊");
        card1.setType("native");
        card1.setViceTitle("安排患者转院就诊");
        card1.setActionOrLink("nf_referral");
        card1.setSort(1);
        cards.add(card1);

        TopCardEntity card2 = new TopCardEntity();
        card2.setAvatar(R.mipmap.ic_home_tool_invite);
        card2.setMainTitle("邀请同行");
        card2.setType("native");
        card2.setViceTitle("邀请同行加入芒果");
        card2.setActionOrLink("invitate");
        card2.setSort(2);
        cards.add(card2);

        TopCardEntity card3 = new TopCardEntity();
        card3.setAvatar(R.mipmap.ic_home_tool_add_patient);
        card3.setMainTitle("添加患者");
        card3.setType("native");
        card3.setViceTitle("添加患者提供服务");
        card3.setActionOrLink("addPatient");
        card3.setSort(3);
        cards.add(card3);
        return cards;
    }

    public ApiResult<List<FeedsEntity>> loadFeeds(String docId) {
        Long lastId = 0L;
        // The newest stored feed of this doctor with receive 0, by create time, gives the id sent
        // as lastId; with no such row lastId stays 0.
        List<FeedsEntity> entities = feedsDao.queryBuilder()
                .where(FeedsEntityDao.Properties.DocID.eq(docId), FeedsEntityDao.Properties.Receive.eq(0))
                .orderDesc(FeedsEntityDao.Properties.CreateTime)
                .limit(1).list();
        if (entities != null && entities.size() != 0) {
            lastId = entities.get(0).getId();
        }

        ApiResult<List<FeedsEntity>> result;
        // While first_get_feeds reads false the request carries the extra isComplete=1 pair; once
        // a fetch has succeeded and set the flag, only lastId is sent.
        boolean firstGetFeeds = AppSPrefs.getBoolean("first_get_feeds");
        if (!firstGetFeeds) {
            result = Apis.GET_FEEDS.execute(lastId, "isComplete", String.valueOf(1));
        } else {
            result = Apis.GET_FEEDS.execute(lastId);
        }
        if (result.isSuccess() && result.getData() != null) {
            List<Long> stickyIds = new ArrayList<>();
            List<FeedsEntity> feeds = result.getData();
            for (FeedsEntity feed : feeds) {
                // Each incoming feed is bound to this doctor and, if a row with the same id is
                // already stored, takes over that row's status, so the replace at the end does not
                // reset it.
                feed.setDocID(docId);
                List<FeedsEntity> temp = feedsDao.queryBuilder().where(FeedsEntityDao.Properties.DocID.eq(docId),
                        FeedsEntityDao.Properties.Id.eq(feed.getId())).limit(1).list();
                if (temp != null && temp.size() > 0) {
                    feed.setStatus(temp.get(0).getStatus());
                }
                // top 1 marks a pinned feed; these ids show which stored pins the server still
                // sends.
                if (feed.getTop() == 1) {
                    stickyIds.add(feed.getId());
                }
            }
            // Stored pinned rows missing from this reply are written back with top 0 before the
            // batch write, so getFeeds moves them to the unpinned group.
            List<FeedsEntity> oldStickies = queryTopFeeds(docId);
            if (oldStickies != null && oldStickies.size() > 0) {
                for (FeedsEntity oldSticky : oldStickies) {
                    if (!stickyIds.contains(oldSticky.getId())) {
                        oldSticky.setTop(0);
                        updateFeed(oldSticky);
                    }
                }
            }
            // insertOrReplace keys on the feed id, so refetched feeds overwrite their rows instead
            // of adding copies; the flag is set only after this write.
            feedsDao.insertOrReplaceInTx(feeds);
            AppSPrefs.putBoolean("first_get_feeds", true);
        }
        return result;
    }

    /**
     * Adds one feed row for a message of the official account openId, so the account keeps its
     * history (see listFeedsBySource). A row without a doctor id is given the current doctor's.
     */
    public void saveFeed(FeedsEntity entity, Integer openId) {
        // String.valueOf on a null Integer gives the text "null" as the source id.
        entity.setSourceId(String.valueOf(openId));
        if (entity.getDocID() == null) {
            entity.setDocID(DoctorManager.instance.getDoctor().getId());
        }
        feedsDao.insert(entity);
    }

    public void updateFeed(FeedsEntity entity) {
        // greenDAO updates by primary key, so the entity must already be stored.
        feedsDao.update(entity);
    }

    public List<FeedsEntity> getFeeds(String docId) {
        // Whatever docId is passed, the current doctor's id is used; pinned groups come first,
        // then the others, each as one row per type and source with msgCount set.
        docId = DoctorManager.instance.getDoctor().getId();
        List<FeedsEntity> result = new ArrayList<>();
        List<FeedsEntity> topResult = queryTopFeeds(docId);
        result.addAll(topResult);

        List<FeedsEntity> otherResult = queryOtherFeeds(docId);
        result.addAll(otherResult);
        return result;
    }

    private List<FeedsEntity> queryTopFeeds(String docId) {
        // These are greenDAO's static flags, so SQL and bound values are logged for every query
        // builder from here on, not only this query.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        // Selects this doctor's pinned rows except type 3, one row per type and source pair,
        // ordered by create time newest first.
        String topSql = " where " + FeedsEntityDao.Properties.DocID.columnName + "=? and " + FeedsEntityDao.Properties.Top.columnName + "=1 and "
                + FeedsEntityDao.Properties.Type.columnName + "<>3 group by " + FeedsEntityDao.Properties.Type.columnName
                + ", " + FeedsEntityDao.Properties.SourceId.columnName + " order by " + FeedsEntityDao.Properties.Top.columnName + ", " + FeedsEntityDao.Properties.CreateTime.columnName + " desc;";
        // queryRaw appends this clause to the DAO's own select, and docId binds to the single
        // placeholder.
        List<FeedsEntity> topFeeds = feedsDao.queryRaw(topSql, docId);
        List<FeedsEntity> listTop = new ArrayList<>();
        for (FeedsEntity feed : topFeeds) {
            int countTop = countMessages(feed);
            // The count is stored on the returned entity itself through setMsgCount.
            feed.setMsgCount(countTop);
            listTop.add(feed);
        }
        return listTop;
    }

    private List<FeedsEntity> queryOtherFeeds(String docId) {
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        // Same shape as the pinned query, but takes rows whose top is anything other than 1; under
        // SQL's <> rule, rows whose top is null are left out as well.
        String otherSql = " where " + FeedsEntityDao.Properties.DocID.columnName + "=? and "
                + FeedsEntityDao.Properties.Top.columnName + "<>1 and " + FeedsEntityDao.Properties.Type.columnName
                + "<>3 group by " + FeedsEntityDao.Properties.Type.columnName
                + ", " + FeedsEntityDao.Properties.SourceId.columnName + " order by "
                + FeedsEntityDao.Properties.Top.columnName + ", " + FeedsEntityDao.Properties.CreateTime.columnName + " desc;";
        List<FeedsEntity> otherFeeds = feedsDao.queryRaw(otherSql, docId);
        List<FeedsEntity> listOther = new ArrayList<>();
        for (FeedsEntity feed : otherFeeds) {
            int countNor = countMessages(feed);
            feed.setMsgCount(countNor);
            listOther.add(feed);
        }
        return listOther;
    }

    /**
     * Counts the current doctor's status 1 rows that share the feed's top flag and source; a
     * source with five status 1 rows and two status 0 rows gives 5. Type is not matched, so rows
     * of other types from the same source count too.
     */
    private int countMessages(FeedsEntity feed) {
        String docId = DoctorManager.instance.getDoctor().getId();
        List<FeedsEntity> list = feedsDao.queryBuilder().where(FeedsEntityDao.Properties.DocID.eq(docId), FeedsEntityDao.Properties.Top.eq(feed.getTop()),
                FeedsEntityDao.Properties.Status.eq(1), FeedsEntityDao.Properties.SourceId.eq(feed.getSourceId())).list();
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    /**
     * Removes the row by its key, then every row with the same doctor, top flag and source, so the
     * whole group that getFeeds shows as one entry is gone.
     */
    public void deleteFeed(FeedsEntity entity) {
        feedsDao.deleteByKeyInTx(entity.getId());
        List<FeedsEntity> list = feedsDao.queryBuilder().where(FeedsEntityDao.Properties.DocID.eq(entity.getDocID()),
                FeedsEntityDao.Properties.Top.eq(entity.getTop()), FeedsEntityDao.Properties.SourceId.eq(entity.getSourceId())).list();
        if (list != null && list.size() > 0) {
            for (FeedsEntity feeds : list) {
                feedsDao.delete(feeds);
            }
        }
    }

    /**
     * Deletes the doctor's stored feeds with this outer id and type.
     */
    public void deleteFeeds(String docId, String outerId, Integer type) {
        List<FeedsEntity> list = feedsDao.queryBuilder().where(FeedsEntityDao.Properties.DocID.eq(docId),
                FeedsEntityDao.Properties.OuterId.eq(outerId), FeedsEntityDao.Properties.Type.eq(type)).list();
        feedsDao.deleteInTx(list);
    }

    public ApiResult<SignDO> fetchSign() {
        return Apis.GET_SIGN_DOWN_NUM.execute();
    }

    public ApiResult<SignDO> signDown() {
        return Apis.SIGN_DOWN.execute();
    }


    /**
     * Setting status 0 takes these rows out of countMessages and countUnreadFeeds, which count
     * only status 1; the current doctor's id is used.
     */
    public void resetFeedStatus(int type, String sourceId) {
        String docId = DoctorManager.instance.getDoctor().getId();

        List<FeedsEntity> list = feedsDao.queryBuilder().where(FeedsEntityDao.Properties.DocID.eq(docId),
                FeedsEntityDao.Properties.Type.eq(type), FeedsEntityDao.Properties.SourceId.eq(sourceId)).list();
        for (FeedsEntity entity : list) {
            entity.setStatus(0);
            feedsDao.update(entity);
        }
    }

    public List<FeedsEntity> listFeedsBySource(String sourceId){
        String docId = DoctorManager.instance.getDoctor().getId();
        return feedsDao.queryBuilder().where(FeedsEntityDao.Properties.DocID.eq(docId),FeedsEntityDao.Properties.Type.eq(4),FeedsEntityDao.Properties.SourceId.eq(sourceId)).orderAsc(FeedsEntityDao.Properties.CreateTime).list();
    }

    /**
     * Counts the current doctor's status 1 rows, leaving out type 3 as the feed list queries do.
     */
    public long countUnreadFeeds() {
        String docId = DoctorManager.instance.getDoctor().getId();
        return feedsDao.queryBuilder()
                .where(FeedsEntityDao.Properties.DocID.eq(docId), FeedsEntityDao.Properties.Status.eq(1), FeedsEntityDao.Properties.Type.notEq(3))
                .count();
    }
}
