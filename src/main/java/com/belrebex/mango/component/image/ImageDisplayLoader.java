package com.belrebex.mango.component.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * 
 * 用于将图片显示到view上的ImageLoader的抽象，采用外观模式
 * 
 * 目前实现库Android UIL，VolleyImageLoader
 */
public interface ImageDisplayLoader {

    void displayImage(ImageView imageView, String imageUrl);

    void displayImage(ImageView imageView, File imageFile);

    void displayImage(ImageView imageView, String imageUrl, int defaultImage);

    void loadImage(String imageUrl, ImageLoadListener listener);

    /**
     * Blocks the caller in the UIL implementation. The Volley implementation throws
     * UnsupportedOperationException, so callers cannot rely on it for every loader.
     */
    Bitmap loadBitmap(String imageUrl);

    void displayImage(ImageView imageView, String imageUrl,
            ImageLoadListener listener);

    /**
     * 
     * 功能描述：展示图片
     */
    void displayImage(DisplayOptions options, ImageView imageView,
            String imageUrl);
}
