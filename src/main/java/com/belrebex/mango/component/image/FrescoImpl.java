/*
 * Implements ImageDisplayLoader with methods that return at once: the constructor keeps nothing
 * from its ConfigOptions, and no display or load call reads or changes the ImageView, file, URL,
 * placeholder, options or listener it receives.
 */
package com.belrebex.mango.component.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * fresco实现
 */
public final class FrescoImpl implements ImageDisplayLoader {
    private static final String frescoImgName = "fresco_img";
    private static final String frescoImgLabel = "fresco_img";

    public FrescoImpl(ConfigOptions options) {
    }

    @Override
    public void displayImage(ImageView imageview, String url) {
        return;
    }

    @Override
    public void displayImage(ImageView imageview, File file) {
        return;
    }

    @Override
    public void displayImage(ImageView imageview, String url, int placeholder) {
        return;
    }

    public void displayFileWithPlaceholder(ImageView imageview, File file, int placeholder) {
        return;
    }

    /**
     * The listener is never invoked here, so callers waiting on it for a result or a failure get
     * no callback.
     */
    @Override
    public void displayImage(ImageView imageview, String url, ImageLoadListener listener) {
        return;
    }

    public void displayUrlWithOptionsAndListener(DisplayOptions options, ImageView imageview, String url, ImageLoadListener listener) {
        return;
    }

    @Override
    public void displayImage(DisplayOptions options, ImageView imageview, String url) {
        return;
    }

    @Override
    public void loadImage(String url, ImageLoadListener listener) {
        return;
    }

    /**
     * Always returns null, so callers must treat the bitmap as absent.
     */
    @Override
    public Bitmap loadBitmap(String url) {
        return null;
    }
}
