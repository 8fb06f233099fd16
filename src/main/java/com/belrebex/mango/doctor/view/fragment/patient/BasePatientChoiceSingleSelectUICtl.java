/*
 * Drives the bottom bar of a patient list where one patient can be picked. The adapter keeps the
 * single selection. Item clicks and setPatients change it and then call updateBottomView, which
 * shows the selected patient's name and avatar, or hides the bar when none is selected. The
 * confirm button calls confirm, which hands the patient back to the calling activity. setPatients
 * and onItemClick need createAdapter to have run, and updateBottomView needs bindView to have run.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.adapter.patient.BasePatientListAdapter;
import com.belrebex.mango.doctor.view.adapter.patient.SingleSelectPatientListAdapter;

import java.util.List;

/**
 * 基础的UI处理实现，单选
 */
public abstract class BasePatientChoiceSingleSelectUICtl implements IPatientChoiceUIController {

    private Activity activity;

    private SingleSelectPatientListAdapter adapter;

    private Button confirmButton;
    private ImageView avatarView;
    private TextView nameView;
    private BottomListener bottomListener;
    private View bottomView;

    public BasePatientChoiceSingleSelectUICtl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.patient_search_bottom_share;
    }

    @Override
    public void bindView(View view) {
        bottomView = view;
        avatarView = (ImageView) view.findViewById(R.id.ps_bottom_avatar);
        nameView = (TextView) view.findViewById(R.id.ps_bottom_name);
        confirmButton = (Button) view.findViewById(R.id.ps_bottom_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        updateBottomView();
    }

    /**
     * There are three outcomes. With no selection, a toast asks the user to pick a patient and the
     * screen stays open. For a built patient, the not_share_msg toast shows and the screen stays
     * open. Any other patient is returned under "PATIENT" with RESULT_OK, and the activity
     * finishes. The method is protected so subclasses can replace the confirm step.
     */
    protected void confirm() {
        PatientEntity patientEntity = adapter.getSelectedItem();
        if (null == patientEntity) {
            Toasts.showShortToast("请选择病患", activity);
        } else {
            if (patientEntity.isBuilt()) {
                Toast.makeText(activity, R.string.not_share_msg, Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("PATIENT", patientEntity);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }

    protected PatientEntity getSelectedPatient() {
        return adapter.getSelectedItem();
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public BasePatientListAdapter createAdapter() {
        // Creates the adapter once; later calls return the same instance, so the selection is kept
        // across repeated calls.
        if (adapter == null) {
            adapter = new SingleSelectPatientListAdapter(activity);
        }
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id,
            int headerCount) {
        adapter.selectPosition(position);
        // Redraws the list so the selection marker moves to the clicked row before the bar is
        // refreshed.
        adapter.notifyDataSetChanged();
        updateBottomView();
    }

    @Override
    public void setPatients(List<PatientEntity> patientEntityList) {
        // Only the first patient of the list is selected. An empty list leaves the current
        // selection as it is, but the bar is still refreshed.
        if (Verifier.isNotEmpty(patientEntityList)) {
            adapter.selectItem(patientEntityList.get(0));
        }
        updateBottomView();
    }

    private void updateBottomView() {
        PatientEntity p = adapter.getSelectedItem();
        if (null != p) {
            nameView.setText(p.getRealName());
            if (!TextUtils.isEmpty(p.getPhotoAddress())) {
                // The photo is loaded from the "weChatHead" URL, with the default avatar as
                // fallback. With no photo address, the default avatar is set directly.
                ImageLoaders.displayLoader.displayImage(avatarView,
                        Servers.buildImgUrl(p.getPhotoAddress(), "weChatHead"),
                        p.getDefaultAvatar());
            } else {
                avatarView.setImageResource(p.getDefaultAvatar());
            }
            bottomView.setVisibility(View.VISIBLE);
            if (null != bottomListener) {
                bottomListener.onBottomShow();
            }
        } else {
            bottomView.setVisibility(View.GONE);
            if (null != bottomListener) {
                bottomListener.onBottomHide();
            }
        }
    }


    public void setBottomListener(BottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }
}
