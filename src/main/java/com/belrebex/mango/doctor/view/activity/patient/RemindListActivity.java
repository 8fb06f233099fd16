/*
 * Shows patient reminders in a list that is loaded through PatientPresenter. initViews injects the
 * presenter, connects the adapter to remindListView and starts the first load. loadReminders runs
 * the fetch through submitTask, shows a loading dialog in onStart, dismisses it in onFinish and
 * hands the result to the adapter. Tapping a row opens RemindDetailActivity with that reminder's
 * type and patient, and a RemindUpdateEvent reloads the list. An OK result for request code 16
 * resolves a patient and opens PatientBasicActivity.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.RemindUpdateEvent;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.PatientRemindDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.adapter.PatientReminderListAdapter;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 患者待办列表
 */
public final class RemindListActivity extends BaseActivity {
	/**
	 * Assigned by RemindListActivity$$ViewBinder and set back to null again on unbind.
	 */
	@Bind(R.id.patient_reminder_list)
	ListView remindListView;

	/**
	 * Stays null until initViews calls CDI inject, yet loadReminders and onActivityResult both
	 * dereference it.
	 */
	@Inject PatientPresenter patientPresenter;

	PatientReminderListAdapter reminderAdapter;

	@Override public int getLayoutId() {
		return R.layout.activity_patient_remind_list;
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		// Must run before loadReminders, because the background fetch reads patientPresenter.
		CDI.getDefaultComponent().inject(this);

		reminderAdapter = new PatientReminderListAdapter(this);
		reminderAdapter.setListView(remindListView);
		remindListView.setAdapter(reminderAdapter);

		remindListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items come from the list that showReminders last passed to setItems.
				PatientRemindDO remind = (PatientRemindDO) parent.getAdapter().getItem(position);
				Intent intent = new Intent(RemindListActivity.this, RemindDetailActivity.class);
				// The detail screen reads the reminder type and the patient under these two extra
				// keys.
				intent.putExtra("PATIENT_REMIND_TYPE", remind.reminder.getReminderType());
				intent.putExtra("PATIENT", remind.patient);
				startActivity(intent);
			}
		});

		loadReminders();
	}


	/**
	 * Holds the last list given to the adapter and is replaced on each successful load; it may
	 * hold only the single isEmpty placeholder.
	 */
	List<PatientRemindDO> reminders;
	/**
	 * Runs again on every RemindUpdateEvent, and each call submits a new task with its own loading
	 * dialog.
	 */
	private void loadReminders() {
		submitTask(new Callback<List<PatientRemindDO>>() {
			// Kept so that onFinish can dismiss the dialog opened in onStart; the null check there
			// covers a dialog that was never created.
			DialogFragment dialog;

			/**
			 * 消息
			 * @return 消息结构
			 */
			@Override
			public List<PatientRemindDO> compute() throws Exception {
				return fetchReminders();
			}

			/**
			 * 界面刷新
			 * @param reminders 消息
			 */
			@Override
			public void onSuccess(List<PatientRemindDO> reminders) {
				showReminders(reminders);

			}
			/**
			 * 开始
			 */
			@Override
			public void onStart() {
				dialog = LoadingDialog.builder(RemindListActivity.this).show();
			}

			/**
			 * 结束
			 */
			@Override
			public void onFinish() {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
			private List<PatientRemindDO>fetchReminders() throws Exception {
				return patientPresenter.getReminders();
			}
			/**
			 * 界面刷新
			 * @param re 详细消息
			 */
			private void showReminders(List<PatientRemindDO> re){
				reminders = re;

				// 列表为空时补一个空项
				if( reminders == null)
					reminders = new ArrayList<>(1);

				if (!Verifier.isNotEmpty(reminders)) {
					PatientRemindDO defaultRemind = new PatientRemindDO();
					defaultRemind.isEmpty = true;
					reminders.add(defaultRemind);
				}
				// The adapter therefore always gets at least one item: a null or empty result
				// becomes a list of size one whose item has isEmpty set to true.
				reminderAdapter.setItems(reminders);
			}
		});
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than OK leaves the screen unchanged.
		if (resultCode != Activity.RESULT_OK) return;

		PatientEntity patient = null;
		switch (requestCode) {
			// The extras are tried in this order: an id looked up through the presenter, then a
			// parcelled patient, then a list whose first entry is used; a later key is read only
			// when the earlier ones are absent.
			case 16: {
				if (data.getExtras().containsKey("PATIENT_ID")) {
					// The -1 is only a fallback, since containsKey has already confirmed the
					// extra.
					long patientId = data.getLongExtra("PATIENT_ID", -1);
					patient = patientPresenter.getPatient(patientId);
				} else if (data.getExtras().containsKey("PATIENT")) {
					patient = data.getParcelableExtra("PATIENT");
				} else if (data.getExtras().containsKey("PATIENT_LIST")) {
					patient = (PatientEntity) data.getParcelableArrayListExtra("PATIENT_LIST").get(0);
					// Entries after the first are dropped, so the user is shown the single-choice
					// message.
					Toasts.showShortToast(getString(R.string.patient_choice_only_support_single), App.getInstance());
				}
				break;
			}
		}

		// Nothing opens when no patient was resolved, the request code is not 16, or the activity
		// is finishing.
		if (patient == null || isFinishing()) {
			return;
		}

		Intent intent = new Intent(this, PatientBasicActivity.class);
		intent.putExtra("PATIENT", patient);
		startActivity(intent);
	}

	/**
	 * Reloads the list, with the same dialog and adapter refresh as the first load, each time a
	 * RemindUpdateEvent reaches this handler.
	 */
	public void onEventMainThread(RemindUpdateEvent event) {
		loadReminders();

	}
}
