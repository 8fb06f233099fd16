/*
 * Checks that a size-bounded cache evicts entries from least to most recently used once the summed
 * sizes pass the maximum. It also checks that replacing a value frees the old value's size.
 */
package com.belrebex.mango.common.cache.memory.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Eviction of the least recently used entries once the sizes pass the maximum. */
public class LruMemoryCacheTest {

    @Test
    public void aPutOverTheMaximumEvictsTheLeastRecentlyUsed() {
        final List<String> evicted = new ArrayList<String>();
        // The maximum is 5 and each entry weighs its value's length, so three two-character values
        // cannot all fit.
        LruMemoryCache<String> cache = new LruMemoryCache<String>(5) {
            @Override
            protected long sizeOf(String key, String value) {
                return value.length();
            }

            @Override
            protected void entryRemoved(boolean wasEvicted, String key, String oldValue) {
                // Only evictions are recorded; removals caused by replacing a value are ignored.
                if (wasEvicted) {
                    evicted.add(key);
                }
            }
        };
        cache.put("a", "11");
        cache.put("b", "22");
        cache.get("a");
        // The total reaches 6. The get made "a" more recent than "b", so "b" is evicted and 4
        // remains.
        cache.put("c", "33");
        assertEquals(Arrays.asList("b"), evicted);
        assertNull(cache.get("b"));
        assertEquals(Arrays.asList("11", "33"), new ArrayList<String>(cache.values()));

        cache.put("a", "1");
        // "a" now weighs 1, so the total is 1 + 2 + 2 = 5. That does not pass the maximum, so
        // nothing is evicted.
        cache.put("d", "44");
        assertEquals("a replaced value frees its old size", Arrays.asList("b"), evicted);
        // The total is 9. The cache evicts c, then a, then d, from least to most recently used,
        // until only "e" (4) remains.
        cache.put("e", "5555");
        assertEquals(Arrays.asList("b", "c", "a", "d"), evicted);
        assertEquals(Arrays.asList("5555"), new ArrayList<String>(cache.values()));
    }
}
