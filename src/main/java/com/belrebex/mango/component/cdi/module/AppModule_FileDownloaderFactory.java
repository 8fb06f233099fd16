/*
 * Adapts AppModule.fileDownloader() into a Dagger Factory; the static create() and the constructor
 * are equivalent ways to obtain one.
 */
package com.belrebex.mango.component.cdi.module;

import com.belrebex.mango.component.http.download.FileDownloader;

import dagger.internal.Factory;

public final class AppModule_FileDownloaderFactory implements Factory<FileDownloader> {

    private final AppModule module;

    public AppModule_FileDownloaderFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public FileDownloader get() {
        return provideFileDownloader();
    }

    public FileDownloader provideFileDownloader() {
        FileDownloader result = module.fileDownloader();
        // A null from the module throws here rather than reaching an injected field, because the
        // providing method is not marked @Nullable.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<FileDownloader> create(AppModule module) {
        return new AppModule_FileDownloaderFactory(module);
    }
}
