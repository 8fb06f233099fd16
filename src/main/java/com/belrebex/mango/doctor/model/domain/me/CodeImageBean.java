/*
 * Holds the state of a doctor's QR card and the file key of its image. The state is a string, so
 * it has to be compared as text, for example with equals("2").
 */
package com.belrebex.mango.doctor.model.domain.me;

/**
 * 医生的二维码名片; pullState 为 "2" 时二维码已生成
 */
public class CodeImageBean {

    /** 生成状态, "2" 已生成 */
    private String pullState;

    /** 二维码图片的文件key (type qr) */
    private String codeAdress;

    public String getPullState() {
        return pullState;
    }

    public void setPullState(String pullState) {
        this.pullState = pullState;
    }

    public String getCodeAdress() {
        return codeAdress;
    }

    public void setCodeAdress(String codeAdress) {
        this.codeAdress = codeAdress;
    }
}
