package com.belrebex.mango.component.h5;

/**
 * hybrid app manager
 */
public final class HybridCenter {
    /**
     * Empty body: calling it performs no setup.
     */
    public static void init() {}
}
