/*
 * Plain holder for share title, content, image, page URL, button text, type.
 */
package com.belrebex.mango.doctor.view.web.execute.bean;

public class AddShareBtnParam {
    public String title;
    public String content;
    public String imgUrl;
    public String pageUrl;
    public String btnText;
    public String type;
}
