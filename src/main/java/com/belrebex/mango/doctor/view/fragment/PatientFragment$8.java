package com.belrebex.mango.doctor.view.fragment;

import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.RemindTodayCountRefreshEvent;
import com.belrebex.mango.component.util.Verifier;
import com.belrebex.mango.doctor.model.domain.patient.PatientRemindDO;

import java.util.List;

/**
 * Counts today's reminders and announces the result. compute asks the fragment's presenter for
 * today's reminders and returns how many there are. onSuccess posts that number as a
 * RemindTodayCountRefreshEvent, which PatientFragment uses to update the header badge.
 */
class PatientFragment$8 extends Callback {
    final PatientFragment fragment;

    PatientFragment$8(PatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast relies on compute returning the Integer built by countRemindList.
        postRemindCount((Integer) result);
    }

    @Override
    public Object compute() throws Exception {
        return countRemindList();
    }

    public Integer countRemindList() throws Exception {
        List<PatientRemindDO> patientReminds = fragment.patientPresenter.getTodayReminders();
        // When Verifier.isNotEmpty rejects the list, the count is 0, and refreshRemindCount then
        // hides the badge.
        return Verifier.isNotEmpty(patientReminds) ? patientReminds.size() : 0;
    }

    public void postRemindCount(Integer result) {
        EventBus.post(new RemindTodayCountRefreshEvent(result));
    }
}
