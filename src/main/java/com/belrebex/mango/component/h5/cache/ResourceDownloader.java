/*
 * Volley GET request that downloads one resource and stores it through H5CacheManager. A cached
 * resource becomes the request's cache entry so the fetch can be conditional. parseNetworkResponse
 * then refreshes the cached copy on 304 or stores fresh bytes on 200, filling etag, lastModified,
 * charset, MIME type and expiry from the reply. An optional ResultSignal tells a waiting
 * SyncCacheStream whether data is ready, and cancel and errors signal failure. withCacheManager
 * must be called before the request runs, since both success paths write through it.
 */
package com.belrebex.mango.component.h5.cache;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belrebex.mango.common.thread.ResultSignal;
import com.belrebex.mango.common.util.Https;
import com.belrebex.mango.component.h5.cache.impl.MemH5Resource;
import com.belrebex.mango.component.http.volley.Volleys;
import com.belrebex.mango.component.log.Tags;

import java.util.Map;

public final class ResourceDownloader extends Request<Void> {
    private String url;
    private String mimeType;
    private H5CacheManager cacheManager;
    private ResultSignal<Boolean> signal;
    private H5Resource cachedResource;

    @Override
    protected void deliverResponse(Void response) {
        // Runs on Volley's delivery path after parseNetworkResponse returns success, and signals
        // success again.
        finishSignal(response);
    }

    public static ResourceDownloader create(String url) {
        return new ResourceDownloader(url);
    }

    public ResourceDownloader(String url) {
        super(com.android.volley.Request.Method.GET, url, null);
        this.url = url;
    }

    /**
     * Volley sends the entry's etag and lastModified as If-None-Match and If-Modified-Since. With
     * null, no entry is set, and a 304 reply then signals failure.
     */
    public ResourceDownloader withCachedResource(H5Resource cached) {
        if (cached != null) {
            cachedResource = cached;
            Cache.Entry entry = new Cache.Entry();
            entry.lastModified = cached.lastModified;
            entry.etag = cached.etag;
            setCacheEntry(entry);
        }
        return this;
    }

    @Override
    protected Response<Void> parseNetworkResponse(NetworkResponse response) {
        //region set cache
        Tags.H5.debug("download resource success, statusCode=%d, url=%s", response.statusCode, url);
        // On not-modified the old resource is still valid, so its headers are refreshed and it is
        // rewritten to disk; without a cached resource there is nothing to serve.
        if (response.statusCode == 304) {
            if (cachedResource != null) {
                if (signal != null) {
                    signal.signalSuccess();
                }
                fillCacheHeaders(cachedResource, response);
                cacheManager.putResource(url, cachedResource);
            } else {
                if (signal != null) {
                    signal.signalFailure();
                }
            }
        } else if (response.statusCode == 200) {
            if (response.data != null && response.data.length > 0) {
                MemH5Resource resource = new MemH5Resource(response.data);
                fillCacheHeaders(resource, response);
                // The memory put comes before signalSuccess because the waiting SyncCacheStream
                // reads from the memory cache as soon as it wakes. The slower disk write follows
                // so it does not delay the reader.
                cacheManager.putMemoryResource(url, resource);
                if (signal != null) {
                    signal.signalSuccess();
                }
                cacheManager.writeResourceToFile(url, resource);
            } else {
                if (signal != null) {
                    signal.signalFailure();
                }
                // An empty body counts as failure and is reported to Volley as an error.
                return Response.error(new VolleyError("content is empty, url=" + url));
            }
        }
        //endregion
        return Response.success(null, null);
    }

    private void fillCacheHeaders(H5Resource resource, NetworkResponse netResp) {
        // Parses the reply's caching headers; a null result is replaced by an empty entry so the
        // fields below read as unset.
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(netResp);
        if (cacheEntry == null) {
            cacheEntry = new Cache.Entry();
        }

        // Values already on the resource win over the downloader's MIME type and the reply's
        // charset.
        if (resource.mimeType == null) {
            resource.mimeType = mimeType;
        }
        if (resource.encoding == null) {
            resource.encoding = Https.parseCharset(netResp.headers);
        }

        if (cacheEntry.etag != null) {
            resource.etag = cacheEntry.etag;
        }
        if (cacheEntry.lastModified > 0) {
            resource.lastModified = cacheEntry.lastModified;
        }
        // Volley's ttl is already an absolute epoch time, so it is stored as is. With no ttl and
        // no unexpired earlier expiry, the fallback is now + 300000 ms.
        if (cacheEntry.ttl > 0) {
            resource.expireTime = cacheEntry.ttl;
        } else if (resource.expireTime <= System.currentTimeMillis()) {
            resource.expireTime = System.currentTimeMillis() + 5 * 60 * 1000; // cache 5 min
        }
    }

    protected void finishSignal(Void success) {
        if (signal != null) {
            signal.signalSuccess();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // A stream waiting on this signal gets failure and reports end of data.
        if (signal != null) {
            signal.signalFailure();
        }
        Tags.H5.warn("download resource task was cancelled, url=%s", url);
    }

    @Override
    public void deliverError(VolleyError volleyError) {
        if (signal != null) {
            signal.signalFailure();
        }
        Tags.H5.error(volleyError, "download resource ex, url=%s%n", url);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return super.getHeaders();
    }

    public ResourceDownloader withCacheManager(H5CacheManager cacheManager) {
        this.cacheManager = cacheManager;
        return this;
    }

    public ResourceDownloader setUrl(String url) {
        this.url = url;
        return this;
    }

    public ResourceDownloader setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public void executeWithSignal(ResultSignal<Boolean> signal) {
        // The signal is set before queueing because the network thread may use it as soon as the
        // request is added.
        this.signal = signal;
        Volleys.getSslQueue().add(this);
    }

    public void execute() {
        // Same as executeWithSignal, but without a signal.
        Volleys.getSslQueue().add(this);
    }
}
