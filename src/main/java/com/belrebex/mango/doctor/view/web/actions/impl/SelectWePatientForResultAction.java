/*
 * Share action that first lets the user pick a patient in PatientChoiceActivity (choice type 3),
 * then opens ChatActivity for that patient with the shared page packed as one ChatNewsEntity.
 * getIntent builds the picker launch and onActResult consumes its reply. shareDO and title are
 * kept as fields and travel through the Parcel, so they survive until the result arrives.
 */
package com.belrebex.mango.doctor.view.web.actions.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.ShareDO;
import com.belrebex.mango.doctor.model.domain.chat.ChatNewsEntity;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.patient.PatientChoiceActivity;
import com.belrebex.mango.doctor.view.web.actions.OpenActForResultAction;
import com.belrebex.mango.doctor.view.web.actions.WebAction;

import java.util.ArrayList;
import java.util.List;

public class SelectWePatientForResultAction extends WebAction implements OpenActForResultAction {

    private ShareDO shareDO;
    private String title;

    public ShareDO getShareDO() {
        return shareDO;
    }

    public void setShareDO(ShareDO shareDO) {
        this.shareDO = shareDO;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getName() {
        // The menu label is the title, which the one-argument constructor sets to a default
        // string.
        return title;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_query_share;
    }

    @Override
    public Intent getIntent(Context context) {
        return new Intent(context, PatientChoiceActivity.class)
                .putExtra("PATIENT_CHOICE_TYPE", 3);
    }

    @Override
    public void onActResult(Context context, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled pick or any other code does nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                PatientEntity entity = data.getParcelableExtra("PATIENT");
                // Nothing opens if the picker returned no patient or no share data is set.
                if (entity != null && shareDO != null) {
                    // The share's url, content and title map to the news entity's url, description
                    // and title.
                    ChatNewsEntity chatNewsEntity = new ChatNewsEntity();
                    chatNewsEntity.setUrl(shareDO.url);
                    chatNewsEntity.setDescription(shareDO.content);
                    chatNewsEntity.setTitle(shareDO.title);
                    List<ChatNewsEntity> chatNewsEntities = new ArrayList<>();
                    chatNewsEntities.add(chatNewsEntity);
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("PATIENT", entity);
                    // The raw ArrayList cast makes this call resolve to putExtra(String,
                    // Serializable), since a List type alone is not Serializable.
                    intent.putExtra("CHAT_NEWS_ENTITY", (ArrayList) chatNewsEntities);
                    context.startActivity(intent);
                }
                break;
        }
    }

    public SelectWePatientForResultAction(ShareDO shareDO) {
        // Delegates to the two-argument constructor with the default title.
        this(shareDO, "分享");
    }

    public SelectWePatientForResultAction(ShareDO shareDO, String title) {
        this.shareDO = shareDO;
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null shareDO is written as a null marker and read back as null.
        dest.writeParcelable(shareDO, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(title);
    }

    public static final Parcelable.Creator<SelectWePatientForResultAction> CREATOR = new Parcelable.Creator<SelectWePatientForResultAction>() {
        @Override
        public SelectWePatientForResultAction createFromParcel(Parcel source) {
            return new SelectWePatientForResultAction(source);
        }

        @Override
        public SelectWePatientForResultAction[] newArray(int size) {
            return new SelectWePatientForResultAction[size];
        }
    };

    public SelectWePatientForResultAction(Parcel in) {
        // ShareDO's class loader lets the nested Parcelable be recreated; the read order matches
        // writeToParcel.
        setShareDO((ShareDO) in.readParcelable(ShareDO.class.getClassLoader()));
        setTitle(in.readString());
    }
}
