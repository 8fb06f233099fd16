/*
 * Callback that loads one referral record for ReferralRecordDetailActivity2. doInBackground asks
 * referralPresenter for the record with the captured id. onSuccess, when the result reports
 * success, stores the record, looks up its patient by getMirrUserId and redraws the screen.
 */
package com.belrebex.mango.doctor.view.activity.referral;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.Callback;
import com.belrebex.mango.doctor.model.domain.referral.ReferralRecordBean;

class ReferralRecordDetailActivity2$2 extends Callback<ApiResult<ReferralRecordBean>> {
  final ReferralRecordDetailActivity2 activity;
  final long referralId;

  ReferralRecordDetailActivity2$2(ReferralRecordDetailActivity2 activity, long referralId)
  {
    this.activity = activity;
    this.referralId = referralId;
  }

  @Override
  public ApiResult<ReferralRecordBean> doInBackground()
    throws Exception
  {
    return activity.referralPresenter.getRecordDetail(referralId);
  }

  @Override
  public void onSuccess(ApiResult<ReferralRecordBean> result)
  {
    // An unsuccessful result changes nothing, so the screen keeps whatever it showed before.
    if (result.success()) {
      activity.referralRecord = result.data();
      activity.patient = activity.patientPresenter.getPatient(activity.referralRecord.getMirrUserId());
      activity.showRecord();
    }
  }
}
