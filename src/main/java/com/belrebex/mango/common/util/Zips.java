/*
 * Extracts zip data from a byte array, a file or a stream into a directory; unzipBytes and
 * unzipFile wrap their source in a stream and delegate to unzipStream. Entries are written one at
 * a time, and directories are created as needed. The result is false on any failure, and files
 * extracted before that point are left in place.
 */
package com.belrebex.mango.common.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 一些压缩解压缩相关的工具类
 *
 */
public class Zips {

    public static boolean unzipBytes(final byte[] bytes, final File saveDir) {
        return unzipStream(new ByteArrayInputStream(bytes), saveDir);
    }

    /**
     * 解压缩某个文件到指定目录
     *
     * @param zipFile 预备解压缩的文件
     * @param saveDir 解压缩之后的存放目录
     * @return 是否解压成功
     */
    public static boolean unzipFile(final File zipFile, final File saveDir) {
        boolean result = false;
        try {
            // A missing zip file gives false rather than an exception.
            result = unzipStream(new FileInputStream(zipFile), saveDir);
        } catch (FileNotFoundException e) {

        }
        return result;
    }

    /**
     * 解压缩某个文件到指定目录
     *
     * @param is      预备解压缩的输入流
     * @param saveDir 解压缩之后的存放目录
     * @return 是否解压成功
     */
    public static boolean unzipStream(final InputStream is, final File saveDir) {
        // Closes is in every path past this check.
        if (null == is || null == saveDir) {
            return false;
        }
        ZipInputStream zis = null;
        FileOutputStream outputStream = null;
        try {
            zis = new ZipInputStream(is);
            ZipEntry entry;
            int count;
            byte data[] = new byte[1024];

            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(saveDir, entry.getName());

                // 跳过解压后会落在目标目录之外的条目
                if (!file.getCanonicalPath().startsWith(saveDir.getCanonicalPath() + File.separator)) {
                    continue;
                }

                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    File parent = file.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }

                    // An existing file of the same name is overwritten.
                    outputStream = new FileOutputStream(file);

                    while ((count = zis.read(data, 0, 1024)) > 0) {
                        outputStream.write(data, 0, count);
                    }

                    // Each entry's stream is closed before the next one is opened; the finally
                    // block covers an entry that fails midway.
                    IOs.closeQuietly(outputStream);
                }
            }

            return true;

        } catch (Throwable ex) {
        } finally {
            IOs.closeQuietly(outputStream, zis);
        }
        return false;
    }
}
