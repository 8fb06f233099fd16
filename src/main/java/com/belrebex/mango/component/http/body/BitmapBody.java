/*
 * Supplies an image as an octet-stream HTTP body. It compresses the image once, on first use, into
 * a byte array that every later length, stream or write call reuses. The two constructors are
 * alternatives: getBytes uses the in-memory bitmap when one was given and otherwise compresses the
 * file at the path.
 */
package com.belrebex.mango.component.http.body;

import android.graphics.Bitmap;

import com.belrebex.mango.common.api.AbstractHttpBody;
import com.belrebex.mango.common.api.ContentType;
import com.belrebex.mango.component.image.Bitmaps;
import com.belrebex.mango.doctor.App;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BitmapBody extends AbstractHttpBody {

    private final Bitmap bitmap;
    private final String path;
    /**
     * Size cap in kilobytes, passed to both compression helpers.
     */
    private final int maxSizeKb = 100;
    private byte[] encodedBytes; // 压缩后的字节数组

    public BitmapBody(Bitmap bitmap) {
        super(ContentType.OCTET_STREAM);
        this.bitmap = bitmap;
        this.path = null;
    }

    public BitmapBody(String path) {
        super(ContentType.OCTET_STREAM);
        this.bitmap = null;
        this.path = path;
    }

    @Override
    public long getContentLength() {
        byte[] data = getBytes();
        return data == null ? 0 : data.length;
    }

    @Override
    public InputStream getContent() throws IOException {
        return new ByteArrayInputStream(getBytes());
    }

    @Override
    public byte[] getBytes() {
        // Compression runs only while the cache is empty. If neither source is set, the cache
        // stays null and getContentLength reports 0.
        if (encodedBytes == null) {
            if (null != bitmap) {
                encodedBytes = Bitmaps.compressBitmap(bitmap, maxSizeKb);
            } else if (null != path) {
                encodedBytes = Bitmaps.compressForScreen(App.getInstance(), path, maxSizeKb);
            }
        }
        return encodedBytes;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(getBytes());
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

}
