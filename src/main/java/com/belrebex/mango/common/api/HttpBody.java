package com.belrebex.mango.common.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Body of an HTTP request: its type, its length, and its bytes as an array, a stream, or written
 * to an output stream.
 */
public interface HttpBody {

    ContentType getContentType();

    Charset getCharset();

    long getContentLength();

    InputStream getContent() throws IOException;

    byte[] getBytes();

    void writeTo(OutputStream out) throws IOException;

    /**
     * True when getContent can be called more than once, each time from the start.
     */
    boolean isRepeatable();
}
