/*
 * Holds an invitation code and the id of the inviting doctor as public string fields.
 */
package com.belrebex.mango.doctor.model.domain.me;

public final class InviteDO {
    /**
     * 激活码
     */
    public String invitingCode;

    /**
     * 邀请人的 id
     */
    public String doctorId;
}
