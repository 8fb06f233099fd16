package com.belrebex.mango.doctor.model.domain.chat;

/**
 * Reply to a chat image upload: the stored keys of the image and of its thumbnail.
 */
public class ChatImgResponseDomain {

    /** 原图的文件key */
    private String content;

    /** 缩略图的文件key */
    private String thumbnailContent;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnailContent() {
        return thumbnailContent;
    }

    public void setThumbnailContent(String thumbnailContent) {
        this.thumbnailContent = thumbnailContent;
    }
}
