package com.belrebex.mango.component.h5.bridge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.belrebex.mango.common.lang.Strings;
import com.belrebex.mango.common.thread.task.TaskScheduler;
import com.belrebex.mango.component.h5.view.H5WebView;

/**
 * H5 js bridge
 */
public class BridgeCenter implements Handler.Callback {

    private final WebView webView;
    private final ApiManager apiManager;
    private BridgeContext currentContext;

    public BridgeCenter(H5WebView webView) {
        this.webView = webView;
        this.apiManager = new ApiManager(webView, webView.getContext());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false means the message is not handled here, and the Handler's own
        // handleMessage runs instead.
        return false;
    }


    /**
     * Unparsable URLs and unknown API names are dropped without any reply, and currentContext
     * stays as it was.
     */
    public synchronized void open(String url) {
        BridgeContext context = prepareContext(url);
        if (context != null) {
            // Set before scheduling, so a result that arrives while the call runs already finds
            // its API.
            this.currentContext = context;
            schedule(context);
        }
    }

    private BridgeContext prepareContext(String url) {
        BridgeContext context = BridgeContext.parse(url);

        if (context == null) {
            return null;
        }
        // bind the web view to the context
        context.webView = webView;

        NativeApi api = apiManager.getApi(context.apiName);

        if (api != null) {
            context.api = api;
        } else {
            context = null;
        }

        return context;
    }

    private void schedule(BridgeContext context) {
        TaskScheduler.instance.schedule(context);
    }

    public void onPause() {
        for (NativeApi api : apiManager.apis.values()) {
            api.onPause();
        }
    }

    public void onResume() {
        for (NativeApi api : apiManager.apis.values()) {
            api.onResume();
        }
    }

    public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
        NativeApi api = null;
        // Once any request has been opened, results go to the API of the latest one and the intent
        // extra is not read.
        if (currentContext != null) {
            api = currentContext.api;
        } else if (data != null) {
            // no current context: resolve the api by the name in the intent extra
            String _name = data.getStringExtra("NATIVE_API_NAME");
            if (!Strings.isEmpty((CharSequence) _name)) {
                api = apiManager.getApi(_name);
            }
        }


        if (api != null) {
            api.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        for (NativeApi api : apiManager.apis.values()) {
            api.onDestroy();
        }
    }
}
