/*
 * Sends a group message to patients and reads the record of past group sends. Sending reports its
 * outcome only through the callback, while the record fetch returns its result directly.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.SimpleCallback;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.domain.patient.PatientGroupSendDO;
import com.belrebex.mango.doctor.model.domain.patient.PatientGroupSendRecordBean;

import java.util.List;

import javax.inject.Inject;

public final class PatientGroupSendManager {

    @Inject
    public PatientGroupSendManager(){
    }

    public void sendGroup(PatientGroupSendDO groupSendDO,SimpleCallback<String> callback){
        // The response object from execute is dropped, so success or failure reaches the caller
        // only through the callback.
        Apis.SEND_SMS_OR_MSG_TO_USER.newRequest().setObjectBody(groupSendDO).setCallback(callback).execute();
    }

    public ApiResult<List<PatientGroupSendRecordBean>> fetchSendRecords(int startNum){
        // Blocks until the page of records starting at startNum is returned.
        return Apis.GET_GROUP_SEND_RECORDS.newRequest(startNum).execute().getResult();
    }

}
