/*
 * Holds two string constants for use as in-memory cache keys.
 */
package com.belrebex.mango.component.storage;

/**
 * 内存缓存key值
 *
 */
public interface CacheKeys {
    String cacheKeyFirst = "I_T_N_R";

    String cacheKeySecond = "P_L_I_L";
}
