/*
 * Runs a task that fetches the doctor's invite and, when the fetch succeeds, posts its data as a
 * GetInviteCodeEvent.
 */
package com.belrebex.mango.doctor.presenter.me;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.event.GetInviteCodeEvent;
import com.belrebex.mango.doctor.model.domain.me.InviteDO;
import com.belrebex.mango.doctor.model.manager.InviteManager;
import com.belrebex.mango.doctor.presenter.BasePresenter;

import javax.inject.Inject;

public final class InvitePresenter extends BasePresenter {
    @Inject InviteManager inviteManager;

    @Inject public InvitePresenter() {}

    public void loadInviteCode() {
        runTask(new Runnable() {
            @Override
            public void run() {
                ApiResult<InviteDO> result = inviteManager.fetchInvite();
                // A failed fetch posts no event at all, so listeners get nothing rather than an
                // error result.
                if (result.isSuccess()) {
                    postEvent(new GetInviteCodeEvent(result.getData()));
                }
            }
        });
    }
}
