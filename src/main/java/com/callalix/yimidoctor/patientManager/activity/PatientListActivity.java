/*
 * Lists the patients for the "id" extra, titled with the "name" extra, and reloads them on every
 * resume through a PatientListLoader that receives this activity and that id. showPatients is the
 * public method that shows either the list with a new adapter or the empty state. Two buttons open
 * the add screen and the search screen.
 */
package com.callalix.yimidoctor.patientManager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.adapter.PatientListAdapter;
import com.callalix.yimidoctor.patientManager.store.PatientManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.task.PatientListLoader;
import com.callalix.yimidoctor.patientManager.search.activity.SearchPateintActivity;
import com.callalix.yimidoctor.util.ListUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.List;

/**
 * 病患列表的界面
 */
public class PatientListActivity extends BaseActivity {
    private PatientManager patientManager;
    private String patientId;
    private String patientName;
    private ListView listView;

    List<Patient> patients = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_list);
        super.setPageName("病患列表界面");
        readIntentExtras();
        initTitle();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the list is reloaded when the user comes back from the add or
        // search screens.
        loadPatients();
        super.onResume();
    }

    private void readIntentExtras() {
        Bundle bundle = super.getIntent().getExtras();
        if (bundle != null) {
            patientId = bundle.getString("id");
            patientName = bundle.getString("name");
        }
    }

    private void loadPatients() {
        new PatientListLoader(this, patientId).execute();
    }

    private void initTitle() {
        TextView tvName = (TextView) findViewById(R.id.tvTitle);
        tvName.setText(patientName);
        View rlForShow = findViewById(R.id.rlForShow);
        rlForShow.setVisibility(View.GONE);
    }

    public void showPatients(List<Patient> patients) {
        // Looked up on each call, and a new adapter replaces the old one every time.
        listView = (ListView) findViewById(R.id.listView);
        if (ListUtil.isNotEmpty(patients)) {
            showList();
           
            PatientListAdapter adapter = new PatientListAdapter(this, patients);
            listView.setAdapter(adapter);
            
        } else {
            showEmptyView();
        }
    }

    private void showList() {
        listView.setVisibility(View.VISIBLE);
        View emptyView = findViewById(R.id.emptyView);
        emptyView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        listView.setVisibility(View.GONE);
        View emptyView = findViewById(R.id.emptyView);
        // The empty view is shown only when an id was given; with no id, both the list and the
        // empty view stay hidden.
        if (TextUtils.isEmpty(patientId)) {
            emptyView.setVisibility(View.GONE);
        } else {
        	emptyView.setVisibility(View.VISIBLE);
        }

    }

    public void onForShowEvent(View v) {
        Intent intent =new Intent();
        intent.setClass(this, AddPatientBySelectActivity.class);
        // No "type" extra is put, so AddPatientBySelectActivity falls back to 0 and opens on the
        // manual tab.
        intent.putExtra("isAddPatient", true);
        startActivity(intent);
    }

    public void onSearchEvent(View v) {
        Intent intent = new Intent(this, SearchPateintActivity.class);
        startActivity(intent);
    }

}
