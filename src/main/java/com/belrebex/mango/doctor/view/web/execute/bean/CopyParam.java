/*
 * Plain holder with a single public content string field.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public class CopyParam {
    public String content;
}
