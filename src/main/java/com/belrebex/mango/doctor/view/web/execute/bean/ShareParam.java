/*
 * Plain holder for share title, content, image URL, page URL, type.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public class ShareParam {
    public String title;
    public String content;
    public String imgUrl;
    public String pageUrl;
    public String type;
}
