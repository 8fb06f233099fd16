/*
 * Holds one health education category, its id and its name, with plain getters and setters.
 */
package com.belrebex.mango.doctor.model.domain.find;

/**
 * 健康宣教的分类
 */
public class HealthCategoryBean {

    private String id;

    /** 分类名称 */
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
