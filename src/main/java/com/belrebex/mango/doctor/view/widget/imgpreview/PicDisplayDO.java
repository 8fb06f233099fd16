/*
 * Bundles a list of image URLs with three display flags (save to album, show indicator, show
 * number) so they can travel through a Parcel. The setters return this, so calls can be chained
 * after the varargs constructor. The Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them: the string array, then one byte per flag. displayMode is not written,
 * so a copy rebuilt from a Parcel always holds its initial value 1.
 */
package com.belrebex.mango.doctor.view.widget.imgpreview;

import android.os.Parcel;
import android.os.Parcelable;

public class PicDisplayDO implements Parcelable {

    protected PicDisplayDO(Parcel in) {
        // writeStringArray writes the array length before the strings, so the count is read first
        // and then used to size the array.
        int len = in.readInt();
        this.urls = new String[len];
        for (int i = 0; i < len; i++) {
            urls[i] = in.readString();
        }

        // The flag bytes must be read in the order writeToParcel writes them (saveToAlbum,
        // showIndicator, showNumber); swapping any two would mix the flags up. A nonzero byte
        // means true.
        this.saveToAlbum = in.readByte() != 0;
        this.showIndicator = in.readByte() != 0;
        this.showNumber = in.readByte() != 0;
    }

    public static final Creator<PicDisplayDO> CREATOR = new Creator<PicDisplayDO>() {
        @Override
        public PicDisplayDO createFromParcel(Parcel in) {
            return new PicDisplayDO(in);
        }

        @Override
        public PicDisplayDO[] newArray(int size) {
            return new PicDisplayDO[size];
        }
    };

    int displayMode = 1;
    String[] urls;
    boolean saveToAlbum;
    boolean showNumber;
    boolean showIndicator;

    /**
     * All three flags start false, so a caller only needs to chain the setters for the features it
     * wants.
     */
    public PicDisplayDO(String... urls) {
        this.urls = urls;
        this.saveToAlbum = false;
        this.showIndicator = false;
        this.showNumber = false;
    }

    public PicDisplayDO setUrls(String... urls) {
        this.urls = urls;
        return this;
    }

    public PicDisplayDO setSaveToAlbum(boolean saveToAlbum) {
        this.saveToAlbum = saveToAlbum;
        return this;
    }

    public PicDisplayDO setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public PicDisplayDO setShowNumber(boolean showNumber) {
        this.showNumber = showNumber;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(urls);
        dest.writeByte((byte) (saveToAlbum ? 1 : 0));
        dest.writeByte((byte) (showIndicator ? 1 : 0));
        dest.writeByte((byte) (showNumber ? 1 : 0));
    }
}
