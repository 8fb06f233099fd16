/*
 * Shows a web page inside a pull-to-refresh container. It loads the URL and title passed in the
 * launching Intent and falls back to a fixed page when no URL is given. Lifecycle calls and
 * activity results are forwarded to the web view, and back navigation walks the page history
 * before it leaves the activity.
 */
package com.belrebex.mango.doctor.view.activity.h5;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.belrebex.mango.component.base.BaseActivity;
import com.belrebex.mango.component.h5.view.H5WebView;
import com.belrebex.mango.component.h5.view.H5WebViewSettings;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshWebView;

/**
 * H5网页处理
 */
public class H5Activity extends BaseActivity {

	private H5WebView webView;

	@Override
	public int getLayoutId() {
		return R.layout.activity_active_web_view;
	}

	@Override
	public void initViews() {
		// 测试地址
		String defaultUrl = "http://h5.example/common/test.html";
		Intent intent = getIntent();
		String url = intent.getStringExtra("WEB_URL");
		String title = intent.getStringExtra("WEB_TITLE");
		super.setTitle(title);

		// The refreshable view is cast to H5WebView, so the layout's pull-to-refresh widget must
		// host that type or this line throws ClassCastException.
		webView = (H5WebView) ((PullToRefreshWebView)findViewById(R.id.pullToRefreshWebView)).getRefreshableView();
		H5WebViewSettings h5WebViewSettings = new H5WebViewSettings();
		h5WebViewSettings.setCacheEnable(true);
		webView.applySettings(h5WebViewSettings);

		// A missing extra gives null, and isEmpty treats null the same as "", so both cases load
		// the default page.
		if (TextUtils.isEmpty(url)) {
			webView.loadUrl(defaultUrl);
		} else {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onResume() {
		webView.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		webView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		webView.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackEvent(View view) {
		// The result is set before the back step, so it is already in place when the activity
		// later finishes.
		setResult(RESULT_OK, getIntent());
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
