/*
 * Handles download-complete broadcasts. The download id selects a one-shot listener from the
 * static listeners map. When no listener is registered, a finished file whose local URI ends in
 * .apk is passed to Apks.install.
 */
package com.belrebex.mango.doctor.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belrebex.mango.common.util.Apks;
import com.belrebex.mango.component.http.download.DownloadProxy;

import java.util.HashMap;
import java.util.Map;

public final class DownloadReceiver extends BroadcastReceiver {

    public interface DownloadCompleteListener {
        void onDownloadComplete(long id, String uri);
    }

    public static final Map<Long, DownloadCompleteListener> listeners = new HashMap<Long, DownloadCompleteListener>(1);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            String uri = DownloadProxy.getLocalUri(context, id, DownloadManager.STATUS_SUCCESSFUL);
            // remove makes each listener fire at most once for its id. An intent without the id
            // extra yields -1, which matches a listener only if one was registered under -1.
            DownloadCompleteListener listener = listeners.remove(id);
            if(listener != null) {
                listener.onDownloadComplete(id, uri);
            } else if(null != uri && uri.endsWith(".apk")) {
                Apks.install(context, Uri.parse(uri));
            }
        }
    }
}
