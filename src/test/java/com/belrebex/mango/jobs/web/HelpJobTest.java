/*
 * Starts the stub server, taps the login screen's help button and checks that the web container
 * opens with a help title. The expected URL is built from h5.server.addr in the online config
 * asset, read from disk, and compared with what PostingWebView recorded from postUrl. JavaScript
 * must be off, and the page body is fetched by replaying that recorded post.
 */
package com.belrebex.mango.jobs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.belrebex.mango.AppRun;
import com.belrebex.mango.doctor.R;
import com.belrebex.mango.doctor.view.activity.ActiveWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/** The Login screen's help button opens the help page of the configured H5 server, without JS. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class HelpJobTest {

    @Test
    public void theLoginHelpButtonOpensTheHelpPage() throws Exception {
        AppRun.server();
        Activity login = AppRun.toLogin();
        login.findViewById(R.id.helpBtn).performClick();
        Activity web = AppRun.next(login);
        assertEquals(ActiveWebViewActivity.class, web.getClass());
        assertTrue(AppRun.text(web).contains("帮助"));

        Properties config = new Properties();
        // The asset path is relative, so it resolves against the directory the tests run from.
        try (InputStream in = new FileInputStream("src/main/assets/config/config-online.properties")) {
            config.load(in);
        }
        WebView webView = WebContainerJobTest.webView(web);
        PostingWebView shadow = Shadow.extract(webView);
        // The container is expected to postUrl the help address, which is why the shadow's
        // postedUrl is compared and not the last loaded URL.
        assertEquals(config.getProperty("h5.server.addr") + "/restController/baseHtml/help", shadow.postedUrl);
        assertFalse(webView.getSettings().getJavaScriptEnabled());
        assertTrue(WebContainerJobTest.load(shadow).contains("忘记密码可通过验证码重置"));
    }
}
