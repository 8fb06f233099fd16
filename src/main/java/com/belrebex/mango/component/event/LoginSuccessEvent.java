package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.account.LoginDO;

public final class LoginSuccessEvent {

    /** Result */
    public final LoginDO loginInfo;

    /** Login name (o)*/
    public final String loginName;

    /** Login token(o) */
    public final String loginToken;

    /**
     * All three are final; loginName and loginToken are stored as given, possibly null.
     */
    public LoginSuccessEvent(LoginDO loginInfo, String loginName, String loginToken) {
        this.loginInfo = loginInfo;
        this.loginName = loginName;
        this.loginToken = loginToken;
    }
}
