/*
 * Shows the registration agreement in the shared web-view layout. onCreate registers the activity
 * with ActivityCollector and loads a URL made of the ImageUrlUtil base plus a fixed protocol path.
 * onDestroy looks the same WebView up again and destroys it.
 */
package com.callalix.yimidoctor.loginRegistor.registor.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.callalix.yimidoctor.R;
import com.callalix.yimidoctor.util.ActivityCollector;
import com.callalix.yimidoctor.util.ImageUrlUtil;
import com.callalix.yimidoctor.util.activity.BaseActivity;

public class RegisterAgreementActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        ActivityCollector.getInstance().addActivity(this);
        loadAgreement();
    }

    private void loadAgreement() {
        findViewById(R.id.rlForShow).setVisibility(View.GONE);
        WebView webView = (WebView) findViewById(R.id.helpWebView);
        String url = ImageUrlUtil.getBaseUrl() + "restController/baseHtml/protocol";
        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        ((WebView) findViewById(R.id.helpWebView)).destroy();
        super.onDestroy();
    }

    @Override
    public void onBackEvent(View v) {
        finish();
    }
}
