/*
 * Carries the data of one share between Android components as a Parcelable. writeToParcel writes
 * the eight fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.belrebex.mango.doctor.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a share sends: the title, text, link and image, plus how the SMS channel treats the text.
 */
public class ShareDO implements Parcelable {

    public String title;

    /** 分享的文字 */
    public String content;

    /** 分享的链接 */
    public String url;

    /** 链接打开的目标地址(短信分享时附在文字里) */
    public String targetUrl;

    /** 分享的图片地址 */
    public String imgUrl;

    /** 是否允许用户修改分享的文字 */
    public boolean customContent;

    /** 默认的分享文字 */
    public String defaultContent;

    /** 短信是否由服务器发送 */
    public boolean smsByServer;

    public ShareDO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in exactly this order; adding or moving a field means
        // changing both places, or every later field is read from the wrong slot.
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.targetUrl);
        dest.writeString(this.imgUrl);
        // Booleans travel as one byte, 1 for true and 0 for false, and when read back any non-zero
        // byte counts as true.
        dest.writeByte(this.customContent ? (byte) 1 : (byte) 0);
        dest.writeString(this.defaultContent);
        dest.writeByte(this.smsByServer ? (byte) 1 : (byte) 0);
    }

    protected ShareDO(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.targetUrl = in.readString();
        this.imgUrl = in.readString();
        this.customContent = in.readByte() != 0;
        this.defaultContent = in.readString();
        this.smsByServer = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild a ShareDO, or an array of them, from a Parcel.
     */
    public static final Creator<ShareDO> CREATOR = new Creator<ShareDO>() {
        @Override
        public ShareDO createFromParcel(Parcel source) {
            return new ShareDO(source);
        }

        @Override
        public ShareDO[] newArray(int size) {
            return new ShareDO[size];
        }
    };
}
