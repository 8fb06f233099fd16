/*
 * Daily sign-in screen for the current doctor. initViews shows the sign-in state cached in
 * AppSPrefs for this user, then asks HomePresenter for fresh info. The GetSignInfoEvent handler
 * caches the day count, and also today's time if the reply says signed, then updates the counter
 * and the button. Tapping the button disables it and calls homePresenter.sign. On success the
 * SignEvent handler records the time, reloads the info, refreshes home data and sets RESULT_OK;
 * otherwise it shows the server's message.
 */
package com.belrebex.mango.doctor.view.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.common.util.Dates;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.GetSignInfoEvent;
import com.belrebex.mango.component.event.SignEvent;
import com.belrebex.mango.component.storage.AppSPrefs;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.me.SignDO;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.presenter.home.HomePresenter;

import javax.inject.Inject;

/**
 * 签到
 */
public final class SignActivity extends BaseActivity implements View.OnClickListener {
    public static final int REQUEST_CODE = 100;

    @Inject
    HomePresenter homePresenter;

    @Bind(R.id.sign_days_tv)
    TextView checkInDaysTv;
    @Bind(R.id.sign_btn)
    Button confirmBtn;

    /**
     * Key for the per-user sign-in values in AppSPrefs; initViews sets it before any of them is
     * read.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);
        userId = DoctorManager.instance.getDoctor().getId();
        long signToday = AppSPrefs.getSignToday(userId);
        // Only a positive stored time is used. The button shows signed only if that time is today,
        // so a time from yesterday leaves it tappable.
        if (signToday > 0) {
            updateSignView(String.valueOf(AppSPrefs.getSignDays(userId)), Dates.isToday(signToday));
        }
        loadSignInfo();
    }

    @Override
    public void onClick(View view) {
    }


    public void onEventMainThread(GetSignInfoEvent event) {
        ApiResult<SignDO> apiResult = event.signInfo;
        if (apiResult.isSuccess()) {
            SignDO sdo = apiResult.getData();
            // Stamping the current time lets the cache check in initViews treat the user as signed
            // today on the next visit.
            if (sdo.isSigned()) {
                AppSPrefs.setSignToday(userId, System.currentTimeMillis());
            }
            // signDownNum arrives as a string, and parseInt throws NumberFormatException if it is
            // not a whole number.
            AppSPrefs.setSignDays(userId, Integer.parseInt(sdo.signDownNum));
            updateSignView(sdo.signDownNum, sdo.isSigned());
        } else {
            Toasts.showLongToast(this, "获取签到信息失败，请稍后重新获取");
        }
    }

    public void onEventMainThread(SignEvent event) {
        ApiResult<SignDO> signResult = event.signResult;
        int code = signResult.getCode();
        if (code == JsonResult.SUCCESS_CODE) {
            Toasts.showLongToast(this, "签到成功");
            AppSPrefs.setSignToday(userId, System.currentTimeMillis());
            // Reloading takes the counter and the button state from the server instead of updating
            // them here.
            loadSignInfo();
            refreshHome();
            setResult(RESULT_OK);
        } else {
            // Code 612 (signed already) stores today's time and keeps the button disabled; any
            // other failure lets the user tap again. Both show the server's message.
            if (code == 612) {
                AppSPrefs.setSignToday(userId, System.currentTimeMillis());
            } else {
                confirmBtn.setClickable(true);
            }
            Toasts.showLongToast(this, signResult.getMessage());
        }
    }

    private void updateSignView(String days, boolean signed) {
        checkInDaysTv.setText(days);
        confirmBtn.setBackgroundResource(signed ? R.mipmap.sign_done_btn : R.mipmap.sign_btn);
        confirmBtn.setClickable(signed ? false : true);
    }



    @OnClick(R.id.sign_btn)
    public void sign() {
        // Disabled before the request, so repeated taps send no second sign-in. The SignEvent
        // handler enables it again only on failures other than 612.
        confirmBtn.setClickable(false);
        homePresenter.sign();
    }

    @OnClick(R.id.sign_layout)
    public void closeScreen() {
        finish();
    }

    private void loadSignInfo() {
        homePresenter.loadSignInfo();
    }

    private void refreshHome() {
        homePresenter.refreshDoctor();
    }
}
