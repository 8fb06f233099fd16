/*
 * Drives the bottom bar of a patient list where several patients can be picked at once. The
 * adapter made in createAdapter holds the selection. Item clicks and setPatients change that
 * selection and then call updateBottomView, which shows the bar with one avatar-and-name row per
 * selected patient, or hides it when nothing is selected. The confirm button returns the selected
 * patients to the calling activity. createAdapter has to run before bindView, setPatients or
 * onItemClick, and bindView before the last two, because those read the adapter and the bound
 * views.
 */
package com.belrebex.mango.doctor.view.fragment.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.view.adapter.patient.BasePatientListAdapter;
import com.belrebex.mango.doctor.view.adapter.patient.MultiSelectPatientListAdapter;
import com.belrebex.mango.doctor.view.widget.PatientAvatarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础的UI处理实现，可多选
 */
public abstract class BasePatientChoiceMultiSelectUICtl implements View.OnClickListener, IPatientChoiceUIController {

    private Activity activity;

    private MultiSelectPatientListAdapter adapter;
    private Button confirmButton;
    private View bottomView;
    private IPatientChoiceUIController.BottomListener bottomListener;
    /**
     * Holds the per-patient rows; its children are reused by index across updates.
     */
    private LinearLayout patientLayout;

    public BasePatientChoiceMultiSelectUICtl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.patient_search_bottom_send;
    }

    @Override
    public void bindView(View view) {
        bottomView = view;
        patientLayout = (LinearLayout) view.findViewById(R.id.pat_layout);
        confirmButton = (Button) view.findViewById(R.id.ps_bottom_btn);
        confirmButton.setOnClickListener(this);

        updateBottomView();
    }

    @Override
    public BasePatientListAdapter createAdapter() {
        adapter = new MultiSelectPatientListAdapter(activity);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id,
            int headerCount) {
        // Flips the clicked row between selected and not selected, then redraws the bar from the
        // new selection.
        adapter.toggleSelection(position);
        updateBottomView();
    }

    @Override
    public void setPatients(List<PatientEntity> patientEntityList) {
        adapter.selectItems(patientEntityList);
        updateBottomView();
    }

    public void updateBottomView() {
        // An empty selection only hides the bar. Rows already in patientLayout stay and are reused
        // the next time the bar is shown.
        if (Verifier.isNotEmpty(adapter.getSelectedPositions())) {
            bottomView.setVisibility(View.VISIBLE);
            if (null != bottomListener) {
                bottomListener.onBottomShow();
            }
            List<PatientEntity> pels = adapter.getSelectedItems();
            LayoutInflater inflater = LayoutInflater.from(activity);
            for (int i = 0, size = pels.size(); i < size; i++) {
                PatientEntity p = pels.get(i);
                // The child at the same index is reused if there is one. A new row is inflated
                // only when the layout has fewer children than there are selected patients.
                View convertView = patientLayout.getChildAt(i);
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_pat_and_name, patientLayout, false);
                    patientLayout.addView(convertView);
                }
                PatientAvatarView avatarView = (PatientAvatarView) convertView.findViewById(R.id.item_btm_avatar);
                TextView tv = (TextView) convertView.findViewById(R.id.item_btm_name);
                tv.setText(p.getRealName());
                // The avatar flag shows only for patients that are not built.
                avatarView.setFlagVisible(!p.isBuilt());
                if (!TextUtils.isEmpty(p.getPhotoAddress())) {
                    // With a photo address, the image is loaded from the "weChatHead" URL, with
                    // the default avatar as fallback. Without one, the default avatar is set
                    // directly.
                    ImageLoaders.displayLoader.displayImage(avatarView.getAvatarImg(),
                            Servers.buildImgUrl(p.getPhotoAddress(), "weChatHead"), p.getDefaultAvatar());
                } else {
                    avatarView.getAvatarImg().setImageResource(p.getDefaultAvatar());
                }
            }
            // remove the views left over from an earlier, larger selection
            for (int i = patientLayout.getChildCount() - 1, size = pels.size(); i >= size; i--) {
                // Example: with 5 rows left from an earlier update and 3 patients now selected,
                // the loop removes index 4, then index 3. Counting down keeps the removals from
                // shifting the indexes still to visit.
                patientLayout.removeViewAt(i);
            }
        } else {
            bottomView.setVisibility(View.GONE);
            if (null != bottomListener) {
                bottomListener.onBottomHide();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ps_bottom_btn:
                Intent intent = new Intent();
                // The result carries the selected patients under "PATIENT_LIST" with RESULT_OK,
                // and the activity then finishes so the caller receives them.
                intent.putParcelableArrayListExtra("PATIENT_LIST", (ArrayList<? extends Parcelable>) adapter.getSelectedItems());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }

    public void setBottomListener(BottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

}
