/*
 * Copies one file to another through FileChannels in chunks of at most 2MB and returns the elapsed
 * wall-clock time in milliseconds. Both streams are opened and closed by the try-with-resources
 * block, and an existing output file is overwritten.
 */
package com.belrebex.mango.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Date;

public class Files {

    /**
     * 文件复制使用
     * @param inputFile 源文件
     * @param outputFile 输出新文件
     * @return 复制耗时(毫秒)
     */
    public static long copyFile(File inputFile, File outputFile) throws Exception {
        final long start = (new Date()).getTime();
        try (FileInputStream in = new FileInputStream(inputFile);
             FileOutputStream out = new FileOutputStream(outputFile)) {
        FileChannel inChannel = in.getChannel();
        FileChannel outChannel = out.getChannel();
        int size = 2 * 1024 * 1024;
        // 每次最多读写2MB
        while (inChannel.position() != inChannel.size()) {
            // The last chunk shrinks to the bytes left, so a 5MB file is copied as 2MB, 2MB and
            // then 1MB.
            if ((inChannel.size() - inChannel.position()) < size) {
                size = (int) (inChannel.size() - inChannel.position());
            } else
                size = 2 * 1024 * 1024;
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(size);
            inChannel.read(byteBuffer);
            byteBuffer.flip();
            outChannel.write(byteBuffer);
            // force(false) flushes the file content, but not its metadata, after every chunk.
            outChannel.force(false);  //真正写入到磁盘中;
        }
        inChannel.close();
        outChannel.close();
        }
        final long end = (new Date()).getTime();
        return end - start;
    }
}
