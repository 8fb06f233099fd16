/*
 * Wraps a caller-supplied byte array as an HTTP body of the given content type. Length, stream and
 * write are all served straight from that array, with no encoding or caching.
 */
package com.belrebex.mango.component.http.body;

import com.belrebex.mango.common.api.AbstractHttpBody;
import com.belrebex.mango.common.api.ContentType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteArrayBody extends AbstractHttpBody {

    /**
     * Held by reference, so changes the caller makes to the array after construction show up in
     * what is sent.
     */
    private final byte[] data;

    public ByteArrayBody(ContentType contentType, byte[] data) {
        super(contentType);
        this.data = data;
    }

    @Override
    public long getContentLength() {
        return data.length;
    }

    @Override
    public InputStream getContent() throws IOException {
        return new ByteArrayInputStream(data);
    }

    @Override
    public byte[] getBytes() {
        return data;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(data);
    }

}
