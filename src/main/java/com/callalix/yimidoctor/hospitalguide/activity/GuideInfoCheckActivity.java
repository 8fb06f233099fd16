/*
 * Shows the referral bill held by GuideSession and lets the doctor choose a patient, set the
 * patient's ID card number and pick a day before submitting. onCreate loads referralBill first,
 * because initViews reads its checkup bean to fill the name, price and description. In demo mode,
 * fillDemoPatient then fills in a fixed patient and disables the selection views. A chosen patient
 * arrives through onNewIntent as an id, which loadPatient resolves through PatientManager; the ID
 * card editor and the day picker return through onActivityResult. onSubmitEvent checks the
 * patient, ID card, day and suggestion length before showing a confirm dialog whose text comes
 * from buildSubmitMessage.
 */
package com.callalix.yimidoctor.hospitalguide.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.bean.CheckupBean;
import com.callalix.yimidoctor.hospitalguide.bean.DepartmentBean;
import com.callalix.yimidoctor.hospitalguide.bean.ExaminationBean;
import com.callalix.yimidoctor.hospitalguide.bean.GuideAddPatientBean;
import com.callalix.yimidoctor.hospitalguide.bean.ReferralBillBean;
import com.callalix.yimidoctor.hospitalguide.bean.ReferralDoctorBean;
import com.callalix.yimidoctor.hospitalguide.manager.GuideSession;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.activity.UpdatePatientInfoActivity;
import com.callalix.yimidoctor.patientManager.db.PatientManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.service.info.PatientInfoSaver;
import com.callalix.yimidoctor.serve.activity.SelectPatientToCallActivity;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.ArrayList;

