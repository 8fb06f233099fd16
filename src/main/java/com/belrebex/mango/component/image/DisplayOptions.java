package com.belrebex.mango.component.image;

/**
 * obtain() always returns a new instance, so changes never carry over between calls. Resource 0
 * means no image, and width or height 0 means no size limit. Both caches default to on.
 */
public final class DisplayOptions {
    int loadingImageRes = 0;
    int defaultImageRes = 0;
    int errorImageRes = 0;

    int width = 0;
    int height = 0;

    boolean cacheInMemory = true;
    boolean cacheOnDisk = true;

    public DisplayOptions setLoadingImage(int resId) {
	loadingImageRes = resId;
	return this;
    }

    public DisplayOptions setDefaultImage(int resId) {
	defaultImageRes = resId;
	return this;
    }

    public DisplayOptions setErrorImage(int resId) {
	errorImageRes = resId;
	return this;
    }

    public DisplayOptions setWidth(int width) {
	this.width = width;
	return this;
    }

    public DisplayOptions setHeight(int height) {
	this.height = height;
	return this;
    }

    public DisplayOptions setCacheInMemory(boolean cacheInMemory) {
	this.cacheInMemory = cacheInMemory;
	return this;
    }

    public DisplayOptions setCacheOnDisk(boolean cacheOnDisk) {
	this.cacheOnDisk = cacheOnDisk;
	return this;
    }

    public static DisplayOptions obtain() {
	return new DisplayOptions();
    }

    /**
     * Same as obtain.
     */
    public static DisplayOptions create() {
	return new DisplayOptions();
    }

    /**
     * The image shown while loading (same as setLoadingImage).
     */
    public DisplayOptions showImageOnLoading(int resId) {
	return setLoadingImage(resId);
    }

    /**
     * The image shown for an empty URL (same as setDefaultImage).
     */
    public DisplayOptions showImageForEmptyUri(int resId) {
	return setDefaultImage(resId);
    }

    /**
     * Same as showImageForEmptyUri.
     */
    public DisplayOptions setEmptyImage(int resId) {
	return setDefaultImage(resId);
    }

    /**
     * Same as showImageForEmptyUri.
     */
    public DisplayOptions defaultImage(int resId) {
	return setDefaultImage(resId);
    }

    /**
     * The image shown when loading fails (same as setErrorImage).
     */
    public DisplayOptions showImageOnFail(int resId) {
	return setErrorImage(resId);
    }

    /**
     * Same as showImageOnFail.
     */
    public DisplayOptions setFailImage(int resId) {
	return setErrorImage(resId);
    }

    /**
     * Same as setCacheInMemory.
     */
    public DisplayOptions cacheInMemory(boolean cacheInMemory) {
	return setCacheInMemory(cacheInMemory);
    }

    /**
     * Same as setCacheOnDisk.
     */
    public DisplayOptions cacheOnDisk(boolean cacheOnDisk) {
	return setCacheOnDisk(cacheOnDisk);
    }
}
