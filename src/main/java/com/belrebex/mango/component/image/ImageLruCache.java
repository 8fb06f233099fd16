/*
 * Lets Volley's ImageLoader keep decoded bitmaps in the project's BitmapLruMemoryCache. Volley
 * calls both methods with its cache key, which combines the URL with the requested size, so one
 * URL may take several entries.
 */
package com.belrebex.mango.component.image;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;
import com.belrebex.mango.common.cache.memory.impl.BitmapLruMemoryCache;
import com.belrebex.mango.common.cache.memory.impl.LruMemoryCache;

/**
 * 
 * 此类为VolleyImageLoader所使用Lrucache，基于{@link LruMemoryCache}实现
 */
public final class ImageLruCache implements ImageLoader.ImageCache {

    private final LruMemoryCache<Bitmap> bitmapCache;

    public ImageLruCache(int capacity) {
	bitmapCache = new BitmapLruMemoryCache(capacity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Bitmap getBitmap(String url) {
	return bitmapCache.get(url);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void putBitmap(String url, Bitmap bitmap) {
	bitmapCache.put(url, bitmap);

    }
}
