package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.account.LoginDO;

public final class LoginSuccessEvent {

    /** Result */
    public final LoginDO loginInfo;

    /** Login name (o)*/
    public final String loginName;

    /** Login password (o) */
    public final String password;

    /**
     * All three are final; loginName and password are stored as given, possibly null.
     */
    public LoginSuccessEvent(LoginDO loginInfo, String loginName, String password) {
        this.loginInfo = loginInfo;
        this.loginName = loginName;
        this.password = password;
    }
}
