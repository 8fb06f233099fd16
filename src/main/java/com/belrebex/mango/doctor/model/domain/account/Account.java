package com.belrebex.mango.doctor.model.domain.account;

/**
 * The logged-in doctor's account: the doctor id the server gave at login, the token sent with
 * every request, and the credentials used to log in again.
 */
public class Account {

    /** 医生ID, 0 when nobody is logged in */
    public int userId;

    public String token;

    public String phoneNum;

    public String password;

    public Account() {
    }

    public Account(int userId, String token, String phoneNum, String password) {
        this.userId = userId;
        this.token = token;
        this.phoneNum = phoneNum;
        this.password = password;
    }
}
