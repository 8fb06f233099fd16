/*
 * Async init job that passes the App instance to H5PluginCenter, so InitChain starts it on its own
 * thread.
 */
package com.belrebex.mango.component.app.jobs;

import com.belrebex.mango.component.h5.plugin.H5PluginCenter;
import com.belrebex.mango.doctor.App;

public final class H5PluginInitJob extends AsyncInitJob{

    @Override
    public void run() {
        /* 初始化插件 **/
        H5PluginCenter.INSTANCE.init(App.getInstance());
    }
}
