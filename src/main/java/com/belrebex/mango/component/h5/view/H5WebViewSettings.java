/*
 * A mutable flag holder read by the container: privateMode by H5WebView, and showLoading and
 * cacheEnable by H5WebViewClient when it is constructed. Loading display defaults to on and the
 * other flags to off; only setCacheEnable returns the object for chaining.
 */
package com.belrebex.mango.component.h5.view;

/**
 * H5容器的配置
 */
public class H5WebViewSettings {
	
	/**
	 * 启用缓存标志
	 */
	private boolean cacheEnable;

	/**
	 * 显示加载等待条标志
	 */
	private boolean showLoading = true;
	/**
	 * 私密浏览模式（不接受cookie，不启用本地存储和缓存）
	 */
	private boolean privateMode;
	
	/**
	 * 是否显示错误界面标志
	 */
	private boolean showErrorView;



    public boolean getCacheEnable() {
        return this.cacheEnable;
    }

    public H5WebViewSettings setCacheEnable(boolean cacheEnable) {
        this.cacheEnable = cacheEnable;
        return this;
    }

    public boolean getShowLoading() {
		return showLoading;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
	
	public boolean getPrivateMode() {
		return privateMode;
	}
	
	/**
	 * Set this before applySettings, which reads it to choose the cookie, download and storage
	 * setup.
	 */
	public void setPrivateMode(boolean privateMode) {
		this.privateMode = privateMode;
	}

    public boolean getShowErrorView() {
        return this.showErrorView;
    }

    public void setShowErrorView(boolean showErrorView) {
        this.showErrorView = showErrorView;
    }
}
