/*
 * Plain holder for two public strings, type and msg.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public class ShowLoadingParam {
    public String type;
    public String msg;
}
