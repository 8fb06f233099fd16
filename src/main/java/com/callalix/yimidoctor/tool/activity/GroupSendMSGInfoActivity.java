/*
 * Shows an already sent group message and its recipients read-only, and offers to send it again.
 * onCreate first reads the patient ID list and message text from the extras. It then resolves each
 * ID through PatientManager and builds the views. That last step adds one avatar and name item per
 * patient to a FlowLayout. The message field takes no typing, and a watcher shows its length.
 * onSendEvent hands the resolved Patient list to GroupSendMsgActivity.
 */
package com.callalix.yimidoctor.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.ChatImageLoader;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.data.PatientManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;
import com.callalix.yimidoctor.util.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：群发消息的详细内容
 */
public class GroupSendMSGInfoActivity extends BaseFragmentActivity {

    public static final String EXTRA_SEND_MSG = "sendMSG";
    /**
     * Read here as a list of ID strings, and reused in onSendEvent as the key for the outgoing
     * list of Patient objects.
     */
    public static final String EXTRA_PATIENT_LIST = "patientList";
    private TextView countView;
    private TextView overCountView;
    private EditText messageEdit;
    private FlowLayout patientContainer;
    /**
     * Declared as com.a.b.a.k, but initImageLoader assigns a ChatImageLoader.
     */
    private com.a.b.a.k imageLoader;
    private ArrayList<Patient> patients;
    private Button sendButton;
    private FrameLayout frameLayout;
    /**
     * A shared slot: addPatientItem writes it and addPatientViews reads it straight after, so the
     * two calls must stay paired in that order.
     */
    private View patientItemView;
    private List<String> patientIds;
    private String sendMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupsendmessage);

        EventTracker.onEvent(this, "toolmessageSendDetail");
        readIntentExtras();
        loadPatients();
        setupViews();
    }

    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Both lists are created before the bundle check, so with no extras at all patientIds
        // stays empty and loadPatients adds nothing.
        patients = new ArrayList<Patient>();
        patientIds = new ArrayList<String>();
        if (null != bundle) {
            patientIds = bundle.getStringArrayList(EXTRA_PATIENT_LIST);
            sendMessage = bundle.getString(EXTRA_SEND_MSG);
        }
    }

    private void loadPatients() {
        PatientManager patientManager = PatientManager.getInstance(this,
                DoctorSharepreferenceBean.getDoctorID(this));
        for (String patientId : patientIds) {
            Patient p = patientManager.getPatient(patientId, true);
            patients.add(p);
        }
    }

    private void setupViews() {
        // Order matters: imageLoader and patientContainer must exist before addPatientViews uses
        // them for each patient.
        initImageLoader();
        initTitle();
        initMessageViews();

        if (patients.size() != 0) {
            addPatientViews();
        }
    }

    private void addPatientViews() {
        for (Patient patient : patients) {
            addPatientItem(patient);
            // Inserting at index 0 puts each item in front of the last, so patients [A, B, C]
            // appear as C, B, A.
            patientContainer.addView(patientItemView, 0);
        }
    }

    private void initTitle() {
        TextView tv = (TextView) findViewById(R.id.tvForShow);
        // The extra title bar icon and text are hidden, leaving only the title.
        tv.setVisibility(View.GONE);
        ImageView iv = (ImageView) findViewById(R.id.iconForShow);
        iv.setVisibility(View.GONE);

        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setText(getString(R.string.msginfo));
    }

    private void initMessageViews() {
        countView = (TextView) findViewById(R.id.tvNumCount);
        overCountView = (TextView) findViewById(R.id.tvCountOver);
        messageEdit = (EditText) findViewById(R.id.msgInfoView);
        // The watcher is added before setText, so the initial text already sets the count: a
        // 12-character message shows "12".
        messageEdit.addTextChangedListener(new MessageTextWatcher());
        // A null key listener blocks typing, so the message can be read but not edited.
        messageEdit.setKeyListener(null);
        // A missing message gives a null sendMessage; TextView turns that into empty text, so the
        // count shows 0.
        messageEdit.setText(sendMessage);
        sendButton = (Button) findViewById(R.id.sendBtn);
        sendButton.setText(getString(R.string.sendagain));
        sendButton.setBackgroundColor(getResources()
                .getColor(R.color.candown));

        patientContainer = (FlowLayout) findViewById(R.id.patientView);
    }

    private void addPatientItem(Patient patient) {
        patientItemView = LayoutInflater.from(this).inflate(
                R.layout.patient_headpicandname, null);
        ImageView photoView = (ImageView) patientItemView
                .findViewById(R.id.patient_headpicView);
        ImageView wechatView = (ImageView) patientItemView
                .findViewById(R.id.wechatView);
        TextView nameView = (TextView) patientItemView
                .findViewById(R.id.patient_nameView);

        imageLoader.b(patient.getDefaultHeadImage());
        imageLoader.a(patient.getPhotoAddress(),
                photoView);
        nameView.setText(patient.getRealName());
        // This uses the same "0" isBuilt value that PatientContentProvider uses to pick rows.
        if (patient.getIsBuilt().equals("0")) {
            wechatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化图片加载器
     */
    private void initImageLoader() {
        // Uses the same "images_cache_h" cache name as BaseMangoFragmentActivity.
        com.a.b.a.i.a_2 config = new com.a.b.a.i.a_2(this, "images_cache_h");
        config.a(0.25f);
        imageLoader = new ChatImageLoader(this, Integer.MAX_VALUE);
        imageLoader.a(i(),
                config);
        imageLoader.a(false);
        imageLoader.b(R.drawable.pic_morentupian);
    }

    public void onSendEvent(View view) {
        Intent intent = new Intent(this, GroupSendMsgActivity.class);
        // putParcelableArrayListExtra requires Patient to be Parcelable; full objects are passed,
        // not the original IDs.
        intent.putParcelableArrayListExtra(EXTRA_PATIENT_LIST, patients);
        startActivity(intent);
    }

    private class MessageTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length counts UTF-16 chars, so some emoji count as 2.
            int count = s.length();
            countView.setText(count + "");
        }
    }
}
