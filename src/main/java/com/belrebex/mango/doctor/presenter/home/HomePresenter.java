/*
 * Presenter for the home screen, built on three injected managers. Methods that fetch or change
 * remote or stored state hand a task to runTask, or for loadDoctorInfo to runCallable with a
 * callback, and answer through postEvent. getCachedFeeds, getFeeds, deleteFeed, updateFeed and
 * getFeedCount call the home manager directly on the caller's thread. The tasks read doctorManager
 * and homeManager, so injection must finish before any call.
 */
package com.belrebex.mango.doctor.presenter.home;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.component.event.GetFeedsEvent;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.HomeManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import java.util.List;

import javax.inject.Inject;

@PerActivity
public final class HomePresenter extends BasePresenter {
    @Inject
    DoctorManager doctorManager;
    @Inject
    AccountManager accountManager;
    @Inject
    HomeManager homeManager;

    @Inject
    public HomePresenter() {
    }

    //个人信息
    public void loadDoctorInfo(Callback<DoctorBean> callback) {
        // Unlike the other loaders, this one answers through the given callback instead of posting
        // an event.
        runCallable(new HomePresenter$1(this), callback);
    }

    public void refreshDoctor() {
        runTask(new HomePresenter$2(this));
    }

    //加载首页的卡片
    public void loadTopCards(boolean isFromWeb) {
        // isFromWeb reaches the home manager as the task's forceRefresh flag.
        runTask(new HomePresenter$3(this, isFromWeb));
    }

    public void loadFeeds() {
        runTask(new HomePresenter$4(this));
    }

    /**
     * Synchronous, unlike loadFeeds: the caller gets the list directly and no event is posted.
     */
    public List<FeedsEntity> getCachedFeeds(String id) {
        return homeManager.getFeeds(id);
    }

    public void deleteFeed(FeedsEntity entity) {
        homeManager.deleteFeed(entity);
    }

    /**
     * Deletes the current doctor's stored feeds of this type and outer id (local only), then posts
     * GetFeedsEvent with the remaining feeds so the list refreshes.
     */
    public void loadDeleteFeed(final String outerId, final Integer type) {
        runTask(new Runnable() {
            @Override
            public void run() {
                // The doctor id is read when the task runs, not when loadDeleteFeed is called.
                String docId = doctorManager.getDoctor().getId();
                homeManager.deleteFeeds(docId, outerId, type);
                // The feeds are read again from the manager after the delete, so the event shows
                // what is actually stored.
                postEvent(new GetFeedsEvent(homeManager.getFeeds(docId)));
            }
        });
    }


    //签到
    public void loadSignInfo() {
        runTask(new HomePresenter$5(this));
    }

    public void sign() {
        runTask(new HomePresenter$6(this));
    }

    public void updateFeed(int type, String sourceId) {
        // Synchronous; type and sourceId select which feed status the home manager resets.
        homeManager.resetFeedStatus(type, sourceId);
    }

    public List<FeedsEntity> getFeeds(String id) {
         return homeManager.listFeedsBySource( id);
    }

    public long getFeedCount() {
        return homeManager.countUnreadFeeds();
    }


}
