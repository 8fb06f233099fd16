/*
 * Shows the about page: hides the header's right-hand area, sets the title and loads a server page
 * into the layout's WebView, then destroys that WebView when the activity is destroyed.
 */
package com.callalix.yimidoctor.myself.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

/**
 * 关于芒果医生
 */
public class AboutMangoDoctorActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setPageName("关于芒果医生的界面");
		setContentView(R.layout.webview);
		
		loadAboutPage();
	}

	/**
	 * 加载关于我们界面
	 */
	private void loadAboutPage() {
		// 隐藏右侧view
		findViewById(R.id.rlForShow).setVisibility(View.GONE);
		// 展示标题
		((TextView) this.findViewById(R.id.tvTitle)).setText("关于芒果医生");
		WebView webView = (WebView) findViewById(R.id.helpWebView);
		webView.loadUrl(ImageUrlUtil.getBaseUrl() + "restController/baseHtml/aboutMyself");
	}

	/**
	 * The WebView is looked up again by id and destroyed before the superclass teardown runs, so
	 * its resources are released together with the activity.
	 */
	@Override
	protected void onDestroy() {
		((WebView) findViewById(R.id.helpWebView)).destroy();
		super.onDestroy();
	}

	@Override
	public void onBackEvent(View view) {
		finish();
	}
}
