/*
 * Acts on one feed message. isH5 reports whether the message's h5 value is 1, openWebView opens
 * ActiveWebViewActivity on the action URL, and handleAction sends the action string to a matching
 * screen. For "wechat_service", the sender is looked up by user id in the PatientManager. If that
 * patient is missing, a progress dialog is shown and GetAllPatientAsyncTask refreshes patients
 * through the PatientPresenter off the UI thread, then looks again and opens the chat or shows a
 * failure toast. setPatientManager and setPatientPresenter must be called before that action is
 * handled, or those fields are null when used.
 */
package com.belrebex.mango.doctor.biz.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.util.ParseUtil;
import com.belrebex.mango.doctor.model.entity.FeedsEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.manager.PatientManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.find.DrugSearchActivity;
import com.belrebex.mango.doctor.view.activity.me.DoctorMyInformationActivity;
import com.belrebex.mango.doctor.view.activity.me.InviteDoctorActivity;
import com.belrebex.mango.doctor.view.activity.me.SignActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientAddBySelectActivity;
import com.belrebex.mango.doctor.view.activity.referral.ReferralHomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息处理器
 */
public final class FeedsHandler {

    private final FeedsEntity entity;
    private final String doctorId;
    private final Activity activity;

    private PatientManager patientManager;

    private PatientPresenter patientPresenter;

    private ProgressDialog progressDialog;

    public FeedsHandler(FeedsEntity entity, String doctorId, Activity activity) {
        this.entity = entity;
        this.doctorId = doctorId;
        this.activity = activity;
    }

    public void setPatientManager(PatientManager patientManager) {
        this.patientManager = patientManager;
    }

    public void setPatientPresenter(PatientPresenter patientPresenter){
        this.patientPresenter = patientPresenter;
    }

    public boolean isH5(){
        // getH5() is unboxed with intValue(), so it must not be null. Only the value 1 returns
        // true.
        return entity.getH5().intValue() == 1;
    }

    public void openWebView(){
        // kv can arrive as the text "null", which is excluded together with an empty string before
        // JSON parsing. A malformed kv only prints the JSONException, and the page still opens.
        if(entity.getType().intValue() == 1
            && !TextUtils.isEmpty(entity.getKv())
            && !"null".equals(entity.getKv())){
            JSONObject o = null;
            try {
                o = new JSONObject(entity.getKv());
                if(o.has("share") && o.optBoolean("share", false)){
                    //分享功能暂不提供
                    o.optString("title", "分享");
                    o.optString("icon", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The page opens whatever the type or kv; the message's action field is used as the URL.
        Intent intent = new Intent(activity, ActiveWebViewActivity.class);
        String url = entity.getAction();
        // These extra keys must match the ones ActiveWebViewActivity reads.
        intent.putExtra("WEB_NEED_DOCTORID", true);
        intent.putExtra("WEB_NEED_TOKEN", true);
        intent.putExtra("WEB_URL", url);
        intent.putExtra("WEB_TITLE", "芒果医生");
        activity.startActivity(intent);
    }

    /**
     * 按消息的 action 打开对应页面
     */
    public void handleAction(){
        // A null action does nothing. The string switch compares with equals, so case matters, and
        // an action with no matching case is ignored.
        if(entity.getAction() != null){
            switch (entity.getAction()) {

                //签到
                case "checkin":
                    Intent intent = new Intent(activity, SignActivity.class);
                    // Started for a result with SignActivity.REQUEST_CODE, so the host activity's
                    // onActivityResult can tell this return apart from others.
                    activity.startActivityForResult(intent, SignActivity.REQUEST_CODE);
                    break;

                case "drug_inquiry":
                    Intent drugIntent = new Intent(activity, DrugSearchActivity.class);
                    activity.startActivity(drugIntent);
                    break;
                case "upload_avatar":
                    Intent editDoctorIntent = new Intent(activity, DoctorMyInformationActivity.class);
                    activity.startActivity(editDoctorIntent);
                    break;
                case "invitate":
                    Intent inviteIntent = new Intent(activity, InviteDoctorActivity.class);
                    activity.startActivity(inviteIntent);
                    break;
                case "addPatient":
                    Intent addPatientIntent = new Intent(activity, PatientAddBySelectActivity.class);
                    // The two add-patient actions differ only in this value, 1 or 2. It is put as
                    // a short, so the receiver must read it with getShortExtra.
                    addPatientIntent.putExtra("PATIENT_ADD_TYPE", (short) 1);
                    activity.startActivity(addPatientIntent);
                    break;
                case "nf_addPatient":
                    Intent addPatientIntent2 = new Intent(activity, PatientAddBySelectActivity.class);
                    addPatientIntent2.putExtra("PATIENT_ADD_TYPE", (short) 2);
                    activity.startActivity(addPatientIntent2);
                    break;


                case "nf_callPatient":
                    break;
                case "customer_service":
                    Intent chatIntent = new Intent(activity, ChatActivity.class);
                    activity.startActivity(chatIntent);
                    break;
                case "wechat_service":
                    // A null uId skips the local lookup and goes straight to the refresh path.
                    Long uId = ParseUtil.parseLong(entity.getSourceId());
                    PatientEntity patient = null;
                    if(uId != null){
                        patient = patientManager.findPatientByUserId(uId);
                    }
                    if(patient == null){
                        //本地没有该患者，先刷新患者列表再查找
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setProgress(0);
                        progressDialog.show();
                        // The refresh runs on a background thread. onPostExecute then repeats the
                        // lookup on the UI thread before it touches the activity.
                        new GetAllPatientAsyncTask().execute();
                    } else {
                        activity.startActivity(new Intent(activity, ChatActivity.class)
                                .putExtra("PATIENT", patient));
                    }
                    break;
                case "referral_record":
                    if (entity.getType().intValue() == 3){
                    }

                    break;
                case "my_patient":
                    break;
                case "nf_referral":
                    Intent i = new Intent(activity, ReferralHomeActivity.class);
                    activity.startActivity(i);
                    break;
                case "point_record":
                    break;
            }
        }
    }

    /**
     * Non-static inner class: it reads the enclosing handler's entity, patientManager,
     * patientPresenter, progressDialog and activity.
     */
    private class GetAllPatientAsyncTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected Integer doInBackground(Void... params) {
            loadAllPatients(params);
            // The Integer result is always 0 and openPatientChat ignores it.
            return 0;
        }

        @Override
        protected void onPostExecute(Integer o) {
            openPatientChat(o);
        }

        protected Integer loadAllPatients(Void... params){
            //调用刷新方法
            patientPresenter.refreshPatientUser();
            return 0;
        }

        protected void openPatientChat(Integer integer) {
            // The dialog is dismissed first, so the toast or chat screen that follows is not
            // covered by the spinner.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Long uId = ParseUtil.parseLong(entity.getSourceId());
            PatientEntity patient = null;
            if(uId != null){
                patient = patientManager.findPatientByUserId(uId);
            }
            // If the patient is still missing after the refresh, the user only sees a toast and no
            // further attempt is made.
            if(patient == null){
                Toasts.showShortToast(activity, "打开失败");
            }  else {
                activity.startActivity(new Intent(activity, ChatActivity.class)
                        .putExtra("PATIENT", patient));
            }
        }
    }
}
