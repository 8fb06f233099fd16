/*
 * Creates and caches the native APIs a page may call, with one instance per API name, all bound to
 * the web view and context given at construction. getApi looks a name up in the cache. On a miss
 * it builds the instance by reflection from the ApiDefinition table and attaches it before caching
 * it. BridgeCenter reads the cache to forward lifecycle calls, so only APIs that have already been
 * requested receive them.
 */
package com.belrebex.mango.component.h5.bridge;

import android.content.Context;

import com.belrebex.mango.component.h5.bridge.impl.CameraNativeApi;
import com.belrebex.mango.component.h5.bridge.impl.H5ActivityNativeApi;
import com.belrebex.mango.component.h5.bridge.impl.LoadingApi;
import com.belrebex.mango.component.h5.bridge.impl.ToastApi;
import com.belrebex.mango.component.h5.view.H5WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Native Api manager
 */
public final class ApiManager {
    private final H5WebView webView;
    private final Context context;

    /**
     * Package-visible so BridgeCenter can walk it; it holds only instances that were created and
     * attached without error.
     */
    final Map<String, NativeApi> apis = new HashMap<>();

    public ApiManager(H5WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * 获取当前webView绑定的NativeApi
     */
    public NativeApi getApi(String apiName) {
        NativeApi api = apis.get(apiName);

        if (api == null) {
            api = createApi(apiName);

            // Unknown names and failed creations are not cached, so a later call for the same name
            // tries to create the API again.
            if (api != null) {
                apis.put(apiName, api);
            }
        }
        return api;
    }

    public NativeApi createApi(String apiName) {
        NativeApi api = null;

        ApiDefinition def = ApiDefinition.fromName(apiName);
        if (def != ApiDefinition.NONE) {
            try {
                // newInstance needs a public no-argument constructor; any exception from it or
                // from attach is swallowed and yields null.
                api = def.apiClass.newInstance();
                api.attach(context, webView);
            } catch (Exception ex) {
                api = null;
            }
        }

        return api;
    }

    /**
     * The APIs pages can call, as a map from API name to its method names (NONE left out).
     */
    public static Map<String, String[]> getSupportedApis() {
        Map<String, String[]> supported = new HashMap<>();
        for (ApiDefinition def : ApiDefinition.values()) {
            if (def != ApiDefinition.NONE) {
                supported.put(def.name, def.methods);
            }
        }
        return supported;
    }

    /**
     * Native Api Defintion
     */
    public enum ApiDefinition {
        Camera("camera", CameraNativeApi.class, "selectPhoto", "takePhoto"),
        Toast("toast", ToastApi.class, "show", "showLong"),
        Loading("loading", LoadingApi.class, "show", "hide"),
        H5Activity("app", H5ActivityNativeApi.class, "openweb", "closeweb"),
        NONE("-1", null)
        ;

        public final String name;
        public final Class<? extends NativeApi> apiClass;
        /**
         * Only reported by getSupportedApis; invoking an API does not check the method name
         * against this list.
         */
        public final String[] methods;

        ApiDefinition(String name, Class<? extends NativeApi> apiClass, String... methods) {
            this.name = name;
            this.apiClass = apiClass;
            this.methods = methods;
        }

        /**
         * A null name matches nothing and gives NONE, since every definition has a non-null name.
         */
        public static ApiDefinition fromName(String name) {
            for (ApiDefinition def : ApiDefinition.values()) {
                if (def.name.equals(name)) {
                    return def;
                }
            }
            return NONE;
        }
    }
}
