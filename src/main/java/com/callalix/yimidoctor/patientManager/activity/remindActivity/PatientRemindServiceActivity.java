/*
 * Shows and sends one reminder message to one patient for reminder type "1" (outpatient), "2"
 * (follow-up) or "3" (health education). The patient and type come from the launching intent. On
 * every resume the patient is reloaded through PatientManager and the status line is recomputed,
 * so it reflects edits made on the settings screen. The message text starts as a preset and can be
 * replaced in two ways: by the text picker's result under request code 1, or by a "sendText" extra
 * delivered through onNewIntent. Sending hides the keyboard and hands the text to a
 * RemindSendController.
 */
package com.callalix.yimidoctor.patientManager.activity.remindActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.patientManager.data.PatientManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.bean.ReminderInformation;
import com.callalix.yimidoctor.patientManager.controller.uiController.RemindTimePicker;
import com.callalix.yimidoctor.patientManager.controller.uiController.RemindSendController;
import com.callalix.yimidoctor.patientManager.helper.remind.ReminderSaver;
import com.callalix.yimidoctor.patientManager.helper.RemindTextProvider;
import com.callalix.yimidoctor.tool.activity.ToolHealthPropagandaActivity;
import com.callalix.yimidoctor.util.activity.BaseActivity;
import com.callalix.yimidoctor.util.EventTracker;

public class PatientRemindServiceActivity extends BaseActivity {

