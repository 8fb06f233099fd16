package com.belrebex.mango.component.event;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.doctor.model.domain.me.SignDO;

/**
 * Same payload type as GetSignInfoEvent, but a separate event type. Posted with the server's reply
 * after a sign request, or without a reply (signResult null) when an H5 page reports that the
 * doctor has signed.
 */
public final class SignEvent {
    public ApiResult<SignDO> signResult;
    /**
     * True when the doctor is known to have signed today.
     */
    public boolean signed;
    /**
     * True when the event comes from an H5 page rather than from a sign request.
     */
    public boolean fromWeb;

    public SignEvent(ApiResult<SignDO> signResult) {this.signResult = signResult;}

    public SignEvent(ApiResult<SignDO> signResult, boolean signed, boolean fromWeb) {
        this.signResult = signResult;
        this.signed = signed;
        this.fromWeb = fromWeb;
    }
}
