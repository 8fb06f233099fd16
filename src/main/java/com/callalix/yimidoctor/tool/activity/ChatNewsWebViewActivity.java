/*
 * Opens the URL passed in the "url" intent extra in a WebView. The WebView has JavaScript, DOM
 * storage, database storage and the app cache enabled, and it prefers cached content. A blank URL
 * shows a toast and closes the screen. The back view destroys the WebView and finishes, and
 * onDestroy destroys it again whenever the field is set.
 */
package com.callalix.yimidoctor.tool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.ToastUtil;
import com.callalix.yimidoctor.util.activity.BaseFragmentActivity;

/**
 * 聊天界面新闻公告Webview 点开界面
 */
public class ChatNewsWebViewActivity extends BaseFragmentActivity {

    private static final String CACHE_DIR_NAME = "mango";
    private WebView webView;
    TextView titleView;
    ProgressBar progressBar;
    private View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_news_webview);

        // The views are set up before the extra is checked, so rlForShow is hidden and the back
        // view works even on the early-exit path.
        initViews();
        Intent intent = getIntent();
        // trim() makes a whitespace-only URL count as empty in the check below.
        String url = intent.getStringExtra("url").trim();
        // The return is needed because finish() does not stop onCreate; without it the WebView
        // setup would still run.
        if ("".equals(url)) {
            ToastUtil.show(getString(R.string.url_error), ChatNewsWebViewActivity.this);
            this.finish();
            return;
        }

        Log.e("god", url);
        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        webView = (WebView) findViewById(R.id.myWebView);
        titleView = (TextView) findViewById(R.id.tvTitle);

        // 设置js可用
        webView.getSettings().setJavaScriptEnabled(true);
        // false lets the page load images over the network.
        webView.getSettings().setBlockNetworkImage(false);

        /** 缓存设置 */
        // 缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 开启 DOM storage API
        webView.getSettings().setDomStorageEnabled(true);
        // 开启 database storage API
        webView.getSettings().setDatabaseEnabled(true);
        // 开启Application HTML Caches
        String cacheDirPath = getFilesDir().getAbsolutePath() + CACHE_DIR_NAME;
        // No separator is added, so a files dir of /data/data/pkg/files gives
        // /data/data/pkg/filesmango.
        webView.getSettings().setDatabasePath(cacheDirPath);
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAppCacheEnabled(true);
        // 移除系统JavaScript接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        titleView.setText(R.string.app_name);

        ChatWebChromeClient chromeClient = new ChatWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // webView stays null when onCreate exits early on a blank URL, so the check avoids a
        // NullPointerException here.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v == ChatNewsWebViewActivity.this.backView) {
                ChatNewsWebViewActivity.this.webView.destroy();
                ChatNewsWebViewActivity.this.finish();
            }
        }
    }
    private void initViews() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        backView = findViewById(R.id.backView);
        backView.setOnClickListener(new BackClickListener());
    }
}
