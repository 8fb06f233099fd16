/*
 * Lets the user add a patient whose name, phone and sex arrive as intent extras, place the patient
 * in illness, area and crowd groups, and submit. initViews must run first: it injects both
 * presenters, builds the shared patientAdd record and fills the three GroupLayouts. When the
 * maternity group is picked, the crowd listener writes a due date into that record. click_Complete
 * checks that date and submits the record with the selected groups through submitTask; on success
 * it returns the new patient id as the activity result. showAddGroupDialog creates a new group
 * through the group presenter and reloads the matching layout.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.PatientAddEvent;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.GroupCreateDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientAddDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientAddResultDO;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.dialog.CustomDialog;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import com.belrebex.mango.doctor.view.widget.GroupLayout;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public final class PatientAddActivity extends BaseActivity {
	
	@Inject PatientGroupPresenter groupPresenter;
	@Inject PatientPresenter patientPresenter;

	@Bind(R.id.nameView) TextView nameTv;
	@Bind(R.id.phoneView) TextView phoneTv;
	@Bind(R.id.sexView) TextView sexTv;
	@Bind(R.id.patient_headImg) ImageView avatarImg;
	@Bind(R.id.completeView) View completeView;
	@Bind(R.id.illnessView) GroupLayout illnessGl;
	@Bind(R.id.areaView) GroupLayout areaGl;
	@Bind(R.id.crowdView) GroupLayout crowdGl;
	@Bind(R.id.maternal_date_tv) TextView maternalTv;

	/**
	 * Shared patient record. It is filled from the intent in initViews, changed by the maternity
	 * date listeners and sent as it stands by click_Complete. Its maternal value is a due date in
	 * epoch millis and is set to -1 when the maternity group is deselected; click_Complete treats
	 * any value at or below zero as missing.
	 */
	PatientAddDO patientAdd;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_patient_add;
	}

	@Override
	public void initViews() {
		// Injection has to happen before the groupPresenter calls below, which would otherwise run
		// on null fields.
		CDI.getDefaultComponent().inject(this);

		final Intent intent = getIntent();
		patientAdd = new PatientAddDO();
		patientAdd.setRealName(intent.getStringExtra("PATIENT_ADD_NAME"));
		patientAdd.setPhoneNumber(intent.getStringExtra("PATIENT_ADD_PHONE_NUM"));
		patientAdd.setSex(intent.getStringExtra("PATIENT_ADD_SEX"));

		nameTv.setText(patientAdd.getRealName());
		phoneTv.setText(patientAdd.getPhoneNumber());
		sexTv.setText(patientAdd.getSex());
		// Any sex value other than exactly "女", null included, gets the male default avatar.
		avatarImg.setImageResource("女".equals(patientAdd.getSex())
				? R.drawable.patient_woman_default : R.drawable.patient_man_default);

		illnessGl.setGroups(groupPresenter.listIllnessGroups());
		// The extra item opens the new-group dialog with type 1, which the dialog's success
		// handler maps back to this illness layout; the area layout below uses type 2.
		illnessGl.addOperateItem("新增分组", new View.OnClickListener() {
			@Override
            public void onClick(View view) {
			    showAddGroupDialog(1);
			}
		});

		areaGl.setGroups(groupPresenter.listAreaGroups());
		areaGl.addOperateItem("新增分组", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddGroupDialog(2);
            }
        });

		crowdGl.setGroups(groupPresenter.listCrowdGroups());
		crowdGl.setGroupClickListener(new GroupLayout.GroupClickListener() {
            @Override
            public void onGroupSelect(PatientGroupEntity entity, boolean selected) {
                // Only the group named "孕产期" (the maternity group) reacts here; selecting or
                // deselecting any other crowd group does nothing.
                if (TextUtils.equals(entity.getGroupName(), "孕产期")) {

                    /* 选择孕产期信息 */
                    if (selected) {
                        // The picker opens on today's date. A chosen date becomes the maternal
                        // time at the current time of day, because only year, month and day are
                        // set on a fresh Calendar.
                        final Calendar calendar = Calendar.getInstance();
                        final DatePickerDialog dialog = new DatePickerDialog(PatientAddActivity.this,
                                new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                final Calendar tmpCal = Calendar.getInstance();
                                tmpCal.set(year, month, dayOfMonth);
                                patientAdd.setMaternal(tmpCal.getTimeInMillis());

                                updateMaternalView(tmpCal);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

                        /* 如果取消选择日期，则按已有的孕产期时间刷新 */
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Cancelling leaves the maternal time in the record unchanged and
                                // redraws the label from that stored value, so an earlier pick
                                // stays shown.
                                final Calendar tmpCal = Calendar.getInstance();
                                final long maternalDate = patientAdd.getMaternal();
                                tmpCal.setTimeInMillis(maternalDate);
                                updateMaternalView(tmpCal);
                            }
                        });
                        dialog.show();
                    }
                    /* 去除孕产期信息 */
                    else {
                        // Deselecting marks the date as absent with -1 and redraws the label
                        // without a calendar.
                        patientAdd.setMaternal(-1L);
                        updateMaternalView(null);
                    }
                }
            }

            @Override
            public void onMoreClick(int itemCount) {}
        });
	}
	
	@OnClick(R.id.completeView) void click_Complete() {
		// Before submitting, a selected maternity group must have a positive maternal time;
		// otherwise a toast is shown and nothing is sent. A null or empty selection skips this
		// check.
		final List<PatientGroupEntity> entities = crowdGl.getSelectGroups();

	    if (entities != null && !entities.isEmpty()) {
            for (PatientGroupEntity entity : entities) {

                if (TextUtils.equals(entity.getGroupName(), "孕产期")
                        && patientAdd.getMaternal() <= 0L) {
                    Toasts.showShortToast("孕产期时间不正确或未选择!", PatientAddActivity.this);
                    return;
                }
            }
        }

        submitTask(new Callback<ApiResult<PatientAddResultDO>>() {

            DialogFragment loadingDialog;

            @Override
            public void onStart() {
                // While the request runs, the user cannot cancel the loading dialog and the
                // complete button is unclickable, so a second tap cannot send a duplicate patient;
                // onFinish restores the button.
                loadingDialog = LoadingDialog.builder(PatientAddActivity.this).show();
                loadingDialog.setCancelable(false);
                completeView.setClickable(false);
            }

            @Override
            public void onFinish() {
                loadingDialog.dismiss();
                completeView.setClickable(true);
            }

            @Override
            public ApiResult<PatientAddResultDO> compute() throws Exception {
                // Sends the record with the current selections of all three layouts, read at the
                // moment compute runs.
                return patientPresenter.addPatient(patientAdd, illnessGl.getSelectGroups(),
                        areaGl.getSelectGroups(), crowdGl.getSelectGroups());
            }

            @Override
            public void onSuccess(ApiResult<PatientAddResultDO> result) {
                // Both the call and its patient-info step must succeed. Otherwise the activity
                // stays open with no message, and the button is usable again for another try.
                if(result.isSuccess() && result.getData().isRequestPatientInfoSuccess()) {
                    Toasts.showShortToast("添加病患成功", PatientAddActivity.this);
                    // The caller receives the new patient's id under PATIENT_ID together with
                    // RESULT_OK.
                    PatientAddActivity.this.setResult(RESULT_OK, new Intent().putExtra(
                            "PATIENT_ID", result.getData().getMirrUserId()));
                    PatientAddActivity.this.finish();
                }
            }
        });
	}

    /**
     * Shows the maternity label only while the maternity group is among the selected crowd groups,
     * and fills it from cal. With no selection, or with no maternity group in the selection, the
     * label ends up hidden.
     */
    private void updateMaternalView(Calendar cal) {
        final List<PatientGroupEntity> entities = crowdGl.getSelectGroups();

        /* 检查孕产期分组是否被选中 */
        if (Verifier.isNotEmpty(entities)) {
            for (PatientGroupEntity entity : entities) {
                if (TextUtils.equals(entity.getGroupName(), "孕产期")) {

                    maternalTv.setVisibility(View.VISIBLE);
                    setMaternalText(cal);
                    return;
                }
                maternalTv.setVisibility(View.GONE);
            }
        } else {
            maternalTv.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the incorrect-date text when cal is null or out of range. Otherwise it writes the
     * pregnancy progress in weeks and days, counting a pregnancy as 280 days that end on the due
     * date in cal.
     */
    private void setMaternalText(Calendar cal) {
        if (cal == null) {
            maternalTv.setText(getString(R.string.incorrect_maternal_date));
        } else {
            final Calendar today = Calendar.getInstance();
            today.clear(Calendar.HOUR);
            today.clear(Calendar.MINUTE);

            /* 距离预产期还有多少天 */
            final long difference = DateUtil.daysBetweenMillis(today.getTimeInMillis(),
                    cal.getTimeInMillis());
            /* 孕期按280天计算 */
            final int weeks = (int) ((280L - difference) / 7L);
            // Example: a due date 100 days away gives 280 - 100 = 180 elapsed days, shown as 25
            // weeks and 5 days. Both values are computed before the range check below, which
            // discards them when difference falls outside 0 to 280.
            final int days = (int) ((280L - difference) % 7L);

            /* 孕期时间不正确 */
            if (difference < 0L
                    || difference > 280L) {
                // A due date that has already passed, or lies more than 280 days ahead, cannot fit
                // the pregnancy and is reported as incorrect; 0 and 280 themselves are accepted.
                maternalTv.setText(getString(R.string.incorrect_maternal_date));
                return;
            }
            maternalTv.setText(getString(R.string.has_maternal_date, weeks, days));
        }

    }

    void showDatePicker(Calendar calendar, DatePickerDialog.OnDateSetListener listener) {

        final DatePickerDialog dialog = new DatePickerDialog(PatientAddActivity.this,
                listener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        dialog.show();
    }

    /**
     * groupType selects the layout to refresh after creation: 1 is illness, 2 is area and 3 is
     * crowd. Any other value creates the group but refreshes no layout.
     */
    void showAddGroupDialog(final int groupType) {
        final View inflate = LayoutInflater.from(PatientAddActivity.this).inflate(R.layout.patient_group_add_dialog_layout, null);
        final EditText editText = (EditText) inflate.findViewById(R.id.editText);
        final CustomDialog dialog = new CustomDialog(PatientAddActivity.this);
        dialog.setCustomView(inflate);
        dialog.setTitleText("新建分组");
        dialog.setConfirmButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String groupName = editText.getText().toString();
                // The name is checked when confirm is pressed. An empty name, or one that
                // Strings.lengthInRange rejects for 2 to 20, only raises a toast and keeps the
                // dialog open for editing.
                if (TextUtils.isEmpty(groupName)) {
                    Toasts.showShortToast("分组名不能为空", App.getInstance());
                } else if (!Strings.lengthInRange(groupName, 2, 20)) {
                    Toasts.showShortToast("请输入2-20个字符", App.getInstance());
                } else {
                    submitTask(new Callback<ApiResult<PatientGroupEntity>>() {

                        DialogFragment loadingDialog;

                        @Override
                        public void onStart() {
                            loadingDialog = LoadingDialog.builder(PatientAddActivity.this).show();
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                        }

                        @Override
                        public ApiResult<PatientGroupEntity> compute() throws Exception {
                            return groupPresenter.createGroup(new GroupCreateDO(groupName, groupType));
                        }

                        @Override
                        public void onSuccess(ApiResult<PatientGroupEntity> result) {
                            if (result.isSuccess()) {
                                switch (groupType) {
                                    case 1:
                                        illnessGl.setGroups(groupPresenter.listIllnessGroups());
                                        break;
                                    case 2:
                                        areaGl.setGroups(groupPresenter.listAreaGroups());
                                        break;
                                    case 3:
                                        crowdGl.setGroups(groupPresenter.listCrowdGroups());
                                        break;
                                    default:
                                        break;
                                }
                                // The dialog closes only after a successful create, so a failed
                                // request leaves the typed name in place for another attempt. The
                                // refreshed list is read again from the presenter and is not built
                                // from the returned entity.
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
        dialog.setCancelButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

	/**
	 * Handles a PatientAddEvent on the main thread by ending the screen with the same RESULT_OK
	 * and PATIENT_ID result that a successful submit returns.
	 */
	public void onEventMainThread(PatientAddEvent event) {
		setResult(RESULT_OK, new Intent().putExtra("PATIENT_ID", event.patientId));
		finish();
	}
}
