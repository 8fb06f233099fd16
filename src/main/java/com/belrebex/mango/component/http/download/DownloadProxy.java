/*
 * Starts file downloads in one of two ways. The first queues a resumable DownloadRequest on the
 * Volley queue, with a wrapper carrying the outcome to the caller's callback. The second uses the
 * platform DownloadManager and falls back to a browser. The Volley path returns a
 * CancelableResponse around the queued request. The DownloadManager path returns the enqueue id,
 * or -1 after falling back. The static helpers look up a DownloadManager entry by its id.
 */
package com.belrebex.mango.component.http.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.android.volley.RequestQueue;
import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiRequest;
import com.belrebex.mango.common.api.ApiResult;
import com.belrebex.mango.common.api.JsonResult;
import com.belrebex.mango.common.util.Toasts;
import com.belrebex.mango.component.http.reponse.CancelableResponse;
import com.belrebex.mango.component.http.request.RequestBuilder;
import com.belrebex.mango.component.http.volley.BaseCallbackWarp;
import com.belrebex.mango.component.http.volley.Volleys;
import com.belrebex.mango.component.log.Tags;

import java.io.File;

public final class DownloadProxy {
    // 1800秒
    public static final int timeoutMillis = 30 * 60 * 1000;

    public static final DownloadProxy INSTANCE = new DownloadProxy();

    /**
     * 异步开始下载
     *
     * @param targetFile
     *            指定下载的文件存放路径，传NULL使用默认下载目录
     */
    public CancelableResponse<DownloadResult> startDownload(String url, File targetFile,
                                                            ApiCallback<DownloadResult> callback) {

        RequestQueue queue = Volleys.getVolleyQueue();
        // The builder carries the URL, timeout and caller callback, and DownloadRequest reads all
        // three from it.
        RequestBuilder<DownloadResult> builder = RequestBuilder.create((byte) 0, url).setTimeout(timeoutMillis)
                .setCallback(callback);
        // One wrapper is passed as both the success and the error listener of the request.
        CallbackWarp callbackWarp = new CallbackWarp(builder);
        DownloadRequest downloadRequest = new DownloadRequest(targetFile, builder, callbackWarp, callbackWarp);
        queue.add(downloadRequest);
        CancelableResponse<DownloadResult> controller = new CancelableResponse<DownloadResult>(downloadRequest);
        return controller;
    }

    /**
     * Same as startDownload.
     */
    public CancelableResponse<DownloadResult> download(String url, File targetFile,
                                                       ApiCallback<DownloadResult> callback) {
        return startDownload(url, targetFile, callback);
    }

    /**
     * 使用系统的download manager进行下载
     *
     * @param context
     *            context
     * @param url
     *            下载的地址
     * @param fileName
     *            下载保存的文件名
     * @param fileDescription
     *            下载显示的标题
     * @return 下载的id，<code>-1</code>表示下载失败
     */
    public long downloadWithManager(final Context context, final Uri url, final String fileName,
                                    final String fileDescription) {
        // 下载的id，用来作为查询用途
        long downloadApkId = -1;

        // The first attempt saves into the app's external downloads directory over mobile or
        // Wi-Fi. Any exception here moves on to the browser fallback below.
        try {
            // 创建下载对象
            DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(url);

            // 设置下载路径和文件名
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setTitle(fileDescription);

            // 允许下载的网路类型
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                    | DownloadManager.Request.NETWORK_WIFI);

            // 启动下载
            downloadApkId = downloadManager.enqueue(request);
            Tags.App.info("begin download apk downloadId=" + downloadApkId);

            // Returning here skips the fallback, so the browser is opened only when enqueueing
            // failed.
            return downloadApkId;
        } catch (Exception e) {
            Tags.App.error(e, "download apk failure with downloadManager");
        }

        // 下载失败后调用默认的浏览器方式下载
        try {
            // NEW_TASK lets this start an activity from a context that is not an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Toasts.showLongToast(context, "系统“下载管理”服务可能被关闭，请手动下载并安装");
        } catch (Exception e) {
            Toasts.showLongToast(context, "无法下载文件，请检查您的系统中是否已经安装了浏览器");
            Tags.App.error(e, "download apk failure with browser");
        }
        // Also reached after a successful browser hand-off, since no DownloadManager id exists
        // then.
        return -1;
    }

    public static final Uri getDownloadedUri(Context context, long id) {
        // The platform returns null when the id is unknown or the download has not completed
        // successfully.
        return ((DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(id);
    }

    /**
     * 查询指定状态的下载在本地的URI
     */
    public static final String getLocalUri(Context context, long id, int state) {
        DownloadManager downManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        query.setFilterByStatus(state);

        // Filtering by both id and status means a download in any other state yields no row, and
        // the method returns null.
        Cursor cursor = downManager.query(query);
        try {
            if (cursor.moveToFirst()) {
                int downloadUriId = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                String uriString = cursor.getString(downloadUriId);
                return uriString;
            }
        } catch (Exception e) {
            // Do Nothing
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * Adapts the request's raw DownloadResult to the callback API by wrapping it unchanged in a
     * JsonResult.
     */
    private static final class CallbackWarp extends BaseCallbackWarp<DownloadResult, DownloadResult> {

        public CallbackWarp(ApiRequest<DownloadResult> request) {
            super(request);
        }

        @Override
        protected ApiResult<DownloadResult> parseResult(DownloadResult result) {
            return new JsonResult<DownloadResult>(result);
        }

    }
}
