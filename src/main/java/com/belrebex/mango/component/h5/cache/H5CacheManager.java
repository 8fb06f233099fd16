/*
 * Serves web page resources from a two-level cache and downloads the ones it misses.
 * interceptRequest strips the query and looks in the in-memory LRU, then in the disk LRU and its
 * files. On a hit it answers from the cached resource; otherwise it starts a ResourceDownloader
 * whose response stream waits for the download. The downloader writes back through
 * putMemoryResource, writeResourceToFile and putResource, and SyncCacheStream reads the result
 * from the shared instance's memory cache. Disk entries live in the cache directory under the MD5
 * hex of the URL, so every method here maps a URL to the same file.
 */
package com.belrebex.mango.component.h5.cache;

import android.webkit.WebResourceResponse;

import com.belrebex.mango.common.cache.memory.impl.LruMemoryCache;
import com.belrebex.mango.common.encrypt.MD5;
import com.belrebex.mango.common.thread.ResultSignal;
import com.belrebex.mango.component.h5.cache.impl.FileH5Resource;
import com.belrebex.mango.component.h5.util.Urls;
import com.belrebex.mango.component.log.Tags;
import com.belrebex.mango.doctor.model.manager.FileManager;

import java.io.File;

public class H5CacheManager {
    /**
     * Shared manager; SyncCacheStream always reads through this instance's memory cache.
     */
    public static final H5CacheManager instance = new H5CacheManager();

    private final CacheRuleParser ruleParser;
    /**
     * Budget is 10 * 1024 * 1024 = 10485760 bytes, summed from each resource's getSize.
     */
    private final LruMemoryCache<H5Resource> memoryCache;
    /**
     * Indexes FileH5Resource entries by URL with a 100 MiB budget. getSize is the file length, so
     * header bytes count too, and dropping an entry deletes its file.
     */
    private final LruMemoryCache<H5Resource> fileCache;

    public H5CacheManager() {
        ruleParser = new CacheRuleParser();
        memoryCache = new H5ResourceLruMemoryCache(10 * 1024 * 1024);
        fileCache = new H5ResourceLruMemoryCache(100 * 1024 * 1024);
    }

    // region: storage
    public File getRootDir() {
        return FileManager.getH5Dir();
    }

    public File getTempDir() {
        return FileManager.getH5ImageDir();
    }

    public File getCacheDir() {
        return FileManager.getH5FileDir();
    }
    // endregion: storage

    // region: get
    public H5Resource getResource(String url) {
        // Memory is checked first; a disk hit is registered in fileCache but not copied into
        // memoryCache.
        H5Resource resource = getMemoryResource(url);
        if (resource != null) {
            Tags.H5.debug("load resource from memory cache, url=%s", url);
        } else {
            resource = getFileResource(url);
            if (resource != null) {
                Tags.H5.debug("load resource from file cache, url=%s", url);
            }
        }
        return resource;
    }
    // endregion: get

    // region: remove

    public void remove(String url) {
        // Removal from either LRU also calls delete, so a file entry loses its file on disk. A
        // file that was never loaded into fileCache is left on disk.
        memoryCache.remove(url);
        fileCache.remove(url);
    }
    // endregion: remove

    // region: memory cache
    public H5Resource getMemoryResource(String url) {
        return memoryCache.get(url);
    }

    public void putMemoryResource(String url, H5Resource resource) {
        memoryCache.put(url, resource);
    }

    /**
     * Rewrites the disk copy of a resource that is already held, as the downloader does after a
     * 304 reply; the LRU entry is added only when the content write succeeds.
     */
    public void putResource(String url, H5Resource resource) {
        FileH5Resource resourceFile = createFileResource(url, resource);
        resourceFile.saveHeader();
        boolean written = resourceFile.writeContent(resource.openStream());
        if (written) {
            fileCache.put(url, resourceFile);
        }
    }

    private FileH5Resource createFileResource(String url, H5Resource resource) {
        // Same naming as getFileResource, so a later lookup of this URL finds this file.
        String hash = MD5.hex(url);
        File file = new File(getCacheDir(), hash);
        FileH5Resource temp = new FileH5Resource(file);
        temp.etag = resource.etag;
        temp.lastModified = resource.lastModified;
        temp.expireTime = resource.expireTime;
        temp.encoding = resource.encoding;
        temp.mimeType = resource.mimeType;
        return temp;
    }
    // endregion: memory cache

