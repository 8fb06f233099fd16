/*
 * Sends a file's contents as an octet-stream HTTP body. The file is reopened for each content
 * stream, so the body can be read more than once and reports itself repeatable.
 */
package com.belrebex.mango.component.http.body;

import com.belrebex.mango.common.Constants;
import com.belrebex.mango.common.api.AbstractHttpBody;
import com.belrebex.mango.common.api.ContentType;
import com.belrebex.mango.common.util.IOs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileBody extends AbstractHttpBody {

    private final File file;

    public FileBody(File file) {
        super(ContentType.OCTET_STREAM);
        this.file = file;
    }

    @Override
    public long getContentLength() {
        // Asks the file system on every call, so the size follows changes made between calls and
        // is 0 for a missing file.
        return file.length();
    }

    @Override
    public InputStream getContent() throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public byte[] getBytes() {
        byte[] result = null;
        InputStream in = null;
        try {
            in = getContent();
            result = new byte[in.available()];
            in.read(result);
        } catch (IOException e) {
            // ignore
        } finally {
            IOs.closeQuietly(in);
        }
        // If opening the file fails, result is still null, and an empty array is returned instead
        // of an exception.
        return result == null ? Constants.EMPTY_BYTES : result;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {

        // Copies in 1 KB chunks so the whole file is never held in memory; the stream is closed
        // even when a write throws.
        byte[] tmp = new byte[1024];
        InputStream in = getContent();
        try {
            int l = 0;
            while ((l = in.read(tmp)) != -1) {
                out.write(tmp, 0, l);
            }
        } finally {
            IOs.closeQuietly(in);
        }
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

}
