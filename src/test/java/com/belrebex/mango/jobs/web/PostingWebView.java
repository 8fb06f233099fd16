package com.belrebex.mango.jobs.web;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Robolectric's WebView, which also keeps what postUrl was given (its own shadow drops that call),
 * and, as a real WebView does, keeps the page's address when a javascript: URL runs.
 */
@Implements(WebView.class)
public class PostingWebView extends ShadowWebView {

    public String postedUrl;
    public String postedData;
    private String pageUrl;

    @Implementation
    protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (!url.startsWith("javascript:")) {
            pageUrl = url;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Implementation
    protected String getUrl() {
        return pageUrl;
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        postedUrl = url;
        postedData = new String(postData, StandardCharsets.UTF_8);
        loadUrl(url);
    }
}
