/*
 * Gives access to the inviting-code request; the manager holds no state, and fetchInvite returns
 * the server's ApiResult as is.
 */
package com.belrebex.mango.doctor.model.manager;

import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.component.http.Apis;
import com.belrebex.mango.doctor.model.domain.me.InviteDO;

import javax.inject.Inject;

public final class InviteManager {

    @Inject
    public InviteManager() {
    }

    public ApiResult<InviteDO> fetchInvite(){
        return Apis.GET_INVITING_CODES.execute();
    }
}
