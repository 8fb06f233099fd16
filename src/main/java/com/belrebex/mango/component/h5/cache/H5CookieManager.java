package com.belrebex.mango.component.h5.cache;

/**
 * general cookie cache
 */
public class H5CookieManager {
}
