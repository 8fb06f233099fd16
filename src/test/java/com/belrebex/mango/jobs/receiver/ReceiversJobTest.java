/*
 * Exercises two receivers the app declares. setNetwork replaces the shadow ConnectivityManager's
 * active network and then broadcasts CONNECTIVITY_ACTION. A loss must toast and a reconnect must
 * not. The stub server is then given a newer version, so home's version check shows a dialog whose
 * button enqueues the APK with DownloadManager. The test plays the system's part by writing the
 * file, marking the download successful and broadcasting completion, then expects an install
 * intent for that file.
 */
package com.belrebex.mango.jobs.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.belrebex.mango.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

/** The manifest's receivers: a lost connection is told at home; a finished download is installed. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversJobTest {

    static void setNetwork(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A mobile network that is either connected or disconnected; it is set before the
        // broadcast so the receiver reads the new state.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling delivers the broadcast to the receiver before the caller inspects toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityLossIsToldAndAFinishedUpgradeDownloadIsInstalled() throws Exception {
        // the server has a newer version than the app's 1.4.1
        AppRun.server().store().catalog.getAsJsonObject("version").addProperty("version", "1.5.0");
        Activity home = AppRun.startLoggedIn("13800000061", true);

        setNetwork(false);
        assertEquals("无网络访问", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts means the null check after reconnecting proves that reconnecting
        // shows no toast at all.
        ShadowToast.reset();
        setNetwork(true);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // home's version check offers the new version, which the system's DownloadManager fetches
        AppRun.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // the system's download ids start above 0 (Robolectric's at 0, which the app takes for a failed enqueue)
        DownloadManager dm = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        // This dummy request takes id 0, so the app's own enqueue after the dialog click gets id
        // 1.
        dm.enqueue(new DownloadManager.Request(Uri.parse(AppRun.server().baseUrl() + "/other.bin")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDownloadManager downloads = Shadow.extract(dm);
        // Two requests: the dummy at id 0 and the app's upgrade at id 1.
        assertEquals(2, downloads.getRequestCount());
        long id = 1;
        DownloadManager.Request request = downloads.getRequest(id);
        assertNotNull(request);
        ShadowDownloadManager.ShadowRequest fetch = Shadow.extract(request);
        // The file is written to the destination the app chose, with real bytes fetched from the
        // stub server, so the install intent points at an existing APK.
        File apk = new File(fetch.getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(fetch.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Marked successful so that when the app's receiver queries the download, it sees a
        // finished fetch.
        fetch.setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // The completion broadcast carries id 1 and is matched to the app's own request; the
        // assertions then check the installer intent's action, MIME type and file path.
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }
}
