package com.belrebex.mango.component.image;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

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

    /**
     * Like displayImage(options, imageView, imageUrl), telling the listener how loading goes. By
     * default the listener is not told; loaders that can tell it override this.
     */
    default void displayImage(DisplayOptions options, ImageView imageView, String imageUrl,
            ImageLoadListener listener) {
        displayImage(options, imageView, imageUrl);
    }

    /**
     * Same as displayImage(imageView, imageUrl).
     */
    default void display(ImageView imageView, String imageUrl) {
        displayImage(imageView, imageUrl);
    }

    /**
     * Same as displayImage(imageView, imageUrl, defaultImage).
     */
    default void display(ImageView imageView, String imageUrl, int defaultImage) {
        displayImage(imageView, imageUrl, defaultImage);
    }

    /**
     * Same as displayImage(options, imageView, imageUrl).
     */
    default void display(DisplayOptions options, ImageView imageView, String imageUrl) {
        displayImage(options, imageView, imageUrl);
    }

    /**
     * Same as displayImage(options, imageView, imageUrl).
     */
    default void displayWithOptions(DisplayOptions options, ImageView imageView, String imageUrl) {
        displayImage(options, imageView, imageUrl);
    }

    /**
     * Same as displayImage(imageView, imageFile).
     */
    default void display(ImageView imageView, File imageFile) {
        displayImage(imageView, imageFile);
    }

    /**
     * Displays the image and tells the listener how loading goes. By default only an
     * ImageLoadListener is told (through displayImage); loaders that can tell any listener
     * override this.
     */
    default void display(ImageView imageView, String imageUrl, ImageLoadingListener listener) {
        if (listener instanceof ImageLoadListener) {
            displayImage(imageView, imageUrl, (ImageLoadListener) listener);
        } else {
            displayImage(imageView, imageUrl);
        }
    }
}
