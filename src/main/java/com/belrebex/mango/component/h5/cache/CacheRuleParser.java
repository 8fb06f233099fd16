/*
 * Maps a page URL, resource URL and type to a rule; parse always returns a new, empty rule.
 */
package com.belrebex.mango.component.h5.cache;

public final class CacheRuleParser {
    public CacheRuleParser() {
    }

    public CacheRule parse(String pageUrl, String resourceUrl, String resourceType) {
        return new CacheRule();
    }

    public static class CacheRule {
    }
}
