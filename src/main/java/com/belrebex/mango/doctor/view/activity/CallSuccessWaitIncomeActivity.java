/*
 * Resolves a patient from the intent, starts the phone animation and submits a task that asks
 * PatientPresenter to update that patient's integral. When the result reports success it posts a
 * CallPhoneSuccessEvent. The screen lets its first onResume through and closes itself on every
 * later one.
 */
package com.belrebex.mango.doctor.view.activity;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.DialogFragment;
import android.view.View;

import butterknife.Bind;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.CallPhoneSuccessEvent;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;

import javax.inject.Inject;

public final class CallSuccessWaitIncomeActivity extends BaseActivity {

    @Inject PatientPresenter patientPresenter;
    @Bind(R.id.showPhonePic)View phoneAnimView;

    PatientEntity patient;
    /**
     * Set to true once the patient is resolved. onResume consumes it, so only one resume passes
     * and any later resume finishes the activity.
     */
    private boolean resumeGuard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_success_wait_income;
    }

    @Override
    public void initViews() {
        CDI.getDefaultComponent().inject(this);
        patient = getIntent().getParcelableExtra("PATIENT");
        if (patient == null) {
            // This is the fallback when no PATIENT parcel was sent. The id defaults to -1 if it is
            // also missing, and a null lookup shows an error toast and closes the screen before
            // any animation or request starts.
            long patientId = getIntent().getLongExtra("PATIENT_ID", -1L);
            patient = patientPresenter.getPatient(patientId);
            if (patient == null) {
                Toasts.showShortToast("病患信息出错", App.getInstance());
                finish();
                return;
            }
        }
        resumeGuard = true;
        Drawable animationDrawable = phoneAnimView.getBackground();
        // The animation starts only when the background really is an AnimationDrawable. Any other
        // background is simply shown still.
        if (animationDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable)animationDrawable).start();
        }
        // The loading dialog appears in onStart and is dismissed in onFinish. compute delegates to
        // requestCallSuccess, and errors reported through showError appear as a short toast.
        submitTask(new Callback<ApiResult<Void>>() {
            DialogFragment loadingDialog;

            @Override
            public void onStart() {
                loadingDialog = LoadingDialog.builder(CallSuccessWaitIncomeActivity.this).show();
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
            }

            @Override
            public ApiResult<Void> compute() throws Exception {
                return requestCallSuccess();
            }

            @Override
            public void onSuccess(ApiResult<Void> data) {
                handleResult(data);
            }

            @Override
            public void showError(int errorCode, String errorMessage) {
                Toasts.showShortToast(errorMessage, App.getInstance());
            }

            public ApiResult<Void> requestCallSuccess() throws Exception {
                return  patientPresenter.updateIntegral(patient.getId());
            }

            public void handleResult(ApiResult<Void> result){
                if (result.isSuccess()) {
                    // Only a successful result notifies subscribers, and an unsuccessful ApiResult
                    // is ignored.
                    EventBus.post(new CallPhoneSuccessEvent(patient));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A false guard here means the activity was resumed after its first display, for example
        // when the user comes back to it, so it finishes.
        if (!resumeGuard) {
            finish();
        } else {
            resumeGuard = false;
        }
    }
}
