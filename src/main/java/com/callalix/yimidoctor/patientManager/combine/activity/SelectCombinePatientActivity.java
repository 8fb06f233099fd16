/*
 * Lets the user pick which of two duplicate patients survives a merge and then starts the merge.
 * onCreate reads the pair from the intent extras and fills two patient cards; tapping a card
 * records it as primary and the other as attached, and swaps the highlight of the two selection
 * marks. combineEvent then passes both ids to PatientCombiner.
 */
package com.callalix.yimidoctor.patientManager.combine.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.combine.bean.NewInformLoader;
import com.callalix.yimidoctor.patientManager.combine.task.PatientCombiner;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.image.ImageLoader;
import com.callalix.yimidoctor.util.ImageUrlUtil;

public class SelectCombinePatientActivity extends BaseActivity {

    /**
     * Duplicate pair from the extras; stays null when no bundle was passed.
     */
    private NewInformLoader repeatPatient;
    /**
     * Both set together by a card tap and null until the first tap.
     */
    private Patient primaryPatient;
    private Patient attachedPatient;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_combine_view);
        loadRepeatPatient();
        bindPatientViews();
    }

    private void loadRepeatPatient() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            repeatPatient = (NewInformLoader) bundle.getSerializable("repeatPatient");
        }
    }

    private void bindPatientViews() {
        hideShowLayout();
        // Without a pair nothing is bound and no card reacts to taps.
        if (repeatPatient != null) {
            View leftView = findViewById(R.id.firstPatientView);
            // Both cards contain a view with the same selectCombineView id, so each is looked up
            // inside its own card.
            View leftCombineView = leftView.findViewById(R.id.selectCombineView);
            View rightView = findViewById(R.id.secondPatientView);
            View rightCombineView = rightView.findViewById(R.id.selectCombineView);

            Patient leftPatient = repeatPatient.getPatient();
            Patient rightPatient = repeatPatient.getOtherPatient();
            bindPatientCard(leftPatient, leftView);
            // The arguments are crossed for the right card, so whichever card is tapped becomes
            // primary and the other becomes attached.
            leftView.setOnClickListener(new SelectPatientListener(leftPatient, rightPatient, leftCombineView, rightCombineView));
            bindPatientCard(rightPatient, rightView);
            rightView.setOnClickListener(new SelectPatientListener(rightPatient, leftPatient, rightCombineView, leftCombineView));
        }
    }

    private void hideShowLayout() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
    }

    private class SelectPatientListener implements View.OnClickListener {
        private Patient patient, otherPatient;
        private View selfView, otherView;
        public SelectPatientListener(Patient patient, Patient otherPatient, View selfView, View otherView) {
            this.patient = patient;
            this.otherPatient = otherPatient;
            this.selfView = selfView;
            this.otherView = otherView;
        }
        @Override public void onClick(View v) {
            primaryPatient = patient;
            attachedPatient = otherPatient;
            // Marks the tapped card selected and the other unselected, so only one card shows as
            // chosen at a time.
            selfView.setBackgroundResource(R.drawable.chs_xuanzhong);
            otherView.setBackgroundResource(R.drawable.chs_weixuanzhong);
        }
    }

    private void bindPatientCard(Patient patient, View patientCard) {
        bindHeadImage(patient, (ImageView) patientCard.findViewById(R.id.patientHeadView));
        bindName(patient, (TextView) patientCard.findViewById(R.id.patientNameView));
        bindType(patient, (TextView) patientCard.findViewById(R.id.patientTypeView));
        bindPhone(patient, (TextView) patientCard.findViewById(R.id.patientPhoneView));
    }

    private void bindHeadImage(Patient patient, ImageView headImage) {
        final String headUrl = ImageUrlUtil.toFullUrl(patient.getPatientInformation().getPhotoAddress());
        final int defaultPhoto = patient.getDefaultHeadImage();
        // Shows the default image at once; the same resource is also handed to ImageLoader along
        // with the url.
        headImage.setImageResource(defaultPhoto);
        ImageLoader.display(headImage, headUrl, this, defaultPhoto, true);
    }

    private void bindName(Patient patient, TextView nameView) {
        String name = patient.getPatientName();
        nameView.setText(name);
    }

    private void bindType(Patient patient, TextView typeView) {
        patient.getPatientInformation();
        String patientIsBuilt = patient.getIsBuilt();
        String weChatBuilt = "0";
        // An isBuilt value of "0" labels the patient a WeChat user; every other value labels a
        // self-created user.
        if (patientIsBuilt.equals(weChatBuilt)) {
            typeView.setText("(微信用户)");
        }else {
            typeView.setText("(自建用户)");
        }
    }

    private void bindPhone(Patient patient, TextView phoneView) {
        String phone = patient.getPhoneNum();
        phoneView.setText(phone);
    }

    public void combineEvent(View view) {
        // Since a tap sets both patients at once, they are either both null, giving the toast, or
        // both set.
        if (primaryPatient != null || attachedPatient != null) {
            String primaryId = primaryPatient.getId();
            String attachedId = attachedPatient.getId();
            Log.i("god", "primaryId" + primaryId + "attachedId" + attachedId);
            Log.e("god", primaryPatient.getPatientInformation().getCreateState() + "");
            // Passes this activity with the primary id first and the attached id second.
            PatientCombiner.combine(this, primaryId, attachedId);
        }else {
            ToastUtil.show("请选择要合并的病患", this);
        }
    }

}
