/*
 * Plain holder with public fields for a button's text and related URL.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public class AddBtnParam {
    public String text;
    public String relatedUrl;
}
