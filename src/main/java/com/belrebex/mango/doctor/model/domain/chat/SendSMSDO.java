package com.belrebex.mango.doctor.model.domain.chat;

/**
 * Reply to an SMS sent through the server.
 */
public class SendSMSDO {

    /** 短信签名, 例如 "【芒果医生】", shown before the text */
    public String prefix;
}
