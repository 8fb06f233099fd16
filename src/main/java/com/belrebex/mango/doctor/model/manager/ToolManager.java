package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.domain.patient.Call404PhoneDO;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public final class ToolManager {
    @Inject
    public ToolManager(){

    }

    /**
     * Requests with the user id sent as a decimal string and a fixed integralId of "1". execute()
     * hands back the result directly, so the call completes before this method returns.
     */
    public ApiResult<Void> updateIntegral(long userId) {
        Map<String, String> map = new HashMap<>(3);
        map.put("mirrUserId", "" + userId);
        map.put("integralId", "1");
        return Apis.CALL_TELEPHONE.newRequest().setParams(map).execute().getResult();
    }

    /**
     * Asks the server to ring the doctor and then the patient; the reply names the call.
     */
    public ApiResult<Call404PhoneDO> callPhone(long mirrUserId) {
        return Apis.CALL_PHONE.execute(mirrUserId);
    }

    /**
     * Cancels the call named doctorCallId.
     */
    public ApiResult<Void> cancelCallPhone(String doctorCallId) {
        return Apis.CANCEL_CALL_PHONE.execute(doctorCallId);
    }

    /**
     * Sends the phone number as a POST parameter through Apis.SEND_SHARE_SMS.
     */
    public ApiResult<Void> sendShareSms(String phone) {
        Map<String, String> postData = new HashMap<>(2);
        postData.put("phoneNum", phone);
        return Apis.SEND_SHARE_SMS.newRequest().setParams(postData).execute().getResult();

    }


}
