/*
 * Downloads a URL into a temporary file beside the target. When the server honours byte ranges,
 * the download resumes from the temp file's current length. readBody writes the bytes, posts
 * progress and returns an empty array in every branch, so no body bytes are passed on.
 * parseNetworkResponse checks the temp file and renames it onto the target, deleting it on failure
 * or cancellation. deliverResponse then hands the result to the listener.
 */
package com.belrebex.mango.component.http.download;

import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belrebex.mango.common.Constants;
import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiRequest;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.util.Https;
import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

/**
 * 实现支持断点续传的Download Request
 */
public final class DownloadRequest extends Request<DownloadResult> {

    /**
     * 真正的下载文件，存储结束后将会从临时文件更名成此
     */
    private final File targetFile;

    /**
     * 下载的临时文件，存储结束后更名成真正的下载文件
     */
    private final File tempFile;

    private Response.Listener<DownloadResult> listener;

    ApiCallback<DownloadResult> callback;

    public DownloadRequest(File targetFile, ApiRequest<DownloadResult> request,
                           Response.Listener<DownloadResult> listener, Response.ErrorListener errorListener) {
        super(Method.GET, request.getUrl(), errorListener);
        // No retries: the builder's timeout is used once, with a backoff multiplier of 1.
        setRetryPolicy(new DefaultRetryPolicy(request.getTimeout(), 0, 1.0F));
        setShouldCache(false); // 不缓存下载结果
        if (targetFile == null) {
            // Without a target, the file is named by the current time in milliseconds plus .tmp,
            // so its temp file ends in .tmp.tmp.
            this.targetFile = new File(FileManager.getDownloadDir(), System.currentTimeMillis() + ".tmp");
        } else {
            this.targetFile = targetFile;
        }
        // The temp path is derived from the target, so a later request for the same target finds
        // and resumes the same partial file.
        this.tempFile = new File(this.targetFile.getAbsolutePath() + ".tmp");
        this.listener = listener;
        this.callback = request.getCallback();
    }

    public byte[] readBody(HttpResponse response, int statusCode) throws IOException {
        if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
            final HttpEntity entity = response.getEntity();
            long totalSize = entity.getContentLength();

            // A missing length is only logged, and the transfer continues.
            if (totalSize <= 0) {
                Tags.API.info("Response doesn't present Content-Length!");
            }

            long downloadedSize = tempFile.length();
            boolean resumable = Https.supportsRange(response);
            if (resumable) {
                // For a range response the entity length covers only the remaining bytes, so the
                // full size adds what the temp file already holds. Example: 400 bytes on disk and
                // 600 remaining give 1000, and the expected header span is "bytes 400-999".
                totalSize += downloadedSize;
                String realRangeHeader = Https.getHeader(response, "Content-Range");
                if (!TextUtils.isEmpty(realRangeHeader)) {
                    String assumeRangeHeader = "bytes " + downloadedSize + "-" + (totalSize - 1);
                    // A Content-Range that lacks the expected span means the server's range does
                    // not start where the local file ends. The request then fails instead of
                    // appending bytes at the wrong offset.
                    if (TextUtils.indexOf(realRangeHeader, assumeRangeHeader) == -1) {
                        throw new IllegalStateException("The Content-Range Header is invalid Assume[" + assumeRangeHeader
                                + "] vs Real[" + realRangeHeader + "], please remove the temporary file [" + tempFile + "].");
                    }
                }
            }

            // A target already at the full size counts as done. It is moved to the temp path so
            // parseNetworkResponse renames it straight back, and progress reports total of total.
            if (totalSize > 0 && targetFile.length() == totalSize) {
                // 已经存在同名同大小的文件，重命名成临时文件后直接返回
                targetFile.renameTo(tempFile);
                notifyProgress(totalSize, totalSize);
                return Constants.EMPTY_BYTES;
            } else {

                RandomAccessFile outputStream = new RandomAccessFile(tempFile, "rw");
                if (resumable) {
                    // 设置文件指针到结束位置
                    outputStream.seek(downloadedSize);
                } else {
                    // Without range support the server sends the whole file, so old partial
                    // content is truncated and counting restarts at zero.
                    outputStream.setLength(0);
                    downloadedSize = 0;
                }
                try {
                    InputStream inputStream = getContentStream(response);
                    byte[] buf = new byte[10240];
                    int readedLength = 0;
                    while ((readedLength = inputStream.read(buf)) != -1) {
                        outputStream.write(buf, 0, readedLength);
                        downloadedSize += readedLength;
                        notifyProgress(totalSize, downloadedSize);
                        // Cancellation is checked after each buffer of up to 10 KB; stopping
                        // leaves the partial data in the temp file.
                        if (isCanceled()) {
                            // 检测到取消操作
                            break;
                        }
                    }
                } finally {
                    IOs.closeQuietly(outputStream);
                    entity.consumeContent();
                }
                return Constants.EMPTY_BYTES;
            }
        } else {
            return Constants.EMPTY_BYTES;
        }
    }

    @Override
    protected Response<DownloadResult> parseNetworkResponse(NetworkResponse response) {
        // Success needs an uncanceled request and a readable, non-empty temp file that renames
        // onto the target. Every failure path deletes the temp file, so the next attempt starts
        // from zero.
        if (!isCanceled()) {
            if (tempFile.canRead() && tempFile.length() > 0) {
                if (tempFile.renameTo(targetFile)) {
                    return Response.success(new DownloadResult(targetFile,
                            response.headers), null);
                } else {
                    if (tempFile.exists()) {
                        tempFile.delete();
                    }
                    return Response.error(new VolleyError("Can't rename the download temporary file!"));
                }
            } else {
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                return Response.error(new VolleyError("Download temporary file was invalid!"));
            }
        } else {
            if (tempFile.exists()) {
                tempFile.delete();
            }
            return Response.error(new VolleyError("Request was Canceled!"));
        }
    }

    @Override
    protected void deliverResponse(DownloadResult response) {
        deliverResult(response);
    }

    protected void deliverResult(DownloadResult result) {
        listener.onResponse(result);
    }

    private InputStream getContentStream(HttpResponse response) throws IOException {
        InputStream inputStream = response.getEntity().getContent();

        // Decodes gzip when the response declares it and the stream is not already a decoder, so
        // the file receives decoded bytes.
        if (Https.isGzipped(response) && !(inputStream instanceof GZIPInputStream)) {
            inputStream = new GZIPInputStream(inputStream);
        }
        return inputStream;
    }

    /**
     * 通知下载进度
     */
    private void notifyProgress(final long totalSize, final long receivedSize) {
        // Each post captures the total and received counts at the moment it was made, so later
        // reads cannot change what the callback sees.
        Handlers.post(new Runnable() {
            @Override
            public void run() {
                callback.onProgress(totalSize, receivedSize);
            }
        });
    }
}
