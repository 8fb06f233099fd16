package com.belrebex.mango.doctor.model.domain.account;

/**
 * Reply to a login or a registration: the doctor's id and the token for later requests.
 */
public class LoginDO {

    /** 医生ID */
    public int doctorId;

    /** 登录令牌, sent as the token header */
    public String token;
}
