/*
 * Shows one patient, received as a Parcelable under "patient", with a header, an operations bar, a
 * screen area and a paged list of records. onCreate reads the patient, registers a receiver for
 * "mango.intent.action.PATIENT", builds the list and loads the first page. Every onResume re-reads
 * the patient from PatientManager's DAO before rebuilding the screen controller. Records are
 * loaded 10 at a time, with recordOffset tracking the next page. A result with code 2 and non-null
 * data restarts paging from 0.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.common.view.DropDownListView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.PatientBroadcastReceiver;
import com.callalix.yimidoctor.patientManager.adapter.RecordAdapter;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.store.PatientManager;
import com.callalix.yimidoctor.patientManager.controller.uiController.PatientInfoScreenController;
import com.callalix.yimidoctor.patientManager.controller.uiController.PatientOperateController;
import com.callalix.yimidoctor.patientManager.controller.uiController.RecordAddController;
import com.callalix.yimidoctor.patientManager.task.request.RecordSubmitter;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 病患信息的界面
 */
public class PatientInfomationActivity extends BaseActivity{
    public static final String EXTRA_PATIENT = "patient";
    /**
     * Replaced in refreshPatient. The header and operations bar are built from the intent copy,
     * while the screen controller uses the refreshed one.
     */
    Patient patient = null;
    private View screenContainer;
    private HorizontalScrollView operateScrollView;

    private DropDownListView recordList;
    private RecordAdapter recordAdapter;
    private PatientBroadcastReceiver patientReceiver;
    /**
     * Offset for the next load. It advances by 10 per request and is reset to 0 by
     * resetRecordPaging.
     */
    private int recordOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.patient_info);
        loadPatientFromIntent();
        registerPatientReceiver();
        initRecordList();
        resetRecordPaging();
        loadRecords();
    }
    
	private void registerPatientReceiver(){
		patientReceiver = new PatientBroadcastReceiver();
		patientReceiver.setListener(new PatientChangeListener(this));
		IntentFilter filter = new IntentFilter("mango.intent.action.PATIENT");
		registerReceiver(patientReceiver, filter);
	}
    
    @Override
    public void onResume() {
        // The refresh runs before the screen controller is built, on every resume including the
        // first, so the screen shows the stored record.
        refreshPatient();
        initScreenController();
        super.onResume();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data skips both the reload and the super call.
        if(data!=null){
        	switch (resultCode) {
			case 2:
                resetRecordPaging();
                loadRecords();
				break;
			}
        	super.onActivityResult(requestCode, resultCode, data);
        } 
    }

    private void refreshPatient() {
        String userId = patient.getDoctorId();
        PatientManager manager = PatientManager.getInstance(this, userId);
        Log.e("orz",patient.getId());
        // The query uses the patient id together with the doctor id taken from the current
        // patient, and its result replaces the field before it is passed to updatePatient.
        patient = manager.getPatientDao().queryPatient(patient.getId(), userId);
        manager.updatePatient(patient);
    }

    private void initRecordList() {
        recordList = (DropDownListView) findViewById(R.id.lvRecord);
        View headerView = LayoutInflater.from(this).inflate(R.layout.patient_info_header, 
        		recordList, false);
        // The header is added here, before resetRecordPaging sets an adapter; on older Android
        // versions addHeaderView after setAdapter throws.
        recordList.addHeaderView(headerView,null,true);
        showPatientName();
        initOperateBar();
    }

    private void loadPatientFromIntent() {
        Bundle bundle = super.getIntent().getExtras();
        if (bundle != null) {
            patient = bundle.getParcelable(EXTRA_PATIENT);
        }
    }

    private void showPatientName() {
        String name = patient.getPatientName();
        TextView tvName = (TextView) findViewById(R.id.tvTitle);
        tvName.setText(name);
        View rlForShow=findViewById(R.id.rlForShow);
        rlForShow.setVisibility(View.GONE);
    }

    private void initScreenController() {
        View screenView = findViewById(R.id.screenView);
        final PatientInfoScreenController controller =
        	new PatientInfoScreenController(this, patient, screenView);
        controller.show();
    }

    private void initOperateBar() {
        operateScrollView = (HorizontalScrollView) findViewById(R.id.hsvShowPatientOperateView);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.showPatientOperateView);
        PatientOperateController controller =
        	new PatientOperateController(this, linearLayout, patient);
        controller.show();
    }

    public void onShowLeftEvent(View v) {
    	// Moves the operations bar one step left; the right handler below does the same to the
    	// right.
    	operateScrollView.arrowScroll(View.FOCUS_LEFT);
    }

    public void onShowRightEvent(View v) {
    	operateScrollView.arrowScroll(View.FOCUS_RIGHT);
    }
    
    public void detailEvent(View v) {
        Intent intent = new Intent(this, UpdatePatientActivity.class);
        intent.putExtra("patient",patient);
        startActivity(intent);        
    }

    public void onAddRecordEvent(View v) {
        View container = findViewById(R.id.screenView);
        // Uses the same screenView container that initScreenController fills.
        final RecordAddController controller = new RecordAddController(this, container, patient);
        controller.show();
    }

    /**
     * Auto-load is off, so further pages load only when the bottom listener fires. The new adapter
     * drops any records already shown.
     */
    private void resetRecordPaging() {
        recordOffset = 0;
        LoadRecordsClickListener listener = new LoadRecordsClickListener();
        recordList.setOnBottomListener(listener);
        recordList.setAutoLoadOnBottom(false);

        recordAdapter = new RecordAdapter(this);
        recordList.setAdapter(recordAdapter);
    }

    private void loadRecords() {
        TextView tvHint = (TextView) findViewById(R.id.tvNoRecord);
		tvHint.setText("暂无档案");
        String patientId = patient.getId();
        // The current offset is sent before it is advanced. Example: the first call loads from 0
        // and sets 10, and the next bottom tap loads from 10 and sets 20. The increment happens
        // whatever the request's outcome.
        RecordSubmitter.loadRecords(recordList, recordAdapter, tvHint, patientId, recordOffset, true);
        recordOffset += 10;
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerPatientReceiver in onCreate.
        unregisterReceiver(patientReceiver);
        super.onDestroy();
    }

    private class LoadRecordsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
           loadRecords();
        }
    }
    
}
