package com.belrebex.mango.common.cache.memory.impl;

import android.graphics.Bitmap;

/**
 * LRU cache of bitmaps bounded by their size in bytes.
 */
public class BitmapLruMemoryCache extends LruMemoryCache<Bitmap> {

    /**
     * @param maxSize the most bytes the cached bitmaps may take
     */
    public BitmapLruMemoryCache(long maxSize) {
        super(maxSize);
    }

    @Override
    protected long sizeOf(String key, Bitmap value) {
        return value.getRowBytes() * (long) value.getHeight();
    }
}