public class GuideInfoCheckActivity extends BaseActivity {
	/**
	 * Filled from the day picker's result. onSubmitEvent decides whether a day was chosen from
	 * daySelectText's visibility, not from this field.
	 */
	String selectedDay;
	private TextView patientNameText;
	private TextView idCardNoText;
	private TextView daySelectText;
	private TextView checkNameText;
	private TextView checkPriceText;
	private Button submitButton;
	private EditText suggestionEdit;
	private InputMethodManager inputMethodManager;
	private TextView checkExplainText;
	/**
	 * Null until a patient arrives via onNewIntent or demo mode; onSubmitEvent refuses to proceed
	 * while it is null.
	 */
	Patient patient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_guide_info_check);
		loadReferralBill();
		initTitle();
		initViews();
		screenLayout = findViewById(R.id.screenView);
		// Tapping the background hides the keyboard.
		screenLayout.setOnClickListener(new ScreenClickListener());
	}

	private class ScreenClickListener implements View.OnClickListener {
		public void onClick(View view) {
			if (view.getId() == R.id.screenView) {
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle extras = data.getExtras();
			// Request code 1 comes from onGuideTimeEvent and 3 from onSelectIDCardNoEvent.
			if (requestCode == 1) {
				selectedDay = extras.getString("selectDayName");
				daySelectText.setText("已选择");
				// This visibility is the marker onSubmitEvent checks for a chosen day.
				daySelectText.setVisibility(View.VISIBLE);
			} else if (requestCode == 3) {
				String strIdCardNum = data.getExtras().getString("info");
				idCardNoText.setText(strIdCardNum);
				idCardNoText.setVisibility(View.VISIBLE);
				// Persists the new ID card number together with the patient's other current
				// fields, reading the patient chosen before the editor was opened.
				PatientInfoSaver.savePatientInfo(this, new ArrayList(),
						patient, patient.getRealName(), patient.getSex(),
						strIdCardNum, null, patient.getNote(),
						patient.getMaternal());
			}

			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The patient picked in SelectPatientToCallActivity arrives under the "mirrId" extra. An
		// empty id leaves the current patient and texts unchanged.
		String patientID = intent.getExtras().getString("mirrId");
		if (!TextUtils.isEmpty(patientID)) {
			patient = loadPatient(patientID);
			String patientName = patient.getPatientName();
			String idenCardNo = patient.getIdCardNum();
			patientNameText.setText(patientName);
			idCardNoText.setText(idenCardNo);
			patientNameText.setVisibility(View.VISIBLE);
			idCardNoText.setVisibility(View.VISIBLE);
		}
	}

	public void onSelectPatientEvent(View v) {
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		Intent intent = new Intent();
		intent.putExtra("isGuideSelectPatient", true);
		intent.setClass(this, SelectPatientToCallActivity.class);
		startActivity(intent);
		GuideAddPatientBean.setGuideType(2);
	}

	public void onSelectIDCardNoEvent(View v) {
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// This gate checks the displayed name text, not the patient field.
		if ("".equals(patientNameText.getText().toString())) {
			ToastUtil.show(getString(R.string.select_referral_patient), this);
			return;
		}
		Intent intent = new Intent();
		// The current number is passed so the editor starts with it. The edited value returns
		// under request code 3.
		intent.putExtra("info", idCardNoText.getText().toString().trim());
		intent.putExtra("infoType", "患者身份证");
		intent.setClass(this, UpdatePatientInfoActivity.class);
		startActivityForResult(intent, 3);
	}

	public void onGuideTimeEvent(View v) {
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		Intent intent = new Intent(this, GuideTimeActivity.class);
		startActivityForResult(intent, 1);
	}

	public void initTitle() {
		((TextView) findViewById(R.id.tvTitle))
				.setText(getText(R.string.referral_patient_));
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
	}

	private void initViews() {
		patientNameText = (TextView) findViewById(R.id.patientNameView);
		idCardNoText = (TextView) findViewById(R.id.idCardNoView);
		daySelectText = (TextView) findViewById(R.id.daySelectView);
		checkNameText = (TextView) findViewById(R.id.checkNameView);
		checkPriceText = (TextView) findViewById(R.id.checkPriceView);
		checkExplainText = (TextView) findViewById(R.id.checkExplainView);
		suggestionEdit = (EditText) findViewById(R.id.suggestionEditView);
		submitButton = (Button) findViewById(R.id.submitView);
		// Reset before fillDemoPatient, which sets a patient only in demo mode.
		patient = null;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Requires referralBill to be loaded already, hence loadReferralBill runs first in
		// onCreate. The checkup bean is shown whatever the referral type is.
		CheckupBean checkBean = (CheckupBean) referralBill.getCheckupBean();
		String checkName = checkBean.getName();
		checkNameText.setText(checkName);
		String checkPrice = checkBean.getPrice();
		checkPriceText.setText(checkPrice);
		String desc = checkBean.getDesc0();
		checkExplainText.setText(desc);

		fillDemoPatient();
	}

	private Patient loadPatient(String patientID) {
		// A PatientManager is opened for the current doctor's id and closed right after the single
		// lookup.
		PatientManager patientHelper = PatientManager.getInstance(this,
				DoctorSharepreferenceBean.getDoctorID(this));
		Patient patient = patientHelper.getPatient(patientID,
				true);
		patientHelper.close();
		return patient;
	}

	public void onSubmitEvent(View v) {
		// Checks stop at the first failure: patient, non-blank ID card, chosen day, then a
		// suggestion of at most 200 characters.
		if (patient == null) {
			ToastUtil.show(getString(R.string.select_referral_patient), this);
			return;
		}
		if ("".equals(idCardNoText.getText().toString().trim())) {
			ToastUtil.show(getString(R.string.input_patient_idcardno_hint), this);
			return;
		}
		if (daySelectText.getVisibility() == View.GONE) {
			ToastUtil.show(getString(R.string.select_referral_time), this);
			return;
		}
		String suggestion = suggestionEdit.getText().toString();
		if (suggestion.length() > 200) {
			ToastUtil.show(getString(R.string.first_see_doctor_tips), this);
			return;
		}
		// The ID card number is written to the patient before the dialog opens. The suggestion
		// travels to the dialog's listener.
		patient.setIdCardNum(idCardNoText.getText().toString().trim());
		DialogUtil.showConfirmDialog(this, null, buildSubmitMessage(), "取消", "提交",
				null, new SubmitConfirmListener(this, suggestion));
		// The event is tracked whenever the dialog is shown, not only on confirmation.
		EventTracker.onEvent(this, "refSubmitCheckup");
	}

	// Builds the confirmation text according to the referral type
	private String buildSubmitMessage() {
		String content = "是否帮助患者提交 " + referralBill.getHospitalBean().getName();
		String type = referralBill.getReferral_type();
		DepartmentBean departmentBean = referralBill.getDepartmentBean();
		CheckupBean checkupBean = referralBill.getCheckupBean();
		ExaminationBean examinationBean = referralBill.getExaminationBean();
		ReferralDoctorBean referralDoctorBean = referralBill.getReferralDoctorBean();

		// Example: type "2" gives the question text, the hospital name, the checkup name with its
		// suffix, and the closing text. A type outside "0" to "3" adds nothing between the
		// hospital name and the closing text.
		switch (type) {
			case "0":
				content += departmentBean.getName() + " 普通门诊";
				break;
			case "1":
				content += referralDoctorBean.getName() + " 专家号";
				break;
			case "2":
				content += checkupBean.getName() + "检查";
				break;
			case "3":
				content += examinationBean.getName() + "体检";
				break;
		}
		content += "预约申请";
		return content;
	}

	private void loadReferralBill() {
		referralBill = GuideSession.getReferralBill();
	}

	// In demo mode a fixed sample patient is shown and patient selection is disabled
	private void fillDemoPatient() {
		// Demo mode is read from GuideSession. The demo patient is built in memory, not loaded
		// from PatientManager.
		isDemo = GuideSession.isDemoMode();
		if (isDemo) {
			patient = new Patient();
			patient.setId("123123");
			patient.setIdCardNum("33065199005455025");
			patient.setRealName("小芒");

			// Making the selection views unclickable stops the sample patient and ID card from
			// being replaced.
			findViewById(R.id.selectPatientView).setClickable(false);
			patientNameText.setText("小芒");
			patientNameText.setVisibility(View.VISIBLE);

			findViewById(R.id.patientIDView).setClickable(false);
			idCardNoText.setText("33065199005455025");
			idCardNoText.setVisibility(View.VISIBLE);
		}
	}

	boolean isDemo;
	View screenLayout;
	ReferralBillBean referralBill;
}
