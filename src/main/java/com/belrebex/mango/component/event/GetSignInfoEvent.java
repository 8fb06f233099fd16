/*
 * Event wrapping the API result for sign info; the constructor parameter is stored in signInfo.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.doctor.model.domain.me.SignDO;

public final class GetSignInfoEvent {
    public ApiResult<SignDO> signInfo;
    public GetSignInfoEvent(ApiResult<SignDO> signResult) {this.signInfo = signResult;}
}
