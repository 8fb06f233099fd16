package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.RemindTodayCountRefreshEvent;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.domain.patient.PatientRemindDO;

import java.util.List;

/**
 * Counts today's reminders, giving 0 for a null or empty list. onSuccess posts that count, which
 * ends in the tab 1 badge update.
 */
class HomeActivity$1 extends Callback<Integer> {
  final HomeActivity activity;

  HomeActivity$1(HomeActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(Integer result) {
    EventBus.post(new RemindTodayCountRefreshEvent(result));
  }

  @Override public Integer compute() throws Exception {
    List<PatientRemindDO> todayReminders = activity.patientPresenter.getTodayReminders();
    return Verifier.isNotEmpty(todayReminders) ? todayReminders.size() : 0;
  }
}
