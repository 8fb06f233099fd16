/*
 * Runs the outpatient referral form, where the doctor picks a patient, confirms the patient's ID
 * number, picks a time and adds an optional note, then confirms and submits. The referral bill
 * from GuideSession is loaded first, and its type decides how the header is filled: type "0" shows
 * department information and any other type shows doctor information. The picked patient comes
 * back through onNewIntent as a "mirrId" extra and is loaded from PatientManager. ID edits return
 * with request code 3 and are saved through PatientInfoSaver, and the time page returns with
 * request code 1. onSubmitEvent reads the shared patient field and the visibility of daySelectView
 * before it opens the confirmation dialog.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.hospitalguide.bean.CheckupBean;
import com.callalix.yimidoctor.hospitalguide.bean.DepartmentBean;
import com.callalix.yimidoctor.hospitalguide.bean.ExaminationBean;
import com.callalix.yimidoctor.hospitalguide.bean.GuideAddPatientBean;
import com.callalix.yimidoctor.hospitalguide.bean.ReferralBillBean;
import com.callalix.yimidoctor.hospitalguide.bean.ReferralDoctorBean;
import com.callalix.yimidoctor.hospitalguide.session.GuideSession;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.activity.UpdatePatientInfoActivity;
import com.callalix.yimidoctor.patientManager.db.PatientManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.logic.info.PatientInfoSaver;
import com.callalix.yimidoctor.serve.activity.SelectPatientToCallActivity;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.image.ImageViewLoader;

import java.util.ArrayList;

public class GuideInfoOutpatientActivity extends BaseActivity {
	/**
	 * Stays null until a patient arrives through onNewIntent or fillDemoPatient fills one in, and
	 * onSubmitEvent stops while it is null.
	 */
	Patient patient;
	ReferralBillBean referralBill;
	String selectedDayName;
	View screenView;
	private InputMethodManager inputMethodManager;
	private ImageView imgShowView;
	private TextView patientNameView;
	private TextView daySelectView;
	private TextView doctorNameView;
	private TextView postView;
	private TextView specialityView;
	private View recommendView;
	private EditText suggestionEditView;
	private TextView idCardNoView;
	private Button submitView;
	/**
	 * Set from GuideSession in fillDemoPatient.
	 */
	boolean isDemoMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_guide_info_outpatient);

		// Must run before bindViews, because bindViews reads the referral type and beans from
		// referralBill.
		loadReferralBill();
		initTitleBar();
		bindViews();

		screenView = findViewById(R.id.screenView);
		// Tapping the background hides the soft keyboard.
		screenView.setOnClickListener(new ScreenClickListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns early when a child page closes without a result intent, so the day or ID shown
		// on screen stays as it was.
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		// Request code 1 comes from onGuideTimeEvent. Making daySelectView visible is the only
		// mark that onSubmitEvent checks to confirm that a time was chosen.
		if (requestCode == 1) {
			selectedDayName = bundle.getString("selectDayName");
			daySelectView.setText("已选择");
			daySelectView.setVisibility(View.VISIBLE);
		}else if (requestCode == 3) { //请求码3 为身份证信息
			String idcardNo = data.getExtras().getString("info");
			idCardNoView.setText(idcardNo);
			idCardNoView.setVisibility(View.VISIBLE);
			// Persists the edited ID number to the stored patient and passes the patient's other
			// current fields through unchanged.
			PatientInfoSaver.save(this, new ArrayList(), patient,
					patient.getRealName(), patient.getSex(),
					idcardNo, null, patient.getNote(), patient.getMaternal());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		// The patient picker sends the chosen patient's mirror id here. A missing or empty id
		// leaves the current patient and views as they are.
		String mirrId = bundle.getString("mirrId");
		if (!TextUtils.isEmpty(mirrId)) {
			patient = loadPatient(mirrId);
			String patientName = patient.getPatientName();
			String idCard = patient.getIdCardNum();
			patientNameView.setText(patientName);
			idCardNoView.setText(idCard);
			patientNameView.setVisibility(View.VISIBLE);
			idCardNoView.setVisibility(View.VISIBLE);
		}
	}

	private void loadReferralBill() {
		referralBill = GuideSession.getReferralBill();
	}

	/**
	 * Opens the patient picker with startActivity and no request code, so the choice comes back
	 * through onNewIntent. Guide type 1 is set here, and the physical-check screen sets 3 instead.
	 */
	public void onSelectPatientEvent(View v) {
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		Intent intent = new Intent();
		intent.putExtra("isGuideSelectPatient", true);
		intent.setClass(this, SelectPatientToCallActivity.class);
		startActivity(intent);
		GuideAddPatientBean.setGuideType(1);
	}

	public void onSelectIDCardNoEvent(View v) {
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// An empty name view means no patient has been picked yet, so the ID editor is not opened.
		if (TextUtils.equals("", patientNameView.getText().toString())) {
			ToastUtil.show(getString(R.string.select_referral_patient), this);
		} else {
			Intent intent = new Intent();
			// Prefills the editor with the trimmed current ID and a label. Its result returns to
			// onActivityResult with request code 3.
			intent.putExtra("info", idCardNoView.getText().toString().trim());
			intent.putExtra("infoType", "患者身份证");
			intent.setClass(this, UpdatePatientInfoActivity.class);
			startActivityForResult(intent, 3);
		}
	}

	public void onGuideTimeEvent(View v) {
		inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		Intent intent = new Intent(this, GuideTimeActivity.class);
		// Request code 1 routes the time page's result to the day branch of onActivityResult.
		startActivityForResult(intent, 1);
	}

	public void initTitleBar() {
		TextView barName = (TextView) findViewById(R.id.tvTitle);
		barName.setText(getText(R.string.referral_patient_));

		View barForShow = findViewById(R.id.rlForShow);
		// Hides the title bar's right-hand action area on this screen.
		barForShow.setVisibility(View.GONE);
	}

	private void bindViews() {
		patientNameView = (TextView) findViewById(R.id.patientNameView);
		idCardNoView = (TextView) findViewById(R.id.idCardNoView);
		daySelectView = (TextView) findViewById(R.id.daySelectView);
		doctorNameView = (TextView) findViewById(R.id.doctorNameView);
		postView = (TextView) findViewById(R.id.postView);
		specialityView = (TextView) findViewById(R.id.specialityView);
		recommendView = (View) findViewById(R.id.recommendView);
		suggestionEditView = (EditText) findViewById(R.id.suggestionEditView);
		submitView = (Button) findViewById(R.id.submitView);
		imgShowView=(ImageView) findViewById(R.id.imgShowView);

		// Clears patient before fillDemoPatient, so only demo mode starts with a patient already
		// set.
		patient = null;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Type "0" is the ordinary department booking. Every other type is shown as a doctor
		// booking.
		if (referralBill.getReferral_type().equals("0")) {
			showDepartmentInfo();
		} else {
			showDoctorInfo();
		}

        //演示模式下直接填入示例患者
		fillDemoPatient();
	}

	/**
	 * Reuses the doctor slots for a department. The department name goes in doctorNameView, the
	 * job title row is hidden, specialityView shows the hospital name followed by "  普通号", and a
	 * fixed default picture is used.
	 */
	private void showDepartmentInfo() {
		DepartmentBean department = referralBill.getDepartmentBean();
		String name = department.getName();
		doctorNameView.setText(name);
		postView.setVisibility(View.GONE);
		String speciality = referralBill.getHospitalBean().getName();
		specialityView.setText(speciality + "  普通号");
        imgShowView.setBackgroundResource(R.drawable.ic_referral_default);
        int recom=department.getRecom();
		// A recom value of 1 shows the recommend mark. Any other value hides it.
		if (recom==1) {
			recommendView.setVisibility(View.VISIBLE);
		} else {
			recommendView.setVisibility(View.GONE);
		}
	}

	private void showDoctorInfo() {
		ReferralDoctorBean doctor = referralBill.getReferralDoctorBean();
		String name = doctor.getName();
		doctorNameView.setText(name);
		String title = doctor.getJobTitle();
		postView.setText(title);
		String expert = doctor.getExpert();
		specialityView.setText(expert);
		// Expands the doctor's image path to a full URL and loads it, with the default avatar as
		// the fallback.
		String  imgUrl= ImageUrlUtil.getFullUrl(doctor.getImg());
		ImageViewLoader.loadImage(imgShowView,imgUrl,this,R.drawable.avatar_default,true);
		int recom=doctor.getRecom();
		if (recom==1) {
			recommendView.setVisibility(View.VISIBLE);
		} else {
			recommendView.setVisibility(View.GONE);
		}
	}

	/**
	 * Opens the PatientManager for the logged-in doctor, queries by mirror id, and closes the
	 * manager before returning the result.
	 */
	private Patient loadPatient(String patientMirrorId) {
		PatientManager patientManager = PatientManager
				.getInstance(this, DoctorSharepreferenceBean.getDoctorID(this));
		Patient patient = patientManager.queryPatient(patientMirrorId, true);
		patientManager.close();
		return patient;
	}

	/**
	 * Checks run in a fixed order: patient, then ID number, then time, then a note of at most 200
	 * characters. The first failure shows its toast and stops, so a 201-character note is rejected
	 * even when every other field is filled.
	 */
	public void onSubmitEvent(View v) {
		if (patient == null) {
			ToastUtil.show(getString(R.string.select_referral_patient), this);
			return;
		}

		if ("".equals(idCardNoView.getText().toString().trim())) {
			ToastUtil.show(getString(R.string.input_patient_idcardno_hint), this);
			return;
		}

        int dateSelectVisible= daySelectView.getVisibility();
		if (dateSelectVisible == View.GONE) {
			ToastUtil.show(getString(R.string.select_referral_time), this);
			return;
		}

		final String referralSuggestion = suggestionEditView.getText().toString();
		if (referralSuggestion.length() > 200) {
			ToastUtil.show(getString(R.string.first_see_doctor_tips), this);
			return;
		}

		// Picks the analytics tag from the type: "0" gives the Normal tag and any other type gives
		// the Expert tag.
		String tag=referralBill.getReferral_type().equals("0")?"refSubmitOutpatientNormal":"refSubmitOutpatientExpert";
        // Copies the trimmed on-screen ID into the in-memory patient before the dialog opens.
        patient.setIdCardNum(idCardNoView.getText().toString().trim());

        EventTracker.onEvent(this,tag);
        String message = buildConfirmMessage();
		// The cancel button gets no listener. The submit button gets OutpatientSubmitListener,
		// which carries the note.
		DialogUtil.showTwoButtonDialog(this, null, message, "取消", "提交", null,
				new OutpatientSubmitListener(this, referralSuggestion));
	}

	/**
	 * Builds the confirmation text from the hospital name plus a type-specific part. For example,
	 * hospital "H", type "1" and doctor "D" give "是否帮助患者提交 HD 专家号预约申请". A type outside "0" to "3"
	 * adds only the hospital name and "预约申请".
	 */
	private String buildConfirmMessage() {
        ReferralDoctorBean doctor;
		String message = "是否帮助患者提交 " + referralBill.getHospitalBean().getName();

		String type = referralBill.getReferral_type();
		DepartmentBean department = referralBill.getDepartmentBean();
		CheckupBean checkup = referralBill.getCheckupBean();
		ExaminationBean examination = referralBill.getExaminationBean();
		doctor = referralBill.getReferralDoctorBean();
		switch (type) {
		case "0":
			message += department.getName() + " 普通门诊";
			break;
		case "1":
			message += doctor.getName() + " 专家号";
			break;
		case "2":
			message += checkup.getName() + "检查";
			break;
		case "3":
			message += examination.getName() + "体检";
			break;
		}

		message = message + "预约申请";
		return message;
	}

    /**
     * In demo mode this fills in a fixed sample patient with an ID, shows both values, and makes
     * the patient and ID rows unclickable so they cannot be replaced.
     */
    private void fillDemoPatient(){
		isDemoMode= GuideSession.isDemoMode();
        if(!isDemoMode)return;
        patient=new Patient();
        patient.setId("123123");
        patient.setIdCardNum("33065199005455025");
        patient.setRealName("张三");
        findViewById(R.id.selectPatientView).setClickable(false);
        patientNameView.setText("张三");
        patientNameView.setVisibility(View.VISIBLE);
        findViewById(R.id.patientIDView).setClickable(false);
        idCardNoView.setText("33065199005455025");
        idCardNoView.setVisibility(View.VISIBLE);
    }

	/**
	 * Hides the keyboard only when the click comes from screenView.
	 */
	private class ScreenClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.screenView) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		}
	}
}
