/*
 * Plain holder with one int field, sequence, which is zero unless set.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public class ReturnWebviewParam {
    public int sequence;
}
