/*
 * Holds the settings both loaders read: the context, disk limits, and a memory cache of one
 * twelfth of the memory class, e.g. 96 MB gives 8 MiB.
 */
package com.belrebex.mango.component.image;

import android.content.Context;

import com.belrebex.mango.common.util.OS;

/**
 * 
 * 此类抽象了初始化ImageLoader的选项
 */
public final class ConfigOptions {
    Context context;
    /**
     * 内存缓存大小
     */
    int memoryCacheSize;
    /**
     * 磁盘缓存大小
     */
    int diskCacheSize = 20 * 1024 * 1024;// 20M
    /**
     * 缓存文件数量
     */
    int diskCacheFileCount = 300;

    public ConfigOptions(Context context) {
	super();
	this.context = context;
	this.memoryCacheSize = (1024 * 1024) * OS.getMemoryClassMb(context) / 12;
    }
}
