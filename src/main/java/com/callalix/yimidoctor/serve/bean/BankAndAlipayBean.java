/*
 * Plain holder for a bank string and an Alipay string, set and read through paired accessors with
 * no checks.
 */
package com.callalix.yimidoctor.serve.bean;

public class BankAndAlipayBean {
    private String bank;
    private String alipay;

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getBank() {
        return bank;
    }

    public String getAlipay() {
        return alipay;
    }
}
