/*
 * Edits and sends a reminder message for one patient, and keeps that patient's stored reminder of
 * the same type in step. initViews resolves the patient from the intent, loads the reminder and
 * puts a default message in the edit box by type. The send menu offers a phone call, an online
 * chat and an SMS request run through submitTask. After a chat, a successful SMS or a matching
 * call-success event, updateReminderState closes or advances a reminder that is due today. Results
 * from the content chooser (request 4) replace the text, and results from the time picker (request
 * 5) reload the reminder.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.AppConstants;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.component.event.CallPhoneSuccessEvent;
import com.belrebex.mango.component.event.RemindUpdateEvent;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.RemindUpdateDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.activity.CallSuccessWaitIncomeActivity;
import com.belrebex.mango.doctor.view.activity.ChatActivity;
import com.belrebex.mango.doctor.view.activity.find.HealthPropagandaActivity;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import com.belrebex.mango.doctor.view.widget.MenuPopupWindow;

import javax.inject.Inject;

public final class RemindDetailActivity extends BaseActivity {

    @Bind(R.id.remind_content_edt) EditText contentEdt;
    @Bind(R.id.remind_time_tip_tv) TextView remindTipTv;

    @Inject PatientPresenter patientPresenter;
    @Inject PatientReminderManager reminderManager;

    /**
     * Resolved in initViews from the parcel, or else by id; if neither yields a patient, the
     * screen finishes.
     */
    PatientEntity patient;
    private int remindType;
    /**
     * The stored reminder of this patient and type, or null when none exists. updateRemindTip
     * treats null as closed, and updateReminderState treats it as nothing to save. It is replaced
     * when the time picker returns and by RemindUpdateEvent.
     */
    private PatientReminderEntity reminder;
    InputMethodManager inputMethodManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_remind_detail;
    }

    @Override
    public void initViews() {
        // Injection must come first because patientPresenter and reminderManager are used a few
        // lines below.
        CDI.getDefaultComponent().inject(this);
        patient = getIntent().getParcelableExtra("PATIENT");
        if (patient == null) {
            // Fallback when no parcel was passed. -1 is the id used when PATIENT_ID is also
            // absent, and a null lookup result closes the screen.
            long patientId = getIntent().getLongExtra("PATIENT_ID", -1);
            patient = patientPresenter.getPatient(patientId);
            if (patient == null) {
                Toasts.showShortToast("病患信息出错", App.getInstance());
                finish();
                return;
            }
        }
        inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        // The type is not checked here; for an unknown type the edit box stays empty and the
        // change button does nothing.
        remindType = getIntent().getIntExtra("PATIENT_REMIND_TYPE", -1);

        reminder = reminderManager.findReminderByType(patient.getId(), remindType);

        switch (remindType) {
            case 1:
                setTitle("门诊提醒");
                // The first preset becomes the default text, taken from the same array
                // RemindContentChoiceActivity lists for this type.
                contentEdt.setText(AppConstants.RemindContent.examRemindMessages[0]);
                break;
            case 2:
                setTitle("随访提醒");
                contentEdt.setText(AppConstants.RemindContent.followUpMessages[0]);
                break;
            case 3:
                setTitle("健康宣教");
                contentEdt.setText("您好，最近天气变化，要注意及时增加衣服，小心感冒。");
                break;
            default:
                break;
        }

        updateRemindTip();
    }

    /**
     * The tip is visible only for an open reminder whose due day is 0 or more. For example, due
     * day 3 shows "下次提醒时间：3天后", 0 shows "今日提醒", and -1 or below hides the tip.
     */
    private void updateRemindTip() {
        boolean isRemindOpen = reminder != null && reminder.isOpen();
        if (!isRemindOpen) {
            remindTipTv.setVisibility(View.GONE);
        } else {
            remindTipTv.setVisibility(View.VISIBLE);
            int remindDueDay = reminder.getRemindDueDay();
            if (remindDueDay <= -1) {
                remindTipTv.setVisibility(View.GONE);
            } else if (remindDueDay == 0) {
                remindTipTv.setText("今日提醒");
            } else {
                remindTipTv.setText("下次提醒时间：" + remindDueDay + "天后");
            }
        }
    }

    @OnClick(R.id.remind_content_change_btn)
    void click_ContentChange() {
        // Types 1 and 2 open the preset chooser for a result with request code 4, which
        // onActivityResult handles. Type 3 opens the health propaganda screen without waiting for
        // a result, so nothing comes back here.
        switch (remindType) {
            case 1:
            case 2:
                Intent intent = new Intent(this, RemindContentChoiceActivity.class);
                intent.putExtra("PATIENT_REMIND_TYPE", remindType);
                startActivityForResult(intent, 4);
                break;
            case 3:
                Intent intent1 = new Intent(this, HealthPropagandaActivity.class);
                intent1.putExtra("isFromWhere", 1);
                intent1.putExtra("userId", "-1");
                startActivity(intent1);
                break;
        }
    }

    @OnClick(R.id.remind_content_send_btn)
    void click_Send() {
        // A new menu is built on every tap of the send button.
        final MenuPopupWindow window = new MenuPopupWindow(this);
        window.addItem("拨打免费电话", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call item does not touch the reminder itself; that happens when
                // CallPhoneSuccessEvent arrives for this patient.
                window.dismiss();
                startActivity(new Intent(RemindDetailActivity.this, CallSuccessWaitIncomeActivity.class)
                        .putExtra("PATIENT", patient));
            }
        });
        // The online chat item is added only when isBuilt() is false, so the menu has either two
        // or three items.
        if (!patient.isBuilt()) {
            window.addItem("发送在线消息", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The due reminder is marked done as soon as chat is chosen, before the chat
                    // screen opens.
                    updateReminderState();
                    window.dismiss();

                    Intent intent = new Intent(RemindDetailActivity.this, ChatActivity.class);
                    intent.putExtra("PATIENT", patient);
                    // 带入已编辑的信息
                    intent.putExtra("CHAT_TEXT_MSG_ENTITY", contentEdt.getText().toString());
                    startActivity(intent);
                }
            });
        }
        window.addItem("发送短信通知", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS runs as a Callback task. onStart shows the loading dialog and compute
                // performs the request. onFinish dismisses both the dialog and the menu.
                // onSuccess, showError and onError report the outcome.
                submitTask(new Callback() {
                    // Kept as a field of the callback so that onFinish can dismiss the same dialog
                    // that onStart showed.
                    DialogFragment loadingDialog;

                    @Override
                    public void onStart() {
                        loadingDialog = LoadingDialog.builder(RemindDetailActivity.this).show();
                    }

                    @Override
                    public Object compute() throws Exception {
                        return sendSms();
                    }

                    @Override
                    public void onFinish() {
                        loadingDialog.dismiss();
                        window.dismiss();
                    }

                    @Override
                    public void onSuccess(Object entity) {
                        // compute only ever returns the ApiResult<Void> from sendSms, so the cast
                        // matches.
                        handleResult((ApiResult<Void>) entity);
                    }

                    /**
                     * 调用发送短信接口
                     * @return 发送短信接口返回结果
                     */
                    public ApiResult<Void> sendSms() throws Exception {
                        // Reads the edit box when compute runs, so the message sent is the text at
                        // that moment.
                        return reminderManager.sendReminderContent(patient.getId(), contentEdt.getText().toString());
                    }

                    @Override
                    public void showError(int error, String message) {
                        // The base handling runs first, and then the server's message is shown as
                        // a toast.
                        super.showError(error, message);
                        Toasts.showShortToast(message, RemindDetailActivity.this);
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        Toasts.showShortToast("发送短信通知失败", RemindDetailActivity.this);
                    }

                    public void handleResult(ApiResult<Void> result) {
                        // Only a successful send updates the reminder. On failure, the server
                        // message is shown, or a fallback text if that message is empty.
                        if (result.isSuccess()) {
                            Toasts.showShortToast("发送短信通知成功", RemindDetailActivity.this);
                            
                            updateReminderState();
                        } else {
                            String errMsg = result.getMessage();
                            if (TextUtils.isEmpty(errMsg)) {
                                errMsg = "发送短信通知失败";
                            }
                            Toasts.showShortToast(errMsg, RemindDetailActivity.this);
                        }
                    }
                });
            }
        });
        window.show();

        hideKeyboard();
    }

    private void hideKeyboard() {
        // A focused view is needed for its window token, so this is skipped when nothing has focus
        // or the activity is finishing.
        if (getCurrentFocus() != null && !isFinishing()) {
            // 隐藏键盘
            View view = getCurrentFocus();
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 更新下次提醒
     * 仅在今日到期的提醒上生效
     * */
    final void updateReminderState() {
        // Returns without saving when there is no reminder or its due day is not 0. A single
        // reminder is closed, while a periodic one stays open and gets the current time as its
        // last finish time.
        if (reminder != null) {
            if (reminder.getRemindDueDay() != 0) {
                return;
            }
            if (reminder.isSingleReminder()) {
                // 非周期性提醒 仅一次
                reminder.setIsOpen(false);
            } else {
                reminder.setIsOpen(true);
                // 周期性提醒 每次都会变换
                reminder.setLastFinishTime(System.currentTimeMillis());
            }
            // The local entity is changed first, so buildUpdateDO reads the new open flag and
            // finish time when the task saves through patientPresenter.updateReminder.
            submitTask(new Callback() {
                @Override
                public Object compute() throws Exception {
                    return saveUpdate();
                }

                public Boolean saveUpdate() throws Exception {
                    return patientPresenter.updateReminder(buildUpdateDO());
                }

                @Override
                public void onSuccess(Object entity) {
                    onSaveResult((Boolean) entity);
                }

                public void onSaveResult(Boolean isSucceed) {
                    // onSaveResult only passes the flag on to the base onSuccess; no message is
                    // shown here for either outcome.
                    super.onSuccess(isSucceed);
                }
            });
        }
    }

    @OnClick(R.id.remind_time_set_btn)
    void click_TimeSet() {
        // The time picker is started with request code 5. When it returns RESULT_OK, the reminder
        // is reloaded from reminderManager rather than read from the returned intent.
        Intent intent = new Intent(this, RemindTimePickActivity.class);
        intent.putExtra("PATIENT_REMIND_TYPE", remindType);
        intent.putExtra("PATIENT", patient);
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with a non-null intent is handled, so a cancel keeps the current text and
        // reminder.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 4:
                    String text = data.getStringExtra("PATIENT_REMIND_DATA");
                    // An empty or missing choice leaves the existing text in place.
                    if (!TextUtils.isEmpty(text)) {
                        contentEdt.setText(text);
                    }
                    break;

                case 5:
                    reminder = reminderManager.findReminderByType(patient.getId(), remindType);
                    updateRemindTip();
                    break;
            }
        }
    }

    /**
     * 生成用于更新的提醒DO
     * @return 用于更新的提醒DO
     */
    final RemindUpdateDO buildUpdateDO() {
        RemindUpdateDO updateDO = new RemindUpdateDO();
        // reminder must be non-null here, and updateReminderState checks that before saving. The
        // open flag is sent as an int through getIsOpen().intValue().
        updateDO.setId(reminder.getId());
        updateDO.setBeginTime(reminder.getBeginTime());
        updateDO.setLastFinishTime(reminder.getLastFinishTime());
        updateDO.setPeriod(reminder.getPeriod());
        updateDO.setIsOpen(reminder.getIsOpen().intValue());
        updateDO.setIsSingleReminder(reminder.isSingleReminder());
        return updateDO;
    }

    /////////////////////////////////////  Event begin /////////////////////////////////////////
    public void onEventMainThread(RemindUpdateEvent event) {
        // The event's reminder is taken when none is held yet, or when it has the same id as the
        // held one; any other reminder is ignored. The first branch also keeps the second from
        // calling getId on a null reminder.
        if (event.reminder != null && reminder == null) {
            reminder = event.reminder;
            updateRemindTip();
        } else if (event.reminder != null && event.reminder.getId().equals(reminder.getId())) {
            reminder = event.reminder;
            updateRemindTip();
        }
    }

    public void onEventMainThread(CallPhoneSuccessEvent event) {
        // The reminder is updated only when the call was for this screen's patient, compared with
        // equals.
        if (event != null && patient.equals(event.patient)) {
            updateReminderState();
        }
    }
    ///////////////////////////////////// Event end /////////////////////////////////////////
}
