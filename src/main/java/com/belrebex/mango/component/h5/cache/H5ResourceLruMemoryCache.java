/*
 * Keeps H5Resource entries in an LRU and ties each resource's lifetime to its entry: expired hits
 * are dropped on read, and each removal path shown here frees the resource.
 */
package com.belrebex.mango.component.h5.cache;

import com.belrebex.mango.common.cache.memory.impl.LruMemoryCache;
import com.belrebex.mango.component.log.Tags;

import java.util.Collection;

/**
 * LRU sized in bytes by getSize(). Any removal or clear also calls delete, so the backing storage
 * goes with the entry.
 */
public class H5ResourceLruMemoryCache extends LruMemoryCache<H5Resource> {
    public H5ResourceLruMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected long sizeOf(String key, H5Resource res) {
        return resourceSize(key, res);
    }

    protected long resourceSize(String key, H5Resource res) {
        return res.getSize();
    }

    @Override
    public H5Resource get(String key) {
        return getUnexpired(key);
    }

    /**
     * Expiry is checked on every read. An expired entry yields null, leaves the cache and has its
     * data deleted, so get hands out only resources unexpired at that moment.
     */
    public H5Resource getUnexpired(String key) {
        H5Resource res = super.get(key);
        if (res == null) {
            return null;
        }

        if (res.isExpired()) {
            // super.remove bypasses the overriding remove, so delete runs exactly once, just
            // below.
            super.remove(key);
            res.delete();
            Tags.H5.debug("one resource is expired key=" + key);
            return null;
        } else {
            return res;
        }
    }

    @Override
    public H5Resource remove(String key) {
        return removeAndDelete(key);
    }

    public H5Resource removeAndDelete(String key) {
        H5Resource res = super.remove(key);
        if (res != null) {
            res.delete();
        }
        return res;
    }

    @Override
    public void clear() {
        // Deletes each resource before super.clear, while the values are still reachable.
        Collection<H5Resource> resources = super.values();
        for (H5Resource res : resources) {
            res.delete();
        }
        super.clear();
    }
}
