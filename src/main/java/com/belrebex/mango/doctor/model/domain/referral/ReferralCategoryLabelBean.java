/*
 * Carries one outpatient category label of a referral hospital as a plain bean with no logic
 * beyond getters and setters. It keeps a hospital id for grouping, a color string, two icon paths
 * (normal and selected) and a flag for which label starts selected.
 */
package com.belrebex.mango.doctor.model.domain.referral;

/**
 * 转诊医院的门诊分类标签 (clinicType: 0 专家门诊, 1 普通门诊, 2 检查, 3 体检)
 */
public class ReferralCategoryLabelBean {

    /**
     * A primitive long, so a label whose id was never set reads as 0, not null.
     */
    private long id;

    /** 名称 */
    private String name;

    /** 医院ID */
    private long hid;

    /** 门诊类型 */
    private int clinicType;

    /** 标签颜色, 如 "#ff6600" */
    private String color;

    /** 图标 */
    private String img;

    /** 选中时的图标 */
    private String img2;

    /** 是否默认选中 */
    private boolean defaultSelect;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getHid() {
        return hid;
    }

    public void setHid(long hid) {
        this.hid = hid;
    }

    public int getClinicType() {
        return clinicType;
    }

    public void setClinicType(int clinicType) {
        this.clinicType = clinicType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    /**
     * False until set. Each label keeps its own flag, so several labels can be true at once.
     */
    public boolean isDefaultSelect() {
        return defaultSelect;
    }

    public void setDefaultSelect(boolean defaultSelect) {
        this.defaultSelect = defaultSelect;
    }
}
