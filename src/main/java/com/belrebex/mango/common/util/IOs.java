/*
 * File helpers for existence checks, name splitting, whole-file reads, stream-to-file writes and
 * file copies. Writes go through a temporary ".tmp" file that is renamed onto the target, and
 * copies pass copyFile's checks before copyFileChannel moves the bytes. Streams opened here are
 * released with closeQuietly, and most failures show up only as false or empty results plus a log
 * entry; createFileIfAbsent and prepareFile throw IOException instead.
 */
package com.belrebex.mango.common.util;

import android.text.TextUtils;

import com.belrebex.mango.common.Constants;
import com.belrebex.mango.component.log.Logs;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

public final class IOs {

    /**
     * False for a null or empty path and for a directory.
     */
    public static boolean isExistingFile(final String filePath) {
        boolean result = false;
        if (!TextUtils.isEmpty(filePath)) {
            final File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                result = true;
            }
        }
        return result;
    }

    public static String getBaseName(final File file) {
        // Cuts at the last dot: "a.tar.gz" gives "a.tar", and ".bashrc" gives an empty string
        // because the dot is at index 0.
        final String fileName = file.getName();
        final int index = fileName.lastIndexOf('.');
        return index != -1 ? fileName.substring(0, index) : fileName;
    }

    /**
     * "a.tar.gz" gives "gz"; a name without a dot gives an empty string, not null.
     */
    public static String getExtension(final File file) {
        final String fileName = file.getName();
        final int index = fileName.lastIndexOf('.');
        return index == -1 ? "" : fileName.substring(index + 1);
    }

    public static String readText(final File file) {
        final byte[] bytes = readBytes(file);
        // Decodes with Constants.UTF8_CHARSET; a missing, empty or unreadable file reads as an
        // empty string.
        return bytes.length == 0 ? "" : new String(bytes, Constants.UTF8_CHARSET);
    }

    /**
     * Closes inputStream in every path past the null check, so the caller gives up ownership of
     * it. Returns false without writing anything when available() reports 0.
     */
    public static boolean writeStreamToFile(final File toSaveFile, final InputStream inputStream)
    {
        if (toSaveFile == null || inputStream == null)
        {
            return false;
        }

        boolean result = false;
        FileOutputStream fos = null;
        File file = null;
        try
        {
            if (inputStream.available() > 0)
            {
                // Bytes land in "<target>.tmp" first and reach the target name only through the
                // rename, so a failed copy leaves any existing target untouched.
                file = new File(toSaveFile.getAbsolutePath() + ".tmp");
                createFileIfAbsent(file);
                fos = new FileOutputStream(file);
                final byte[] buf = new byte[10240];
                int len;
                while ((len = inputStream.read(buf)) != -1)
                {
                    fos.write(buf, 0, len);
                }
                // renameTo returns false on failure rather than throwing, and that value becomes
                // the result.
                result = file.renameTo(toSaveFile);
            }
        }
        catch (Throwable ex)
        {
            Logs.error(ex, "IOS", "write file ex, file=" + toSaveFile.getAbsolutePath());
            result = false;
        }
        finally
        {
            closeQuietly(fos, inputStream);
            // After a successful rename the temporary name no longer exists, so this only removes
            // what is left after a failed write or rename.
            if (file != null && file.exists())
            {
                file.delete();
            }
        }

        return result;
    }

    /**
     * Never returns null: a null, missing or zero-length file, or a read error, yields
     * Constants.EMPTY_BYTES.
     */
    public static byte[] readBytes(final File file) {
        byte[] buffer;
        if (file == null || !file.exists()) {
            buffer = Constants.EMPTY_BYTES;
        } else {
            final int length = (int) file.length();
            if (length <= 0) {
                buffer = Constants.EMPTY_BYTES;
            } else {
                FileInputStream fis = null;
                try {
                    buffer = new byte[length];
                    fis = new FileInputStream(file);
                    fis.read(buffer);
                } catch (Throwable ex) {
                    buffer = Constants.EMPTY_BYTES;
                    Logs.error(ex, "IOS", "load file ex, file=" + file.getAbsolutePath());
                } finally {
                    closeQuietly(fis);
                }
            }
        }
        return buffer;
    }

    /**
     * Returns false for null arguments, a missing or directory source, a source and target that
     * resolve to the same canonical file, a parent directory that can't be created, a read-only
     * existing target or a directory target. Exceptions thrown during the copy also give false.
     */
    public static boolean copyFile(final File source, final File dist) {
        boolean rst = false;
        if (source == null || dist == null) {
            return false;
        }

        // 源文件必须存在且不是目录，且不能与目标是同一个文件
        try {
            if (!source.exists() || source.isDirectory()) {
                return false;
            }
            // Canonical paths resolve "..", symlinks and relative forms. Copying a file onto
            // itself would truncate it when the output is opened, so that case is refused.
            if (source.getCanonicalPath().equals(dist.getCanonicalPath())) {
                return false;
            }
        } catch (final IOException e) {
            return false;
        }

        // 目标如果是不存在的目录则创建
        if (dist.getParentFile() != null && !dist.getParentFile().mkdirs()
                && !dist.getParentFile().isDirectory()) {
            // mkdirs returns false when the directory already exists, so the isDirectory check
            // keeps that case from failing.
            return false;
        }

        if (dist.exists() && !dist.canWrite()) {
            return false;
        }

        // 如果是目录
        if (dist.isDirectory()) {
            return false;
        }

        try {
            rst = copyFileChannel(source, dist, false);
        } catch (final Exception e) {
        }

        return rst;
    }

    /**
     * Moves data in chunks of at most 30 KiB, writing each one at offset pos in the target; a 70
     * KiB file takes chunks of 30, 30 and 10 KiB. Success is judged afterwards by comparing the
     * two file lengths.
     */
    private static boolean copyFileChannel(final File src, final File dst, final boolean preserveFileDate)
            throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel input = null;
        FileChannel output = null;
        try {
            fis = new FileInputStream(src);
            fos = new FileOutputStream(dst);
            input = fis.getChannel();
            output = fos.getChannel();
            final long size = input.size();
            long pos = 0;
            long count = 0;
            while (pos < size) {
                final long left = size - pos;
                count = Math.min(left, 30 * 1024L);
                // transferFrom may move fewer bytes than asked, so pos advances by the actual
                // count and the loop repeats until size is reached.
                pos += output.transferFrom(input, pos, count);
            }
        } finally {
            // Channels are closed before their streams, in the order given.
            closeQuietly(output, fos, input, fis);
        }

        if (src.length() != dst.length()) {
            return false;
        }
        if (preserveFileDate) {
            dst.setLastModified(src.lastModified());
        }
        return true;
    }

    /**
     * Creates missing parent directories and then an empty file; does nothing when the file
     * already exists.
     */
    public static void createFileIfAbsent(final File file) throws IOException {
        if (!file.exists()) {
            final File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
    }

    public static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Closes each non-null argument in order, and a failure on one does not stop the rest.
     */
    public static void closeQuietly(final Closeable... closeables) {
        for (final Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * True when the path names a file on this device: an absolute path (e.g. "/sdcard/a.amr") or
     * a file: URI, as opposed to a key of a file kept on the server.
     */
    public static boolean isLocalFile(final String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("/") || path.startsWith("file:");
    }

    /**
     * Makes the file ready to be written afresh: its parent directories are created and an old
     * file of that name is deleted.
     */
    public static void prepareFile(final File file) throws IOException {
        // getAbsoluteFile gives a relative name such as "a.txt" a parent directory to check.
        final File parent = file.getAbsoluteFile().getParentFile();
        // mkdirs returns false when another caller created the directory in the meantime, so
        // existence is checked again before giving up.
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new IOException("can't create directory " + parent);
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("can't delete old file " + file);
        }
    }
}
