/*
 * Saves the image at the chosen position into the album directory under a timestamped .jpg name. A
 * URL that starts with "/" is treated as a local file and copied at once. Any other URL is passed
 * through ImagePreview.resolveUrl and handed to DownloadProxy, with this object as the callback.
 * onStart and onFinish show and dismiss a progress dialog, and the success, result, cancel and
 * error callbacks toast the outcome.
 */
package com.belrebex.mango.doctor.view.widget.imgpreview;

import android.content.Context;

import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.http.download.DownloadProxy;
import com.belrebex.mango.component.http.download.DownloadResult;
import com.belrebex.mango.component.track.UmTracker;
import com.belrebex.mango.doctor.App;
import com.belrebex.mango.doctor.model.manager.FileManager;
import com.belrebex.mango.doctor.view.dialog.DialogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveToAlbumMenuAction implements ApiCallback, MenuAction {

    /**
     * Set only on the download path, just before the download starts, so that onStart has a
     * context to attach the progress dialog to.
     */
    private Context context;

    @Override
    public void perform(Context context, String[] urls, int position) {
        File picDir = FileManager.getAlbumDir();

        // Creates the album directory if it is missing. If it does not exist and cannot be
        // created, the save stops with a toast.
        if(!picDir.exists() && !picDir.mkdirs()) {
            Toasts.show(context, "没有存储设备");
            return;
        }

        // Millisecond resolution, so saves within the same second get distinct file names, e.g.
        // IMG_20240101_120000_123.jpg.
        final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
        String fileName = picDir.getAbsolutePath() + "/IMG_" + timeStamp + ".jpg";

        // position must be a valid index into urls.
        String url = urls[position];
        // In the local-file branch the success toast follows the copy directly, and no progress
        // dialog or callback is involved.
        if (url.startsWith("/")) {
            // try local file
            IOs.copyFile(new File(url), new File(fileName));
            Toasts.show(App.getContext(), "保存成功");
        } else {
            // This must come before the download call, because onStart reads the field.
            this.context = context;
            DownloadProxy.INSTANCE.download(ImagePreview.resolveUrl(url), new File(fileName), this);
        }

        // The event is recorded in both branches. For a download it fires once the download is
        // started, not when it completes.
        UmTracker.onEvent("0214110314500");
    }

    @Override
    public void onSuccess(Object o) {
        // The payload is cast to DownloadResult, so the download callback must deliver that type
        // here.
        this.onDownloaded((DownloadResult) o);
    }

    @Override
    public void onResult(ApiResult result) {
        // A result callback toasts success or failure according to result.success().
        if (result.success()) {
            Toasts.show(App.getContext(), "保存成功");
        } else {
            Toasts.show(App.getContext(), "保存失败");
        }
    }

    @Override
    public void onProgress(long current, long total, Object... args) {

    }

    @Override
    public void onStart() {
        DialogUtil.showProgress(context, "下载中...");
    }

    @Override
    public void onFinish() {
        DialogUtil.dismissProgress();
    }

    @Override
    public void onCancel() {
        Toasts.show(App.getContext(), "保存失败");
    }

    @Override
    public void onError(Throwable e) {
        Toasts.show(App.getContext(), "保存失败");
    }

    /**
     * Only shows the success toast; the download result itself is not read.
     */
    public void onDownloaded(DownloadResult downloadResult) {
        Toasts.show(App.getContext(), "保存成功");
    }

}
