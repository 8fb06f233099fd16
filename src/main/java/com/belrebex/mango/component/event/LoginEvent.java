/*
 * Event pairing a success flag with the LoginDO result, both final and set once by the
 * constructor.
 */
package com.belrebex.mango.component.event;

import com.belrebex.mango.doctor.model.domain.account.LoginDO;

/**
 * @description: 全局登陆事件
 */
public class LoginEvent {
    public final boolean success;
    public final LoginDO loginInfo;

    public LoginEvent(boolean success,LoginDO loginDO){
        this.success = success;
        loginInfo = loginDO;
    }

}
