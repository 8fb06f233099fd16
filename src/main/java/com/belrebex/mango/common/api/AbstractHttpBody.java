package com.belrebex.mango.common.api;

import java.nio.charset.Charset;

/**
 * Base of the request bodies: keeps the content type and derives the charset from it. Bodies are
 * not repeatable unless a subclass says so.
 */
public abstract class AbstractHttpBody implements HttpBody {

    protected final ContentType contentType;

    protected AbstractHttpBody(ContentType contentType) {
        this.contentType = contentType;
    }

    @Override
    public ContentType getContentType() {
        return contentType;
    }

    @Override
    public Charset getCharset() {
        return contentType.getCharset();
    }

    @Override
    public boolean isRepeatable() {
        return false;
    }

    @Override
    public String toString() {
        return "{contentType=" + contentType + ", contentLength=" + getContentLength() + "}";
    }
}
