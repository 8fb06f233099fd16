/*
 * Holds a customer service contact through plain getters and setters, and presents it to the chat
 * message adapter through the ChatUser methods, which fill in defaults when the photo key or the
 * name is missing.
 */
package com.belrebex.mango.doctor.model.domain.chat;

import android.text.TextUtils;

import com.belrebex.mango.component.http.Servers;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.adapter.chat.ChatMsgViewAdapter;

/**
 * The customer service the doctor chats with, and the chat group of that conversation.
 */
public class CustomerBean implements ChatMsgViewAdapter.ChatUser {

    /** 客服ID */
    private String id;

    /** 客服名称 */
    private String name;

    /** 头像文件key */
    private String headPhoto;

    /** 与客服的聊天组ID */
    private String gid;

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

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public String getHeaderUrl() {
        // A null or empty photo key gives null instead of a URL; otherwise the key is passed to
        // Servers.buildImgUrl with the type "head".
        return TextUtils.isEmpty(headPhoto) ? null : Servers.buildImgUrl(headPhoto, "head");
    }

    @Override
    public String getShowName() {
        // A null or empty name is shown as "客服".
        return TextUtils.isEmpty(name) ? "客服" : name;
    }

    @Override
    public int getDefaultAvatar() {
        return R.mipmap.ic_head;
    }

    @Override
    public String getIdString() {
        // String concatenation turns a null id into the text "null" rather than returning null.
        return id + "";
    }
}
