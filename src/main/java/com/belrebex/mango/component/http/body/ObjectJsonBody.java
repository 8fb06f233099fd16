/*
 * Serialises an arbitrary object to JSON and sends it as a plain-text body. The text is encoded
 * once with the body's charset, and the cached bytes serve length, stream and write calls.
 */
package com.belrebex.mango.component.http.body;

import com.belrebex.mango.common.api.AbstractHttpBody;
import com.belrebex.mango.common.api.ContentType;
import com.belrebex.mango.common.json.Jsons;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ObjectJsonBody extends AbstractHttpBody {

    private final Object value;
    private byte[] jsonBytes; // JSON 编码后的字节数组

    public ObjectJsonBody(Object value) {
        super(ContentType.PLAIN_TEXT);
        this.value = value;
    }

    @Override
    public long getContentLength() {
        byte[] data = getBytes();
        // getBytes has already filled jsonBytes by this point, so the field gives the same length
        // as data.
        return data == null ? 0 : jsonBytes.length;
    }

    @Override
    public InputStream getContent() throws IOException {
        return new ByteArrayInputStream(getBytes());
    }

    @Override
    public byte[] getBytes() {
        if (jsonBytes == null) {
            jsonBytes = Jsons.toJson(value).getBytes(getCharset());
        }
        return jsonBytes;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(getBytes());
    }

    @Override
    public String toString() {
        // Serialises afresh rather than reading the cache, so the text reflects the object's
        // current state.
        return Jsons.toJson(value);
    }
}
