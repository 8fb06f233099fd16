/*
 * Holds one health education article as its id, title and keyword, each a plain string with a
 * getter and a setter and no checks.
 */
package com.belrebex.mango.doctor.model.domain.find;

/**
 * 健康宣教文章
 */
public class HealthTitleBean {

    private String id;

    /** 标题 */
    private String title;

    /** 关键词 */
    private String keyword;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
