/*
 * Shows one patient's record, lets the user switch it into an edit mode, and saves or deletes it
 * through the presenters as submitted tasks. initViews injects the presenters, loads the patient
 * from the intent, parses the stored maternal date, wires the group widgets and the title button,
 * then draws everything with refreshViews. The editMode flag drives refreshViews. The title button
 * goes to onEditOrSaveClick, which either enters edit mode or builds updateDO from the views'
 * current contents and sends it. Name, phone and ID-card edits are made in
 * PatientDetailUpdateItemActivity under request codes 1 to 3 and come back through
 * onActivityResult into the text views. buildUpdateDO later reads those text views, and the
 * patient is handed back to the caller on back navigation.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.component.util.DateUtil;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.GroupCreateDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientUpdateDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientGroupEntity;
import com.belrebex.mango.doctor.presenter.patient.PatientGroupPresenter;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.dialog.CustomDialog;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import com.belrebex.mango.doctor.view.widget.GroupLayout;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public final class PatientDetailActivity extends BaseActivity {

    /**
     * Bound fields are package-private so the binder in this package can assign them. They are
     * null before binding and after unbinding.
     */
    @Bind(R.id.pat_detail_name_layout)   View nameLayout;
    @Bind(R.id.pat_detail_phone_layout)  View phoneLayout;
    @Bind(R.id.pat_detail_id_card_layout)View idCardLayout;
    @Bind(R.id.pat_detail_name_arrow)    View nameArrow;
    @Bind(R.id.pat_detail_phone_arrow)   View phoneArrow;
    @Bind(R.id.pat_detail_id_card_arrow) View idCardArrow;
    @Bind(R.id.pat_detail_name_tv)               TextView nameTv;
    @Bind(R.id.pat_detail_sex_tv)                TextView sexTv;
    @Bind(R.id.pat_detail_phone_tv)              TextView phoneTv;
    @Bind(R.id.pat_detail_id_card_tv)            TextView idCardTv;
    @Bind(R.id.pat_detail_illness_group)         GroupLayout illnessGroup;
    @Bind(R.id.pat_detail_area_group)            GroupLayout areaGroup;
    @Bind(R.id.pat_detail_crowd_group)           GroupLayout crowdGroup;
    @Bind(R.id.pat_detail_note_tv)               TextView noteTv;
    @Bind(R.id.pat_detail_create_time_tv)        TextView createTimeTv;
    @Bind(R.id.pat_detail_delete_btn)            Button   deleteBtn;
    @Bind(R.id.pat_detail_sex_man_layout)        View     manLayout;
    @Bind(R.id.pat_detail_sex_woman_layout)      View     womanLayout;
    @Bind(R.id.pat_detail_sex_layout)            View     sexLayout;
    @Bind(R.id.pat_detail_maternal_tv)           TextView maternalTv;

    /**
     * The presenters are filled by the CDI call at the start of initViews and are null until then.
     */
    @Inject PatientPresenter patientPresenter;
    @Inject PatientGroupPresenter groupPresenter;

    /**
     * patient holds the last loaded or saved record. It is replaced only after a successful update
     * and is returned to the caller on back.
     */
    PatientEntity patient;
    /**
     * updateDO is one object reused across saves, and buildUpdateDO overwrites every field it
     * sends each time.
     */
    PatientUpdateDO updateDO;
    /**
     * maternalDate is shared by the date picker, refreshMaternalSection, the save check and
     * buildUpdateDO. A value of -1 millis marks a deselected date.
     */
    Calendar maternalDate;
    private boolean editMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_detail;
    }

    @Override
    public void initViews() {
        // Injection must come first, because the fallback lookup below already uses
        // patientPresenter.
        CDI.getDefaultComponent().inject(this);

        Intent intent = getIntent();
        // The parcelled patient wins. Only when it is absent is the record fetched by id, and -1
        // is passed on as is when no id extra was given.
        patient = intent.getParcelableExtra("PATIENT");
        if (patient == null) {
            long entityId = intent.getLongExtra("PATIENT_ID", -1);
            patient = patientPresenter.getPatient(entityId);
            if (patient == null) {
                Toasts.showShortToast("病患信息出错", App.getInstance());
                finish();
                // Returning here skips the rest of setup, all of which dereferences patient.
                return;
            }
        }

        // The initial mode is read before setupEditButton, so the button label matches it.
        editMode = getIntent().getBooleanExtra("PATIENT_DETAIL_IS_ENTER_EDIT", false);
        maternalDate = Calendar.getInstance();
        String date = patient.getMaternal();
        // The maternal value is stored as decimal milliseconds in a string, for example
        // "1500000000000". Both the literal "null" and an empty string count as no date.
        if (!TextUtils.equals("null", date) && !TextUtils.isEmpty(date)) {
            try {
                maternalDate.setTimeInMillis(Long.valueOf(date));
            } catch (NumberFormatException e) {
                Tags.Patient.error(e, e.getMessage());
                // A value that fails to parse is logged, and the calendar is cleared instead of
                // keeping the current time.
                maternalDate.clear();
            }
        } else {
            maternalDate.clear();
        }

        // Group type 1 is the illness group and 2 is the area group. The same numbers select which
        // list handleCreateGroupResult reloads.
        illnessGroup.addOperateItem("新增分组", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddGroupDialog(1);
            }
        });
        areaGroup.addOperateItem("新增分组", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddGroupDialog(2);
            }
        });
        // Only the 孕产期 crowd group reacts. Selecting it opens a picker preset to today, and
        // deselecting it marks the date as -1 millis.
        crowdGroup.setGroupClickListener(new GroupLayout.GroupClickListener() {
            @Override
            public void onGroupSelect(PatientGroupEntity selectGroup, boolean isSelected) {
                if (TextUtils.equals("孕产期", selectGroup.getGroupName())) {
                    if (isSelected) {
                        Calendar calendar = Calendar.getInstance();
                        DatePickerDialog dialog = new DatePickerDialog(PatientDetailActivity.this,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        // set(year, month, day) changes only those three fields.
                                        // The picker's month is zero-based, as Calendar.MONTH
                                        // expects.
                                        maternalDate.set(year, monthOfYear, dayOfMonth);
                                        refreshMaternalSection(maternalDate);
                                    }
                                },
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // On cancel the group stays selected and the previous date is
                                // shown again. The save check in onEditOrSaveClick still rejects a
                                // date that is not positive.
                                refreshMaternalSection(maternalDate);
                            }
                        });
                        dialog.show();
                    } else {
                        // A negative value is later rejected by the save check and left out by
                        // buildUpdateDO, while refreshMaternalSection hides the line once the
                        // group is deselected.
                        maternalDate.setTimeInMillis(-1);
                        refreshMaternalSection(maternalDate);
                    }
                }
            }

            @Override
            public void onMoreClick(int itemCount) {
            }
        });

        // The title button is added before refreshViews, which then sets its text through
        // setTitleRightText.
        setupEditButton();

        refreshViews();
    }

    private void setupEditButton() {
        // The label comes from the current mode, and any click goes to onEditOrSaveClick.
        addRightText(editMode ? "完成" : "编辑").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditOrSaveClick();
            }
        });
    }

    /**
     * Flips the mode and redraws the whole screen from patient, so any unsaved edits in the text
     * views are replaced by the stored values.
     */
    final void toggleEditMode() {
        editMode = !editMode;

        refreshViews();
    }

    /**
     * Edit mode makes the rows clickable, shows the arrows and the sex picker in place of sexTv,
     * and enables the note field. After that, every value is reloaded from patient whatever the
     * mode.
     */
    private void refreshViews() {
        if (editMode) {
            nameLayout.setClickable(true);
            phoneLayout.setClickable(true);
            idCardLayout.setClickable(true);
            nameArrow.setVisibility(View.VISIBLE);
            phoneArrow.setVisibility(View.VISIBLE);
            idCardArrow.setVisibility(View.VISIBLE);
            sexLayout.setVisibility(View.VISIBLE);
            sexTv.setVisibility(View.GONE);
            illnessGroup.setClickable(true);
            areaGroup.setClickable(true);
            crowdGroup.setClickable(true);
            noteTv.setEnabled(true);
        } else {
            nameLayout.setClickable(false);
            phoneLayout.setClickable(false);
            idCardLayout.setClickable(false);
            nameArrow.setVisibility(View.GONE);
            phoneArrow.setVisibility(View.GONE);
            idCardArrow.setVisibility(View.GONE);
            sexLayout.setVisibility(View.GONE);
            sexTv.setVisibility(View.VISIBLE);
            illnessGroup.setClickable(false);
            areaGroup.setClickable(false);
            crowdGroup.setClickable(false);
            noteTv.setEnabled(false);
        }
        setTitleRightText(editMode ? "完成" : "编辑");
        nameTv.setText(patient.getPatientName());
        sexTv.setText(patient.getSex());
        phoneTv.setText(patient.getPhoneNum());
        idCardTv.setText(patient.getIdCardNum());
        // The group lists are fetched again on each refresh, and only then are the patient's
        // selections applied to them.
        List<PatientGroupEntity> entities = groupPresenter.listIllnessGroups();
        illnessGroup.setGroups(entities);
        entities = groupPresenter.listAreaGroups();
        areaGroup.setGroups(entities);
        entities = groupPresenter.listCrowdGroups();
        crowdGroup.setGroups(entities);
        illnessGroup.setSelectGroups(patient.getIllnessGroups());
        areaGroup.setSelectGroups(patient.getAreaGroups());
        crowdGroup.setSelectGroups(patient.getCrowGroups());
        noteTv.setText(patient.getNote());
        createTimeTv.setText(patient.getCreateTime());
        // Any sex other than "男", including null or empty, selects the woman row.
        if (TextUtils.equals(patient.getSex(), "男")) {
            manLayout.setSelected(true);
            womanLayout.setSelected(false);
        } else {
            manLayout.setSelected(false);
            womanLayout.setSelected(true);
        }
        // The maternal line is refreshed last, because it depends on the crowd selections set just
        // above.
        refreshMaternalSection(maternalDate);
    }

    /**
     * Shows the maternal line only when a selected crowd group is named 孕产期. Non-matching groups
     * met before it set GONE, the match then sets VISIBLE and stops the loop, and a null or empty
     * selection hides the line.
     */
    private void refreshMaternalSection(Calendar date) {
        List<PatientGroupEntity> groups = crowdGroup.getSelectGroups();
        if (Verifier.isNotEmpty(groups)) {
            for (PatientGroupEntity g : groups) {
                if (TextUtils.equals(g.getGroupName(), "孕产期")) {
                    maternalTv.setVisibility(View.VISIBLE);
                    setMaternalText(date);
                    break;
                } else {
                    maternalTv.setVisibility(View.GONE);
                }
            }
        } else {
            maternalTv.setVisibility(View.GONE);
        }
    }

    private void setMaternalText(Calendar date) {
        // maternalDate itself is never null after initViews, but the method still guards its
        // parameter.
        if (null == date) {
            maternalTv.setText(getString(R.string.incorrect_maternal_date));
        } else {
            // Today counts from its midnight, so the time of day takes no day off the count.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.clear(Calendar.MINUTE);
            today.clear(Calendar.SECOND);
            today.clear(Calendar.MILLISECOND);
            // Worked case: days = 100 gives weeks = (280 - 100) / 7 = 25 and day = 180 % 7 = 5.
            // Both values are computed even when the range check below rejects them.
            long days = DateUtil.daysBetweenMillis(today.getTimeInMillis(), date.getTimeInMillis());
            int weeks = (int) ((280 - days) / 7);
            int day = (int) ((280 - days) % 7);
            // Only counts from 0 to 280 inclusive produce the week and day text. Anything else,
            // including the value for a cleared or -1 date, shows the incorrect-date message.
            if (days < 0 || days > 280) {
                maternalTv.setText(getString(R.string.incorrect_maternal_date));
            } else {
                maternalTv.setText(getString(R.string.has_maternal_date, weeks, day));
            }
        }
    }

    /**
     * In view mode this only enters editing. In edit mode it validates, builds and submits the
     * update, and leaves edit mode only when the server reports success.
     */
    void onEditOrSaveClick() {
        if (editMode) {
            List<PatientGroupEntity> selectCrowdGroups = crowdGroup.getSelectGroups();
            // a selected maternal group needs a valid date before saving
            outer:
            if (null != selectCrowdGroups && !selectCrowdGroups.isEmpty()) {
                for (PatientGroupEntity entity : selectCrowdGroups) {
                    if (TextUtils.equals(entity.getGroupName(), "孕产期")) {
                        if (null == maternalDate || maternalDate.getTimeInMillis() <= 0) {
                            Toasts.showShortToast("孕产期时间不正确或未选择!", this);
                            return;
                        } else break outer;
                    }
                }
            }

            // The perfect-mode flag comes from the launching intent and is passed unchanged to
            // updatePatient.
            final boolean perfectMode = getIntent().getBooleanExtra("PATIENT_UPDATE_MODE_PERFECT", false);
            // updateDO is built here from the views' current contents, before the task starts.
            // compute then only sends it.
            updateDO = buildUpdateDO();
            submitTask(new Callback<ApiResult<String>>() {

                private LoadingDialog loadingDialog;

                @Override
                public void onStart() {
                    loadingDialog = LoadingDialog.show(PatientDetailActivity.this, "");
                }

                @Override
                public ApiResult<String> compute() throws Exception {
                    return requestUpdate();
                }

                public ApiResult<String> requestUpdate() throws Exception {
                    return patientPresenter.updatePatient(updateDO, perfectMode);
                }

                @Override
                public void onSuccess(ApiResult<String> result) {
                    handleUpdateResult(result);
                }

                public void handleUpdateResult(ApiResult<String> result) {
                    // On success the record is reloaded by the id placed in mirrUserId. If that
                    // lookup returns null, the screen stays in edit mode.
                    if (result.isSuccess()) {
                        PatientEntity updatedPatient = patientPresenter.getPatient(updateDO.getMirrUserId());
                        if (updatedPatient != null) {
                            patient = updatedPatient;
                            toggleEditMode();
                        }
                    } else {
                        // A rejected update keeps edit mode, so the user can correct the fields
                        // and save again.
                        Toasts.showShortToast(result.getMessage(), PatientDetailActivity.this);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    Toasts.showShortToast("更新病患失败", PatientDetailActivity.this);
                }

                @Override
                public void showError(int errorCode, String errorMsg) {
                    super.showError(errorCode, errorMsg);
                    Toasts.showShortToast(errorMsg, PatientDetailActivity.this);
                }

                @Override
                public void onFinish() {
                    loadingDialog.dismiss();
                }
            });
        } else {
            // Entering edit mode needs no request, and it records a tracking event.
            toggleEditMode();
            UmTracker.trackWithDoctorId("MyPatientInformationEdit");
        }
    }

    /**
     * Values are taken from the views, not from patient, so text returned by the item editor and
     * the current sex selection are what get sent.
     */
    private PatientUpdateDO buildUpdateDO() {
        if (updateDO == null) {
            updateDO = new PatientUpdateDO();
        }
        updateDO.setUserId(patient.getUserId());
        updateDO.setMirrUserId(patient.getId());
        updateDO.setDoctorId(patient.getDoctorId());
        updateDO.setRealName(nameTv.getText().toString());
        // The sex is derived only from which row is selected, since sexTv is not updated until the
        // patient is reloaded.
        updateDO.setSex(manLayout.isSelected() ? "男" : "女");
        updateDO.setPhoneNum(phoneTv.getText().toString());
        updateDO.setIdCardNum(idCardTv.getText().toString());
        updateDO.setNote(noteTv.getText().toString());
        // The maternal date is sent only when it is positive. Cleared and deselected dates are
        // left out, also when an earlier save of this reused object carried one.
        updateDO.setMaternal(maternalDate != null && maternalDate.getTimeInMillis() > 0
                ? maternalDate.getTimeInMillis() : null);

        // Selected group ids from all three widgets are joined with commas in illness, area, crowd
        // order. For example, ids 3, 7 and 12 build "3,7,12," and the last comma is cut to give
        // "3,7,12".
        StringBuffer buffer = new StringBuffer();
        List<PatientGroupEntity> illnessGroups = illnessGroup.getSelectGroups();
        List<PatientGroupEntity> areaGroups = areaGroup.getSelectGroups();
        List<PatientGroupEntity> crowdGroups = crowdGroup.getSelectGroups();
        if (illnessGroups != null && !illnessGroups.isEmpty()) {
            for (PatientGroupEntity entity : illnessGroups) {
                buffer.append(entity.getId()).append(",");
            }
        }
        if (areaGroups != null && !areaGroups.isEmpty()) {
            for (PatientGroupEntity entity : areaGroups) {
                buffer.append(entity.getId()).append(",");
            }
        }
        if (crowdGroups != null && !crowdGroups.isEmpty()) {
            for (PatientGroupEntity entity : crowdGroups) {
                buffer.append(entity.getId()).append(",");
            }
        }
        // When no group is selected, no groupId is sent (not the last save's, as updateDO is reused).
        updateDO.setGroupId(TextUtils.isEmpty(buffer) ? null : buffer.substring(0, buffer.length() - 1));

        return updateDO;
    }

    @OnClick(R.id.pat_detail_name_layout)
    void click_Name() {
        // Request code 1 and info type 1 pair with case 1 in onActivityResult, which writes the
        // result into nameTv. The row is only clickable in edit mode.
        Intent intent = new Intent(this, PatientDetailUpdateItemActivity.class);
        intent.putExtra("PATIENT_UPDATE_INFO", (short) 1);
        intent.putExtra("PATIENT_UPDATE_INFO_DATA", nameTv.getText());
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.pat_detail_phone_layout)
    void editPhone() {
        // Code 2 pairs with phoneTv in onActivityResult.
        Intent intent = new Intent(this, PatientDetailUpdateItemActivity.class);
        intent.putExtra("PATIENT_UPDATE_INFO", (short) 2);
        intent.putExtra("PATIENT_UPDATE_INFO_DATA", phoneTv.getText());
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.pat_detail_id_card_layout)
    void editIdCard() {
        // Code 3 pairs with idCardTv in onActivityResult.
        Intent intent = new Intent(this, PatientDetailUpdateItemActivity.class);
        intent.putExtra("PATIENT_UPDATE_INFO", (short) 3);
        intent.putExtra("PATIENT_UPDATE_INFO_DATA", idCardTv.getText());
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.pat_detail_sex_man_layout)
    void selectMan() {
        manLayout.setSelected(true);
        womanLayout.setSelected(false);
    }

    @OnClick(R.id.pat_detail_sex_woman_layout)
    void selectWoman() {
        manLayout.setSelected(false);
        womanLayout.setSelected(true);
    }

    @OnClick(R.id.pat_detail_delete_btn)
    void deletePatient() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_tips_title)
                .setMessage(getString(R.string.patient_delete_warn_msg, patient.getRealName()))
                .setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        submitTask(new SimpleCallback<Boolean>() {

                            private LoadingDialog loadingDialog;

                            @Override
                            public void onStart() {
                                loadingDialog = LoadingDialog.show(PatientDetailActivity.this, "");
                            }

                            @Override
                            public Boolean compute() throws Exception {
                                return requestDelete();
                            }

                            @Override
                            public void onSuccess(Boolean result) {
                                handleDeleteResult(result);
                            }

                            @Override
                            public void onFinish() {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                            }

                            public Boolean requestDelete() throws Exception {
                                // Deletion uses patient.getId(), the same id sent as mirrUserId on
                                // update.
                                return patientPresenter.deletePatient(patient.getId());
                            }

                            public void handleDeleteResult(Boolean result) {
                                // On success the activity finishes, so both toasts use the
                                // application context instead of this activity.
                                if (result) {
                                    Toasts.showShortToast(getString(R.string.patient_delete_success), App.getInstance());
                                    finish();
                                } else {
                                    Toasts.showShortToast("删除病患失败", App.getInstance());
                                }
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .show();

        UmTracker.trackWithDoctorId("MyPatientDelete");
    }

    /**
     * Opens a date picker preset to the given calendar's year, month and day. The chosen date goes
     * only to the listener and does not change the calendar.
     */
    void showDatePicker(final Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(this, listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Asks for a new group name of the given type. Empty names and names that fail
     * Strings.isLengthInRange with 2 and 20 are refused with a toast, and the dialog stays open.
     */
    void showAddGroupDialog(final int groupType) {
        View customView = LayoutInflater.from(this).inflate(R.layout.patient_group_add_dialog_layout, null);
        final EditText nameInput = (EditText) customView.findViewById(R.id.editText);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setCustomView(customView);
        dialog.setTitleText("新建分组");
        dialog.setConfirmButton(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String groupName = nameInput.getText().toString();
                if (TextUtils.isEmpty(groupName)) {
                    Toasts.showShortToast("分组名不能为空", App.getInstance());
                } else if (!Strings.isLengthInRange(groupName, 2, 20)) {
                    Toasts.showShortToast("请输入2-20个字符", App.getInstance());
                } else {
                    submitTask(new Callback<ApiResult<PatientGroupEntity>>() {

                        private DialogFragment loadingDialog;

                        @Override
                        public void onStart() {
                            loadingDialog = LoadingDialog.builder(PatientDetailActivity.this).show();
                        }

                        @Override
                        public ApiResult<PatientGroupEntity> compute() throws Exception {
                            return requestCreateGroup();
                        }

                        public ApiResult<PatientGroupEntity> requestCreateGroup() throws Exception {
                            return groupPresenter.createGroup(new GroupCreateDO(groupName, groupType));
                        }

                        @Override
                        public void onSuccess(ApiResult<PatientGroupEntity> result) {
                            handleCreateGroupResult(result);
                        }

                        public void handleCreateGroupResult(ApiResult<PatientGroupEntity> result) {
                            if (result.isSuccess()) {
                                // Only the widget whose type matches reloads its list. The dialog
                                // stays open when the server reports failure.
                                switch (groupType) {
                                    case 1:
                                        illnessGroup.setGroups(groupPresenter.listIllnessGroups());
                                        break;
                                    case 2:
                                        areaGroup.setGroups(groupPresenter.listAreaGroups());
                                        break;
                                    case 3:
                                        crowdGroup.setGroups(groupPresenter.listCrowdGroups());
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and results without data are ignored. The text views change here, but
        // patient changes only after a successful save.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1: {
                    nameTv.setText(data.getStringExtra("PATIENT_UPDATE_INFO_RESULT"));
                    break;
                }
                case 2: {
                    phoneTv.setText(data.getStringExtra("PATIENT_UPDATE_INFO_RESULT"));
                    break;
                }
                case 3: {
                    idCardTv.setText(data.getStringExtra("PATIENT_UPDATE_INFO_RESULT"));
                    break;
                }
            }
        }
    }

    /**
     * Runs the same edit-or-save path as the title button.
     */
    public void onForShowEvent(View v) {
        onEditOrSaveClick();
    }

    @Override
    public void onBackEvent(View v) {
        // The result is set before super handles the back event, and it carries the latest saved
        // patient, not unsaved edits.
        setResult(Activity.RESULT_OK, new Intent().putExtra("PATIENT", patient));
        super.onBackEvent(v);
    }

}
