package com.belrebex.mango.component.event;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.doctor.model.domain.me.SignDO;

/**
 * Same payload type as GetSignInfoEvent, but a separate event type.
 */
public final class SignEvent {
    public ApiResult<SignDO> signResult;
    public SignEvent(ApiResult<SignDO> signResult) {this.signResult = signResult;}
}