    // region: file cache

    public void writeResourceToFile(String url, H5Resource resource) {
        // Unlike putResource, there is no separate header write here; writeContent puts the header
        // into its temp file itself.
        FileH5Resource resourceFile = createFileResource(url, resource);
        boolean written = resourceFile.writeContent(resource.openStream());
        if (written) {
            fileCache.put(url, resourceFile);
        }
        Tags.H5.debug("write resource to file success=%b, url=%s", written, url);
    }

    /**
     * A fileCache hit is already expiry-checked by the LRU; a miss falls back to the file on disk.
     */
    public H5Resource getFileResource(String url) {
        H5Resource resource = fileCache.get(url);
        if (resource == null) {
            String hash = MD5.hex(url);
            final File file = new File(getCacheDir(), hash);
            if (!file.exists()) {
                return null;
            }

            FileH5Resource temp = new FileH5Resource(file);
            resource = temp;
            // If the header fails before expireTime is read, expireTime stays 0, so the file
            // counts as expired and is deleted below.
            temp.readHeader();
            if (temp.isExpired()) {
                temp.delete();
                Tags.H5.debug("read resource from file cache expired, url=%s", url);
                resource = null;
            } else {
                Tags.H5.debug("read resource from file cache, url=%s", url);
                fileCache.put(url, resource);
            }
        }

        return resource;
    }
    // endregion: file cache

    // region: others
    public void evict(String url) {
        // Same as remove: both caches drop the URL and delete its backing data.
        remove(url);
    }

    public boolean isCacheable(String pageUrl) {
        // Every page counts as cacheable.
        return true;
    }
    // endregion: others

    // region: download
    public WebResourceResponse interceptRequest(String pageUrl, String url, String method) {
        WebResourceResponse webResponse = null;
        if (isCacheable(pageUrl)) {
            // Dropping the query makes URLs that differ only in their query share one cache entry
            // and one file.
            url = Urls.stripQuery(url);
            H5Resource resource = getResource(url);
            if (resource != null) {
                if (resource.isExpired()) {
                    // The stale resource is still passed on below, so its etag and lastModified
                    // turn the download into a conditional request.
                    remove(url);
                    Tags.H5.debug("resource in cache is expired, url=" + url);
                } else {
                    return toWebResponse(resource);
                }
            }
            // The request method is passed as the parser's resource type argument.
            CacheRuleParser.CacheRule rule = ruleParser.parse(pageUrl, url, method);
            if (rule == null) {
                return null; // not cacheable
            }

            String path = Urls.extractPath(url);
            String mimeType = Urls.getMimeType(path);
            // Without a MIME type derived from the path, nothing is downloaded and null is
            // returned.
            if (mimeType != null) {
                if (Urls.isHtmlUrl(url)) {
                    webResponse = downloadResponse(url, mimeType, resource);
                } else {
                    webResponse = downloadResponse(url, mimeType, resource);
                }
            }
        }
        return webResponse;
    }

    public WebResourceResponse toWebResponse(final H5Resource resource) {
        // Each call opens a new stream, so one resource can back several responses.
        return new WebResourceResponse(resource.mimeType, resource.encoding, resource.openStream());
    }

    /**
     * Returns at once. The body stream blocks on its first bulk read until the download signals,
     * then reads the bytes the downloader put in memoryCache.
     */
    public WebResourceResponse downloadResponse(String url, String mimeType, H5Resource cached) {
        ResultSignal<Boolean> signal = new ResultSignal<>();
        ResourceDownloader.create(url)
                .setMimeType(mimeType)
                .withCacheManager(this)
                .withCachedResource(cached)
                .executeWithSignal(signal);

        SyncCacheStream stream = new SyncCacheStream(signal, url);
        // The charset is fixed at UTF-8, whatever the server sends.
        return new WebResourceResponse(mimeType, "UTF-8", stream);
    }

    /**
     * Fills the caches in the background with no signal, so nothing waits on the result.
     */
    public void downloadAsync(String url, String mimeType, H5Resource cached) {
        ResourceDownloader.create(url)
                .setMimeType(mimeType)
                .withCacheManager(this)
                .withCachedResource(cached)
                .execute();
    }
    // endregion: download
}
