/*
 * Sends a ShareDO to the first selected patient. patient.isBuilt() picks the route: either an SMS
 * screen prefilled with the share link and title, or the in-app chat screen carrying the share as
 * chat news items. The ShareDO is the only state, and it is written to and read from the parcel in
 * the same order.
 */
package com.belrebex.mango.doctor.view.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppHelper;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.chat.ChatNewsEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.ChatSMSActivity;
import com.belrebex.mango.doctor.model.domain.ShareDO;

import java.util.ArrayList;
import java.util.List;

public class OnSelectPatientToShare implements OnSelectPatient {

    public static final Creator<OnSelectPatientToShare> CREATOR = new OnSelectPatientToShareCreator();

    private ShareDO shareData;

    public OnSelectPatientToShare(ShareDO shareData) {
        this.shareData = shareData;
    }

    @Override
    public boolean onPatientsSelected(Activity ctx, List<PatientEntity> patients) {
        if (patients != null && patients.size() > 0) {
            PatientEntity patient = patients.get(0);
            shareTo(ctx, patient);
        }
        return true;
    }

    public void shareTo(Activity ctx, PatientEntity patient) {
        sendShare(ctx, patient);
    }

    private void sendShare(Activity ctx, PatientEntity patient) {
        // Built patients are reached by SMS and need a phone number. Without one a toast is shown
        // and the activity stays open.
        if (patient.isBuilt()) {
            if(Strings.isNotEmpty(patient.getPhoneNum())){
                // The share_sms format string takes targetUrl as its first argument and title as
                // its second.
                String sms = ctx.getResources().getString(R.string.share_sms, shareData.targetUrl, shareData.title);
                Intent intent = new Intent(ctx, ChatSMSActivity.class);
                intent.putExtra("SHARE_CONTENT", sms);
                intent.putExtra("PATIENT", patient);
                ctx.startActivity(intent);
                ctx.finish();
            }else{
                Toasts.show("请先添加患者的手机号", ctx);
            }
        } else {
            // The result is set before finish, so a caller that started this activity for a result
            // receives RESULT_OK with share_RESULT true and share_platform appPatient. The SMS
            // route sets no result.
            Intent intent = new Intent();
            intent.putExtra("share_RESULT", true);
            intent.putExtra("share_platform", "appPatient");
            ctx.setResult(Activity.RESULT_OK, intent);

            ArrayList<ChatNewsEntity> values = AppHelper.toChatNews(shareData);
            Intent ta = new Intent(ctx, ChatActivity.class);
            ta.putExtra("PATIENT", patient);
            ta.putExtra("CHAT_NEWS_ENTITY", values);
            ctx.startActivity(ta);
            ctx.finish();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shareData, 0);
    }

    protected OnSelectPatientToShare(Parcel in) {
        this.shareData = in.readParcelable(ShareDO.class.getClassLoader());
    }


}
