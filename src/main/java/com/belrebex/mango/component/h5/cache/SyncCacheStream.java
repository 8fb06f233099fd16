/*
 * Body stream for a response created before its download finishes. Its first bulk read waits on
 * the download signal, then bytes come from the resource the downloader left in the shared memory
 * cache.
 */
package com.belrebex.mango.component.h5.cache;

import com.belrebex.mango.common.thread.ResultSignal;

import java.io.IOException;
import java.io.InputStream;

public final class SyncCacheStream extends InputStream {
    private ResultSignal<Boolean> signal;
    private final String url;
    private InputStream delegate;

    public SyncCacheStream(ResultSignal<Boolean> signal, String url) {
        this.signal = signal;
        this.url = url;
    }

    @Override
    public int read() throws IOException {
        return 0;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        // Waits only once: after success the signal is cleared, and a failure reads as end of
        // stream.
        if (signal != null) {
            // first request and wait load complete
            if (!signal.awaitSuccess()) {
                return -1;
            }
            signal = null;
        }

        // load from cache
        return readFromCache(buffer, offset, count);
    }

    public int readFromCache(byte[] buffer, int offset, int count) throws IOException {
        int read = -1;
        // The memory stream is opened on the first read and reused; a missing entry or a null
        // stream ends the read with -1.
        if (delegate == null) {
            H5Resource resource = H5CacheManager.instance.getMemoryResource(url);
            if (resource == null) {
                return read;
            }
            delegate = resource.openStream();
            if (delegate == null) {
                return read;
            }
        }

        read = delegate.read(buffer, offset, count);

        return read;
    }
}
