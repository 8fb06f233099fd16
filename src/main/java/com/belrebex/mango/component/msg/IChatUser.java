package com.belrebex.mango.component.msg;

/**
 * 聊天的对象，可能是用户，也可能是群
 *
 */
public interface IChatUser {
    /**
     * 聊天对象的用户名，或者群名
     *
     */
    String getShowName();

    /**
     * 聊天对象的头像地址
     *
     */
    String getHeaderUrl();

    /**
     * 获取ID
     */
    String getIdString();

    /**
     * 获取默认头像
     */
    int getDefaultAvatar();

}
