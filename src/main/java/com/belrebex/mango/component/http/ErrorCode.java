/*
 * Pairs a numeric failure code with a message string, both public final and set once by the
 * constructor. The codes mix HTTP statuses (408, 500) with app-defined values such as 600, 703 and
 * 1000 to 1103.
 */
package com.belrebex.mango.component.http;

import java.net.HttpURLConnection;

public enum ErrorCode {

    TOKEN_INVALID(600,"token校验失败" ),

    CLIENT_TIMEOUT(HttpURLConnection.HTTP_CLIENT_TIMEOUT, "请求服务超时，请重试"),

    INTERNAL_ERROR(HttpURLConnection.HTTP_INTERNAL_ERROR, "请求服务失败，请重试"),



    NO_CONNECTION_ERROR(1000, "网络访问失败，请稍后重试"),

    Load_Doctor_Fail(1101,"查询用户信息失败，请重新登录"),

    PARSE_RESULT_ERROR(1102,"返回数据解析失败"),
    PARSE_RESULT_EX(1103,"返回数据解析异常"),

    PATIENT_ADD_PHONE_EXIST(703,"手机号码已存在"),


            ;


    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int code;

    public final String message;

}
