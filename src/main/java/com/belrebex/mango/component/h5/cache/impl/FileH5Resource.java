/*
 * Cached resource kept in one file. The file holds a header (etag, charset, MIME type, expiry,
 * lastModified, header length) followed by the raw body. writeContent writes header and body to a
 * .tmp file and renames it into place. readHeader loads the metadata back and records how many
 * bytes openStream must skip to reach the body.
 */
package com.belrebex.mango.component.h5.cache.impl;

import com.belrebex.mango.common.util.IOs;
import com.belrebex.mango.component.h5.cache.H5Resource;
import com.belrebex.mango.component.log.Logs;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileH5Resource extends H5Resource {
    private final transient File file;
    /**
     * Filled by readHeader; openStream skips this many leading bytes.
     */
    private int headerLength;

    public FileH5Resource(File file) {
        this.file = file;
    }

    @Override
    public long getSize() {
        // Length of the whole file, header bytes included.
        return file.length();
    }

    @Override
    public InputStream openStream() {
        InputStream ins = null;
        try {
            ins = new FileInputStream(file);
            ins.skip(headerLength);
        } catch (IOException ex) {
            ins = null;
        }
        return ins;
    }

    @Override
    public boolean delete() {
        // A file that is already gone counts as deleted.
        return file.exists() ? file.delete() : true;
    }

    // region: header

    /**
     * | etag  | encoding | mimeType | expireTime | lastModified | headerLength | F... |
     */
    public boolean readHeader() {
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(file));
            etag = dis.readUTF();
            encoding = dis.readUTF();
            mimeType = dis.readUTF();
            expireTime = dis.readLong();
            lastModified = dis.readLong();
            // The stored int is the byte count written before it; adding its own 4 bytes gives the
            // body offset. For etag "v1", encoding "UTF-8" and mimeType "text/css": 4 + 7 + 10 +
            // 16 = 37 is stored, so headerLength is 41.
            headerLength = 4 + dis.readInt();
            return true;
        } catch (IOException ex) {
            return false;
        } finally {
            IOs.closeQuietly(dis);
        }
    }

    /**
     * Reads past the same fields readHeader reads, in the same order, and discards them.
     */
    public void skipHeader(DataInputStream dis) throws IOException {
        dis.readUTF();
        dis.readUTF();
        dis.readUTF();
        dis.readLong();
        dis.readLong();
        dis.readInt();
    }

    private void writeHeader(DataOutputStream dos) throws IOException {
        // A null etag is written as an empty string, so it does not read back as null.
        dos.writeUTF(etag == null ? "" : etag);
        dos.writeUTF(encoding);
        dos.writeUTF(mimeType);
        dos.writeLong(expireTime);
        dos.writeLong(lastModified);
        // dos.size() counts the bytes written so far through this stream, so the field records the
        // header length without its own 4 bytes.
        dos.writeInt(dos.size());
    }

    public boolean saveHeader() {
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new FileOutputStream(file));
            writeHeader(dos);
            return true;
        } catch (IOException ex) {
            return false;
        } finally {
            IOs.closeQuietly(dos);
        }
    }
    // endregion: header

    // region: file content

    public boolean writeContent(InputStream ins) {
        if (file == null || ins == null) {
            return false;
        }

        File temp = null;
        DataOutputStream dos = null;
        try {
            // A stream reporting no available bytes is treated as empty, and nothing is written.
            if (ins.available() > 0) {
                temp = new File(file.getAbsolutePath() + ".tmp");
            } else {
                return false;
            }
            IOs.prepareFile(temp);
            dos = new DataOutputStream(new FileOutputStream(temp));
            writeHeader(dos);
            byte[] buf = new byte[10 * 1024];
            int count;
            while ((count = ins.read(buf)) != -1) {
                dos.write(buf, 0, count);
            }

            // Writing to .tmp and then renaming means the final path gets a complete header and
            // body in one step.
            if (temp.renameTo(file)) { // move temp file to formal file
                return true;
            }

            return false;
        } catch (Throwable ex) {
            Logs.errorWithCause(ex, "IOS", "write file ex, file=" + file.getAbsolutePath());
            return false;
        } finally {
            // Also closes the caller's input stream, and removes a leftover temp file when the
            // write or rename failed.
            IOs.closeQuietly(dos, ins);
            if (temp != null && temp.exists()) {
                temp.delete();
            }
        }
    }
    // endregion: file content
}
