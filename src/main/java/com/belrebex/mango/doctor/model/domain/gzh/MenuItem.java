/*
 * Describes one menu entry and its child entries as a tree that can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the three strings
 * first and then the child list, in the same order.
 */
package com.belrebex.mango.doctor.model.domain.gzh;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @desc 公众号菜单的一项. actionType: "ev" 发送事件, "na" 打开本地页面, "h5" 打开网页, "sm" 展开子菜单
 */
public class MenuItem implements Parcelable {

    /** 菜单名称 */
    public String name;

    /** 点击后的动作类型 */
    public String actionType;

    /** 动作内容: 事件名、页面或链接 */
    public String actionContent;

    /** 子菜单, actionType 为 "sm" 时使用 */
    public ArrayList<MenuItem> subMenus;

    public MenuItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.actionType);
        dest.writeString(this.actionContent);
        // Each child is written with its own writeToParcel, so one call writes the whole tree; a
        // null list is written as a marker and read back as null.
        dest.writeTypedList(this.subMenus);
    }

    protected MenuItem(Parcel in) {
        this.name = in.readString();
        this.actionType = in.readString();
        this.actionContent = in.readString();
        // Uses this class's CREATOR to rebuild each child, and each child in turn rebuilds its own
        // children.
        this.subMenus = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel source) {
            return new MenuItem(source);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };
}
