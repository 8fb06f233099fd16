package com.belrebex.mango.doctor.model.domain.chat;

import com.belrebex.mango.doctor.R;

public enum ChatToolEnum {
    album(R.string.icon_font_album, "图片"), camera(R.string.icon_font_camera_full, "拍照"),
    templet(R.string.icon_font_sms, "常用语"), health_propaganda(R.string.icon_font_edu, "健康宣教"),
    drug_search(R.string.icon_font_drug, "药品查询"),
    test_values_search(R.string.icon_font_test, "检验值查询");


    /**
     * iconText holds a string resource id for an icon-font glyph. name is the label shown to the
     * user.
     */
    ChatToolEnum(int iconText, String name) {
        this.iconText = iconText;
        this.name = name;
    }

    public int iconText;
    public String name;

    /**
     * simpleList offers only album and camera. fullList returns every constant in declaration
     * order, as a new array on each call.
     */
    public static ChatToolEnum[] simpleList() {
        return new ChatToolEnum[]{album, camera};
    }

    public static ChatToolEnum[] fullList() {
        return values();
    }

}
