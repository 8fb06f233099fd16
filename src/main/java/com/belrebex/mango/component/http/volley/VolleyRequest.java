/*
 * Adapts an ApiRequest to a Volley request whose result is the response body decoded as a String.
 * Method, URL and timeout are fixed at construction, while params, headers, content type and body
 * are read from the wrapped ApiRequest each time Volley asks for them. The decoded string is
 * handed to the supplied listener on delivery. writeBody lets a caller stream the body to an
 * output stream, and repeatable bodies report byte progress to the ApiRequest's callback.
 */
package com.belrebex.mango.component.http.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belrebex.mango.common.api.ApiCallback;
import com.belrebex.mango.common.api.ApiRequest;
import com.belrebex.mango.common.api.HttpBody;
import com.belrebex.mango.common.thread.Handlers;
import com.belrebex.mango.common.util.IOs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * @DESC 网络请求类
 */
public final class VolleyRequest<T> extends Request<String> {
    protected final ApiRequest<T> request;
    protected final Response.Listener<String> listener;
    final ApiCallback<T> callback;

    @Override
    protected void deliverResponse(String response) {
        this.deliverSuccess(response);
    }

    public VolleyRequest(ApiRequest<T> request, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(request.getMethod(), request.getUrl(), errorListener);
        // Zero retries with backoff multiplier 1 means exactly one attempt, limited by the
        // request's own timeout; for example, a timeout of 15000 gives a single 15000 ms try.
        this.setRetryPolicy(new DefaultRetryPolicy(request.getTimeout(), 0, 1));
        this.request = request;
        this.listener = listener;
        // The callback is captured once here and may be null, in which case notifyProgress posts
        // nothing.
        this.callback = request.getCallback();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return this.request.getParams();
    }

    @Override
    public String getBodyContentType() {
        return this.request.getContentType().toString();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return this.request.getHeaders();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        HttpBody body = this.request.getBody();
        // With no HttpBody, Volley's default is used, which form-encodes getParams() into the
        // body.
        return body == null ? super.getBody() : body.getBytes();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String data;
        try {
            // The charset comes from the Content-Type header; Volley's parser falls back to
            // ISO-8859-1 when none is given, and an unknown charset name drops to the platform
            // default below.
            data = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            data = new String(response.data);
        }

        // A null cache entry keeps the response out of the disk cache when caching is off.
        return Response.success(data, this.shouldCache() ? HttpHeaderParser.parseCacheHeaders(response) : null);
    }

    protected void deliverSuccess(String response) {
        this.listener.onResponse(response);
    }

    public boolean hasBody() {
        return this.request.getBody() != null;
    }

    public void writeBody(OutputStream out) throws IOException {
        HttpBody body = this.request.getBody();
        if (body != null) {
            // Only repeatable bodies go through copyBody, which reports progress; others write
            // themselves directly with no progress callbacks.
            if (body.isRepeatable()) {
                this.copyBody(body, out);
            } else {
                body.writeTo(out);
            }
        }

    }

    private void copyBody(HttpBody body, OutputStream out) throws IOException {
        byte[] buffer = new byte[10240];
        InputStream input = body.getContent();
        // available() only estimates the bytes readable without blocking, so total can differ from
        // the real body length.
        long total = (long) input.available();
        long count = 0L;

        try {
            while (true) {
                int read = input.read(buffer);
                if (read == -1) {
                    return;
                }

                out.write(buffer, 0, read);
                count += (long) read;
                this.notifyProgress(total, count);
                // Cancellation is checked after each chunk is written, so up to one more
                // 10240-byte buffer can go out after cancel.
                if (this.isCanceled()) {
                    break;
                }
            }
        } finally {
            // The content stream is closed whether the copy ends, is cancelled or throws.
            IOs.closeQuietly(input);
        }

    }

    private void notifyProgress(final long total, final long progress) {
        if (this.callback != null) {
            // One Runnable is posted per chunk; a 25000-byte body read in full chunks reports
            // 10240, 20480 and then 25000.
            Handlers.post(new Runnable() {
                public void run() {
                    callback.onProgress(total, progress);
                }
            });
        }

    }
}
