/*
 * Shows whether the doctor has signed in today, using a text and an icon. checkSignState first
 * reads a per-doctor sign time from preferences. If one is stored, it shows "signed" only if that
 * time falls today. If none is stored, it registers on the event bus and asks the presenter to
 * load the sign info. The event handler then unregisters, stores the time when the doctor has
 * signed and updates the view.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Dates;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.GetSignInfoEvent;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.SignDO;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;

/**
 * 签到处理类
 */
public final class SignHandler {

    private final HomePresenter presenter;

    /**
     * Captured once at construction. checkSignState reads the id from DoctorManager again, while
     * the event handler writes under this captured id.
     */
    private final String userId;
    private final TextView signText;
    private final ImageView signIcon;

    public SignHandler(HomePresenter presenter, TextView signText, ImageView signIcon) {
        this.presenter = presenter;
        this.signText = signText;
        this.signIcon = signIcon;
        userId = DoctorManager.instance.getDoctor().getId();
    }

    public void checkSignState(){
        long todaySignTime = AppSPrefs.getSignToday(DoctorManager.instance.getDoctor().getId());
        // A value above zero means a time was stored. A time from an earlier day shows the
        // unsigned state without asking the server again.
        if(todaySignTime > 0){
            updateSignView(Dates.isToday(todaySignTime));
        } else {
            // Registered before the request, so the result event cannot arrive unseen.
            EventBus.register(this);
            presenter.loadSignInfo();
        }
    }


    public void updateSignView(boolean state){
        if(state){
            signText.setText(R.string.signed);
            signIcon.setVisibility(View.GONE);
        } else {
            signText.setText(R.string.sign);
            signIcon.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(GetSignInfoEvent ev){
        // Unregisters first, so each request is handled once, whatever the result.
        EventBus.unregister(this);
        ApiResult<SignDO> signInfo = ev.signInfo;
        if (!signInfo.isSuccess()) {
            Toasts.showLongToast(App.getInstance(), "获取签到信息失败，请稍后重新获取");
        } else {
            SignDO signDO = signInfo.getData();
            // An unsigned result neither stores a time nor changes the view.
            if (signDO.isSigned()) {
                // Stores the device time, not a server time, so the later isToday check depends on
                // the device clock.
                AppSPrefs.setSignToday(userId, System.currentTimeMillis());
                updateSignView(signDO.isSigned());
            }
        }
    }
}
