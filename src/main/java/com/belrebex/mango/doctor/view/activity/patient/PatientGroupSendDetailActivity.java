/*
 * Shows what a finished group message contained, reading everything from the launching intent's
 * extras, which the result screen's lookupDetail fills. Those extras are the message text, two
 * recipient counts and a list of patient ids. The count views use their layout text as a format
 * pattern. The ids are resolved to patients through the injected presenter and shown as names and
 * avatars in a grid. initViews must inject before reading extras, because showGroupMembers calls
 * the presenter.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 患者群发生成
 */
public class PatientGroupSendDetailActivity extends BaseActivity {

    @Inject
    PatientPresenter patientPresenter;

    @Bind(R.id.msgInfoView)
    EditText msgInfoView;
    @Bind(R.id.all_count_tv)
    TextView allCountTv;
    @Bind(R.id.wechat_count_tv)
    TextView wechatCountTv;
    @Bind(R.id.message_count_tv)
    TextView messageCountTv;
    @Bind(R.id.head_images)
    GridView gridView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_group_send_detail;
    }

    @Override
    public void initViews() {
        // Injection has to come first; loadGroupSendExtras reaches patientPresenter through
        // showGroupMembers, which would otherwise see a null field.
        CDI.patientComponent(this).injectPatientGroupSendDetailActivity(this);
        loadGroupSendExtras();
    }

    private void loadGroupSendExtras() {
        // Requires the intent to carry extras, including the GROUP_LIST entry that
        // showGroupMembers iterates.
        Bundle bundle = getIntent().getExtras();
        String groupSendContent = bundle.getString("group_send_content");
        int weChatIdCount = bundle.getInt("group_send_wechat_id_count", 0);
        int builtIdCount = bundle.getInt("group_send_built_id_count", 0);
        ArrayList<Long> patientIds =(ArrayList) bundle.getSerializable("GROUP_LIST");

        msgInfoView.setText(groupSendContent);
        // Each count view's current text is used as the pattern, e.g. wechat 3 and built 2 put 5
        // into the total; running this twice would format already formatted text.
        allCountTv.setText(String.format(allCountTv.getText().toString(), weChatIdCount+builtIdCount));
        wechatCountTv.setText(String.format(wechatCountTv.getText().toString(), weChatIdCount));
        messageCountTv.setText(String.format(messageCountTv.getText().toString(),builtIdCount));
        showGroupMembers(patientIds);
    }

    private void showGroupMembers(ArrayList<Long> patientIds) {
        List<PatientEntity> patients = new ArrayList<>();
        // Each Long is unboxed, so a null element in the list would throw here.
        for(long patientId: patientIds){
            // Presenter lookups run in list order, so grid position i shows the patient for the
            // i-th id.
            patients.add(patientPresenter.getPatient(patientId,false));
        }
        gridView.setAdapter(new ImageAdapter(PatientGroupSendDetailActivity.this, patients));
    }

    /**
     * Grid adapter over the already-resolved patient list; it reads the list but never changes it.
     */
    private class ImageAdapter extends BaseAdapter {
        private Context context;
        private List<PatientEntity> patients;
        public ImageAdapter(Context context,List<PatientEntity> patients) {
            this.context = context;
            this.patients               = patients;
        }

        public int getCount() {

            return patients.size();
        }

        public Object getItem(int position) {
            return patients.get(position);
        }

        public long getItemId(int position) {
            // Every item reports id 0, so ids cannot tell items apart.
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; only a missing one is inflated, and both text and
            // image are reset below so stale content is overwritten.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_head_image, null);
            }

            PatientEntity entity = (PatientEntity) getItem(position);
            String name  = entity.getRealName();
            String photo = entity.getPhotoAddress();
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setText(name);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
            // With a photo address the image is loaded from the server URL, with the default
            // avatar also handed to the loader; with none the default avatar is set directly.
            if (!TextUtils.isEmpty(photo)) {
                ImageLoaders.getInstance().display(imageView, Servers.getImageUrl(photo, "weChatHead"), entity.getDefaultAvatar());
            } else {
                imageView.setImageResource(entity.getDefaultAvatar());
            }
            return convertView;
        }

    }


}
