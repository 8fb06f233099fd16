/*
 * On a BUY_COMPLETE push, refreshes service package data through the injected
 * ServerPackagePresenter.
 */
package com.belrebex.mango.doctor.biz.push;

import android.content.Context;

import com.belrebex.mango.doctor.model.domain.push.PushMessageDO;
import com.belrebex.mango.doctor.presenter.server.ServerPackagePresenter;

import javax.inject.Inject;

public final class ServicePackageMsgHandler implements MessageHandler {

    @Inject
    ServerPackagePresenter serverPackagePresenter;

    @Inject
    public ServicePackageMsgHandler() {
    }

    @Override
    public boolean accepts(MsgType msgType) {
        return msgType == MsgType.BUY_COMPLETE;
    }

    @Override
    public void handle(PushMessageDO pmdo, Context context) {
        serverPackagePresenter.refreshServerPackageDoctors();
        // Doctors are refreshed first, then packages, with the push's notification id passed as
        // the argument. The rest of the message is not read.
        serverPackagePresenter.refreshServerPackages(pmdo.getNotificationId());
    }
}
