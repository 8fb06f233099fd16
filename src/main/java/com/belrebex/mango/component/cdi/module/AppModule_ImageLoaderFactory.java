/*
 * Wraps AppModule.imageLoader(), which returns an ImageDisplayLoader, as a Dagger Factory; get()
 * and provideImageDisplayLoader() give the same result.
 */
package com.belrebex.mango.component.cdi.module;

import com.belrebex.mango.component.image.ImageDisplayLoader;

import dagger.internal.Factory;

public final class AppModule_ImageLoaderFactory implements Factory<ImageDisplayLoader> {

    private final AppModule module;

    public AppModule_ImageLoaderFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override public ImageDisplayLoader get() {
        return provideImageDisplayLoader();
    }

    public ImageDisplayLoader provideImageDisplayLoader() {
        // This runs on every get(). The class keeps no instance, so whether callers share one
        // loader depends on AppModule or on a scoped wrapper around this factory.
        ImageDisplayLoader result = module.imageLoader();
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<ImageDisplayLoader> create(AppModule module) {
        return new AppModule_ImageLoaderFactory(module);
    }
}
