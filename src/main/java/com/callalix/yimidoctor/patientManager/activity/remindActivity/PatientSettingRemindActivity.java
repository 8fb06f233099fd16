/*
 * Sets the schedule of one reminder type for one patient. Opening the screen builds the status
 * line. When no open reminder exists, or a single reminder reports -1 days, it opens the time
 * picker at once. The picker view is inflated from its own layout and shown inside listContainer
 * by RemindTimePicker. Close saves the picker values with mode 0 and Done saves them with mode 1,
 * both through ReminderSaver. Done creates a new reminder when none exists.
 */
package com.callalix.yimidoctor.patientManager.activity.remindActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.loginRegistor.registor.bean.DoctorSharepreferenceBean;
import com.callalix.yimidoctor.patientManager.data.PatientManager;
import com.callalix.yimidoctor.patientManager.bean.Patient;
import com.callalix.yimidoctor.patientManager.bean.ReminderInformation;
import com.callalix.yimidoctor.patientManager.controller.uiController.RemindTimePicker;
import com.callalix.yimidoctor.patientManager.helper.remind.ReminderSaver;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 
 * 设置提醒的日期诶
 * 
 */
public class PatientSettingRemindActivity extends BaseActivity {

	private Patient patient;
	private TextView remindTextView;
	private ReminderInformation reminder;
	private RemindTimePicker timePicker;

	private View pickerView;
	private LinearLayout listContainer;
	private TextView closeView;
	private TextView doneView;

	/**
	 * Day and period values copied from the picker when Close or Done is tapped, then passed to
	 * ReminderSaver.
	 */
	private int selectedDays;
	private int selectedPeriod;
	private int remindMode; // 0代表关闭,1代表开启
	private String remindType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setremindtime);
		super.setPageName("设置病患提醒的界面");
		loadArguments();
		initViews();
	}

	private void loadArguments() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		remindType = intent.getStringExtra("remindType");
		if (b != null) {
			patient = b.getParcelable("patient");
		}
	}

	// TIMEPICK初始化
	private void initViews() {
		((TextView) findViewById(R.id.tvTitle)).setText("提醒设置");
		findViewById(R.id.rlForShow).setVisibility(View.GONE);

		// Inflated with no parent, so the layout params are set here: full width and wrapped
		// height.
		pickerView = LayoutInflater.from(this).inflate(R.layout.remindtime, null);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		pickerView.setLayoutParams(params1);
		listContainer = (LinearLayout) findViewById(R.id.llShowListView);
		closeView = (TextView) pickerView.findViewById(R.id.tvClose);
		doneView = (TextView) pickerView.findViewById(R.id.tvDone);
		CloseClickListener closeListener = new CloseClickListener();
		closeView.setOnClickListener(closeListener);
		DoneClickListener doneListener = new DoneClickListener();
		doneView.setOnClickListener(doneListener);
		remindTextView = (TextView) findViewById(R.id.tvRemindText);
		// Runs after the picker views are bound, because it may call onShowDateViewEvent, which
		// uses pickerView, listContainer and closeView.
		refreshReminderText();
	}

	// 关闭页面
	@Override
	public void onBackEvent(View v) {
		this.finish();
	}

	// 重新获得病人的信息(为了获得提醒)
	public void onShowDateViewEvent(View v) {
		String activeDoctorId = DoctorSharepreferenceBean.getDoctorID(this);
		PatientManager manager = PatientManager.getInstance(this, activeDoctorId);
		// Reloads the patient from the DAO under the signed-in doctor's id instead of using the
		// passed copy, then hands the fresh copy to the manager.
		patient = manager.getPatientDao().queryPatient(patient.getId(), activeDoctorId);
		manager.updatePatient(patient);
		reminder = patient.getReminderManager().getReminder(remindType);
		if (timePicker == null) {
			// The picker is built once and reused each time it is shown.
			timePicker = new RemindTimePicker(listContainer, pickerView, this);
		}
		// With no open reminder, the picker starts at (0, 1) and Close is hidden. Otherwise it
		// starts from the reminder's single flag and its period string parsed as an integer, e.g.
		// "7" gives 7; a non-numeric period makes Integer.valueOf throw.
		if (reminder == null || reminder.getIsOpen() != 1) {
			timePicker.setValues(0, 1);
			closeView.setVisibility(View.GONE);
		} else {
			String r = reminder.getPeriod();
			timePicker.setValues(reminder.getIsSingleReminder(), Integer.valueOf(r));
			closeView.setVisibility(View.VISIBLE);
		}
		timePicker.show();
	}

	// 保存病人数据，存储
	private void saveNewReminder() {
		ReminderSaver.addReminder(this, patient, selectedPeriod, remindType, remindMode, selectedDays, true);
	}

	// 更新提醒(数据库数据)
	private void updateReminder() {
		ReminderSaver.updateReminder(this, reminder, selectedPeriod, remindMode, selectedDays, true);
	}

	// 更新提醒文本
	public void refreshReminderText() {
		// Same status rules as the send screen, but worded as "N天后提醒", e.g. 5 gives "5天后提醒". A
		// missing or closed reminder, or -1 days, opens the picker and shows "未开启".
		reminder = patient.getReminderManager().getReminder(remindType);
		boolean isClosed = (reminder != null && reminder.getIsOpen() == 0);
		if (reminder != null && !isClosed) {
			if (reminder.getIsSingleReminder() == 1) {
				int days = reminder.getRemindDayIsSingleReminder();
				if (days == -1) {
					onShowDateViewEvent(null);
					remindTextView.setText("未开启");
				} else if (days == 0) {
					remindTextView.setText("今日提醒");
				} else {
					String text = String.valueOf(days) + "天后提醒";
					remindTextView.setText(text);
				}
			} else {
				int days = reminder.getRemainDayNoSingleReminder();
				if (days == 0) {
					remindTextView.setText("今日提醒");
				} else {
					String text = String.valueOf(days) + "天后提醒";
					remindTextView.setText(text);
				}
			}
		} else {
			onShowDateViewEvent(null);
			remindTextView.setText("未开启");
		}
	}

	// 关闭点击事件
	public class CloseClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			timePicker.hide();
			remindTextView.setText("未开启");
			// Mode 0 keeps the picked values but marks the reminder off. With no reminder yet,
			// nothing is saved.
			remindMode = 0;
			selectedPeriod = timePicker.getSelectedPeriod();
			selectedDays = timePicker.getSelectedDays();
			if (reminder != null) {
				updateReminder();
			}
		}
	}

	// 确定点击事件
	public class DoneClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			timePicker.hide();
			selectedDays = timePicker.getSelectedDays();
			selectedPeriod = timePicker.getSelectedPeriod();
			remindMode = 1;
			// The label shows the selected period, e.g. period 3 gives "3天后提醒".
			remindTextView.setText(selectedPeriod + "天后提醒");
			// A missing reminder is created from the patient and type; an existing one is updated
			// in place.
			if (reminder == null) {
				saveNewReminder();
			} else {
				updateReminder();
			}
		}
	}
}
