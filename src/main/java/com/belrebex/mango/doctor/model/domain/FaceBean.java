package com.belrebex.mango.doctor.model.domain;

/**
 * One emoticon of the chat face panel: the text key inserted into the message, such as "[微笑]",
 * and the name of its image.
 */
public class FaceBean {

    private String key;

    private String imageName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
}
