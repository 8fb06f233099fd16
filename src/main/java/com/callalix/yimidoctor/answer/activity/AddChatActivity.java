/*
 * Lists the patients of the doctor whose id is stored in DoctorSharepreferenceBean, using
 * PatientListAdapter under the health Q&A title. The list is fetched synchronously in onCreate
 * before the views are built. An empty result shows the empty view and resets ChatHelper2, and the
 * back button resets ChatHelper2 as well. The search action opens SearchPateintActivity.
 */
package com.callalix.yimidoctor.answer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.answer.adapter.PatientListAdapter;
import com.callalix.yimidoctor.chat.helper.ChatHelper2;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.data.PatientManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.search.activity.SearchPateintActivity;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

public class AddChatActivity extends BaseActivity {

	private ListView listView;
	
	/**
	 * Filled by loadPatients and read by showPatientList, so loadPatients has to run first.
	 */
	List<Patient> patients = null;
	private PatientManager patientManager;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageName("健康问答界面");
		
		setContentView(R.layout.patient_list);
		loadPatients();
		
		initViews();
	}

	private void loadPatients() {
		String doctorId = DoctorSharepreferenceBean.getDoctorID(this);
		patientManager = PatientManager.getInstance(this, doctorId);
		patients = patientManager.getPatients(doctorId, true);
	}

	private void initViews() {
		initTitle();
		
		showPatientList(patients);
	}

	private void initTitle() {
		((TextView)findViewById(R.id.tvTitle)).setText(getString(R.string.health_aq));
		// This screen has no title action, so the rlForShow area is hidden.
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
	}
	
	private void showPatientList(List<Patient> patients) {
		listView = (ListView) findViewById(R.id.listView);

		if (!ListUtil.isNotEmpty(patients)) {
			showEmptyView();
		} else {
			hideEmptyView();
			PatientListAdapter adapter = new PatientListAdapter(this, patients);
			listView.setAdapter(adapter);
		}
	}
	
	private void showEmptyView() {
		listView.setVisibility(View.GONE);

		findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
		// Clears ChatHelper2 when there is no patient to choose; onBackEvent does the same before
		// finishing.
		ChatHelper2.reset();
	}

    private void hideEmptyView() {
		listView.setVisibility(View.VISIBLE);

		findViewById(R.id.emptyView).setVisibility(View.GONE);
	}

	public void onSearchEvent(View view) {
		startActivity(new Intent(this, SearchPateintActivity.class));
	}

	@Override public void onBackEvent(View view) {
		ChatHelper2.reset();
		finish();
	}
	
	
}
