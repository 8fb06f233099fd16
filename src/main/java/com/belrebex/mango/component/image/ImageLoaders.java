/*
 * Static registry for the app's image loaders. init stores a ConfigOptions and builds the
 * UIL-based display loader. The getters return that loader, or build a Volley loader on first
 * request from the stored options, so init has to run before either is used.
 */
package com.belrebex.mango.component.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 
 * 用于生成ImageLoader的工厂
 */
public final class ImageLoaders {
    public static ConfigOptions configOptions;

    public static ImageDisplayLoader displayLoader;

    public static VILImpl volleyLoader;

    /**
     * 
     * 功能描述：初始化ImageLoaders的参数
     */
    public static void init(Context context) {
	configOptions = new ConfigOptions(context);
	// A second ConfigOptions is built for the display loader, so configOptions and the loader's
	// options are separate objects holding equal values.
	displayLoader = createAuilLoader(new ConfigOptions(context));
    }

    public ImageDisplayLoader getDisplayLoader() {
	return displayLoader;
    }

    /**
     * 
     * 功能描述：创建能用于DisplayImage的ImageLoader，目前采用Android
     * UIL的实现库
     */
    public static ImageDisplayLoader createAuilLoader(ConfigOptions options) {
	return new AUILImpl(options);
    }

    /**
     * 
     * 功能描述：创建VolleyImageLoader.
     */
    public static ImageDisplayLoader createVolleyLoader(ConfigOptions options) {
	return new VILImpl(options);
    }

    /**
     * 
     * 功能描述：获取VolleyILoader
     */
    public static VILImpl getVolleyLoader() {
	if (volleyLoader == null) {
	    // configOptions must already be set by init; if it is null, the VILImpl constructor fails
	    // on its first field access.
	    volleyLoader = (VILImpl) createVolleyLoader(configOptions);
	}
	return volleyLoader;
    }

    /**
     * 
     * 功能描述：获取或者创建DisplayLoader
     */
    public static ImageDisplayLoader getOrCreateDisplayLoader() {
	if (displayLoader == null) {
	    displayLoader = createAuilLoader(configOptions);
	}
	return displayLoader;
    }

    public static void destroy() {
	if (displayLoader != null) {
	    // Shuts down UIL's singleton, stopping its tasks and clearing its configuration. The
	    // static fields still refer to their loaders afterwards.
	    ImageLoader.getInstance().destroy();
	}
	if (volleyLoader != null) {
	}
    }

    /**
     * Same as init.
     */
    public static void initImageLoader(Context context) {
	init(context);
    }

    /**
     * The display loader, created on first use (same as getOrCreateDisplayLoader).
     */
    public static ImageDisplayLoader getInstance() {
	return getOrCreateDisplayLoader();
    }

    /**
     * Same as getInstance.
     */
    public static ImageDisplayLoader get() {
	return getOrCreateDisplayLoader();
    }

    /**
     * Same as getInstance.
     */
    public static ImageDisplayLoader getLoader() {
	return getOrCreateDisplayLoader();
    }
}
