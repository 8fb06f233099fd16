/*
 * Event handing an ApiResult of SendSMSDO to its receivers exactly as it was constructed.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.doctor.model.domain.chat.SendSMSDO;

public class SendSMSEvent {

    public ApiResult<SendSMSDO> result;

    public SendSMSEvent(ApiResult<SendSMSDO> result) {
        this.result = result;
    }
}
