/*
 * Supplies DownloadProxy to Dagger. get() delegates to AppModule.downloadProxy() and rejects null
 * without caching, so each call reaches the module again.
 */
package com.belrebex.mango.component.cdi.module;

import com.belrebex.mango.component.http.download.DownloadProxy;

import dagger.internal.Factory;

public final class AppModule_DownloadProxyFactory implements Factory<DownloadProxy> {

    private final AppModule module;

    public AppModule_DownloadProxyFactory(AppModule module) {
        // This is checked only when the JVM runs with assertions enabled; otherwise a null module
        // shows up later as a NullPointerException in get().
        assert module != null;
        this.module = module;
    }

    @Override public DownloadProxy get() {
        return provideDownloadProxy();
    }

    public DownloadProxy provideDownloadProxy() {
        DownloadProxy result = module.downloadProxy();
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<DownloadProxy> create(AppModule module) {
        return new AppModule_DownloadProxyFactory(module);
    }
}
