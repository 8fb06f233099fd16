/*
 * Handles WebView download requests by passing only the URL to Apks.download with the stored
 * context, ignoring the user agent, content disposition, MIME type and length. H5WebView registers
 * it only outside private mode.
 */
package com.belrebex.mango.component.h5.view;

import android.content.Context;
import android.webkit.DownloadListener;

import com.belrebex.mango.common.util.Apks;

public final class H5DownloadListener implements DownloadListener {
	
	private final Context context;

	public H5DownloadListener(Context context) {
		this.context = context;
	}

	@Override
	public void onDownloadStart(String url,
                                String userAgent,
                                String contentDisposition,
                                String mimetype,
                                long contentLength) {
		Apks.download(context, url);
	}
}
