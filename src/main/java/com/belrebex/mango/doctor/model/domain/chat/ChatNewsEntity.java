package com.belrebex.mango.doctor.model.domain.chat;

import java.io.Serializable;

/**
 * An article shared into a chat: a news message carries a JSON list of these as its content.
 */
public class ChatNewsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;

    /** 摘要 */
    private String description;

    /** 文章链接 */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
