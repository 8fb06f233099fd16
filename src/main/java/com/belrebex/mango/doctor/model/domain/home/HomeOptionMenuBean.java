/*
 * Holds one entry of the home page pop-up menu: an icon-font character, a name and an icon colour
 * string, each stored as given with no parsing or checks.
 */
package com.belrebex.mango.doctor.model.domain.home;

/**
 * 首页右上角弹出菜单的一项
 */
public class HomeOptionMenuBean {

    /** 图标字体的字符 */
    private String icon;

    /** 名称 */
    private String name;

    /** 图标颜色, 如 "#2bb300" */
    private String iconColor;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }
}
