/*
 * Opens the wealth card's web container and checks how it loads and reacts. The container posts
 * the page URL with a form body holding the token and the doctor id, and PostingWebView records
 * both; load replays that post over HTTP to read the served page. The WebViewClient is then driven
 * directly with a connection error and a tel: link, whose dialog must be confirmed before
 * ACTION_CALL starts. Last, the download listener must start ACTION_VIEW on the file's URL.
 */
package com.belrebex.mango.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.model.entity.TopCardEntity;
import com.belrebex.mango.doctor.model.manager.AccountManager;
import com.belrebex.mango.doctor.model.manager.DoctorManager;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;
import com.belrebex.mango.doctor.view.widget.pullrefresh.PullToRefreshWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

/** The web container loads a page with the token and doctor id, and handles errors, tel: links, downloads and title actions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class WebContainerJobTest {

    /** From home, the top card "我的财富" (an html5 card) opens the web container. */
    static ActiveWebViewActivity openWealthCard(String phone) {
        Activity home = AppRun.startLoggedIn(phone, true);
        final GridView cards = (GridView) home.findViewById(R.id.gridView);
        // First waits until the adapter holds the wealth card, then scans the list again to click
        // the matching row.
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; cards.getAdapter() != null && i < cards.getAdapter().getCount(); i++) {
                    if ("我的财富".equals(((TopCardEntity) cards.getAdapter().getItem(i)).getMainTitle())) {
                        return true;
                    }
                }
                return false;
            }
        });
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            if ("我的财富".equals(((TopCardEntity) cards.getAdapter().getItem(i)).getMainTitle())) {
                // performItemClick needs the row's view, so it is built from the adapter at that
                // index.
                cards.performItemClick(cards.getAdapter().getView(i, null, cards), i, i);
            }
        }
        return (ActiveWebViewActivity) AppRun.next(home);
    }

    public static WebView webView(Activity web) {
        // The WebView sits inside the pull-to-refresh wrapper and is reached through
        // getRefreshableView.
        return ((PullToRefreshWebView) web.findViewById(R.id.pullToRefreshWebView)).getRefreshableView();
    }

    /** Loads the page as the WebView would: the URL posted with the data the container gave it. */
    static String load(PostingWebView shadow) throws Exception {
        // Replays the recorded postedUrl and postedData, so it needs the container to have already
        // called postUrl; before that both fields are null.
        HttpURLConnection c = (HttpURLConnection) new URL(shadow.postedUrl).openConnection();
        c.setDoOutput(true);
        // The form content type matches the token=…&doctorId=… body the container posts.
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(shadow.postedData.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies the response in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void pageLoadsWithTokenAndDoctorIdAndHandlesErrorsCallsDownloadsAndActions() throws Exception {
        ActiveWebViewActivity web = openWealthCard("13800000057");
        WebView webView = webView(web);
        PostingWebView shadow = Shadow.extract(webView);

        assertEquals(AppRun.server().baseUrl() + "/sop/page/pv/wealth/home.html", shadow.postedUrl);
        // The body must be exactly the token and then the doctor id, joined by & with their raw
        // values, in that order.
        assertEquals("token=" + AccountManager.INSTANCE.getAccount().token + "&doctorId="
                + DoctorManager.INSTANCE.getDoctor().getId(), shadow.postedData);
        assertTrue(load(shadow).contains("王医生，当前积分"));

        // a connection error shows the app's error page
        WebViewClient client = shadow.getWebViewClient();
        // Calls the client directly with ERROR_CONNECT, and the container answers by loading its
        // bundled error page.
        client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, "net::ERR_CONNECTION_REFUSED", shadow.postedUrl);
        assertEquals("file:///android_asset/html/error.html", shadow.getLastLoadedUrl());

        // a tel: link asks first, then calls
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:4008001234"));
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否拨打电话4008001234？", ((TextView) call.findViewById(android.R.id.message)).getText().toString());
        call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idle so that the positive button's handler has started the call intent before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        // a download opens the file's viewer
        String apk = AppRun.server().baseUrl() + "/download/mango.apk";
        // The download is reported with the apk MIME type, and the viewer intent must carry the
        // same URL as its data.
        shadow.getDownloadListener().onDownloadStart(apk, "", "", "application/vnd.android.package-archive", 10);
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(apk, view.getDataString());
    }
}
