package com.belrebex.mango.doctor.model.domain.account;

/**
 * Reply to the registration check of a phone number, and to the check of an invitation code.
 */
public class RegisteredDO {

    /** 手机号是否已注册 */
    private boolean registered;

    /** 邀请人姓名, empty when the invitation code is not valid */
    private String inviteUser;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public String getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(String inviteUser) {
        this.inviteUser = inviteUser;
    }
}