	/**
	 * Arrives as the "patient" parcelable extra and is replaced with a fresh copy from
	 * PatientManager on each resume.
	 */
	private Patient patient;
	/**
	 * Taken from the "remindType" extra; every branch in this screen compares it with "1", "2" or
	 * "3".
	 */
	private String remindType;
	private TextView remindTextView;
	private RemindTimePicker timePicker;
	private EditText remindEditText;
	/**
	 * The patient's reminder of remindType, reloaded by refreshReminderText; null when the patient
	 * has none of that type.
	 */
	private ReminderInformation reminder = null;
	private RemindSendController sendController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remindservice);
		super.setPageName("病患提醒界面");
		// Must run before initViews, because initViews branches on remindType and
		// refreshReminderText reads patient.
		loadArguments();
		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Request code 1 is the one onClickToChangeTextEvent uses for
			// PatientRemindTextActivity, which returns the chosen text in the "text" extra.
			if (requestCode == 1) {
				Bundle b = data.getExtras();
				String text = b.getString("text");
				remindEditText.setText(text);
				trackUpdateTextEvent();
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onResume() {
		// The patient is reloaded before the status line is rebuilt, so a schedule saved on the
		// settings screen shows up on return.
		refreshPatient();
		refreshReminderText();
		super.onResume();
	}

	// 设置参数的传递
	private void loadArguments() {
		Intent it = getIntent();
		remindType = it.getStringExtra("remindType");
		Bundle b = it.getExtras();
		if (b != null) {
			patient = b.getParcelable("patient");
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		applyIntentText();
	}

	// 刷新病人的信息
	private void refreshPatient() {
		patient = PatientManager.getInstance(this, patient.getDoctorId()).getPatient(patient.getId(), true);
	}

	// 初始化页面展示
	private void initViews() {
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		remindEditText = (EditText) findViewById(R.id.etText);
		// Types 1 and 2 start with the first preset text from RemindTextProvider; type 3 keeps the
		// layout's own text.
		if (remindType != null) {
			if (remindType.equals("1")) {
				tvTitle.setText("门诊提醒");
				remindEditText.setText(RemindTextProvider.getRemindTexts("1")[0]);
			}
			if (remindType.equals("2")) {
				tvTitle.setText("随访提醒");
				remindEditText.setText(RemindTextProvider.getRemindTexts("2")[0]);
			}
			if (remindType.equals("3")) {
				tvTitle.setText("健康宣教提醒");
			}
			findViewById(R.id.rlForShow).setVisibility(View.GONE);
			// remindTextView must be bound before refreshReminderText, which sets its text and
			// visibility.
			remindTextView = (TextView) findViewById(R.id.tvRemindText);
			refreshReminderText();
			if (reminder == null) {
			}
		}
	}

	private void refreshReminderText() {
		reminder = patient.getReminderManager().getReminder(remindType);
		// The status line appears only when a reminder exists and its open flag is not 0.
		boolean isClosed = (reminder != null && reminder.getIsOpen() == 0);
		if (reminder != null && !isClosed) {
			remindTextView.setVisibility(View.VISIBLE);
			// A single reminder with -1 days hides the line, 0 shows "today", and any other value
			// shows the countdown, e.g. 3 gives "下次提醒时间：3天后". A repeating reminder uses its
			// remaining days and has no -1 case.
			if (reminder.getIsSingleReminder() == 1) {
				int days = reminder.getRemindDayIsSingleReminder();
				if (days == -1) {
					remindTextView.setVisibility(View.GONE);
				} else if (days == 0) {
					remindTextView.setText("今日提醒");
				} else {
					String text = "下次提醒时间：" + String.valueOf(days) + "天后";
					remindTextView.setText(text);
				}
			} else {
				int days = reminder.getRemainDayNoSingleReminder();
				if (days == 0) {
					remindTextView.setText("今日提醒");
				} else {
					String text = "下次提醒时间：" + String.valueOf(days) + "天后";
					remindTextView.setText(text);
				}
			}
		} else {
			remindTextView.setVisibility(View.GONE);
		}
	}

	public void onSendEvent(View v) {
		trackSendEvent();
		// The text is read before the keyboard is hidden.
		String _text = remindEditText.getText().toString();
		View screenView = this.findViewById(R.id.screenView);
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// The controller is built on the first send with the text and reminder of that moment,
		// then reused for later sends.
		if (sendController == null) {
			sendController = new RemindSendController(this, screenView, patient, _text, reminder);
		}
		sendController.send();
	}

	// 修改文本
	public void onClickToChangeTextEvent(View v) {
		// Types 1 and 2 open the preset list for a result under code 1; type 3 opens the health
		// education tool with "isFromWhere" 0 and no result.
		if (remindType.equals("1")) {
			Intent it = new Intent();
			it.putExtra("type", "1");
			it.setClass(PatientRemindServiceActivity.this, PatientRemindTextActivity.class);
			startActivityForResult(it, 1);
		}
		if (remindType.equals("2")) {
			Intent it = new Intent();
			it.putExtra("type", "2");
			it.setClass(PatientRemindServiceActivity.this, PatientRemindTextActivity.class);
			startActivityForResult(it, 1);
		}
		if (remindType.equals("3")) {
			Intent intent = new Intent();
			intent.putExtra("isFromWhere", 0);
			intent.setClass(this, ToolHealthPropagandaActivity.class);
			startActivity(intent);

		}
	}

	// 设置提醒时间
	public void onForShowEvent(View v) {
		// The settings screen gets the current patient and type; onResume refreshes the status
		// when it closes.
		Intent it = new Intent(this, PatientSettingRemindActivity.class);
		it.putExtra("patient", patient);
		it.putExtra("remindType", remindType);
		startActivity(it);
	}

	// 根据是否传递文本改变text
	private void applyIntentText() {
		Intent it = getIntent();
		// onNewIntent calls setIntent first, so getIntent here returns the new intent and its
		// "sendText" extra.
		String sendText = it.getStringExtra("sendText");
		if (sendText != null) {
			remindEditText.setText(sendText);
			trackUpdateTextEvent();
		}
	}

	// 存储到病人的信息中
	private void saveReminder() {
		ReminderSaver.saveReminder(this, reminder, true);
	}

	private void trackSendEvent() {
		// Each reminder type logs its own analytics event name.
		if (remindType.equals("1")) {
			EventTracker.onEvent(this, "outpatientSendMsg");
		}
		if (remindType.equals("2")) {
			EventTracker.onEvent(this, "randomVistorSendMsg");
		}
		if (remindType.equals("3")) {
			EventTracker.onEvent(this, "propagandaSendText");
		}
	}

	private void trackUpdateTextEvent() {
		if (remindType.equals("1")) {
			EventTracker.onEvent(this, "updateOutpatientText");
		}
		if (remindType.equals("2")) {
			EventTracker.onEvent(this, "updateRandomVistorText");
		}
		if (remindType.equals("3")) {
			EventTracker.onEvent(this, "updatePropagandaText");
		}
	}

	//返回
	@Override
	public void onBackEvent(View v) {
		this.finish();
	}

}
