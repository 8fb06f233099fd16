package com.belrebex.mango.common.cache.memory.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Thread-safe LRU cache with String keys, bounded by the sum of sizeOf over its entries. Each get
 * moves the entry to the most recently used end; a put that takes the total over maxSize evicts
 * the least recently used entries until it fits again.
 */
public class LruMemoryCache<V> {

    private final LinkedHashMap<String, V> map;

    private final long maxSize;

    private long size;

    public LruMemoryCache(long maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<String, V>(0, 0.75f, true);
    }

    /**
     * The value for the key, or null.
     */
    public V get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            return map.get(key);
        }
    }

    /**
     * Stores the value, replacing an earlier value of the key. Returns false for a null key or
     * value, which are not stored.
     */
    public boolean put(String key, V value) {
        if (key == null || value == null) {
            return false;
        }
        V previous;
        synchronized (this) {
            size += safeSizeOf(key, value);
            previous = map.put(key, value);
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }
        if (previous != null && previous != value) {
            entryRemoved(false, key, previous);
        }
        trimToSize(maxSize);
        return true;
    }

    /**
     * Removes the entry and returns its value, or null when there was none.
     */
    public V remove(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        V previous;
        synchronized (this) {
            previous = map.remove(key);
            if (previous != null) {
                size -= safeSizeOf(key, previous);
            }
        }
        return previous;
    }

    /**
     * A snapshot of the values, least recently used first.
     */
    public Collection<V> values() {
        synchronized (this) {
            return new ArrayList<V>(map.values());
        }
    }

    /**
     * Removes every entry.
     */
    public void clear() {
        trimToSize(-1);
    }

    /**
     * Evicts least recently used entries until the total size is at most the given size.
     */
    protected void trimToSize(long maxSize) {
        while (true) {
            String key;
            V value;
            synchronized (this) {
                if (size <= maxSize || map.isEmpty()) {
                    if (map.isEmpty()) {
                        size = 0;
                    }
                    break;
                }
                Iterator<Map.Entry<String, V>> it = map.entrySet().iterator();
                Map.Entry<String, V> toEvict = it.next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                it.remove();
                size -= safeSizeOf(key, value);
            }
            entryRemoved(true, key, value);
        }
    }

    /**
     * The size of one entry, in the unit of maxSize. 1 by default, so maxSize counts entries.
     */
    protected long sizeOf(String key, V value) {
        return 1;
    }

    /**
     * Called for entries evicted (evicted true) or replaced by a put (evicted false). Does nothing
     * by default.
     */
    protected void entryRemoved(boolean evicted, String key, V oldValue) {
    }

    private long safeSizeOf(String key, V value) {
        long result = sizeOf(key, value);
        if (result < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }
        return result;
    }

    @Override
    public synchronized String toString() {
        return getClass().getSimpleName() + "[size=" + size + ", maxSize=" + maxSize + ", count=" + map.size() + "]";
    }
}
