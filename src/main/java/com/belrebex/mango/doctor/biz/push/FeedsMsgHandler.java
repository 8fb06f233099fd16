/*
 * Reloads the home feed through HomePresenter for NEWS_BOX, CHAT and REFERRAL pushes. The message
 * and the context are not read.
 */
package com.belrebex.mango.doctor.biz.push;

import android.content.Context;

import com.belrebex.mango.component.cdi.PerActivity;
import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;

import javax.inject.Inject;

/**
 * 收到有Feeds推送，刷新首页
 */
@PerActivity
public final class FeedsMsgHandler implements MessageHandler {

    /**
     * The field is filled twice: first by the constructor, then by member injection, so the
     * injector's presenter is the one that remains.
     */
    @Inject
    HomePresenter homePresenter;

    @Inject
    public FeedsMsgHandler(HomePresenter homePresenter) {
        this.homePresenter = homePresenter;
    }

    @Override
    public boolean accepts(MsgType msgType) {
        return msgType == MsgType.NEWS_BOX || msgType == MsgType.CHAT || msgType == MsgType.REFERRAL;
    }

    @Override
    public void handle(PushMessageDO pmdo, Context context) {
        homePresenter.loadFeeds();
    }
}
