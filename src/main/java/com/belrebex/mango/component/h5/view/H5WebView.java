/*
 * A WebView subclass that wires the app's clients, download handling, cookie policy and web
 * settings from an H5WebViewSettings, and forwards lifecycle events to a BridgeCenter created with
 * the view. applySettings must run before any load, since the web view client reads the settings
 * when it is constructed. After destroy, a flag turns loadUrl, pause, resume and activity results
 * into no-ops. The plugin id is looked up from the home URL on first request and cached.
 */
package com.belrebex.mango.component.h5.view;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belrebex.mango.component.config.ApkConfig;
import com.belrebex.mango.component.h5.bridge.BridgeCenter;
import com.belrebex.mango.component.h5.plugin.H5PluginCenter;

/**
 * H5容器
 */
public class H5WebView extends WebView {

	private final Context context;
	private String homeUrl;
	private final BridgeCenter bridgeCenter;
	private final H5UIController uiHelper;
	private String pluginId;
	private H5WebViewSettings settings;
	private boolean destroyed = false;

	public H5WebView(Context context) {
		super(context);
		this.context = context;
		bridgeCenter = new BridgeCenter(this);
		uiHelper = new H5UIController(context, this);
	}

	public void applySettings(H5WebViewSettings settings) {
		// Settings are stored before the clients are created because H5WebViewClient's constructor
		// reads them through getH5Settings.
		this.settings = settings;
		setWebViewClient(new H5WebViewClient(this));
		setWebChromeClient(new H5WebChromeClient(this));
		
		setVerticalScrollBarEnabled(false);
		requestFocus();

		// Private mode takes no cookies until this container is destroyed.
		CookieManager.getInstance().setAcceptCookie(!settings.getPrivateMode());
		if (!settings.getPrivateMode()) {
			setDownloadListener(new H5DownloadListener(context));
		}
		
		configureWebSettings(settings);
	}

	protected void configureWebSettings(H5WebViewSettings settings)
	{
		
		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);
		// The existing user agent is kept and extended, not replaced.
		webSettings.setUserAgentString(webSettings.getUserAgentString() + ";Android(MD/" + ApkConfig.getVersion() + ")");
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setBlockNetworkImage(false);
		
		// 私密浏览模式下不启用文件访问、数据库和缓存
		if (!settings.getPrivateMode()) {
			webSettings.setAllowFileAccess(true);

			// 设置缓存
			webSettings.setDatabaseEnabled(true);
			webSettings.setGeolocationEnabled(true);

			// The databases directory sits beside the files directory in the app's data folder,
			// and DOM databases and geolocation data share it.
			String dbPath = context.getFilesDir().getParentFile().getPath() + "/databases";
			webSettings.setDatabasePath(dbPath);
			webSettings.setGeolocationDatabasePath(dbPath);
			webSettings.setDomStorageEnabled(true);// 本地localstorage存储

			// 设置应用缓存
			webSettings.setAppCacheEnabled(true);
			webSettings.setAppCachePath(context.getCacheDir().getAbsolutePath());
		}
	}

	@Override
	public void loadUrl(String url) {
		if (!destroyed) {
			// The URL is recorded before rewriting, so getHomeUrl and the plugin lookup see what
			// the caller passed.
			homeUrl = url;
			super.loadUrl(rewriteUrl(url));
		}
	}
	
	@Override
	public void onPause() {
		if (!destroyed) {
			bridgeCenter.onPause();
			super.onPause();
		}
	}
	
	@Override
	public void onResume() {
		if (!destroyed) {
			bridgeCenter.onResume();
			super.onResume();
		}
	}
	
	@Override
	public void destroy() {
		if (!destroyed) {
			// The flag is set first so a repeated call does nothing, and the clients are cleared
			// before super.destroy so no page callbacks reach them during teardown.
			destroyed = true;
			super.setWebViewClient(null);
			super.setWebChromeClient(null);
			super.removeAllViews();
			bridgeCenter.onDestroy();
			if (settings != null && settings.getPrivateMode()) {
				CookieManager.getInstance().setAcceptCookie(true);
			}
			super.destroy();
		}
		
	}

	/**
	 * 响应Activity的结果
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!destroyed) {
			bridgeCenter.onActivityResult(requestCode, resultCode, data);
		}
	}

	private String rewriteUrl(String url){
		// The URL is passed through unchanged.
		return url;
		
	}

	public BridgeCenter getBridgeCenter() {
		return bridgeCenter;
	}

	public H5UIController getUiHelper() {
		return uiHelper;
	}

	public H5WebViewSettings getH5Settings() {
		return settings;
	}

	public String getPluginId() {
		// A null lookup result is not cached, so the search runs again on the next call.
		if (pluginId == null) {
			pluginId = H5PluginCenter.INSTANCE.findPluginName(homeUrl);
		}
		return pluginId;
	}

	public void setPluginId(String pluginId) {
		this.pluginId = pluginId;
	}

	public String getHomeUrl() {
		return homeUrl;
	}
	
}
