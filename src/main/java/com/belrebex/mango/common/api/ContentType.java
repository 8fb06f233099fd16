package com.belrebex.mango.common.api;

import java.nio.charset.Charset;

/**
 * Content types of request bodies. toString gives the value sent as the Content-Type header,
 * including the charset for text types.
 */
public enum ContentType {

    PLAIN_TEXT("text/plain", "UTF-8"),

    JSON("application/json", "UTF-8"),

    FORM_URLENCODED("application/x-www-form-urlencoded", "UTF-8"),

    OCTET_STREAM("application/octet-stream", null);

    public final String mimeType;

    public final String charset;

    ContentType(String mimeType, String charset) {
        this.mimeType = mimeType;
        this.charset = charset;
    }

    /**
     * The charset of the type, UTF-8 when the type names none.
     */
    public Charset getCharset() {
        return Charset.forName(charset == null ? "UTF-8" : charset);
    }

    @Override
    public String toString() {
        return charset == null ? mimeType : mimeType + "; charset=" + charset;
    }
}
