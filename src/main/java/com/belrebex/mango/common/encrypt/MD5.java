/*
 * Computes MD5 digests of byte arrays, strings and file contents and renders them as lower-case
 * hex. Each entry point gets a fresh MessageDigest from newDigest and formats the result with
 * toHex. The file variant streams the content in 8 KB chunks rather than loading it whole.
 */
package com.belrebex.mango.common.encrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32-character lower-case hex strings.
 */
public final class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private MD5() {
    }

    /**
     * Digest of the bytes.
     */
    public static String hash(byte[] bytes) {
        // A null array is digested as an empty one, so hash(null) equals hash(new byte[0]).
        return toHex(newDigest().digest(bytes == null ? new byte[0] : bytes));
    }

    /**
     * Same as hash.
     */
    public static String encode(byte[] bytes) {
        return hash(bytes);
    }

    /**
     * Digest of the text's UTF-8 bytes; null gives the digest of "null".
     */
    public static String encode(String text) {
        return hash(String.valueOf(text).getBytes(UTF8));
    }

    /**
     * Same as encode(String).
     */
    public static String hex(String text) {
        return encode(text);
    }

    /**
     * Digest of the file's content, or null when it cannot be read.
     */
    public static String md5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // A MessageDigest keeps running state, so each call takes its own and concurrent calls
            // never share one.
            MessageDigest digest = newDigest();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the bytes actually read are fed in, since the last chunk may fill the
                // buffer partly.
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException e) {
            // Failures to open or read, FileNotFoundException included, give null instead of a
            // digest of partial content.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                    // nothing to do
                }
            }
        }
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        // Two hex characters per byte, so the 16-byte MD5 gives 32.
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask undoes sign extension: byte 0xA7 (-89) >> 4 is negative, & 0x0f gives 10,
            // so 'a'; the low nibble 7 gives '7', making "a7".
            chars[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[2 * i + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
