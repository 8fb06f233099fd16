/*
 * Dagger module for app-wide objects. It hands out the App as the Context and a single
 * VolleyApiProxy, made in the constructor, as the HttpApiProxy. Account, doctor and download
 * objects come from static fields of their own classes, and the image loader comes from
 * ImageLoaders. A new ToolManager is built on each call.
 */
package com.belrebex.mango.component.cdi.module;

import android.content.Context;

import com.belrebex.mango.component.http.HttpApiProxy;
import com.belrebex.mango.component.http.download.DownloadProxy;
import com.belrebex.mango.component.http.download.FileDownloader;
import com.belrebex.mango.component.http.volley.VolleyApiProxy;
import com.belrebex.mango.component.image.ImageDisplayLoader;
import com.belrebex.mango.component.image.ImageLoaders;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.model.manager.ToolManager;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final App app;
    private final HttpApiProxy httpApiProxy;

    public AppModule(App app) {
        this.app = app;
        // Created once per module, so every request for HttpApiProxy through this module gets the
        // same proxy.
        this.httpApiProxy = new VolleyApiProxy();
    }

    @Provides
    HttpApiProxy provideHttpApiProxy() {
        return httpApiProxy;
    }

    @Provides
    AccountManager provideAccountManager(){
        return AccountManager.INSTANCE;
    }

    @Provides
    DoctorManager provideDoctorManager(){
        return DoctorManager.instance;
    }

    @Provides
    Context provideContext() {
        return app;
    }

    /**
     * The shared FileDownloader.DEFAULT.
     */
    @Provides
    FileDownloader fileDownloader() {
        return FileDownloader.DEFAULT;
    }

    /**
     * The shared DownloadProxy.INSTANCE.
     */
    @Provides
    DownloadProxy downloadProxy() {
        return DownloadProxy.INSTANCE;
    }

    /**
     * The app-wide display loader, created on first use.
     */
    @Provides
    ImageDisplayLoader imageLoader() {
        return ImageLoaders.getOrCreateDisplayLoader();
    }

    @Provides
    ToolManager toolManager() {
        // Unlike the other providers, this returns a fresh instance each time it is called.
        return new ToolManager();
    }

}
