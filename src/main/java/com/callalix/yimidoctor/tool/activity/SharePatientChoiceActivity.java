/*
 * Lets the doctor pick one patient to share with. finishWithPatient returns that patient to the
 * caller under ToolDrugInformationActivity.EXTRA_SHARE_PATIENT_KEY. All patients of the logged-in
 * doctor are loaded from PatientManager into the list at start. Searching opens
 * SearchPatientActivity2, and its chosen patient is passed straight back. The image loader is
 * created before the adapter that uses it, paused in onPause and released in onDestroy.
 */
package com.callalix.yimidoctor.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.image.loader.ImageLoader;
import com.lib.image.loader.cache.ImageCacheConfig;
import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.chat.ChatImageLoader;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.data.PatientManager;
import com.callalix.yimidoctor.patientManager.search2.SearchPatientActivity2;
import com.callalix.yimidoctor.patientManager.search2.adapter.PatientListAdapter;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;

import java.util.List;

public class SharePatientChoiceActivity extends BaseFragmentActivity {
	private static final int REQUEST_SEARCH_PATIENT = 1;

	PatientListAdapter patientAdapter;
	private ListView patientListView;
	private ImageLoader imageLoader;

	View bottomLayout;
	private ImageView bottomAvatar;
	private TextView bottomName;
	private Button bottomButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patient_list_share);
		// The loader must exist before setImageLoader hands it to the adapter.
		initImageLoader();
		patientListView = (ListView) findViewById(R.id.listView);
		patientListView.setOnItemClickListener(new PatientItemClickListener(this));
		patientAdapter = new PatientListAdapter(this);
		patientAdapter.setImageLoader(imageLoader);
		patientListView.setAdapter(patientAdapter);
		hideForShowView();
		initBottomBar();
		loadPatients();
	}

	/**
	 * 查询全部病人数据
	 */
	private void loadPatients() {
		// The doctor id comes from stored preferences and selects both the manager instance and
		// the set of patients loaded.
		String doctorId = DoctorSharepreferenceBean.getDoctorID(this);
		PatientManager manager = PatientManager.getInstance(this, doctorId);

		List<Patient> patients = manager.getPatients(doctorId, true);
		patientAdapter.setData(patients);
	}

	private void hideForShowView() {
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
	}

	private void initImageLoader() {
		ImageCacheConfig config = new ImageCacheConfig(this, "images_cache_h");
		config.setMemoryCacheRatio(0.25f);
		imageLoader = new ChatImageLoader(this, Integer.MAX_VALUE);
		imageLoader.init(getDisplayImageOptions(), config);
		imageLoader.setLoadOnScroll(false);
		imageLoader.setDefaultImage(R.drawable.pic_morentupian);
	}

	public void onSearchEvent(View view) {
		Intent intent = new Intent();
		intent.setClass(this, SearchPatientActivity2.class);
		intent.putExtra("pat_search_type", 1);
		startActivityForResult(intent, REQUEST_SEARCH_PATIENT);
	}

	private void initBottomBar() {
		bottomLayout = findViewById(R.id.share_patient_choice_bottom_layout);

		bottomAvatar = (ImageView) findViewById(R.id.ps_bottom_avatar);
		bottomName = (TextView) findViewById(R.id.ps_bottom_name);
		bottomButton = (Button) findViewById(R.id.ps_bottom_btn);
		bottomButton.setOnClickListener(new BottomButtonClickListener(this));
	}

	/**
	 * Sets RESULT_OK with the patient as a Parcelable extra; the caller reads it back under the
	 * same key.
	 */
	private void finishWithPatient(Patient patient) {
		Intent result = new Intent();
		result.putExtra(ToolDrugInformationActivity.EXTRA_SHARE_PATIENT_KEY, patient);
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * A null patient leaves the bar unchanged. The patient's default image is set before the
	 * display call so that call uses it.
	 */
	private void showBottomPatient(Patient patient) {
		if (patient != null) {
			imageLoader.setDefaultImage(patient.getDefaultHeadImage());
			imageLoader.displayImage(patient.getPhotoAddress(), bottomAvatar);

			bottomName.setText(patient.getRealName());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful search result is forwarded; other result codes or request codes keep
		// this screen open.
		if (resultCode == RESULT_OK && requestCode == REQUEST_SEARCH_PATIENT) {
			finishWithPatient((Patient) (data.getParcelableExtra(ToolDrugInformationActivity.EXTRA_SHARE_PATIENT_KEY)));
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Image loading is paused while the screen is not in the foreground; onResume clears only
		// the paused flag.
		imageLoader.setPaused(true);
		imageLoader.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		imageLoader.setPaused(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		imageLoader.release();
	}
}
