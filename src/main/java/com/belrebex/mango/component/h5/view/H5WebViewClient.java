package com.belrebex.mango.component.h5.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrebex.mango.component.h5.cache.H5CacheManager;
import com.belrebex.mango.component.h5.offline.OfflineResourceMgr;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.biz.handler.H5Handler;

public class H5WebViewClient extends WebViewClient {
	
	private final H5WebView webView;
	private final H5UIController uiHelper;
	private final boolean showLoading;
	private final boolean cacheEnable;
	
	public H5WebViewClient(H5WebView webView) {
		this.webView = webView;
		this.uiHelper = webView.getUiHelper();
		this.showLoading = webView.getH5Settings().getShowLoading();
		this.cacheEnable = webView.getH5Settings().getCacheEnable();
	}
	
	@Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (showLoading) {
			uiHelper.showLoading();
		}
	}
	
	@Override
    public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (showLoading) {
			uiHelper.hideLoading();
		}
	}

	
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		uiHelper.showError();
	}
	
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url){
		if (url != null && url.startsWith("native://")){
			// only pages from the white-listed hosts may call the app
			if (H5Handler.isInWhiteList(view.getUrl())) {
				webView.getBridgeCenter().open(url);
			}
			return true;
		}
		return false;
    }
	
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		if (!cacheEnable) {
			return null;
		}

		// When no plugin id comes from the home URL, "test" is used so the cache lookup below has
		// a key.
		if (webView.getPluginId() == null) {
			webView.setPluginId("test");
		}
		
		// Offline resources take priority over the cache; if neither has the URL, the default
		// result lets WebView fetch it from the network.
		WebResourceResponse response =  OfflineResourceMgr.INSTANCE.loadOfflineResponse(url);

		if (response != null) {
			Tags.H5.logf("intercept request with offline resource, url=%s, mimeType=%s", url, response.getMimeType());
		} else {
			response = H5CacheManager.instance.interceptRequest(webView.getPluginId(), url, webView.getHomeUrl());
			if (response != null) {
				Tags.H5.logf("intercept request with cache resource, url=%s, mimeType=%s", url, response.getMimeType());
			} else {
                response = super.shouldInterceptRequest(view, url);
			}
		}

		return response;
	}
}
