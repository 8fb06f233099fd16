/*
 * Shows the patient being called and drives a phone call request and its cancellation. initViews
 * injects the presenter and takes the patient from the intent, as a parcelable or else looked up
 * by id. It then fills the avatar and name, starts the ripple and sends the call request in the
 * background. A cancel tapped before that request answers only sets cancelPending, and the
 * request's callback then either cancels the placed call or closes the screen. Once a call has
 * connected, coming back to the screen closes it.
 */
package com.belrebex.mango.doctor.view.activity;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.CallPhoneSuccessEvent;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.Call404PhoneDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.widget.RippleBackground;

import javax.inject.Inject;

/**
 * 拨打电话页面
 */
public final class Call400PhoneActivity extends BaseActivity {

    // Injects
    @Inject
    PatientPresenter patientPresenter;

    @Bind(R.id.receiver_image)
    ImageView receiverImage;
    @Bind(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @Bind(R.id.ripple)
    RippleBackground ripple;

    // 电话接收方
    PatientEntity patient;

    String doctorCallId;

    boolean callConnected = false;

    boolean cancelPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_400_phone;
    }

    @Override
    public void initViews() {
        // Injection must come first, since the fallback lookup below uses patientPresenter.
        CDI.patientComponent(this).injectCall400PhoneActivity(this);
        patient = getIntent().getParcelableExtra("PATIENT");
        if (patient == null) {
            // With no PATIENT_ID extra, -1 is passed to the lookup.
            long patientId = getIntent().getLongExtra("PATIENT_ID", -1);
            patient = patientPresenter.getPatientById(patientId);
            if (patient == null) {
                Toasts.show("病患信息出错", App.getInstance());
                finish();
                // Returning keeps showPatientInfo and startCallPhone from running with a null
                // patient.
                return;
            }
        }

        showPatientInfo();

        startCallPhone();
    }

    @OnClick(R.id.cancel_call_image)
    void cancelCall() {
        // Before the call request has answered there is no id to cancel with, so the tap is
        // remembered and replayed from the request's callback.
        if (doctorCallId == null && !callConnected) {
            cancelPending = true;
            return;
        }
        executeTask("requestCancelCallPhone", new Callback<ApiResult<Void>>() {
            @Override
            public ApiResult<Void> doInBackground() throws Exception {
                return patientPresenter.cancelCallPhone(doctorCallId);
            }

            @Override
            public void onSuccess(ApiResult<Void> result) {
                // The screen closes whether or not the server accepted the cancel; only a
                // rejection shows its message.
                if (!result.success()) {
                    Toasts.show(result.msg(), App.getInstance());
                }
                finish();
            }
        });
        // The tracking event is logged only when a cancel request is actually sent, not for a
        // deferred tap.
        UmTracker.onEvent("0214120000300");
    }

    /**
     * 显示病患信息
     */
    private void showPatientInfo() {
        // With no photo address the default avatar is set directly; otherwise it is passed to the
        // loader alongside the URL built from the address.
        if (!TextUtils.isEmpty(patient.getPhotoAddress())) {
            ImageLoaders.getLoader().display(
                    receiverImage,
                    Servers.getImageUrl(patient.getPhotoAddress(), "weChatHead"),
                    patient.getDefaultAvatar());
        } else {
            receiverImage.setImageResource(patient.getDefaultAvatar());
        }
        receiverNameTv.setText(patient.getPatientName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // callConnected is set once the call request returns data, so any later resume closes this
        // screen.
        if (callConnected) {
            finish();
        }
    }

    private void startCallPhone() {
        ripple.startRippleAnimation();
        executeTask("requestCallPhone", new Callback<ApiResult<Call404PhoneDO>>() {
            @Override
            public ApiResult<Call404PhoneDO> doInBackground() throws Exception {
                return patientPresenter.callPhone(patient.getId());
            }

            @Override
            public void onSuccess(ApiResult<Call404PhoneDO> result) {
                // Success is judged by returned data, not by result.success(). doctorCallId is set
                // only here, so a cancel tapped before this point is held until here.
                if (result.data() != null) {
                    callConnected = true;
                    doctorCallId = result.data().getDoctorCallid();
                    EventBus.post(new CallPhoneSuccessEvent(patient));
                    // A cancel held while waiting is now sent with the id just stored.
                    if (cancelPending) {
                        cancelCall();
                    }
                } else {
                    // With no call placed there is nothing to cancel, so a held cancel just closes
                    // the screen; the failure toast still shows.
                    if (cancelPending) {
                        finish();
                    }
                    Toasts.show(Strings.isEmpty(result.msg()) ? "拨打失败，请重试" : result.msg(), App.getInstance());
                }
            }

            @Override
            public void onException(Throwable e) {
                // On failure a held cancel closes the screen; otherwise the screen stays open.
                if (cancelPending) {
                    finish();
                }
            }
        });
    }
}
