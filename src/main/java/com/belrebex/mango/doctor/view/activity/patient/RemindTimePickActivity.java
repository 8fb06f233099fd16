/*
 * Lets a user view, set and switch off one type of repeating or one-time reminder for a patient.
 * initViews must run first: it injects the presenter and manager, resolves the patient and either
 * the stored reminder or an unsaved default, then fills the three wheels and the tip text. Wheel
 * scrolls write the chosen mode and period straight into the reminder field, and the complete and
 * close clicks turn that field into an add or update request sent through submitTask. After a
 * successful save the reminder is reloaded from the manager by patient id and type, and
 * refreshViews redraws the screen from it.
 */
package com.belrebex.mango.doctor.view.activity.patient;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.cdi.CDI;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.domain.patient.RemindAddDO;
import com.belrebex.mango.doctor.model.domain.patient.RemindUpdateDO;
import com.belrebex.mango.doctor.model.entity.PatientEntity;
import com.belrebex.mango.doctor.model.entity.PatientReminderEntity;
import com.belrebex.mango.doctor.model.manager.PatientReminderManager;
import com.belrebex.mango.doctor.presenter.patient.PatientPresenter;
import com.belrebex.mango.doctor.view.dialog.LoadingDialog;
import com.belrebex.mango.doctor.view.widget.wheelview.OnWheelScrollListener;
import com.belrebex.mango.doctor.view.widget.wheelview.WheelView;
import com.belrebex.mango.doctor.view.widget.wheelview.adapter.ArrayWheelAdapter;
import com.belrebex.mango.doctor.view.widget.wheelview.adapter.NumericWheelAdapter;

import javax.inject.Inject;

