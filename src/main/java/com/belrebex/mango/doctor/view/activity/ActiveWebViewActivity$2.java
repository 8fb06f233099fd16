/*
 * Callback that the activity's reload gives to HomePresenter.loadDoctorInfo. On success it casts
 * the result to DoctorBean and posts an UpdateDoctorInfoEvent on the app EventBus, but only when
 * that doctor is non-null.
 */
package com.belrebex.mango.doctor.view.activity;

import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.component.event.EventBus;
import com.belrebex.mango.component.event.UpdateDoctorInfoEvent;
import com.belrebex.mango.doctor.model.domain.me.DoctorBean;

class ActiveWebViewActivity$2 extends Callback
{
  final ActiveWebViewActivity activity;

  ActiveWebViewActivity$2(final ActiveWebViewActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onSuccess(final Object result)
  {
    updateDoctorInfo((DoctorBean)result);
  }

  public void updateDoctorInfo(final DoctorBean doctor)
  {
    if (doctor != null)
      EventBus.post(new UpdateDoctorInfoEvent(new JsonResult(""))); 
  }
}
