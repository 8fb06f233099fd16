/*
 * Plain holder with public fields for a title and a URL.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public class OpenWebParam {
    public String title;
    public String url;
}
