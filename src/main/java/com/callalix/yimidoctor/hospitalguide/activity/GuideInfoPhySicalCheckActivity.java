/*
 * Runs the physical-examination referral form. It has the same patient, ID, time and note flow as
 * the outpatient form, but the header always shows the bill's examination name, price and
 * description. The referral bill comes from GuideSession before the views are bound. The chosen
 * patient arrives through onNewIntent, and ID edits (request 3) and time picks (request 1) arrive
 * through onActivityResult. onSubmitEvent checks the shared patient field and the visibility of
 * daySelectView, then opens a confirmation dialog handled by PhySicalCheckSubmitListener.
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
import com.callalix.yimidoctor.hospitalguide.session.GuideSession;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.activity.UpdatePatientInfoActivity;
import com.callalix.yimidoctor.patientManager.db.PatientManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.logic.info.PatientInfoSaver;
import com.callalix.yimidoctor.serve.activity.SelectPatientToCallActivity;
import com.callalix.yimidoctor.util.EventTracker;
import com.callalix.yimidoctor.util.DialogUtil;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

import java.util.ArrayList;

public class GuideInfoPhySicalCheckActivity extends BaseActivity {
	/**
	 * Null until a patient is picked or demo data is filled in, and submit refuses to go on while
	 * it is null.
	 */
	Patient patient;
	ReferralBillBean referralBill;
	String selectedDayName;
	View screenView;
	private InputMethodManager inputMethodManager;
	private TextView patientNameView;
	private TextView daySelectView;
	private TextView checkNameView;
	private TextView checkPriceView;
	private TextView checkExplainView;
	private EditText suggestionEditView;
	private TextView idCardNoView;
	private Button submitView;
    boolean isDemoMode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hospital_guide_info_check);

		// Must come before bindViews, which reads the examination bean from referralBill.
		loadReferralBill();
		initTitleBar();
		bindViews();

		screenView = findViewById(R.id.screenView);
		screenView.setOnClickListener(new ScreenClickListener());
	}

    /**
     * 接收时间选择页和身份证编辑页返回的结果
     */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// No result intent, for example after going back, leaves the current selections unchanged.
		if (data == null) {
			return;
		}
		Bundle bundle = data.getExtras();
		if (requestCode == 1) {
			selectedDayName = bundle.getString("selectDayName");
			// Showing daySelectView is the flag that onSubmitEvent checks to confirm a time was
			// picked.
			daySelectView.setText("已选择");
			daySelectView.setVisibility(View.VISIBLE);
        }else if (requestCode == 3) { //请求码3 为身份证信息
            String idcardNo = data.getExtras().getString("info");
            idCardNoView.setText(idcardNo);
            idCardNoView.setVisibility(View.VISIBLE);
            // Saves the edited ID to the stored patient and keeps the patient's other fields as
            // they are.
            PatientInfoSaver.save(this, new ArrayList(), patient,
                    patient.getRealName(), patient.getSex(),
                    idcardNo, null, patient.getNote(), patient.getMaternal());
        }

		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * 接收从选择患者页面返回选择的患者时的回复
     */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Bundle bundle = intent.getExtras();
		String mirrId = bundle.getString("mirrId");

		// An empty or missing "mirrId" keeps the current patient.
		if (!TextUtils.isEmpty(mirrId)) {
			patient = loadPatient(mirrId);
			String patientName = patient.getPatientName();
			String idCard=patient.getIdCardNum();
			patientNameView.setText(patientName);
			idCardNoView.setText(idCard);
			patientNameView.setVisibility(View.VISIBLE);
			idCardNoView.setVisibility(View.VISIBLE);
		}  
	}

	/**
	 * 加载预约流程表
	 */
	private void loadReferralBill() {
		referralBill = GuideSession.getReferralBill();
	}

	/**
	 * 选择"选择患者"接口
	 */
	public void onSelectPatientEvent(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

		Intent intent = new Intent();
		intent.putExtra("isGuideSelectPatient", true);
		intent.setClass(this, SelectPatientToCallActivity.class);
		// The picker is not started for a result, so the chosen patient returns through
		// onNewIntent.
		startActivity(intent);
		//标记当前为指定体检
		GuideAddPatientBean.setGuideType(3);
	}

	/**
	 *选择"请输入身份证号" 页面
	 */
	public void onSelectIDCardNoEvent(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		// An empty name view stands for no patient picked, so the ID editor is not opened.
		if ("".equals(patientNameView.getText().toString())) {
			ToastUtil.show(getString(R.string.select_referral_patient), this);
		} else {
			Intent intent = new Intent();
			intent.putExtra("info", idCardNoView.getText().toString().trim());
			intent.putExtra("infoType", "患者身份证");
			// The editor's result returns with request code 3.
			intent.setClass(this, UpdatePatientInfoActivity.class);
           startActivityForResult(intent, 3);
		      }
	}

	/**
	 * 转时间视图
     */
	public void onGuideTimeEvent(View view) {
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		Intent intent = new Intent(this, GuideTimeActivity.class);
		// Request code 1 sends the result to the day branch of onActivityResult.
		startActivityForResult(intent, 1);
	}
    /**
	 * 初始化标题条
	 */
	public void initTitleBar() {
		TextView barName = (TextView) findViewById(R.id.tvTitle);
		barName.setText(getText(R.string.referral_patient_));

		View barForShow = findViewById(R.id.rlForShow);
		barForShow.setVisibility(View.GONE);
	}

	private void bindViews() {
		patientNameView = (TextView) findViewById(R.id.patientNameView);
		daySelectView = (TextView) findViewById(R.id.daySelectView);
		checkNameView = (TextView) findViewById(R.id.checkNameView);
		idCardNoView=(TextView) findViewById(R.id.idCardNoView);
		checkPriceView = (TextView) findViewById(R.id.checkPriceView);
		checkExplainView = (TextView) findViewById(R.id.checkExplainView);
		suggestionEditView = (EditText) findViewById(R.id.suggestionEditView);
		submitView = (Button) findViewById(R.id.submitView);

		patient = null;
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		// Unlike the outpatient form, this screen does not branch on referral type and always
		// reads the examination bean.
		ExaminationBean examination = referralBill.getExaminationBean();
		String name = examination.getName();
		checkNameView.setText(name);
		String price = examination.getPrice();
		checkPriceView.setText(price);
		String explain = examination.getDesc0();
		checkExplainView.setText(explain);

        //演示模式下直接填入示例患者
		fillDemoPatient();
	}

	/**
	 * Opens the patient store for the logged-in doctor, queries by mirror id, and closes it before
	 * returning.
	 */
	private Patient loadPatient(String patientMirrorId) {
		PatientManager patientManager = PatientManager.getInstance(this,
				DoctorSharepreferenceBean.getDoctorID(this));
		Patient patient = patientManager.queryPatient(patientMirrorId, true);
		patientManager.close();
		return patient;
	}

	/**
	 * 提交接口
     */
	public void onSubmitEvent(View v) {
		// Checks run in this order: patient, ID, time, then a note of at most 200 characters. The
		// first failure shows a toast and stops.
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
        EventTracker.onEvent(this,"refSubmitExamination");
        // Copies the trimmed on-screen ID into the in-memory patient before the confirmation.
        patient.setIdCardNum(idCardNoView.getText().toString().trim());
        String message = buildConfirmMessage();
		DialogUtil.showTwoButtonDialog(this, null, message, "取消", "提交", null,
				new PhySicalCheckSubmitListener(this, referralSuggestion));
	}

	/**
	 * 生成提交前的确认提示
     */
	private String buildConfirmMessage() {
		// Example: hospital "H", type "3" and examination "E" give "是否帮助患者提交 HE体检预约申请". An unknown
		// type adds only the hospital and "预约申请".
		String message = "是否帮助患者提交 " + referralBill.getHospitalBean().getName();

		String type = referralBill.getReferral_type();
		DepartmentBean department = referralBill.getDepartmentBean();
		CheckupBean checkup = referralBill.getCheckupBean();
		ExaminationBean examination = referralBill.getExaminationBean();
		ReferralDoctorBean doctor = referralBill.getReferralDoctorBean();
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

    //演示模式下直接填入示例患者
    private void fillDemoPatient() {
        isDemoMode= GuideSession.isDemoMode();
        if(!isDemoMode)return;
        // Fixed sample patient. Both pick rows are made unclickable so the sample cannot be
        // replaced.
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
     * Hides the keyboard only for clicks on screenView.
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
