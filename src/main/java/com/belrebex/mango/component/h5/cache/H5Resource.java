/*
 * Base for cached web resources: HTTP validators, MIME type, charset and an absolute expiry in
 * epoch milliseconds, with byte size and content stream supplied by subclasses.
 */
package com.belrebex.mango.component.h5.cache;

import java.io.InputStream;

public abstract class H5Resource {
    public String etag;
    public String encoding;
    public String mimeType;
    public long lastModified;
    public long expireTime;

    public abstract long getSize();

    public abstract InputStream openStream();

    public boolean isExpired() {
        return expireTime < System.currentTimeMillis();
    }

    public boolean delete() {
        return true;
    }
}
