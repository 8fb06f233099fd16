/*
 * Event copying doctorId and invitingCode out of an InviteDO; a null InviteDO throws a
 * NullPointerException.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.me.InviteDO;

public final class GetInviteCodeEvent {
    public String doctorId;
    public String invitingCode;

    public GetInviteCodeEvent(InviteDO inviteDO) {
        this.doctorId = inviteDO.doctorId;
        this.invitingCode = inviteDO.invitingCode;
    }
}