public final class RemindTimePickActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_remind_time_pick;
    }

    @Inject
    PatientPresenter patientPresenter;
    @Inject
    PatientReminderManager reminderManager;

    @Bind(R.id.remind_time_tip_tv)
    TextView remindTipTv;
    @Bind(R.id.remind_time_set_tv)
    TextView setTv;
    @Bind(R.id.remind_complete_tv)
    TextView completeTv;
    @Bind(R.id.remind_close_tv)
    TextView closeRemindTv;

    @Bind(R.id.remind_wv_left)
    WheelView leftWV;
    @Bind(R.id.remind_wv_mid)
    WheelView midWV;
    @Bind(R.id.remind_wv_right)
    WheelView rightWV;

    @Bind(R.id.remind_time_set_layout)
    View timeSetLayout;

    /**
     * Marks a reminder that has not been saved yet; it decides between add and update and keeps
     * the close button hidden.
     */
    private static final long NO_ID = -1L;
    /**
     * Read from the intent extra, defaulting to -1 when missing; used both to look up an existing
     * reminder and to create a new one.
     */
    int reminderType;
    PatientEntity patient;
    /**
     * Shared by the wheel listeners, the click handlers and the request builders, and replaced
     * with a freshly loaded copy after each successful save.
     */
    PatientReminderEntity reminder;

    @Override
    public void initViews() {
        // Injection has to happen here, before the presenter and manager are used below.
        CDI.getDefaultComponent().inject(this);

        patient = getIntent().getParcelableExtra("PATIENT");
        if (patient == null) {
            // Fallback when no patient object was passed: look the patient up by id, using -1 when
            // the id extra is missing as well.
            long patientId = getIntent().getLongExtra("PATIENT_ID", -1);
            patient = patientPresenter.getPatient(patientId);
            // Finishing and returning here stops the rest of setup from calling patient.getId on
            // null.
            if (patient == null) {
                Toasts.showShortToast("病患信息出错", App.getInstance());
                finish();
                return;
            }
        }

        reminderType = getIntent().getIntExtra("PATIENT_REMIND_TYPE", -1);
        reminder = reminderManager.findReminderByType(patient.getId(), reminderType);
        if (reminder == null) {
            // With no stored reminder of this type, the screen works on an unsaved default until
            // complete is tapped.
            reminder = createDefaultReminder();
        }

        setupWheels();
        refreshViews();
    }

    /**
     * Builds a closed, repeating reminder with period 1 that starts now, with NO_ID so that
     * click_Complete sends an add rather than an update.
     */
    private PatientReminderEntity createDefaultReminder() {
        long currentTimeMills = System.currentTimeMillis();

        PatientReminderEntity entity = new PatientReminderEntity();
        entity.setIsOpen(false);
        entity.setBeginTime(currentTimeMills);
        entity.setIsSingleReminder(false);
        entity.setLastFinishTime(currentTimeMills);
        entity.setMirrUserId(patient.getId());
        entity.setReminderType(reminderType);
        entity.setId(NO_ID);
        entity.setPeriod(1);

        return entity;
    }

    private void setupWheels() {
        // Left item 0 pairs with right item 0 for a repeating reminder, and item 1 with item 1 for
        // a single one; both wheels share typeScrollListener so they stay aligned.
        ArrayWheelAdapter leftAdapter = new ArrayWheelAdapter<>(this, new String[] {"每隔", "请在"});
        leftAdapter.setItemResource(R.layout.item_remind_wheel_text);
        leftAdapter.setItemTextResource(R.id.text);
        leftWV.setViewAdapter(leftAdapter);
        leftWV.addScrollingListener(typeScrollListener);

        // Shows periods 1 to 100, so the wheel index is the period minus 1; for example, period 7
        // sits at index 6, and a period of 0 from getCurrentPeriod is clamped to index 0.
        midWV.setViewAdapter(new NumericWheelAdapter(this, 1, 100));
        midWV.setCurrentItem(Math.max(getCurrentPeriod() - 1, 0));
        midWV.setCyclic(true);
        midWV.setInterpolator(new AnticipateOvershootInterpolator());
        midWV.addScrollingListener(periodScrollListener);

        ArrayWheelAdapter rightAdapter = new ArrayWheelAdapter<>(this, new String[] {"天提醒一次", "天后提醒我"});
        rightAdapter.setItemResource(R.layout.item_remind_wheel_text);
        rightAdapter.setItemTextResource(R.id.text);
        rightWV.setViewAdapter(rightAdapter);
        rightWV.addScrollingListener(typeScrollListener);
    }

    // keeps the left and right wheels on the same reminder mode
    private OnWheelScrollListener typeScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Whichever wheel finished scrolling sets the index for both; for example, scrolling
            // the right wheel to item 1 moves the left wheel to item 1 and marks the reminder as
            // single.
            int type = wheel.getCurrentItem();
            leftWV.setCurrentItem(type);
            rightWV.setCurrentItem(type);

            // Only the in-memory reminder changes here; nothing is sent until complete or close is
            // tapped.
            reminder.setIsSingleReminder(leftWV.getCurrentItem() == 1);
        }
    };

    private OnWheelScrollListener periodScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Turns the wheel index back into a period, so index 0 stores 1 and index 99 stores
            // 100.
            reminder.setPeriod(midWV.getCurrentItem() + 1);
        }
    };

    /**
     * Called after setup and after every reload, so the tip text and the wheels always reflect the
     * same reminder.
     */
    final void refreshViews() {
        updateTipText();
        updateWheelState();
    }

    private void updateTipText() {
        if (reminder.isOpen()) {
            // Days until the next reminder, as computed by the entity. A value of 0 gets the
            // same-day text, a positive count such as 3 is shown as that number with a day suffix,
            // and a negative count falls back to the text used for a closed reminder.
            int dueTo = reminder.getRemindDueDay();
            if (dueTo == 0) {
                remindTipTv.setText("今日提醒");
            } else if (dueTo > 0) {
                remindTipTv.setText(dueTo + "天后提醒");
            } else {
                remindTipTv.setText("未开启");
            }
        } else {
            remindTipTv.setText("未开启");
        }
    }

    private void updateWheelState() {
        // Both mode wheels are set from the same value, so they stay paired as in
        // typeScrollListener.
        leftWV.setCurrentItem(reminder.getIsSingleReminder());
        rightWV.setCurrentItem(reminder.getIsSingleReminder());
        midWV.setCurrentItem(Math.max(getCurrentPeriod() - 1, 0));

        // Close is shown only for a reminder that is saved and open, so it stays hidden for an
        // unsaved default or for a reminder already switched off.
        if (reminder.getId() == NO_ID || !reminder.isOpen()) {
            closeRemindTv.setVisibility(View.GONE);
        } else {
            closeRemindTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.remind_time_set_tv)
    void click_SetRemind() {
        // The wheels are re-synced from the reminder before the picker is shown.
        timeSetLayout.setVisibility(View.VISIBLE);
        updateWheelState();
    }

    @OnClick(R.id.remind_close_tv)
    void click_CloseRemind() {
        timeSetLayout.setVisibility(View.GONE);
        // The flag is changed on the shared reminder before any request is built, so buildUpdateDO
        // sends the reminder as closed.
        reminder.setIsOpen(false);
        if (reminder.getId() == NO_ID) {
            // An unsaved reminder has no stored record to update, so only the tip text changes.
            updateTipText();
        } else {
            submitTask(new Callback<Boolean>() {
                DialogFragment loadingDialog;

                @Override
                public void onStart() {
                    // The dialog is kept in this callback's field so that onFinish dismisses the
                    // same instance.
                    loadingDialog = LoadingDialog.builder(RemindTimePickActivity.this).show();
                }

                @Override
                public Boolean compute() throws Exception {
                    return updateReminder();
                }

                @Override
                public void onSuccess(Boolean result) {
                    handleUpdateResult(result);
                }

                @Override
                public void onFinish() {
                    loadingDialog.dismiss();
                }

                public Boolean updateReminder() throws Exception {
                    return patientPresenter.updateReminder(buildUpdateDO());
                }

                public void handleUpdateResult(Boolean isOk) {
                    if (isOk) {
                        // Reloads by patient id and type rather than keeping the local copy, so
                        // the screen shows what the manager now holds; if nothing is found, the
                        // views are left as they were.
                        PatientReminderEntity updated = reminderManager.findReminderByType(patient.getId(), reminderType);
                        if (updated != null) {
                            reminder = updated;
                            refreshViews();
                        }
                    } else {
                        Toasts.showShortToast("更新提醒失败", App.getInstance());
                    }
                }
            });
        }
    }

    @OnClick(R.id.remind_complete_tv)
    void click_Complete() {
        // Marks the reminder open before either request is built, so the add or update carries the
        // open state.
        reminder.setIsOpen(true);
        // NO_ID means the default from createDefaultReminder was never saved, so it is added;
        // otherwise the existing record is updated by its id.
        if (reminder.getId() == NO_ID) {
            submitTask(new Callback<Boolean>() {
                DialogFragment loadingDialog;

                @Override
                public void onStart() {
                    loadingDialog = LoadingDialog.builder(RemindTimePickActivity.this).show();
                }

                @Override
                public Boolean compute() throws Exception {
                    return addReminder();
                }

                @Override
                public void onSuccess(Boolean result) {
                    handleAddResult(result);
                }

                @Override
                public void onFinish() {
                    loadingDialog.dismiss();
                }

                public Boolean addReminder() throws Exception {
                    return patientPresenter.addReminder(buildAddDO());
                }

                public void handleAddResult(Boolean isOk) {
                    if (isOk) {
                        // The picker is hidden only when the reloaded reminder exists; on failure
                        // a toast appears and the picker stays open for another try.
                        PatientReminderEntity updated = reminderManager.findReminderByType(patient.getId(), reminderType);
                        if (updated != null) {
                            reminder = updated;
                            refreshViews();
                            timeSetLayout.setVisibility(View.GONE);
                        }
                    } else {
                        Toasts.showShortToast("添加提醒失败", App.getInstance());
                    }
                }
            });
        } else {
            submitTask(new Callback<Boolean>() {
                DialogFragment loadingDialog;

                @Override
                public void onStart() {
                    loadingDialog = LoadingDialog.builder(RemindTimePickActivity.this).show();
                }

                @Override
                public Boolean compute() throws Exception {
                    return updateReminder();
                }

                @Override
                public void onSuccess(Boolean result) {
                    handleUpdateResult(result);
                }

                @Override
                public void onFinish() {
                    loadingDialog.dismiss();
                }

                public Boolean updateReminder() throws Exception {
                    return patientPresenter.updateReminder(buildUpdateDO());
                }

                public void handleUpdateResult(Boolean isOk) {
                    if (isOk) {
                        // Same reload as after an add; the picker closes only when the updated
                        // reminder is found.
                        PatientReminderEntity updated = reminderManager.findReminderByType(patient.getId(), reminderType);
                        if (updated != null) {
                            reminder = updated;
                            refreshViews();
                            timeSetLayout.setVisibility(View.GONE);
                        }
                    } else {
                        Toasts.showShortToast("更新提醒失败", App.getInstance());
                    }
                }
            });
        }
    }

    /**
     * Start and last-finish times are both set to now, and the period comes from the reminder as
     * the middle wheel left it. The patient id and type link the new record to the lookup this
     * screen uses.
     */
    final RemindAddDO buildAddDO() {
        long now = System.currentTimeMillis();

        RemindAddDO addDO = new RemindAddDO();
        addDO.setMirrUserId(patient.getId());
        addDO.setBeginTime(now);
        addDO.setLastFinishTime(now);
        addDO.setPeriod(getCurrentPeriod());
        addDO.setIsOpen(reminder.getIsOpen());
        addDO.setIsSingleReminder(reminder.isSingleReminder());
        addDO.setReminderType(reminderType);

        return addDO;
    }

    /**
     * Sends the stored id instead of patient and type, and, like an add, sets both times to the
     * moment of the tap.
     */
    final RemindUpdateDO buildUpdateDO() {
        long now = System.currentTimeMillis();

        RemindUpdateDO updateDO = new RemindUpdateDO();
        updateDO.setId(reminder.getId());
        updateDO.setBeginTime(now);
        updateDO.setLastFinishTime(now);
        updateDO.setPeriod(getCurrentPeriod());
        updateDO.setIsOpen(reminder.isOpen());
        updateDO.setIsSingleReminder(reminder.isSingleReminder());

        return updateDO;
    }

    private int getCurrentPeriod() {
        // Returns 0 when there is no reminder or no period; callers clamp this value when turning
        // it into a wheel index.
        return reminder == null || reminder.getPeriod() == null ? 0: reminder.getPeriod();
    }

}
